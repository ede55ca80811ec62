/*
 * Copies the book title into CreateBookFragment's view model on every edit; only afterTextChanged
 * acts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed title into the book editor's model.
 */
public class TitleWatcher implements TextWatcher {
    public final CreateBookFragment fragment;

    public TitleWatcher(CreateBookFragment fragment) {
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
        // The full current text replaces the stored title each time, so the model holds the latest
        // text.
        fragment.getViewModel().getTitle().set(s.toString());
    }
}
