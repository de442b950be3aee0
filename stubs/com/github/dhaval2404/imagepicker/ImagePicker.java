// Stand-in for dhaval2404 ImagePicker (imagepicker is not served here): it asks camera or gallery
// and starts its ImagePickerActivity for a result, which brings the image's Uri back as the real
// picker does; the size limits are kept but not applied.
package com.github.dhaval2404.imagepicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImagePicker {
    private ImagePicker() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;
        private String[] mimeTypes = new String[0];
        private long maxSizeBytes;
        private int maxWidth;
        private int maxHeight;

        private Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        /** Largest image size, in kilobytes. */
        public Builder compress(int maxSizeKb) {
            this.maxSizeBytes = maxSizeKb * 1024L;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        /** Picks an image; the result reaches the fragment's onActivityResult with requestCode. */
        public void start(final int requestCode) {
            new AlertDialog.Builder(fragment.requireActivity())
                    .setTitle("Choose image from")
                    .setItems(new CharSequence[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            start(which == 0, requestCode);
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }

        private void start(boolean camera, int requestCode) {
            Intent intent = new Intent(fragment.requireContext(), ImagePickerActivity.class)
                    .putExtra(ImagePickerActivity.EXTRA_CAMERA, camera)
                    .putExtra(ImagePickerActivity.EXTRA_MIME_TYPES, mimeTypes);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
