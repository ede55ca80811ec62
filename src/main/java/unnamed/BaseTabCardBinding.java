package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabCardBinding extends ViewDataBinding {
    public final MaterialCardView chipTab;
    public final TabLayout tab;

    public BaseTabCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView chipTab, TabLayout tab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipTab = chipTab;
        this.tab = tab;
    }
}
