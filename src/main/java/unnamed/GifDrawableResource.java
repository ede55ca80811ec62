/*
 * Wraps a GifDrawable as a drawable resource. c() reports GifDrawable.class and a() computes a
 * size from the decoder state reached through the drawable in f. initialize calls prepareToDraw on
 * the object that f.b() returns. b() stops the drawable, hands each non-null s00.a holder and the
 * decoder's arrays and Bitmap to helper objects, and nulls those references.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A resource class for animated GIFs.
 */
public class GifDrawableResource extends DrawableResource<GifDrawable> implements Initializable {
  public GifDrawableResource(GifDrawable drawable) {
    super(drawable);
  }

  @Override
  public Class<GifDrawable> c() {
    return GifDrawable.class;
  }

  @Override
  public int a() {
    s00 state = f.f.a;
    mu gifDecoderState = (mu) state.a;
    // Sums the limit of the decoder's d buffer, the length of i, four bytes per int in j, and
    // state.o. A limit of 1000, an i of 200, a j of 256 ints and an o of 0 give 2224.
    return gifDecoderState.d.limit() + gifDecoderState.i.length + (gifDecoderState.j.length * 4) + state.o;
  }

  @Override
  public void initialize() {
    f.b().prepareToDraw();
  }

  @Override
  public void b() {
    f.stop();
    GifDrawable drawable = f;
    drawable.k = true;

    s00 state = drawable.f.a;
    state.c.clear();
    state.b();
    state.c();
    s00.a currentHolder = state.j;
    // Each holder is handed over once and its field is nulled, so a repeated call skips it.
    if (currentHolder != null) {
      state.d.a(currentHolder);
      state.j = null;
    }
    s00.a nextHolder = state.l;
    if (nextHolder != null) {
      state.d.a(nextHolder);
      state.l = null;
    }
    s00.a pendingHolder = state.n;
    if (pendingHolder != null) {
      state.d.a(pendingHolder);
      state.n = null;
    }

    mu gifDecoderState = (mu) state.a;
    gifDecoderState.l = null;
    byte[] pixelBytes = gifDecoderState.i;
    if (pixelBytes != null) {
      ((n00) gifDecoderState.c).a(pixelBytes);
    }
    int[] pixels = gifDecoderState.j;
    if (pixels != null) {
      uw arrayPool = ((n00) gifDecoderState.c).b;
      if (arrayPool != null) {
        ((bx) arrayPool).a(pixels);
      }
    }
    Bitmap bitmap = gifDecoderState.m;
    if (bitmap != null) {
      ((n00) gifDecoderState.c).a(bitmap);
    }
    gifDecoderState.m = null;
    gifDecoderState.d = null;
    gifDecoderState.s = null;
    byte[] blockBytes = gifDecoderState.e;
    if (blockBytes != null) {
      ((n00) gifDecoderState.c).a(blockBytes);
    }
    state.k = true;
  }
}
