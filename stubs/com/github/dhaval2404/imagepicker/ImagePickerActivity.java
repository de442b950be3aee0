// Stand-in for dhaval2404 ImagePicker's own screen (imagepicker is not served here): as the real one, it starts the
// camera with a file to write (EXTRA_OUTPUT) or the gallery, and answers its caller with the image's Uri as the
// result's data; the size limits are kept by the builder but not applied.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

public class ImagePickerActivity extends Activity {
    static final String EXTRA_CAMERA = "extra.camera";
    static final String EXTRA_MIME_TYPES = "extra.mime_types";
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            String[] mimeTypes = getIntent().getStringArrayExtra(EXTRA_MIME_TYPES);
            if (mimeTypes != null && mimeTypes.length > 0) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || (file == null && (data == null || data.getData() == null))) {
            setResult(RESULT_CANCELED);
        } else if (file != null) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)).putExtra("extra.file_path", file.getAbsolutePath()));
        } else {
            setResult(RESULT_OK, new Intent().setData(data.getData()));
        }
        finish();
    }
}
