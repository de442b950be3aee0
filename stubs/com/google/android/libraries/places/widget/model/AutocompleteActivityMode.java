// Stand-in for the Places SDK's AutocompleteActivityMode (places is not served here).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    /**
     * Only OVERLAY here; the SDK also has FULLSCREEN.
     */
    OVERLAY
}
