/*
 * Sets up EmojiCompat at app startup to load its emoji font through a downloadable font request,
 * then returns the global EmojiCompat instance.
 */
package com.selbevan.mart.utils;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;
import androidx.startup.Initializer;

public class EmojiObjectInitailizer implements Initializer<Object> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object create(Context context) {
        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", "Roboto", 2130903041);
        FontRequestEmojiCompatConfig config = new FontRequestEmojiCompatConfig(context, fontRequest);
        // init has to run before EmojiCompat.get(), which throws otherwise; the font loads in the
        // background, so the returned instance may not be ready yet.
        EmojiCompat.init(config);
        return EmojiCompat.get();
    }
}
