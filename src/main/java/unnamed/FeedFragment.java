/*
 * Builds a book detail screen from one data-bound layout: a scrolling details pane with chapters,
 * reviews, rating stars and a native ad, a start side panel of related books, an end side panel of
 * discussions, and a bottom comment sheet used for reviews. State lives in an activity-scoped
 * BookDetailViewModel; onViewCreated wires every view and observes the model's LiveData on the
 * view lifecycle, and clicks and panel changes are sent back to the model. The review
 * CommentBuilder is created only on the first details event, so later users of it check for null
 * first. Panel listeners record the last start and end PanelState, which isPanelOpen,
 * isPanelClosed and handleBack read. Event bus subscribers patch the related and discussion lists
 * in place, and onCreateView must run before anything that touches the binding.
 */
package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.algolia.instantsearch.utils.LayoutViews;
import com.discord.panels.OverlappingPanelsLayout;
import com.discord.panels.PanelState;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.activities.ImageViewActivity;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.CustomScrollBehavior;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.viewholders.LoaderViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.math.MathUtils;

/**
 * Implements View.OnClickListener so that one onClick can serve most buttons on the screen,
 * dispatching on the clicked view's id.
 */
public class FeedFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView. Every other lifecycle method and helper dereferences it, so none
     * of them may run before the view is created.
     */
    public BookDetailBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so other fragments of the same
     * activity asking for BookDetailViewModel get this same instance.
     */
    public BookDetailViewModel viewModel;
    /**
     * The last state each panel listener reported. Each is null until that panel's first callback,
     * which isPanelClosed counts as closed and isPanelOpen counts as not open.
     */
    public PanelState startPanelState, endPanelState;
    /**
     * Created lazily by getRect and then reused; enableGestureRegions passes it to the panels
     * layout.
     */
    public Rect rect;
    /**
     * Stays null until detailsLiveData first emits, so every reader checks it before use.
     */
    public CommentBuilder<?> commentBuilder;
    /**
     * Created in onViewCreated; it shows and hides binding.bottomBar as the details scroll view
     * moves and when bottomBarState events arrive.
     */
    public CustomScrollBehavior scrollBehavior;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity() scopes the model to the activity, so it outlives view recreation of
        // this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(BookDetailViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the composer only once a comment builder exists. The book's share link
        // goes with them, and requireNonNull throws if the book model is null at that point.
        if (getCommentBuilder() != null) {
            getCommentBuilder().commentController.composer.handleActivityResult(requestCode, resultCode, data, Objects.requireNonNull(getViewModel().getBookModel()).getShareLink());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.review_fragment, container, false);
        return binding.getRoot();
    }

    /**
     * The native ad view is destroyed and the scroll listener removed when the view is destroyed,
     * and again when the fragment detaches. This uses the binding, so onCreateView must have run.
     */
    @Override
    public void onDestroyView() {
        ((UnifiedNativeAdView) binding.content.details.nativeAd.getRoot()).destroy();
        // The cast picks NestedScrollView's overload; a bare null would be ambiguous with
        // View.setOnScrollChangeListener.
        binding.content.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((UnifiedNativeAdView) binding.content.details.nativeAd.getRoot()).destroy();
        binding.content.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
    }

    /**
     * Called when the view user interface is created.
     *
     * @param view               the created view.
     * @param savedInstanceState if not null, contains the data from the {@link #onSaveInstanceState(Bundle)}
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Flushes pending binding updates at once so the bound views hold their values before the
        // listeners below are set up.
        binding.executePendingBindings();
        // Both panels stay locked closed while lists and listeners are set up, and are unlocked
        // further down once that setup is done.
        setPanelsLocked(true);


        // The comment sheet starts hidden with a zero peek height, so it is seen only when the
        // comment builder expands it.
        WeakReference<BottomSheetBehavior> behavior = new WeakReference<>(BottomSheetBehavior.from(binding.commentSheet.getRoot()));
        behavior.get().setState(BottomSheetBehavior.STATE_HIDDEN);
        behavior.get().setHideable(true);
        behavior.get().setPeekHeight(HelperMethodUtil.dpToPx(0.0F, requireContext()));
        MainActivity.initPanelCorner(binding.relatedPanel);
        TabLayout.Tab current = binding.tabs.newTab();
        current.setText(getResources().getString(R.string.related));
        TabLayout.Tab collection = binding.tabs.newTab();
        collection.setText(getResources().getString(R.string.ranks));
        // Tabs are added with setSelected false so that neither is selected by default; the next
        // line then restores the tab index saved in the related books source.
        binding.tabs.addTab(current, false);
        binding.tabs.addTab(collection, false);
        binding.tabs.selectTab(binding.tabs.getTabAt(getViewModel().getRelatedBooks(getBaseActivity()).getSelectedTab()), true);

        // The listener is added after the restore, so restoring the saved tab does not fire
        // ReviewTabSelectedListener.
        binding.tabs.addOnTabSelectedListener(new ReviewTabSelectedListener(this));

        // Opens search filtered by this book's genre and its tags.
        binding.moreRelatedButton.setOnClickListener(v -> getViewModel().openSearch(BookUtils.newFilter()
                .put("genre", getViewModel().getBookModel().getGenre())
                .filter("tags", getViewModel().getBookModel().getTags(), true).build(true)
        ));
        // Pull to refresh reloads related books; the second argument is true when the related
        // adapter's last item is not a placeholder.
        binding.relatedRefresh.setOnRefreshListener(() -> getViewModel().getRelatedBooks(getBaseActivity())
                .load(false, !getBookAdapter().isTailPlaceholder()));
        HelperMethodUtil.setupRefreshLayout(binding.relatedRefresh);

        //initializing the recommendation section
        RelatedBooksSource relatedBooks = getViewModel().getRelatedBooks(getBaseActivity());
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The related list adapter builds a BookViewHolder for every item view type and a
        // BookSlideViewHolder through the slider factory.
        AdapterFactory relatedFactory = new AdapterFactory<>(binding.relatedList,
                (parent, viewType, clickCallback) -> {
                    BookCardBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(),
                            R.layout.book_item_layout, parent, false);
                    return new BookViewHolder(itemBinding, clickCallback, false,
                            -1);
                });
        relatedFactory.setSliderFactory((parent, listener) -> {
            BookSlideBinding sliderBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.book_slide_layout, parent,
                    false);
            return new BookSlideViewHolder(this,
                    sliderBinding.getRoot(),
                    sliderBinding);
        });
        relatedFactory.setPreviewLayout(R.layout.book_preview_layout, 150, false);
        EmptyStateInfo relatedEmptyState = new EmptyStateInfo("No Related Books", "We couldn't find any related books", R.drawable.ic_book);
        // Gives the related list the title, message and icon it shows when it has no items.
        relatedFactory.adapter.emptyStateHelper = relatedEmptyState;
        // Binds the related books source to the adapter built from its items for as long as the
        // view lifecycle lasts, with RefreshTask passed as the third argument.
        LiveDataBinder.bind(relatedBooks, viewLifecycleOwner,
                relatedFactory.build(getViewModel().getRelatedBooks(getBaseActivity()).getItems(), getViewLifecycleOwner(), BooksModel.class, new RelatedBooksListCallbacks(this)),
                new RefreshTask(this));

        MainActivity.initPanelCorner(binding.discussionPanel);
        binding.startDiscussionButton.setOnClickListener(view1 -> getViewModel().startDiscussion());
        // Opens a selector sheet built from the discussion chip titles; SelectorSheetListener
        // receives the choice.
        binding.filterButton.setOnClickListener(v -> {
            final ArrayList models = HelperMethodUtil.toSelectorItems(requireContext().getResources().getStringArray(R.array.book_discussion_chip_titles));
            SelectorBottomSheet.show(getChildFragmentManager(),
                    models,
                    "Filter", new SelectorSheetListener(this));
        });
        HelperMethodUtil.setupRefreshLayout(binding.discussionRefresh);
        // Same refresh rule as the related list: the second argument is true when the discussion
        // adapter's tail is not a placeholder.
        binding.discussionRefresh.setOnRefreshListener(() -> getViewModel().getDiscussions(getBaseActivity()).load(false, !getDiscussionAdapter().isTailPlaceholder()));
        // Searches discussions whose referenceLink matches this book's share link, the same key
        // onDiscussionUpdate checks before inserting a new question.
        binding.allDiscussionsButton.setOnClickListener(v -> viewModel.openSearch(BindingAdapters.newQuery()
                .filter("referenceLink", HelperMethodUtil.toText((Object) viewModel.getBookModel().getShareLink()), true)
                .build(true)));

        DiscussionsSource discussions = getViewModel().getDiscussions(getBaseActivity());
        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        AdapterFactory discussionFactory = new AdapterFactory<>(binding.discussionList,
                (parent, viewType, clickCallback) -> {
                    DiscussionListitemLayoutBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.discussion_listitem_layout, parent, false);
                    // The reference bar is hidden in this list, and each QuestionViewHolder is
                    // given this book's share link.
                    itemBinding.referenceBar.setVisibility(View.GONE);

                    return new QuestionViewHolder(itemBinding, getDiscussionAdapter(), getViewModel().getBookModel().getShareLink());
                });
        discussionFactory.setPreviewLayout(R.layout.preview_post_layout, 150, false);
        // The empty state action clicks the start discussion button, so both paths run the same
        // handler.
        EmptyStateInfo discussionEmptyState = new EmptyStateInfo("No Result", "Discussions not available", R.drawable.ic_chat, "Start Discussion",
                (v, position, title) -> binding.startDiscussionButton.callOnClick());
        discussionFactory.adapter.emptyStateHelper = discussionEmptyState;
        LiveDataBinder.bind(discussions, viewLifecycleOwner1,
                discussionFactory.build(getViewModel().getDiscussions(getBaseActivity()).getItems(), getViewLifecycleOwner(), QuestionModel.class, new DiscussionListCallbacks(this)),
                new DiscussionRefreshTask(this));
        binding.discussionList.addOnScrollListener(new ReviewScrollListener(this));

        // Lifecycle owners are set so LiveData read by the layouts updates the views and stops
        // with the view lifecycle.
        binding.content.details.setLifecycleOwner(getViewLifecycleOwner());
        binding.content.setViewModel(getViewModel());

        // Setup is done, so both side panels may now be dragged open.
        setPanelsLocked(false);
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.content.details.chapterList.setNestedScrollingEnabled(true);
        // Chapter list holders are chosen by the view type from viewTypeProvider below: 121 gives
        // a loader, 1133444 an empty state, 111237811 a network error row with retry,
        // NORMAL_CHAPTER a chapter row, and any other chapter type a section header.
        SimpleRecyclerAdapter<BooksChaptersModel> adapter = new SimpleRecyclerAdapter<>((parent, viewType, clickCallback) -> {
            if (viewType == 121) {
                final View view1 = getLayoutInflater().inflate(R.layout.adapter_preview_holder_layout, parent, false);
                return new LoaderViewHolder(view1, binding.content.details.chapterList, new LoaderViewHolder.Config(3, R.layout.chapter_preview_layout2));
            } else if (viewType == 1133444) {
                return new EmptyStateViewHolder(
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_search_empty, parent, false),
                        new EmptyStateInfo("No Chapters", "chapters not available at the moment", R.drawable.ic_chapter),
                        binding.content.details.chapterList);
            } else if (viewType == 111237811) {
                final View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_internet_error,
                        parent,
                        false);
                return new ErrorViewHolder(view2, 111237811,
                        binding.content.details.chapterList,
                        (v, viewType1, value1) -> {
                            // Retry reloads chapters only when the callback value is true and the
                            // network is available; with no network it only notifies the view
                            // model.
                            if (value1) {
                                if (isNetworkAvailable()) {
                                    getViewModel().loadChapters(getViewModel().getBookModel());
                                } else {
                                    getViewModel().notifyNoConnection();
                                }
                            }
                        });
            } else if (viewType == BooksChaptersModel.NORMAL_CHAPTER) {
                final BookChapterBinding binding1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.chapter_item_layout, parent, false);
                return new BookChapterHolder(binding1, (AdapterContract<BooksChaptersModel>) binding.content.details.chapterList.getAdapter(),
                        getViewModel().getBookModel(),
                        (view2, viewType1, value1) -> getViewModel().openChapter(value1, getBaseActivity()));
            } else {
                final ChapterSectionBinding binding1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.chapter_item_section_layout, parent, false);
                return new ChapterSectionViewHolder(binding1, getViewModel().getBookModel(),
                        (view1, viewType1, value1) -> getViewModel().openChapter(value1, getBaseActivity()));
            }
        });
        // Placeholder items carry a marker uid from string resources. Those markers are checked
        // first, so a placeholder never reaches a chapter holder; for example an item whose uid
        // equals R.string.loadMore yields type 121 and a loader row. Each item needs a non-null
        // uid, since equals is called on it.
        adapter.viewTypeProvider = (position, items) -> {

            if (((BooksChaptersModel) items.getItems().get(position)).getUid().equals(getResources().getString(R.string.loadMore)))
                return 121;

            if (((BooksChaptersModel) items.getItems().get(position)).getUid().equals(getResources().getString(R.string.empty)))
                return 1133444;

            if (((BooksChaptersModel) items.getItems().get(position)).getUid().equals(getResources().getString(R.string.network_problem)))
                return 111237811;

            return ((BooksChaptersModel) items.getItems().get(position)).getChapterType();
        };
        // Seeds the adapter with whatever chapters the view model already holds, before any
        // chaptersLiveData event arrives.
        adapter.setItems(getViewModel().getChapters());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        RecyclerView view1 = binding.content.details.chapterList;
        adapter.attach(manager, view1);
        view1.setHasFixedSize(true);

        // Already handled events are skipped. A non-empty result shows at most five items: 12
        // loaded entries show 5, and 3 show 3. An empty result is replaced by one placeholder
        // whose uid maps to the empty state row.
        getViewModel().chaptersLiveData().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                final List<BooksChaptersModel> chapters = event.getContent();
                final SimpleRecyclerAdapter<BooksChaptersModel> adapter1 = getBooksAdapter();
                // The list shown holds the first five entries (sections and chapters) as loaded.
                final List<BooksChaptersModel> listToDisplay = chapters.subList(0, Math.min(5, chapters.size()));
                if (adapter1 != null && !listToDisplay.isEmpty()) {
                    adapter1.updateItems(listToDisplay, null);
                } else {
                    getBooksAdapter().clear();
                    BooksChaptersModel model2 = new BooksChaptersModel();
                    model2.setUid(getResources().getString(R.string.empty));
                    getBooksAdapter().add(model2);
                }
            }
        });

        // On each unhandled loading event the list is cleared; only a true value then adds the
        // loadMore placeholder, so false leaves the list empty until chapters arrive.
        getViewModel().chaptersLoadingLiveData().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                getBooksAdapter().clear();
                if (event.getContent()) {
                    final BooksChaptersModel rating = new BooksChaptersModel();
                    rating.setUid(getResources().getString(R.string.loadMore));
                    getBooksAdapter().add(rating);
                }
            }
        });

        // A true value swaps the chapter list for the network_problem placeholder, which maps to
        // the error row with its retry callback.
        getViewModel().ratingLiveData().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                getBooksAdapter().clear();
                if (event.getContent()) {
                    final BooksChaptersModel rating = new BooksChaptersModel();
                    rating.setUid(getResources().getString(R.string.network_problem));
                    getBooksAdapter().add(rating);
                }
            }
        });
        scrollBehavior = new CustomScrollBehavior(binding.bottomBar, getViewLifecycleOwner());
        // fromBottom is set before the first show and before attach.
        scrollBehavior.fromBottom = true;
        scrollBehavior.show(false);
        // Header translation follows the scroll but stops at scrollEnd, 225dp in pixels, while
        // toolbar progress is |scrollY| divided by half of scrollEnd, clamped to 0..1. At density
        // 2, scrollEnd is 450px: scrollY 100 moves the header by -100 with progress 0.44, scrollY
        // 300 moves it by -300 with progress 1, and scrollY 600 stops at -450.
        scrollBehavior.attach(binding.content.scrollView, (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            final int minToTopScroll = 225;
            final int scrollEnd = AppUtils.dpToPixel(requireContext(), minToTopScroll);
            binding.content.header.setTranslationY(Math.max(-scrollY, -scrollEnd));
            applyScrollProgress(MathUtils.clamp(Math.abs(scrollY) / (scrollEnd / 2.0F), 0.0F, 1.0F));
        });

        MainActivity.initPanelCorner(binding.content.detailsPanel);


        // The subscribe button is shown when the book is in the user's subscriptions and hidden
        // when status is 3; otherwise its layout visibility is kept.
        if (viewModel.getSubscriptions(getBaseActivity()).contains(viewModel.getBookModel()))
            binding.content.subscribeButton.setVisibility(View.VISIBLE);
        else if (viewModel.getBookModel().getStatus() == 3)
            binding.content.subscribeButton.setVisibility(View.GONE);


        // A coming soon book cannot be read from this button; it is also hidden when the view
        // model reports the book as completed.
        binding.content.readButton.setEnabled(!getViewModel().getBookModel().isComingSoon());

        binding.content.readButton.setVisibility(
                !getViewModel().getBookModel().isComingSoon() && !getViewModel().isCompleted(getViewModel().getBookModel()) ?
                        View.VISIBLE : View.GONE);

        DeepLinkHelper.bindStringList(binding.content.details.authorLinks, viewModel.getBookModel().getAuthorsShareLink(), null);


        UserImageBinder.setup(binding.content.coverImage, false);
        binding.content.details.tagGroup.setOnClickListener(this);

        // Each of these views is sent to onClick, which tells them apart by id.
        binding.content.coverImage.setOnClickListener(this);

        binding.content.infoButton.setOnClickListener(this);

        HelperMethodUtil.setChips(binding.content.details.tagGroup, viewModel.getBookModel().getTags(), R.attr.customChipActionStyle,
                (view2, viewType1, name) -> getViewModel().openSearch(BookUtils.newFilter().put("tags", name.toString()).build(true)));

        binding.content.backButton.setOnClickListener(this);

        binding.content.details.authorLinks.setNestedScrollingEnabled(false);

        binding.content.details.summary.setMovementMethod(LinkMovementMethod.getInstance());

        binding.content.details.seeAllButton.setOnClickListener(this);
        binding.content.details.authorRow.creatorsButton.setOnClickListener(this);
        binding.content.backButton.setOnClickListener(this);
        binding.content.shareButton.setOnClickListener(this);
        binding.content.reportButton.setOnClickListener(this);
        binding.content.readButton.setOnClickListener(this);
        binding.content.subscribeButton.setOnClickListener(this);
        binding.content.details.authorRow.authorButton.setOnClickListener(this);
        binding.content.details.writeReviewButton.setOnClickListener(this);

        // This replaces the earlier onClick registration for infoButton, since a view keeps only
        // its latest click listener.
        binding.content.infoButton.setOnClickListener(v -> viewModel.navigate(BookInfoPage.class));
        binding.content.downloadBook.setOnClickListener(v -> viewModel.downloadBook(getBaseActivity()));

        // Each social button opens the URL built from the author's handle; requireNonNull throws
        // if author data has not arrived by the time of the tap.
        binding.content.details.socials.facebook.setOnClickListener(view2 -> AppUtils.openUrl(requireContext(),
                UserUtils.facebookUrl(Objects.requireNonNull(getViewModel().getAuthorLiveData().getValue()).getFacebookHandle())));
        binding.content.details.socials.twitter.setOnClickListener(view2 -> AppUtils.openUrl(requireContext(),
                UserUtils.twitterUrl(Objects.requireNonNull(getViewModel().getAuthorLiveData().getValue()).getTwitterHandle())));
        binding.content.details.socials.instagram.setOnClickListener(view2 -> AppUtils.openUrl(requireContext(),
                UserUtils.instagramUrl(Objects.requireNonNull(getViewModel().getAuthorLiveData().getValue()).getInstagramHandle())));
        binding.content.details.socials.website.setOnClickListener(view2 -> AppUtils.openUrl(requireContext(),
                UserUtils.websiteUrl(Objects.requireNonNull(getViewModel().getAuthorLiveData().getValue()).getWebsite())));
        binding.commentButton.setOnClickListener(this);
        binding.primaryButton.setOnClickListener(this);
        binding.secondaryButton.setOnClickListener(this);
        binding.bottomBar.setOnClickListener(this);


        // Start panel (related books): while the related source has no snapshot, its adapter
        // listens only from Opening until Closed. The bottom bar toggles only on transitions,
        // because the previous startPanelState is read before it is overwritten at the end.
        // Example: a previous Closed and a new Opening hides the bar; a previous Opening and a new
        // Opened matches neither branch.
        binding.panels.registerStartPanelStateListeners(new OverlappingPanelsLayout.PanelStateListener[]{
                panelState -> {
                    if (getActivity() == null) {
                        return;
                    }
                    if (getViewModel().getRelatedBooks(getBaseActivity()).getLastSnapshot() == null) {
                        if (panelState == PanelState.Opening.INSTANCE) {
                            getBookAdapter().startListening();
                        } else if (panelState == PanelState.Closed.INSTANCE) {
                            getBookAdapter().stopListening();
                        }
                    }
                    // Gesture regions are set when the panel is fully open and cleared on close,
                    // with mainPanel's tag marking that they are set so each step runs once.
                    if (panelState == PanelState.Opened.INSTANCE) {
                        getViewModel().onRelatedPanelOpened(getBaseActivity());
                        enableGestureRegions();
                    } else if (panelState == PanelState.Closed.INSTANCE) {
                        if (binding.mainPanel.getTag() != null) {
                            binding.panels.setChildGestureRegions(new ArrayList<>());
                            binding.mainPanel.setTag(null);
                        }
                    }

                    // && binds tighter than ||, so each side pairs the previous state with one new
                    // state.
                    if (isPanelClosed(true) && panelState == PanelState.Opening.INSTANCE || isPanelClosed(true) && panelState == PanelState.Opened.INSTANCE) {
                        getViewModel().toggleBottomBar(false, true);
                    } else if (isPanelOpen(true) && panelState == PanelState.Closing.INSTANCE || isPanelOpen(true) && panelState == PanelState.Closed.INSTANCE) {
                        getViewModel().toggleBottomBar(true, true);
                    }
                    // Recorded last, so the checks above compare against the state before this
                    // callback.
                    startPanelState = panelState;
                }
        });

        // End panel (discussions): same listening and bottom bar rules as the start panel, without
        // gesture regions; the view model is notified once the panel is fully open.
        binding.panels.registerEndPanelStateListeners(new OverlappingPanelsLayout.PanelStateListener[]{panelState -> {
            if (getActivity() == null) {
                return;
            }
            if (panelState == PanelState.Opened.INSTANCE) {
                getViewModel().onDiscussionPanelOpened(getBaseActivity());
            }
            if (getViewModel().getDiscussions(getBaseActivity()).getLastSnapshot() == null) {
                if (panelState == PanelState.Opening.INSTANCE) {
                    getDiscussionAdapter().startListening();
                } else if (panelState == PanelState.Closed.INSTANCE) {
                    getDiscussionAdapter().stopListening();
                }
            }

            if (isPanelClosed(false) && panelState == PanelState.Opening.INSTANCE || isPanelClosed(false) && panelState == PanelState.Opened.INSTANCE) {
                getViewModel().toggleBottomBar(false, true);
            } else if (isPanelOpen(false) && panelState == PanelState.Closing.INSTANCE || isPanelOpen(false) && panelState == PanelState.Closed.INSTANCE) {
                getViewModel().toggleBottomBar(true, true);
            }

            endPanelState = panelState;
        }});

        viewModel.messageLiveData().observe(getViewLifecycleOwner(), new BookMessageObserver(this));

        // Empty review lists are ignored, so the reviews already shown stay. The adapter exists
        // only after the first details event attaches it.
        viewModel.reviewsLiveData().observe(getViewLifecycleOwner(), list -> {
            if (!list.isEmpty()) {
                SimpleRecyclerAdapter adapter1 = (SimpleRecyclerAdapter) binding.content.details.reviewList.getAdapter();
                if (adapter1 != null)
                    adapter1.updateItems(list, new ReviewsAppliedCallback(this));
            }
        });

        getViewModel().openCommentsEvent().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                if (event.getContent() != null) {
                    viewModel.openComments(true);
                }
            }
        });

        // content picks show or hide, and extra is passed as their argument; extra must be a
        // Boolean or the cast throws.
        getViewModel().bottomBarState().observe(getViewLifecycleOwner(), event -> {
            if (event.content) {
                boolean first = (Boolean) event.extra;
                scrollBehavior.show(first);
            } else {
                boolean first = (Boolean) event.extra;
                scrollBehavior.hide(first);
            }
        });

        getViewModel().commentRefreshEvent().observe(getViewLifecycleOwner(), event -> {
            if (event != null) {
                if (!event.handled) {
                    if (event.content) {
                        if (getCommentBuilder() != null) getCommentBuilder().refreshComments();
                    }
                }
            }
        });

        // A true value calls setSheetExpanded(false) and false collapses the sheet; events are
        // dropped while no comment builder exists.
        getViewModel().commentSheetState().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled)
                if (getCommentBuilder() != null) {
                    if (event.getContent())
                        getCommentBuilder().setSheetExpanded(false);
                    else
                        getCommentBuilder().collapseSheet();
                }
        });

        // The tip is shown only while the view model reports this fragment as the visible screen.
        // Its key includes the user key, and shouldShow decides whether it appears again. It has
        // one target, the subscribe button.
        getViewModel().comingSoonEvent().observe(getViewLifecycleOwner(), event -> {
            if (getViewModel().getVisibleScreen() != null && getViewModel().getVisibleScreen().equals(FeedFragment.class)) {
                if (!event.handled && event.getContent()) {
                    final ComingSoonTip tip = new ComingSoonTip(getBaseActivity(), "ComingSoonTip_" + Erudire.getUserKey());
                    if (tip.shouldShow()) {
                        ComingSoonTip.Target[] targets = new ComingSoonTip.Target[1];
                        ComingSoonTip.Target targetTip = new ComingSoonTip.Target(binding.content.subscribeButton);
                        targetTip.icon = binding.content.subscribeButton.getDrawable();
                        targetTip.description = "Subscribe now to get notified when this content becomes available";
                        targetTip.title = "Upcoming Content";
                        targets[0] = targetTip;
                        tip.show(requireActivity(),
                                targets
                        );
                    }
                }
            }
        });

        // The states map is keyed by book uid; only this book's entry, when present, updates the
        // subscribe icon.
        getViewModel().getSubscriptions(getBaseActivity()).getStates().observe(getViewLifecycleOwner(), batchResult -> {
            if (getViewModel().getBookModel() != null) {
                if (batchResult.get(getViewModel().getBookModel().getUid()) != null) {
                    SubscriptionCache.updateIcon(Objects.requireNonNull(batchResult.get(getViewModel().getBookModel().getUid())), binding.content.subscribeButton);
                }
            }
        });

        getViewModel().readRequests().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                if (event.getContent()) {
                    getViewModel().startReading(getBaseActivity());
                }
            }
        });

        // true shows the full summary and a collapse link. false shows the collapsed summary with
        // an expand link only when the full summary is over 100 characters: a 150-character
        // summary gets the link, an 80-character one is shown plain. The summary must be non-null,
        // since its length is read.
        getViewModel().bookLoadedState().observe(getViewLifecycleOwner(), onSummaryLoaded -> {
            // pack book summary
            if (onSummaryLoaded) {
                Spannable expandCollapse = new SpannableStringBuilder(Objects.requireNonNull(getViewModel().getBookModel()).getSummary())
                        .append("  ")
                        .append(AppUtils.clickableText(getResources().getString(R.string.collapse), new OnCollapse(this)));
                binding.content.details.summary.setText(expandCollapse);
            } else {
                if (getViewModel().getBookModel().getSummary().length() > 100) {
                    Spannable expandCollapse = new SpannableStringBuilder(Objects.requireNonNull(getViewModel().getBookModel()).getCollapseSummary())
                            .append("  ")
                            .append(AppUtils.clickableText(getResources().getString(R.string.expand), new OnExpand(this)));
                    binding.content.details.summary.setText(expandCollapse);
                } else {
                    binding.content.details.summary.setText(Objects.requireNonNull(getViewModel().getBookModel()).getCollapseSummary());
                }
            }
        });


        // When the event is unhandled for this fragment's key and its content is false, the
        // content frame fades to full opacity over 300 ms. Any other false event sets full opacity
        // at once, and true changes nothing here.
        getViewModel().errorLiveData().observe(getViewLifecycleOwner(), event -> {
            if (!event.isHandled(FeedFragment.class.getSimpleName()) && !event.getContentIfNotHandled(FeedFragment.class.getSimpleName())) {
                FrameLayout contentFrame = binding.content.contentFrame;
                PropertyAnimator animator = new PropertyAnimator<>(contentFrame);
                animator.animate(View.ALPHA, 1.0F);
                animator.setDuration(300L);
                animator.start();
            } else if (!event.content) {
                binding.content.contentFrame.setAlpha(1f);
            }
        });
        // The ad is bound first, and making it visible is posted through the ad view and then its
        // container, so the transition starts on the frame after the bound ad is in place.
        getViewModel().getSelectedAdLive().observe(getViewLifecycleOwner(), booksModel -> {
            BindingAdapters.bindNativeAd(booksModel.getUnifiedNativeAd(), (UnifiedNativeAdView) binding.content.details.nativeAd.getRoot());
            binding.content.details.nativeAd.getRoot().post(() -> binding.content.details.adContainer.post(() -> {
                LayoutChangeAnimator.beginTransition(binding.content.contentFrame, null);
                binding.content.details.nativeAd.getRoot().setVisibility(View.VISIBLE);
            }));
        });

        // The first emission builds the review comment builder and its list. Later emissions skip
        // that block and only refresh the image, stats, stars and badges for the new details.
        getViewModel().detailsLiveData().observe(getViewLifecycleOwner(), currentChapter -> {
            if (getCommentBuilder() == null) {
                AppUtils.handleUnlock(new BookLockPresenter(this, currentChapter));
                // CommentViewModel is scoped to this fragment, unlike the activity-scoped book
                // model.
                setCommentBuilder(new CommentBuilder<>(currentChapter, binding.commentSheet,
                        new ViewModelProvider(this).get(CommentViewModel.class)));

                getCommentBuilder().listener = new ReviewListener(this);

                getCommentBuilder().setSource(getViewModel().getBookSource(), BooksModel.class);

                getCommentBuilder().commentRequest.title = currentChapter.getTitle();
                HelperMethodUtil.ensureInitialized();
                getCommentBuilder().panelsLayout = binding.panels;
                getCommentBuilder().hint = "Write a review";
                getCommentBuilder().enableRating(true);
                // Reviews are closed when the book is not published, and the extras map marks each
                // submission with review set to true.
                getCommentBuilder().setCommentsClosed(!currentChapter.isPublish());
                getCommentBuilder().commentRequest.showHeader = false;
                Map<String, Object> metadata = new HashMap<>();
                metadata.put("review", true);
                getCommentBuilder().setExtras(metadata);
                getCommentBuilder().setHost(this);
                final CommentBuilder<?> commentBuilder = getCommentBuilder();
                final AdapterListener listener = getCommentBuilder().helper.getAdapterHelper();
                // Prefetching three items makes the first rows of the nested review list ready
                // together.
                LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
                manager1.setInitialPrefetchItemCount(3);
                manager1.setItemPrefetchEnabled(true);

                SimpleRecyclerAdapter<CommentModel> commentsAdapter = new SimpleRecyclerAdapter<>((parent, viewType, clickCallback) -> {
                    CommentItemBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.comment_layout, parent, false);
                    itemBinding.actionsRow.setVisibility(View.GONE);
                    return new CommentViewHolder(itemBinding, commentBuilder);
                });
                // Payload updates rebind the whole item and then reapply the 1dp card elevation
                // and the holder style that binding may reset.
                commentsAdapter.payloadBinder = (holder, index, list2, payloads) -> {
                    CommentViewHolder commentHolder = (CommentViewHolder) holder;
                    commentHolder.bind(list2.get(index));
                    commentHolder.binding.card.setElevation(AppUtils.dpToPixel(requireContext(), 1));
                    commentHolder.applyStyle();
                };

                commentsAdapter.setListener(listener);
                commentsAdapter.items = new ArrayList<>();
                if (commentsAdapter.items == null) {
                    commentsAdapter.items = new ArrayList<>();
                }

                RecyclerView view3 = binding.content.details.reviewList;
                commentsAdapter.attach(manager1, view3);
                view3.setHasFixedSize(true);
                // Nested scrolling is off so the review list moves with the outer scroll view
                // instead of scrolling by itself.
                binding.content.details.reviewList.setNestedScrollingEnabled(false);
            }
            UserImageBinder.prepare(binding.content.featuredImage);
            // The book color is drawn as an overlay on the featured image.
            binding.content.featuredImage.getHierarchy().setOverlayImage(1, new ColorDrawable(currentChapter.getColor()));

            if (!TextUtils.isEmpty(currentChapter.getFeaturedImage())) {
                // Loading is posted so the view has been measured and getWidth and getHeight
                // return its laid-out size. With no image, an empty Uri is loaded at the current
                // size.
                binding.content.featuredImage.post(() -> {
                    UserImageBinder.loadImage(binding.content.featuredImage, Uri.parse(
                            currentChapter.getFeaturedImage()), binding.content.featuredImage.getWidth(),
                            binding.content.featuredImage.getHeight(), false, 10);
                });
            } else {
                UserImageBinder.loadImage(binding.content.featuredImage, Uri.parse(""), binding.content.featuredImage.getWidth(),
                        binding.content.featuredImage.getHeight(),
                        false,
                        10);
            }

            AppUtils.bindStats(binding.content.statsView, currentChapter, getResources().getColor(R.color.gray_scale));

            // Stars are cleared to zero first so a lower rating on a later event does not leave
            // stars filled from before.
            float seed = AppUtils.getRating(currentChapter);
            List<ImageView> animatedImages = AppUtils.getStars(binding.content.ratingBar, false);
            AppUtils.resetStars(animatedImages, 0);
            AppUtils.fillStars(animatedImages,
                    seed);
            animatedImages.clear();

            // apply a 40dp size to each rating icon
            RateLayoutBinding handler = binding.content.ratingBar;
            List<ImageView> sparkView = AppUtils.getStars(handler, false);
            int animatedIconSize = AppUtils.dpToPixel(handler.getRoot().getContext(), 40);
            for (ImageView spark : sparkView) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) spark.getLayoutParams();
                params.width = animatedIconSize;
                params.height = animatedIconSize;
                spark.setLayoutParams(params);
            }

            RateLayoutBinding handler1 = binding.content.ratingBar;
            Callback callback = new RatingValueCallback(this, currentChapter);


            List<ImageView> animatedImages2 = AppUtils.getStars(handler1, true);
            int soundDuration = 0;

            // buttonIndex copies the counter on each pass because a lambda may capture only
            // effectively final locals; the third star therefore reports index 2 to onStarClicked.
            for (ImageView view4 : animatedImages2) {
                int buttonIndex = soundDuration;
                view4.setOnClickListener(clicked -> {
                    AppUtils.onStarClicked(callback, animatedImages2, buttonIndex, clicked);
                });
                soundDuration++;
            }

            // Colour 0 is fully transparent, so the badge container draws no background. The adult
            // badge shows only for adult content.
            binding.content.badges.container.setBackgroundColor(0);
            binding.content.badges.adultBadge.setVisibility(currentChapter.isAdultContent() ? View.VISIBLE : View.GONE);

            AppUtils.execute(new EditorHelper(this, currentChapter));
        });

    }

    /**
     * One Rect is created on first use and returned on every later call.
     */
    public Rect getRect() {
        if (rect == null) {
            rect = new Rect();
        }
        return rect;
    }

    /**
     * A listed question is refreshed when marked for deletion and updated otherwise; list
     * membership uses the models' equals. An unlisted question is inserted at the top only when
     * this book has a share link equal to the question's referenceLink metadata.
     */
    @Subscribe
    private void onDiscussionUpdate(QuestionModel question) {
        final PaginatedModelAdapter<?> adapter = getDiscussionAdapter();
        if (adapter.items.contains(question)) {
            if (question.isMark4Deletion()) {
                ((PaginatedModelAdapter) adapter).refreshItem(question);
            } else {
                ((PaginatedModelAdapter) adapter).updateItem(question);
            }
        } else {
            // the question is not listed yet: insert it if it references this book
            if (getViewModel().getBookModel().getShareLink() != null && question.getMetadata().containsKey("referenceLink")) {
                if (getViewModel().getBookModel().getShareLink().equals(question.getMetadata().get("referenceLink")))
                    ((PaginatedModelAdapter) adapter).insertItem(0, question);
            }
        }
    }

    /**
     * Only question posts are handled, and only after the discussion list has an adapter, because
     * getDiscussionAdapter throws when it has none.
     */
    @Subscribe
    public void onDiscussionCreated(PostEvent<?> postEvent) {
        if (postEvent.getPost() instanceof QuestionModel) {
            if (binding.discussionList.getAdapter() != null) {
                onDiscussionUpdate((QuestionModel) postEvent.getPost());
            }
        }
    }

    /**
     * Rebinds every binding expression when the current user is subscribed; nothing happens
     * otherwise.
     */
    @Subscribe
    public void onSubscriptionChanged(SubscriptionEntity entity) {
        UserEntity user = UserUtils.getCurrentUser();
        if (user != null && user.isSubscribed()) {
            binding.invalidateAll();
        }
    }

    /**
     * The adapter check avoids the throw in getBookAdapter. Unlike discussions, a book not already
     * in the related list is ignored.
     */
    @Subscribe
    public void onBookUpdate(BooksModel book) {
        if (binding.relatedList.getAdapter() == null) {
            return;
        }
        final PaginatedModelAdapter<?> adapter = getBookAdapter();
        if (adapter.items.contains(book)) {
            if (book.isMark4Deletion()) {
                ((PaginatedModelAdapter) adapter).refreshItem(book);
            } else {
                ((PaginatedModelAdapter) adapter).updateItem(book);
            }
        }
    }

    /**
     * Throws NullPointerException if the related list has no adapter yet.
     */
    public final PaginatedModelAdapter<?> getBookAdapter() {
        PaginatedModelAdapter<?> adapter = (PaginatedModelAdapter<?>) Objects.requireNonNull(binding.relatedList.getAdapter());
        Preconditions.checkNotNull(adapter);
        return adapter;
    }

    /**
     * Throws NullPointerException if the discussion list has no adapter yet.
     */
    public final PaginatedModelAdapter<?> getDiscussionAdapter() {
        PaginatedModelAdapter<?> adapter = (PaginatedModelAdapter<?>) Objects.requireNonNull(binding.discussionList.getAdapter());
        Preconditions.checkNotNull(adapter);
        return adapter;
    }

    /**
     * mainPanel's tag works as a set-once flag: regions are installed only when it is null, and
     * the start panel's Closed handler clears both.
     */
    public final void enableGestureRegions() {
        if (binding.mainPanel.getTag() == null) {
            binding.panels.setChildGestureRegions(HelperMethodUtil.toGestureRegions(getRect()));
            binding.mainPanel.setTag(true);
        }
    }

    /**
     * Unchecked cast; returns null if no adapter is attached to the chapter list.
     */
    public final SimpleRecyclerAdapter<BooksChaptersModel> getBooksAdapter() {
        return (SimpleRecyclerAdapter<BooksChaptersModel>) binding.content.details.chapterList.getAdapter();
    }

    /**
     * Branches are tested in order and the first id match wins, so each registered view needs a
     * distinct id.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == binding.content.subscribeButton.getId()) {
            // Without a network a snackbar shows the network_problem text and the view model is
            // not called.
            if (!isNetworkAvailable()) {
                String valueName = getResources().getString(R.string.network_problem);
                HelperMethodUtil.showSnackbar(valueName, binding.getRoot());
            } else {
                getViewModel().submitRating(getBaseActivity());

            }
        } else if (viewId == binding.content.coverImage.getId()) {
            if (getViewModel().getBookModel() == null) {
                return;
            }
            // The full-size viewer opens only for a non-empty cover that is not locked for this
            // user.
            if (!TextUtils.isEmpty(getViewModel().getBookModel().getCoverImage())) {
                if (!BookUtils.isContentLocked(getContext(), getViewModel().getBookModel())) {
                    ImageViewActivity.launch(getContext(), null, Uri.parse(getViewModel().getBookModel().getCoverImage()), false, false);
                }
            }
        } else if (viewId == binding.content.details.seeAllButton.getId()) {
            getViewModel().showAllChapters(false);
        } else if (viewId == binding.content.details.authorRow.creatorsButton.getId()) {
            if (getViewModel().getBookModel() == null) {
                return;
            }
            // Restricted profiles return silently without opening the creators sheet.
            if (Profile.isRestricted(getBaseActivity())) {
                return;
            }
            CreatorsSheet.show(getChildFragmentManager(), new ArrayList<>(getViewModel().getBookModel().getCreators()), getViewModel().getBookModel());
        } else if (viewId == binding.content.details.authorRow.authorButton.getId()) {
            getViewModel().openAuthorPage(getBaseActivity());
        } else if (viewId == binding.content.details.writeReviewButton.getId()) {
            // The review input is cleared before the sheet opens. The builder exists only after
            // the first details event, so a tap before then is ignored.
            if (getCommentBuilder() == null) return;
            getCommentBuilder().resetInput();
            getCommentBuilder().setSheetExpanded(true);
        } else if (viewId == binding.content.shareButton.getId()) {
            if (getViewModel().getBookModel() == null) return;

            // An empty or null link shows a message instead of sharing.
            if (TextUtils.isEmpty(getViewModel().getBookModel().getShareLink())) {
                getViewModel().showMessage("No link available yet.");
                return;
            }
            if (TextUtils.isEmpty(getViewModel().getBookModel().getShareLink())) {
                return;
            }
            DeepLinkHelper.shareText(requireContext(), getViewModel().getBookModel().getShareLink());
        } else if (viewId == binding.content.backButton.getId()) {
            requireActivity().onBackPressed();
        } else if (viewId == binding.content.reportButton.getId()) {
            if (getViewModel().getBookModel() == null) return;

            ReportDialog.newInstance(getViewModel().getBookModel()).show(getChildFragmentManager(), "ReportDialog");
        } else if (viewId == binding.content.readButton.getId()) {
            // Coming soon books show a message instead of starting to read.
            if (getViewModel().getBookModel().isComingSoon()) {
                getViewModel().showMessage("Content not available");
            } else {
                getViewModel().startReading(getBaseActivity());
            }
        } else if (viewId == binding.primaryButton.getId()) {
            getViewModel().openOptions(getBaseActivity());
        } else if (viewId == binding.secondaryButton.getId()) {
            getViewModel().addToLibrary((BaseFirestoreModel) getViewModel().getBookModel());
        } else if (viewId == binding.commentButton.getId()) {
            getViewModel().openComments(true);
        }
    }

    /**
     * With no side panel open, the result only reports whether the comment sheet is visible and is
     * false when no builder exists; this method does not close the sheet.
     */
    @Override
    public boolean handleBack() {
        if (!isPanelOpen(true) && !isPanelOpen(false)) { // no panel is open: let the comment sheet handle back
            return getCommentBuilder() != null && getCommentBuilder().isSheetVisible();
        }
        binding.panels.closePanels(); // a panel is open: close it
        return true;
    }

    @Override
    public void onUserUpdated(UserEntity entity, UserModel userModel) {
        getViewModel().updateUser(userModel);

        if (getCommentBuilder() != null) {
            // The user model goes as the change payload for every comment item, so holders can
            // rebind in place.
            getCommentBuilder().helper.adapter.notifyItemRangeChanged(0,
                    getCommentBuilder().helper.adapter.getItemCount(), userModel);
        }
    }


    public BookDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * true selects the start panel, false the end panel. A null state counts as closed, and so
     * does Closing.
     */
    public boolean isPanelClosed(boolean isComment) {
        final PanelState state = isComment ? startPanelState : endPanelState;
        return state == null || state == PanelState.Closed.INSTANCE || state == PanelState.Closing.INSTANCE;
    }

    /**
     * Opening counts as open, so during a close or open animation each panel is exactly one of
     * open or closed.
     */
    public boolean isPanelOpen(boolean isComment) {
        final PanelState state = isComment ? startPanelState : endPanelState;
        return state == PanelState.Opened.INSTANCE || state == PanelState.Opening.INSTANCE;
    }

    /**
     * Locked means held closed on both sides; unlocked lets both be dragged.
     */
    public void setPanelsLocked(boolean isLocked) {
        binding.panels.setStartPanelLockState(isLocked ? OverlappingPanelsLayout.LockState.CLOSE : OverlappingPanelsLayout.LockState.UNLOCKED);
        binding.panels.setEndPanelLockState(isLocked ? OverlappingPanelsLayout.LockState.CLOSE : OverlappingPanelsLayout.LockState.UNLOCKED);
    }

    /**
     * Static accessors give the fragment's scroll behavior and related adapter to code that holds
     * a fragment reference.
     */
    public static CustomScrollBehavior scrollBehaviorOf(FeedFragment fragment) {
        return fragment.scrollBehavior;
    }

    public static PaginatedModelAdapter bookAdapterOf(FeedFragment fragment) {
        return fragment.getBookAdapter();
    }

    /**
     * For a result code of zero or below, focus leaves the quick review input, but only if its
     * view stub has been inflated; getBinding is null before that.
     */
    @Override
    public void onResultEvent(int resultCode, int eventId) {
        if (resultCode <= 0) {
            ViewDataBinding stubBinding = binding.content.searchStub.getBinding();
            if (stubBinding != null) {
                ((QuickReviewLayoutBindingBase) stubBinding).input.clearFocus();
            }
        }
    }

    /**
     * Blends the toolbar background from transparent to the card colour, and its icons and text
     * from gray to the text colour, by progress; at 0.5 each is halfway. The toolbar is marked
     * selected only when progress is exactly 1.
     */
    public void applyScrollProgress(float progress) {
        binding.content.toolbar.setBackgroundTintList(ColorStateList.valueOf(HelperMethodUtil.blendColors(getResources().getColor(R.color.transparent),
                getResources().getColor(R.color.cardBackground), progress)));
        final int fromColor = getResources().getColor(R.color.gray_scale);
        final int toColor = getResources().getColor(R.color.textColor);
        final int topBarColor = HelperMethodUtil.blendColors(fromColor, toColor, progress);
        for (View view : LayoutViews.findAny(binding.content.toolbar)) {
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(topBarColor);
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(topBarColor);
            }
        }
        binding.content.toolbar.setSelected(progress == 1f);
    }

    /**
     * Stored as given; onViewCreated sets it once, on the first details event.
     */
    public void setCommentBuilder( CommentBuilder<?> reviewBuilder) {
        commentBuilder = reviewBuilder;
    }

    public CommentBuilder<?> getCommentBuilder() {
        return commentBuilder;
    }

}
