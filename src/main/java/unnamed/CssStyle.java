/*
 * Holds one style rule's text properties (font, colours, decorations, alignment, link) together
 * with the id and target it applies to. The int decorations use -1 for unset and 1 for on, and
 * getStyleFlags folds bold and italic into Typeface style flags.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import android.graphics.Typeface;
import android.text.Layout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Text style properties together with the selector values they apply to.
 */
public final class CssStyle {

    public String fontFamily = "";
    public float fontSize;

    public String id = "";

    public List<String> fontFamilies = Collections.emptyList();

    public String target = "";

    public String linkUrl = null;

    public boolean hasFontColor = false;
    public int fontColor;

    public boolean hasBackgroundColor = false;
    public int backgroundColor;

    public int linethrough = -1;
    public int underline = -1;
    public int bold = -1;
    public int italic = -1;
    public int rubyType = -1;
    public Layout.Alignment textAlign = null;


    // Adds startStyle when a non-empty tagName equals endTag; a mismatch gives -1.
    public static int addIfEquals(int firstStyle, String tagName, String endTag, int startStyle) {
        // An empty tagName or an unset firstStyle (-1) returns firstStyle unchanged. For example,
        // with firstStyle 2 and startStyle 3 the result is 5 when tagName and endTag are both "p",
        // and -1 when endTag is "span".
        if (!tagName.isEmpty() && firstStyle != -1) {
            return tagName.equals(endTag) ? (firstStyle + startStyle) : -1;
        }
        return firstStyle;
    }

    public void setFontFamilies(String[] concatFontFamily) {
        // Arrays.asList gives a fixed-size list backed by the given array, so later writes to that
        // array show through.
        fontFamilies = Arrays.asList(concatFontFamily);
    }

    public void setId(String id) {
        this.id = id;
    }


    public Layout.Alignment getTextAlign() {
        return textAlign;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getStyleFlags() {
        // Returns -1 when neither flag was set. Bold 1 with italic 0 gives Typeface.BOLD, and bold
        // 0 with italic -1 gives 0, the normal style.
        if (bold == -1 && italic == -1) {
            return -1;
        }
        return (bold == 1 ? Typeface.BOLD : 0) | (italic == 1 ? Typeface.ITALIC : 0);
    }

    /**
     * Sets the URL.
     *
     * @param linkUrl The URL, or null.
     * @return This instance.
     */
    public CssStyle setLinkUrl(String linkUrl) {
        this.linkUrl = Util.castNonNull(linkUrl);
        return this;
    }

}
