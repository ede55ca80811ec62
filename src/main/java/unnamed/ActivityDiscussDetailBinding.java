package unnamed;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;

/**
 * DiscussionDetailActivity's host views in activity_discuss_detail (the mapper's QuestionDetailBinding
 * extends this through HomeScreenBinding2): the toolbar buttons, the question pager, the progress and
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
        View sheet = root.findViewById(R.id.commentSheet);
        this.commentSheet = sheet != null ? DataBindingUtil.bind(sheet) : null;
    }

    public void setViewModel(QuestionDetailViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
