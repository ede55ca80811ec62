// Stand-in for com.discord.panels.OverlappingPanelsLayout (OverlappingPanels, not served): a
// layout of three children, the start panel, the centre panel and the end panel. Opening a side
// panel slides the centre panel aside to show it (by a call, or by a horizontal swipe while that
// side is unlocked and outside the child gesture regions); each change of a side panel's state
// is reported to its listeners.
package com.discord.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OverlappingPanelsLayout extends FrameLayout {
    private static final long ANIMATION_MS = 250L;
    /** How much of the centre panel stays in view beside an open side panel. */
    private static final int CENTER_PEEK_DP = 64;

    public enum LockState {
        OPEN, CLOSE, UNLOCKED
    }

    public enum Panel {
        START, CENTER, END
    }

    public interface PanelStateListener {
        void onPanelStateChange(PanelState panelState);
    }

    private PanelState startPanelState = PanelState.Closed.INSTANCE;
    private PanelState endPanelState = PanelState.Closed.INSTANCE;
    private LockState startPanelLockState = LockState.UNLOCKED;
    private LockState endPanelLockState = LockState.UNLOCKED;
    private final List<PanelStateListener> startPanelStateListeners = new ArrayList<>();
    private final List<PanelStateListener> endPanelStateListeners = new ArrayList<>();
    private List<Rect> childGestureRegions = new ArrayList<>();

    private ValueAnimator animator;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;

    public OverlappingPanelsLayout(Context context) {
        this(context, null);
    }

    public OverlappingPanelsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlappingPanelsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The centre panel is drawn (and touched) above the side panels.
        setChildrenDrawingOrderEnabled(true);
        showSidePanels(0f);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        if (childCount < 3) {
            return drawingPosition;
        }
        // Order: start, end, centre.
        if (drawingPosition == childCount - 1) {
            return 1;
        }
        return drawingPosition >= 1 ? drawingPosition + 1 : drawingPosition;
    }

    // The panels are looked up by position each time, as a side panel may be a ViewStub that
    // replaces itself when it inflates.
    private View startPanel() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private View centerPanel() {
        return getChildCount() >= 2 ? getChildAt(1) : getChildCount() == 1 ? getChildAt(0) : null;
    }

    private View endPanel() {
        return getChildCount() >= 3 ? getChildAt(2) : null;
    }

    // ---- opening and closing ----------------------------------------------------------------

    public void openStartPanel() {
        if (endPanelState != PanelState.Closed.INSTANCE) {
            setEndState(PanelState.Closed.INSTANCE);
        }
        slideCenterTo(sideWidth(), Panel.START);
    }

    public void openEndPanel() {
        if (startPanelState != PanelState.Closed.INSTANCE) {
            setStartState(PanelState.Closed.INSTANCE);
        }
        slideCenterTo(-sideWidth(), Panel.END);
    }

    public void closePanels() {
        slideCenterTo(0f, Panel.CENTER);
    }

    /** Which panel is in front: a side panel while it is open or opening, else the centre. */
    public Panel getSelectedPanel() {
        if (isOpenOrOpening(startPanelState)) {
            return Panel.START;
        }
        if (isOpenOrOpening(endPanelState)) {
            return Panel.END;
        }
        return Panel.CENTER;
    }

    /** Brings the start panel back to a state it had before (after the screen is recreated). */
    public void handleStartPanelState(PanelState previousStartPanelState) {
        if (isOpenOrOpening(previousStartPanelState)) {
            openStartPanel();
        } else if (isOpenOrOpening(startPanelState)) {
            closePanels();
        }
    }

    /** Brings the end panel back to a state it had before (after the screen is recreated). */
    public void handleEndPanelState(PanelState previousEndPanelState) {
        if (isOpenOrOpening(previousEndPanelState)) {
            openEndPanel();
        } else if (isOpenOrOpening(endPanelState)) {
            closePanels();
        }
    }

    public void setStartPanelLockState(LockState lockState) {
        startPanelLockState = lockState;
        if (lockState == LockState.OPEN) {
            openStartPanel();
        } else if (lockState == LockState.CLOSE && isOpenOrOpening(startPanelState)) {
            closePanels();
        }
    }

    public void setEndPanelLockState(LockState lockState) {
        endPanelLockState = lockState;
        if (lockState == LockState.OPEN) {
            openEndPanel();
        } else if (lockState == LockState.CLOSE && isOpenOrOpening(endPanelState)) {
            closePanels();
        }
    }

    public void registerStartPanelStateListeners(PanelStateListener... listeners) {
        startPanelStateListeners.addAll(Arrays.asList(listeners));
    }

    public void registerEndPanelStateListeners(PanelStateListener... listeners) {
        endPanelStateListeners.addAll(Arrays.asList(listeners));
    }

    /** Areas (in this layout's window coordinates) whose horizontal swipes belong to the child views. */
    public void setChildGestureRegions(List<Rect> childGestureRegions) {
        this.childGestureRegions = new ArrayList<>(childGestureRegions);
    }

    // ---- the sliding ------------------------------------------------------------------------

    private float sideWidth() {
        int peek = (int) (CENTER_PEEK_DP * getResources().getDisplayMetrics().density);
        return Math.max(getWidth() - peek, 0);
    }

    private void slideCenterTo(float targetX, Panel target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float fromX = centerPanel() == null ? 0f : centerPanel().getTranslationX();
        if (target == Panel.START) {
            setStartState(PanelState.Opening.INSTANCE);
        } else if (target == Panel.END) {
            setEndState(PanelState.Opening.INSTANCE);
        } else {
            if (startPanelState != PanelState.Closed.INSTANCE) {
                setStartState(PanelState.Closing.INSTANCE);
            }
            if (endPanelState != PanelState.Closed.INSTANCE) {
                setEndState(PanelState.Closing.INSTANCE);
            }
        }
        if (centerPanel() == null || !isLaidOut() || fromX == targetX) {
            applyTranslation(targetX);
            finishSlide(target);
            return;
        }
        ValueAnimator slide = ValueAnimator.ofFloat(fromX, targetX);
        slide.setDuration(ANIMATION_MS);
        slide.addUpdateListener(a -> applyTranslation((Float) a.getAnimatedValue()));
        slide.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animator = null;
                    finishSlide(target);
                }
            }
        });
        animator = slide;
        slide.start();
    }

    private void finishSlide(Panel target) {
        if (target == Panel.START) {
            setStartState(PanelState.Opened.INSTANCE);
        } else if (target == Panel.END) {
            setEndState(PanelState.Opened.INSTANCE);
        } else {
            if (startPanelState != PanelState.Closed.INSTANCE) {
                setStartState(PanelState.Closed.INSTANCE);
            }
            if (endPanelState != PanelState.Closed.INSTANCE) {
                setEndState(PanelState.Closed.INSTANCE);
            }
        }
    }

    private void applyTranslation(float x) {
        View centerPanel = centerPanel();
        if (centerPanel != null) {
            centerPanel.setTranslationX(x);
        }
        showSidePanels(x);
    }

    private void showSidePanels(float centerX) {
        View startPanel = startPanel();
        View endPanel = endPanel();
        // A ViewStub is left alone: making it visible or invisible would inflate it.
        if (startPanel != null && !(startPanel instanceof ViewStub)) {
            startPanel.setVisibility(centerX > 0f || isOpenOrOpening(startPanelState) ? VISIBLE : INVISIBLE);
        }
        if (endPanel != null && !(endPanel instanceof ViewStub)) {
            endPanel.setVisibility(centerX < 0f || isOpenOrOpening(endPanelState) ? VISIBLE : INVISIBLE);
        }
    }

    private void setStartState(PanelState state) {
        if (startPanelState == state) {
            return;
        }
        startPanelState = state;
        showSidePanels(centerPanel() == null ? 0f : centerPanel().getTranslationX());
        for (PanelStateListener listener : new ArrayList<>(startPanelStateListeners)) {
            listener.onPanelStateChange(state);
        }
    }

    private void setEndState(PanelState state) {
        if (endPanelState == state) {
            return;
        }
        endPanelState = state;
        showSidePanels(centerPanel() == null ? 0f : centerPanel().getTranslationX());
        for (PanelStateListener listener : new ArrayList<>(endPanelStateListeners)) {
            listener.onPanelStateChange(state);
        }
    }

    private static boolean isOpenOrOpening(PanelState state) {
        return state == PanelState.Opened.INSTANCE || state == PanelState.Opening.INSTANCE;
    }

    // ---- swiping ----------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2
                        && !inChildGestureRegion(downX, downY) && canSwipe(dx)) {
                    swiping = true;
                }
                break;
            default:
                break;
        }
        return swiping || super.onInterceptTouchEvent(event);
    }

    /**
     * During a swipe the centre panel does not follow the finger in this stub: nothing moves until
     * the finger lifts, and then any swipe that passed the slop opens or closes a panel fully,
     * whatever its length, whereas the library drags the centre panel along with the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swiping) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            settle(event.getRawX() - downX);
        }
        return true;
    }

    private boolean canSwipe(float dx) {
        Panel selected = getSelectedPanel();
        if (selected == Panel.CENTER) {
            return dx > 0 ? startPanel() != null && startPanelLockState == LockState.UNLOCKED
                    : endPanel() != null && endPanelLockState == LockState.UNLOCKED;
        }
        // A swipe towards the centre closes the open side panel unless it is locked open.
        return selected == Panel.START ? dx < 0 && startPanelLockState != LockState.OPEN
                : dx > 0 && endPanelLockState != LockState.OPEN;
    }

    private void settle(float dx) {
        Panel selected = getSelectedPanel();
        if (selected == Panel.CENTER) {
            if (dx > 0) {
                openStartPanel();
            } else {
                openEndPanel();
            }
        } else {
            closePanels();
        }
    }

    private boolean inChildGestureRegion(float rawX, float rawY) {
        for (Rect region : childGestureRegions) {
            if (region != null && region.contains((int) rawX, (int) rawY)) {
                return true;
            }
        }
        return false;
    }
}
