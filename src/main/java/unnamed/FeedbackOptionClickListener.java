/*
 * Handles taps on the three rating faces of a payment feedback screen by restyling that screen
 * and, unless ratings are locked, passing the chosen rating to it. Each listener holds an integer
 * selector and the screen object. onClick maps the selector to good, average or bad, highlights
 * the matching face and title while dimming the other two, and then sets the submit button from
 * whether the screen's feedbackText is empty. Everything read or written lives on the screen
 * object: ratingLocked, feedbackText, its cached views and selectRating. Selectors outside 0 to 8
 * end in a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import telenor.com.ep_v1_sdk.R;
import telenor.com.ep_v1_sdk.ui.activities.EasypayPaymentFeedback;

/**
 * The two final fields fix the whole behaviour when the listener is built. onClick never reads its
 * View argument, so which view was tapped matters only through which listener was attached to it.
 */
public final class FeedbackOptionClickListener implements View.OnClickListener {
    /**
     * Chooses the rating branch in onClick. Only 0 to 8 are handled, and they cycle through good,
     * average and bad in that order. So selector 5 behaves as 2 (bad) and 6 as 0 (good). Any other
     * value reaches the default branch and throws.
     */
    public final int selector;
    /**
     * Held as Object and cast to the feedback screen class on every use. Any other type is
     * therefore accepted here but fails with ClassCastException on the first click, not at
     * construction. A null value fails on the first call made through it.
     */
    public final Object feedbackScreen;

    /**
     * Stores both values without checks; nothing is validated until onClick runs.
     */
    public FeedbackOptionClickListener(int selector, Object feedbackScreen) {
        this.selector=selector;
        this.feedbackScreen=feedbackScreen;
    }

