/*
 * Shows one discussion question in a vertical pager, with a bottom comment sheet that is created
 * once the question loads. The QuestionDetailViewModel emits navigation, loading, error,
 * unavailable, message, restricted, close-comment and progress events. onCreate observes each of
 * these and toggles views or pushes pager pages in response. Button clicks, the back key and
 * activity results all pass through the view model and, when it exists, the shared CommentBuilder.
 * The loaded question is posted on the EventBus when the screen closes.
 */
package com.evrovan.erudirereader.discussion.discussiondetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityDiscussDetailBinding;
import unnamed.BaseFragment;
import unnamed.BottomSheetMenu;
import unnamed.CreatePostCallbacks;
import unnamed.CreatePostFragment;
import unnamed.DefaultFragmentCallbacks;
import unnamed.DeleteDialogListener;
import unnamed.DiscussionCommentListener;
import unnamed.DiscussionPagerListener;
import unnamed.FinishDiscussionDetailCallback;
import unnamed.FragmentCallbacks;
import unnamed.QuestionDetailBindingBase;
import unnamed.ShareHelper;
import unnamed.PresenterFactory;
import unnamed.QuestionDeleteCallback;
import unnamed.QuestionDetailCallbacks;
import unnamed.QuestionDetailFragment;
import unnamed.QuestionDetailViewModel;
import unnamed.QuestionMenuListener;
import unnamed.ReportDialog;
import unnamed.ScrollToCommentCallback;
import unnamed.SearcherCallbacks;
import unnamed.UserStatusViewModel;
import unnamed.AuthUserImpl;
import androidx.databinding.DataBindingUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.view.ViewCompat;
import unnamed.HostActivity;
import unnamed.DiscussionPostCallback;
import unnamed.CreateQuestionFragment;
import unnamed.DiscussionCallbacks;

