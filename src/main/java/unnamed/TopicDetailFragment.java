/*
 * Shows one topic's content list together with a hidden comment sheet, driven by a view model
 * scoped to the host activity. onCreate fetches that shared view model and stores the fragment
 * arguments in detailState. onViewCreated hides the comment sheet and, for each non-null pending
 * topic, builds a new adapter, a new comment builder and a set of LiveData observers tied to the
 * view lifecycle. Most of those observers consume one-shot events, checking the handled flag and
 * then calling getContentIfNotHandled, so each value is acted on once. updateTitleOnScroll sets
 * the toolbar title from the first visible paragraph, and the sheet and listener callbacks forward
 * to the view model.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.audioplayer.AudioPlayerController;
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailFragment$6;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailFragment$8;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.utilities.CustomScrollBehavior;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import org.greenrobot.eventbus.Subscribe;

public class TopicDetailFragment extends BaseFragment implements PageSheetFragment.Listener, BookmarkSheetFragment.BookmarkSheetListener {
    public TopicDetailBinding binding;
    public ContentEditorAdapter adapter;
    public InsightDetailViewModel viewModel;
    /**
     * Created lazily by getHolderCallback and reused by every adapter this fragment builds.
     */
    public AdapterListener holderCallback;
    public CommentBuilder commentBuilder;
    /**
     * Created lazily by getContentScrollBehavior and set back to null in onViewCreated, so each
     * new view gets a behavior bound to its own bottom bar.
     */
    public CustomScrollBehavior contentScrollBehavior;
    /**
     * Taken from the host activity each time a topic is set up.
     */
    public CustomScrollBehavior toolbarScrollBehavior;
    /**
     * Kept so that the next pending topic can remove the previous observer before adding its own,
     * which leaves at most one of these on the view lifecycle.
     */
    private LifecycleObserver gifClickObserver;
    /**
     * Remembers which toolbar behavior already has a ToolbarScrollListener, so receiving another
     * topic does not add a second listener to the same behavior.
     */
    private CustomScrollBehavior listenedToolbarBehavior;
    // The page's setup its rows are given (the footer row takes its config): the page's arguments.
    public final DetailState detailState = new DetailState();

    /**
     * config is null when the fragment was created without arguments, because getArguments returns
     * null in that case.
     */
    public static class DetailState {
        public Bundle config;
    }

    /**
     * Scrolls the content list vertically by event.index pixels, leaving horizontal scroll at 0.
     */
    @Subscribe
    public void ImmersiveEventInfo(ImmersiveModeFragment.ScrollEvent event) {
        binding.contentList.scrollBy(0, event.index);
    }

    @Override
    public boolean handleBack() {
        // Back is consumed only when a comment builder exists and reports that it handled the
        // press. Otherwise false lets the host handle back.
        return commentBuilder != null && commentBuilder.onBackPressed();
    }

    public final AdapterListener getHolderCallback() {
        if (holderCallback == null) {
            holderCallback = new AdapterListener() {
                @Override
                public void onViewBind(RecyclerView.ViewHolder holder) {
                    // Only paragraph rows receive the card background, the elevation and the
                    // text-selection callback. getCommentBuilder reads the field at call time, so
                    // a selection always sees the builder of the most recent topic.
                    if (holder instanceof ParagraphHolder) {
                        holder.itemView.setBackgroundColor(HelperMethodUtil.resolveThemeColor(requireContext(), R.attr.cardBackground));
                        holder.itemView.setElevation(requireContext().getResources().getDimension(R.dimen.cardElevation));
                        ParagraphHolder paragraph = (ParagraphHolder) holder;
                        getViewModel().getCallbackUtil().attachSelectionCallback(paragraph, new Callback2Util.SelectionContext() {

                            @Override
                            public TextView getTextView() {
                                return paragraph.itemView.findViewById(R.id.content_view);
                            }

                            @Override
                            public CommentBuilder getCommentBuilder() {
                                return commentBuilder;
                            }

                            @Override
                            public ContentItem getItem() {
                                return (ContentItem) paragraph.getItem().invoke();
                            }
                        });
                    }
                }
            };
        }
        return holderCallback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the comment composer along with the current topic's
        // share link. They are ignored until a builder exists.
        if (commentBuilder != null) {
            String link = getViewModel().getCurrentTopic().getShareLink();
            commentBuilder.commentController.composer.handleActivityResult(requestCode, resultCode, data, link);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activityRef = requireActivity();
        // Taking the view model from the activity's provider shares one instance with the host
        // activity and any other fragment scoped to it.
        viewModel = new ViewModelProvider(activityRef).get(InsightDetailViewModel.class);
        detailState.config = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (TopicDetailBinding) DataBindingUtil.inflate(inflater, R.layout.topic_detail_fragment, container, false);
        return binding.getRoot();
    }

    @Subscribe
    public void onSubscriptionChanged(SubscriptionEntity newSub) {
        if (!getViewModel().isViewed())
            getViewModel().loadComments(getViewModel().getCurrentTopic());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing the field forces getContentScrollBehavior to build a new behavior for this
        // view's bindings.
        contentScrollBehavior = null;

        // The comment sheet starts hidden, is allowed to hide, and has a peek height of 0 dp, so
        // it shows nothing until it is expanded.
        WeakReference<BottomSheetBehavior> bottomSheet = new WeakReference<>(BottomSheetBehavior.from(binding.commentSheet.getRoot()));
        bottomSheet.get().setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheet.get().setHideable(true);
        bottomSheet.get().setPeekHeight(HelperMethodUtil.dpToPx(0, requireContext()));

        // A null topic is ignored. Every observer and listener below is registered inside this
        // callback, so they are added again with each topic it receives.
        viewModel.getPendingTopicLiveData().observe(getViewLifecycleOwner(), model -> {
            if (model == null)
                return;
            adapter = new ContentEditorAdapter(this, true, true, false);
            adapter.setTitle(model.getTitle() == null ? "" : model.getTitle());
            adapter.setTopicListener(new TopicEditorListener(this));
            adapter.setFooterDelegate(new InsightFooterAdapterDelegate(this));
            // Holds the adapter index of the last tapped gif item. The lifecycle observer created
            // below receives the same instance.
            AtomicInteger atomicInteger = new AtomicInteger();
            // Returns false immediately while the topic is not viewed. When the base activity is
            // ready, an inline comment or a reply opens its link and the handler returns false.
            // Otherwise, a comic panel or gif item whose URL contains "gif" stores its index and
            // returns true; a comic panel that is a video starts playback and returns false; every
            // other item returns true.
            adapter.setItemClickHandler(item -> {
                if (!getViewModel().isViewed())
                    return false;
                if (isBaseActivityReady()) {
                    if (item.isInlineComment()) {
                        CommentItem inlineCommentItem = (CommentItem) item;
                        BookmarkShareHelper.handleLinkResult(inlineCommentItem.getText().toString(), inlineCommentItem.userUid, getBaseActivity());
                    } else if (item.isReply()) {
                        RespondItem replyItem = (RespondItem) item;
                        String name = RespondData.getRespondToString(replyItem.respondData);
                        Objects.requireNonNull(replyItem.respondData);
                        String userUid = replyItem.respondData.getUserUid();
                        BookmarkShareHelper.handleLinkResult(name, userUid, getBaseActivity());
                    }
                    return false;
                } else {
                    if (item.isComicPanel() && ((ComicPanelItem) item).getUrl().contains("gif")) {
                        atomicInteger.set(adapter.items.indexOf(item));
                        return true;
                    } else if (item.isGif() && item instanceof GifItem && ((GifItem) item).getUrl().contains("gif")) {
                        atomicInteger.set(adapter.items.indexOf(item));
                        return true;
                    } else if (item instanceof ComicPanelItem && item.isVideo()) {
                        getViewModel().onPlayVideo(item, requireContext());
                        return false;
                    }
                }
                return true;
            });
            // The previous observer is removed before the new one is added, so two topics never
            // leave two observers on the lifecycle.
            if (gifClickObserver != null)
                getViewLifecycleOwner().getLifecycle().removeObserver(gifClickObserver);
            gifClickObserver = new InsightDetailFragment$6(this, atomicInteger);
            getViewLifecycleOwner().getLifecycle().addObserver(gifClickObserver);
            getViewModel().getHighlightHelper().listener = this;
            // The second argument is true only when the model is accessible and also online.
            adapter.attach(requireActivity(), AppUtils.canAccessModel(model) && model.isOnline());
            adapter.setHolderListener(getHolderCallback());
            adapter.setEditable(false);
            binding.contentList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.contentList.setHasFixedSize(false);
            binding.contentList.setAdapter(adapter);
            // 110 dp is converted to pixels and handed to a pre-draw listener on the list's first
            // child.
            int bottomSpace = AppUtils.dpToPx(requireContext(), 110);
            PreDrawHelper.doOnPreDraw(RecyclerViewUtils.getChild(binding.contentList, 0), new BottomSpaceListener(this, bottomSpace));
            // The host must be TopicDetailActivity; any other activity makes this cast throw
            // ClassCastException.
            toolbarScrollBehavior = Objects.requireNonNull((TopicDetailActivity) requireActivity()).getScrollBehavior();
            toolbarScrollBehavior.attachToRecyclerView(binding.contentList);
            // When the same behavior instance comes back for a later topic, no extra listener is
            // added.
            if (listenedToolbarBehavior != toolbarScrollBehavior) {
                toolbarScrollBehavior.addListener(new ToolbarScrollListener(this));
                listenedToolbarBehavior = toolbarScrollBehavior;
            }
            // A new builder is made per topic. Its CommentViewModel is scoped to this fragment, so
            // every builder this fragment creates gets the same instance.
            CommentBuilder builder = new CommentBuilder<>(model, binding.commentSheet, new ViewModelProvider(this).get(CommentViewModel.class));
            builder.setTargetType(getViewModel().getMessageLiveData().getValue(), TopicsModel.class);
            builder.target.getMetadata().put("category", model.getCategory());
            builder.target.title = model.getTitle();
            builder.setTopMargin(getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height));
            ConstraintLayout layout = binding.contentLayout;
            HelperMethodUtil.init();
            builder.clipView = layout;
            // Comment position changes go to getCurrentPositionChanged, which posts the count to
            // the view model; the count observer below then passes it to adapter.setCount.
            builder.commentActionListener = this::getCurrentPositionChanged;
            builder.hintText = "Write your comment";
            builder.attachTo(getViewLifecycleOwner());
            commentBuilder = builder;
            getLifecycle().addObserver(new InsightDetailFragment$8(this));

            // A false busy value hides the scroll-to-end button. While busy, updateTitleOnScroll
            // decides whether the button is shown.
            viewModel.getBusyLiveData().observe(getViewLifecycleOwner(), isBusy -> {
                if (!isBusy)
                    binding.scrollToEndButton.hide();
            });
            // A true bookmark event always requests bookmarks. The tooltip on the shared-bookmarks
            // button is shown only when shouldShow allows it.
            getViewModel().getBookmarkLiveData().observe(getViewLifecycleOwner(), isAnonymous -> {
                if (!isAnonymous.handled && isAnonymous.getContentIfNotHandled()) {
                    getViewModel().requestBookmark();
                    TooltipView tooltip = new TooltipView(getBaseActivity(), "others_bookmarks_tip");
                    if (!tooltip.shouldShow())
                        return;
                    FragmentActivity activity = requireActivity();
                    TooltipView.Target[] targets = new TooltipView.Target[1];
                    TooltipView.Target target = new TooltipView.Target(binding.sharedBookmarksButton);
                    target.icon = binding.sharedBookmarksButton.getDrawable();
                    target.description = "Click here to see all shared bookmarks";
                    target.title = "Shared Bookmarks";
                    targets[0] = target;
                    tooltip.show(activity, targets);
                }
            });

            getViewModel().getTopicModelLiveData().observe(getViewLifecycleOwner(), newModel -> {
                if (newModel != null) {
                    // The header image is made visible only when the item image is non-empty; this
                    // observer never hides it again. In the description, newlines are replaced
                    // with '.' before capitalizing.
                    if (!TextUtils.isEmpty(newModel.getItemImage())) {
                        binding.header.image.setVisibility(View.VISIBLE);
                        AvatarLoader.loadImage(binding.header.image, newModel.getItemImage(), binding.header.image.getWidth(), binding.header.image.getHeight(), false);
                    }
                    binding.header.title.setText(HelperMethodUtil.capitalize(newModel.getTitle()));
                    binding.header.description.setText(HelperMethodUtil.capitalize(newModel.getDescription().replace('\n', '.')));
                    AppUtils.setBadgeIcon(binding.header.badge, newModel);
                }
            });

            getViewModel().getPendingDialogLiveData().observe(getViewLifecycleOwner(), dialog -> {
                // A pending dialog event opens the bookmark sheet with null text.
                if (!dialog.handled && dialog.getContentIfNotHandled())
                    onUserInvited(null);
            });

            getViewModel().getRepostLiveData().observe(getViewLifecycleOwner(), response -> {
                boolean isPrivate = response.content;
                boolean isPublic = (Boolean) response.extra;

                // The audio button is visible only when both the content flag and the extra flag
                // are false.
                binding.audioButton.setVisibility(!isPrivate && !isPublic ? View.VISIBLE : View.GONE);
            });

            getViewModel().getUnpublishedLiveData().observe(getViewLifecycleOwner(), idProvider -> {
                if (!idProvider.handled && idProvider.getContentIfNotHandled()) {
                    // Every adapter row is rebound with the "updateText" payload.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "updateText");
                }
            });

            getViewModel().getPrivateLiveData().observe(getViewLifecycleOwner(), new PrivateStateObserver(this));

            getViewModel().getPageLiveData().observe(getViewLifecycleOwner(), pageChanged -> {
                if (!pageChanged.handled) {
                    // A page position is mapped to an adapter row through the highlight helper. A
                    // negative position is ignored.
                    int position = pageChanged.getContentIfNotHandled();
                    if (position >= 0)
                        adapter.notifyItemChanged(getViewModel().getHighlightHelper().getAdapterPosition(adapter.paragraphs, position), "updateText");
                }
            });

            getViewModel().getHighlightLiveData().observe(getViewLifecycleOwner(), selectionChanged -> {
                if (!selectionChanged.handled) {
                    String selectedId = (String) selectionChanged.extra;
                    HighlightBookmarkManager.applySelection(selectedId, adapter.getContentItems(), selectionChanged.getContentIfNotHandled());
                }
            });

            getViewModel().getTitleLiveData().observe(getViewLifecycleOwner(), tooltip -> {
                if (!tooltip.handled)
                    commentBuilder.showMessage(tooltip.getContentIfNotHandled(), (String) tooltip.extra);
            });

            getViewModel().getSuccessLiveData().observe(getViewLifecycleOwner(), success -> {
                // A success event reloads the topic, which requires the host activity to be a
                // HostActivity.
                if (!success.handled && success.getContentIfNotHandled())
                    getViewModel().loadTopic((HostActivity) getActivity());
            });

            getViewModel().getErrorLiveData().observe(getViewLifecycleOwner(), report -> {
                if (!report.handled && report.getContentIfNotHandled())
                    CreatorsSheet.show(getChildFragmentManager(), new ArrayList(getViewModel().getCurrentTopic().getCreators()), getViewModel().getCurrentTopic());
            });

            getViewModel().getShareLiveData().observe(getViewLifecycleOwner(), share -> {
                if (!share.handled && share.getContentIfNotHandled()) {
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                }
            });

            getViewModel().getRespondLiveData().observe(getViewLifecycleOwner(), response -> {
                if (!response.handled) {
                    RespondData data = response.getContentIfNotHandled();
                    // The list scrolls to the response first, and then commenting is disabled.
                    getViewModel().getCallbackUtil().scrollToRespond(data, getViewModel().getCurrentTopic(), new RespondResultCallback(this));
                    getViewModel().updateCommentEnabled(false);
                }
            });

            getViewModel().getCountLiveData().observe(getViewLifecycleOwner(), currentPositionValue -> {
                if (!currentPositionValue.handled)
                    adapter.setCount(currentPositionValue.getContentIfNotHandled());
            });

            getViewModel().getCommentedLiveData().observe(getViewLifecycleOwner(), commented -> {
                if (!commented.handled && commented.getContentIfNotHandled())
                    adapter.onCommented();
            });

            getViewModel().getWarningLiveData().observe(getViewLifecycleOwner(), invalidate -> {
                // A true event with null extra sets the sheet unexpanded. A true event with an
                // extra expands the sheet and refreshes comments. A false event collapses the
                // sheet. All of these are skipped while no builder exists.
                if (!invalidate.handled && commentBuilder != null) {
                    if (invalidate.getContentIfNotHandled()) {
                        if (invalidate.extra == null) {
                            commentBuilder.setSheetExpanded(false);
                        } else {
                            commentBuilder.setSheetExpanded(true);
                            commentBuilder.refreshComments();
                        }
                    } else {
                        commentBuilder.collapseSheet();
                    }
                }
            });

            // Data binding receives the view model and the view lifecycle owner only once a
            // non-null topic arrives.
            getViewModel().getPendingTopicLiveData().observe(getViewLifecycleOwner(), topic -> {
                if (topic != null) {
                    binding.setViewModel(getViewModel());
                    binding.setLifecycleOwner(getViewLifecycleOwner());
                    binding.footer.setLifecycleOwner(getViewLifecycleOwner());
                }
            });

            getViewModel().getRefreshLiveData().observe(getViewLifecycleOwner(), refresh -> {
                if (!refresh.handled && refresh.getContentIfNotHandled()) {
                    TopicsModel model1 = getViewModel().getCurrentTopic();
                    adapter.updateTitle(model1.getTitle());
                    String imageUrl = model1.getTitleImage();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // Missing sizes default to 1024 by 512. Long values are narrowed to int
                        // and anything else is cast to Integer. For example, a width of 800L
                        // becomes 800, and a missing height becomes 512.
                        Object widthObject = model1.getMetadata().get("titleImageWidth");
                        Object heightObject = model1.getMetadata().get("titleImageHeight");

                        // Fall back to a default size when the metadata has none
                        if (widthObject == null)
                            widthObject = 1024;

                        if (heightObject == null)
                            heightObject = 512;
                        adapter.setTitleImage(imageUrl, widthObject instanceof Long ? (int) ((long) widthObject) : (int) widthObject, heightObject instanceof Long ? (int) ((long) heightObject) : (int) heightObject);
                    } else {
                        adapter.removeTitleImage();
                    }
                }
            });

            getViewModel().getTabsLiveData().observe(getViewLifecycleOwner(), models -> {
                BaseFirestoreModel model1 = getViewModel().getCurrentTopic();
                boolean shouldAnimate = false;
                List<ContentItem> list;
                // Content delivered for the first time fades in. Content that was already handled
                // is set again without animation.
                if (!models.handled) {
                    shouldAnimate = true;
                    list = models.getContentIfNotHandled();
                } else {
                    list = (List) models.content;
                }
                // The title image falls back to the item image, and then to "". The image is sized
                // to the screen width by half that width, so a 1080-pixel-wide screen gives 1080
                // by 540.
                String titleImage = TextUtils.isEmpty(viewModel.getCurrentTopic().getTitleImage()) ?
                        viewModel.getCurrentTopic().getItemImage() : viewModel.getCurrentTopic().getTitleImage();
                if (titleImage == null)
                    titleImage = "";
                adapter.setContent(list, model1.getTitle(), "", titleImage, ScreenSize.getScreenWidth(), ScreenSize.getScreenWidth() / 2);
                boolean finalShouldAnimate = shouldAnimate;
                // Posting to the list defers this work until after the adapter change. The content
                // layout fades to alpha 1 over 300 ms, or jumps to 1 at once, and then a pending
                // response is opened when the topic can be viewed.
                binding.contentList.post(() -> {
                    if (finalShouldAnimate) {
                        PropertyAnimator animation = new PropertyAnimator<>(binding.contentLayout);
                        animation.animate(View.ALPHA, 1.0F);
                        animation.setDuration(300L);
                        animation.start();
                    } else {
                        binding.contentLayout.setAlpha(1);
                    }

                    if (AppUtils.canViewModel(getViewModel().getCurrentTopic(), getContext())) {
                        getViewModel().openRespond(getBaseActivity(), getViewModel().consumeRespondData());
                    }
                });
            });

            binding.scrollToEndButton.hide();

            getContentScrollBehavior().hide(false);
            binding.accountButton.setOnClickListener(v -> UserUtils.showDoNotDisturbDialog(getChildFragmentManager()));
            // The account button is shown only while do-not-disturb is on.
            binding.accountButton.setVisibility(ThemeUtils.getInstance(requireContext()).isDoNotDisturb() ? View.VISIBLE : View.GONE);
            binding.scrollToEndButton.setOnClickListener(v -> adapter.scrollToPosition(adapter.getItemCount()));
            binding.pinButton.setOnClickListener(v -> getViewModel().toggleLocalPin(getBaseActivity()));
            binding.audioButton.setOnClickListener(v -> {
                AudioPlayerController controller = ((TopicDetailActivity) requireActivity()).getAudioPlayerController();
                if (controller != null)
                    controller.animateVisibility(true);
                getViewModel().onPlayRequested(getBaseActivity());
            });
            binding.sharedBookmarksButton.setOnClickListener(v -> getViewModel().requestBookmark());
            // The empty listener makes the bottom bar clickable, so taps on it do not reach the
            // views behind it.
            binding.bottomBar.setOnClickListener(v -> {});
            binding.pagesButton.setOnClickListener(v -> PageSheetFragment.show(getChildFragmentManager()));
            AvatarLoader.configure(binding.header.image, false);
        });
    }

    @Override
    public void onReloadRequested() {
        getViewModel().requestReport();
    }

    public final void updateTitle(CharSequence title) {
        // Does nothing when the text already matches. The title is hidden when the login-state
        // value is true and shown otherwise.
        if (!binding.toolbarTitle.getText().equals(title)) {
            int currentState = binding.toolbarTitle.getVisibility();
            int nextState = getViewModel().getLoginStateLiveData().getValue() ? View.GONE : View.VISIBLE;
            // A transition runs when the visibility changes, and a content transition in mode 3
            // runs when the text itself changes.
            if (currentState != nextState) HelperMethodUtil.beginAnimatedTransition(binding.toolbarTitleContainer);
            binding.toolbarTitle.setVisibility(nextState);
            CharSequence current = binding.toolbarTitle.getText();
            if (current != null && !current.equals(title)) {
                ContentTransition changeBounce = new ContentTransition();
                changeBounce.setTransitionMode(3);
                HelperMethodUtil.beginAnimatedTransition(binding.toolbarTitleContainer, changeBounce);
            }
            binding.toolbarTitle.setText(title);
        }
    }

    public InsightDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void getCurrentPositionChanged(int currentPosition) {
        getViewModel().postCount(currentPosition);
    }

    /**
     * A null model is ignored. When the title events have active observers, only a not-available
     * message is posted. Otherwise the login-state value chooses between handling the model link
     * and starting the detail activity.
     */
    public final void openTopic(TopicsModel model) {
        if (model == null)
            return;
        if (getViewModel().getTitleEvents().hasActiveObservers()) {
            getViewModel().postMessage(getResources().getString(R.string.Not_available_at_the_moment));
            return;
        }
        if (getViewModel().getLoginStateLiveData().getValue()) {
            BookmarkShareHelper.handleModelLink(model, getBaseActivity());
        } else {
            TopicDetailActivity.startWithModel(getBaseActivity(), model, null);
        }
    }

    @Override
    public void onBookmarkRemoved(Highlight highlight) {
        getViewModel().openHighlight(highlight);
    }

    @Override
    public List<Highlight> getBookmarksForUser(String userId) {
        return getViewModel().getHighlightHelper().getHighlights(userId, false);
    }

    /**
     * Worked through, a paragraph at the first visible position sets the title to the topic title
     * once the bottom is reached. Otherwise, at any row other than 0, a CharSequence tag produces
     * a title built from that tag, while other tags produce the topic title. Row 0 leaves the
     * title unchanged.
     */
    public void updateTitleOnScroll(RecyclerView recyclerView) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            int firstVisibleItem = manager.findFirstVisibleItemPosition();
            BaseBindingHolder baseBindingHolder =
                    (BaseBindingHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
            if (baseBindingHolder instanceof ParagraphHolder) {
                ContentItem contentItem = (ContentItem) ((ParagraphHolder) baseBindingHolder).getItem().invoke();
                if (getContentScrollBehavior().reachedBottom) {
                    updateTitle(getViewModel().getCurrentTopic().getTitle());
                    return;
                } else if (contentItem != null && firstVisibleItem != 0) {
                    if (contentItem.getTag() instanceof CharSequence) {
                        updateTitle(StringUtils2.builderOf(": ").append(contentItem.getTag()).toString());
                    } else {
                        updateTitle(getViewModel().getCurrentTopic().getTitle());
                    }
                }
            }
            // While busy, the scroll-to-end button is hidden when the last visible row is an
            // InsightDetailViewHolder, and shown otherwise.
            if (viewModel.isBusy()) {
                int lastPosition = manager.findLastVisibleItemPosition();
                RecyclerView.ViewHolder relativeHolder = recyclerView.findViewHolderForAdapterPosition(lastPosition);
                if (relativeHolder instanceof InsightDetailViewHolder) {
                    binding.scrollToEndButton.hide();
                } else {
                    binding.scrollToEndButton.show();
                }
            }
        }
    }

    @Override
    public void onUserUpdated(UserEntity userEntity, UserModel userModel) {
        getViewModel().onUserUpdated(userModel);
        // After the view model is updated, every comment row is rebound with the user model as its
        // payload.
        if (commentBuilder != null) {
            commentBuilder.helper.adapter.notifyItemRangeChanged(0,
                    commentBuilder.helper.adapter.getItemCount(), userModel);
        }
    }

    @Override
    public void onBookmarkSelected(Highlight highlight) {
        getViewModel().selectHighlight(highlight, false);
    }

    @Override
    public void onUserInvited(String text) {
        // The text may be null, as it is when a pending dialog event triggers this call.
        BookmarkSheetFragment.show(text, getViewModel().getHighlightHelper().userUid, false, getViewModel().isFromBookmark(), getChildFragmentManager());
    }

    @Override
    public void onBookmarkShared(Highlight highlight) {
        getViewModel().selectHighlight(highlight, true);
    }

    /**
     * The behavior is built on first use against the bottom bar with fromBottom set. onViewCreated
     * clears it so that each new view builds its own.
     */
    public CustomScrollBehavior getContentScrollBehavior() {
        if (contentScrollBehavior == null) {
            contentScrollBehavior = new CustomScrollBehavior(binding.bottomBar, getViewLifecycleOwner());
            contentScrollBehavior.fromBottom = true;
        }
        return contentScrollBehavior;
    }

    public CustomScrollBehavior getToolbarScrollBehavior() {
        return toolbarScrollBehavior;
    }

}
