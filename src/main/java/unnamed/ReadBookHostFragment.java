/*
 * Hosts the reader's pages in a view pager. onCreate takes the activity-scoped
 * ReadLibraryViewModel, and onViewCreated binds the view, observes the view model's events and
 * builds the pager. Navigation events then turn page classes into page callbacks through
 * createPage and push them onto the pager. Back presses go through handleBack, which chooses
 * between finishing reading, closing an overlay and returning to the previous page. Arguments
 * stored by createPage are read back on later navigation, and the shared view model carries state
 * between this host and its pages.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.FragmentActivity;

import androidx.databinding.ViewStubProxy;

import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.paths.library.read_books.MainReadFragment$10;
import com.evrovan.erudirereader.paths.library.read_books.MainReadFragment$8;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookFragment;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.utilities.CustomScrollBehavior;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Manage all the Read Pages with
 * {@link ReadBookFragment}, {@link HighlightsFragment} and highlight pages
 */
public class ReadBookHostFragment extends BaseFragment implements FontSizeBottomSheet.FontSizeListener {
    /**
     * Set in onCreateView and replaced with each new view; every method that touches views needs
     * it.
     */
    public BaseLibraryBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider, so any caller asking the same activity for
     * this class gets this same instance.
     */
    public ReadLibraryViewModel viewModel;
    /**
     * Created at the end of onViewCreated; handleBack, onActivityResult, reloadPage and createPage
     * all use it, so they must run after that.
     */
    public PagerUtils pager;
    /**
     * Reset in onViewCreated so each new view gets a behavior bound to its own scroll container.
     */
    public CustomScrollBehavior scrollBehavior;
    
    
    
    
    public static ReadBookHostFragment newInstance(Bundle arg) {
        return BaseFragment.newInstance(ReadBookHostFragment.class, arg);
    }
    
    
    
