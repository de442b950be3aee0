// Stand-in for androidx.emoji's FontRequestEmojiCompatConfig (androidx.emoji is not served here).
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    private final FontRequest fontRequest;

    public FontRequestEmojiCompatConfig(Context context, FontRequest fontRequest) {
        // The context is ignored.
        this.fontRequest = fontRequest;
    }
}
