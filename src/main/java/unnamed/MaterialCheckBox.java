/*
 * Checkbox that applies the theme's checkbox style and can tint its button from theme colors. The
 * constructor reads an optional buttonTint and the useMaterialThemeColors flag. onAttachedToWindow
 * applies the theme tint only if no tint was set, and setUseMaterialThemeColors switches between
 * the cached theme tint list and no tint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** A class that represents the material themed checkbox. */
public class MaterialCheckBox extends CompatCheckBox {

  public static final int DEFAULT_STYLE = StyleResources.Widget_MaterialComponents_CompoundButton_CheckBox;
  /**
   * Row order must match the colors array built in getMaterialThemeColorsTintList. A negative
   * attribute means that state must be absent.
   */
  public static final int[][] CHECKBOX_STATES =
      new int[][] {
          // Checked state
          new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
          // Unchecked state
          new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
          // Disabled checked state
          new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
          // Disabled unchecked state
          new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public ColorStateList materialThemeTintList;
  public boolean useMaterialThemeColors;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    super(
        ThemeUtils.wrap(context, attrs, ColorResources.checkboxStyle, DEFAULT_STYLE),
        attrs,
        ColorResources.checkboxStyle);

    // Uses the wrapped context, so attributes resolve against the theme overlay applied in the
    // super call.
    context = getContext();
    TypedArray attributes =
        ThemeUtils.obtainStyledAttributes(
            context,
            attrs,
            MaterialButtonStyleable.MaterialCheckBox,
            ColorResources.checkboxStyle,
            DEFAULT_STYLE);
    if (attributes.hasValue(MaterialButtonStyleable.MaterialCheckBox_buttonTint)) {
      ColorStateList buttonTintList =
          Preconditions.getColorStateList(
              context, attributes, MaterialButtonStyleable.MaterialCheckBox_buttonTint);
      setButtonTintList(buttonTintList);
    }
    useMaterialThemeColors =
        attributes.getBoolean(MaterialButtonStyleable.MaterialCheckBox_useMaterialThemeColors, false);
    attributes.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached, so later theme changes are not picked up. Checked blends surface with
    // the activated color at 1, unchecked blends it with on-surface at 0.54, and both disabled
    // states blend it with on-surface at 0.38.
    if (materialThemeTintList == null) {
      int[][] states = CHECKBOX_STATES;
      int[] colors = new int[states.length];

      int colorPrimary = Preconditions.resolveColor(this, ColorResources.colorControlActivated);
      int colorSurface = Preconditions.resolveColor(this, ColorResources.colorSurface);
      int colorOnSurface = Preconditions.resolveColor(this, ColorResources.colorOnSurface);

      // Checked state
      colors[0] = Preconditions.layerColors(colorSurface, colorPrimary, 1f);
      // Unchecked state
      colors[1] = Preconditions.layerColors(colorSurface, colorOnSurface, 0.54f);
      // Disabled checked state
      colors[2] = Preconditions.layerColors(colorSurface, colorOnSurface, 0.38f);
      // Disabled unchecked state
      colors[3] = Preconditions.layerColors(colorSurface, colorOnSurface, 0.38f);

      materialThemeTintList = new ColorStateList(states, colors);
    }
    return materialThemeTintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // An explicit buttonTint from XML takes precedence, because the theme list is applied only
    // while no tint is set.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Sets whether to use the theme's colors for the checkbox button tint.
   *
   * <p>This can also be set through the XML attribute useMaterialThemeColors.
   *
   * @param useThemeColors Whether to use themed values on Checkbox colors
   */
  public void setUseMaterialThemeColors(boolean useThemeColors) {
    useMaterialThemeColors = useThemeColors;

    if (useThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      // Clearing removes any tint, including one set from XML.
      setButtonTintList(null);
    }
  }
}
