package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows the clear-text end icon of a text input layout.
 */
public class ClearTextIconHelper {
    public TextInputLayout textInputLayout;
}
