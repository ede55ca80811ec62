/*
 * Holds the views of the missions page layout, handed in by a data-binding subclass after the
 * binding component, root view and local field count go to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MissionBindingBase extends ViewDataBinding {
    public final AppBarLayout appbar;
    public final CoordinatorLayout rootLayout;
    /**
     * daliyMission and rewardCenter are the page's two floating action buttons; listitemRecycler
     * holds the mission rows, and appbar and rootLayout frame them.
     */
    public final FloatingActionButton daliyMission;
    public final RecyclerView listitemRecycler;
    public final View mission;
    public final FloatingActionButton rewardCenter;

    public MissionBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, CoordinatorLayout rootLayout, FloatingActionButton daliyMission, RecyclerView listitemRecycler, View mission, FloatingActionButton rewardCenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.rootLayout = rootLayout;
        this.daliyMission = daliyMission;
        this.listitemRecycler = listitemRecycler;
        this.mission = mission;
        this.rewardCenter = rewardCenter;
    }
}