    /**
     * Each click runs one branch in a fixed order. Three face images get their alpha set, the
     * rating may be sent to selectRating, three title colours are set, and the submit button's
     * alpha and enabled state follow feedbackText. The branch depends only on selector. Every
     * branch ends with break, and the listener keeps no mutable state, so any memory between
     * clicks lives on the screen object.
     */
    @Override
    public final void onClick(View it) {
        // Assigned only inside a lock check and used right after, so it never needs an initial
        // value. It only ever holds one of three literals: "good", "average" or "bad".
        String txt_feedback_action;
        // Cases 0, 3 and 6 run the same good steps, 1, 4 and 7 the same average steps, and 2, 5
        // and 8 the same bad steps. A change to how one rating looks or behaves must be made in
        // all three of its cases to keep them matching.
        switch (selector){
            // Good makes the happy face and its title prominent. Alpha 1.0 draws the image fully
            // opaque and 0.5 draws the other two at half opacity, so exactly one of the three
            // faces stands out after this case.
            case(0): //good
                // findCachedViewById is called on the screen for each view. The cast to ImageView
                // assumes the id refers to an image view; if it does not, ClassCastException is
                // thrown here before anything is restyled.
                ImageView imgHappy = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgHappy);
                // Every fetched view is passed to Intrinsics.checkNotNullExpressionValue together with its id name before it is
                // touched. This order is kept the same in every case.
                Intrinsics.checkNotNullExpressionValue(imgHappy, "imgHappy");
                // The image alphas are set before any rating is passed on, so the faces change
                // even if selectRating later throws.
                imgHappy.setAlpha(1.0F);
                ImageView imgAverage = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgAverage);
                Intrinsics.checkNotNullExpressionValue(imgAverage, "imgAverage");
                imgAverage.setAlpha(0.5F);
                ImageView imgBad = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgBad);
                Intrinsics.checkNotNullExpressionValue(imgBad, "imgBad");
                imgBad.setAlpha(0.5F);
                // The lock only stops selectRating from being called. The image alphas above and
                // the title colours and submit state below are applied either way, so on a locked
                // screen a tap still changes which face looks selected without notifying
                // selectRating.
                if(((EasypayPaymentFeedback) feedbackScreen).ratingLocked != true) {
                    // The string handed to selectRating names the rating. The same three literal
                    // values are used across all nine cases, so whatever selectRating compares
                    // against must accept exactly these spellings.
                    txt_feedback_action = "good";
                    ((EasypayPaymentFeedback) feedbackScreen).selectRating(txt_feedback_action);
                }
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleHappy)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.black));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleAverage)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleBad)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                // The titles above are recoloured with the chosen one black and the others grey.
                // The submit button state then comes from feedbackText alone, not from the rating.
                // A null or zero-length text gives alpha 0.5 and disabled, while a text such as
                // "ok" gives alpha 1.0 and enabled. The null test comes first, so length() is
                // never called on null.
                if((((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    // The button is looked up again for each property it changes. Both lookups use
                    // the same id, so they address the same view as long as findCachedViewById
                    // returns the same object for an id.
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    // Alpha only dims the button visually. It is setEnabled that stops clicks, so
                    // both are set together to keep the look and the behaviour in agreement.
                    submit.setAlpha(0.5F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(false);
                }else if(!(((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    // The else-if condition is the exact negation of the one above, so one of the
                    // two branches always runs. The button is never left as an earlier click set
                    // it.
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(1.0F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(true);
                }
                // Without this break control would fall into case 1 and overwrite the good styling
                // with the average one.
                break;
            // Average follows the same sequence as case 0, but the middle face is at 1.0 and the
            // other two at 0.5. selectRating receives "average" when not locked. Selectors 4 and 7
            // reach identical steps.
            case(1): //average
                ImageView imgHappy1 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgHappy);
                Intrinsics.checkNotNullExpressionValue(imgHappy1, "imgHappy");
                imgHappy1.setAlpha(0.5F);
                ImageView imgAverage1 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgAverage);
                Intrinsics.checkNotNullExpressionValue(imgAverage1, "imgAverage");
                imgAverage1.setAlpha(1.0F);
                ImageView imgBad1 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgBad);
                Intrinsics.checkNotNullExpressionValue(imgBad1, "imgBad");
                imgBad1.setAlpha(0.5F);
                // In every case the lock test sits between the image and title updates.
                // selectRating therefore runs after the faces are restyled but before the titles
                // and submit button, so any change it makes to feedbackText is seen by the empty
                // check below.
                if(((EasypayPaymentFeedback) feedbackScreen).ratingLocked != true) {
                    txt_feedback_action = "average";
                    ((EasypayPaymentFeedback) feedbackScreen).selectRating(txt_feedback_action);
                }
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleHappy)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleAverage)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.black));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleBad)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                // feedbackText is read afresh on every click, so text set after the last tap is
                // taken into account the next time any face is tapped.
                if((((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(0.5F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(false);
                }else if(!(((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(1.0F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(true);
                }
                // Ends the average branch. Each case must keep its break, because the cases are
                // laid out 0 to 8 and falling through would apply the next rating's styling.
                break;
            // Bad emphasises imgBad and titleBad and dims the other two. selectRating receives
            // "bad" when not locked. Selectors 5 and 8 give the same result.
            case(2): //bad
                ImageView imgHappy2 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgHappy);
                Intrinsics.checkNotNullExpressionValue(imgHappy2, "imgHappy");
                imgHappy2.setAlpha(0.5F);
                ImageView imgAverage2 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgAverage);
                Intrinsics.checkNotNullExpressionValue(imgAverage2, "imgAverage");
                imgAverage2.setAlpha(0.5F);
                ImageView imgBad2 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgBad);
                Intrinsics.checkNotNullExpressionValue(imgBad2, "imgBad");
                imgBad2.setAlpha(1.0F);
                // The test compares against true rather than reading the flag directly. Either
                // way, selectRating is called only while ratingLocked is not true.
                if(((EasypayPaymentFeedback) feedbackScreen).ratingLocked != true) {
                    txt_feedback_action = "bad";
                    ((EasypayPaymentFeedback) feedbackScreen).selectRating(txt_feedback_action);
                }
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleHappy)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleAverage)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleBad)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.black));
                // The submit rule is the same here as in every other case, so the bad rating
                // neither requires nor forbids text. With non-empty feedbackText, a bad tap
                // enables submit exactly as a good tap does.
                if((((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(0.5F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(false);
                }else if(!(((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(1.0F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(true);
                }
                // Ends the first run of the three ratings; the next three cases repeat them in the
                // same order.
                break;
            // Selector 3 starts the second run and repeats case 0 step for step: imgHappy at 1.0,
            // the others at 0.5, titleHappy black, and "good" passed when unlocked.
            case(3): //good
                ImageView imgHappy3 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgHappy);
                Intrinsics.checkNotNullExpressionValue(imgHappy3, "imgHappy");
                imgHappy3.setAlpha(1.0F);
                ImageView imgAverage3 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgAverage);
                Intrinsics.checkNotNullExpressionValue(imgAverage3, "imgAverage");
                imgAverage3.setAlpha(0.5F);
                ImageView imgBad3 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgBad);
                Intrinsics.checkNotNullExpressionValue(imgBad3, "imgBad");
                imgBad3.setAlpha(0.5F);
                // The listener keeps no record of the previous rating. Tapping the same face twice
                // while unlocked calls selectRating twice with the same string.
                if(((EasypayPaymentFeedback) feedbackScreen).ratingLocked != true) {
                    txt_feedback_action = "good";
                    ((EasypayPaymentFeedback) feedbackScreen).selectRating(txt_feedback_action);
                }
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleHappy)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.black));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleAverage)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleBad)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                // Because the button state is recomputed here on every tap, a tap on the already
                // highlighted face still refreshes submit after feedbackText has changed.
                if((((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(0.5F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(false);
                }else if(!(((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(1.0F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(true);
                }
                break;
            // Second average case, identical to case 1; selector 4 lands here because 4 minus 3 is
            // 1.
            case(4): //average
                ImageView imgHappy4 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgHappy);
                Intrinsics.checkNotNullExpressionValue(imgHappy4, "imgHappy");
                imgHappy4.setAlpha(0.5F);
                ImageView imgAverage4 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgAverage);
                Intrinsics.checkNotNullExpressionValue(imgAverage4, "imgAverage");
                imgAverage4.setAlpha(1.0F);
                ImageView imgBad4 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgBad);
                Intrinsics.checkNotNullExpressionValue(imgBad4, "imgBad");
                imgBad4.setAlpha(0.5F);
                // As in case 1, when ratingLocked is true only the visuals change and "average" is
                // not passed on.
                if(((EasypayPaymentFeedback) feedbackScreen).ratingLocked != true) {
                    txt_feedback_action = "average";
                    ((EasypayPaymentFeedback) feedbackScreen).selectRating(txt_feedback_action);
                }
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleHappy)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleAverage)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.black));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleBad)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                if((((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(0.5F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(false);
                }else if(!(((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(1.0F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(true);
                }
                break;
            // Second bad case, identical to case 2: imgBad at 1.0 and titleBad black, with the
            // others dimmed and grey.
            case(5): //bad
                ImageView imgHappy5 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgHappy);
                Intrinsics.checkNotNullExpressionValue(imgHappy5, "imgHappy");
                imgHappy5.setAlpha(0.5F);
                ImageView imgAverage5 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgAverage);
                Intrinsics.checkNotNullExpressionValue(imgAverage5, "imgAverage");
                imgAverage5.setAlpha(0.5F);
                ImageView imgBad5 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgBad);
                Intrinsics.checkNotNullExpressionValue(imgBad5, "imgBad");
                imgBad5.setAlpha(1.0F);
                // selectRating is reached only through these lock checks, so a locked screen never
                // hears about a bad tap from this listener.
                if(((EasypayPaymentFeedback) feedbackScreen).ratingLocked != true) {
                    txt_feedback_action = "bad";
                    ((EasypayPaymentFeedback) feedbackScreen).selectRating(txt_feedback_action);
                }
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleHappy)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleAverage)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleBad)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.black));
                if((((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(0.5F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(false);
                }else if(!(((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(1.0F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(true);
                }
                break;
            // Third good case. Across 0 to 8 the selector n is handled as rating n mod 3 (0 good,
            // 1 average, 2 bad); for example 6 mod 3 = 0 gives good.
            case(6): //good
                ImageView imgHappy6 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgHappy);
                Intrinsics.checkNotNullExpressionValue(imgHappy6, "imgHappy");
                imgHappy6.setAlpha(1.0F);
                ImageView imgAverage6 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgAverage);
                Intrinsics.checkNotNullExpressionValue(imgAverage6, "imgAverage");
                imgAverage6.setAlpha(0.5F);
                ImageView imgBad6 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgBad);
                Intrinsics.checkNotNullExpressionValue(imgBad6, "imgBad");
                imgBad6.setAlpha(0.5F);
                // Same lock rule as in cases 0 and 3; a good tap while locked only restyles.
                if(((EasypayPaymentFeedback) feedbackScreen).ratingLocked != true) {
                    txt_feedback_action = "good";
                    ((EasypayPaymentFeedback) feedbackScreen).selectRating(txt_feedback_action);
                }
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleHappy)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.black));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleAverage)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleBad)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                // Submit is disabled here whenever the text is empty, even though a rating has
                // just been chosen.
                if((((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(0.5F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(false);
                }else if(!(((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(1.0F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(true);
                }
                break;
            // Third average case; 7 mod 3 = 1, so selector 7 gives the same result as 1 and 4.
            case(7): //average
                ImageView imgHappy7 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgHappy);
                Intrinsics.checkNotNullExpressionValue(imgHappy7, "imgHappy");
                imgHappy7.setAlpha(0.5F);
                ImageView imgAverage7 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgAverage);
                Intrinsics.checkNotNullExpressionValue(imgAverage7, "imgAverage");
                imgAverage7.setAlpha(1.0F);
                ImageView imgBad7 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgBad);
                Intrinsics.checkNotNullExpressionValue(imgBad7, "imgBad");
                imgBad7.setAlpha(0.5F);
                if(((EasypayPaymentFeedback) feedbackScreen).ratingLocked != true) {
                    txt_feedback_action = "average";
                    ((EasypayPaymentFeedback) feedbackScreen).selectRating(txt_feedback_action);
                }
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleHappy)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleAverage)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.black));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleBad)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                // The same empty-text rule as the other average cases, so all three average
                // selectors leave submit in the same state for the same text.
                if((((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(0.5F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(false);
                }else if(!(((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(1.0F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(true);
                }
                break;
            // Last handled value; 8 mod 3 = 2 gives bad. Selector 9 does not wrap back to good but
            // falls to the default branch.
            case(8): //bad
                ImageView imgHappy8 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgHappy);
                Intrinsics.checkNotNullExpressionValue(imgHappy8, "imgHappy");
                imgHappy8.setAlpha(0.5F);
                ImageView imgAverage8 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgAverage);
                Intrinsics.checkNotNullExpressionValue(imgAverage8, "imgAverage");
                imgAverage8.setAlpha(0.5F);
                ImageView imgBad8 = (ImageView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.imgBad);
                Intrinsics.checkNotNullExpressionValue(imgBad8, "imgBad");
                imgBad8.setAlpha(1.0F);
                if(((EasypayPaymentFeedback) feedbackScreen).ratingLocked != true) {
                    txt_feedback_action = "bad";
                    ((EasypayPaymentFeedback) feedbackScreen).selectRating(txt_feedback_action);
                }
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleHappy)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleAverage)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.grey));
                ((TextView)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.titleBad)).setTextColor(((EasypayPaymentFeedback) feedbackScreen).getResources().getColor(R.color.black));
                // The final copy of the submit rule: a null or zero-length feedbackText disables
                // submit, any other text enables it.
                if((((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(0.5F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(false);
                }else if(!(((EasypayPaymentFeedback) feedbackScreen).feedbackText == null || ((EasypayPaymentFeedback) feedbackScreen).feedbackText.length() == 0)){
                    Button submit = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit, "buttonSubmit");
                    submit.setAlpha(1.0F);
                    Button submit2 = (Button)((EasypayPaymentFeedback) feedbackScreen).findCachedViewById(R.id.buttonSubmit);
                    Intrinsics.checkNotNullExpressionValue(submit2, "buttonSubmit");
                    submit2.setEnabled(true);
                }
                // Leaves the last bad case; the default branch below is reached only by values
                // this switch does not list.
                break;
            // Reached for any selector below 0 or above 8. No view is touched and selectRating is
            // not called before the throw.
            default:
                // Throwing a null expression raises a NullPointerException, which leaves onClick
                // and propagates to whatever dispatched the click.
                throw null;
        }
    }
}
