/*
 * Copies the text of a description field into the owning form's view model after every edit. The
 * constructor used decides which of the two fragment fields is set; the other stays null, and
 * afterTextChanged checks the question form first.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the insight form's description in its view model as it is typed; in the question form,
 * the question's description.
 */
public class BodyTextWatcher implements TextWatcher {
    public final CreateInsightFragment fragment;
    public final CreateQuestionFragment questionFragment;

    public BodyTextWatcher(CreateInsightFragment fragment) {
        this.fragment = fragment;
        this.questionFragment = null;
    }

    public BodyTextWatcher(CreateQuestionFragment questionFragment) {
        this.fragment = null;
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
        if (questionFragment != null) {
            // The question form writes onto the question object its live data already holds,
            // without posting a new value, and drops the edit while no question is loaded.
            if (questionFragment.getViewModel().getQuestionLiveData().getValue() != null)
                questionFragment.getViewModel().getQuestionLiveData().getValue().setDescription(s.toString());
            return;
        }
        // Reached only for the insight form; its description live data is replaced with the full
        // current text on each change.
        fragment.getViewModel().getDescription().setValue(s.toString());
    }
}
