/*
 * Draws an ActionBarContainer's background by handing each draw and outline request to drawables
 * the container holds. The container's flag o picks which ones are used. Only the container
 * reference is kept here, so the container's fields at call time decide what appears.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer actionBarContainer;

    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        this.actionBarContainer = container;
    }

    @Override
    public void draw(Canvas canvas) {
        ActionBarContainer container = this.actionBarContainer;
        // When o is false, l draws first and m is layered on top only if p is also true. When o is
        // true, only n draws. A null drawable in either branch is skipped.
        if (!container.o) {
            Drawable normalDrawable = container.l;
            if (normalDrawable != null) {
                normalDrawable.draw(canvas);
            }
            ActionBarContainer owner = this.actionBarContainer;
            Drawable extraDrawable = owner.m;
            if (extraDrawable != null && owner.p) {
                extraDrawable.draw(canvas);
                return;
            }
            return;
        }
        Drawable altDrawable = container.n;
        if (altDrawable != null) {
            altDrawable.draw(canvas);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        ActionBarContainer container = this.actionBarContainer;
        // The outline follows the same choice as draw but never uses m: l when o is false, n
        // otherwise. The outline is left untouched if that drawable is null.
        if (!container.o) {
            Drawable normalDrawable = container.l;
            if (normalDrawable != null) {
                normalDrawable.getOutline(outline);
                return;
            }
            return;
        }
        Drawable altDrawable = container.n;
        if (altDrawable != null) {
            altDrawable.getOutline(outline);
        }
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN. Alpha and color-filter calls below are ignored, so the
        // delegated drawables render with their own settings.
        return 0;
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
