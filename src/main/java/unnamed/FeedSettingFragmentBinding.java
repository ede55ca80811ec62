package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FeedSettingFragmentBinding extends ViewDataBinding {
    public final com.google.android.material.switchmaterial.SwitchMaterial achievementSwitch;
    public final com.google.android.material.switchmaterial.SwitchMaterial commentSwitch;
    public final android.widget.ImageView commit;
    public final android.widget.LinearLayout header;
    public final com.google.android.material.switchmaterial.SwitchMaterial librarySwitch;
    public final com.google.android.material.switchmaterial.SwitchMaterial postSwitch;
    public final com.google.android.material.switchmaterial.SwitchMaterial profileUpdateSwitch;
    public final android.widget.LinearLayout root;
    public final android.widget.TextView title;

    public FeedSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.switchmaterial.SwitchMaterial achievementSwitch, com.google.android.material.switchmaterial.SwitchMaterial commentSwitch, android.widget.ImageView commit, android.widget.LinearLayout header, com.google.android.material.switchmaterial.SwitchMaterial librarySwitch, com.google.android.material.switchmaterial.SwitchMaterial postSwitch, com.google.android.material.switchmaterial.SwitchMaterial profileUpdateSwitch, android.widget.LinearLayout root, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.achievementSwitch = achievementSwitch;
        this.commentSwitch = commentSwitch;
        this.commit = commit;
        this.header = header;
        this.librarySwitch = librarySwitch;
        this.postSwitch = postSwitch;
        this.profileUpdateSwitch = profileUpdateSwitch;
        this.root = root;
        this.title = title;
    }
}
