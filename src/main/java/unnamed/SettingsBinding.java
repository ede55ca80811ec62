/*
 * Holds the views of a settings screen for data binding: nine switches, two dividers, the
 * coordinator root, a content layout and a scroll container. Each is assigned once by the
 * constructor and never changes, and the class declares no bindable variables.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsBinding extends ViewDataBinding {
  public final SwitchMaterial notifySwitch;

  public final SwitchMaterial soundSwitch;

  public final SwitchMaterial vibrateSwitch;

  public final SwitchMaterial darkModeSwitch;

  public final CoordinatorLayout rootLayout;

  public final SwitchMaterial syncSwitch;

  public final View dividerTop;

  public final SwitchMaterial autoSaveSwitch;

  public final View dividerBottom;

  public final SwitchMaterial previewSwitch;

  public final SwitchMaterial wifiOnlySwitch;

  public final SwitchMaterial analyticsSwitch;

  public final ConstraintLayout contentLayout;

  public final ScrollView scrollContainer;

  /**
   * The first three arguments go to ViewDataBinding; each switch, divider and layout argument is
   * stored in the field of the same name.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchMaterial notifySwitch, SwitchMaterial soundSwitch, SwitchMaterial vibrateSwitch,
      SwitchMaterial darkModeSwitch, CoordinatorLayout rootLayout, SwitchMaterial syncSwitch,
      View dividerTop, SwitchMaterial autoSaveSwitch, View dividerBottom, LinearLayout borderLayout,
      SwitchMaterial previewSwitch, SwitchMaterial wifiOnlySwitch, SwitchMaterial analyticsSwitch,
      ConstraintLayout contentLayout, ScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notifySwitch = notifySwitch;
    this.soundSwitch = soundSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.darkModeSwitch = darkModeSwitch;
    this.rootLayout = rootLayout;
    this.syncSwitch = syncSwitch;
    this.dividerTop = dividerTop;
    this.autoSaveSwitch = autoSaveSwitch;
    this.dividerBottom = dividerBottom;
    this.previewSwitch = previewSwitch;
    this.wifiOnlySwitch = wifiOnlySwitch;
    this.analyticsSwitch = analyticsSwitch;
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
  }
}
