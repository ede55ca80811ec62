package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

/**
 * Radio button that can tint itself from theme colors when useMaterialThemeColors is set.
 */
public class MaterialRadioButton extends j5 {

  public static final int defaultStyleRes = qe6.Widget_MaterialComponents_CompoundButton_RadioButton;

  /**
   * Order matters because a ColorStateList uses the first matching state set. colors[i] in the
   * tint list pairs with row i.
   */
  public static final int[][] enabledCheckedStates = {
    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
  };

  public boolean useMaterialThemeColors;

  public ColorStateList materialTintList;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(ii6.b(context, attrs, he6.radioButtonStyle, defaultStyleRes), attrs, he6.radioButtonStyle);

    // Uses the view's own context, which the super call may have wrapped, so attributes resolve
    // against the same theme.
    context = getContext();
    TypedArray a =
        ii6.b(
            context,
            attrs,
            re6.MaterialRadioButton,
            he6.radioButtonStyle,
            defaultStyleRes);
    useMaterialThemeColors =
        a.getBoolean(
            re6.MaterialRadioButton_useMaterialThemeColors, false);

    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached, so later theme changes are not picked up.
    if (materialTintList == null) {
      int colorControlActivated = mn5.a(this, he6.colorControlActivated);
      int colorOnSurface = mn5.a(this, he6.colorOnSurface);
      int colorSurface = mn5.a(this, he6.colorSurface);

      int[] colors = new int[enabledCheckedStates.length];
      colors[0] = mn5.a(colorSurface, colorControlActivated, 1f);
      colors[1] = mn5.a(colorSurface, colorOnSurface, 0.54f);
      // Both disabled states use the same 0.38 factor whether checked or not.
      colors[2] = mn5.a(colorSurface, colorOnSurface, 0.38f);
      colors[3] = mn5.a(colorSurface, colorOnSurface, 0.38f);

      materialTintList = new ColorStateList(enabledCheckedStates, colors);
    }
    return materialTintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // A button tint already set by the caller takes precedence over the theme colors.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      // Button tint lists need API 21; below that the call leaves the tint unchanged.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        setButtonTintList(getMaterialThemeColorsTintList());
      }
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        setButtonTintList(null);
      }
    }
  }
}
