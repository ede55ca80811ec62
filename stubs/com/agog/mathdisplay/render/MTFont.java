// Stand-in for com.agog.mathdisplay.render.MTFont (AndroidMath, not served): a math font's name
// and size. The stand-in renderer draws with the system font at that size.
package com.agog.mathdisplay.render;

public class MTFont {
    private final String name;
    private final float fontSize;

    public MTFont(String name, float fontSize) {
        this.name = name;
        this.fontSize = fontSize;
    }

    public String getName() {
        return name;
    }

    public float getFontSize() {
        return fontSize;
    }
}
