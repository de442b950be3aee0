// Stand-in for the Easypay SDK's over-the-counter form (the private SDK is not served here): the host
// the over-the-counter hints (OtcHintSnackbarListener) look their views up in.
package payment.sdk.internal.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public class OtcFormViewHost extends Fragment {
    public View findCachedViewById(int id) {
        return requireView().findViewById(id);
    }
}
