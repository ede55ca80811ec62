// Stand-in for com.wajahatkarim3.easyflipview.EasyFlipView (EasyFlipView, not served): a frame of
// two children, the back side (first child) and the front side (second child). flipTheView turns
// the card over with a rotation and shows the other side, then tells the flip listener.
package com.wajahatkarim3.easyflipview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
    /**
     * Each half of the turn is fixed at 200 ms, 400 ms in all, and the constructors read no
     * attributes, unlike EasyFlipView, whose flip duration can be set in XML or through
     * setFlipDuration.
     */
    private static final long HALF_FLIP_MS = 200L;

    public enum FlipState {
        FRONT_SIDE, BACK_SIDE
    }

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    private FlipState currentFlipState = FlipState.FRONT_SIDE;
    private OnFlipAnimationListener onFlipListener;
    private boolean flipping;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyFlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide(currentFlipState);
    }

    public FlipState getCurrentFlipState() {
        return currentFlipState;
    }

    public void setOnFlipListener(OnFlipAnimationListener listener) {
        onFlipListener = listener;
    }

    /** Turns the card over to its other side. */
    public void flipTheView() {
        if (flipping || getChildCount() < 2) {
            return;
        }
        final FlipState next = currentFlipState == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        if (!isLaidOut()) {
            finishFlip(next);
            return;
        }
        flipping = true;
        ObjectAnimator firstHalf = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, 90f);
        firstHalf.setDuration(HALF_FLIP_MS);
        firstHalf.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showSide(next);
                ObjectAnimator secondHalf = ObjectAnimator.ofFloat(EasyFlipView.this, View.ROTATION_Y, -90f, 0f);
                secondHalf.setDuration(HALF_FLIP_MS);
                secondHalf.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flipping = false;
                        finishFlip(next);
                    }
                });
                secondHalf.start();
            }
        });
        firstHalf.start();
    }

    private void finishFlip(FlipState next) {
        setRotationY(0f);
        showSide(next);
        if (onFlipListener != null) {
            onFlipListener.onViewFlipCompleted(this, next);
        }
    }

    private void showSide(FlipState side) {
        currentFlipState = side;
        if (getChildCount() < 2) {
            return;
        }
        View back = getChildAt(0);
        View front = getChildAt(1);
        front.setVisibility(side == FlipState.FRONT_SIDE ? VISIBLE : GONE);
        back.setVisibility(side == FlipState.BACK_SIDE ? VISIBLE : GONE);
    }
}
