/*
 * Runs a book's content-management screen: a four-tab pager for drafts, published, deleted
 * contents and book details, a sliding start panel that lists sections, and a toolbar with search,
 * sort and options. Almost all state lives in ChapterManageViewModel. onCreate wires the views and
 * then observes the view model's LiveData streams for selection mode, readiness, navigation,
 * errors, page requests and loading. Each of these reshapes the toolbar, the tabs and the add
 * button. The options button builds a bottom-sheet menu whose items onMenuItemSelected matches by
 * id or title, checks, confirms with a dialog built by appendContentTitles, and only then passes
 * to the view model.
 */
package com.evrovan.erudirereader.paths.library.add_chapters;

import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.deeplink.utils.LinkPayload;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.feeds.create_post.CreatePostActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.library.local.EditorDraftEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.paths.library.add_chapters.draft.DraftChapterFragment;
import com.evrovan.erudirereader.paths.library.add_chapters.editor.ChapterEditorActivity;
import com.evrovan.erudirereader.paths.library.add_chapters.publish.PublishChapterFragment;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.utilities.SnackUtils;
import com.evrovan.erudirereader.viewholders.LoaderViewHolder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.AddChapterBinding;
import unnamed.AppUtils;
import unnamed.BaseBindingHolder;
import unnamed.BaseFragment;
import unnamed.BindingAdapters;
import unnamed.BookUtils;
import unnamed.BottomSheetMenu;
import unnamed.BottomSheetMenuCallback;
import unnamed.CallbackAsyncTask;
import unnamed.ChapterManageViewModel;
import unnamed.ChapterSelectionCallback;
import unnamed.CreateBookFragment;
import androidx.databinding.DataBindingUtil;
import unnamed.Dismissible;
import unnamed.DragSwipeCallback;
import unnamed.Event;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventObserver;
import unnamed.HostActivity;
import unnamed.InfoDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.LoadingDialogHolder;
import unnamed.PagerCallback;
import unnamed.PagerFragment;
import com.discord.panels.PanelState;
import unnamed.PreferenceStore;
import unnamed.ReorderItemBinding;
import unnamed.ReorderSheet;
import unnamed.ReorderSheetBinding;
import unnamed.ReorderViewHolder;
import unnamed.RestoreProgressObserver;
import unnamed.ReviewOptions;
import unnamed.ScreenSize;
import unnamed.SearchQueryListener;
import unnamed.SectionRefreshCallback;
import unnamed.SectionSelectionItemBinding;
import unnamed.SectionViewHolder;
import unnamed.StringUtil;
import unnamed.StringUtils2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabDefinition;
import unnamed.TabList;
import unnamed.TipDismissListener;
import unnamed.TooltipView;
import unnamed.TrashFragment;
import unnamed.ViewAnimationBuilder;
import androidx.lifecycle.ViewModelProvider;

/**
 * Implements SelectorBottomSheet.OnSelectionListener so the sort selector opened from the sort
 * button reports back through onSelected and indexOf2.
 */
public class AddChapterActivity extends BaseActivity implements SelectorBottomSheet.OnSelectionListener {

    public AddChapterBinding binding;
    public FragmentPagerAdapterUtil pagerAdapter;
    /**
     * Last state reported by the start-panel listener, written at the end of each callback so the
     * callback can compare the new state with the previous one. isEndPanelOpen reads this field.
     */
    public PanelState panelState = PanelState.Closed.INSTANCE;
    /**
     * Created on the first getChildGestureBounds call as a full-screen rectangle and reused after
     * that.
     */
    public Rect childGestureBounds;


    /**
     * Section list shown in the start panel. A null item is a loading placeholder and is drawn
     * with view type 1.
     */
    public SimpleRecyclerAdapter<BooksChaptersModel> contentAdapter;
    public ChapterManageViewModel viewModel;
    /**
     * Action ids let onMenuItemSelected recognise menu items by getId. The reorder, publish-all,
     * review and post-about items carry no id and are matched by their title string instead.
     */
    public int writeAboutActionId = 1213;
    public int restoreActionId = 232;
    public int publishActionId = 3434;
    public int deleteActionId = 3435;
    public int changeGroupActionId = 565;
    public int publishBookActionId = 688;

