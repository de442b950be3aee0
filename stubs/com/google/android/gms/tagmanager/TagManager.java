// Stand-in for Google Tag Manager's com.google.android.gms.tagmanager.TagManager (not served here): the
// singleton only; no container is loaded and no tag fires.
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {

    private static TagManager instance;

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }
}