public class DiscussionDetailActivity extends BaseActivity implements View.OnClickListener,
        UserStatusViewModel.UserChangeListener {
    public void setCurrentPage(int currentPageIndex) {
    }

    /**
     * Stays null until the first loaded question reaches initCommentBuilder.
     */
    public CommentBuilder commentBuilder;
    public ActivityDiscussDetailBinding binding;
    /**
     * Obtained from ViewModelProvider, so the same instance and its events survive configuration
     * changes.
     */
    public QuestionDetailViewModel viewModel2;
    public PagerUtils pagerUtils;

    public static void start(HostActivity context, QuestionModel bundle, Bundle bundleUser, String shareLink) {
        Intent intent = new Intent(context, DiscussionDetailActivity.class);
        intent.putExtra("QA_EXTRA", bundle);
        if (bundleUser != null) {
            intent.putExtra("bundle_extra", bundleUser);
        }
        if (shareLink != null) {
            intent.putExtra("shareLink", shareLink);
        }

        // requireNonNull throws if no user is signed in. Only the question's author gets a
        // for-result launch with request code 232; other users start it plainly.
        boolean isAskedQuestion = bundle.getUserUid().equals(((AuthUserImpl) Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser())).userInfo.uid);
        if (isAskedQuestion) {
            context.startActivityForResult(intent, 232);
        } else
            context.startActivity(intent);
    }

    /**
     * Saves the page state first, then picks a callbacks object by exact class equality, so a
     * subclass of a listed fragment falls through to DefaultFragmentCallbacks. For
     * PresenterFactory, data must be a SearcherConfig, or the cast throws.
     */
    public final FragmentCallbacks createHelper(Class<? extends BaseFragment> targetClass, Object data) {
        pagerUtils.saveState(targetClass, data);
        if (targetClass.equals(QuestionDetailFragment.class)) {
            return new QuestionDetailCallbacks(this);
        }
        if (targetClass.equals(CreatePostFragment.class)) {
            return new DiscussionPostCallback(this);
        }
        if (targetClass.equals(CreateQuestionFragment.class)) {
            return new DiscussionCallbacks(this);
        }
        if (targetClass.equals(PresenterFactory.class)) {
            SearcherConfig config = (SearcherConfig) data;
            return new SearcherCallbacks(this, config);
        }
        return new DefaultFragmentCallbacks(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model sees every result, whatever the code. The comment composer gets only
        // RESULT_OK results, along with the question's share link.
        getViewModel2().onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && getCommentBuilder() != null && getViewModel2().getQuestion() != null) {
            CommentBuilder commentBuilder = getCommentBuilder();
            // A RESULT_OK before the question and comment sheet load is skipped above.
            String questionLink = getViewModel2().getQuestion().getShareLink();
            commentBuilder.commentController.composer.handleActivityResult(requestCode, resultCode, data, questionLink);
        }
    }

    @Override
    public void onBackPressed() {
        // handleBack chooses the step. onPageSelected sends the view model back to an earlier
        // page, and onCancel simply closes the screen.
        pagerUtils.handleBack(new PagerUtils.PageSwitchCallback() {

            @Override
            public void onPageSelected(Class<? extends BaseFragment> targetFragment, Object data) {

                getViewModel2().navigate(targetFragment, data);
            }

            @Override
            public boolean onBackPressed(BaseFragment currentFragment) {
                // Back closes the activity only from the question page. While the comment sheet is
                // visible, this returns true and the activity stays open.
                if (getViewModel2().getNavigationTarget().equals(QuestionDetailFragment.class)) {
                    if (getCommentBuilder() != null && getCommentBuilder().isSheetVisible()) {
                        return true;
                    }

                    if (getViewModel2().getQuestion() != null) {
                        // The loaded question is posted before finishing so EventBus subscribers
                        // receive its current state.
                        EventBus.getDefault().post(getViewModel2().getQuestion());
                    }
                    finish();
                }
                return false;
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == binding.backButton.getId()) {
            onBackPressed();

        } else if (vId == binding.shareButton.getId()) {
            // Share and menu do nothing until a question has loaded. An empty share link shows a
            // message instead of opening the share sheet.
            if (getViewModel2().getQuestion() == null) {
                return;
            }
            QuestionModel question = getViewModel2().getQuestion();
            if (TextUtils.isEmpty(question.getShareLink())) {
                getViewModel2().postMessage("No link available yet.");
                return;
            }
            ShareHelper.shareLink(this, question.getShareLink());

        } else if (vId == binding.menuButton.getId()) {
            if (getViewModel2().getQuestion() == null) {
                return;
            }
            // The question's author gets the edit and delete menu; anyone else gets the report
            // dialog.
            if (HelperMethodUtil.isCurrentUser(getViewModel2().getQuestion().getUserUid()))
                optionMenuSelected();
            else
                showReportDialog();

        } else if (vId == binding.markedAnswerButton.getId()) {
            CommentModel commentModel = getViewModel2().getMarkedCommentData().getValue();
            if (commentModel == null || getViewModel2().getQuestion() == null) {
                return;
            }
            if (isNetworkAvailable()) {

                CommentBuilder commentBuilder = getCommentBuilder();
                String uid = commentModel.getUid();
                // If the sheet is not fully expanded, a ScrollToCommentCallback is registered and
                // the sheet expands, so scrolling to the marked comment waits until the sheet is
                // open. Otherwise the list is reset to start at position 0 and shows the comment
                // right away.
                if (commentBuilder.sheetBehavior != null && commentBuilder.sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    commentBuilder.sheetBehavior.addBottomSheetCallback(new ScrollToCommentCallback(commentBuilder, uid));
                    commentBuilder.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    commentBuilder.helper.adapter.setStartPosition(0);
                    commentBuilder.helper.showComment(uid);
                }

            } else
                getViewModel2().postMessage(getResources().getString(R.string.network_problem));

        } else if (vId == binding.errorView.findViewById(R.id.retry).getId()) {
            // Retry re-reads the launch intent when no question has loaded yet; otherwise it
            // reloads the known question. Both paths need network.
            if (isNetworkAvailable()) {
                if (getViewModel2().getQuestion() == null)
                    getViewModel2().resolveQuestionIntent(this);
                else
                    getViewModel2().loadQuestion();
            } else
                getViewModel2().postMessage(getResources().getString(R.string.network_problem));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityDiscussDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_discuss_detail);
        viewModel2 = new ViewModelProvider(this).get(QuestionDetailViewModel.class);
        // The error view (30) sits above the progress view (20), so an error covers a spinner if
        // both ever show.
        ViewCompat.setElevation(binding.progressView, 20f);
        binding.errorView.setElevation(30f);
        binding.backButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.menuButton.setOnClickListener(this);
        binding.markedAnswerButton.setOnClickListener(this);
        binding.errorView.findViewById(R.id.retry).setOnClickListener(this);

        pagerUtils = new PagerUtils(new FragmentPagerAdapterUtil(this, binding.pager, null), QuestionDetailFragment.class, new DiscussionPagerListener(this));

        WeakReference<BottomSheetBehavior> baseFragmentWeakReference = new WeakReference<>(BottomSheetBehavior.from(binding.commentSheet.getRoot()));
        // The comment sheet starts hidden with a peek height of 0, so nothing shows until it is
        // opened explicitly.
        baseFragmentWeakReference.get().setState(BottomSheetBehavior.STATE_HIDDEN);
        baseFragmentWeakReference.get().setHideable(true);
        baseFragmentWeakReference.get().setPeekHeight((HelperMethodUtil.dpToPx(0, this)));

        getViewModel2().getRestrictedEvent().observe(this, booleanEvent -> {
            if (booleanEvent.handled) {
                return;
            }
            if (booleanEvent.getContentIfNotHandled()) {
                HelperMethodUtil.showRestrictedDialog(DiscussionDetailActivity.this, new FinishDiscussionDetailCallback(DiscussionDetailActivity.this));
            }
        });

        getViewModel2().getNavigationEvent().observe(this, baseFragmentEvent -> {
            Class<? extends BaseFragment> fragmentClass;
            Object data;
            // A value already marked handled, such as one delivered again to a new observer after
            // recreation, still pushes its page. Reading content directly lets the pager rebuild
            // at the same page.
            if (!baseFragmentEvent.handled) {
                fragmentClass = baseFragmentEvent.getContentIfNotHandled();
            } else {
                fragmentClass = baseFragmentEvent.content;
            }
            data = baseFragmentEvent.extra;
            FragmentCallbacks helper = createHelper(fragmentClass, data);
            int index = pagerUtils.positionOf(fragmentClass);
            pagerUtils.pushPage(helper, index, fragmentClass);
        });

        getViewModel2().getLoadingEvent().observe(this, booleanEvent -> {
            if (booleanEvent == null) {
                return;
            }
            if (booleanEvent.content) {
                // The spinner shows only before the first question arrives, so a reload does not
                // cover content already on screen. Any loading event hides the error view.
                if (getViewModel2().getQuestion() == null) {
                    binding.progressView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.progressView.setVisibility(View.GONE);
            }
            binding.errorView.setVisibility(View.GONE);
        });

        getViewModel2().getErrorEvent().observe(this, booleanEvent -> {
            if (booleanEvent == null) {
                return;
            }
            if (booleanEvent.content) {
                binding.progressView.setVisibility(View.GONE);
                // The full-screen error appears only when no question is loaded; after a load, the
                // existing content stays visible.
                if (getViewModel2().getQuestion() == null) {
                    binding.errorView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.progressView.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.GONE);
            }
        });

        getViewModel2().getUnavailableEvent().observe(this, booleanEvent -> {
            if (booleanEvent == null) {
                return;
            }
            if (booleanEvent.content) {

                // getViewStub returns null once the stub has been inflated. The first unavailable
                // event therefore inflates and wires the view, and later events only show it
                // again.
                if (binding.unavailableStub.getViewStub() != null) {
                    binding.unavailableStub.setOnInflateListener(((viewStub, inflated) -> {
                        ViewCompat.setElevation(inflated, 20f);

                        TextView message = inflated.findViewById(R.id.message);
                        message.setText(HelperMethodUtil.buildUnavailableMessage(DiscussionDetailActivity.this, message));

                        Button gotItBtn = inflated.findViewById(R.id.GotIt);
                        // Got it closes the activity.
                        gotItBtn.setOnClickListener(view -> finish());
                        inflated.setOnClickListener(view -> {
                            // Consume View Click event

                        });
                    }));
                    binding.unavailableStub.getViewStub().inflate();
                } else {
                    binding.unavailableStub.getRoot().setVisibility(View.VISIBLE);
                    ViewCompat.setElevation(binding.unavailableStub.getRoot(), 20f);
                }
                binding.progressView.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.GONE);
            }
        });

        getViewModel2().getMessageEvent().observe(this, stringEvent -> {
            if (stringEvent == null) {
                return;
            }
            if (!stringEvent.handled)
                HelperMethodUtil.showMessage(stringEvent.getContentIfNotHandled(), this);
        });

        getViewModel2().getQuestionData().observe(this, questionModel -> {
            if (questionModel == null) {
                return;
            }
            // Every question update rebinds the layout, but the comment builder is created only on
            // the first one.
            binding.setViewModel(getViewModel2());
            // The question's vote bar and its author's follow button, on the loaded question.
            ((QuestionDetailBindingBase) binding).setPostVoteViewModel(getViewModel2().createMoreMenu(this));
            ((QuestionDetailBindingBase) binding).setUserFollowViewModel(getViewModel2().createOptionsMenu(this));
            HelperMethodUtil.showUndeletableNotice(questionModel, DiscussionDetailActivity.this);
            initCommentBuilder(questionModel);
        });

        getViewModel2().getCloseCommentEvent().observe(this, booleanEvent -> {
            if (booleanEvent == null) {
                return;
            }
            // Only an unhandled true value dismisses the sheet, and only if the builder already
            // exists.
            if (!booleanEvent.handled && booleanEvent.content) {
                if (getCommentBuilder() != null) {
                    getCommentBuilder().dismiss();
                }
            }
        });

        getViewModel2().getProgressEvent().observe(this, booleanEvent -> {
            if (booleanEvent.handled) {
                return;
            }

            if (getCommentBuilder() != null) {
                // true leaves the sheet not expanded; false collapses it.
                if (booleanEvent.getContentIfNotHandled())
                    getCommentBuilder().setSheetExpanded(false);
                else
                    getCommentBuilder().collapseSheet();
            }
        });

        // init runs after every observer is registered. The user listener added next is removed in
        // onDestroy.
        getViewModel2().init(this);
        getViewModel().addUserListener((UserStatusViewModel.UserChangeListener) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts the loaded question on the EventBus on destroy, as the back path does before finishing.
        if (getViewModel2().getQuestion() != null) {
            EventBus.getDefault().post(getViewModel2().getQuestion());
        }
        // Pairs with addUserListener in onCreate, so the view model stops calling onUserUpdated
        // once this activity is destroyed.
        getViewModel().removeUserListener(this);
    }

    private void optionMenuSelected() {
        // Called before the menu opens; the progress event it may raise collapses the comment
        // sheet.
        getViewModel2().setProgress(false);

        QuestionModel question = getViewModel2().getQuestion();
        if (question == null) {
            return;
        }
        List<BottomSheetItemBinder> list = new ArrayList<>(4);
        // Each of the two items gets its localized title only when the current user owns a
        // deletable question; otherwise its title is null.
        list.add(new BottomSheetItemBinder((HelperMethodUtil.isCurrentUser(question.getUserUid())
                && question.isDeletable()) ? getResources().getString(R.string.Edit) : null, R.drawable.ic_edit));
        list.add(new BottomSheetItemBinder((HelperMethodUtil.isCurrentUser(question.getUserUid())
                && question.isDeletable()) ? getResources().getString(R.string.delete) : null, R.drawable.ic_delete_outline));
        // The selected item is later matched by its title text in onMenuItemSelected.
        BottomSheetMenu.show(getSupportFragmentManager(), new QuestionMenuListener(this, question), list);
    }

    private void showReportDialog() {
        ReportDialog.newInstance(getViewModel2().getQuestion()).show(getSupportFragmentManager(), "ReportDialog");
    }

    public CommentBuilder getCommentBuilder() {
        return commentBuilder;
    }

    public QuestionDetailViewModel getViewModel2() {
        return viewModel2;
    }

    public static void startWithString(HostActivity context, String bundle) {
        Intent intent = new Intent(context, DiscussionDetailActivity.class);
        // Passes QA_EXTRA as a String rather than a QuestionModel, so the view model must resolve
        // the question from that value.
        intent.putExtra("QA_EXTRA", bundle);
        context.startActivity(intent);
    }

    public static void startWithAnswers(Context context, String string, String seenAnswersId) {
        Intent intent = new Intent(context, DiscussionDetailActivity.class);
        // ANSWERS_EXTRA carries the given string, and QA_EXTRA carries seenAnswersId.
        intent.putExtra("ANSWERS_EXTRA", string);
        intent.putExtra("QA_EXTRA", seenAnswersId);
        context.startActivity(intent);
    }

    public void initCommentBuilder(QuestionModel questionModel) {
        // Builds the comment sheet only once per activity instance; later question updates reuse
        // the same builder.
        if (commentBuilder == null) {
            String seenAnswersId = getViewModel2().getCommentUidData().getValue();
            CommentBuilder builder = new CommentBuilder(questionModel, binding.commentSheet,
                    new ViewModelProvider(this).get(CommentViewModel.class));
            // Targets the comment uid the view model holds, which may be null, with QuestionModel
            // as the target type.
            builder.setTargetType(seenAnswersId, QuestionModel.class);
            String titleAbstract = questionModel.getTitle();
            builder.commentRequest.title = titleAbstract;
            MyVerticalViewPager pager = binding.pager;
            HelperMethodUtil.shouldUseLegacy();
            // The pager is handed to the builder as its clip view.
            builder.clipView = pager;
            builder.listener = new DiscussionCommentListener(this);
            builder.targetCommentId = "Write your answer";
            builder.attachTo(this);
            commentBuilder = builder;
        }
    }

    public boolean onMenuItemSelected(QuestionModel question, int itemId, BottomSheetItemBinder itemBinder, Context context) {
        // Matches on the visible title text, so the titles here must equal the strings used in
        // optionMenuSelected. Edit calls openProfile on the view model. Delete opens a
        // confirmation dialog whose listener wraps a QuestionDeleteCallback. It returns true
        // whether or not a title matched.
        if (itemBinder.getTitle().equals(getResources().getString(R.string.Edit))) {
            getViewModel2().openProfile();
        } else if (itemBinder.getTitle().equals(getResources().getString(R.string.delete))) {
            QuestionDeleteCallback callback = new QuestionDeleteCallback(this, question);
            HelperMethodUtil.confirmDelete(this, question, new DeleteDialogListener(callback));

        }
        return true;
    }

    @Override
    public void onUserUpdated(UserEntity entity, UserModel data) {
        if (getCommentBuilder() != null)
            getCommentBuilder().helper.adapter.notifyItemRangeChanged(0, getCommentBuilder().helper.adapter.getItemCount(), data);
    }
}
