package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the insight form's title in its view model as it is typed.
 */
public class TitleTextWatcher implements TextWatcher {
    public final CreateInsightFragment fragment;

    public TitleTextWatcher(CreateInsightFragment fragment) {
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
        fragment.getViewModel().getTitle().setValue(s.toString());
    }
}
