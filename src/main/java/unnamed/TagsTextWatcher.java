/*
 * On every edit of the tags field, copies the field's chip values onto the question held by the
 * fragment's view model.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;

/**
 * Keeps the question form's tags (its chips) on the question as they are typed.
 */
public class TagsTextWatcher implements TextWatcher {
    public final CreateQuestionFragment fragment;

    public TagsTextWatcher(CreateQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        QuestionModel question = fragment.getViewModel().getQuestionLiveData().getValue();
        // Before a question is loaded the edit is not recorded, but the next edit writes the full
        // chip list anyway.
        if (question != null) question.setTags(fragment.binding.tagInput.getChipValues());
    }
}
