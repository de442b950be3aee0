// Stand-in for the Easypay SDK's direct-debit form (renamed easypay.form.card.FormViewHost; the private
// SDK is not served here): the host the direct-debit watchers and hints look their views up in.
package easypay.form.card;

import android.view.View;

import androidx.fragment.app.Fragment;

public class FormViewHost extends Fragment {
    public <T extends View> T findViewById(int id) {
        return requireView().findViewById(id);
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }
}
