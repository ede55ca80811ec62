/*
 * Turns touch drags into an accumulated two-axis rotation and passes it to a panorama renderer,
 * turned to match the device heading. onTouch feeds each event to a GestureDetector, which calls
 * onDown to record the start point and onScroll for each move. onOrientationChange stores the
 * negated heading in yaw, which is volatile so the touch handling reads the latest value. Single
 * taps go to an optional TapHandler.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Touch handler that turns swipes into camera rotation. */
public class PanGestureHandler extends GestureDetector.SimpleOnGestureListener
    implements View.OnTouchListener, OrientationSensor.OrientationListener {

  /**
   * Must be a PanoramaView.PanoramaRenderer, because onScroll casts it to that type.
   */
  public final RotationListener rotationListener;

  public final GestureDetector gestureDetector;
  public final PointF downPoint = new PointF();
  public final PointF rotation = new PointF();
  public final float sensitivity;
  public volatile float yaw;
  public TapHandler listener;

  public PanGestureHandler(Context context, RotationListener rotationListener, float sensitivity) {
    this.rotationListener = rotationListener;
    this.sensitivity = sensitivity;
    this.gestureDetector = new GestureDetector(context, this);
    // Until the first orientation update, yaw is pi, which flips both drag axes (cos = -1, sin =
    // 0).
    yaw = (float) Math.PI;
  }

  @Override
  public void onOrientationChange(float[] ignored, float heading) {
    yaw = -heading;
  }

  @Override
  public boolean onDown(MotionEvent motionEvent) {
    downPoint.set(motionEvent.getX(), motionEvent.getY());
    return true;
  }

  @Override
  public boolean onScroll(
      MotionEvent motionEvent1,
      MotionEvent motionEvent2,
      float distanceX,
      float distanceY) {
    // Deltas are taken from the last recorded point, because downPoint moves after each scroll.
    // Dividing by sensitivity turns pixels into rotation units: a 100 px drag with sensitivity 50
    // gives 2.
    float deltaX = (motionEvent2.getX() - downPoint.x) / sensitivity;
    float deltaY = (motionEvent2.getY() - downPoint.y) / sensitivity;

    downPoint.set(motionEvent2.getX(), motionEvent2.getY());

    final double yaw = this.yaw;
    float cos = (float) Math.cos(yaw);
    float sin = (float) Math.sin(yaw);
    // Rotates the drag vector by yaw; with yaw 0 the vector passes through unchanged.
    float dX = cos * deltaX - sin * deltaY;
    float dY = cos * deltaY + sin * deltaX;
    rotation.x -= dX;
    rotation.y += dY;
    // Vertical rotation is clamped to [-45, 45]; horizontal rotation has no bound.
    rotation.y = Math.max(-45, Math.min(45, rotation.y));
    ((PanoramaView.PanoramaRenderer) rotationListener).updateRotation(rotation);
    return true;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent motionEvent) {
    // The handler's result decides whether the tap is consumed; with no handler set, the tap is
    // not consumed.
    if (listener != null) return listener.onTap();
    return false;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  /** Marker for receivers of rotation updates from panning. */
  public interface RotationListener {}
}
