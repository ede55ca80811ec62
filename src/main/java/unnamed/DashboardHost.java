/*
 * Turns a host screen's Callback into per-page callback objects and binds shared toolbar and
 * status views. createPresenter records the page and its data in the host's PagerUtils, then picks
 * a callback class by page class. Callback.getPageFactory exposes createPresenter as the host's
 * PageFactory through getConnectivityHelper. The static helpers work on views alone:
 * updateNetworkStatus tints and labels a status text by the current connectivity, and bindItem
 * lays out a BookEditBinding toolbar from an ItemConfig built with its constructor and withIcon.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Objects;

/**
 * Wraps a host screen (a Callback) and builds the per-fragment callbacks and shared view bindings for the
 * dashboard.
 */
public class DashboardHost {

    /**
     * The screen whose PagerUtils, activity and connectivity helper this object reads; it is set
     * in the constructor.
     */
    public Callback host;

    public DashboardHost(Callback host) {

        this.host = host;
    }

    /**
     * Runs the host's PagerUtils through Preconditions.checkNotNull before returning it, and
     * createPresenter saves state through this checked value.
     */
    public PagerUtils getPagerUtils() {

        PagerUtils pagerUtils = host.getPagerUtils();
        Preconditions.checkNotNull(pagerUtils);

        return pagerUtils;
    }

    /**
     * Reaches resources through the adapter's ViewPager context without the check getPagerUtils
     * makes, so a null anywhere in that chain ends in a NullPointerException.
     */
    public static Resources getResources(DashboardHost dashboardHost) {

        return dashboardHost.host.getPagerUtils().adapter.viewPager.getContext().getResources();
    }

