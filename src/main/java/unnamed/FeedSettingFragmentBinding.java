/*
 * Abstract base for the binding of the feed settings screen: it only keeps the views its concrete
 * binding finds and passes in, namely five switches, a save button, a header, a settings container
 * and a title. It declares no bound variables, so nothing in this class writes the switches'
 * state.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FeedSettingFragmentBinding extends ViewDataBinding {
    public final com.google.android.material.switchmaterial.SwitchMaterial achievementSwitch;
    public final com.google.android.material.switchmaterial.SwitchMaterial commentUpdateSwitch;
    public final android.widget.ImageView saveButton;
    public final android.widget.LinearLayout header;
    public final com.google.android.material.switchmaterial.SwitchMaterial libraryUpdateSwitch;
    public final com.google.android.material.switchmaterial.SwitchMaterial postSwitch;
    public final com.google.android.material.switchmaterial.SwitchMaterial profileUpdateSwitch;
    public final android.widget.LinearLayout settingsContainer;
    public final android.widget.TextView titleView;

    /**
     * Each argument is stored under the field with the same name, and _localFieldCount goes to
     * ViewDataBinding unchanged. No argument is checked for null, so a layout that lacks one of
     * these views leaves that field null.
     */
    public FeedSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.switchmaterial.SwitchMaterial achievementSwitch, com.google.android.material.switchmaterial.SwitchMaterial commentUpdateSwitch, android.widget.ImageView saveButton, android.widget.LinearLayout header, com.google.android.material.switchmaterial.SwitchMaterial libraryUpdateSwitch, com.google.android.material.switchmaterial.SwitchMaterial postSwitch, com.google.android.material.switchmaterial.SwitchMaterial profileUpdateSwitch, android.widget.LinearLayout settingsContainer, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.achievementSwitch = achievementSwitch;
        this.commentUpdateSwitch = commentUpdateSwitch;
        this.saveButton = saveButton;
        this.header = header;
        this.libraryUpdateSwitch = libraryUpdateSwitch;
        this.postSwitch = postSwitch;
        this.profileUpdateSwitch = profileUpdateSwitch;
        this.settingsContainer = settingsContainer;
        this.titleView = titleView;
    }
}
