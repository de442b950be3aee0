// Stand-in for androidx.emoji's EmojiCompat (androidx.emoji is not served here): it keeps the one
// shared instance and its config; no emoji font is loaded.
package androidx.emoji.text;

public class EmojiCompat {

    public abstract static class Config {
    }

    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    // No emoji font load starts here, unlike the library's init.
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    public static EmojiCompat get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized");
        }
        return instance;
    }
}
