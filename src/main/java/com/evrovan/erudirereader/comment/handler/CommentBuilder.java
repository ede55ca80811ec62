/*
 * Builds and wires a comment list that sits in a bottom sheet over a page. The constructor derives
 * a shared query (uid and content source) from the given model, and the fluent setters adjust that
 * query and the views. attachTo must run after the setters that change the query, since it reads
 * the query's flags, creates the CommentMaker, installs the sheet behavior, scroll listener,
 * adapter and view-model observers, and then calls viewModel.init with the query. After that,
 * view-model events drive the sheet state, the add button, the comment box and the comment counts,
 * while bindContext, sendResponse and showMessage let the host retarget or open the sheet.
 */
package com.evrovan.erudirereader.comment.handler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import unnamed.AdapterListener;
import unnamed.AppLog;
import unnamed.BookListBinding;
import unnamed.BottomSheetCallbackBase;
import unnamed.CommentAdapterController;
import unnamed.CommentBoxController;
import unnamed.CommentEditedCallback;
import unnamed.CommentMaker;
import unnamed.CommentPostedCallback;
import unnamed.CommentRatingHelper;
import unnamed.CommentReplyCallback;
import unnamed.CommentScrollListener;
import unnamed.CommentViewHolder;
import unnamed.ContentQuery;
import unnamed.CommentEvents;
import unnamed.EditCommentTask;
import unnamed.EmptyStateBinding;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LoadState;
import unnamed.PaginatedModelAdapter;
import unnamed.PostCommentTask;
import unnamed.Preconditions;
import unnamed.ReplyCommentTask;
import unnamed.ResponseSentCallback;
import unnamed.SheetSlideCallback;
import unnamed.SortSelectionListener;
import unnamed.SubCommentPostedCallback;
import unnamed.SubCommentReplyCallback;
import unnamed.ValueCache;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.CommentAction;
import unnamed.CommentChange;
import unnamed.CommentClickListener;
import unnamed.ContextItem;

/**
 * M is the content model the comments belong to; when it is a CommentModel, the query is built
 * from that comment's context uid and content source, not from the comment itself.
 */
public class CommentBuilder<M extends BaseFirestoreModel> {
        public BookListBinding binding;
        public CommentViewModel viewModel;
        /**
         * Created once in the constructor and shared with the adapter controller and the view
         * model; setters and bindContext change its fields in place, so every holder sees the same
         * state.
         */
        public ContentQuery<M> commentRequest;
        public CommentAdapterController helper;
        /**
         * Passed as the key to isHandled and getContentIfNotHandled on the refresh, remove and
         * hide events, so each of those events is acted on once for this builder.
         */
        public String tag = CommentBuilder.class.getSimpleName();
        /**
         * Stays null unless attachTo runs with hasError false; the sheet methods check for null,
         * and isSheetVisible then leaves the back press to the comment box alone.
         */
        public BottomSheetBehavior<View> sheetBehavior;
        public CommentMaker commentController;
        public BottomSheetCallbackBase listener;
        public RecyclerView.OnScrollListener scrollListener;
        /**
         * Set by setTopMargin; onSheetSlide adds it to the root's top to find the bottom edge of
         * the clip rectangle.
         */
        public int offset;
        /**
         * View whose drawing is clipped to the area above the sheet while it slides; with no
         * clipView, sliding clips nothing.
         */
        public View clipView;
        /**
         * Created on the first slide and reused on every later slide.
         */
        public Rect clipRect;
        /**
         * Handed to the composer inside attachTo, so it must be set before attachTo runs.
         */
        public String targetCommentId;
        public CommentClickListener clickListener;
        /** The page's side panels: they stay closed while the sheet is open. */
        public com.discord.panels.OverlappingPanelsLayout panelsLayout;
        /** The comment box's hint (set before setHost). */
        public String hint;
        /** Comments written in this sheet carry a star rating (reviews). */
        public boolean ratingEnabled;
        /** The content the comments are about (the comment request: its title and extras). */
        public ContentQuery<M> target;
        /** Hears the content's comment count after a comment is added or hidden. */
        public CommentEvents.CountListener commentActionListener;
        /** The query under the name the reader fills (its title and extras): the same object as commentRequest. */
        public ContentQuery<M> commentContext;
        /** The comment box's hint, applied by attachTo. */
        public String hintText;
        /** The lifecycle owner passed to attachTo. */
        private LifecycleOwner lifecycleOwner;

