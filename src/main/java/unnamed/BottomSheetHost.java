/*
 * Shows a preview of a content model together with its comment sheet. It inflates the preview
 * layout, takes the activity-scoped UserProfileViewModel, wires the toolbar buttons and then
 * observes the view model's events, most of which check a handled flag and consume their content
 * once. The model event calls onModelReady, which creates the CommentBuilder, the content scroll
 * behavior and the ContentEditorAdapter. Several observers dereference the builder or the adapter,
 * so they rely on that event having arrived first. Other classes reach the binding, adapter,
 * builder and scroll behaviors through the public getters.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.audioplayer.AudioPlayerController;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.editor.previewing.PreviewActivity;
import com.evrovan.erudirereader.editor.previewing.PreviewFragment$5;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.CustomScrollBehavior;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.videoplayer.VideoPlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class BottomSheetHost extends BaseFragment implements FontSizeBottomSheet.FontSizeSheetProvider {

    /**
     * Scoped to the host activity in onCreate, so it is shared with the activity and its other
     * fragments and outlives this fragment's view.
     */
    public UserProfileViewModel viewModel;
    public ContentEditorAdapter contentAdapter;
    public CommentBuilder commentBuilder;
    public PreviewActivityBinding binding;
    public CustomScrollBehavior toolbarScrollBehavior;
    public CustomScrollBehavior contentScrollBehavior;
    /**
     * Lifecycle observer added to the view lifecycle in onModelReady. It is kept so that a later
     * model event can remove it before adding a replacement.
     */
    private PreviewFragment$5 gifObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.preview_activity, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(UserProfileViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Cleared so that getToolbarScrollBehavior builds a new behavior bound to this view's
        // lifecycle owner.
        toolbarScrollBehavior = null;

        // The comment sheet starts hidden with a zero peek height, so none of it shows until the
        // comment builder opens it.
        WeakReference<BottomSheetBehavior<View>> sheetWeakReference = new WeakReference<>(BottomSheetBehavior.from(binding.commentSheet.getRoot()));
        sheetWeakReference.get().setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetWeakReference.get().setHideable(true);
        sheetWeakReference.get().setPeekHeight(HelperMethodUtil.dpToPx(0.0F, requireContext()));

        // An elevation of 50 lifts the loading and error overlays above the content.
        TransitionNames.setElevation(binding.loadingView, 50F);

        binding.errorView.setElevation(50F);

        binding.backButton.setOnClickListener(v -> {
            requireActivity().onBackPressed();
        });

        // Retry reloads only when the network is available; otherwise it shows a snackbar and
        // leaves the error view up.
        binding.errorView.findViewById(R.id.retry).setOnClickListener(v -> {
            if (isNetworkAvailable()) viewModel.loadModelList();
            else HelperMethodUtil.showSnackbar(getResources().getString(R.string.network_problem), binding.rootLayout);
        });

        binding.refreshButton.setOnClickListener(view1 -> viewModel.requestRefresh());
        binding.doNotDisturbButton.setOnClickListener(view1 -> UserUtils.showDoNotDisturbDialog(getChildFragmentManager()));

        binding.shareButton.setOnClickListener(view1 -> viewModel.share(view1.getContext()));
        binding.fontSizeButton.setOnClickListener(view1 -> FontSizeBottomSheet.showFontSizeSheet(getChildFragmentManager()));

        binding.commentButton.setOnClickListener(view1 -> viewModel.postCommentToggle(true));
        binding.doNotDisturbButton.setOnClickListener(view1 -> UserUtils.showDoNotDisturbDialog(getChildFragmentManager()));
        // An empty listener makes the bottom bar absorb taps so they do not reach the views
        // beneath it.
        binding.bottomBar.setOnClickListener(v -> { /* consumes the click */ });

        binding.audioButton.setOnClickListener(v -> {
            // The host activity must be a PreviewActivity, or the cast throws. A missing
            // controller is ignored.
            AudioPlayerController audioController = ((PreviewActivity) requireActivity()).getAudioPlayerController();
            if (audioController != null) audioController.animateVisibility(true);
        });

        viewModel.getCollapseEvent().observe(getViewLifecycleOwner(), booleanBooleanFirstEvent -> {
            boolean isSheetCollapsed = booleanBooleanFirstEvent.content;
            // extra must be a Boolean. The audio button hides while the sheet is collapsed or has
            // been called, and shows otherwise.
            boolean sheetCalled = (Boolean) booleanBooleanFirstEvent.extra;
            binding.audioButton.setVisibility(isSheetCollapsed || sheetCalled ? View.GONE : View.VISIBLE);
        });

        viewModel.getSelectedModel().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                BaseFirestoreModel baseFirestoreModel = event.getContentIfNotHandled();
                // The builder must already exist (set by onModelReady), or requireNonNull throws.
                // The model is cast to BooksChaptersModel and its book must be known, so this path
                // handles only chapter models.
                Objects.requireNonNull(getCommentBuilder())
                        .bindContext(baseFirestoreModel, baseFirestoreModel.getTitle(), false);
                // Posting false makes the comment-toggle observer collapse the sheet.
                viewModel.postCommentToggle(false);

                // Flushes pending data-binding updates immediately instead of waiting for the next
                // frame.
                binding.executePendingBindings();

                getContentAdapter().comicChapter = BookRepository.isComicChapter(
                        Objects.requireNonNull(viewModel.getBookOf(baseFirestoreModel)),
                        ((BooksChaptersModel) baseFirestoreModel));
                contentAdapter.applyAccess(requireActivity(), AppUtils.canAccessModel(baseFirestoreModel));

            }
        });

        viewModel.getCommentToggle().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled && getCommentBuilder() != null){
                // true with no extra sets the sheet not expanded. true with an extra expands it
                // and reloads the comments. false collapses it. Events that arrive before a
                // builder exists are left unconsumed.
                if (event.getContentIfNotHandled()) {
                    if (event.extra == null){
                        getCommentBuilder().setSheetExpanded(false);
                    } else {
                        getCommentBuilder().setSheetExpanded(true);
                        getCommentBuilder().refreshComments();
                    }
                }else getCommentBuilder().collapseSheet();
            }
        });

        // Any loading change also hides the error view.
        viewModel.getLoadingEvent().observe(getViewLifecycleOwner(), event -> {
            if (event.content) binding.loadingView.setVisibility(View.VISIBLE);
            else binding.loadingView.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.GONE);
        });

        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), event -> {
            if (event != null) {
                // On error, the error view appears only when no model is loaded yet, so content
                // already on screen stays visible; false hides both overlays.
                if (event.content) {
                    binding.loadingView.setVisibility(View.GONE);
                    if (viewModel.getCurrentModel() == null) binding.errorView.setVisibility(View.VISIBLE);
                } else {
                    binding.loadingView.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getUnavailableEvent().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled && event.getContentIfNotHandled()) {
                binding.errorView.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);

                ViewStubProxy unavailableStub = binding.unavailableStub;
                // The stub inflates only once. On first use, the listener configures the inflated
                // view and then inflate runs. Later events find getViewStub null and only show the
                // existing root.
                if (unavailableStub.getViewStub() != null) {
                    unavailableStub.setOnInflateListener((stub, v) -> {
                        // Runs once on inflation: it lifts the view above the content, makes links
                        // in the message clickable through LinkMovementMethod, and makes the Got
                        // it button finish the activity.
                        TransitionNames.setElevation(v, 50F);
                        ((TextView) v.findViewById(com.agog.mathdisplay.R.id.message)).setText(HelperMethodUtil.getLinkedMessage(requireContext(), null));
                        ((TextView) v.findViewById(com.agog.mathdisplay.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                        v.findViewById(R.id.GotIt).setOnClickListener(v1 -> requireActivity().finish());
                        v.setVisibility(View.GONE);
                        v.setVisibility(View.VISIBLE);
                        // Consumes taps so they do not fall through to the content beneath.
                        v.setOnClickListener(v1 -> { /* consumes the click */ });
                    });
                    binding.unavailableStub.getViewStub().inflate();
                } else {
                    unavailableStub.getRoot().setVisibility(View.VISIBLE);
                    TransitionNames.setElevation(binding.unavailableStub.getRoot(), 50F);
                }
            }
        });

        viewModel.getSnackbarEvent().observe(getViewLifecycleOwner(), hint -> {
            if (hint == null || hint.handled) return;
            HelperMethodUtil.showSnackbar(hint.getContentIfNotHandled(), binding.rootLayout);
        });

        viewModel.getPlayRequest().observe(getViewLifecycleOwner(), event -> {
            if (event.handled) return;
            // Rebinds only the first item of the content list.
            if (event.getContentIfNotHandled() && getContentAdapter() != null) getContentAdapter().notifyItemChanged(0);
        });

        viewModel.getModelEvent().observe(getViewLifecycleOwner(), this::onModelReady);

        viewModel.getAnswersList().observe(getViewLifecycleOwner(), fvContentItemEvent -> {
            List<ContentItem> contentItems;
            boolean animate = false;
            // An unhandled event is consumed and fades the content in. An already handled one, as
            // when the observer is attached again, reuses its content and sets full opacity
            // without animation.
            if (!fvContentItemEvent.handled) {
                animate = true;
                contentItems = fvContentItemEvent.getContentIfNotHandled();
            }else contentItems = fvContentItemEvent.content;

            // The selected model must be non-null because its title is read below. A TopicsModel
            // also supplies its title image, or an empty string when that is null.
            BaseFirestoreModel model = viewModel.getSelectedModelItem();
            String topicRelatedTitle = "";
            if (model instanceof TopicsModel)
                topicRelatedTitle = ((TopicsModel) model).getTitleImage() == null ? "" : ((TopicsModel) model).getTitleImage();

            // Scrolls to the top before swapping items so the new list starts at its first entry.
            // The list must have a LinearLayoutManager.
            Objects.requireNonNull((LinearLayoutManager) binding.contentList.getLayoutManager())
                    .scrollToPositionWithOffset(0, 0);

            getContentAdapter().setItems(
                    contentItems,
                    model.getTitle() == null ? "" : model.getTitle(),
                    "",
                    topicRelatedTitle,
                    0, 0);

            // An effectively final copy of animate, so the posted lambda can capture it.
            boolean finalAnimate = animate;
            // Posted to the list's message queue, so the alpha change runs after this observer
            // call has set the new items.
            binding.contentList.post(() -> {
                if (finalAnimate) {
                    PropertyAnimator<ConstraintLayout> fadeIn = new PropertyAnimator<>(binding.contentLayout);
                    fadeIn.animate(View.ALPHA, 1.0F);
                    fadeIn.setDuration(300L);
                    fadeIn.start();
                }
                else binding.contentLayout.setAlpha(1);
            });
        });

        viewModel.getPositionEvent().observe(getViewLifecycleOwner(), event -> {
            if (event.handled) return;
            getContentAdapter().setSelectedPosition(event.getContentIfNotHandled());
        });

        viewModel.getStopEvent().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled && event.getContentIfNotHandled()) getContentAdapter().stopPlayback();
        });

        viewModel.getRespondEvent().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                RespondData respondLink = event.getContentIfNotHandled();
                // Requires the builder. The adapter is passed as a method reference, so it is read
                // only when the callback asks for it. The sheet collapses afterwards.
                viewModel.getHighlightCallback()
                        .showRespond(respondLink,
                                getCommentBuilder().commentRequest.model,
                                this::getContentAdapter);
                viewModel.postCommentToggle(false);
            }
        });

        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), event -> {
            // extra must be a String, and commentBuilder is used directly, so a model event must
            // have arrived first.
            if (!event.handled)
                commentBuilder.showMessage(event.getContentIfNotHandled(), (String) event.extra);
        });
    }

    /**
     * Builds everything that depends on the loaded model. The CommentBuilder gets a
     * CommentViewModel scoped to this fragment, unlike the activity-scoped viewModel. The builder
     * is fully configured before it is stored in commentBuilder, where the observers read it.
     */
    private void onModelReady(BaseFirestoreModel model) {
        int bottomNavHeight =
                getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height);

        CommentBuilder builder =
                new CommentBuilder<>(model,
                        binding.commentSheet,
                        new ViewModelProvider(BottomSheetHost.this)
                                .get(CommentViewModel.class));

        builder.setTargetType(
                viewModel.getAnswersExtra(),
                viewModel.getModelClass());
        // Marks comment requests as coming from a preview and attaches the view model's request
        // context as previewToken.
        builder.commentRequest.getParameters().put("previewing", true);
        builder.commentRequest.getParameters().put("previewToken", viewModel.getRequestContext());
        builder.commentRequest.title = model.getTitle();
        // Keeps the sheet below the toolbar by the toolbar's height.
        builder.setTopMargin(bottomNavHeight);
        HelperMethodUtil.ensureInitialized();
        builder.clipView = binding.contentLayout;
        builder.listener = new SheetStateCallback(this);
        builder.targetCommentId = "Write your comment";
        builder.attachTo(getViewLifecycleOwner());
        commentBuilder = builder;

        // Links the top bar to scrolling of the content list and registers HostScrollListener on
        // the behavior.
        contentScrollBehavior = new CustomScrollBehavior(binding.topBar, binding.contentList, getViewLifecycleOwner());
        contentScrollBehavior.addListener(new HostScrollListener(this));

        // Mutable holder shared by the click handler and gifObserver. A lambda cannot reassign a
        // captured local, so the index of the last tapped GIF item is stored here.
        AtomicInteger gifShown = new AtomicInteger();

        // The second argument is true when the view model has a narrator; the last one comes from
        // isContentAvailable.
        contentAdapter = new ContentEditorAdapter(this,
                viewModel.getNarrator2() != null, true, isContentAvailable(model));
        contentAdapter.setTitle(model.getTitle() == null ? "" : model.getTitle());
        contentAdapter.setNarratorDelegate(new NarratorAdapterDelegate(this));
        contentAdapter.setItemClickHandler(contentItem -> {

            // When the base activity is ready, link and respond items go to BookmarkShareHelper
            // and the handler returns false. Otherwise GIF panels and GIF items record their index
            // and return true, video comic panels open VideoPlayerActivity and return false, and
            // any other item returns true.
            if (isBaseActivityReady()) {
                if (contentItem.isLink()) {
                    String content = contentItem.getContent().toString();
                    LinkItem linkItem = (LinkItem) contentItem;
                    BookmarkShareHelper.handleLinkResult(content, linkItem.targetId, getBaseActivity());
                } else if (contentItem.isRespond()) {
                    RespondItem respondItem = (RespondItem) contentItem;
                    BookmarkShareHelper.handleLinkResult(RespondData.getRespondToString(respondItem.respondData),
                            Objects.requireNonNull(respondItem.respondData).getUserUid(),
                            getBaseActivity());
                }

                return false;
            } else {
                if (contentItem.isComicPanel() && ((ComicPanelItem) contentItem).url.contains("gif")) {
                    gifShown.set(contentAdapter.items.indexOf(contentItem));
                } else if (contentItem.isGif() && contentItem instanceof GifItem && ((GifItem) contentItem).url.contains("gif")) {
                    gifShown.set(contentAdapter.items.indexOf(contentItem));
                } else if (contentItem instanceof ComicPanelItem && contentItem.isVideo()) {
                    VideoPlayerActivity.Companion
                            .start(requireContext(),
                                    viewModel.getCurrentModel().getTitle(),
                                    ((ComicPanelItem) contentItem).url,
                                    ReportDialog.buildArguments(viewModel.getCurrentModel()));
                    return false;
                }

                return true;
            }
        });

        contentAdapter.setContentEventListener(new ContentEventListener(this));

        // Removes the observer left by a previous model event first, so repeated model events do
        // not stack observers on the same lifecycle.
        if (gifObserver != null) getViewLifecycleOwner().getLifecycle().removeObserver(gifObserver);
        gifObserver = new PreviewFragment$5(this, gifShown);
        getViewLifecycleOwner().getLifecycle().addObserver(gifObserver);

        contentAdapter.setViewHolderBinder(new CommentViewHolderBinder(this));
        contentAdapter.setEditable(false);

        binding.contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.contentList.setAdapter(contentAdapter);
        // Declares that the list's own size does not depend on the adapter's contents, so
        // RecyclerView can skip re-measuring itself when items change.
        binding.contentList.setHasFixedSize(true);

        RecyclerViewUtils.configure(binding.contentList, 0);
        contentAdapter.applyAccess(requireActivity(), AppUtils.canAccessModel(model));

        // Refresh is hidden for insight content. The do-not-disturb button shows only while that
        // mode is on.
        binding.refreshButton.setVisibility(viewModel.isInsight() ? View.GONE : View.VISIBLE);
        binding.doNotDisturbButton.setVisibility(ThemeUtils.getInstance(requireContext())
                .isDoNotDisturb() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the comment composer with the current model's share link. The
        // current model must be non-null whenever a builder exists.
        if (getCommentBuilder() != null) getCommentBuilder().commentController.composer.handleActivityResult(requestCode,
                resultCode, data, viewModel.getCurrentModel().getShareLink());
    }

    @Override
    public void reloadContent() {
        viewModel.requestStop();
    }

    /** The comment sheet's state as its callback (SheetStateCallback) reports it. */
    public final SheetController sheetController = new SheetController();

    public SheetController getSheetController() {
        return sheetController;
    }

    /**
     * Whether the comment sheet has come to rest (collapsed or expanded), and its mode: 0 while it
     * lists the comments.
     */
    public static class SheetController {
        public boolean settled;
        public int mode;

        public void setSettled(boolean settled) {
            this.settled = settled;
        }
    }

    public CustomScrollBehavior getContentScrollBehavior() {
        return contentScrollBehavior;
    }

    /**
     * Returns whether the model is a comic chapter of its book. The book must be known and the
     * model must be a BooksChaptersModel, or this throws.
     */
    public final boolean isContentAvailable(BaseFirestoreModel model) {
        return BookRepository
                .isComicChapter(
                        Objects.requireNonNull(viewModel.getBookOf(model)),
                        ((BooksChaptersModel) model));
    }

    public PreviewActivityBinding getBinding() {
        return binding;
    }

    public CommentBuilder getCommentBuilder() {
        return commentBuilder;
    }

    /**
     * The behavior is created on the first call for each view and reused afterwards. Because it uses the view
     * lifecycle owner, call this only while the view exists.
     */
    public CustomScrollBehavior getToolbarScrollBehavior() {
        if (toolbarScrollBehavior == null) {
            toolbarScrollBehavior = new CustomScrollBehavior(binding.bottomBar, null, getViewLifecycleOwner());
            toolbarScrollBehavior.fromBottom = true;
        }

        return toolbarScrollBehavior;
    }

    public ContentEditorAdapter getContentAdapter() {
        return contentAdapter;
    }

    @Override
    public boolean handleBack() {
        // True only while a builder exists and its sheet is visible.
        return getCommentBuilder() != null && getCommentBuilder().isSheetVisible();
    }

    @Override
    public void onCommentReacted(int adapterPosition) {
        // The position goes through the view model, and the position-event observer applies it to
        // the adapter.
        viewModel.postPosition(adapterPosition);
    }

    @Override
    public void onUserUpdated(UserEntity user, UserModel gluedUser) {
        // Before the first model event there is no comment list to refresh. Otherwise every
        // comment item is rebound with gluedUser as the payload, which allows a partial rebind.
        if (commentBuilder != null) {
            PaginatedModelAdapter<CommentModel> adapter = commentBuilder.helper.adapter;

            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), gluedUser);
        }
    }

}
