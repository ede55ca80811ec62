package unnamed;

import com.google.android.material.shape.CornerSize;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * A {@link zi6} which maintains a constant size. {@link #a(RectF)} will always
 * return the size provided on instantiation.
 */
public final class FixedCornerSize implements CornerSize {

  public final float size;

  /** Create a {@code FixedCornerSize} with the provided size. */
  public FixedCornerSize(float size) {
    this.size = size;
  }

  /** Returns the provided constant size. */
  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FixedCornerSize)) {
      return false;
    }
    FixedCornerSize that = (FixedCornerSize) o;
    // Exact float comparison, so sizes that differ only by rounding count as different.
    return size == that.size;
  }

  @Override
  public int hashCode() {
    // The size is boxed so the hash matches the equals rule; NaN sizes never equal each other.
    return Arrays.hashCode(new Object[] {size});
  }
}
