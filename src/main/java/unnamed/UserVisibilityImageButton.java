package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class UserVisibilityImageButton extends ImageButton {
  /**
   * Field initializers run after the superclass constructor, so this captures the visibility
   * applied from the XML attributes.
   */
  public int userSetVisibility = getVisibility();

  public UserVisibilityImageButton(Context context) {
    this(context, null);
  }

  public UserVisibilityImageButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UserVisibilityImageButton(
      Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Sets the {@code visibility}; when {@code fromUser} is true it is also recorded as the value of {@link #getUserSetVisibility()}.
   *
   * @param visibility One of {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
   */
  public final void setVisibilityInternal(int visibility, boolean fromUser) {
    super.setVisibility(visibility);
    if (fromUser) {
      userSetVisibility = visibility;
    }
  }

  /**
   * Returns the visibility most recently recorded as set by the user.
   */
  public final int getUserSetVisibility() {
    return userSetVisibility;
  }

  @Override
  public void setVisibility(int visibility) {
    // Every outside call counts as user-set. Internal callers pass false to change visibility
    // without overwriting the recorded value.
    setVisibilityInternal(visibility, true);
  }
}