    /**
     * The book goes into the "BOOK_EXTRA" extra that onCreate requires, and the caller's simple
     * class name goes into "launcher_context".
     */
    public static void start(BaseActivity dependencyProvider, BooksModel book) {
        Intent intent = new Intent(dependencyProvider, AddChapterActivity.class);
        intent.putExtra("BOOK_EXTRA", book);
        intent.putExtra("launcher_context", dependencyProvider.getClass().getSimpleName());
        dependencyProvider.startActivity(intent);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (AddChapterBinding) DataBindingUtil.setContentView(this, R.layout.activity_add_chapter);


        // ViewModelProvider(this) scopes the view model to this activity. Objects.requireNonNull
        // throws a NullPointerException if the activity was started without "BOOK_EXTRA", so use
        // start() to launch it.
        viewModel = new ViewModelProvider(this).get(ChapterManageViewModel.class);
        viewModel.initialize(this,
                (BooksModel) Objects.requireNonNull(getIntent().getParcelableExtra("BOOK_EXTRA")));

        binding.setViewModel(viewModel);

        binding.setActivity(this);


        binding.viewPager.setSwipeEnabled(true);
        // addTabDefinitions fixes the tab order. pagerAdapter maps pager positions back to
        // fragment classes through getFragment, getFragmentClass and indexOf.
        pagerAdapter = new FragmentPagerAdapterUtil(this, binding.viewPager, AddChapterActivity::addTabDefinitions);
        binding.viewPager.addOnPageChangeListener(new PagerCallback(this));
        binding.tabLayout.setupWithViewPager(binding.viewPager);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // View type 0 inflates a data-bound section row. Every other type shows a skeleton loader
        // in the section list using the chapter preview layout.
        contentAdapter = new SimpleRecyclerAdapter((parent, viewType, ignored) -> {

            if (viewType == 0) {

                SectionSelectionItemBinding sectionItemBinding = (SectionSelectionItemBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.section_selection_item_layout, parent, false);

                return new SectionViewHolder(AddChapterActivity.this, sectionItemBinding.getRoot(), sectionItemBinding);
            } else {
                return new LoaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_preview_holder_layout, parent, false), binding.sectionList,
                        new LoaderViewHolder.SkeletonConfig(HelperMethodUtil.calculateColumnCount(this, false, 120), R.layout.chapter_preview_layout));
            }
        });

        // placeholder (null) items use the loader view type
        contentAdapter.viewTypeProvider = (position, adapterContract) -> adapterContract.getItems().get(position) != null ? 0 : 1;
        contentAdapter.lifecycleOwner = this;
        contentAdapter.items = new ArrayList<>();
        if (contentAdapter.items == null) {
            contentAdapter.items = new ArrayList<>();
        }
        contentAdapter.attach(layoutManager, binding.sectionList);
        binding.sectionList.setHasFixedSize(true);


        MainActivity.initPanelCorner(binding.centerPanel);
        MainActivity.initPanelCorner(binding.startPanel);

        binding.titleText.setSelected(true);
        // The click works the same in selection mode, even though the busy observer then swaps the
        // icon to a close icon.
        binding.menuButton.setOnClickListener((ignored1) -> {
            viewModel.openBundleEditor(false);
            binding.panelsLayout.openStartPanel();
        });

        binding.optionsButton.setOnClickListener((ignored) -> {


            // The menu depends on the mode. In selection (busy) mode it offers actions on the
            // selected items of the current tab. Otherwise it offers book-level actions, but only
            // once fragments are ready; before that the sheet opens with no items.
            List<BottomSheetItemBinder> menuItem = new ArrayList<>(2);


            // Examples in selection mode: the Drafts tab gives Change group, Publish Selected and
            // Delete. The Deleted tab gives only Restore. The Published tab of a published book
            // gives Change group, Write About and Delete; for an unpublished book it gives Change
            // group and Delete.
            if (viewModel.isBusy()) {
                BaseFragment currentFragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
                boolean isTrash = currentFragment instanceof TrashFragment;

                if (!isTrash)
                    menuItem.add(new BottomSheetItemBinder(getResources().getString(R.string.change_group), R.drawable.ic_group_content, changeGroupActionId));

                if (currentFragment instanceof PublishChapterFragment && viewModel.getBook().isPublish()) {
                    menuItem.add(new BottomSheetItemBinder("Write About Selected Contents", R.drawable.ic_outline_create_24, writeAboutActionId));
                } else {
                    if (isTrash) {
                        menuItem.add(new BottomSheetItemBinder("Restore Selected Contents", R.drawable.ic_restore_black_24dp, restoreActionId));
                    } else {
                        if (currentFragment instanceof DraftChapterFragment) {
                            menuItem.add(new BottomSheetItemBinder("Publish Selected Contents", R.drawable.ic_publish_all_content, publishActionId));
                        }
                    }
                }

                if (!isTrash) {
                    menuItem.add(new BottomSheetItemBinder("Delete Selected Contents", R.drawable.ic_delete_outline, deleteActionId));
                }

            } else {
                if (viewModel.isFragmentsReady()) {
                    if (!viewModel.getBook().isPublish()) {
                        BottomSheetItemBinder itemBinder = new BottomSheetItemBinder(getResources().getString(viewModel.getBook().isComic() ? R.string.PublishComic : R.string.PublishBook),
                                R.drawable.ic_send_24dp, "Publish " + (viewModel.getBook().isComic() ? "comic" : "book") + " and all its contents. This cannot be undone", publishBookActionId);
                        // Disabled while the loading LiveData holds true. A null value counts as
                        // not loading.
                        itemBinder.setEnable(viewModel.getLoadingLiveData().getValue() == null || !viewModel.getLoadingLiveData().getValue());
                        menuItem.add(itemBinder);
                    } else {
                        menuItem.add(new BottomSheetItemBinder(getResources().getString(R.string.Review), R.drawable.ic_rate_review_black_24dp,
                                !viewModel.getBook().isPublish() ? "Book must be published to see review" : null));
                        menuItem.add(new BottomSheetItemBinder(getResources().getString(R.string.PostAboutBook), R.drawable.ic_outline_create_24,
                                !viewModel.getBook().isPublish() ? "Book must be published to repost" : null));
                    }

                    // Reorder appears only on the two content tabs. Publish all appears only on
                    // the Drafts tab, and only when the draft count is above zero.
                    if (pagerAdapter.getFragment(binding.viewPager.getCurrentItem()) instanceof PublishChapterFragment || pagerAdapter.getFragment(binding.viewPager.getCurrentItem()) instanceof DraftChapterFragment) {
                        menuItem.add(new BottomSheetItemBinder(getResources().getString(R.string.reOrder), R.drawable.ic_reorder_black_24dp));
                    }

                    if (pagerAdapter.getFragment(binding.viewPager.getCurrentItem()) instanceof DraftChapterFragment && viewModel.getDraftCount() > 0) {
                        menuItem.add(new BottomSheetItemBinder(getResources().getString(R.string.publishAll), R.drawable.ic_assignment_black_24dp));
                    }
                }
            }


            BottomSheetMenu.show(getSupportFragmentManager(), new BottomSheetMenuCallback(this), menuItem);

        });

        binding.addChapterButton.setOnClickListener((ignored) -> {
            // Does nothing until fragments are ready. The editor opens on the book's default
            // section key, derived from its uid.
            if (viewModel.isFragmentsReady())
                ChapterEditorActivity.startSectionUidEditor(this, viewModel.getBook(), BookUtils.defaultSectionKey(viewModel.getBook().getUid()));
        });

        binding.addSectionButton.setOnClickListener((ignored) -> {
            if (viewModel.isFragmentsReady()) {
                ChapterEditorActivity.startSectionEditor((Context) this, viewModel.getBook(), null);
                // Closes the panels after launching the section editor, because this button sits
                // in the start panel.
                binding.panelsLayout.closePanels();
            }
        });

        // Starts with the toolbar set up as for a content tab, so search is enabled before any
        // page-change callback arrives.
        updateForFragment(PublishChapterFragment.class);
        // While the search field has focus, the hint and both toolbar buttons are hidden so the
        // query has room. They return when focus leaves.
        binding.searchView.setOnQueryTextFocusChangeListener(((ignored1, hasFocus) -> {
            binding.searchHint.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            if (hasFocus) {
                BindingAdapters.animateVisibility(binding.optionsButton, false);
                BindingAdapters.animateVisibility(binding.menuButton, false);
            } else {
                BindingAdapters.animateVisibility(binding.optionsButton, true);
                BindingAdapters.animateVisibility(binding.menuButton, true);
            }
        }));

        // The array order fixes the indexes that onSelected receives: 0 for Ascending and 1 for
        // Descending.
        binding.sortButton.setOnClickListener((v) -> SelectorBottomSheet.showSelector(getSupportFragmentManager(), "Sort", null, new String[]{"Ascending", "Descending"}));
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));

        // The end panel is locked closed, so only the start panel ever slides.
        binding.panelsLayout.setEndPanelLockState(OverlappingPanelsLayout.LockState.CLOSE);

        binding.panelsLayout.registerStartPanelStateListeners(panelState -> {

            // Handles only the case where the list is empty or starts with the placeholder.
            // Opening an empty list adds a single null placeholder so a loader shows. Reaching
            // Closed with the placeholder first clears the list. A list whose first item is a real
            // section is left alone.
            if (contentAdapter.items.isEmpty() || contentAdapter.items.get(0) == null) {
                if (panelState == PanelState.Opening.INSTANCE) {
                    if (contentAdapter.items.isEmpty())
                        contentAdapter.add((BooksChaptersModel) null);
                } else if (panelState == PanelState.Closed.INSTANCE) {
                    if (!contentAdapter.items.isEmpty() && contentAdapter.items.get(0) == null)
                        contentAdapter.clear();
                }
            }

            if (panelState == PanelState.Closed.INSTANCE) {
                // this.panelState still holds the previous state here, so the bundle editor is
                // reset only on a Closing-to-Closed step, not on a first or repeated Closed
                // report.
                if (this.panelState.equals(PanelState.Closing.INSTANCE)) {
                    viewModel.openBundleEditor(false);
                }
            }

            if (panelState == PanelState.Opened.INSTANCE) {

                // The centerPanel tag marks whether child gesture regions are installed. Clearing
                // them while the panel is open lets gestures over the center panel reach the panel
                // layout.
                if (binding.centerPanel.getTag() != null) {
                    binding.panelsLayout.setChildGestureRegions(new ArrayList<>());
                    binding.centerPanel.setTag(null);
                }
                binding.centerPanel.setElevation(getResources().getDimensionPixelSize(R.dimen.cardElevationExtreme));

                binding.centerPanel.setAlpha(1f);
                // The overlay tag records that the fade-in has run, so repeated Opened reports do
                // not restart the animation.
                if (binding.panelOverlay.getTag() == null) {
                    binding.panelOverlay.setVisibility(View.VISIBLE);
                    ViewAnimationBuilder.cancel(binding.panelOverlay);
                    ImageView overlay = binding.panelOverlay;
                    ViewAnimationBuilder animation = new ViewAnimationBuilder<>(overlay);
                    animation.setDuration(100L);
                    animation.animateTo(View.ALPHA, 1f);
                    animation.start();
                    binding.panelOverlay.setTag(true);
                }
            } else {
                // Any state other than Opened fades the overlay out once; the tag stops a repeat.
                if (binding.panelOverlay.getTag() != null) {
                    ViewAnimationBuilder.cancel(binding.panelOverlay);
                    ImageView overlay = binding.panelOverlay;
                    ViewAnimationBuilder animation = new ViewAnimationBuilder<>(overlay);
                    animation.setDuration(100L);
                    animation.animateTo(View.ALPHA, 0f);
                    animation.start();
                    binding.panelOverlay.setTag(null);
                }
            }

            if (panelState == PanelState.Closed.INSTANCE) {
                // The overlay is hidden only at Closed, after the fade-out started earlier.
                // updateGestureRegions then reinstalls the regions because the tag was cleared
                // when the panel opened.
                binding.panelOverlay.setVisibility(View.GONE);
                updateGestureRegions();
            }

            // Must stay last, because the checks above compare against the previous state.
            this.panelState = panelState;

        });

        // The centerPanel tag starts unset, so this installs the full-screen gesture region and
        // sets the tag.
        updateGestureRegions();

        viewModel.setSelectionCallback(new ChapterSelectionCallback(this));

        viewModel.getNavigationEvents().observe(this, event -> {

            if (!event.handled)
                if (event.getContentIfNotHandled() && TooltipView.shouldShow(this, "newBookRelease")) {

                    TooltipView tooltipView = new TooltipView(this, "newBookRelease");

                    viewModel.navigateTo(PagerFragment.class);
                    TooltipView.Target target = new TooltipView.Target(binding.optionsButton);
                    target.icon = binding.optionsButton.getDrawable();
                    target.description = "Tell yours friends and followers about your new release";
                    target.title = "Post About Book";
                    tooltipView.show(this, new TooltipView.Target[]{target});
                }
        });


        // Acts only while the details tab is current. When its inner page is CreateBookFragment,
        // tab clicks, toolbar buttons and swiping are turned off. Any other page class turns them
        // back on.
        viewModel.getNavigationSource().observe(this, event -> {

            Class currentClassType = (Class) event.content;
            if (pagerAdapter.getFragment(binding.viewPager.getCurrentItem()) instanceof PagerFragment) {
                setTabsClickable(!currentClassType.equals(CreateBookFragment.class));
                BindingAdapters.animateVisibility(binding.optionsButton, !currentClassType.equals(CreateBookFragment.class));
                BindingAdapters.animateVisibility(binding.menuButton, !currentClassType.equals(CreateBookFragment.class));
                binding.viewPager.setSwipeEnabled(!currentClassType.equals(CreateBookFragment.class));
            }
        });

        // Entering selection mode disables search and hides the add button. Leaving it reapplies
        // the current tab's toolbar setup and shows the add button again on Drafts. In both cases
        // the hint text, menu icon, tab clicks and swiping follow the mode.
        viewModel.getBusyLiveData().observe(this, isBusy -> {
            binding.searchView.clearFocus();

            if (isBusy) {
                setEnabledRecursive(binding.searchView, false);
                BindingAdapters.animateVisibility(binding.addChapterButton, false);
            } else {

                updateForFragment(pagerAdapter.getFragmentClass(binding.viewPager.getCurrentItem()));
                refreshDraftVisibility();

            }

            binding.searchHint.setText(getResources().getString(isBusy ? R.string.selection_mode : R.string.tap_to_search));
            binding.menuButton.setImageResource(isBusy ? R.drawable.ic_close_24dp : R.drawable.ic_menu_24dp);
            setTabsClickable(!isBusy);
            binding.viewPager.setSwipeEnabled(!isBusy);

        });

        viewModel.getChapterEditEvents().observe(this, event -> {
            if (!event.handled) {

                ChapterManageViewModel.ChapterEditRequest editTypePayload = event.getContentIfNotHandled();
                BooksChaptersModel currentModel = editTypePayload.chapter;
                BooksChaptersModel withSource = editTypePayload.target;

                // A request without a target is ignored. With move set, the chapter moves into the
                // target section; otherwise only the target's content is updated.
                if (withSource != null) {
                    if (editTypePayload.move) {
                        viewModel.moveToSection(currentModel, withSource);
                    } else {
                        viewModel.updateChapterContent(withSource);
                    }
                }
            }
        });


        viewModel.getBundleEvents().observe(this, event -> {

            // Opens the start panel only for an unhandled event with non-null content and a true
            // extra flag. The hint and the section refresh below run for every event, handled or
            // not.
            if (!event.handled)
                if (event.getContentIfNotHandled() != null && (Boolean) event.extra)
                    binding.panelsLayout.openStartPanel();
            // Hint priority: "order" gives the reorder hint, "group" or multi-select gives the
            // grouping hint, and an empty set of these keys gives the add-section hint.
            if (hasOrderExtra()) {
                binding.sectionHint.setText(getResources().getString(R.string.select_section_to_reorder));
            } else {
                if (!hasGroupExtra() && !hasMultiSelectExtra()) {
                    binding.sectionHint.setText(getResources().getString(R.string.add_new_section_info));
                } else {
                    binding.sectionHint.setText(getResources().getString(R.string.select_section_to_group));
                }
            }

            new CallbackAsyncTask<>(new SectionRefreshCallback(this)).execute();
        });

        viewModel.getTrashViewModel().getRestoredEvents().observe(this, payloadEvent -> {
            // Handled state is tracked per consumer name, here this class's simple name, so other
            // observers of the same restore event still get it.
            if (!payloadEvent.hasBeenHandledBy(AddChapterActivity.class.getSimpleName()))
                if (payloadEvent.getContentIfNotHandledBy(AddChapterActivity.class.getSimpleName()) != null)
                    viewModel.navigateTo(DraftChapterFragment.class);
        });

        viewModel.getTrashViewModel().getRestoreProgress().observe(this, new RestoreProgressObserver(this));

        // The options button and search follow readiness. An offscreen limit of 3 keeps all four
        // tabs alive from any position. If the panel is open when readiness changes, the bundle
        // editor is reset.
        viewModel.getReadyLiveData().observe(this, isReady -> {

            if (isReady)
                refreshDraftVisibility();

            binding.optionsButton.setEnabled(isReady);
            binding.viewPager.setOffscreenPageLimit(3);
            setEnabledRecursive(binding.searchView, isReady);

            if (isEndPanelOpen())
                viewModel.openBundleEditor(false);

        });

        viewModel.getErrorEvents().observe(this, event -> {
            if (event != null)
                if (!event.handled)
                    HelperMethodUtil.showMessage(HelperMethodUtil.capitalize(event.getContentIfNotHandled()), binding.snackbarAnchor);
        });
        viewModel.getPageRequests().observe(this, event -> {

            if (event != null) {
                if (!event.handled)
                    binding.viewPager.setCurrentItem(pagerAdapter.indexOf(event.getContentIfNotHandled()), true);
            }
        });

        viewModel.getMessageData().observe(this, new LoadingDialogHolder(AddChapterActivity.this));
        // One observer serves loading and sync for both content lists, so the latest event from
        // any of the four streams decides. True means work is running: search is cleared and the
        // add button hidden. False shows the add button again if on Drafts. Options stay enabled
        // only when idle and fragments are ready.
        EventObserver<Event> eventObserver = event -> {
            boolean wasBusy = (Boolean) event.content;
            if (wasBusy) {
                binding.searchView.setQuery(null, true);
                binding.searchView.clearFocus();
                BindingAdapters.animateVisibility(binding.addChapterButton, false);
            } else {
                refreshDraftVisibility();
            }
            binding.optionsButton.setEnabled(!((Boolean) event.content) && viewModel.isFragmentsReady());
        };
        viewModel.getPublishedContentViewModel().getLoadingEvents().observe(this, eventObserver);
        viewModel.getDraftContentViewModel().getLoadingEvents().observe(this, eventObserver);
        viewModel.getPublishedContentViewModel().getSyncEvents().observe(this, eventObserver);
        viewModel.getDraftContentViewModel().getSyncEvents().observe(this, eventObserver);
        // Tells the view model which content fragment has been shown.
        viewModel.getPublishedContentViewModel().getShownEvents().observe(this, event -> viewModel.markFragmentShown(PublishChapterFragment.class));
        viewModel.getDraftContentViewModel().getShownEvents().observe(this, event -> viewModel.markFragmentShown(DraftChapterFragment.class));

        viewModel.getPublishedEvents().observe(this, event -> {
            // Closes the screen once a publish event carries true, unless the activity is already
            // finishing.
            if (!event.handled && event.getContentIfNotHandled() && !isFinishing()) {
                finishAfterTransition();
            }
        });
    }


    /**
     * Only ever shows the add button, and only on the Drafts tab once fragments are ready. The
     * busy and loading observers are what hide it.
     */
    public final void refreshDraftVisibility() {

        if (viewModel.isFragmentsReady()) {
            if (pagerAdapter.getFragment(binding.viewPager.getCurrentItem()) instanceof DraftChapterFragment) {
                BindingAdapters.animateVisibility(binding.addChapterButton, true);
            }
        }
    }

    /**
     * True when the view model's arguments bundle holds no keys at all.
     */
    public boolean hasNoSelection() {
        return viewModel.getArguments().isEmpty();
    }

    public boolean hasGroupExtra() {
        return viewModel.getArguments().containsKey("group");
    }

    public boolean hasMultiSelectExtra() {
        // The key is the string resource multi_select, not a literal like the other keys.
        return viewModel.getArguments().containsKey(getResources().getString(R.string.multi_select));
    }

    public boolean hasOrderExtra() {
        return viewModel.getArguments().containsKey("order");
    }

    public boolean isPublishMode() {
        // Reads "publish" as a boolean and falls back to false when the key is missing.
        return viewModel.getArguments().getBoolean("publish", false);
    }

    /**
     * Shows the grouping tooltip on the add-section button. It runs when the "bookSectionIntro"
     * flag is absent or true and stops once the flag is false.
     */
    public final void showSectionIntro() {


        if (!TooltipView.getPreferences(this).getBoolean("bookSectionIntro", true))
            return;

        TooltipView tooltipView = new TooltipView(this, "bookSectionIntro");
        TooltipView.Target target = new TooltipView.Target(binding.addSectionButton);
        target.icon = binding.addSectionButton.getDrawable();
        target.description = "Create sections and group your contents";
        target.title = "Grouping";
        tooltipView.show(this, new TooltipView.Target[]{target});

    }

    @Override
    public void dispatchConnectivityChanged(boolean isBusy) {
        super.dispatchConnectivityChanged(isBusy);

        // The parameter is named isBusy. When it is true and the sort order is 0, the state is set
        // to 4 before reloading. When it is false, nothing runs beyond super.
        if (isBusy && viewModel.getSortOrder() == 0) {
            viewModel.updateState(4);
        }

        if (isBusy) {
            viewModel.reload(this);
        }
    }

    /**
     * Resets search and shows both toolbar buttons on every call. Content tabs get normal hint
     * colors, enabled search and ADJUST_NOTHING. Trash and details get disabled colors, disabled
     * search and ADJUST_RESIZE, so the keyboard resizes the form there.
     */
    public final void updateForFragment(Class<? extends BaseFragment> newFragmentType) {

        boolean isContent = newFragmentType.equals(PublishChapterFragment.class) || newFragmentType.equals(DraftChapterFragment.class);


        binding.searchView.setQuery(null, true);
        binding.searchView.clearFocus();
        BindingAdapters.animateVisibility(binding.menuButton, true);
        BindingAdapters.animateVisibility(binding.optionsButton, true);
        if (isContent) {
            binding.searchHint.setTextColor(getResources().getColor(R.color.subTextColor));
            binding.searchHint.setDrawableTint(getResources().getColor(R.color.subTextColor));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            setEnabledRecursive(binding.searchView, true);
        } else {

            binding.searchHint.setTextColor(getResources().getColor(R.color.disabledTextColor));
            binding.searchHint.setDrawableTint(getResources().getColor(R.color.disabledIconColor));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setEnabledRecursive(binding.searchView, false);


        }

    }

    /**
     * This order fixes pager indexes: 0 Drafts, 1 Published, 2 Deleted, 3 Book Details.
     */
    public static TabList addTabDefinitions(TabList tabList) {
        tabList.tabs.add(new TabDefinition(DraftChapterFragment.class, null, "Drafts Contents"));
        tabList.tabs.add(new TabDefinition(PublishChapterFragment.class, null, "Published Contents"));
        tabList.tabs.add(new TabDefinition(TrashFragment.class, null, "Deleted Contents"));
        tabList.tabs.add(new TabDefinition(PagerFragment.class, null, "Book Details"));
        return tabList;
    }

    public final void setTabsClickable(boolean isClickable) {
        for (int index = 0; index < binding.tabLayout.getTabCount(); index++) {
            // getTabAt returns null only outside the range, and the loop stays within getTabCount.
            Objects.requireNonNull(binding.tabLayout.getTabAt(index)).view.setClickable(isClickable);
        }
    }

    /**
     * View.setEnabled does not reach child views, so the recursion walks the whole SearchView
     * tree. That way its text field and buttons are enabled or disabled together.
     */
    public final void setEnabledRecursive(View view, boolean isEnabled) {
        view.setEnabled(isEnabled);

        if (view instanceof ViewGroup) {
            ViewGroup group = ((ViewGroup) view);

            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                setEnabledRecursive(child, isEnabled);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in order, each press doing only the first step that applies:
        // close an open panel, let the details tab handle it while editing, exit selection mode,
        // drop search focus, leave chapter editing, clear a typed query, and finally finish. For
        // example, with a query typed and no focus, the first back clears the query and the second
        // closes the screen.
        if (isEndPanelOpen()) {
            binding.panelsLayout.closePanels();
        } else {

            BaseFragment currentFragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            // Short-circuiting means handleBackPressed is called only on the details tab while
            // chapters are being edited.
            boolean requestedRoot = currentFragment instanceof PagerFragment && viewModel.isEditingChapters() && currentFragment.handleBackPressed();

            if (!requestedRoot) {
                if (viewModel.isBusy()) {
                    viewModel.beginBusy(this);
                } else {
                    if (binding.searchView.hasFocus()) {
                        binding.searchView.clearFocus();
                    } else if (viewModel.isEditingChapters()) {
                        viewModel.navigateAfterToggle(false);
                    } else if (!TextUtils.isEmpty(binding.searchView.getQuery())) {
                        // updateForFragment clears the query as part of its reset.
                        updateForFragment(pagerAdapter.getFragment(binding.viewPager.getCurrentItem()).getClass());
                    } else {
                        super.onBackPressed();
                        finishAfterTransition();
                    }
                }
            }

        }
    }

    /**
     * True only when panelState is exactly Opened, so it is false while the panel is opening or
     * closing. panelState is written only by the start-panel listener.
     */
    public boolean isEndPanelOpen() {
        return panelState == PanelState.Opened.INSTANCE;
    }

    @Subscribe
    public void onBookUpdate(BooksModel payload) {
        // Ignores updates for other books. For this book it replaces the stored model and
        // reapplies the toolbar setup, since publish state and similar fields may have changed.
        if (payload.getUid().equals(viewModel.getBook().getUid())) {
            viewModel.setBook(payload);
            updateForFragment(pagerAdapter.getFragmentClass(binding.viewPager.getCurrentItem()));

        }
    }


    @Subscribe
    public void onChapterUpdate(BooksChaptersModel payload) {
        // A locally drafted save gets a "saved locally" snackbar. Other saves of non-section
        // content get the multi-select tip until TipDismissListener records
        // "contentMultiSelectTip".
        if (EditorDraftEntity.isDrafted(payload)) {
            SnackUtils snackUtils = new SnackUtils(binding.snackbarAnchor);
            // Duration 0 is Snackbar.LENGTH_LONG.
            snackUtils.show(Snackbar.make(snackUtils.anchorView, HelperMethodUtil.capitalize("content saved locally"), 0));
        } else {
            if (!payload.isSection() && !PreferenceStore.getInstance(this).preferences.getBoolean("contentMultiSelectTip", false)) {
                new SnackUtils(binding.snackbarAnchor).showWithAction("Tip : Hold down for multi select ",
                        "Dismiss",
                        (__, snackbar) -> snackbar.dismiss())
                        .addCallback(new TipDismissListener(this, "contentMultiSelectTip"));
            }
        }
        // Runs for every chapter update, reposting the current arguments with false.
        viewModel.postBundle(viewModel.getArguments(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the sticky event for this book from the default EventBus so it is not delivered
        // to later subscribers.
        EventBus.getDefault().removeStickyEvent(viewModel.getBook());
    }

    public BooksChaptersModel getContentArg() {
        // Returns the "content" parcelable from the arguments, or null when it is absent.
        return (BooksChaptersModel) viewModel.getArguments().getParcelable("content");
    }

    public HostActivity asSelectorCallback() {
        return this;
    }

    public Rect getChildGestureBounds() {
        if (childGestureBounds == null) {
            // Covers the whole screen from the origin, using the screen size at first call.
            childGestureBounds = new Rect(0, 0, ScreenSize.getScreenWidth(), ScreenSize.getScreenHeight());
        }
        return childGestureBounds;
    }

    @Override
    public void onSelected(Context context, String s, int index, String item) {
        // The index follows the sort array order, 0 for Ascending and 1 for Descending. The bundle
        // editor is then reset.
        viewModel.setSortOrder(index);
        viewModel.openBundleEditor(false);
    }

    @Override
    public int indexOf2(String s) {
        // Ignores its argument and returns the view model's selected sort index, so the selector
        // opens with the current choice.
        return viewModel.getSelectedSortIndex();
    }

    public final void updateGestureRegions() {

        // Acts only when the centerPanel tag is unset. It installs the single full-screen region
        // and sets the tag; the Opened branch of the panel listener clears both.
        if (binding.centerPanel.getTag() == null) {
            binding.panelsLayout.setChildGestureRegions(HelperMethodUtil.wrapInList(getChildGestureBounds()));
            binding.centerPanel.setTag(true);

        }
    }

    /**
     * Id-based items are matched by getId and the rest by comparing the title with a string
     * resource, so those titles must stay unique. Every action that changes data is confirmed with
     * an InfoDialog first. Always returns true.
     */
    public boolean onMenuItemSelected(int position, BottomSheetItemBinder itemBinder, Context context) {

        if (itemBinder.getId() == publishBookActionId) {
            // Publishing the whole book needs the network. It is refused when the draft count is 0
            // while the book's status is non-zero, and also when an unsaved editor draft exists
            // for the book's uid.
            if (!isNetworkAvailable()) {
                viewModel.showMessage(getResources().getString(R.string.network_problem));
            } else {
                if (viewModel.getDraftCount() == 0 && viewModel.getBook().getStatus() != 0) {

                    viewModel.showMessage("Add chapters before publishing");

                } else {

                    EditorDraftEntity draftEntity = EditorDraftEntity.getDraftByContextId(viewModel.getBook().getUid());

                    if (draftEntity != null) {
                        HelperMethodUtil.showMessage("Commit all unsaved work before publishing", binding.getRoot());
                    } else {

                        FragmentManager manager = getSupportFragmentManager();


                        InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
                        builder.title = "Publish";
                        InfoDialog.InfoDialogBuilder.setMessage(builder, "Are you sure you want to continue. This cannot be undone");
                        builder.negativeText = "Cancel";
                        builder.negativeListener = Dismissible::dismiss;
                        builder.buttonColor = getResources().getColor(R.color.material_green500);
                        builder.positiveText = "Publish";
                        builder.positiveListener = dismissible -> {
                            dismissible.dismiss();
                            viewModel.publishBook();
                        };
                        InfoDialog infoDialog = StringUtils2.buildDialog(builder);
                        infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                        try {
                            infoDialog.show(manager, infoDialog.getTag());
                        } catch (Exception ignored) {
                            // the dialog is simply not shown
                        }
                    }

                }
            }
        } else if (itemBinder.getTitle().equals(getResources().getString(R.string.publishAll))) {

            // Lists every draft, not only the selected ones, and the positive button publishes
            // them all.
            if (viewModel.getDraftContentViewModel().getAllDrafts().isEmpty()) {
                viewModel.showMessage("You don't have any content to publish");
            } else {
                FragmentManager manager = getSupportFragmentManager();


                InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();


                SpannableStringBuilder stringBuilder = new SpannableStringBuilder("You are about to publish\n");

                appendContentTitles(stringBuilder, viewModel.getDraftContentViewModel().getAllDrafts());

                InfoDialog.InfoDialogBuilder.setMessage(builder, stringBuilder.append(". This cannot be undone"));
                builder.buttonColor = getResources().getColor(R.color.material_green500);
                builder.negativeText = "Cancel";
                builder.negativeListener = Dismissible::dismiss;


                builder.positiveText = "Publish";
                builder.positiveListener = dismissible -> {
                    dismissible.dismiss();
                    viewModel.publishAllDrafts();
                };
                InfoDialog infoDialog = StringUtils2.buildDialog(builder);


                infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                try {
                    infoDialog.show(manager, infoDialog.getTag());
                } catch (Exception ignored) {
                    // the dialog is simply not shown
                }


            }
        } else if (itemBinder.getTitle().equals(getResources().getString(R.string.reOrder))) {

            // Reorders published contents when on the Published tab and drafts otherwise.
            viewModel.openPublishEditor(pagerAdapter.getFragment(binding.viewPager.getCurrentItem()) instanceof PublishChapterFragment);
        } else if (itemBinder.getId() == writeAboutActionId) {
            CreatePostActivity.startWithPayload(LinkPayload.fromModels(viewModel.getPublishedContentViewModel().getSelectedPublished()), this);
        } else if (itemBinder.getTitle().equals(getResources().getString(R.string.Review))) {
            BookReviewActivity.openBookModel(this, viewModel.getBook(), true);
        } else if (itemBinder.getTitle().equals(getResources().getString(R.string.PostAboutBook))) {
            CreatePostActivity.startWithShareLink(viewModel.getBook().getShareLink(), viewModel.getBook().getUserUid(), this);
        } else if (itemBinder.getId() == restoreActionId) {


            // Restore has no "cannot be undone" suffix and keeps the default button color, unlike
            // publish and delete.
            if (viewModel.getTrashViewModel().getSelectedDeleted().isEmpty()) {
                viewModel.showMessage("Select at least one item to restore");
            } else {
                FragmentManager manager = getSupportFragmentManager();


                InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();


                SpannableStringBuilder stringBuilder = new SpannableStringBuilder("You are about to restore\n");

                appendContentTitles(stringBuilder, viewModel.getTrashViewModel().getSelectedDeleted());

                InfoDialog.InfoDialogBuilder.setMessage(builder, stringBuilder);
                builder.negativeText = "Cancel";
                builder.negativeListener = Dismissible::dismiss;


                builder.positiveText = "Restore";
                builder.positiveListener = dismissible -> {
                    dismissible.dismiss();
                    viewModel.restoreSelected(this);
                };
                InfoDialog infoDialog = StringUtils2.buildDialog(builder);
                infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                try {
                    infoDialog.show(manager, infoDialog.getTag());
                } catch (Exception ignored) {
                    // the dialog is simply not shown
                }


            }
        } else if (itemBinder.getId() == changeGroupActionId) {

            // Multi-select works on the current tab's list: published when on Published, drafts
            // otherwise.
            viewModel.openMultiSelect(pagerAdapter.getFragment(binding.viewPager.getCurrentItem()) instanceof PublishChapterFragment);

        } else if (itemBinder.getId() == publishActionId) {


            if (viewModel.getDraftContentViewModel().getSelectedDrafts().isEmpty()) {
                viewModel.showMessage("Select at least 1 item to publish");
            } else {
                FragmentManager manager = getSupportFragmentManager();


                InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();


                SpannableStringBuilder stringBuilder = new SpannableStringBuilder("You are about to publish\n");

                appendContentTitles(stringBuilder, viewModel.getDraftContentViewModel().getSelectedDrafts());

                InfoDialog.InfoDialogBuilder.setMessage(builder, stringBuilder.append(". This cannot be undone"));
                builder.negativeText = "Cancel";
                builder.negativeListener = Dismissible::dismiss;

                builder.buttonColor = getResources().getColor(R.color.material_green500);
                builder.positiveText = "Publish";
                builder.positiveListener = dismissible -> {
                    dismissible.dismiss();
                    viewModel.publishSelected(this);
                };
                InfoDialog infoDialog = StringUtils2.buildDialog(builder);
                infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                try {
                    infoDialog.show(manager, infoDialog.getTag());
                } catch (Exception ignored) {
                    // the dialog is simply not shown
                }

            }
        } else if (itemBinder.getId() == deleteActionId) {


            // Every tab other than Published uses the selected drafts, including the details tab,
            // where selection mode also offers Delete.
            boolean isForPublished = pagerAdapter.getFragment(binding.viewPager.getCurrentItem()) instanceof PublishChapterFragment;


            List<BooksChaptersModel> selected = isForPublished ? viewModel.getPublishedContentViewModel().getSelectedPublished() : viewModel.getDraftContentViewModel().getSelectedDrafts();

            if (selected.isEmpty()) {
                viewModel.showMessage("Select at least 1 item to delete");

            } else {
                FragmentManager manager = getSupportFragmentManager();


                InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();


                SpannableStringBuilder stringBuilder = new SpannableStringBuilder("You are about to delete\n");

                appendContentTitles(stringBuilder, selected);

                InfoDialog.InfoDialogBuilder.setMessage(builder, stringBuilder.append(". This cannot be undone"));
                builder.negativeText = "Cancel";
                builder.negativeListener = Dismissible::dismiss;


                builder.buttonColor = getResources().getColor(R.color.red);
                builder.positiveText = "Delete";
                builder.positiveListener = dismissible -> {
                    dismissible.dismiss();
                    viewModel.deleteSelected(this, isForPublished);
                };

                InfoDialog infoDialog = StringUtils2.buildDialog(builder);
                infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                try {
                    infoDialog.show(manager, infoDialog.getTag());
                } catch (Exception ignored) {
                    // the dialog is simply not shown
                }


            }
        }


        return true;
    }

    /**
     * Appends up to five bold titles, each truncated to 50 characters with "...", then a count of
     * the rest. For example, seven items give "A,B,C,D,E and 2 other content(s)" and three give
     * "A,B,C". An empty list adds nothing. Returns the same builder.
     */
    public final SpannableStringBuilder appendContentTitles(SpannableStringBuilder stringBuilder, List<BooksChaptersModel> bookChapters) {
        for (int i = 0; i < bookChapters.size(); i++) {
            BooksChaptersModel booksChaptersModel = bookChapters.get(i);
            if (i < 5) {
                stringBuilder.append(AppUtils.boldSpannable(StringUtil.truncate(booksChaptersModel.getTitle(), 50, "...")));
                // A comma follows each shown title except the last in the list and the fifth,
                // where the count text takes over.
                if ((i < bookChapters.size() - 1) && i != 4) {
                    stringBuilder.append(",");
                }
            }
        }

        // d is the number of items beyond the first five. The suffix appears only when that is at
        // least one.
        int d = (bookChapters.size() - 5);
        if (d >= 1) {
            stringBuilder.append(" and ").append(AppUtils.boldSpannable(String.valueOf(bookChapters.size() - 5))).append(" other content(s)");
        }
        return stringBuilder;
    }

    /**
     * Shows a draggable copy of the chapters in the group. Done saves the new order only when it
     * differs from the original, since List.equals compares elements position by position, and
     * then dismisses the sheet.
     */
    public void showReorderSheet(String groupName, final boolean isPublished) {

        List<BooksChaptersModel> draftChapters = viewModel.getDraftChapters(groupName, isPublished);
        if (draftChapters.isEmpty()) {
            viewModel.showMessage("this group has no contents");
        } else {

            ReviewOptions.show(R.layout.reorder_content_bottom_sheet, true, this, new ReviewOptions.ViewBinder() {
                // This contentAdapter belongs to the sheet binder and hides the activity's section
                // adapter of the same name inside this class.
                public SimpleRecyclerAdapter<BooksChaptersModel> contentAdapter;
                public DragSwipeCallback.DragStartListener swipeListener;
                public ItemTouchHelper itemTouchHelper;

                @Override
                public void onViewCreated(View inflatedView, ReorderSheet reorderSheet) {
                    ReorderSheetBinding sheetBinding = ReorderSheetBinding.bind(inflatedView);

                    // Reads itemTouchHelper when a drag starts, not now. The helper is assigned
                    // further down, before any row exists.
                    swipeListener = viewHolder -> itemTouchHelper.startDrag(viewHolder);
                    sheetBinding.headerText.setSelected(true);
                    sheetBinding.doneButton.setOnClickListener(v -> {


                        if (!draftChapters.equals(contentAdapter.items)) {
                            viewModel.saveOrder(contentAdapter.items, isPublished);
                        }
                        reorderSheet.dismiss();
                    });


                    LinearLayoutManager layoutManager = new LinearLayoutManager(inflatedView.getContext());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                    SimpleRecyclerAdapter<BooksChaptersModel> chaptersModelSimpleRecyclerAdapter = new SimpleRecyclerAdapter<BooksChaptersModel>(((parent, viewType, ignored) -> {
                        ReorderItemBinding binding = (ReorderItemBinding) DataBindingUtil.inflate(AddChapterActivity.this.getLayoutInflater(), R.layout.reorder_item_layout, parent, false);
                        BaseBindingHolder reorderViewHolder = new ReorderViewHolder(this, binding.getRoot(), binding);
                        // dragging starts when the handle is pressed
                        binding.dragHandle.setOnTouchListener((view, event) -> {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                swipeListener.onStartDrag(reorderViewHolder);
                            }
                            // Returns false so the touch is not consumed and the row still gets
                            // normal touch handling.
                            return false;
                        });

                        return reorderViewHolder;
                    }));

                    chaptersModelSimpleRecyclerAdapter.lifecycleOwner = reorderSheet.getViewLifecycleOwner();
                    // The adapter gets its own copy, so dragging never reorders draftChapters,
                    // which the Done check compares against.
                    chaptersModelSimpleRecyclerAdapter.items = new ArrayList<>(draftChapters);
                    if (chaptersModelSimpleRecyclerAdapter.items == null) {
                        chaptersModelSimpleRecyclerAdapter.items = new ArrayList<>();
                    }
                    chaptersModelSimpleRecyclerAdapter.attach(layoutManager, sheetBinding.recyclerView);
                    sheetBinding.recyclerView.setHasFixedSize(true);
                    contentAdapter = chaptersModelSimpleRecyclerAdapter;
                    // Built after the adapter is attached so drag moves act on the same list that
                    // Done saves.
                    itemTouchHelper = new ItemTouchHelper(new DragSwipeCallback(contentAdapter));
                    itemTouchHelper.attachToRecyclerView(sheetBinding.recyclerView);

                    // The title shows the item count at opening, for example "Reorder Contents 4".
                    sheetBinding.titleText.setText(String.format(Locale.ENGLISH, "Reorder Contents %s", contentAdapter.items.size()));

                }

                @Override
                public void onDestroyView() {
                    super.onDestroyView();
                    // Drops the drag listener when the sheet's view goes away.
                    swipeListener = null;
                }
            });

        }
    }
}
