/*
 * Shows one comment, or a reply under its parent comment, with a preview card of the content it
 * was made on, and hosts the comment thread below it. The static start method puts the comment and
 * a preview from buildPreviewInfo into the launch intent. The nested view model reads them back
 * and, when no preview came along, loads the content and, for replies, the parent comment from the
 * repository. It publishes a PreviewState and loading, error and unavailable flags as LiveData.
 * onCreate binds the flags to the layout and, once a PreviewState arrives, builds a CommentBuilder
 * for the thread and wires sort options, refresh and messages to it.
 */
package com.evrovan.erudirereader.comment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.comment.utils.CommentContextPreviewInfo;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.ActivityContentRespondListener;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import unnamed.ApplicationHolder;
import unnamed.AppContainer;
import unnamed.BookUtils;
import unnamed.CommentActivityBinding;
import unnamed.CommentClickListener;
import unnamed.CommentRatingHelper;
import unnamed.CommentRepository;
import unnamed.ContentTagParser;
import unnamed.ContextItem;
import unnamed.ContextPreviewListener;
import androidx.databinding.DataBindingUtil;
import unnamed.DateUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.InsightCategories;
import unnamed.MutableLiveData;
import unnamed.RespondNavigator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeUtils;
import androidx.lifecycle.ViewModelProvider;

public class CommentActivity extends BaseActivity {

    /**
     * Obtained through ViewModelProvider, so one instance serves the activity across recreation;
     * the views observe its LiveData through data binding.
     */
    public static class CommentPreviewViewModel extends ApplicationHolder {

        /**
         * Holds what onCreate needs to build the thread: the comment shown on top, the content
         * preview, and uid taken from the second constructor argument.
         */
        public class PreviewState {

            public CommentModel comment;
            public String uid;

            public CommentContextPreviewInfo info;

            public PreviewState(CommentModel comment, CommentModel parent, CommentContextPreviewInfo info) {
                this.comment = comment;
                this.info = info;
                // When fetchComment shows a reply under its parent, the second argument is the
                // reply itself, so uid is the reply's uid; in every other path it is null.
                this.uid = parent != null ? parent.getUid() : null;
            }
        }

        /**
         * Created in initialize, and its non-null value marks that the first fetch has already
         * run.
         */
        public CommentRepository repository;

        /**
         * Set only by publish; onCreate observes it to build the thread.
         */
        public MutableLiveData<PreviewState> previewData = new MutableLiveData<>();
        /**
         * These three flags only drive which layout is shown; the fetch path without a preview
         * resets all three so a retry hides an earlier error.
         */
        public MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
        public MutableLiveData<Boolean> errorData = new MutableLiveData<>();
        public MutableLiveData<Boolean> unavailableData = new MutableLiveData<>();

        public CommentPreviewViewModel(Application application) {
            super(application);
        }


        /**
         * Called from every onCreate; on recreation the early return skips a second fetch and
         * LiveData hands the last PreviewState to the new observer.
         */
        public void initialize(final Intent intent) {
            if (repository != null) return;

            repository = new CommentRepository(Erudire.getInstance());
            fetchComment(intent);
        }

