package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the text input layout whose end icon is hidden after an animation.
 */
public class EndIconHolder {
    public TextInputLayout layout;
}
