/*
 * Each apply method passes its arguments unchanged to one ExoPlayerControl method and always
 * returns true. The two boolean variants differ only in calling a or c.
 */
package unnamed;

public class ValueApplier implements DispatchTarget {

    public boolean applyInt(ExoPlayerControl target, int value) {
        target.a(value);
        return true;
    }

    public boolean applyIntLong(ExoPlayerControl target, int p1, long p2) {
        target.a(p1, p2);
        return true;
    }

    public boolean applyBooleanA(ExoPlayerControl target, boolean value) {
        target.a(value);
        return true;
    }

    public boolean applyBooleanC(ExoPlayerControl target, boolean value) {
        target.c(value);
        return true;
    }
}