    /**
     * Maps a fragment class to its callbacks. Matching is exact class equality, so subclasses fall
     * through to null. data must have the type the matched branch casts to, or a ClassCastException
     * follows. For example, DetailPageFragment and ProfileHost need a String, and
     * SlideDetailFragment needs a non-null SlideModel.
     */
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object data,
                                             Class<? extends BaseFragment> hostFragmentClass) {

        // State is saved before a branch is chosen, so it is recorded even for a page class that
        // ends in null.
        getPagerUtils().saveState(pageClass, data);

        if (pageClass.equals(WalletAllFragment.class)) {
            return new WalletAllCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(FeedbackFragment.class)) {
            return new FeedbackCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(CreatePostFragment.class)) {
            return new CreatePostCallbacks(this, hostFragmentClass, data);
        }

        if (pageClass.equals(FindFriendsFragment.class)) {
            return new FindFriendsCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(InfoPageFragment.class)) {
            return new InfoPageCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(HighlightsFragment.class)) {
            return new HighlightCallbacks(this, hostFragmentClass, (Highlight) data);
        }

        if (pageClass.equals(PresenterFactory.class)) {
            // A null data throws here instead of reaching SearchCallbacks.
            return new SearchCallbacks(this, hostFragmentClass, (SearcherConfig) Objects.requireNonNull(data));
        }

        if (pageClass.equals(PushNotificationSettingsFragment.class)) {
            return new PushNotificationObserver(this, hostFragmentClass);
        }

        if (pageClass.equals(OptionsPageFragment.class)) {
            return new OptionsPageCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(CreatePollFragment.class)) {
            return new CreatePollCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(ChooseReadPathFragment.class)) {
            return new ChooseReadPathCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(MissionFragment.class)) {
            return new MissionCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(SettingsFragment.class)) {
            return new SettingsCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(ContactsFragment.class)) {
            return new ContactsCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(CreateBookFragment.class)) {
            return new CreateBookCallbacks(this, hostFragmentClass, (BooksModel) data);
        }

        if (pageClass.equals(DetailPageFragment.class)) {
            // Argument order differs here: data comes before hostFragmentClass.
            return new DetailPageCallbacks(this, (String) data, hostFragmentClass);
        }

        if (pageClass.equals(CreateInsightFragment.class)) {
            return new CreateInsightCallbacks(this, hostFragmentClass, (TopicsModel) data);
        }

        if (pageClass.equals(CreateQuestionFragment.class)) {
            return new DiscussionEditor(this, hostFragmentClass, (QuestionModel) data);
        }

        if (pageClass.equals(FacebookFriendsFragment.class)) {
            return new FacebookFriendsCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(ShareReferralFragment.class)) {
            return new ShareReferralCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(ProfileHost.class)) {
            return new ProfileCallbacks(this, hostFragmentClass, (String) data);
        }

        if (pageClass.equals(FeedDashBoardFragment.class)) {
            return new DashboardPresenter(this, hostFragmentClass);
        }

        // requireNonNull rejects null before the cast; a value of another type still fails at the
        // cast.
        if (pageClass.equals(SlideDetailFragment.class)) {
            SlideModel slideModel = (SlideModel) Objects.requireNonNull(data);
            return new SlideTabCallback(this, hostFragmentClass, slideModel);
        }

        // Here data only has to pass the null check and is passed on as a plain Object.
        if (pageClass.equals(SlideParentFragment.class)) {
            return new SlideParentCallbacks(this, hostFragmentClass, Objects.requireNonNull(data));
        }

        if (pageClass.equals(CreateItemScreen.class)) {
            return new CreateItemCallbacks(this, hostFragmentClass, (FeedDashBoardModel) data);
        }

        if (pageClass.equals(CreateSlideFragment.class)) {
            return new CreateSlideCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(SlideListFragment.class)) {
            return new SlideListCallbacks(this, hostFragmentClass);
        }

        if (pageClass.equals(LibraryFragment.class)) {
            return new LibraryCallbacks(this, hostFragmentClass);
        }

        // Page classes not listed here get null, and a PageFactory from getPageFactory returns
        // that same null.
        return null;
    }

    /**
     * Shows the status only while offline. With no network, show is true and the red unavailable
     * label appears; when online, the view is hidden.
     */
    public static void updateNetworkStatus(TextViewRichDrawable statusTextView) {

        updateNetworkStatus(statusTextView, !AppUtils.isNetworkConnected(statusTextView.getContext()));
    }

    /**
     * Colour and text follow the connectivity checked here, while visibility follows show. Passing
     * true while connected therefore displays the green available label.
     */
    public static void updateNetworkStatus(TextViewRichDrawable statusTextView, boolean show) {

        boolean isConnected = AppUtils.isNetworkConnected(statusTextView.getContext());

        statusTextView.setDrawableTint(statusTextView.getResources().getColor(
                !isConnected ? R.color.mat_red : R.color.material_green600));
        // Both states use the same cloud-off icon; only its tint differs.
        statusTextView.setDrawableStartVectorId(R.drawable.ic_baseline_cloud_off_24);
        statusTextView.setText(statusTextView.getResources().getString(
                !isConnected ? R.string.network_unavailable : R.string.network_available));
        statusTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * One binding serves two layouts. In selectionMode the contentLayout row is shown and the
     * search layout hidden; otherwise the reverse holds, and the title, icons and query listener
     * go to viewModelBinding. After that, the bottom margin and app-bar scrolling depend on
     * onShownAction, and the overflow button is bound in both modes.
     */
    public static void bindItem(BookEditBinding binding, ItemConfig config) {

        // The cast requires the binding's host activity to be a BaseActivity; its hasLinkRequest
        // picks the cover tint below.
        BaseActivity baseActivity = (BaseActivity) HelperMethodUtil.findHostActivity(binding);

        if (config.selectionMode) {

            // statusIconView's visibility is set twice here. The later setting, which depends on
            // leadingClickListener, is the one that holds, so a non-zero iconTintResId alone
            // doesn't make the icon visible.
            binding.statusIconView.setVisibility(config.iconTintResId != 0 ? View.VISIBLE : View.GONE);
            binding.statusIconView.setImageResource(config.iconTintResId);
            binding.statusIconView.setOnClickListener(config.leadingClickListener);
            binding.statusView.setVisibility(config.showSecondary ? View.VISIBLE : View.GONE);
            binding.statusIconView.setVisibility(config.leadingClickListener != null ? View.VISIBLE : View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.viewModelBinding.searchLayout.setVisibility(View.GONE);
            // The cover colour comes from a theme attribute: disabledIconColor while the activity
            // has a link request, vectorColor otherwise.
            binding.coverImageView.setColorFilter(HelperMethodUtil.resolveThemeColor(binding.getRoot().getContext(), baseActivity.hasLinkRequest() ? R.attr.disabledIconColor : R.attr.vectorColor));
            binding.genreView.setText(HelperMethodUtil.capitalize(config.title));
            binding.coverImageView.setVisibility(config.iconClickListener != null ? View.VISIBLE : View.GONE);
            binding.coverImageView.setImageResource(config.iconResId);
            binding.coverImageView.setOnClickListener(config.iconClickListener);
            binding.genreView.setOnClickListener(config.primaryClickListener);

            // onHiddenAction runs while the item is being bound, and whether it is set also
            // decides whether genreLayout is shown.
            if (config.onHiddenAction != null) {
                config.onHiddenAction.run();
            }
            binding.genreLayout.setVisibility(config.onHiddenAction != null ? View.VISIBLE : View.GONE);
        } else {

            // Outside selectionMode, genreLayout is hidden whatever onHiddenAction holds, and
            // onHiddenAction is not run.
            binding.genreLayout.setVisibility(View.GONE);
            binding.viewModelBinding.titleView.setText(HelperMethodUtil.capitalize(config.title));
            // Each icon is visible only when it has a click listener; its image resource is set
            // either way.
            binding.viewModelBinding.iconView.setVisibility(config.iconClickListener != null ? View.VISIBLE : View.GONE);
            binding.viewModelBinding.iconView.setImageResource(config.iconResId);
            binding.viewModelBinding.iconView.setOnClickListener(config.iconClickListener);
            binding.viewModelBinding.secondaryIconView.setVisibility(config.secondaryClickListener != null ? View.VISIBLE : View.GONE);
            binding.viewModelBinding.secondaryIconView.setImageResource(config.secondaryIconResId);
            binding.viewModelBinding.secondaryIconView.setOnClickListener(config.secondaryClickListener);
            binding.viewModelBinding.searchView.setOnQueryTextListener(config.queryListener);
            binding.contentLayout.setVisibility(View.GONE);
            binding.viewModelBinding.searchLayout.setVisibility(View.VISIBLE);
        }

        // With onShownAction set, contentLayout gets dpToPx of 2 as its bottom margin and the app
        // bar scrolls, and then the action runs. Without it, the bottom view is hidden, scrolling
        // follows selectionMode and the margin is dpToPx of 16.
        if (config.onShownAction != null) {

            // The cast requires contentLayout's layout params to be MarginLayoutParams; any other
            // type throws ClassCastException.
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
            margins.bottomMargin = AppUtils.dpToPx(binding.getRoot().getContext(), 2);
            binding.contentLayout.setLayoutParams(margins);
            HelperMethodUtil.setAppBarScrolling(binding.pbcLayout, true);
            config.onShownAction.run();
        } else {

            binding.bottomView.setVisibility(View.GONE);
            HelperMethodUtil.setAppBarScrolling(binding.pbcLayout, config.selectionMode);
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
            margins.bottomMargin = AppUtils.dpToPx(binding.getRoot().getContext(), 16);
            binding.contentLayout.setLayoutParams(margins);
        }

        // The overflow button is bound after both branches, so it appears in either mode whenever
        // a listener is given.
        binding.viewModelBinding.overflowView.setVisibility(config.overflowClickListener != null ? View.VISIBLE : View.GONE);
        binding.viewModelBinding.overflowView.setOnClickListener(config.overflowClickListener);
    }

    /**
     * Implemented by a screen that hosts pages. It supplies the pager, the activity, the
     * navigation and the toolbar bindings; getPageFactory and showMessage are built from the other
     * methods.
     */
    public interface Callback extends PageFactoryProvider {

        /** The pages a page host (the Paths tab) doesn't make itself come from createPresenter. */
        @Override
        default PageFactory getPageFactory() {
            // The receiver is evaluated when the reference is made, so the returned PageFactory
            // keeps the DashboardHost returned now. If that host is null, a NullPointerException
            // follows at once.
            return getConnectivityHelper()::createPresenter;
        }

        PagerUtils getPagerUtils();

        DashboardHost getConnectivityHelper();

        void openFragment(Class<? extends BaseFragment> page, Object data);

        BaseActivity getBaseActivity();

        void handleBackPress();

        BookEditBinding getToolbarState(Class<? extends BaseFragment> cls);

        void onTextChanged(CharSequence charSequence);

        /** Shows a short message on the host screen. */
        default void showMessage(String message) {
            HelperMethodUtil.showMessage(message, getBaseActivity());
        }
    }

    /**
     * Settings for bindItem, changed in place. Fields left unset stay 0, false or null, and
     * bindItem treats a null listener as a hidden view.
     */
    public static class ItemConfig {

        public String title;
        public boolean selectionMode;
        public int iconResId;
        public int iconTintResId;
        public boolean showSecondary;
        public View.OnClickListener primaryClickListener;
        public View.OnClickListener leadingClickListener;
        public View.OnClickListener iconClickListener;
        public View.OnClickListener secondaryClickListener;
        public View.OnClickListener overflowClickListener;
        /**
         * Run by bindItem only in selectionMode; whether it is set decides whether genreLayout is
         * shown.
         */
        public Runnable onHiddenAction;
        /**
         * Run by bindItem after the small margin is applied; when it is null, the bottom view is
         * hidden instead.
         */
        public Runnable onShownAction;
        public SearchView.OnQueryTextListener queryListener;
        public int secondaryIconResId;

        public ItemConfig(boolean selectionMode, String title, View.OnClickListener overflowClickListener) {

            this.selectionMode = selectionMode;
            this.title = title;
            this.overflowClickListener = overflowClickListener;
        }

        /**
         * Returns this so calls chain, as in new ItemConfig(true, title, overflow).withIcon(id,
         * true, click). In selectionMode, showSecondary decides whether statusView is visible.
         */
        public ItemConfig withIcon(int iconResId, boolean showSecondary, View.OnClickListener iconClickListener) {

            this.iconResId = iconResId;
            this.showSecondary = showSecondary;
            this.iconClickListener = iconClickListener;
            return this;
        }
    }
}
