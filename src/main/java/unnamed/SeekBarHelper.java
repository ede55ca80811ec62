/*
 * Adds tick marks to a seek bar on top of the progress bar helper. loadFromAttributes reads the
 * thumb, the tick-mark drawable and its tint from the style. applyTickMarkTint puts the stored
 * tint on a mutated wrapper of that drawable. drawTickMarks paints the marks evenly along the
 * track. The tint fields are written only while attributes load, so the drawable carries the
 * style's tint once loading ends.
 */
package unnamed;

import androidx.appcompat.widget.TintTypedArray;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarHelper extends ProgressBarHelper {
    /**
     * These flags record that a tint or mode was given, even when the stored value is null.
     */
    public boolean hasTickMarkTint = false;
    public boolean hasTickMarkTintMode = false;
    public Drawable tickMark;
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;
    public final SeekBar seekBar;

    public SeekBarHelper(SeekBar view) {
        super(view);
        this.seekBar = view;
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(this.seekBar.getContext(), attrs, Styleable.AppCompatSeekBar, defStyleAttr, 0);
        SeekBar seekBar = this.seekBar;
        ViewUtils.saveAttributeDataForStyleable(seekBar, seekBar.getContext(), Styleable.AppCompatSeekBar, attrs, a.getWrappedTypeArray(), defStyleAttr, 0);
        Drawable drawableThumb = a.getDrawable(Styleable.AppCompatSeekBar_android_thumb);
        if (drawableThumb != null) {
            this.seekBar.setThumb(drawableThumb);
        }
        Drawable drawableTickMark = a.getDrawableIfKnown(Styleable.AppCompatSeekBar_tickMark);
        // Clearing the old callback stops the replaced drawable from invalidating this seek bar.
        Drawable old = this.tickMark;
        if (old != null) {
            old.setCallback(null);
        }
        this.tickMark = drawableTickMark;
        if (drawableTickMark != null) {
            drawableTickMark.setCallback(this.seekBar);
            // Starts with the seek bar's own tint; applyTickMarkTint overrides it when a tick tint
            // or mode is set.
            BindingAdapters.setTintList(drawableTickMark, ViewUtils.getTintList(this.seekBar));
            if (drawableTickMark.isStateful()) {
                drawableTickMark.setState(this.seekBar.getDrawableState());
            }
            // The flags still hold earlier values here; the second call below applies the tint
            // read from these attributes.
            applyTickMarkTint();
        }
        this.seekBar.invalidate();
        if (a.hasValue(Styleable.AppCompatSeekBar_tickMarkTintMode)) {
            // The current mode is the fallback for an unrecognized value.
            this.tickMarkTintMode = DrawableWrapperCheck.parseTintMode(a.getInt(Styleable.AppCompatSeekBar_tickMarkTintMode, -1), this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }
        if (a.hasValue(Styleable.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTintList = a.getColorStateList(Styleable.AppCompatSeekBar_tickMarkTint);
            this.hasTickMarkTint = true;
        }
        a.getWrappedTypeArray().recycle();
        applyTickMarkTint();
    }

    public final void applyTickMarkTint() {
        Drawable drawable = this.tickMark;
        if (drawable != null && (this.hasTickMarkTint || this.hasTickMarkTintMode)) {
            // mutate keeps the tint from reaching drawables that share the same loaded state.
            Drawable wrap = BindingAdapters.wrap(drawable.mutate());
            this.tickMark = wrap;
            if (this.hasTickMarkTint) {
                ColorStateList colorStateList = this.tickMarkTintList;
                int i = Build.VERSION.SDK_INT;
                wrap.setTintList(colorStateList);
            }
            if (this.hasTickMarkTintMode) {
                PorterDuff.Mode mode = this.tickMarkTintMode;
                int i2 = Build.VERSION.SDK_INT;
                wrap.setTintMode(mode);
            }
            if (wrap.isStateful()) {
                wrap.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        int i;
        if (this.tickMark != null) {
            int max = this.seekBar.getMax();
            // With max 0 or 1, nothing is drawn.
            if (max > 1) {
                int intrinsicWidth = this.tickMark.getIntrinsicWidth();
                int intrinsicHeight = this.tickMark.getIntrinsicHeight();
                int i2 = 1;
                // A negative intrinsic size gives a half-size of 1, so the mark is 2 by 2 pixels,
                // centered on the origin.
                int i3 = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                if (intrinsicHeight >= 0) {
                    i2 = intrinsicHeight / 2;
                }
                this.tickMark.setBounds(-i3, -i2, i3, i2);
                float width = (float) (this.seekBar.getWidth() - this.seekBar.getPaddingLeft() - this.seekBar.getPaddingRight());
                // Example: a 200-pixel track and max 4 give a 50-pixel step, and the loop draws 5
                // marks at 0, 50, 100, 150 and 200.
                float f = width / ((float) max);
                i = canvas.save();
                canvas.translate((float) this.seekBar.getPaddingLeft(), (float) (this.seekBar.getHeight() / 2));
                for (int i4 = 0; i4 <= max; i4++) {
                    this.tickMark.draw(canvas);
                    canvas.translate(f, 0.0f);
                }
                // Undoes the translations so later drawing uses the original coordinates.
                canvas.restoreToCount(i);
            }
        }
    }
}
