package unnamed;

import androidx.lifecycle.Observer;

/**
 * Shows the reading-XP countdown (0 to 100 percent of the current cycle) on the reader's bar.
 */
public class ReadTimeObserver implements Observer<Integer> {
    public final ReadBookHostFragment fragment;

    public ReadTimeObserver(ReadBookHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer progress) {
        if (progress == null || fragment.binding == null) return;
        fragment.binding.xpProgress.setProgress(progress);
    }
}
