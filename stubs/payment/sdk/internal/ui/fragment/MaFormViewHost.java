// Stand-in for the Easypay SDK's mobile-account form (the private SDK is not served here): the host
// the mobile-account hints (MaHintSnackbarListener) look their views up in.
package payment.sdk.internal.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public class MaFormViewHost extends Fragment {
    public View findCachedViewById(int id) {
        return requireView().findViewById(id);
    }
}
