/*
 * A TextWatcher for one of three forms: the constructor used leaves exactly one of the three
 * fragment fields set and the other two null. After each edit, afterTextChanged copies the whole
 * text into that form's model. It checks the slide fragment first, then the question fragment, and
 * otherwise writes to the insight fragment. The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the insight form's title in its view model as it is typed; in the slide editor, the
 * caption of the page being shown; in the question form, the question's title.
 */
public class TitleTextWatcher implements TextWatcher {
    public final CreateInsightFragment fragment;
    public final CreateSlideFragment slideFragment;
    public final CreateQuestionFragment questionFragment;

    public TitleTextWatcher(CreateInsightFragment fragment) {
        this.fragment = fragment;
        this.slideFragment = null;
        this.questionFragment = null;
    }

    public TitleTextWatcher(CreateSlideFragment slideFragment) {
        this.fragment = null;
        this.slideFragment = slideFragment;
        this.questionFragment = null;
    }

    public TitleTextWatcher(CreateQuestionFragment questionFragment) {
        this.fragment = null;
        this.slideFragment = null;
        this.questionFragment = questionFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Writes to the slide at the pager's current position, so the caption goes to whichever
        // page is on screen while typing; that index must lie within the slide item list.
        if (slideFragment != null) {
            slideFragment.viewModel.getSlideModel().getSlideItems()
                    .get(slideFragment.binding.pager.getCurrentItem()).setCaption(s.toString());
            return;
        }
        if (questionFragment != null) {
            // While the question LiveData holds no value, the typed text is dropped, not stored.
            if (questionFragment.getViewModel().getQuestionLiveData().getValue() != null)
                questionFragment.getViewModel().getQuestionLiveData().getValue().setTitle(s.toString());
            return;
        }
        // Reached only through the insight constructor, the one case where fragment is not null.
        fragment.getViewModel().getTitle().setValue(s.toString());
    }
}
