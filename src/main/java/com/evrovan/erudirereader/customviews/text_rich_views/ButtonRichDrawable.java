/*
 * Each side setter passes its id to a shared RichDrawables with index 0 for start, 1 for top, 2
 * for end and 3 for bottom, and that helper reloads and sets all four sides.
 */
package com.evrovan.erudirereader.customviews.text_rich_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button whose start, top, end and bottom drawables are set from drawable ids (0 or -1
 * removes one) and tinted with one colour.
 */
public class ButtonRichDrawable extends AppCompatButton {
    private final TextViewRichDrawable.RichDrawables drawables = new TextViewRichDrawable.RichDrawables(this);

    public ButtonRichDrawable(Context context) {
        super(context);
    }

    public ButtonRichDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonRichDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableStartVectorId(int id) {
        drawables.set(0, id);
    }

    public void setDrawableTopVectorId(int id) {
        drawables.set(1, id);
    }

    public void setDrawableEndVectorId(int id) {
        drawables.set(2, id);
    }

    public void setDrawableBottomVectorId(int id) {
        drawables.set(3, id);
    }

    public void setDrawableTint(int color) {
        drawables.setTint(color, true);
    }

    public void setDrawableTint(int color, boolean applyNow) {
        // With applyNow false the colour is only stored and takes effect at the next side setter
        // call.
        drawables.setTint(color, applyNow);
    }
}
