// Stand-in for the image picker's chooser result callback (imagepicker is not served here).
package com.github.dhaval2404.imagepicker.listener;

public interface ResultListener<T> {
    void onResult(T result);
}