        /**
         * Throws if the derived uid or content source is null. Example: for a CommentModel whose
         * context uid is the book's uid, the sheet lists that book's comments; for any other
         * model, its own uid and collection are used. The add button starts invisible and only
         * showHintIfNeeded brings it back.
         */
        public CommentBuilder(M contextData, BookListBinding binding, CommentViewModel viewModel) {
            String uid = contextData instanceof CommentModel ? contextData.getContextUid() : contextData.getUid();
            String contentSource = contextData instanceof CommentModel ? ((CommentModel) contextData).getContentSource() : contextData.getCollection();
            Preconditions.checkNotNull(uid, "contextUid must not be null");
            Preconditions.checkNotNull(contentSource, "contentSource must not be null");
            Preconditions.checkNotNull(binding, "binding must not be null");
            Preconditions.checkNotNull(viewModel, "viewModel must not be null");
            this.binding = binding;
            this.viewModel = viewModel;
            commentRequest = new ContentQuery<>(uid, contentSource);
            commentContext = commentRequest;
            helper = new CommentAdapterController(viewModel);
            // Paging is on only for the "DiscussionQA" source; the highlight observer reapplies
            // the same rule.
            commentRequest.setPaging(contentSource.equals("DiscussionQA"));
            commentRequest.anonymousUid = uid;
            binding.addButton.setVisibility(View.INVISIBLE);
            // When requireLogin returns true, the tap only runs the login check and starts no
            // loading.
            binding.addButton.setOnClickListener(v -> {
                if (!Profile.requireLogin(getActivity())) {
                    viewModel.showLoading();
                }
            });

            Preconditions.checkNotNull(binding, "binding must not be null");
            Preconditions.checkNotNull(contextData, "contextData must not be null");
            Preconditions.checkNotNull(viewModel, "viewModel must not be null");
            commentRequest.setModel(contextData);
            // target, commentContext and commentRequest are one object, so a change made through
            // any of them shows in all three.
            target = commentRequest;
        }

        /** True when the back press was consumed by the sheet or the comment box. */
        public boolean onBackPressed() {
            // isSheetVisible may hide the sheet as a side effect, so calling this consumes the
            // press as well as reporting it.
            return isSheetVisible();
        }

        /** The same request as showMessage (the reader's open-comment event: its content and extra). */
        public void openComment(String commentUid, String extra) {
            showMessage(commentUid, extra);
        }

