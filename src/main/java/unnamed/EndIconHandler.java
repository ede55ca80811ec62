package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Sets up and clears the end icon of a text input layout.
 */
public abstract class EndIconHandler {
    public final TextInputLayout textInputLayout;

    public EndIconHandler(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    /** Takes the end icon and its click action off the layout. */
    public abstract void clear();
}
