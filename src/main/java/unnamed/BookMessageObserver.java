/*
 * Observer that shows each unhandled string event as a message on the given fragment's root view.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Shows the book page's messages (BookDetailViewModel.messageLiveData) once each, on the page.
 */
public class BookMessageObserver implements Observer<Event<String>> {
    public final FeedFragment fragment;

    public BookMessageObserver(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<String> event) {
        // Null or already handled events are skipped, and the fragment's binding must be set
        // whenever an event arrives.
        if (event != null && !event.handled) {
            HelperMethodUtil.showMessage(event.getContentIfNotHandled(), fragment.binding.getRoot());
        }
    }
}
