// Stand-in for the image picker's image source (imagepicker is not served here).
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
    GALLERY,
    CAMERA
}
