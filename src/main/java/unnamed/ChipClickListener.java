package unnamed;

import android.view.View;

/**
 * A tap on one chip of a chip group: the chip, its position and its text.
 */
public interface ChipClickListener {
    void onChipClick(View chip, int position, CharSequence text);
}
