/*
 * Handles the help-center FAQ response. The JSON array of sections is parsed with Gson into
 * FAQSection objects and flattened into the activity's faqItems list, each section name followed
 * by its questions, and then the recycler view's adapter is told to redraw. Failure and error
 * messages are ignored, and logError defers to the base class.
 */
package app.listeners;

import com.selbevan.mart.activity.HelpCenterActivity;
import com.selbevan.mart.models.FAQ;
import com.selbevan.mart.models.FAQSection;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

import app.api.ResponseCallback;
import okhttp3.ResponseBody;

public class HelpCenterFaqCallback extends ResponseCallback<ResponseBody> {
    public final HelpCenterActivity activity;

    public HelpCenterFaqCallback(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logError(String error) {
        super.logError(error);
    }

    @Override
    public void onFailMessage(String message) {

    }

    @Override
    public void onErrorMessage(String message, boolean showPopup) {

    }

    @Override
    public void onSuccessArray(JSONArray faqJson) {
        Type listType = new com.google.gson.reflect.TypeToken<List<FAQSection>>() {
        }.getType();
        List<FAQSection> faqSections = new com.google.gson.Gson().fromJson(faqJson.toString(), listType);
        for (FAQSection faqSection : faqSections) {
            activity.faqItems.add(faqSection.getName());
            int faqLen = faqSection.getFaqs().size();
            for (int i = 0; i < faqLen; i++) {
                activity.faqItems.add(faqSection.getFaqs().get(i));
                // The last question of each section gets no divider, so a section with three FAQs
                // hides it only at index 2, and a section with no FAQs adds just its name.
                if (i == faqLen - 1) {
                    ((FAQ) faqSection.getFaqs().get(i)).setShowDivider(false);
                }
            }
        }
        activity.mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
