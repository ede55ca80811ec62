/*
 * Holder that wires a chapter screen's binding to a ReadLibraryViewModel, all inside the
 * constructor. It sets up a comment list, click handlers for author links, the avatar and two
 * chapter actions, and observers on the view model's LiveData that fill the ad, update comments,
 * toggle buttons and start a ChapterTask when chapter content arrives. Each observer is tied to
 * the given lifecycleOwner, so updates stop once that owner is destroyed. hideProgressBar and
 * showProgress switch between the progress view and the content section; unbind drops the view
 * model from the binding.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReadLibraryPresenter extends ParagraphHolder<ContentItem> {
    public ReadLibraryBindingBase binding;
    public ReadLibraryViewModel viewModel;

    public ReadLibraryPresenter(ReadLibraryBindingBase binding, ReadLibraryViewModel viewModel,
                                LifecycleOwner lifecycleOwner, CommentBuilder<?> commentBuilder) {
        super(binding.getRoot());

        this.binding = binding;
        this.viewModel = viewModel;

        // Both the outer binding and the chapterActions binding get the owner, so LiveData used in
        // their layout expressions updates while the owner is active.
        this.binding.setLifecycleOwner(lifecycleOwner);
        this.binding.chapterActions.setLifecycleOwner(lifecycleOwner);

        // Prefetches three rows ahead and, with recycle-on-detach, returns the rows to the pool
        // when the list is detached from the window.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setInitialPrefetchItemCount(3);
        layoutManager.setRecycleChildrenOnDetach(true);

        final SimpleRecyclerAdapter commentAdapter = new SimpleRecyclerAdapter<>((parent, viewType, callback) -> {
            CommentItemBinding commentBinding = (CommentItemBinding) DataBindingUtil.inflate(
                    getHostActivity().getLayoutInflater(), R.layout.comment_layout, parent, false);

            commentBinding.actionsLayout.setVisibility(View.GONE);

            return new CommentViewHolder(commentBinding, commentBuilder);
        });

        commentAdapter.payloadBinder = (holder, position, items, payloads) -> {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.bind((CommentModel) items.get(position));

            commentHolder.binding.cardView.setElevation(AppUtils.dpToPx(getContext(), 1));
            commentHolder.hideActions();
        };
        commentAdapter.lifecycleOwner = lifecycleOwner;
        commentAdapter.items = new ArrayList<>();
        if (commentAdapter.items == null) {
            commentAdapter.items = new ArrayList<>();
        }
        commentAdapter.attachWithFixedSize(layoutManager, this.binding.commentsList, true);

        // With nested scrolling off, the list passes scrolling to its enclosing scroll container
        // instead of scrolling on its own.
        this.binding.commentsList.setNestedScrollingEnabled(false);

        // Each link reads the author value at click time; Objects.requireNonNull throws
        // NullPointerException if no author has been posted yet.
        this.binding.socialLinks.facebookButton.setOnClickListener(v -> AppUtils.openCustomTab(getContext(),
                UserUtils.buildFacebookUri(Objects.requireNonNull(viewModel.getAuthorEvent().getValue()).getFacebookHandle())));

        this.binding.socialLinks.twitterButton.setOnClickListener(v -> AppUtils.openCustomTab(getContext(),
                UserUtils.buildTwitterUri(Objects.requireNonNull(viewModel.getAuthorEvent().getValue()).getTwitterHandle())));

        this.binding.socialLinks.instagramButton.setOnClickListener(v -> AppUtils.openCustomTab(getContext(),
                UserUtils.buildInstagramUri(Objects.requireNonNull(viewModel.getAuthorEvent().getValue()).getInstagramHandle())));

        this.binding.socialLinks.websiteButton.setOnClickListener(v -> AppUtils.openCustomTab(getContext(),
                UserUtils.buildWebsiteUri(Objects.requireNonNull(viewModel.getAuthorEvent().getValue()).getWebsite())));

        this.binding.commentButton.setOnClickListener(v -> viewModel.promptComment());

        this.binding.authorInfo.avatarView.setOnClickListener(v -> Profile.openWithTransition(
                Objects.requireNonNull(viewModel.getAuthorEvent().getValue()).getUserUid(),
                (ImageView) v));

        this.binding.chapterActions.contributorsButton.setOnClickListener(v -> {
            if (Profile.requireLogin(getHostActivity())) return;

            final BooksChaptersModel chapter = viewModel.getCurrentChapter().getValue();

            if (chapter != null) {
                // The chapter's user is listed first, and the owner is added only when the uids
                // differ: user a with owner a gives [a]; user a with owner b gives [a, b].
                final List<String> ids = new ArrayList<>();
                ids.add(chapter.getUserUid());

                if (!chapter.getUserUid().equals(chapter.getOwnerUid())) {
                    ids.add(chapter.getOwnerUid());
                }

                ContributorsDialog.show(getHostActivity().getSupportFragmentManager(),
                        ids, chapter);
            }
        });

        this.binding.chapterActions.actionButton.setOnClickListener(v -> {
            // When the activity is not restricted, this calls the view model's requireLogin; when
            // it is restricted, a fixed message is shown instead.
            if (!getHostActivity().isRestricted()) this.viewModel.requireLogin(getHostActivity());
            else {
                this.viewModel.showMessage("not available at the moment");
            }
        });


        // The ad container root is cast to UnifiedNativeAdView, so the included layout must have
        // one at its root; the placeholder is hidden before the ad is shown.
        this.viewModel.getNativeAd().observe(lifecycleOwner, unifiedNativeAdModel -> {
            HelperMethodUtil.hideView(this.binding.adPlaceholder);
            BindingAdapters.populateNativeAdView(unifiedNativeAdModel.getUnifiedNativeAd(),
                    (UnifiedNativeAdView) this.binding.adContainer.getRoot());
            this.binding.adContainer.getRoot().setVisibility(View.VISIBLE);
        });

        // Handled events are skipped. extra must be a non-null Boolean because it is unboxed:
        // false removes the comment, and true adds it only when the list is empty.
        this.viewModel.getCommentEvent().observe(lifecycleOwner, event -> {
            if (!event.handled) {
                final CommentModel comment = event.getContent();
                final SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) this.binding.commentsList.getAdapter();
                if (adapter != null) {
                    if (!(Boolean) event.extra) adapter.removeItem(comment);
                    else {
                        if (adapter.items.isEmpty()) adapter.addItem(comment);
                    }
                }
            }
        });

        this.viewModel.getComments().observe(lifecycleOwner, commentModel -> {
            // An empty list is ignored, so the comments already shown stay on screen.
            if (!commentModel.isEmpty()) {
                final SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) this.binding.commentsList.getAdapter();
                if (adapter != null) adapter.setItemsAsync(commentModel, null);
            }
        });

        this.viewModel.getChapterChangedEvent().observe(lifecycleOwner, chapterEvent -> {
            // The ad is hidden only when the event has a non-null Ads entry.
            if (chapterEvent.contains("Ads") && chapterEvent.get("Ads") != null) {
                this.binding.adContainer.getRoot().setVisibility(View.GONE);
            }
        });

        // A true value disables both chapter buttons and switches both labels to the disabled text
        // color; false enables them with the sub-text color. Unboxing a null value would throw.
        this.viewModel.getCommentsEnabledState().observe(lifecycleOwner, isDisabled -> {
            this.binding.chapterActions.actionButton.setEnabled(!isDisabled);
            this.binding.chapterActions.contributorsButton.setEnabled(!isDisabled);

            final int resId = isDisabled ? R.attr.disabledTextColor : R.attr.subTextColor;
            final int color = HelperMethodUtil.resolveThemeColor(getContext(), resId);

            this.binding.chapterActions.firstLabel.setTextColor(color);
            this.binding.chapterActions.secondLabel.setTextColor(color);
        });


        this.viewModel.getChapterContent().observe(lifecycleOwner, contentItems -> {
            // The posted items are not used; the task is built from the current chapter, and
            // nothing runs while there is no chapter.
            final BooksChaptersModel chapter = this.viewModel.getCurrentChapterValue();
            if (chapter != null) AppUtils.execute(new ChapterTask(this, chapter));
        });
    }

    public static void hideProgressBar(ReadLibraryPresenter readLibraryPresenter) {
        // The content is shown from a posted runnable, so the progress view hides first and the
        // content section appears on a later pass of the message queue.
        readLibraryPresenter.binding.contentSection.getRoot().post(
                () -> readLibraryPresenter.binding.contentSection.getRoot().setVisibility(View.VISIBLE));
        readLibraryPresenter.binding.progressView.setVisibility(View.GONE);
    }


    public void showProgress() {
        this.binding.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void unbind() {
        // executePendingBindings applies the null view model right away instead of on the next
        // frame.
        binding.setViewModel((ReadLibraryViewModel) null);
        binding.executePendingBindings();
    }

}