        /** Opens the sheet fully. */
        public void expandSheet() {
            if (sheetBehavior != null) sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        /**
         * Undoes the clip set by onSheetSlide and gives the list back the window background that
         * the clip had replaced with transparency.
         */
        public final void resetClipBounds() {
            if (clipView != null) {
                clipView.setClipBounds(null);
                binding.bookList.setBackgroundColor(HelperMethodUtil.resolveThemeColor(getContext(), R.attr.windowBackground));
            }
        }

        public void showHintIfNeeded() {
            // reverseOrder is the flag setCommentsClosed sets, so the button never returns once
            // comments are closed; it also stays hidden while the comment box is visible or
            // cacheEnabled is false.
            if (!commentRequest.reverseOrder && !commentController.getInputState().isVisible() && !binding.addButton.isShown() && commentRequest.cacheEnabled) {
                binding.addButton.show();
            }
        }

        public final BaseActivity getActivity() {
            // The cast throws ClassCastException if the host activity is not a BaseActivity.
            return ((BaseActivity) HelperMethodUtil.findHostActivity(binding));
        }

        public void dismiss() {
            // The comments are refreshed before the sheet is hidden.
            helper.viewModel.refreshComments(false, false, true);
            collapseSheet();
        }

        /**
         * Never moves a sheet that is already expanded. Traced cases: hidden with false becomes
         * collapsed, hidden or collapsed with true becomes expanded, and collapsed with false
         * stays as it is. The refresh runs first unless hideLoading is set, and the side panels
         * are closed even when no sheet exists.
         */
        public void setSheetExpanded(boolean isExpanded) {
            if (!commentRequest.hideLoading)
                viewModel.refreshComments(false, true, true);
            if (panelsLayout != null) panelsLayout.closePanels();
            if (sheetBehavior != null && sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                // A false request is skipped when the sheet is already collapsed, so the state is
                // never set to the state it already has.
                if (isExpanded || sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetBehavior.setState(isExpanded ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        }

        public CommentBuilder<M> setCommentContextTitle(String title) {
            commentRequest.title = title;
            return this;
        }

        /** The comment box under the list is not shown. */
        public CommentBuilder<M> hideToolbar() {
            binding.toolbarBinding.getRoot().setVisibility(View.GONE);
            return this;
        }

        public CommentBuilder<M> hideHeader() {
            // Because this sets the header to GONE, attachTo skips bindSortOptions when hideHeader
            // was called before it.
            binding.emptyStateBinding.getRoot().setVisibility(View.GONE);
            return this;
        }

        public void collapseSheet() {
            // HIDDEN rather than COLLAPSED; this works because attachTo makes the sheet hideable.
            if (sheetBehavior != null)
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        public final Context getContext() {
            return binding.getRoot().getContext();
        }

        /**
         * A sheet that is expanded or collapsed first offers the back press to the comment box; if
         * the box does not take it, the sheet is hidden and the press still counts as consumed. A
         * hidden, dragging or settling sheet returns false. commentController must already exist,
         * which needs attachTo.
         */
        public boolean isSheetVisible() {
            if (sheetBehavior != null) {
                boolean isExpanded = sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
                if (isExpanded && commentController.handleBack()) {
                    return true;
                } else if (isExpanded) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return true;
                }
                return false;
            } else {
                return commentController.handleBack();
            }
        }

        public void bindSortOptions(EmptyStateBinding commentBinding) {
            if (commentRequest.hasError) {
                // With setTransparent(true) the header loses its background so the page shows
                // through.
                commentBinding.headerView.setBackgroundColor(0);
            }
            // An empty listener makes the header clickable, so taps on it are consumed instead of
            // reaching the views underneath.
            commentBinding.headerView.setOnClickListener(v -> {
                // do nothing
            });

            // Uses the owner from attachTo when present and the activity otherwise; the observed
            // integer indexes R.array.CommentSort, so it must stay within that array's length.
            viewModel.getSortOptionLive().observe(lifecycleOwner != null ? lifecycleOwner : getActivity(), integer -> {
                commentBinding.sortButton.setText(getContext().getResources().getTextArray(R.array.CommentSort)[integer]);
            });

            commentBinding.sortButton.setOnClickListener(v -> {
                // While a submission is in progress the picker is refused and a message is posted
                // instead.
                if (!viewModel.isSubmitting()) {
                    SelectorBottomSheet.showSelector(getActivity().getSupportFragmentManager(), new ArrayList(Arrays.asList(getContext().getResources().getStringArray(R.array.CommentSort))), "Sort By", new SortSelectionListener(this));
                } else {
                    viewModel.postMessage("Not available at the moment");
                }
            });
        }

        public CommentBuilder<M> disableRefresh() {
            commentRequest.subscribed = false;
            return this;
        }

        /**
         * Passing false only clears the flag: it does not show the button again, so
         * showHintIfNeeded has to run later for that.
         */
        public CommentBuilder<M> setCommentsClosed(boolean isCommentsClosed) {
            if (isCommentsClosed) binding.addButton.hide();
            commentRequest.reverseOrder = isCommentsClosed;
            return this;
        }

        public CommentBuilder<M> setShowAvatar(boolean showAvatar) {
            commentRequest.finished = showAvatar;
            return this;
        }

        /**
         * Clips clipView from its top down to the root's top plus offset, across the root's width.
         * Example: root at left 0, right 1080, top 400, offset 50, and clipView top 0 give the
         * rectangle (0, 0, 1080, 450). When all four values are 0, as before layout, the clip is
         * removed instead. Nothing is clipped while the sheet is hidden, but listener.onCleared
         * runs on every slide.
         */
        public final void onSheetSlide(float slideOffset) {
            String message = "Offset" + slideOffset;
            AppLog.log();
            if (clipView != null && (sheetBehavior == null || sheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN)) {
                clipRect = clipRect == null ? new Rect() : clipRect;
                int top = clipView.getTop();
                int left = binding.getRoot().getLeft();
                int right = binding.getRoot().getRight();
                int bottom = binding.getRoot().getTop() + offset;
                if (top == 0 && left == 0 && right == 0 && bottom == 0) {
                    resetClipBounds();
                } else {
                    clipRect.set(left, top, right, bottom);
                    clipView.setClipBounds(clipRect);
                    // A transparent list background while clipped lets the clipped view show
                    // behind the sheet; resetClipBounds restores the background.
                    binding.bookList.setBackgroundColor(0);
                }
            }

            if (listener != null) {
                listener.onCleared();
            }
        }

        public void refreshComments() {
            // A new load is not started while one is running or after comments are closed.
            if (!viewModel.isLoading() && !commentRequest.reverseOrder)
                viewModel.showLoading();
        }

        /**
         * Static so that callbacks holding a builder can report a posted comment. The model's
         * count goes up by one (4 becomes 5), and both count listeners get the new value; the
         * second gets it cast to int. commentRequest.model must not be null by the time of the
         * check.
         */
        public static void notifyCommentAdded(CommentBuilder builder, CommentModel comment) {
            if (builder.listener != null) {
                builder.listener.onCommentRemoved(comment);
            }
            BaseFirestoreModel model = builder.commentRequest.model;
            if (model != null) {
                model.setCommentsCount(model.getCommentsCount() + 1);
            }

            BaseFirestoreModel contextData = builder.commentRequest.model;
            Preconditions.checkNotNull(contextData, "contextData must not be null here");
            if (builder.listener != null)
                builder.listener.onIdRemoved(contextData.getCommentsCount());
            if (builder.commentActionListener != null)
                builder.commentActionListener.onCountChanged((int) contextData.getCommentsCount());
        }

        /**
         * Shows the sheet expanded with the respond data in the composer, then waits 200 ms before
         * opening the composer with a PostCommentTask. The open is skipped if the controller is
         * busy or the view model is loading at that moment.
         */
        public void sendResponse(RespondData respondData) {
            setSheetExpanded(true);
            binding.addButton.hide();
            commentController.composer.showRespondData(respondData);
            // new Handler() binds to the calling thread's Looper, so this method must be called on
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(() -> {
                if (!commentController.isBusy() && !viewModel.isLoading()) {
                    CommentMaker controller = commentController;
                    ResponseSentCallback callback = new ResponseSentCallback(this);
                    controller.composer.open(new PostCommentTask(controller, callback));
                }
            }, 200);
        }

        /**
         * The message is stored before the sheet opens; setSheetExpanded(false) brings a hidden
         * sheet up in the collapsed state and leaves an expanded one as it is.
         */
        public void showMessage(String field, String message) {
            viewModel.setMessage(message, field);
            setSheetExpanded(false);
        }

        /**
         * Repoints the existing query at new content instead of building a new one. It returns
         * early only when the uid matches and hideLoading is set; otherwise it swaps the model and
         * title, reloads the composer and refreshes. With canExpand it then shows the sheet
         * collapsed. The query's contextUid must not be null because equals is called on it.
         */
        public void bindContext(M data, String heading, boolean canExpand) {
            if (commentRequest.contextUid.equals(data.getUid()) && commentRequest.hideLoading)
                return;
            commentRequest.setModel(data);
            commentRequest.title = heading;
            commentController.reload();
            viewModel.refreshComments(false, false, true);
            if (canExpand)
                setSheetExpanded(false);
        }

        public CommentBuilder<M> setClickListener(CommentClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * The item shown above the comments for the content they belong to; null shows none.
         */
        public CommentBuilder<M> setCommentContext(ContextItem header) {
            commentRequest.header = header;
            return this;
        }

        public CommentBuilder<M> setExtras(Map<String, Object> mapEntries) {
            commentRequest.extras = mapEntries;
            return this;
        }

        public CommentBuilder<M> setTargetType(String answerId, Class qaModel) {
            // A null answerId leaves the query unchanged, including its model class.
            if (answerId == null) return this;
            // A non-empty nextPageKey makes attachTo show the sheet collapsed right after
            // viewModel.init.
            commentRequest.nextPageKey = answerId;
            commentRequest.setModelClass(qaModel);
            return this;
        }

        public CommentBuilder<M> setTransparent(boolean transparent) {
            commentRequest.hasError = transparent;
            return this;
        }

        public CommentBuilder<M> putExtra(String field, Object value) {
            // Writes into the map the query returns, so it adds to the extras given by setExtras
            // rather than replacing them.
            commentRequest.getExtras().put(field, value);
            return this;
        }

        public CommentBuilder<M> setContextUid(String contextUid) {
            commentRequest.anonymousUid = contextUid;
            return this;
        }

        /** The content the comments are about, and its model class. */
        public CommentBuilder<M> setSource(BaseFirestoreModel source, Class<? extends BaseFirestoreModel> modelClass) {
            commentRequest.setModel(source);
            commentRequest.setModelClass(modelClass);
            return this;
        }

        public CommentBuilder<M> enableRating(boolean enabled) {
            ratingEnabled = enabled;
            return this;
        }

        /** The page the sheet sits on: the sheet attaches to the page's view and gets its hint. */
        public CommentBuilder<M> setHost(unnamed.BaseFragment host) {
            attachTo(host.getViewLifecycleOwner());
            if (hint != null) binding.toolbarBinding.commentInput.setHint(hint);
            return this;
        }

        /** The comment box is emptied. */
        public void resetInput() {
            binding.toolbarBinding.commentInput.setText(null);
        }

        public CommentBuilder<M> setTopMargin(int topMargin) {
            // Besides moving the empty layout down, the margin becomes the offset that
            // onSheetSlide uses for clipping.
            this.offset = topMargin;
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.emptyLayout.getLayoutParams();
            layoutParams.topMargin = topMargin;
            binding.emptyLayout.setLayoutParams(layoutParams);
            return this;
        }

        /**
         * Order matters: the controller and composer come first, then the sheet, listeners and
         * observers, and only then the adapter setup and viewModel.init with the finished query.
         * Calls that use commentController (isSheetVisible, showHintIfNeeded, bindContext,
         * sendResponse) need this method to have run.
         */
        public CommentBuilder attachTo(LifecycleOwner owner) {
            lifecycleOwner = owner;
            commentController = new CommentMaker(binding.toolbarBinding, this, owner);
            if (hintText != null) binding.toolbarBinding.commentInput.setHint(hintText);
            if (!commentRequest.showHeader) hideHeader();
            commentController.composer.setTargetCommentId(targetCommentId);
            // The composer reports to the adapter controller's adapterHelper, linking the box to
            // the list.
            AdapterListener adapterListener = helper.adapterHelper;
            CommentBoxController composer = commentController.composer;
            composer.adapterListener = adapterListener;
            // A query with a content source but no contextUid is treated as closed for comments.
            if (commentRequest.contentSource != null && commentRequest.contextUid == null) {
                setCommentsClosed(true);
            }

            // setTransparent(true) leaves the page without a sheet behavior, so every sheet method
            // here becomes a no-op.
            if (!commentRequest.hasError) {
                sheetBehavior = BottomSheetBehavior.from(binding.getRoot());
                sheetBehavior.setHideable(true);
                // -1 equals BottomSheetBehavior.PEEK_HEIGHT_AUTO, which lets the behavior choose
                // the collapsed height.
                sheetBehavior.setPeekHeight(-1);
                sheetBehavior.addBottomSheetCallback(new SheetSlideCallback(this));
                // A view model that reports zero comments starts the sheet hidden; otherwise it
                // starts collapsed.
                sheetBehavior.setState(viewModel.getCommentCount() == 0 ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_COLLAPSED);
                resetClipBounds();
            }

            // The comment box starts hidden; the reply, attach and loading events open it later.
            commentController.composer.viewModel.setBoxVisible(false, true);

            binding.bookList.setBackgroundColor(HelperMethodUtil.resolveThemeColor(getActivity(), R.attr.cardBackground));

            // A scrollListener set beforehand replaces the default CommentScrollListener instead
            // of being added alongside it.
            if (scrollListener != null) {
                binding.bookList.addOnScrollListener(scrollListener);
            } else {
                binding.bookList.addOnScrollListener(new CommentScrollListener(this));
            }

            if (binding.emptyStateBinding.getRoot().getVisibility() != View.GONE)
                bindSortOptions(binding.emptyStateBinding);

            // The add button and the comment box are never shown together: the box opening hides
            // the button, and the box closing may bring it back.
            commentController.getInputState().getVisibilityEvents().observe(owner, booleanEvent -> {
                if (booleanEvent.content) binding.addButton.hide();
                else showHintIfNeeded();
            });

            viewModel.getFailedLive().observe(owner, booleanEvent -> {
                if (!booleanEvent.handled && !booleanEvent.getContent()) {
                    showHintIfNeeded();
                }
            });

            // Non-empty content puts the header into response mode with sorting disabled, and
            // empty content restores the comments title. Each event triggers a refresh once,
            // because it is marked handled first.
            viewModel.getToastEvents().observe(owner, resourceEvent -> {
                if (!TextUtils.isEmpty(resourceEvent.content)) {
                    binding.emptyStateBinding.sortButton.setEnabled(false);
                    binding.emptyStateBinding.titleText.setText("COMMENT RESPONSE");

                } else {
                    binding.emptyStateBinding.sortButton.setEnabled(true);
                    binding.emptyStateBinding.titleText.setText(getContext().getResources().getString(R.string.comments));
                }
                if (!resourceEvent.handled) {
                    resourceEvent.handled = true;
                    viewModel.refreshComments(false, false, true);
                }
            });

            viewModel.getRefreshingLive().observe(owner, booleanEvent -> {
                if (!booleanEvent.isHandled(tag) && booleanEvent.getContentIfNotHandled(tag)) {
                    commentController.reload();
                }
            });

            viewModel.getRemoveEvents().observe(owner, removeEvent -> {
                if (!removeEvent.isHandled(tag) && removeEvent.getContentIfNotHandled(tag) != null) {
                    showHintIfNeeded();
                    commentController.reload();
                }
            });

            // When the context is a comment, the new text becomes a reply to it; otherwise the
            // composer opens with a PostCommentTask for a top-level comment.
            viewModel.getLoadingEvents().observe(owner, commentEvent -> {
                if (commentEvent != null) {
                    BaseFirestoreModel contextData = commentRequest.model;
                    if (contextData instanceof CommentModel) {
                        CommentMaker controller = commentController;
                        CommentModel contextComment = (CommentModel) contextData;
                        Preconditions.checkNotNull(contextComment, "context data must not be null here");
                        controller.replyTo(contextComment, new SubCommentPostedCallback(this));
                    } else {
                        CommentMaker controller = commentController;
                        CommentPostedCallback callback = new CommentPostedCallback(this);
                        controller.composer.open(new PostCommentTask(controller, callback));
                    }
                }
            });

            // Turns the box into an editor for the chosen comment: it shows the comment's
            // responds, opens the box without restoring the draft, fills in the text and focuses
            // it. The box's listener becomes the EditCommentTask.
            viewModel.getReplyEvents().observe(owner, replyEvent -> {
                if (replyEvent != null) {
                    CommentAction reply = replyEvent.content;
                    if (reply == null) {
                        return;
                    }
                    binding.addButton.hide();
                    CommentModel repliedComment = reply.comment;
                    setSheetExpanded(true);
                    CommentMaker controller = commentController;
                    CommentEditedCallback callback = new CommentEditedCallback(this, reply);
                    controller.composer.showItems(repliedComment.getResponds());
                    CommentBoxController replyComposer = controller.composer;
                    CharSequence prettyComment = repliedComment.getPrettyComment();
                    EditCommentTask task = new EditCommentTask(controller, callback, repliedComment);
                    replyComposer.viewModel.setBoxVisible(true, true);
                    replyComposer.viewModel.setRestoreDraft(false);
                    // falls back to the saved draft when the comment has no text
                    replyComposer.binding.commentInput.setText(TextUtils.isEmpty(prettyComment) && !TextUtils.isEmpty(replyComposer.viewModel.getDraft()) ? replyComposer.viewModel.getDraft()
                            : prettyComment);
                    replyComposer.binding.commentInput.requestFocus();
                    replyComposer.listener = task;
                }
            });

            // A sub-comment is answered through openReply with a ReplyCommentTask that also
            // carries its parent, and the selected comment is marked selected first. A top-level
            // comment goes through replyTo. The parent must not be null for a sub-comment.
            viewModel.getAttachEvents().observe(owner, attachEvent -> {
                if (attachEvent != null) {
                    binding.addButton.hide();
                    CommentChange attach = attachEvent.content;
                    CommentModel data = attach.comment;
                    if (data.isSubComment()) {
                        CommentModel parentComment = attach.parent;
                        Preconditions.checkNotNull(parentComment, "Parent comment cannot be null");
                        CommentMaker controller = commentController;
                        SubCommentReplyCallback callback = new SubCommentReplyCallback(this, attach);
                        if (controller.builder.viewModel.getSelectedComment().getValue() != null) {
                            controller.builder.viewModel.getSelectedComment().getValue().setSelected(true);
                        }
                        controller.composer.openReply(data, new ReplyCommentTask(controller, parentComment, data, callback));
                        return;
                    }
                    commentController.replyTo(data, new CommentReplyCallback(this, attach));
                }
            });

            // Mirror of notifyCommentAdded: the count drops by one (5 becomes 4) and both count
            // listeners get the new value. The model must not be null when the check runs.
            viewModel.getHideEvents().observe(owner, hideEvent -> {
                if (!hideEvent.isHandled(tag)) {
                    commentController.reload();
                    CommentModel hiddenData = hideEvent.getContentIfNotHandled(tag).comment;
                    if (listener != null) {
                        listener.onFinished();
                        listener.onCommentSelected(hiddenData);
                    }
                    if (commentRequest.model != null) {
                        commentRequest.model.setCommentsCount(commentRequest.model.getCommentsCount() - 1);
                    }
                    BaseFirestoreModel contextData = commentRequest.model;
                    Preconditions.checkNotNull(contextData, "contextData must not be null here");
                    if (listener != null)
                        listener.onIdChanged(contextData.getCommentsCount());
                    if (commentActionListener != null)
                        commentActionListener.onCountChanged((int) contextData.getCommentsCount());
                    showHintIfNeeded();
                }
            });

            viewModel.getErrorMessageLive().observe(owner, booleanEvent -> {
                // Only unhandled messages are shown, anchored to listContainer.
                if (booleanEvent != null && !booleanEvent.handled) {
                    HelperMethodUtil.showMessage(booleanEvent.getContent(), binding.listContainer);
                }
            });

            viewModel.getLikeEvents().observe(owner, likeEvent -> {
                if (likeEvent != null) {
                    CommentViewHolder holder = likeEvent.content;
                    if (listener != null) {
                        // Forwards the liked comment, its isCorrect flag and its adapter position
                        // to the listener.
                        listener.onCommentUpdated(holder.binding.comment.isCorrect(), holder.binding.comment, holder.getAdapterPosition());
                    }
                }
            });

            viewModel.getHighlightEvents().observe(owner, highlightEvent -> {
                if (highlightEvent != null) {
                    // Paging follows the highlighted comment's source, so it can change after
                    // construction.
                    commentRequest.paging = highlightEvent.content.getContentSource().equals("DiscussionQA");
                    if (sheetBehavior != null && (sheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN || sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED))
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });

            // With a context model present (or while refreshing), comments are closed exactly when
            // the model is null, unless they were already closed. Without one, the header at
            // adapter index 0 is removed, the adapter is marked finished and the whole root layout
            // is hidden.
            viewModel.getContextModelLive().observe(owner, contextModel -> {
                if (commentRequest.refreshing || contextModel != null) {
                    if (!commentRequest.reverseOrder) {
                        setCommentsClosed(contextModel == null);
                    }
                } else {
                    PaginatedModelAdapter adapter = helper.adapter;
                    if (adapter.headerEnabled) {
                        adapter.setHeaderEnabled(false);
                        adapter.setLoadState((LoadState) null);
                        adapter.notifyItemRemoved(0);
                        adapter.postPageState(false);
                    }
                    helper.adapter.setFinished(true);
                    binding.rootLayout.setVisibility(View.GONE);
                }
            });

            // The adapter is set up only after every observer is registered, and before init
            // starts the query.
            helper.setupAdapter(this, owner, binding.bookList, commentRequest);

            viewModel.init(commentRequest);

            if (!TextUtils.isEmpty(commentRequest.nextPageKey)) {
                setSheetExpanded(false);
            }

            // Registered on the owner passed in, so these run with that owner's lifecycle.
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    binding.bookList.setBackgroundColor(HelperMethodUtil.resolveThemeColor(getContext(), R.attr.windowBackground));
                }

                @Override
                public void onDestroy(LifecycleOwner owner) {
                    // Clearing the query on destroy makes the next attachTo start from the new
                    // query given to init.
                    if (viewModel != null && viewModel.getQuery() != null) {
                        viewModel.setQuery(null);
                    }
                    // Both caches belong to the CommentRatingHelper shared instance, so other
                    // users of that instance also lose their cached values.
                    CommentRatingHelper ratingHelper = CommentRatingHelper.getInstance();
                    ValueCache secondaryCache = ratingHelper.commentCache;
                    if (secondaryCache != null) {
                        secondaryCache.cache.evictAll();
                    }
                    ValueCache primaryCache = ratingHelper.ratingCache;
                    if (primaryCache != null) {
                        primaryCache.cache.evictAll();
                    }
                    // The cast assumes the owner's lifecycle is a LifecycleRegistry; removing the
                    // observer stops it from staying registered after destroy.
                    LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
                    lifecycle.removeObserver(this);
                }

            });

            return this;
        }
    }
