package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the insight form's description in its view model as it is typed.
 */
public class BodyTextWatcher implements TextWatcher {
    public final CreateInsightFragment fragment;

    public BodyTextWatcher(CreateInsightFragment fragment) {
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
        fragment.getViewModel().getDescription().setValue(s.toString());
    }
}
