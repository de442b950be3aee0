package app.listeners;

import com.selbevan.mart.activity.CollectCardInformation;

import q.s.b.f;
import q.s.b.g;

/**
 * Closes the progress view on the card information screen.
 */
public class CollectCardProgressListener implements f{

    public CollectCardProgressListener(CollectCardInformation collectCardInformation) {
    }

    @Override
    public void a(g resultOnBackPressed) {
        // Dismisses only when b() is true.
        if (resultOnBackPressed.b()) {
            resultOnBackPressed.e.dismiss();
        }
    }
}