    @Override
    public boolean handleBack() {
        // The pager drives back navigation through this callback: onPageSelected navigates with
        // the given arguments, and onBackPressed returns true when this host consumed the press.
        return pager.handleBack(new PagerUtils.PageSwitchCallback() {
            @Override
            public void onPageSelected(Class<? extends BaseFragment> pageClass, Object args) {
                viewModel.navigateToWithData(pageClass, args);
            }
    
            @Override
            public boolean onBackPressed(BaseFragment curFragment) {
                // On the root page a pending share event comes first. If the root page is the post
                // page, it also navigates to null; either way it stops the read prompt and
                // consumes the press without finishing.
                if (curFragment.getClass().equals(pager.rootPage)) {
                    if (viewModel.getShareEvent().hasValue()) {
                        if (pager.getRootPage().equals(CreatePostFragment.class)) {
                            viewModel.navigateTo(null);
                        }
                        viewModel.stopObservingReadPrompt(getViewLifecycleOwner());
                        return true;
                    }
                    // A downloaded book asks for confirmation and finishes only when the dialog
                    // returns true; any other book finishes at once.
                    if (viewModel.isDownloaded()) {
                        BookUtils.showExitDialog(getChildFragmentManager(), new Callback() {
                            @Override
                            public void onResult(Object r) {
                                if ((Boolean)r) {
                                    finishReading(ReadBookHostFragment.this);
                                }
                            }
                        });
                    } else {
                        
                        finishReading(ReadBookHostFragment.this);
                    }
                    return true;
                }
                // On another page with an overlay shown, the overlay closes and the previous page
                // reopens with its saved arguments unless that page is the root; false reports the
                // press as not handled here.
                if (getBaseActivity().isOverlayShown()) {
                    getBaseActivity().hideOverlay();
                    viewModel.stopObservingReadPrompt(getViewLifecycleOwner());
                    BaseFragment previousFragment = pager.getPreviousFragment();
                    if (previousFragment != null && !previousFragment.getClass().equals(pager.rootPage)) {
                        viewModel.navigateToWithData(previousFragment.getClass(), pager.getSavedState(previousFragment.getClass()));
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }
    
    public BaseLibraryBinding getBinding() {
        return binding;
    }

    /** The host's bars as its pages ask for them: shown or hidden through its scroll behavior. */
    public ToolbarState getToolbarState() {
        return new ToolbarState(getScrollBehavior());
    }

    public static class ToolbarState {
        public final CustomScrollBehavior behavior;

        public ToolbarState(CustomScrollBehavior behavior) {
            this.behavior = behavior;
        }

        public void setVisible(boolean visible) {
            if (visible) behavior.show(true);
            else behavior.hide(true);
        }
    }

    /** The host's binding as its reader pages use it. */
    public ParentBinding getContentBinding() {
        return binding;
    }
    
    /**
     * Created lazily and kept for the current view. It needs binding and the view lifecycle owner, so call only once
     * the view exists.
     */
    public CustomScrollBehavior getScrollBehavior() {
        if (scrollBehavior == null) {
            this.scrollBehavior = new CustomScrollBehavior(binding.scrollContainer, getViewLifecycleOwner());
        }
        return this.scrollBehavior;
    }
    
    
    /**
     * Static helpers that forward to instance methods for callers holding only a host reference.
     */
    public static void restartPage(ReadBookHostFragment readBookHostFragment, Class page) {
        readBookHostFragment.reloadPage(page);
    }
    
    public static void showRespondSheet(ReadBookHostFragment readBookHostFragment) {
        readBookHostFragment.showRespondOptions();
    }
    
    public final void showRespondOptions() {
        // Builds a tooltip with a single target, the more button with its icon and texts, and
        // shows it only when shouldShow allows.
        TooltipView tooltipView = new TooltipView(this);
        tooltipView.message = getResources().getString(R.string.respond_detail_tip);
        if (tooltipView.shouldShow()) {
            FragmentActivity activity = requireActivity();
            TooltipView.Target[] targets = new TooltipView.Target[1];
            TooltipView.Target target = new TooltipView.Target(this.binding.moreButton);
            target.icon = this.binding.moreButton.getDrawable();
            target.title = getResources().getString(R.string.respond);
            target.description = getResources().getString(R.string.respond_detail_tip);
            targets[0] = target;
            tooltipView.show(activity, targets);
        }
    }

    @Override
    public void onFontFaceChanged() {
        // A font face change reopens the current chapter through the view model.
        viewModel.triggerOpenChapter();
    }

    public ReadLibraryViewModel getViewModel() {
        return viewModel;
    }

    public void onPageSelected(Class page, View view) {
        reloadPage(page);
    }

    @Override
    public void onFontSizeChanged(int tabIndex) {
        // Passes the font size sheet's tab index to the view model as a page event.
        viewModel.setPageEvent(tabIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards activity results to the fragment at the pager's current position, when one
        // exists there.
        if (pager.adapter.getFragment(binding.viewPager.getCurrentItem()) != null) {
            pager.adapter.getFragment(binding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Subscribe
    public void onContentRespond(final RespondNavigator respondNavigator) {
        // Confirmation reuses the exit dialog. Opening content turns off the comment prompt before
        // the view model handles the respond data carried by the event.
        respondNavigator.handleRespond(getBaseActivity(), new RespondNavigator.RespondHandler() {
            @Override
            public void requestConfirmation(final Callback<Boolean> callback) {
                BookUtils.showExitDialog(getChildFragmentManager(), new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean bool) {
                        callback.onResult(bool);
                    }
                });
            }

            @Override
            public String getContextUid() {
                return viewModel.getReadingContext().content.getUid();
            }

            @Override
            public void openContent(String contentUid) {
                viewModel.promptCommentIfEnabled(false);
                viewModel.handleResponse(respondNavigator.respondData, requireContext());
            }
        });
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity requireActivity = requireActivity();
        // Activity scope lets the view model outlive this fragment's views; clearFinish runs
        // before any observer is attached.
        this.viewModel = new ViewModelProvider(requireActivity).get(ReadLibraryViewModel.class);
        this.viewModel.clearFinish();
    }
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (BaseLibraryBinding) DataBindingUtil.inflate(layoutInflater, R.layout.read_book_fragment, viewGroup, false);
        return this.binding.root;
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Saves the reading state each time the fragment leaves its activity.
        viewModel.saveReadingState();
    }
    
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        // Drops a behavior tied to an earlier view and builds a new one on the current scroll
        // container.
        this.scrollBehavior = null;
        getScrollBehavior();
    
        // Retry handles the fragment's arguments again when the activity is loaded, and otherwise
        // only shows a network problem message.
        this.binding.errorLayout.findViewById(R.id.retry).setOnClickListener(v -> {
            if (isActivityLoaded()) {
                viewModel.handleArguments(requireArguments());
            } else {
                viewModel.showError(getResources().getString(R.string.network_problem));
            }
        });
        this.binding.optionsButton.setOnClickListener(v -> viewModel.getOptionsMenu().show(getBaseActivity()));
        // Makes the bottom sheet hideable with a peek height of 0 dp.
        WeakReference reference = new WeakReference<>(BottomSheetBehavior.from(this.binding.bottomSheet.getRoot()));
        ((BottomSheetBehavior) reference.get()).setState(5);
        ((BottomSheetBehavior)reference.get()).setHideable(true);
        ((BottomSheetBehavior)reference.get()).setPeekHeight(HelperMethodUtil.dpToPx(0.0f, requireContext()));
        
        // Consumes an unhandled true event to show the font size sheet; false or already handled
        // values do nothing.
        viewModel.getContentMenuEvent().observe(getViewLifecycleOwner(), pair -> {
            if (!pair.handled && pair.getContentIfNotHandled().booleanValue()) {
                FontSizeBottomSheet.showFontSizeSheet(getChildFragmentManager());
            }
        });
        
        viewModel.getReadTimeState().observe(getViewLifecycleOwner(), new ReadTimeObserver(this));
    
        viewModel.getReadPromptEvent().observe(getViewLifecycleOwner(), pair -> {
            if (!pair.handled && pair.getContentIfNotHandled().booleanValue()) {
                ReadContentMenuFragment.showDialog(getChildFragmentManager());
            }
        });
    
        // Opens the review screen for the event's book and finishes the reading activity, once per
        // event.
        viewModel.getBookEvent().observe(getViewLifecycleOwner(), pair -> {
            if (!pair.handled) {
            
                BookReviewActivity.openBookModel(getBaseActivity(), pair.getContentIfNotHandled(), true);
                requireActivity().finish();
            }
        });
        // A selected chapter binds the view model to the layout, animates the content change and
        // shows the related button, which opens related content. When BookUtils.isVisited is true,
        // a warning dialog is shown whose callback finishes the activity.
        viewModel.getSelectedChapterEvent().observe(getViewLifecycleOwner(), booksChaptersModel -> {
            binding.setViewModel(viewModel);
            LayoutChangeAnimator.animateChanges(binding.contentLayout, null);
            this.binding.relatedButton.setVisibility(View.VISIBLE);
            this.binding.relatedButton.setOnClickListener(v -> {
                viewModel.navigateToWithData(RelatedContentFragment.class, null);
            });
            if (BookUtils.isVisited(getContext(), this.viewModel.getReadingContext().content)) {
                HelperMethodUtil.showAdultContentWarning(getChildFragmentManager(), context ->  {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                });
            }
        });
    
        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), msgEvent -> {
            if (msgEvent != null && !msgEvent.handled) {
                HelperMethodUtil.showMessage(msgEvent.getContentIfNotHandled(), this.binding.messageAnchor);
            }
        });
        viewModel.getDownloadProgressEvent().observe(getViewLifecycleOwner(), new ProgressDialogObserver(this));
        // The first event inflates the stub; its listener sets the elevation and the message text
        // and wires a button that triggers finish. Later events, with the stub already inflated,
        // only make it visible again. Progress and error views are hidden in both cases.
        viewModel.getUnavailableEvent().observe(getViewLifecycleOwner(), voidEvent -> {
            ViewStubProxy viewStubProxy = this.binding.unavailableStub;
            if (viewStubProxy.getViewStub() != null) {
                viewStubProxy.setOnInflateListener((viewStub, inflated) -> {
                    ViewUtils.setElevation(inflated, 20.0f);
                    TextView textView = (TextView) inflated.findViewById(com.agog.mathdisplay.R.id.message);
                    textView.setText(HelperMethodUtil.buildUnavailableMessage(requireContext(), textView));
                    ((Button) inflated.findViewById(R.id.GotIt)).setOnClickListener(v -> this.viewModel.triggerFinish());
                });
                this.binding.unavailableStub.getViewStub().inflate();
            } else {
                viewStubProxy.getRoot().setVisibility(View.VISIBLE);
            }
            this.binding.progressBar.setVisibility(View.GONE);
            this.binding.errorLayout.setVisibility(View.GONE);
        });
        // A true error hides progress and shows the error layout; false only hides the error
        // layout.
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), event -> {
            if (event.content.booleanValue()) {
                this.binding.progressBar.setVisibility(View.GONE);
                this.binding.errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.binding.errorLayout.setVisibility(View.GONE);
        });
        // Loading toggles the progress bar and always hides the error layout, so a new load clears
        // an earlier error.
        this.viewModel.getLoadingEvent().observe(getViewLifecycleOwner(), event -> {
            if (event.content.booleanValue()) {
                this.binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                this.binding.progressBar.setVisibility(View.GONE);
            }
            this.binding.errorLayout.setVisibility(View.GONE);
        });
        
        // Each navigation first resets the header to its default look, then creates the page for
        // the event's class and pushes it at that class's position. An already handled event still
        // pushes a page, reading its content without consuming it, so an observer of a recreated
        // view still shows the page.
        viewModel.getNavigationEvent().observe(getViewLifecycleOwner(), pair -> {
            boolean handled = pair.handled;
            getScrollBehavior().show(true);
            binding.moreButton.setImageResource(R.drawable.ic_more_vert_white_24dp);
            binding.titleText.setTextAppearance(requireContext(), R.style.ErudireTitleAppearance);
            binding.backButton.setImageResource(R.drawable.ic_arrow_back_24dp);
            binding.headerView.setVisibility(View.GONE);
            this.binding.relatedButton.setVisibility(View.GONE);
            this.binding.titleText.setTextColor(getResources().getColor(R.color.textColor));
            HelperMethodUtil.setViewsVisibility(View.VISIBLE, this.binding.backButton, this.binding.moreButton, this.binding.optionsButton);
            this.binding.backButton.setOnClickListener(v -> handleBack());
            Class page = (Class) (!handled ? pair.getContentIfNotHandled() : pair.content);
        
            // createPage returns null for an unmatched class, and requireNonNull then throws
            // NullPointerException.
            Object created = Objects.requireNonNull(this.createPage(page, pair.extra));
            Preconditions.checkNotNull(created);
            FragmentCallbacks fragCallback = (FragmentCallbacks) created;
            PagerUtils pagerUtils = this.pager;
            pagerUtils.pushPage(fragCallback, pagerUtils.positionOf(page), page);
        });

        // The pager starts on ReadBookFragment and builds pages through createPage. The observers
        // above that use pager depend on it existing before their values arrive.
        pager = new PagerUtils(new FragmentPagerAdapterUtil(this, binding.viewPager, null), ReadBookFragment.class, this::createPage);
        // Runs last, once the pager and every observer are in place.
        this.viewModel.initialize(this);
    }
    
    public final void reloadPage(final Class<? extends BaseFragment> page) {
        // Clears the overlay and the stored book extra, and turns off smooth scrolling until the
        // prompt has been applied.
        getBaseActivity().hideOverlay();
        getBaseActivity().removeExtra("BOOK_EXTRA");
        pager.smoothScroll = false;
        // Waits for an unhandled read prompt. It looks up the fragment at the root page's
        // position, navigates to the requested page with its saved arguments, restores smooth
        // scrolling and hands the prompt to that fragment. It then stops observing and hides the
        // overlay, so each reload applies one prompt.
        viewModel.observeReadPrompt(getViewLifecycleOwner(), pair -> {
            if (!pair.handled) {
                int position = pager.adapter.positionOf(pager.getRootPage());
                BaseFragment fragment = pager.adapter.getFragment(position);
                viewModel.navigateToWithData(page, pager.getSavedState(page));
                pager.smoothScroll = true;
                String prompt = pair.getContentIfNotHandled();
                if (fragment instanceof CreatePostFragment) {
                    // Prompt text containing "responds" is parsed as respond data. Any other text
                    // is attached as content, with the event's extra cast to a string for post and
                    // question pages.
                    if (prompt.contains("responds")) {
                        ((CreatePostFragment)fragment).getViewModel().attachRespond(RespondData.getRespondData(prompt));
                    } else {
                        ((CreatePostFragment)fragment).getViewModel().attachContent(prompt, (String) pair.extra);
                    }
                } else if (fragment instanceof CreateQuestionFragment) {
                    if (prompt.contains("responds")) {
                        ((CreateQuestionFragment)fragment).getViewModel().attachRespond(RespondData.getRespondData(prompt));
                    } else {
                        ((CreateQuestionFragment)fragment).getViewModel().attachContent(prompt, (String) pair.extra);
                    }
                } else if (fragment instanceof HighlightsFragment) {
                    if (prompt.contains("responds")) {
                        ((HighlightsFragment)fragment).getViewModel().attachRespond(RespondData.getRespondData(prompt));
                    } else {
                        ((HighlightsFragment)fragment).getViewModel().attachContent(prompt);
                    }
                }
                viewModel.stopObservingReadPrompt(getViewLifecycleOwner());
                getBaseActivity().hideOverlay();
            }
        });
        // The prompt observer is registered first, then navigation to the reader begins.
        viewModel.navigateToReader();
    }

    public final FragmentCallbacks createPage(Class<? extends BaseFragment> page, Object args) {
        // Stores the arguments under the page class first, so getSavedState can return them on
        // later navigation, for example when back returns to this page.
        pager.saveState(page, args);
        if (page.equals(ReadBookFragment.class)) {
            return new MainReadFragment$10(this);
        }
        // Search and slide pages need non-null arguments and throw NullPointerException without
        // them. A highlight page casts its arguments to Highlight, and an unmatched class gives
        // null.
        if (page.equals(PresenterFactory.class)) {
            SearcherConfig config = (SearcherConfig) Objects.requireNonNull(args);
            return new SearchSessionListener(this, config);
        } else if (page.equals(WalletAllFragment.class)) {
            return new MainReadFragment$8(this);
        } else {
            if (page.equals(HighlightsFragment.class)) {
                Highlight highlight = (Highlight) args;
                return new HighlightPageCallbacks(this, highlight);
            } else if (page.equals(CreatePostFragment.class)) {
                return new PostPageCallbacks(this, args);
            } else {
                if (page.equals(RelatedContentFragment.class)) {
                    return new RelatedPageCallbacks(this);
                } else if (page.equals(SlideParentFragment.class)) {
                    Object args2 = Objects.requireNonNull(args);
                    return new SlidePageCallbacks(this, args2);
                } else {
                    return null;
                }
            }
        }
    }

    public static void finishReading(ReadBookHostFragment readBookHostFragment) {
        readBookHostFragment.viewModel.triggerFinish();
    }

    public static void setTopPadding(ReadBookHostFragment readBookHostFragment, int topPadding) {
        // Changes only the top padding; with clipToPadding false, the pager's content can draw
        // into the padded area while scrolling.
        ViewGroup viewGroup = readBookHostFragment.binding.viewPager;
        viewGroup.setPadding(viewGroup.getPaddingLeft(), topPadding, readBookHostFragment.binding.viewPager.getPaddingRight(), readBookHostFragment.binding.viewPager.getPaddingBottom());
        readBookHostFragment.binding.viewPager.setClipToPadding(false);
    }

    public static void setTitle(ReadBookHostFragment readBookHostFragment, CharSequence charSequence) {
        readBookHostFragment.binding.titleText.setText(charSequence);
    }

}
