package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the edit-profile form's the bio in its view model as the reader types.
 */
public class ThirdTextInputWatcher implements TextWatcher {
    public final EditProfileScreen screen;

    public ThirdTextInputWatcher(EditProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        screen.getViewModel().bio.set(s.toString());
    }
}