        /**
         * Also the retry handler; reads the same "ANSWERS_EXTRA" and "content" extras that start
         * wrote.
         */
        public void fetchComment(Intent intent) {
            CommentModel comment = intent.getParcelableExtra("ANSWERS_EXTRA");
            CommentContextPreviewInfo info = intent.getParcelableExtra("content");

            // A preview from start is published at once with no repository call, and the comment
            // is shown as the top item.
            if (info != null) {
                publish(comment, null, info);
            } else {

                loadingData.setValue(true);
                errorData.setValue(false);
                unavailableData.setValue(false);

                // Without a preview passed in, load the commented content; replies also need their parent comment.
                repository.fetchAs(comment.getUid(), CommentRatingHelper.getModelClass(comment.getContentSource()))
                        .addOnSuccessListener(data -> {
                            // Missing content or content flagged for deletion shows the
                            // unavailable view rather than the error view, and previewData stays
                            // unset so no thread is built.
                            if (data == null || data.isMark4Deletion()) {
                                loadingData.setValue(false);
                                unavailableData.setValue(true);
                            } else {
                                // For a reply the parent becomes the top item and the reply goes
                                // second, so its uid ends up in PreviewState.uid.
                                if (comment.isSubComment()) {
                                    repository.getCommentById(comment.getReplyToUid())
                                            .addOnSuccessListener(parent -> {
                                                publish(parent, comment, buildPreviewInfo(data, Erudire.getInstance()));
                                            })
                                            .addOnFailureListener(error -> {
                                                // A failed parent load ends in the same error state
                                                // as a failed content load, and retry runs the whole
                                                // chain again.
                                                showError();
                                            });
                                } else {
                                    publish(comment, null, buildPreviewInfo(data, Erudire.getInstance()));
                                }
                            }
                        })
                        .addOnFailureListener(error -> {
                            showError();
                        });
            }
        }

        /**
         * Leaves unavailableData untouched.
         */
        public final void showError() {
            loadingData.setValue(false);
            errorData.setValue(true);
        }

        public LiveData<Boolean> getErrorData() {
            return errorData;
        }

        public LiveData<PreviewState> getPreviewData() {
            return previewData;
        }

        public LiveData<Boolean> getLoadingData() {
            return loadingData;
        }

        public LiveData<Boolean> getUnavailableData() {
            return unavailableData;
        }

        /**
         * Clears the loading flag only after the state is set, for both the intent path and the
         * fetched path.
         */
        public final void publish(CommentModel comment, CommentModel parent, CommentContextPreviewInfo info) {
            previewData.setValue(new PreviewState(comment, parent, info));
            loadingData.setValue(false);
        }
    }

    /**
     * Picks the preview fields by the model's runtime type: title, body text, vote and comment
     * counts, an optional image, a timestamp and whether adult content is blocked. A null model or
     * an unlisted type matches no branch and yields null.
     */
    public static CommentContextPreviewInfo buildPreviewInfo(BaseFirestoreModel model, Context context) {
        CommentContextPreviewInfo info = null;
        // The title is the username followed by " posted"; the image is dropped for abstract
        // images, and posts are never marked blocked. Only posts and questions use
        // getUnixTimestamp directly, while books, chapters and topics convert their publish date
        // with DateUtils.toUnixSeconds.
        if (model instanceof UserPostModel) {
            info = new CommentContextPreviewInfo(
                    model.getUsername() + " " + "posted",
                    ((UserPostModel) model).getBody(),
                    model.getVotesCount(),
                    model.getCommentsCount(),
                            ((UserPostModel) model).isAbstractImage() ? null : ((UserPostModel) model).getImage(),
                    model.getUnixTimestamp(),
                    false
            );

        } else if (model instanceof QuestionModel) {
            // Questions get no image and are never marked blocked.
            info = new CommentContextPreviewInfo(
                    model.getTitle(),
                    ((QuestionModel) model).getDescription(),
                    model.getVotesCount(),
                    model.getCommentsCount(),
                    null,
                    model.getUnixTimestamp(),
                    false
            );

        } else if (model instanceof BooksModel) {

            // Blocking for books is decided by BookUtils.isAdultContentBlocked.
            info = new CommentContextPreviewInfo(
                    model.getTitle(),
                    ((BooksModel) model).getSummary(),
                    model.getVotesCount(),
                    model.getCommentsCount(),
                    ((BooksModel) model).getCoverImage(),
                    DateUtils.toUnixSeconds(((BooksModel) model).getPublishDate()),
                    BookUtils.isAdultContentBlocked(context, (BooksModel) model)
            );

        } else if (model instanceof BooksChaptersModel) {
            // Chapters take their cover and owner from the cached book found by the chapter's
            // context uid, so a cache miss gives no image and never blocks. Because
            // cData.isAdultContent() is already true in the last clause, that clause reduces to
            // the reader's setting being off: an adult book by another user is blocked when the
            // setting is false and shown when it is true.
            BooksEntity cData = AppContainer.getInstance().getBooksCacheManager().getCacheData(model.getContextUid());

            // Hide adult chapters of other users' books unless the reader's setting allows them.
            info = new CommentContextPreviewInfo(
                    model.getTitle(),
                    ((BooksChaptersModel) model).getDescription(),
                    model.getVotesCount(),
                    model.getCommentsCount(),
                    cData != null ? cData.getCoverImage() : null,
                    DateUtils.toUnixSeconds(((BooksChaptersModel) model).getPublishDate()),
                    cData != null && !cData.getUserUid().equals(Erudire.getCurrentUserId()) && cData.isAdultContent() && (!(ThemeUtils.getInstance(context).isAdultContent() == cData.isAdultContent()))
            );


        } else if (model instanceof TopicsModel) {
            // Blocking for topics is decided by InsightCategories.isAdultContentBlocked.
            info = new CommentContextPreviewInfo(
                    model.getTitle(),
                    ((TopicsModel) model).getDescription(),
                    model.getVotesCount(),
                    model.getCommentsCount(),
                    ((TopicsModel) model).getItemImage(),
                    DateUtils.toUnixSeconds(((TopicsModel) model).getPublishDate()),
                    InsightCategories.isAdultContentBlocked(context, ((TopicsModel) model))
            );
        }

        // When no branch matched, null is returned; start then stores a null "content" extra,
        // which makes fetchComment load the content itself.
        if (info != null) {
            info.setCollection(model.getCollection());
            info.setShareLink(model.getShareLink());
        }
        return info;
    }

