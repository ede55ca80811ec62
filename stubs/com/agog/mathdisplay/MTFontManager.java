// Stand-in for com.agog.mathdisplay.MTFontManager (AndroidMath, not served): hands out the math
// fonts by name and size.
package com.agog.mathdisplay;

import com.agog.mathdisplay.render.MTFont;

public final class MTFontManager {
    private MTFontManager() {
    }

    public static MTFont xitsFontWithSize(float size) {
        return new MTFont("xits", size);
    }
}
