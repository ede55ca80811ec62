/*
 * Immutable values for a scale change: a duration plus start and end factors.
 */
package unnamed;

public class ScaleParams {
    public final int duration;
    public final float startScale, endScale;
    public ScaleParams(int duration, float start, float end) {
        this.duration = duration;
        this.startScale = start;
        this.endScale = end;
    }
}