    /**
     * Stores the caller's simple class name and whether the caller implements
     * ActivityContentRespondListener next to the comment and its preview.
     */
    @SuppressWarnings("ALL")
    public static void start(BaseActivity caller, CommentModel model, BaseFirestoreModel contextModel) {
        Intent intent = new Intent(caller, CommentActivity.class);
        intent.putExtra("ANSWERS_EXTRA", model);
        intent.putExtra("launcher_context", caller.getClass().getSimpleName());
        intent.putExtra("canHandledRespond", caller instanceof ActivityContentRespondListener);
        intent.putExtra("content", buildPreviewInfo(contextModel, caller));
        caller.startActivity(intent);
    }

    /**
     * Null until the first PreviewState arrives, which is why the result, back, and refresh
     * handlers check it first.
     */
    public CommentBuilder commentBuilder;
    public CommentActivityBinding binding;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the launching intent's "shareLink" string extra along with the result.
        if (commentBuilder != null) commentBuilder.commentController.composer.handleActivityResult(requestCode, resultCode, data, getIntent().getStringExtra("shareLink"));
    }

    /**
     * While the builder's sheet is visible, a back press does nothing here. Otherwise the context
     * holder is unregistered from EventBus before finishing, and finish is called directly when no
     * thread was built yet.
     */
    @Override
    public void onBackPressed() {
        if(commentBuilder != null && !commentBuilder.isSheetVisible()) {
            EventBus.getDefault().unregister(commentBuilder.viewModel.getContextHolder());
            finish();
        } else if(commentBuilder == null)
            finish();
    }
    
    @Subscribe
    public void onContentRespond(RespondNavigator navigator) {
        // Lets the navigator handle the respond action against this activity, passing null as the
        // second argument.
        navigator.handleRespond((BaseActivity) this, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.comment_activity);

        // Same instance across recreation, so initialize fetches only the first time.
        CommentPreviewViewModel viewModel = new ViewModelProvider(this).get(CommentPreviewViewModel.class);
        viewModel.initialize(getIntent());

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        
        // Fills the unavailable view's message, and its "GotIt" button closes the screen.
        final TextView msgView = binding.unavailableLayout.findViewById(R.id.message);
        msgView.setText(HelperMethodUtil.buildUnavailableMessage(this, msgView));
        binding.unavailableLayout.findViewById(R.id.GotIt)
                .setOnClickListener(v -> finish());

        // Retry reruns fetchComment with the same intent.
        binding.errorLayout.findViewById(R.id.retry)
                .setOnClickListener(v -> {
                    viewModel.fetchComment(getIntent());
                });

        binding.backButton.setOnClickListener(view -> onBackPressed());

        // Pull-to-refresh only dismisses the builder; the spinner is stopped by the refreshing
        // observer set up below.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            if (commentBuilder != null) commentBuilder.dismiss();
        });

        HelperMethodUtil.applySwipeColors(binding.swipeRefreshLayout);
        // Sort and filter controls stay hidden until a thread exists; only the sort layout is
        // shown again at the end of the observer.
        HelperMethodUtil.setViewsVisibility(
                View.GONE,
                binding.sortOptions.filterLayout,
                binding.sortOptions.sortLayout
        );

        // Runs for each published state, including the one redelivered after recreation, so each
        // run replaces commentBuilder with a new instance.
        viewModel.getPreviewData()
                .observe(this, state -> {

                    CommentModel comment = state.comment;
                    CommentContextPreviewInfo info = state.info;

                    binding.repliesLabel.setText(CommentRatingHelper.getInstance().getRepliesLabel(comment));
                    // The stripped text is stored on the model before the builder receives it.
                    comment.setPrettyComment(ContentTagParser.stripTags(comment.getComment()));

                    // The thread's CommentViewModel is also activity-scoped.
                    commentBuilder = new CommentBuilder<>(
                            comment,
                            binding.commentsContainer,
                            new ViewModelProvider(this).get(CommentViewModel.class)
                    );
                    commentBuilder.setCommentContextTitle(comment.getTitle());
                    commentBuilder.setTransparent(true);
                    commentBuilder.disableRefresh();
                    commentBuilder.hideHeader();
                    commentBuilder.hideToolbar();
                    commentBuilder.setCommentContextTitle(comment.getTitle());
                    commentBuilder.setClickListener(new CommentClickListener(CommentActivity.this, comment));
                    // An avatar is shown only when the comment's metadata has a "review" entry.
                    commentBuilder.setShowAvatar(comment.getMetadata().get("review") != null);
                    commentBuilder.setExtras(comment.getMetadata());
                    commentBuilder.setContextUid(comment.getAnonymousUid());
                    // state.uid is the reply's uid when a reply is shown under its parent, else
                    // null.
                    commentBuilder.setTargetType(state.uid, CommentRatingHelper.getModelClass(comment.getContentSource()));
                    // With no preview info, the thread gets no context card.
                    commentBuilder.setCommentContext(info == null ? null : new ContextItem(R.layout.comment_context_item, new ContextPreviewListener(CommentActivity.this, info)));
                    commentBuilder.attachTo(this);
                    // Set after attachTo on the same holder that onBackPressed unregisters from
                    // EventBus.
                    commentBuilder.viewModel.getContextHolder().comment = comment;
                    commentBuilder.bindSortOptions(binding.sortOptions);

                    commentBuilder.viewModel.getRefreshingLive()
                            .observe(this, states -> {
                                // The spinner stops only when content is not refreshing and the
                                // thread's view model reports no load in progress.
                                if(!states.content) {
                                    if(!commentBuilder.viewModel.isLoading()) {
                                        binding.swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                            });
                    commentBuilder.viewModel.getMessageLive()
                            .observe(this, event -> {
                                // Null events and events already marked handled are not shown.
                                if(event != null) {
                                    if(!event.handled)
                                        HelperMethodUtil.showMessage(event.getContent(), binding.rootLayout);
                                }
                            });
                    binding.sortOptions.sortLayout.setVisibility(View.VISIBLE);
                });
    }

}
