package app.callbacks;

import com.selbevan.mart.fragments.CvvDialog;

import q.s.b.f;
import q.s.b.g;

/**
 * The constructor keeps nothing; the dismiss target comes from the result object.
 */
public class DialogDismissListener implements f {

    public DialogDismissListener(CvvDialog cvvDialog) {
    }

    @Override
    public void a(g result) {
        if (result.b()) {
            result.e.dismiss();
        }
    }
}
