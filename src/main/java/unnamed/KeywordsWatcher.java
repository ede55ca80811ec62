package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed summary (the words the book is found by) into the book editor's model.
 */
public class KeywordsWatcher implements TextWatcher {
    public final CreateBookFragment fragment;

    public KeywordsWatcher(CreateBookFragment fragment) {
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
        fragment.getViewModel().getSummary().set(s.toString());
    }
}
