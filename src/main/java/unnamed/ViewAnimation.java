package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A press animation for a chip: the view shrinks a little while it is held and grows back when
 * released. The touch is not consumed, so clicks and long presses still reach the view.
 */
public class ViewAnimation implements View.OnTouchListener {
    public float pressedScale = 0.95f;
    public long duration = 100L;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(pressedScale).scaleY(pressedScale).setDuration(duration).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
                break;
            default:
                break;
        }
        return false;
    }
}
