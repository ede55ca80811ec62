package unnamed;

import android.os.Parcelable;

/**
 * A parcelable record, such as {@link BaseParcelableRecord} and {@link Token}.
 */
public interface ExtendedParcelable extends Parcelable {
}
