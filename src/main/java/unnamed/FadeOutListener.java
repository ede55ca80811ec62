package unnamed;

import com.evrovan.erudirereader.paths.library.read_books.ReadBookFragment;

/** After the reader's content has faded out, tells the waiting callback of the fade-out event. */
public class FadeOutListener implements Runnable {
    public final ReadBookFragment fragment;
    public final Event<?> event;

    public FadeOutListener(ReadBookFragment fragment, Event<?> event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        Object callback = event.getContentIfNotHandled();
        if (callback != null) ((PropertyAnimatorBuilder.Callback) callback).onAnimationDone(true);
    }
}
