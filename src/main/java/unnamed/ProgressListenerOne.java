package unnamed;

import android.widget.SeekBar;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

import java.util.List;

/**
 * The reader menu's chapter bar: dragging it shows the chapter at that share of the book, and
 * letting go opens it (ReadContentMenuFragment.setModel skips the chapters the user cannot view).
 */
public class ProgressListenerOne implements SeekBar.OnSeekBarChangeListener {
    public final ReadContentMenuFragment owner;
    public BooksChaptersModel selected;

    public ProgressListenerOne(ReadContentMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) return;
        List<BooksChaptersModel> chapters = owner.viewModel.getChapters();
        if (chapters.isEmpty()) return;
        // The bar shows chapter N of the count as N * 100 / count, so progress p is chapter
        // ceil(p * count / 100), at least the first.
        int index = Math.max((int) Math.ceil(progress * chapters.size() / 100.0) - 1, 0);
        selected = chapters.get(Math.min(index, chapters.size() - 1));
        owner.bindChapter(selected);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (selected != null) ReadContentMenuFragment.setModel(owner, selected);
        selected = null;
    }
}
