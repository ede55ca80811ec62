package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps what is typed into the comment box as its draft while the box holds a new comment.
 */
public class MentionWatcher implements TextWatcher {

    public final CommentBoxController controller;

    public MentionWatcher(CommentBoxController controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (controller.viewModel != null && controller.viewModel.isRestoreDraft()) {
            controller.viewModel.setDraft(s.toString());
        }
    }
}
