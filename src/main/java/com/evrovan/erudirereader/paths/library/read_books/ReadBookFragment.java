/*
 * Shows one chapter of a book: chapter content goes in a RecyclerView driven by a
 * ContentEditorAdapter, a chapter list sits in the start panel of an overlapping panels layout,
 * and comments go in a sheet run by a CommentBuilder. The activity-scoped ReadLibraryViewModel
 * holds all shared state. onViewCreated waits for the first current-chapter value, builds the
 * content adapter, the comment builder and the scroll behaviors, observes about two dozen
 * view-model streams, and then removes its one-shot observer. Most handlers check Event.handled
 * and take the payload through getContentIfNotHandled. Panel transitions, tracked in panelState,
 * drive the header background, the immersive bar and the panel locks.
 */
package com.evrovan.erudirereader.paths.library.read_books;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.immersive_mode.ImmersiveActivity;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.ImmersiveModeItem;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.evrovan.erudirereader.utilities.CustomScrollBehavior;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.videoplayer.VideoPlayerActivity;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppUtils;
import unnamed.AvatarLoader;
import unnamed.BaseBindingHolder;
import unnamed.BaseFragment;
import unnamed.BindingAdapters;
import unnamed.BookChapterBinding;
import unnamed.BookChapterHolder;
import unnamed.BookMenuHolder;
import unnamed.BookRepository;
import unnamed.BookmarkShareHelper;
import unnamed.BookmarkSheetFragment;
import unnamed.ChapterSectionLayoutBinding;
import unnamed.ChapterSectionViewHolder;
import unnamed.ComicPanelItem;
import unnamed.CommentBuilderListener;
import unnamed.CommentItem;
import unnamed.ContentEditorListener;
import unnamed.ContentItem;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.Event;
import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import unnamed.GifItem;
import unnamed.HighlightBookmarkManager;
import unnamed.ImmersiveModeFragment;
import unnamed.InfoDialog;
import unnamed.ItemLayoutBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.LinkClickableSpan;
import unnamed.NarratorViewHolder;
import androidx.lifecycle.Observer;
import unnamed.PaginatedModelAdapter;
import com.discord.panels.PanelState;
import unnamed.ParagraphHolder;
import unnamed.ParentBinding;
import unnamed.PropertyAnimatorBuilder;
import unnamed.ReadBookContentBinding;
import unnamed.ReadBookEditorProvider;
import unnamed.ReadLibraryBindingBase;
import unnamed.ReadLibraryPresenter;
import unnamed.ReadLibraryViewBinding;
import unnamed.RecyclerViewUtils;
import unnamed.ReportDialog;
import unnamed.RespondItem;
import unnamed.ScrollHelper;
import unnamed.ScrollListener;
import unnamed.ReadBookHostFragment;
import unnamed.StringUtils2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeUtils;
import unnamed.TooltipView;
import unnamed.UserUtils;
import unnamed.ReadContentMenuFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Fade;

public class ReadBookFragment extends BaseFragment implements BookmarkSheetFragment.BookmarkSheetListener {

    /**
     * Inflated in onCreateView and null before it, which is why onDetach and setTitleText test it
     * before use.
     */
    public ReadBookContentBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so the host fragment and any
     * sibling in the same activity share this instance and its state.
     */
    public ReadLibraryViewModel viewModel;
    /**
     * Created only by setupContent, which runs from the first current-chapter callback.
     * onEditorRefresh, onChapterSelected, onItemTextUpdate and the next-chapter button use it
     * without a null check, so they depend on that callback having run.
     */
    public ContentEditorAdapter contentAdapter;
    /**
     * Built lazily by getChapterAdapter; the first call also attaches it to chaptersRecyclerView.
     */
    public SimpleRecyclerAdapter<BooksChaptersModel> chapterAdapter;
    /**
     * Null until the first chapter is observed. handleBack, onUserUpdated, onActivityResult and
     * onCommentVisibilityChanged check for null, but onChapterSelected requires it to be set.
     */
    public CommentBuilder<BooksChaptersModel> commentBuilder;
    /**
     * Wraps scrollContainer with fromBottom set. Its reachedBottom flag suppresses the section
     * title in updateTitleForScroll, and panel transitions show or hide it.
     */
    public CustomScrollBehavior immersiveScrollBehavior;
    /**
     * The host fragment's behavior, attached to the content list in onViewCreated and returned by
     * getScrollBehavior for the lock and reset events.
     */
    public CustomScrollBehavior parentScrollBehavior;
    /**
     * Last state reported by the start panel. It is null before the first callback, which
     * isPanelCollapsed treats as collapsed and isPanelExpanded treats as not expanded.
     */
    public PanelState panelState;
    /**
     * Set in onChapterSelected to true for any book that is not a comic. It picks both the
     * bookmark button's action and its icon.
     */
    public boolean isBookmarkMode;

    /**
     * The event's index is used as a vertical pixel delta, not as an item position, so the content
     * list moves by that many pixels.
     */
    @Subscribe
    public void ImmersiveEventInfo(ImmersiveModeFragment.ScrollEvent event) {
        binding.contentRecyclerView.scrollBy(0, event.index);
    }

    /**
     * Returns true to consume back. With the panel open or opening, setBookmarkStatus(true)
     * reaches onPanelLockToggled, which closes and locks the panels. Otherwise back is consumed
     * only while the comment sheet is visible; this method does not hide the sheet itself.
     */
    @Override
    public boolean handleBack() {
        if (isPanelExpanded()) {
            viewModel.setBookmarkStatus(true);
            return true;
        } else
            return commentBuilder != null && commentBuilder.isSheetVisible();
    }

