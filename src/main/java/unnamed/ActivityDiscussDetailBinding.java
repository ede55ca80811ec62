package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;

/**
 * DiscussionDetailActivity's host views in activity_discuss_detail (the mapper's QuestionDetailBinding
 * extends this through QuestionDetailBindingBase): the toolbar buttons, the question pager, the progress and
 * error views, the unavailable-notice stub and the comment sheet, all found by id.
 */
public abstract class ActivityDiscussDetailBinding extends ViewDataBinding {
    public final View backButton;
    public final View shareButton;
    public final View menuButton;
    public final View markedAnswerButton;
    public final MyVerticalViewPager pager;
    public final View progressView;
    public final View errorView;
    public final ViewStubProxy unavailableStub;
    public final BottomSheetCommentBinding commentSheet;
    // The names DiscussionPostCallback uses for the toolbar: its row, the action buttons, the menu,
    // the back icon and the title.
    public final View detailHeader;
    public final View detailActions;
    public final View detailMenu;
    public final ImageView backIcon;
    public final TextView toolbarTitle;
    // The names DiscussionCallbacks (the question's edit page) uses: the more button, the reply
    // (comment) area, the navigation icon and the title.
    public final View moreButton;
    public final View replyLayout;
    public final ImageView navigationIcon;
    public final TextView titleView;

    public QuestionDetailViewModel mViewModel;

    public ActivityDiscussDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = root.findViewById(R.id.backButton);
        this.shareButton = root.findViewById(R.id.shareButton);
        this.menuButton = root.findViewById(R.id.menuButton);
        this.markedAnswerButton = root.findViewById(R.id.markedAnswerButton);
        this.pager = root.findViewById(R.id.pager);
        this.progressView = root.findViewById(R.id.progressView);
        this.errorView = root.findViewById(R.id.errorView);
        ViewStub stub = root.findViewById(R.id.unavailableStub);
        this.unavailableStub = stub != null ? new ViewStubProxy(stub) : null;
        if (this.unavailableStub != null) {
            this.unavailableStub.setContainingBinding(this);
        }
        this.detailHeader = root.findViewById(R.id.detailHeader);
        this.detailActions = root.findViewById(R.id.detailActions);
        this.detailMenu = this.menuButton;
        this.backIcon = root.findViewById(R.id.backButton);
        this.toolbarTitle = root.findViewById(R.id.toolbarTitle);
        View sheet = root.findViewById(R.id.commentSheet);
        this.commentSheet = sheet != null ? DataBindingUtil.bind(sheet) : null;
        this.moreButton = this.menuButton;
        this.replyLayout = sheet;
        this.navigationIcon = this.backIcon;
        this.titleView = this.toolbarTitle;
    }

    /** The screen's "viewModel" is the question binding's questionDetailViewModel. */
    public void setViewModel(QuestionDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        setQuestionDetailViewModel(viewModel);
    }

    public abstract void setQuestionDetailViewModel(QuestionDetailViewModel questionDetailViewModel);
}
