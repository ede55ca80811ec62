package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.slide.utils.SlideInfoHandler;
import com.evrovan.erudirereader.slide.utils.SlideInfoViewModel;

/**
 * The slide editor's side of its info sheet: the sheet edits the slide being made, closing it
 * hides the sheet, and a saved slide ends the editor.
 */
public class SlideInfoCallback implements SlideInfoHandler.SlideInfoListener {
    public final CreateSlideFragment fragment;

    public SlideInfoCallback(CreateSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public SlideInfoViewModel getViewModel() {
        return new ViewModelProvider(fragment).get(SlideInfoViewModel.class)
                .bindSlide(fragment.viewModel.getSlideModel());
    }

    @Override
    public void refreshSlide() {
        fragment.viewModel.saveEvents.setValue(new Event<>(true));
    }

    @Override
    public void dismiss() {
        fragment.viewModel.postUploadReady(false);
    }
}
