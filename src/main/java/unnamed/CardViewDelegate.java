/*
 * Backs a card view with a RoundRectDrawable set as the view's background, and relies on outline
 * clipping and platform elevation. Each method casts the holder to CardView.a, which holds the
 * drawable in its field a and the card view in this$0, so all state lives in those two objects.
 * Radius, maximum elevation and colour changes update the shared drawable and invalidate it.
 * setMaxElevation also recomputes the padding. initialize must run before the other methods,
 * because getShadowDrawable casts whatever is in the holder's a field.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.View;

import androidx.cardview.widget.CardView;

public class CardViewDelegate implements CardViewImpl {
    @Override
    public void initialize(CardViewHolder holder, Context context, ColorStateList colorStateList, float radius, float elevation, float maxElevation) {
        RoundRectDrawable drawable = new RoundRectDrawable(colorStateList, radius);
        CardView.a cardHolder = (CardView.a) holder;
        // The drawable is stored on the holder so that getShadowDrawable can find it later.
        cardHolder.a = drawable;
        cardHolder.this$0.setBackgroundDrawable(drawable);
        View view = cardHolder.this$0;
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // Stores the maximum elevation and flags on the drawable and applies padding in one step.
        setMaxElevation(cardHolder, maxElevation);
    }

    @Override
    public float getRadius(CardViewHolder holder) {
        return getShadowDrawable(holder).radius;
    }

    @Override
    public void setMaxElevation(CardViewHolder holder, float maxElevation) {
        RoundRectDrawable shadowDrawable = getShadowDrawable(holder);
        CardView.a cardHolder = (CardView.a) holder;
        boolean useCompatPadding = cardHolder.this$0.getUseCompatPadding();
        // The holder's a() result is kept on the drawable as preventCornerOverlap and is passed to
        // the shadow size calculations.
        boolean preventOverlap = cardHolder.a();
        // The drawable is rebuilt only when the elevation or either flag differs from what it
        // stores. The padding below is refreshed in every case.
        if (maxElevation != shadowDrawable.maxElevation || shadowDrawable.useCompatPadding != useCompatPadding || shadowDrawable.preventCornerOverlap != preventOverlap) {
            shadowDrawable.maxElevation = maxElevation;
            shadowDrawable.useCompatPadding = useCompatPadding;
            shadowDrawable.preventCornerOverlap = preventOverlap;
            shadowDrawable.updateBounds((Rect) null);
            shadowDrawable.invalidateSelf();
        }
        updatePadding(cardHolder);
    }

    @Override
    public float getMaxElevation(CardViewHolder holder) {
        return getShadowDrawable(holder).maxElevation;
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewHolder holder) {
        return getShadowDrawable(holder).backgroundColor;
    }

    @Override
    public void updatePadding(CardViewHolder holder) {
        CardView.a cardHolder = (CardView.a) holder;
        // Without compat padding, all four sides get zero padding.
        if (!cardHolder.this$0.getUseCompatPadding()) {
            cardHolder.a(0, 0, 0, 0);
            return;
        }
        float maxElevation = getShadowDrawable(cardHolder).maxElevation;
        float radius = getShadowDrawable(cardHolder).radius;
        // The sizes are rounded up, so a shadow offset of 2.1 becomes 3 pixels. The horizontal
        // padding uses the offset and the vertical padding uses the size.
        int horizontalPadding = (int) Math.ceil((double) ShadowDrawable.getShadowOffset(maxElevation, radius, cardHolder.a()));
        int verticalPadding = (int) Math.ceil((double) ShadowDrawable.getShadowSize(maxElevation, radius, cardHolder.a()));
        cardHolder.a(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public float getMinWidth(CardViewHolder holder) {
        // Twice the radius gives room for both rounded corners along one side.
        return getShadowDrawable(holder).radius * 2.0f;
    }

    @Override
    public float getMinHeight(CardViewHolder holder) {
        return getShadowDrawable(holder).radius * 2.0f;
    }

    @Override
    public void refreshMaxElevation(CardViewHolder holder) {
        // Passes the stored maximum elevation back in, so changed compat padding or overlap flags
        // take effect and the padding is recomputed.
        setMaxElevation(holder, getShadowDrawable(holder).maxElevation);
    }

    public final RoundRectDrawable getShadowDrawable(CardViewHolder holder) {
        return (RoundRectDrawable) ((CardView.a) holder).a;
    }

    @Override
    public void setElevation(CardViewHolder holder, float elevation) {
        ((CardView.a) holder).this$0.setElevation(elevation);
    }

    @Override
    public void setRadius(CardViewHolder holder, float radius) {
        RoundRectDrawable shadowDrawable = getShadowDrawable(holder);
        // An unchanged radius skips the rebuild. This method does not touch the padding.
        if (radius != shadowDrawable.radius) {
            shadowDrawable.radius = radius;
            shadowDrawable.updateBounds((Rect) null);
            shadowDrawable.invalidateSelf();
        }
    }

    @Override
    public void updateMaxElevation(CardViewHolder holder) {
        setMaxElevation(holder, getShadowDrawable(holder).maxElevation);
    }

    @Override
    public float getElevation(CardViewHolder holder) {
        return ((CardView.a) holder).this$0.getElevation();
    }

    @Override
    public void setBackgroundColor(CardViewHolder holder, ColorStateList colorStateList) {
        RoundRectDrawable shadowDrawable = getShadowDrawable(holder);
        // The drawable is invalidated right after setColor so that it redraws with the new colour.
        shadowDrawable.setColor(colorStateList);
        shadowDrawable.invalidateSelf();
    }

    @Override
    public void initStatic() {
    }
}
