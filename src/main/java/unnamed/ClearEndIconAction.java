/*
 * Clears a text input layout's end icon by removing its click listener, drawable and content
 * description when clear() is called.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconAction extends EndIconHandler {

  public ClearEndIconAction(TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  @Override
  public void clear() {
    textInputLayout.setEndIconOnClickListener(null);
    textInputLayout.setEndIconDrawable(null);
    textInputLayout.setEndIconContentDescription(null);
  }
}
