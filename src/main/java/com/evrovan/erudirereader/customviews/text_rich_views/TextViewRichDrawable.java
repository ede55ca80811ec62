/*
 * The view and its button and edit-text siblings hand their ids, tint and start bitmap to
 * RichDrawables. That helper rebuilds all four compound drawables on each change. A start bitmap
 * replaces whatever drawable id the start side has.
 */
package com.evrovan.erudirereader.customviews.text_rich_views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose start, top, end and bottom drawables are set from drawable ids (0 or -1
 * removes one) and tinted with one colour.
 */
public class TextViewRichDrawable extends AppCompatTextView {
    private final RichDrawables drawables = new RichDrawables(this);

    public TextViewRichDrawable(Context context) {
        super(context);
    }

    public TextViewRichDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewRichDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /** A bitmap (a chip's picture) as the start drawable, at the text's height; null removes it. */
    public void setStartBitmap(Bitmap bitmap) {
        drawables.setStartBitmap(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    public void setDrawableTint(int color) {
        drawables.setTint(color, true);
    }

    public void setDrawableTint(int color, boolean applyNow) {
        drawables.setTint(color, applyNow);
    }

    /**
     * The four drawable ids of one TextView and their tint; shared by the rich text, button and
     * edit text views.
     */
    static final class RichDrawables {
        private final TextView view;
        /**
         * Indexed 0 start, 1 top, 2 end, 3 bottom; 0 means no drawable.
         */
        private final int[] ids = new int[4];
        /**
         * null until a tint is set, so drawables stay untinted.
         */
        private Integer tint;
        private Drawable startBitmap;

        RichDrawables(TextView view) {
            this.view = view;
        }

        private static Drawable bounded(Drawable drawable) {
            if (drawable != null) drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }

        void set(int side, int id) {
            // Any id of 0 or below, e.g. -1, is stored as 0 and removes that side.
            ids[side] = id > 0 ? id : 0;
            apply();
        }

        void setStartBitmap(Drawable bitmap) {
            startBitmap = bitmap;
            apply();
        }

        void setTint(int color, boolean applyNow) {
            tint = color;
            if (applyNow) apply();
        }

        private void apply() {
            Drawable[] sides = new Drawable[4];
            for (int i = 0; i < 4; i++) {
                if (ids[i] == 0) continue;
                // Each side is reloaded on every apply; mutate() keeps the colour filter from
                // reaching other users of the same drawable resource.
                Drawable drawable = AppCompatResources.getDrawable(view.getContext(), ids[i]);
                if (drawable == null) continue;
                drawable = drawable.mutate();
                // SRC_IN paints the tint colour over the drawable's own alpha shape.
                if (tint != null) drawable.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
                sides[i] = drawable;
            }
            if (startBitmap != null) {
                int size = Math.round(view.getTextSize());
                // A square at the text size, e.g. 42 px text gives 42 x 42; the bitmap is never
                // tinted.
                startBitmap.setBounds(0, 0, size, size);
                // setCompoundDrawablesRelative uses the bounds already set on each drawable, so
                // the other sides get their intrinsic bounds through bounded().
                view.setCompoundDrawablesRelative(startBitmap, bounded(sides[1]), bounded(sides[2]), bounded(sides[3]));
                return;
            }
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(sides[0], sides[1], sides[2], sides[3]);
        }
    }
}
