package unnamed;

import android.view.MotionEvent;

/**
 * A touch on a slide pager, posted on the event bus so the page at that position can handle it.
 */
public class SlidePagerMotionEvent {
    public MotionEvent motionEvent;
    public int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
