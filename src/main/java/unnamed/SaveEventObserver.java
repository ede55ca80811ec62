package unnamed;

import androidx.lifecycle.Observer;

/**
 * When the slide being made has been saved (its upload is queued), the editor closes.
 */
public class SaveEventObserver implements Observer<Event<Boolean>> {
    public final CreateSlideFragment fragment;

    public SaveEventObserver(CreateSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event == null || event.handled) return;
        event.handled = true;
        if (Boolean.TRUE.equals(event.getContent())) {
            fragment.viewModel.postUploadReady(false);
            fragment.requireActivity().onBackPressed();
        }
    }
}
