/*
 * Data-binding holder for a settings layout in which most views are exposed under two field names.
 * The constructor takes the views positionally and assigns each stored view to every field that
 * names it. Both names therefore refer to one object, and state set through one name is seen
 * through the other.
 */
package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SettingsLayoutBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final SwitchMaterial primarySwitch;

  public final ImageView primaryIcon;

  public final CoordinatorLayout coordinatorLayout;

  public final SwitchMaterial secondarySwitch;

  public final ImageView secondaryIcon;

  public final View separatorView;

  public final LinearLayout bottomContainer;

  public final View dividerView;

  public final ConstraintLayout cardLayout;

  public final SwitchMaterial thirdSwitch;

  public final SwitchMaterial fourthSwitch;

  public final ImageView scrollIcon;

  public final LinearLayout footerContainer;

  /** The same views under the ids of read_settings_fragment, the names ReadSettingsFragment uses. */
  public final ConstraintLayout bookmarkLayout;
  public final SwitchMaterial bookmarkTagSwitch;
  public final ImageView commit;
  public final SwitchMaterial disturbSwitch;
  public final ImageView doNotDisturbInfo;
  public final View error;
  public final LinearLayout header;
  public final View loading;
  public final ConstraintLayout settingsLayout;
  public final SwitchMaterial respondTagSwitch;
  public final SwitchMaterial rewardSwitch;
  public final RoundedImageView selectedTagView;
  public final LinearLayout tags;

  /**
   * Parameters are positional, so the caller must pass views in exactly this order. Swapping two
   * of the same type still compiles but binds the wrong view under both of its names.
   */
  public SettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout
    word_enabled_layout, TextView random_ack_block, SwitchMaterial set_blue_tooth_switch, ImageView my_parcel_id, CoordinatorLayout coordinated_layout, TextView its_enno, SwitchMaterial wolf_of_the_spell, ImageView word_enabled_but, View the_white_lose_lose, LinearLayout word_enabled_team, View blue_hair, ConstraintLayout word_enabled_text_lay, TextView any_game, TextView the_awareness, SwitchMaterial lose_enabled_user_but, TextView blue_ray_score, SwitchMaterial some_white, RoundedImageView the_my_flag, HorizontalScrollView word_enabled_scroll, ImageView wolf_of_the_ray, LinearLayout footer_container, TextView the_long_ack, TextView too_big_blue_eye, TextView white_blue_text) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each of these arguments is assigned again in the second block. For example, primarySwitch
    // and bookmarkTagSwitch are one SwitchMaterial, so a listener set through either name replaces
    // one set through the other.
    this.rootLayout = word_enabled_layout;
    this.primarySwitch = set_blue_tooth_switch;
    this.primaryIcon = my_parcel_id;
    this.coordinatorLayout = coordinated_layout;
    this.secondarySwitch = wolf_of_the_spell;
    this.secondaryIcon = word_enabled_but;
    this.separatorView = the_white_lose_lose;
    this.bottomContainer = word_enabled_team;
    this.dividerView = blue_hair;
    this.cardLayout = word_enabled_text_lay;
    this.thirdSwitch = lose_enabled_user_but;
    this.fourthSwitch = some_white;
    this.scrollIcon = wolf_of_the_ray;
    this.footerContainer = footer_container;
    // This block mirrors the first, except that coordinatorLayout and scrollIcon get no second
    // name, and selectedTagView, taken from the_my_flag, exists only here.
    this.bookmarkLayout = word_enabled_layout;
    this.bookmarkTagSwitch = set_blue_tooth_switch;
    this.commit = my_parcel_id;
    this.disturbSwitch = wolf_of_the_spell;
    this.doNotDisturbInfo = word_enabled_but;
    this.error = the_white_lose_lose;
    this.header = word_enabled_team;
    this.loading = blue_hair;
    this.settingsLayout = word_enabled_text_lay;
    this.respondTagSwitch = lose_enabled_user_but;
    this.rewardSwitch = some_white;
    this.selectedTagView = the_my_flag;
    this.tags = footer_container;
  }
}
