/*
 * Keeps a standalone clock f, built from the given fc6, and can adopt one clock supplied by a
 * renderer. Position and value come from the adopted clock while d() holds, and from f otherwise.
 * Every value change is mirrored into f and sent to the listener i with code 17.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class ix5 implements oc6 {
    public cy5 j;
    public oc6 k;
    public final a i;
    public final xc6 f;

    public ix5(a listener, fc6 clock) {
        this.i = listener;
        f = new xc6(clock);
    }

    public void a(cy5 renderer) throws ExoPlaybackException {
        oc6 rendererClock = renderer.d();
        // A renderer that returns no clock is ignored, and adopting the same clock again does
        // nothing. A second, different clock raises an ExoPlaybackException of type 2.
        if (rendererClock != null) {
            oc6 current = this.k;
            if (rendererClock != current) {
                if (current != null) {
                    IllegalStateException e = new IllegalStateException("Multiple renderer media clocks enabled.");
                    throw new ExoPlaybackException(2, e, -1);
                }
                this.k = rendererClock;
                this.j = renderer;
                // The new clock first receives f's current value, and then a() copies its position
                // and value back into f.
                this.k.a(f.l);
                a();
            }
        }
    }

    @Override
    public wx5 b() {
        oc6 current = this.k;
        return current != null ? current.b() : f.l;
    }

    @Override
    public long c() {
        if (d()) {
            return k.c();
        }
        return f.c();
    }

    // True when the position is taken from the renderer's clock instead of the standalone one.
    public final boolean d() {
        cy5 renderer = this.j;
        return renderer != null && !renderer.a() && (this.j.isReady() || !((dx5) this.j).f());
    }

    @Override
    public wx5 a(wx5 value) {
        // The adopted clock may adjust the value; f stores the adjusted value, and that value is
        // also returned.
        oc6 current = this.k;
        if (current != null) {
            value = current.a(value);
        }
        f.a(value);
        ((ox5) i).n.a(17, value).sendToTarget();
        return value;
    }

    public final void a() {
        // Needs k to be set, so it is only called after adoption. When f.i is set, f's own
        // position is re-applied before l is replaced.
        long position = k.c();
        this.f.a(position);
        wx5 value = k.b();
        if (!value.equals(this.f.l)) {
            xc6 standalone = this.f;
            if (standalone.i) {
                standalone.a(standalone.c());
            }
            standalone.l = value;
            ((ox5) i).n.a(17, value).sendToTarget();
        }
    }

    public interface a {}
}
