package unnamed;

import com.evrovan.erudirereader.paths.library.read_books.ReadBookFragment;

/** After the reader's content has faded in, clears the host's content background. */
public class FadeInListener implements Runnable {
    public final ReadBookFragment fragment;
    public final ParentBinding parentBinding;

    public FadeInListener(ReadBookFragment fragment, ParentBinding parentBinding) {
        this.fragment = fragment;
        this.parentBinding = parentBinding;
    }

    @Override
    public void run() {
        parentBinding.contentBackground.setBackgroundColor(0);
    }
}
