package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;

public abstract class TopicDetailBinding extends ViewDataBinding {
    public final android.widget.TextView contentView;
    public final android.widget.LinearLayout appBarInfoLayout;
    public final android.widget.ImageView audioPlayer;
    public final android.widget.ImageButton mboundView0;
    public final com.google.android.material.bottomnavigation.BottomNavigationView mboundView10;
    public final BottomSheetCommentBinding mboundView11;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView4;
    public final android.widget.ImageView doNotDisturbInfo;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fastScroll;
    public final android.widget.ImageView mboundView7;
    public final com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable immersiveIndicator;
    public final android.widget.ImageView mboundView8;
    public final androidx.recyclerview.widget.RecyclerView recycle;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final UpNextLayoutBinding mboundView9;
    public final UpvotingLayoutBinding pinIcon;
    protected InsightDetailViewModel mViewModel;

    public TopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView contentView, android.widget.LinearLayout appBarInfoLayout, android.widget.ImageView audioPlayer, android.widget.ImageButton mboundView0, com.google.android.material.bottomnavigation.BottomNavigationView mboundView10, BottomSheetCommentBinding mboundView11, androidx.coordinatorlayout.widget.CoordinatorLayout mboundView4, android.widget.ImageView doNotDisturbInfo, com.google.android.material.floatingactionbutton.FloatingActionButton fastScroll, android.widget.ImageView mboundView7, com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable immersiveIndicator, android.widget.ImageView mboundView8, androidx.recyclerview.widget.RecyclerView recycle, androidx.constraintlayout.widget.ConstraintLayout root, UpNextLayoutBinding mboundView9, UpvotingLayoutBinding pinIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.appBarInfoLayout = appBarInfoLayout;
        this.audioPlayer = audioPlayer;
        this.mboundView0 = mboundView0;
        this.mboundView10 = mboundView10;
        this.mboundView11 = mboundView11;
        setContainedBinding(this.mboundView11);
        this.mboundView4 = mboundView4;
        this.doNotDisturbInfo = doNotDisturbInfo;
        this.fastScroll = fastScroll;
        this.mboundView7 = mboundView7;
        this.immersiveIndicator = immersiveIndicator;
        this.mboundView8 = mboundView8;
        this.recycle = recycle;
        this.root = root;
        this.mboundView9 = mboundView9;
        setContainedBinding(this.mboundView9);
        this.pinIcon = pinIcon;
        setContainedBinding(this.pinIcon);
    }

    public abstract void setViewModel(InsightDetailViewModel ViewModel);

    public abstract void setLifecycleOwner(LifecycleOwner lifecycleOwner);
}