    /**
     * Lazily creates the chapter list adapter. Because the first call attaches it to
     * binding.chaptersRecyclerView, the view must already be inflated. Rows of type NORMAL_CHAPTER
     * get a chapter card; every other type gets a section card.
     */
    public final SimpleRecyclerAdapter<BooksChaptersModel> getChapterAdapter() {
        if (chapterAdapter == null) {
            chapterAdapter = new SimpleRecyclerAdapter<>((parent, viewType, diffProvider) -> {
                // The 4dp margin is applied to both the start and end sides of whichever card is
                // inflated.
                final int horizontalMargins = AppUtils.dpToPx(requireContext(), 4);
                if (viewType == BooksChaptersModel.NORMAL_CHAPTER) {
                    BookChapterBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.chapter_item_layout, parent, false);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemBinding.chapterCard.getLayoutParams();
                    layoutParams.setMarginEnd(horizontalMargins);
                    layoutParams.setMarginStart(horizontalMargins);
                    itemBinding.chapterCard.setLayoutParams(layoutParams);
                    BookChapterHolder holder = new BookChapterHolder(itemBinding, chapterAdapter, viewModel.getBookItem().book, null);
                    // Tapping the chapter that is already open just closes the panel through the
                    // bookmark status stream; any other chapter is opened.
                    itemBinding.chapterCard.setOnClickListener(l -> {
                        if (viewModel.getCurrentChapterValue() != null && viewModel.getCurrentChapterValue().equals(itemBinding.chapter))
                            viewModel.setBookmarkStatus(true);
                        else viewModel.openChapter(itemBinding.chapter);
                    });
                    // A long press closes the panel first, then shares the chapter. It goes
                    // through the view model when its share event is enabled, otherwise straight
                    // to BookmarkShareHelper. Returning true marks the long press as consumed.
                    itemBinding.chapterCard.setOnLongClickListener(v -> {
                        viewModel.setBookmarkStatus(true);
                        if (viewModel.getShareEvent().isEnabled())
                            viewModel.shareBook((BaseFirestoreModel) itemBinding.chapter);
                        else BookmarkShareHelper.share(itemBinding.chapter, getBaseActivity());
                        return true;
                    });
                    return holder;
                } else {
                    ChapterSectionLayoutBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.chapter_item_section_layout, parent, false);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemBinding.sectionCard.getLayoutParams();
                    layoutParams.setMarginEnd(horizontalMargins);
                    layoutParams.setMarginStart(horizontalMargins);
                    itemBinding.sectionCard.setLayoutParams(layoutParams);
                    // Unlike the chapter card, tapping the current section does nothing at all
                    // rather than closing the panel.
                    ChapterSectionViewHolder sectionViewHolder = new ChapterSectionViewHolder(itemBinding, viewModel.getBookItem().book, (view, position, model) -> {
                        if (viewModel.getCurrentChapterValue() != null
                                && viewModel.getCurrentChapterValue().equals(model))
                            return;
                        viewModel.openChapter(model);
                    });
                    // Sharing needs a non-empty description. Returning false when it is empty
                    // leaves the long press unconsumed.
                    itemBinding.sectionCard.setOnLongClickListener(v -> {
                        if (!TextUtils.isEmpty(itemBinding.sectionInfo.getDescription())) {
                            viewModel.setBookmarkStatus(true);
                            if (viewModel.getShareEvent().isEnabled())
                                viewModel.shareBook((BaseFirestoreModel) itemBinding.section);
                            else BookmarkShareHelper.share(itemBinding.section, getBaseActivity());
                            return true;
                        } else
                            return false;
                    });
                    return sectionViewHolder;
                }
            });
            // The book menu header is supplied here, so hasHeader, which is derived from the
            // factory being non-null, is true for this adapter.
            chapterAdapter.headerFactory = (parent, viewType) -> {
                ReadLibraryViewBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.book_menu_layout, parent, false);
                return new BookMenuHolder(ReadBookFragment.this, headerBinding.mRoot, headerBinding);
            };
            chapterAdapter.hasHeader = chapterAdapter.headerFactory != null;
            chapterAdapter.lifecycleOwner = getViewLifecycleOwner();
            chapterAdapter.viewTypeProvider = (position, diffProvider) -> chapterAdapter.items.get(position).getChapterType();
            chapterAdapter.attachTo(new LinearLayoutManager(getContext()), binding.chaptersRecyclerView);
            RecyclerViewUtils.setUpOverScroll(binding.chaptersRecyclerView, 0);
        }
        return chapterAdapter;
    }

    /**
     * Installs a LinearLayoutManager on the content list the first time it finds none, then
     * returns whatever manager is set. The cast assumes nothing else ever sets a different manager
     * type.
     */
    public final LinearLayoutManager getLinearLayoutManager() {
        if (binding.contentRecyclerView.getLayoutManager() == null) {
            binding.contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            return (LinearLayoutManager) binding.contentRecyclerView.getLayoutManager();
        } else
            return (LinearLayoutManager) binding.contentRecyclerView.getLayoutManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity parentActivity = requireActivity();
        // Because this is activity scoped, the view model outlives this fragment's view, which
        // lets onDetach park the scroll state in it for later restoration.
        viewModel = new ViewModelProvider(parentActivity).get(ReadLibraryViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding's mRoot is the fragment's root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.read_book_content_layout, container, false);
        return binding.mRoot;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Saves the list position in the view model, where onItemsLoaded restores it once and then
        // clears it. The null check covers a fragment whose view was never created.
        if (binding != null) {
            viewModel.setScrollState(getLinearLayoutManager().onSaveInstanceState());
        }
    }

    @Subscribe
    public void onSubscriptionChanged(SubscriptionEntity subscription) {
        if (viewModel.isViewed()) {
            return;
        }
        viewModel.fetchChapterContent(viewModel.getCurrentChapterValue());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getCurrentChapter().observe(getViewLifecycleOwner(), new Observer<BooksChaptersModel>() {
            @Override
            public void onChanged(BooksChaptersModel currentChapter) {
                // setupContent runs before commentBuilder is assigned below. The footer created by
                // the adapter therefore reads the field later, at holder creation time.
                setupContent(currentChapter);

                String targetPath = viewModel.getBookItem().getPath();
                BooksModel book = viewModel.getBookItem().book;
                // Throws if there is no parent fragment, because everything below needs the host's
                // commentContainer and viewPager.
                ParentBinding parentPresenter = Objects.requireNonNull(getParentBinding());
                int topMargin = ReadBookFragment.this.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height);
                // The CommentViewModel is scoped to this fragment, unlike the activity-scoped
                // reader view model, so comment state ends with this fragment.
                ReadBookFragment.this.commentBuilder = new CommentBuilder<>(currentChapter, parentPresenter.commentContainer, new ViewModelProvider(ReadBookFragment.this).get(CommentViewModel.class));
                CommentBuilder<BooksChaptersModel> builder = ReadBookFragment.this.commentBuilder;
                builder.setTargetType(targetPath, BooksChaptersModel.class);
                builder.hintText = "Write your comment";
                builder.setTopMargin(topMargin);
                builder.listener = new CommentBuilderListener(ReadBookFragment.this, parentPresenter);
                builder.commentContext.title = currentChapter.getTitle();
                // The book's uid, genre, summary and cover image go into the comment context
                // extras, and its title goes in under Constant.ContextTitle, so a comment carries
                // its book alongside the chapter title.
                builder.commentContext.getExtras().put("bookUid", book.getUid());
                builder.commentContext.getExtras().put("genre", book.getGenre());
                builder.putExtra(Constant.ContextTitle, (Object) book.getTitle());
                builder.commentContext.getExtras().put("summary", book.getSummary());
                builder.commentContext.getExtras().put("coverImage", book.getCoverImage());
                builder.setContextUid(viewModel.getBookItem().book.getUid());
                builder.commentContext.increaseChapterNumber = false;
                MyVerticalViewPager viewPager = parentPresenter.viewPager;
                HelperMethodUtil.init();
                builder.clipView = viewPager;
                builder.attachTo(getViewLifecycleOwner());
                // The action button is enabled when not in share mode, or when in share mode with
                // the share event enabled. It is disabled only for share mode with sharing turned
                // off.
                binding.bottomBar.actionButton.setEnabled(!isShareMode() || viewModel.getShareEvent().isEnabled());
                ReadBookFragment.this.immersiveScrollBehavior = new CustomScrollBehavior(binding.scrollContainer, getViewLifecycleOwner());
                ReadBookFragment.this.immersiveScrollBehavior.fromBottom = true;
                // The parent fragment must be a ReadBookHostFragment, otherwise this cast throws.
                ReadBookFragment.this.parentScrollBehavior = ((ReadBookHostFragment) requireParentFragment()).getScrollBehavior();
                // The host's scroll behavior is driven by this content list, and ScrollListener
                // reports its scrolling back to this fragment.
                ReadBookFragment.this.parentScrollBehavior.attachToRecyclerView(binding.contentRecyclerView);
                ReadBookFragment.this.parentScrollBehavior.addListener(new ScrollListener(ReadBookFragment.this));

                // Each handler below is bound to the view lifecycle, so LiveData stops delivering
                // when the view is destroyed and redelivers the latest value to a new view. That
                // redelivery is why most handlers check Event.handled.
                viewModel.getLoadingState().observe(getViewLifecycleOwner(), ReadBookFragment.this::onLoadingChanged);
                viewModel.getSectionEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onBookmarkTipRequested);
                viewModel.getNextChapterEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onContentChanged);
                viewModel.getRequestMenuEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onShowCommentRequested);
                viewModel.getTipEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onShowTipDialog);
                viewModel.getStatusMessage().observe(getViewLifecycleOwner(), ReadBookFragment.this::onOpenCommentRequested);
                viewModel.getReloadEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::bindChapterHeader);
                viewModel.getPageChangedEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onHighlightPositionChanged);
                viewModel.getOpenChapterEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onEditorRefresh);
                viewModel.getResponseEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onRespondDataChanged);
                viewModel.getChapterChangedEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onChapterSelected);
                viewModel.getChapterContent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onItemsLoaded);
                viewModel.getScrollResetEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onScrollBehaviorDisabled);
                viewModel.getScrollLockEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onScrollLockChanged);
                viewModel.getSelectedChapterEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onChapterLoaded);
                viewModel.getCommentPromptEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onCommentVisibilityChanged);
                viewModel.getDialogEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onFadeOutRequested);
                viewModel.getContentLoadedState().observe(getViewLifecycleOwner(), ReadBookFragment.this::onFadeInRequested);
                viewModel.getChapterLoadingEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onScrollToTopRequested);
                viewModel.getHighlightEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onItemTextUpdate);
                viewModel.getHighlightRequestEvent().observe(getViewLifecycleOwner(), ReadBookFragment.this::onCitationShown);
                viewModel.getCurrentPageState().observe(getViewLifecycleOwner(), ReadBookFragment.this::scrollToPosition);
                viewModel.getBookmarkStatus().observe(getViewLifecycleOwner(), ReadBookFragment.this::onPanelLockToggled);

                // Initial UI state follows: the content starts at alpha 0 until onFadeInRequested
                // fades it in, and both panels start locked closed until onPanelStateChanged or
                // onPanelLockToggled changes them.
                binding.nextChapterButton.extend();
                binding.menuButton.setVisibility(ThemeUtils.getInstance(requireContext()).isMenuButtonEnabled() ? View.VISIBLE : View.GONE);
                binding.menuButton.setOnClickListener(ReadBookFragment.this::onOpenMenuClick);
                ReadBookFragment.this.immersiveScrollBehavior.hide(false);
                binding.nextChapterButton.setOnClickListener(ReadBookFragment.this::onNextChapterClick);
                // onFadeOutRequested tests for exactly this alpha of 0 to skip its animation.
                binding.contentRecyclerView.setAlpha(0);
                binding.commentButton.setOnClickListener(ReadBookFragment.this::onCommentClick);
                AvatarLoader.clear(binding.chapterHeader.thumbnail, false);
                binding.bookmarkButton.setOnClickListener(ReadBookFragment.this::onBookmarkClick);
                binding.panelsLayout.setEndPanelLockState(OverlappingPanelsLayout.LockState.CLOSE);
                binding.panelsLayout.setStartPanelLockState(OverlappingPanelsLayout.LockState.CLOSE);
                // Only the start panel reports state changes; those drive panelState and
                // everything in onPanelStateChanged.
                binding.panelsLayout.registerStartPanelStateListeners(new OverlappingPanelsLayout.PanelStateListener[]{ReadBookFragment.this::onPanelStateChanged});
                viewModel.getCurrentChapter().removeObserver(this);
            }
        });
    }

    public final ParentBinding getParentBinding() {
        // Returns null when the fragment has no parent. Otherwise the parent is cast to
        // ReadBookHostFragment for its content binding.
        if (getParentFragment() == null) return null;
        return ((ReadBookHostFragment) requireParentFragment()).getContentBinding();
    }

    public CustomScrollBehavior getScrollBehavior() {
        return parentScrollBehavior;
    }

    public void onOpenCommentRequested(Event event) {
        // The payload is the string handed to openComment, and the event's extra is the second
        // string argument.
        if (!event.handled) {
            commentBuilder.openComment((String) event.getContentIfNotHandled(), (String) event.extra);
        }
    }

    public void onBookmarkTipRequested(Event event) {
        // When the payload is true, shared bookmarks are shown first. The tooltip then appears
        // only if TooltipView decides so for the "others_bookmarks_tip" key.
        if (!event.handled && (Boolean) event.getContentIfNotHandled()) {
            viewModel.showSharedBookmarks();
            TooltipView tooltipView = new TooltipView(getBaseActivity(), "others_bookmarks_tip");
            if (!tooltipView.shouldShow())
                return;
            TooltipView.Step step = new TooltipView.Step(binding.bookmarkButton);
            step.icon = binding.bookmarkButton.getDrawable();
            step.description = "Click here to see all shared bookmarks";
            step.title = "Shared Bookmarks";
            tooltipView.show(requireActivity(), new TooltipView.Step[]{step});
        }
    }

    public void onShowCommentRequested(Event event) {
        // Opens the bookmark sheet with no specific user, through onUserInvited(null).
        if (!event.handled && (Boolean) event.getContentIfNotHandled()) {
            onUserInvited(null);
        }
    }

    /**
     * For non-comic books the button lists shared bookmarks; for comics it toggles the reading
     * mode. The icon set in onChapterSelected follows the same flag.
     */
    public void onBookmarkClick(View view) {
        if (isBookmarkMode)
            viewModel.showSharedBookmarks();
        else viewModel.toggleReadingMode();

    }

    public void onCommentClick(View view) {
        viewModel.openComments();
    }

    /**
     * Returns early when there is no view or when the text is unchanged. getTitleHidden must hold
     * a value, since requireNonNull throws otherwise.
     */
    public final void setTitleText(CharSequence message) {
        if (binding == null || binding.titleText.getText().equals(message))
            return;
        // The container transition runs only when the title's visibility is about to flip, so the
        // show or hide is animated.
        if (binding.titleText.getVisibility() !=
                (Objects.requireNonNull(viewModel.getTitleHidden().getValue()) ? View.GONE : View.VISIBLE)) {
            HelperMethodUtil.beginTransition(binding.titleContainer);
        }
        binding.titleText.setVisibility(Objects.requireNonNull(viewModel.getTitleHidden().getValue()) ? View.GONE : View.VISIBLE);
        if (binding.titleText.getText() != null
                && !binding.titleText.getText().equals(message)) {
            Fade transition = new Fade();
            // Mode 3 is Fade's IN and OUT modes combined, so the old text fades out while the new
            // text fades in.
            transition.setMode(3);
            HelperMethodUtil.beginTransition(binding.titleContainer, transition);
        }
        binding.titleText.setText(message);
    }

    public void bindChapterHeader(BooksChaptersModel booksChaptersModel) {
        // A null chapter leaves the header untouched.
        if (booksChaptersModel != null) {
            if (!TextUtils.isEmpty(booksChaptersModel.getThumbnail())) {
                binding.chapterHeader.thumbnail.setVisibility(View.VISIBLE);
                // The thumbnail is requested at the view's current width and height. An empty
                // thumbnail string hides the image instead.
                AvatarLoader.load(binding.chapterHeader.thumbnail,
                        booksChaptersModel.getThumbnail(),
                        binding.chapterHeader.thumbnail.getWidth(),
                        binding.chapterHeader.thumbnail.getHeight(), false);
            } else binding.chapterHeader.thumbnail.setVisibility(View.GONE);
            binding.chapterHeader.title.setText(HelperMethodUtil.fromHtml(booksChaptersModel.getTitle()));
            // Each newline in the description becomes a period before HTML parsing; for example
            // "Part one\nPart two" shows as "Part one.Part two".
            binding.chapterHeader.description.setText(HelperMethodUtil.fromHtml(booksChaptersModel.getDescription().replace('\n', '.')));
            AppUtils.bindChapterInfo(binding.chapterHeader.chapterInfo, booksChaptersModel);
        }
    }

    public void onScrollBehaviorDisabled(Event event) {
        // Shows the parent scroll behavior whatever the event carries and whether or not it was
        // handled.
        getScrollBehavior().show(false);
    }

    public void onShowTipDialog(Event event) {
        if (!event.handled && (Boolean) event.getContentIfNotHandled()) {
            SpannableStringBuilder tipMessage = new SpannableStringBuilder("Scroll to bottom then swipe up to move to next chapter or use the menu icon. Select text to respond,bookmark or share with friends and followers.\n");
            SpannableString friendlyMessage = new SpannableString("Remember to be friendly,open minded and follow community GUIDELINES");
            // The span covers the last 10 characters of the message, which is exactly the word
            // "GUIDELINES". That word is tinted with the accent color, and a second span over the
            // same range makes it clickable.
            friendlyMessage.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), friendlyMessage.length() - 10, friendlyMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            friendlyMessage.setSpan(new LinkClickableSpan(this),
                    friendlyMessage.length() - 10, friendlyMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipMessage.append(friendlyMessage);
            FragmentManager childFragmentManager = getChildFragmentManager();
            InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
            InfoDialog.InfoDialogBuilder.setMessage(builder, tipMessage);
            // Confirming the dialog records in the view model that the tip was shown.
            builder.positiveListener = (vw) -> viewModel.markTipShown();
            InfoDialog dialogFragment = StringUtils2.buildDialog(builder);
            dialogFragment.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
            try {
                // Any exception from show is caught and ignored, so a failed show just leaves no
                // dialog.
                dialogFragment.show(childFragmentManager, dialogFragment.getTag());
            } catch (Exception ex) {

            }
        }
    }

    public void onNextChapterClick(View view) {
        // Passes the item count, one past the last index, so the list is sent to its end, where
        // the chapter footer sits.
        contentAdapter.scrollToItem(contentAdapter.getItemCount());
    }

    @Override
    public void onUserInvited(String user) {
        // Opens the bookmark sheet as a child fragment for the given user, or for none when user
        // is null. It passes the highlight helper's userUid and whether the book has only one
        // chapter.
        BookmarkSheetFragment.show(user, viewModel.getHighlightHelper().userUid, false, viewModel.getBookItem().isSingleChapter(), getChildFragmentManager());
    }

    public void onLoadingChanged(Boolean isLoading) {
        // When loading finishes, the next-chapter button returns to its extended form;
        // updateTitleForScroll may shrink it again while scrolling.
        if (!isLoading) {
            binding.nextChapterButton.extend();
        }
    }

    /**
     * Binds the view model into the layout and then fills the chapter list. The first call here
     * creates and attaches the chapter adapter.
     */
    public void onChapterLoaded(BooksChaptersModel currentChapter) {
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.bottomBar.setLifecycleOwner(getViewLifecycleOwner());
        getChapterAdapter().submitList(viewModel.getChapters(), null);
    }

    @Override
    public void onBookmarkSelected(Highlight highlight) {
        // Selecting a bookmark applies its highlight with false, and sharing one applies it with
        // true; the view model handles the difference.
        viewModel.applyHighlight(highlight, false);
    }

    @Override
    public void onBookmarkShared(Highlight highlight) {
        viewModel.applyHighlight(highlight, true);
    }

    @Override
    public void onUserUpdated(UserEntity user, UserModel modifiedUser) {
        super.onUserUpdated(user, modifiedUser);
        if (null != commentBuilder) {
            PaginatedModelAdapter<CommentModel> adapter = commentBuilder.helper.adapter;
            // Every comment row is notified with the modified user as the payload, so rows can
            // rebind just the user parts instead of fully rebinding.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), modifiedUser);
        }
    }

    public void setStartPanelLocked(boolean locked) {
        // Locked maps to CLOSE, which keeps the start panel shut; unlocked maps to UNLOCKED.
        binding.panelsLayout.setStartPanelLockState(locked ? OverlappingPanelsLayout.LockState.CLOSE : OverlappingPanelsLayout.LockState.UNLOCKED);
    }

    @Override
    public List<Highlight> getBookmarksForUser(String chapterUid) {
        // The chapter's highlights come from the highlight helper, with true passed for its second
        // argument.
        return viewModel.getHighlightHelper().getHighlights(chapterUid, true);
    }

    @Override
    public void onBookmarkRemoved(Highlight highlight) {
        viewModel.navigateToHighlight(highlight);
    }

    public void onScrollLockChanged(Event event) {
        // Reads event.content directly, with no handled check, so a redelivered value applies the
        // show or hide again.
        if ((Boolean) event.content) {
            getScrollBehavior().show(true);
        } else getScrollBehavior().hide(true);
    }

    public void onCommentVisibilityChanged(Event event) {
        if (commentBuilder != null) {
            // A true payload with no extra marks the sheet as not expanded; a true payload with an
            // extra expands it. Either way the scroll behavior is shown. A false payload collapses
            // the sheet.
            boolean lock = (Boolean) event.content;
            if (lock) {
                if (event.extra == null) commentBuilder.setSheetExpanded(false);
                else {
                    commentBuilder.setSheetExpanded(true);
                    commentBuilder.expandSheet();
                }
                getScrollBehavior().show(true);
            } else {
                commentBuilder.collapseSheet();
            }
        }
    }

    public void onFadeOutRequested(Event event) {
        // An already-handled event just hides the content.
        if (!event.handled) {
            // When the content is already invisible, the callback carried in the event is told at
            // once, with true, that the fade is done.
            if (binding.contentRecyclerView.getAlpha() == 0) {
                ((PropertyAnimatorBuilder.Callback) event.getContentIfNotHandled()).onAnimationDone(true);
            } else {
                // Otherwise the content fades to alpha 0 over 300 ms, and FadeOutListener receives
                // the event when the animation ends.
                PropertyAnimatorBuilder<RecyclerView> fadeOut = new PropertyAnimatorBuilder<>(binding.contentRecyclerView);
                fadeOut.property(View.ALPHA, 0f);
                fadeOut.duration(300L);
                fadeOut.action(() -> {
                });
                FadeOutListener listener = new FadeOutListener(ReadBookFragment.this, event);
                fadeOut.getAnimator().addListener(new PropertyAnimatorBuilder.EndListener(fadeOut, listener));
                fadeOut.start();
            }
        } else binding.contentRecyclerView.setAlpha(0);
    }

    public void onFadeInRequested(Event event) {
        // Nothing happens without a host fragment, because both branches touch the parent's
        // contentBackground.
        ParentBinding parentBinding = getParentBinding();
        if (parentBinding == null) return;
        // A fresh true payload fades the content in over 300 ms and lets FadeInListener finish.
        // Anything else shows it at once and clears the parent background to color 0, which is
        // fully transparent.
        if (!event.handled && (Boolean) event.getContentIfNotHandled()) {
            PropertyAnimatorBuilder<RecyclerView> fadeIn = new PropertyAnimatorBuilder<>(binding.contentRecyclerView);
            fadeIn.property(View.ALPHA, 1f);
            FadeInListener listener = new FadeInListener(ReadBookFragment.this, parentBinding);
            fadeIn.getAnimator().addListener(new PropertyAnimatorBuilder.EndListener(fadeIn, listener));
            fadeIn.duration(300L);
            fadeIn.start();
        } else {
            binding.contentRecyclerView.setAlpha(1);
            parentBinding.contentBackground.setBackgroundColor(0);
        }
    }

    public void onScrollToTopRequested(Event event) {
        if (!event.handled && (Boolean) event.getContentIfNotHandled())
            getLinearLayoutManager().scrollToPositionWithOffset(0, 0);
    }

    public void onItemTextUpdate(Event event) {
        if (!event.handled) {
            Integer index = (Integer) event.getContentIfNotHandled();
            // A negative index means there is nothing to update.
            if (index < 0) return;
            // The index is converted through the highlight helper, using the adapter's itemOffset,
            // before the item is notified. The "updateText" payload lets the holder refresh only
            // its text.
            index = viewModel.getHighlightHelper().toAdapterPosition(contentAdapter.itemOffset, index);
            contentAdapter.notifyItemChanged(index, "updateText");
        }
    }

    public void onCitationShown(Event event) {
        // Searches the current content items for the string in the event's extra and reports the
        // result to the IndexCallback carried as the payload.
        if (!event.handled)
            HighlightBookmarkManager.findItemIndex((String) event.extra, contentAdapter.getContentItems(), (HighlightBookmarkManager.IndexCallback) event.getContentIfNotHandled());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (commentBuilder != null) {
            // Results from activities started by the comment composer go back to it along with the
            // book's share link.
            commentBuilder.commentController.composer.handleActivityResult(requestCode, resultCode, data, viewModel.getBookItem().book.getShareLink());
        }
    }

    public void onContentChanged(Event event) {
        if (!event.handled && (Boolean) event.getContentIfNotHandled()) {
            // Only position 0 of the content list is refreshed.
            if (contentAdapter != null) contentAdapter.notifyItemChanged(0);
        }
    }

    public void onHighlightPositionChanged(Event event) {
        if (!event.handled) {
            if (contentAdapter != null)
                contentAdapter.highlightItem((Integer) event.getContentIfNotHandled());
        }
    }

    public void onEditorRefresh(Event event) {
        if (!event.handled && (Boolean) event.getContentIfNotHandled()) {
            contentAdapter.refresh();
        }
    }

    public void onRespondDataChanged(Event event) {
        if (!event.handled && contentAdapter != null) {
            RespondData data = (RespondData) event.getContentIfNotHandled();
            // The response is applied only when its content uid matches the current chapter. The
            // comment prompt is updated with false either way.
            if (data.getContentUid() != null && data.getContentUid().equals(viewModel.getCurrentChapterValue().getUid()))
                viewModel.getCallbackHelper().handle(data, viewModel.getCurrentChapterValue(), new ReadBookEditorProvider(this));
            viewModel.promptCommentIfEnabled(false);
        }
    }

    public void onChapterSelected(Event event) {
        if (!event.handled) {
            BooksChaptersModel item = (BooksChaptersModel) event.getContentIfNotHandled();
            // Order matters here: style, comment context and comic flag are all set before
            // loadChapter, so content for the new chapter loads into an adapter already configured
            // for it.
            contentAdapter.applyStyle(requireActivity(), AppUtils.getContentStyle(item));
            Objects.requireNonNull(commentBuilder).bindContext(item, item.getTitle(), false);
            contentAdapter.isComic = BookRepository.isComicChapter(viewModel.getBookItem().book, item);
            viewModel.loadChapter(item);
            // Chapters the view model reports as not accessible also update the comment prompt
            // with false.
            if (!viewModel.isChapterAccessible(item))
                viewModel.promptCommentIfEnabled(false);
            // invalidateAll forces every data-bound expression in the layout to re-evaluate for
            // the new chapter.
            binding.invalidateAll();
            isBookmarkMode = !viewModel.getBookItem().book.isComic();
            binding.bookmarkButton.setImageResource(isBookmarkMode ? R.drawable.ic_outline_bookmark_border_24 : R.drawable.ic_swap_24dp);
        }
    }

    public final void setHeaderBackground(boolean backgroundEnabled) {
        if (backgroundEnabled) {
            // The tag records that the window background color is already applied, so repeat calls
            // skip the attribute lookup. Disabling sets color 0 and clears the tag.
            if (binding.headerView.getTag() == null) {
                binding.headerView.setBackgroundColor(HelperMethodUtil.getAttrColor(requireContext(), R.attr.windowBackground));
                binding.headerView.setTag(true);
            }
        } else {
            binding.headerView.setBackgroundColor(0);
            binding.headerView.setTag(null);
        }
    }


    /**
     * Sets the title from the first visible content row and switches the next-chapter button
     * between extended and shrunk.
     */
    public final void updateTitleForScroll(RecyclerView scrollListener) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) scrollListener.getLayoutManager();
        if (layoutManager != null) {
            int position = layoutManager.findFirstVisibleItemPosition();
            BaseBindingHolder holder = (BaseBindingHolder) scrollListener.findViewHolderForAdapterPosition(position);
            if (holder instanceof ParagraphHolder) {
                ContentItem item = ((ContentItem) ((ParagraphHolder) holder).getItem().invoke());
                // At the bottom of the content the title is cleared, even before the first row's
                // tag is checked.
                if (immersiveScrollBehavior.reachedBottom) {
                    setTitleText("");
                    return;
                }
                // Position 0 leaves the title as it is. Another row with a CharSequence tag shows
                // it after a colon, so a tag of "Intro" becomes ": Intro"; any other tag clears
                // the title.
                if (item != null && position != 0) {
                    if (item.getTag() instanceof CharSequence)
                        setTitleText(StringUtils2.newBuilder(": ").append(item.getTag()).toString());
                    else setTitleText("");
                }
            }
            // With a next chapter available, the button is extended while the footer holder
            // (ReadLibraryPresenter) is the last visible row, and shrunk otherwise.
            if (viewModel.hasNextChapter()) {
                if (scrollListener.findViewHolderForAdapterPosition(layoutManager.findLastVisibleItemPosition()) instanceof ReadLibraryPresenter)
                    binding.nextChapterButton.extend();
                else binding.nextChapterButton.shrink();
            }
        }
    }

    public void onOpenMenuClick(View v) {
        ReadContentMenuFragment.showDialog(getChildFragmentManager());
    }

    public boolean isPanelCollapsed() {
        return panelState == null || panelState == PanelState.Closed.INSTANCE
                || panelState == PanelState.Closing.INSTANCE;
    }

    public boolean isPanelExpanded() {
        return panelState == PanelState.Opened.INSTANCE
                || panelState == PanelState.Opening.INSTANCE;
    }

    /**
     * The new state is compared against the previous panelState, which is overwritten only at the
     * end, so this assignment must stay last.
     */
    public void onPanelStateChanged(PanelState state) {
        // Moving from collapsed toward open turns on the header background and hides the immersive
        // bar. Moving from open toward closed shows the bar again.
        if (isPanelCollapsed() && state == PanelState.Opening.INSTANCE
                || isPanelCollapsed() && state == PanelState.Opened.INSTANCE) {
            setHeaderBackground(true);
            immersiveScrollBehavior.hide(true);
        } else if (isPanelExpanded() && state == PanelState.Closing.INSTANCE
                || isPanelExpanded() && state == PanelState.Closed.INSTANCE) {
            immersiveScrollBehavior.show(true);
        }
        // Fully opened unlocks the start panel and tells the view model true. Fully closed locks
        // it, tells the view model false, and clears the header background on the next frame
        // through post.
        if (state == PanelState.Opened.INSTANCE) {
            setStartPanelLocked(false);
            viewModel.setChapterLoaded(true);
        } else if (state == PanelState.Closed.INSTANCE) {
            setStartPanelLocked(true);
            binding.panelsLayout.post(() -> setHeaderBackground(false));
            viewModel.setChapterLoaded(false);
        }
        panelState = state;
    }

    public void onItemsLoaded(List<ContentItem> contentItems) {
        // Clears loading first, then hands the items to the adapter with the chapter title, or ""
        // when the title is null.
        viewModel.setLoading(false);
        contentAdapter.setItems(contentItems, viewModel.getCurrentChapterValue().getTitle() == null ? "" : viewModel.getCurrentChapterValue().getTitle(), "", "", 0, 0);
        // A saved scroll state from onDetach is restored once and then cleared, so later loads
        // start fresh.
        if (viewModel.getScrollState() != null) {
            getLinearLayoutManager().onRestoreInstanceState(viewModel.getScrollState());
            viewModel.setScrollState((Parcelable) null);
        }
        RespondData data = viewModel.getPendingRespond();
        // A pending response is handled first and takes precedence. Only without one does scroll
        // mode 1 apply, which moves the list by the saved pixel offset.
        if (data != null) {
            viewModel.handleResponse(data, requireContext());
        } else if (viewModel.getScrollMode() == 1) {
            binding.contentRecyclerView.scrollBy(0, viewModel.getSavedScrollOffset());
        }
        // Refreshes the title and the next-chapter button for wherever the list now sits.
        updateTitleForScroll(binding.contentRecyclerView);
    }

    public void scrollToPosition(Integer pageIndex) {
        // The page index is converted to a position by the chapter adapter before the list scrolls
        // smoothly to it.
        binding.chaptersRecyclerView.smoothScrollToPosition(getChapterAdapter().toAdapterPosition(pageIndex));

    }

    public void onPanelLockToggled(Boolean state) {
        // True closes the panels and locks the start panel. False unlocks first and then opens it,
        // so the panel is not held at the CLOSE lock state while it opens.
        if (state) {
            binding.panelsLayout.closePanels();
            setStartPanelLocked(true);
        } else {
            setStartPanelLocked(false);
            binding.panelsLayout.openStartPanel();
        }
    }

    /**
     * Builds a new content adapter each time it is called. The last argument tells it whether the
     * chapter is a comic, so comic panels render differently.
     */
    public final void setupContent(BooksChaptersModel currentChapter) {
        contentAdapter = new ContentEditorAdapter(this, true, true, BookRepository.isComicChapter(viewModel.getBookItem().book, currentChapter));
        contentAdapter.setFooterCreator(new ContentEditorAdapter.ViewCreator<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder createView(ViewGroup parent) {
                ReadLibraryBindingBase mean = (ReadLibraryBindingBase) DataBindingUtil.inflate(getLayoutInflater(), R.layout.chapter_detail_footer_layout, parent, false);
                // The footer holder receives commentBuilder as read when the holder is created,
                // not its value when setupContent runs.
                return new ReadLibraryPresenter(mean, viewModel, getViewLifecycleOwner(), commentBuilder);
            }

            @Override
            public void bindView(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
                if (viewHolder instanceof BaseBindingHolder) {
                    // A bind with no payloads does a full rebind and strips the footer's
                    // background and elevation. Payload binds go to bindPayloads instead.
                    if (payloads.isEmpty()) {
                        ReadLibraryPresenter presenter = ((ReadLibraryPresenter) viewHolder);
                        presenter.binding.setViewModel(presenter.viewModel);
                        presenter.binding.executePendingBindings();
                        presenter.itemView.setBackground(null);
                        presenter.itemView.setElevation(0);
                    } else ((BaseBindingHolder<?>) viewHolder).bindPayloads(payloads);
                }
            }
        });
        contentAdapter.setHeaderCreator(new ContentEditorAdapter.ViewCreator<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder createView(ViewGroup parent) {
                // The header row is a narrator player. Play toggles the view model's audio for the
                // current chapter's narrator.
                ItemLayoutBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.narrator_layout, parent, false);
                return new NarratorViewHolder(binding, new NarratorViewHolder.NarratorCallback() {
                    @Override
                    public void play() {
                        viewModel.toggleAudio(getBaseActivity());
                    }

                    @Override
                    public ExoMediaPlayerService.PlayerBinder getPlayer() {
                        return viewModel.getMediaPlayer();
                    }

                    @Override
                    public Narrator getNarrator() {
                        return viewModel.getCurrentChapterValue().getNarrator();
                    }

                    // The row is made without a narrator (hasNarrator false), so it only plays:
                    // adding, generating and stopping are not offered.
                    @Override
                    public boolean canListen() {
                        return false;
                    }

                    @Override
                    public void stop() {
                    }

                    @Override
                    public void generate() {
                    }

                    @Override
                    public long getWordCount() {
                        return 0;
                    }
                }, false);
            }

            @Override
            public void bindView(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
                ((NarratorViewHolder) viewHolder).bind();
            }
        });
        // Holds the adapter index of the last tapped GIF. It starts at 0, so the first onResume
        // notifies position 0 once before the index is set to -1.
        AtomicInteger gifPosition = new AtomicInteger();
        contentAdapter.setOnItemClickListener((contentItem) -> {
            // In share mode, tapping a comment or a response shares its text with its author's
            // uid, and any tap returns false.
            if (isShareMode()) {
                if (contentItem.isComment()) {
                    CommentItem item = (CommentItem) contentItem;
                    BookmarkShareHelper.share(contentItem.getText().toString(), item.userUid, getBaseActivity());
                } else if (contentItem.isRespond()) {
                    RespondItem item = (RespondItem) contentItem;
                    BookmarkShareHelper.share(RespondData.getRespondToString(item.respondData), Objects.requireNonNull(item.respondData).getUserUid(), getBaseActivity());
                }
                return false;
            } else if (contentItem instanceof ComicPanelItem && contentItem.isVideo()) {
                VideoPlayerActivity.companion.start(requireContext(), viewModel.getCurrentChapterValue().getTitle(),
                        ((ComicPanelItem) contentItem).url,
                        ReportDialog.toBundle(viewModel.getCurrentChapterValue()));
                return false;
            }
            // An image or GIF whose url contains "gif" has its index remembered, so the next
            // onResume can send it a "gifUpdate" payload.
            if (contentItem.isImage()
                    && contentItem instanceof ComicPanelItem
                    && ((ComicPanelItem) contentItem).url.contains("gif")) {
                gifPosition.set(contentAdapter.items.indexOf(contentItem));
            } else if (contentItem.isGif() && contentItem instanceof GifItem)
                if (((GifItem) contentItem).getUrl().contains("gif"))
                    gifPosition.set(contentAdapter.items.indexOf(contentItem));
            return true;
        });
        // Observes the view lifecycle. onResume refreshes the remembered GIF row once and resets
        // the index to -1; onDestroy detaches the adapter.
        getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                if (gifPosition.get() != -1) {
                    if (contentAdapter != null) {
                        contentAdapter.notifyItemChanged(gifPosition.get(), "gifUpdate");
                        gifPosition.set(-1);
                    }
                }
            }

            @Override
            public void onDestroy(LifecycleOwner viewBinding) {
                // Clearing the adapter when the view is destroyed releases the list's holders; the
                // observer then removes itself.
                binding.contentRecyclerView.setAdapter(null);
                ((LifecycleRegistry) viewBinding.getLifecycle()).removeObserver(this);
            }
        });
        // The highlight helper reports back to this fragment.
        viewModel.getHighlightHelper().listener = this;
        contentAdapter.setEditable(false);
        contentAdapter.setListener(new ContentEditorListener(this));
        contentAdapter.setTitle(currentChapter.getTitle() == null ? "" : currentChapter.getTitle());
        // getLinearLayoutManager installs a manager if none is set, so this line reassigns that
        // same instance.
        binding.contentRecyclerView.setLayoutManager(getLinearLayoutManager());
        binding.contentRecyclerView.setHasFixedSize(true);
        binding.contentRecyclerView.setAdapter(contentAdapter);
        contentAdapter.applyStyle(requireActivity(), AppUtils.getContentStyle(currentChapter));
        // The pull distance, 110dp in pixels, that a bottom over-scroll must reach to arm the
        // switch to the next chapter.
        int heightPixels = AppUtils.dpToPx(requireContext(), 110);
        // Over-scroll handling for the content list. Pulling past the top fades in the immersive
        // indicator and can open immersive mode. Pulling past the bottom shows a
        // pull-to-next-chapter header.
        ScrollHelper.attach(RecyclerViewUtils.setUpOverScroll(binding.contentRecyclerView, 0), new ScrollHelper.Callback() {
            // 1: pulled far enough, 2: idle, 3: released after pulling far enough
            public int phase = 2;

            @Override
            public void onTriggered() {
                // Immersive mode opens only outside share mode and only for a chapter the view
                // model reports as viewed.
                if (!isShareMode() && viewModel.isViewed())
                    ImmersiveActivity.start(requireContext(), new ImmersiveModeItem(viewModel.getCurrentChapterValue()));
            }

            @Override
            public void onOverScrollUpdate(int state, float offset) {
                if (getActivity() == null) return;
                // A positive offset is a pull past the top. Indicator alpha is the offset divided
                // by 150, clamped to 0 to 1, so an offset of 75 gives 0.5.
                if (offset > 0) {
                    if (viewModel.isViewed()) {
                        binding.immersiveIndicator.setAlpha(BindingAdapters.clamp(Math.abs(offset) / 150, 0f, 1f));
                    }
                } else if (viewModel.getNextChapter() != null && !viewModel.getBookItem().isSingleChapter()) {
                    float absOffset = Math.abs(offset);
                    // The translation is capped at heightPixels and the arrow rotation at 180
                    // degrees; p is the fraction of the threshold reached. With heightPixels at
                    // 330, a 165 pull gives translation 165, p 0.5 and rotation 165, while a 400
                    // pull gives 330, 1 and 180.
                    int scrolledY = Math.min((int) absOffset, heightPixels);
                    float arrowRotation = Math.min(absOffset, 180f);
                    float p = BindingAdapters.clamp(absOffset / heightPixels, 0f, 1f);
                    binding.chapterHeader.pullContainer.setVisibility(scrolledY > 0 ? View.VISIBLE : View.GONE);
                    binding.chapterHeader.pullLabel.setAlpha(p);
                    binding.chapterHeader.pullArrow.setAlpha(p);
                    PropertyAnimatorBuilder<ConstraintLayout> containerAnimator = new PropertyAnimatorBuilder<>(binding.chapterHeader.pullContainer);
                    containerAnimator.duration(0L);
                    containerAnimator.translationY(scrolledY);
                    containerAnimator.start();
                    PropertyAnimatorBuilder<ImageView> arrowAnimator = new PropertyAnimatorBuilder<>(binding.chapterHeader.pullArrow);
                    arrowAnimator.rotation(arrowRotation);
                    arrowAnimator.start();
                    // Reaching the threshold from idle moves to phase 1 with a 50 ms vibration.
                    // Falling below it before release returns to idle. Once released, the pull
                    // returning to 0 resets the phase and opens the next chapter.
                    if (scrolledY > 0 && scrolledY >= heightPixels && phase == 2) {
                        phase = 1;
                        HelperMethodUtil.vibrate(requireContext(), 50);
                    } else if (scrolledY < heightPixels && phase != 3) {
                        phase = 2;
                    } else if (scrolledY == 0 && phase == 3) {
                        phase = 2;
                        viewModel.openChapter(viewModel.getNextChapter());
                    }
                }
            }

            @Override
            public void onOverScrollStateChanged(int oldState, int newState) {
                // Only a change from state 2 to state 3 while phase is 1 arms the chapter switch.
                // A release that never reached the threshold leaves the phase at 2.
                if (newState == 3 && oldState == 2 && phase == 1)
                    phase = 3;
            }
        });
    }
}
