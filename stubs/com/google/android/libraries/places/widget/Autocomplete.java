// Stand-in for the Places SDK's Autocomplete (places is not served here): there is no search
// screen, so a search returns only the place a test hands back with resultIntent(place).
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public class Autocomplete {
    private static final String EXTRA_PLACE = "selected_place";
    private static final String SEARCH_SCREEN = "com.google.android.libraries.places.widget.AutocompleteActivity";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    /** The result data of a search that picked the given place. */
    public static Intent resultIntent(Place place) {
        return new Intent().putExtra(EXTRA_PLACE, place);
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = new ArrayList<>(fields);
        }

        public Intent build(Context context) {
            ArrayList<String> fieldNames = new ArrayList<>();
            for (Place.Field field : fields) {
                fieldNames.add(field.name());
            }
            return new Intent().setClassName(context, SEARCH_SCREEN)
                    .putExtra("mode", mode.name())
                    .putStringArrayListExtra("fields", fieldNames);
        }
    }
}
