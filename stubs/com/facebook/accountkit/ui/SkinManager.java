// Stand-in for com.facebook.accountkit.ui.SkinManager (not served here): a skin, colour,
// background image and tint for the Account Kit screens.
package com.facebook.accountkit.ui;

public class SkinManager implements UIManager {

    public enum Skin { CONTEMPORARY }

    public enum Tint { WHITE }

    public final Skin skin;
    public final int primaryColor;
    public final int backgroundImage;
    public final Tint tint;
    public final double tintIntensity;

    public SkinManager(Skin skin, int primaryColor, int backgroundImage, Tint tint, double tintIntensity) {
        this.skin = skin;
        this.primaryColor = primaryColor;
        this.backgroundImage = backgroundImage;
        this.tint = tint;
        this.tintIntensity = tintIntensity;
    }
}
