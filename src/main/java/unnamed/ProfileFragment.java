/*
 * Shows a user's profile screen: a collapsing header with cover image, avatar, level badge, follow
 * card, social links, slides and suggested users, above a pager of content tabs. The view model
 * belongs to the parent fragment, reached through ProfileHost. onViewCreated binds it to the
 * layout and registers its LiveData observers against the view lifecycle, so they stop when the
 * view does. updateHeader fades the header and blends the icon tints by app-bar offset. It reads
 * coverLoaded, which the cover-load callback sets, to start from white over a loaded cover.
 * onFollowUpdate is an event-bus subscriber for follow changes, and onBottomSheetItemClick handles
 * the overflow menu.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataSubscription;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.Subscribe;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProfileFragment extends BaseFragment implements BottomSheetItemHandler {
    /**
     * Set to true once the cover bitmap arrives and never reset in this class; updateHeader starts
     * its tint from white only when this is true and the user has a cover URL.
     */
    public boolean coverLoaded;
    /**
     * Last app-bar offset given to updateHeader, reused by the user observer so a new model
     * redraws the header at the current scroll position.
     */
    public int scrollOffset;
    public int coverTintColor;
    public ProfileFragmentBinding binding;

    /**
     * Created lazily by getOffsetListener; the same instance has to be both added and removed so
     * the app bar can match it on removal.
     */
    public AppBarStateListener offsetListener;

    /**
     * Static wrapper for tintIcons, called from the cover-load callback with white once the bitmap
     * is in.
     */
    public static void applyTint(ProfileFragment fragment, int tint) {
        fragment.tintIcons(tint);
    }

    /**
     * Returns one cached listener per fragment instance; onViewCreated adds it and onDetach
     * removes it, and both calls get this same object.
     */
    public final AppBarStateListener getOffsetListener(){
        if (offsetListener == null){
            offsetListener = new AppBarOffsetListener(this);
        }
        return offsetListener;
    }

    /**
     * Requires a parent fragment that implements ProfileHost: requireParentFragment throws if
     * there is no parent, and the cast fails if the parent is of another type.
     */
    public ProfileViewModel getViewModel() {
        return ((ProfileHost) requireParentFragment()).getViewModel();
    }

    @Override
    public void propagateVisibility(boolean isVisible) {
        super.propagateVisibility(isVisible);
        if (getViewModel().getCurrentUser() != null && getViewModel().getCurrentUser().isCachedData() && isVisible) {
            getViewModel().fetchUser();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onViewCreated, updateHeader, onDetach and the async callbacks
        // all reach the views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Works only because getOffsetListener returns the instance that onViewCreated added; a
        // new object would not match and the listener would stay attached.
        binding.appBar.removeOnOffsetChangedListener(getOffsetListener());
    }

    /**
     * Acts only while the activity is not finishing, a user model is loaded and FollowManager
     * matches the event to the shown user id; the loaded model is then passed to the presenter
     * again.
     */
    @Subscribe
    public void onFollowUpdate(FollowChangedEvent event) {
        if (event != null && !getBaseActivity().isFinishing() &&
                getViewModel().getUserLiveData().getValue() != null &&
                FollowManager.getInstance().matchesUser(getViewModel().getUid2(), event)) {
            getViewModel().createPresenter(getBaseActivity()).setFollowedUser(getViewModel().getUserLiveData().getValue());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.header.followCard.card.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.card_corner_radius));

        // Elevation is set on a later main-thread pass, as 2 dp converted to pixels for this
        // display.
        binding.appBar.post(() ->  binding.appBar.setElevation(AppUtils.dpToPx(requireContext(), 2)));
        binding.appBar.addOnOffsetChangedListener(getOffsetListener());

        // The back button is hidden when hosted in MainActivity and shown in any other activity.
        binding.backButton.setVisibility(requireActivity() instanceof MainActivity ? View.GONE : View.VISIBLE);
        // Asks for a suggestions refresh only when isActivityLoaded is true; otherwise the
        // network-problem string is shown as an error through the view model.
        binding.header.suggestionsToggle.setOnClickListener(view1 -> {
            if (isActivityLoaded()) {
                getViewModel().refreshSuggestions();
            } else {
                getViewModel().showError(getResources().getString(R.string.network_problem));
            }
        });

        // Both layout bindings get the view lifecycle as owner, so their LiveData expressions stop
        // with the view; executePendingBindings applies them at once rather than on the next
        // frame.
        binding.setFollowViewModel(getViewModel().createPresenter(getBaseActivity()));
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.header.setViewModel(getViewModel());
        binding.header.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();

        // List argument 0 opens followers and 1 opens following; the suggestions view-more uses 2.
        // Each tap is ignored until a user model is present.
        binding.header.followersButton.setOnClickListener(view1 -> {
            if (getViewModel().getCurrentUser() != null) {
                getViewModel().navigateTo(UserListFragment.class, 0);
            }
        });
        binding.header.followingButton.setOnClickListener(view1 -> {
            if (getViewModel().getCurrentUser() != null) {
                getViewModel().navigateTo(UserListFragment.class, 1);
            }
        });
        // Runs on a later main-thread pass, by which time the fragment may already have been
        // detached, hence the context check before reading resources.
        binding.header.levelProgress.post(() -> {
            if (getContext() == null) { // not attached
                return;
            }
            binding.header.levelProgress.setProgressColor(getResources().getColor(R.color.level_progressColor));
            binding.header.levelProgress.setProgressBackgroundColor(getResources().getColor(R.color.transparent));
        });

        // Only the signed-in user's own badge opens the experience info dialog. Cancelability
        // comes from the builder, and any exception thrown by show is caught and dropped, so the
        // tap then does nothing.
        binding.header.levelBadge.setOnClickListener(view1 -> {
            if (getViewModel().getUid2().equals(Erudire.getCurrentUserId())) {
                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                InfoDialog.InfoDialogBuilder infoDialogBuilder = new InfoDialog.InfoDialogBuilder();
                InfoDialog.InfoDialogBuilder.setMessage(infoDialogBuilder, getResources().getString(R.string.xp_info));

                InfoDialog infoDialog = new InfoDialog();
                infoDialog.params = infoDialogBuilder;
                infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(infoDialogBuilder));
                try {
                    infoDialog.show(fragmentManager, infoDialog.getTag());
                } catch (Exception ignored){}
            }
        });

        // Own profile wires the edit button and the setup tips; on any other profile with API 23
        // or later, the level badge's foreground drawable is cleared instead.
        if (HelperMethodUtil.isCurrentUser(getViewModel().getUid2())) {
            binding.editButton.setOnClickListener(view1 -> getViewModel().navigateTo(EditProfileScreen.class, null));
            // Her setup tips show until all four are done; each change of her cached model (a saved
            // profile) rebuilds them.
            if (UserUtils.getCurrentUserModel() != null && !ProfileTipsAdapterHelper.isProfileComplete()) {
                binding.profileTips.root.setVisibility(View.VISIBLE);
                ProfileTipsAdapterHelper tips = new ProfileTipsAdapterHelper(binding.profileTips, getViewLifecycleOwner(), new ProfileNavigationDelegate(this));
                ModelCache<UserModel, UserEntity> users = AppContainer.getInstance().getUserCacheManger();
                // Each change to the signed-in user's cached entity is turned back into a model
                // and handed to the tips helper as a one-element list.
                DataSubscription changes = users.subscribeToChange(Erudire.getCurrentUserId(), user -> tips.onDataChanged(Collections.singletonList(users.getCacheModel(user))), null);
                // Cancels the cache subscription when the view is destroyed; without it the
                // callback would keep feeding a tips helper bound to views that no longer exist.
                getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) changes.cancel();
                });
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.header.levelBadge.setForeground(null);
            }
        }

        binding.collapsingToolbar.setTitle("\u200E");  // LTR mark
        binding.backButton.setImageResource(R.drawable.ic_arrow_back_24dp);
        // Back goes to the hosting activity's onBackPressed, the same path as the system back key.
        binding.backButton.setOnClickListener(view1 -> requireActivity().onBackPressed());

        // The menu opens only once a user model exists. It holds two items on every profile, plus
        // message and report on another user's, four in all there. Items carry only title and
        // icon, so onBottomSheetItemClick tells them apart by title.
        binding.menuButton.setOnClickListener(view1 -> {
            if (getViewModel().getCurrentUser() != null) {
                List<BottomSheetItemBinder> items = new ArrayList<>(2);
                items.add(new BottomSheetItemBinder(getResources().getString(R.string.acct_stats), R.drawable.ic_pie_chart));
                items.add(new BottomSheetItemBinder(getResources().getString(R.string.share_profile), R.drawable.ic_share));
                if (!HelperMethodUtil.isCurrentUser(getViewModel().getUid2())) {
                    items.add(new BottomSheetItemBinder(getResources().getString(R.string.mention2), R.drawable.ic_mail));
                    items.add(new BottomSheetItemBinder(getResources().getString(R.string.report), R.drawable.ic_report_black_24dp));
                }
                BottomSheetMenu.show(
                        getChildFragmentManager(),
                        new BottomSheetListener(this),
                        items
                );
            }
        });

        // Each social link waits for a user model, then UserUtils turns the stored handle or site
        // into a URL, which is opened.
        binding.header.socialLinks.facebook.setOnClickListener(view1 -> { // facebook
            if (getViewModel().getCurrentUser() != null) {
                AppUtils.openLink(requireContext(), UserUtils.facebookUrl(getViewModel().getCurrentUser().getFacebookHandle()));
            }
        });
        binding.header.socialLinks.twitter.setOnClickListener(view1 -> { // twitter
            if (getViewModel().getCurrentUser() != null) {
                AppUtils.openLink(requireContext(), UserUtils.twitterUrl(getViewModel().getCurrentUser().getTwitterHandle()));
            }
        });
        binding.header.socialLinks.instagram.setOnClickListener(view1 -> { // instagram
            if (getViewModel().getCurrentUser() != null) {
                AppUtils.openLink(requireContext(), UserUtils.instagramUrl(getViewModel().getCurrentUser().getInstagramHandle()));
            }
        });
        binding.header.socialLinks.website.setOnClickListener(view1 -> { // website
            if (getViewModel().getCurrentUser() != null) {
                AppUtils.openLink(requireContext(), UserUtils.websiteUrl(getViewModel().getCurrentUser().getWebsite()));
            }
        });

        // Without the Animate extra the user counts as loaded at once. With it, on API 21 and
        // later, a first creation installs a shared-element enter transition whose listener gets
        // this fragment. A recreation from saved state skips the animation and marks the user
        // loaded directly.
        if (!requireActivity().getIntent().hasExtra("Animate")) {
            getViewModel().markUserLoaded();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (savedInstanceState == null) {  // do transition only when not revisiting UI
                    Transition transition = TransitionInflater.from(getActivity()).inflateTransition(R.transition.changebounds_with_arcmotion);
                    requireActivity().getWindow().setSharedElementEnterTransition(transition);
                    transition.addListener(new TransitionListener(this));
                } else {
                    getViewModel().markUserLoaded();
                }
            }
        }

        // When hosted by the Profile activity, its binding shares this view model but has the
        // activity, not this view, as lifecycle owner.
        if (getActivity() instanceof Profile) {
            ((Profile) getActivity()).getBinding().setViewModel(getViewModel());
            ((Profile) getActivity()).getBinding().setLifecycleOwner(getActivity());
        }

        // Empty slide lists are ignored. Otherwise each emission wraps the slides in a placeholder
        // FeedPost with a newly generated id, stores them under the suggestions metadata key and
        // binds it through a new slide view holder into the header container.
        getViewModel().getSlides().observe(getViewLifecycleOwner(), slides -> {
            if (!slides.isEmpty()) {
                FeedPost placeholder = new FeedPost();
                placeholder.setUid(AppUtils.newDocumentId("Slides"));
                placeholder.setFeedType(2222);
                placeholder.getMetadata().put("suggestions", slides);
                new SlideFeedViewHolder(binding.header.slidesContainer, getViewLifecycleOwner(), null, false).bind(placeholder);
            }
        });
        getViewModel().getSuggestedUsers().observe(getViewLifecycleOwner(), suggestedUsers -> {
            // only show adapter when there's data when the adapter hasn't been set yet
            if (!suggestedUsers.isEmpty() && binding.header.suggestions.recycler.getAdapter() == null) {

                // Setup runs once: later emissions are skipped because the recycler then has an
                // adapter, so the list, title and view-more state keep their first values.
                binding.header.suggestions.viewMore.setOnClickListener(v -> getViewModel().navigateTo(UserListFragment.class, 2));
                // The row is titled Friends on the signed-in user's own profile and Suggestions on
                // any other.
                binding.header.suggestions.title.setText(getViewModel().getUid2().equals(Erudire.getCurrentUserId()) ? "Friends" : "Suggestions");
                binding.header.suggestions.viewMore.setText(getResources().getString(R.string.view_more));

                binding.header.suggestions.infoButton.setOnClickListener(v -> UserUtils.showPrivacyDialog(getChildFragmentManager()));
                // View more shows only when the list fills a page: with pageSize 10, ten users
                // show it and nine hide it.
                binding.header.suggestions.viewMore.setVisibility(suggestedUsers.size() >= getViewModel().pageSize ? View.VISIBLE : View.GONE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                // Each row inflates its own item binding and a view holder that shares the profile
                // view model and the view lifecycle.
                SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter<>((parent, viewType, position) -> {
                    SuggestedUserLayoutBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.suggested_user_layout, parent, false);
                    return new SuggestedUserViewHolder(itemBinding, getViewModel(), getViewLifecycleOwner());
                });
                adapter.items = suggestedUsers;
                if (adapter.items == null) {
                    adapter.items = new ArrayList<>();
                }
                adapter.lifecycleOwner = getViewLifecycleOwner();
                adapter.attachTo(layoutManager, binding.header.suggestions.recycler);
                binding.header.suggestions.recycler.setHasFixedSize(true);
                OverScrollDecoratorHelper.setUpOverScroll(binding.header.suggestions.recycler, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
            }
        });

        // While loading, the spinner replaces the suggestions row. When loading ends, the row
        // shows only if an adapter exists with items and suggestions were requested; a null
        // requested value counts as false.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) binding.header.suggestions.recycler.getAdapter();
            Boolean requested = getViewModel().getSuggestionsRequested().getValue();
            if (!isLoading) {
                binding.header.suggestions.getRoot().setVisibility(adapter == null || adapter.items.isEmpty() || !(requested == null ? false : getViewModel().getSuggestionsRequested().getValue()) ? View.GONE : View.VISIBLE);
                binding.header.suggestionsLoading.setVisibility(View.GONE);
            } else {
                binding.header.suggestions.getRoot().setVisibility(View.GONE);
                binding.header.suggestionsLoading.setVisibility(View.VISIBLE);
            }
        });

        // The arrow follows the requested flag. Opening turns it from 0 to 180 degrees and closing
        // turns it from 180 back to 0, around its centre over 300 ms; fillAfter keeps the end
        // angle after the animation stops.
        getViewModel().getSuggestionsRequested().observe(getViewLifecycleOwner(), opened -> {
            final View rotatable = binding.header.suggestionsArrow;

            int fromDegree = opened ? 0 : 180;
            int toDegree = opened ? 180 : 0;

            RotateAnimation rotate = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF,  0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new LinearInterpolator());

            rotatable.startAnimation(rotate);
        });

        // A true value on someone else's profile opens the invite bottom sheet; false, or the
        // signed-in user's own profile, does nothing.
        getViewModel().getFollowed().observe(getViewLifecycleOwner(), enable -> {
            if (enable && !getViewModel().getUid2().equals(Erudire.getCurrentUserId())) {
                ReviewOptions.show(R.layout.bottomsheet_message_layout, true, getBaseActivity(), new InviteDialogBinder(this));
            }
        });

        // Toggles the activity's loading view and the header details; INVISIBLE keeps the details'
        // layout space while they are hidden. Each true value attaches a new CoverModelObserver to
        // the user data.
        getViewModel().getUserLoaded().observe(getViewLifecycleOwner(), userLoaded -> {
            if (getActivity() instanceof Profile) {
                ((Profile) getActivity()).getBinding().loadingView.setVisibility(userLoaded ? View.GONE : View.VISIBLE);
            }
            binding.header.userDetails.setVisibility(userLoaded ? View.VISIBLE : View.INVISIBLE);
            if (userLoaded) {
                getViewModel().getUserLiveData().observe(getViewLifecycleOwner(), new CoverModelObserver(this));
            }
        });
        // Each user model redraws the cover, the tab titles, the avatar border and the header
        // tint.
        getViewModel().getUserLiveData().observe(getViewLifecycleOwner(), model -> {

            // A null cover becomes an empty string, and an empty one fades the cover shade out.
            String coverUrl = model.getCoverImage() != null ? model.getCoverImage() : "";
            if (TextUtils.isEmpty(coverUrl)) {
                HelperMethodUtil.fadeOut(binding.header.coverShade);
            }
            AvatarLoader.prepare(binding.header.coverImage);
            binding.header.coverImage.getHierarchy().setPlaceholderImage(new ColorDrawable(getResources().getColor(R.color.whiteTint)));
            binding.header.coverImage.getHierarchy().setFailureImage(new ColorDrawable(getResources().getColor(R.color.whiteTint)));

            int width = binding.header.coverImage.getWidth();
            int height = binding.header.coverImage.getHeight();
            // Both sizes are zero before the first layout, so the load then waits for a posted
            // callback that reads the measured size; if only one side is zero, the load goes ahead
            // with it.
            if (width == 0 && height == 0) {
                binding.header.coverImage.post(() -> loadCoverImage(coverUrl, binding.header.coverImage.getWidth(), binding.header.coverImage.getHeight()));
            } else {
                loadCoverImage(coverUrl, width, height);
            }

            // Titles are matched by the word each was built from in addTabs and rewritten with the
            // model's current counts. The Book check runs first, so a title holding several of
            // these words takes the first match.
            FragmentPagerAdapterUtil adapter = (FragmentPagerAdapterUtil) binding.viewPager.getAdapter();
            if (adapter != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    CharSequence title = adapter.getPageTitle(i);
                    if (title != null) {
                        if (title.toString().contains("Book")) {
                            adapter.setPageTitle(HelperMethodUtil.pluralize(model.getLibraryCount(), "Book"), i);
                        } else if (title.toString().contains("Insight")) {
                            adapter.setPageTitle(HelperMethodUtil.pluralize(model.getInsightCount(), "Insight"), i);
                        } else if (title.toString().contains("Post")) {
                            adapter.setPageTitle(HelperMethodUtil.pluralize(model.getPostCount(), "Post"), i);
                        } else if (title.toString().contains("Discussion")) {
                            adapter.setPageTitle(HelperMethodUtil.pluralize(model.getQuestionCount(), "Discussion"), i);
                        } else if (title.toString().contains("Comments")) {
                            adapter.setPageTitle(HelperMethodUtil.pluralize(model.getCommentsCount(), "Comments"), i);
                        }
                    }
                }
            }

            // Gold border for subscribed or reward-subscribed users, card background colour
            // otherwise.
            binding.header.avatar.setBorderColor(getResources().getColor(model.isSubscribed() || model.isRewardSubscribed() ? R.color.GoldBadges : R.color.cardBackground));
            // Reuses the stored scroll offset; the tint is the theme's cover background colour
            // without a cover and black with one.
            updateHeader(scrollOffset, TextUtils.isEmpty(model.getCoverImage()) ? HelperMethodUtil.resolveThemeColor(requireContext(), R.attr.userCoverBackground) : getResources().getColor(R.color.Black));
        });

        // Messages already marked handled are skipped, for instance when LiveData hands its last
        // value to the observer of a new view.
        getViewModel().getMessages().observe(getViewLifecycleOwner(), message -> {
            if (!message.handled) {
                HelperMethodUtil.showMessage(message.getContent(), binding.snackbarContainer);
            }
        });

        // The follow card is hidden before any follow state arrives.
        binding.header.followCard.card.setVisibility(View.GONE);
        // Follow state is a map keyed by user id. With no entry for the shown user nothing
        // happens. If the user is followed and the presenter also reports the current model as
        // followed, suggestions load. If not followed, they are cleared. If followed without the
        // presenter agreeing, nothing changes.
        getViewModel().createPresenter(getBaseActivity()).getFollowStatus().observe(getViewLifecycleOwner(), followsState -> {
            Boolean isFollowingAuthor = followsState.get(getViewModel().getUid2());
            if (isFollowingAuthor == null) {
                return; // interested only if author is present
            }
            if (isFollowingAuthor && getViewModel().createPresenter(getBaseActivity()).isFollowing(getViewModel().getCurrentUser())) {
                getViewModel().loadSuggestions();
                return;
            }
            if (!isFollowingAuthor) {
                getViewModel().clearSuggestions();
            }
        });

        // Each model also reaches the summary binding, and the presenter is told which user is
        // shown.
        getViewModel().getUserLiveData().observe(getViewLifecycleOwner(), model -> binding.userSummary.setModel(model));
        getViewModel().getUserLiveData().observe(getViewLifecycleOwner(), model -> getViewModel().createPresenter(getBaseActivity()).setFollowedUser(model)); // a follow stored earlier shows
        // The tabs are set up once the user is known (UserLoadedListener stops listening after that).
        getViewModel().getUser().observe(getViewLifecycleOwner(), new UserLoadedListener(this));
    }

    /**
     * Turns the offset into a collapse fraction. Example: toolbar height 600 px and minimum 150
     * give a threshold of 450, so offset -225 gives fraction 0.5. The header is then half
     * transparent and the icons sit halfway between the start colour and the theme vector colour.
     * Offsets beyond 450 clamp to 1, and a threshold of zero or less keeps the fraction at 0.
     */
    public final void updateHeader(int offset, int coverTintColor) {
        if (getContext() == null) {
            return; // not attached
        }
        scrollOffset = offset;
        this.coverTintColor = coverTintColor;

        // The start colour is the theme vector colour, switched to white only when the user has a
        // cover URL and the bitmap has loaded; at fraction 1 both cases end on the theme colour.
        int white = HelperMethodUtil.resolveThemeColor(requireContext(), R.attr.vectorColor);
        if (getViewModel().getCurrentUser() != null && !TextUtils.isEmpty(getViewModel().getCurrentUser().getCoverImage()) && coverLoaded) {
            white = getResources().getColor(R.color.white);
        }

        int threshold = binding.collapsingToolbar.getHeight() - ViewCompat.getMinimumHeight(binding.collapsingToolbar);
        float fraction = threshold > 0 ? MathUtils.clamp((float) Math.abs(offset) / threshold, 0, 1) : 0;

        binding.header.getRoot().setAlpha(1 - fraction);
        tintIcons(HelperMethodUtil.blendColors(white, HelperMethodUtil.resolveThemeColor(getContext(), R.attr.vectorColor), fraction));

        // The action icon is re-blended from white toward the followed user's item colour only
        // when that item and a cover URL exist; otherwise it keeps the tint tintIcons just gave
        // it.
        if (binding.header.followViewModel != null) {
            UserFollowViewModel mPostFollowViewModel = binding.header.followViewModel;
            if (mPostFollowViewModel.getUserItem().getValue() != null && getViewModel().getCurrentUser() != null && !TextUtils.isEmpty(getViewModel().getCurrentUser().getCoverImage())) {
                int color = mPostFollowViewModel.getUserItem().getValue().color;
                binding.actionLayout.icon.setColorFilter(HelperMethodUtil.blendColors(white, color, fraction));
            }
        }
    }

    /**
     * Picks the action by comparing the item title with the same string resources the menu was
     * built from; any title matching none of the first three goes to the report dialog. Always
     * returns true.
     */
    public boolean onBottomSheetItemClick(int id, BottomSheetItemBinder binder, Context context) {
        if (binder.getTitle().equals(getResources().getString(R.string.share_profile))) {
            DeepLinkHelper.shareText(requireContext(), getViewModel().getCurrentUser().getShareLink());
        } else if (binder.getTitle().equals(getResources().getString(R.string.acct_stats)) && getViewModel().getCurrentUser() != null) {
            AccountStatsDialog.show(getViewModel().getCurrentUser(), getChildFragmentManager());
        } else if (binder.getTitle().equals(getResources().getString(R.string.mention2))) {
            getViewModel().openProfile(getViewModel().getCurrentUser());
        } else {
            ReportDialog.newInstance(getViewModel().getCurrentUser()).show(getChildFragmentManager(), "ReportDialog");
        }
        return true;
    }

    /**
     * Applies one colour to the back, edit and menu icons, the toolbar title and the action icon.
     */
    public final void tintIcons(int tint) {
        binding.backButton.setColorFilter(tint);
        binding.editButton.setColorFilter(tint);
        binding.menuButton.setColorFilter(tint);
        binding.toolbarTitle.setTextColor(tint);
        binding.actionLayout.icon.setColorFilter(tint);
    }

    /**
     * Appends tabs to the given list and returns that list. Another user's profile gets six tabs,
     * starting with books and insights; the signed-in user's own profile gets four: discussions,
     * posts, comments and about. Posts and comments both use PostListFragment and differ only by
     * the numeric argument 3 or 4.
     */
    public TabList addTabs(UserModel currentUser, TabList sectionList) {
        if (!getViewModel().getUid2().equals(Erudire.getCurrentUserId())) {
            sectionList.tabs.add(new TabInfo(ContentListFragment.class, ContentListFragment.newArguments("Books", getViewModel().getUid2()), HelperMethodUtil.pluralize(currentUser.getLibraryCount(), "Book")));
            sectionList.tabs.add(new TabInfo(ContentListFragment.class, ContentListFragment.newArguments("Insights", getViewModel().getUid2()), HelperMethodUtil.pluralize(currentUser.getInsightCount(), "Insight")));
        }
        sectionList.tabs.add(new TabInfo(ContentListFragment.class, ContentListFragment.newArguments("DiscussionQA", getViewModel().getUid2()), HelperMethodUtil.pluralize(currentUser.getQuestionCount(), "Discussion")));
        sectionList.tabs.add(new TabInfo(PostListFragment.class, PostListFragment.newArguments(getViewModel().getUid2(), 3), HelperMethodUtil.pluralize(currentUser.getPostCount(), "Post")));
        sectionList.tabs.add(new TabInfo(PostListFragment.class, PostListFragment.newArguments(getViewModel().getUid2(), 4), HelperMethodUtil.pluralize(currentUser.getCommentsCount(), "Comments")));

        sectionList.tabs.add(new TabInfo(AwardListFragment.class, AwardListFragment.newArguments(getViewModel().getUid2()), "About"));
        return sectionList;
    }

    /**
     * Calls onPreload on the adapter's fragment at the pager's current position.
     */
    public void refreshCurrentTab(FragmentPagerAdapterUtil adapter) {
        adapter.getFragment(binding.viewPager.getCurrentItem()).onPreload();
    }

    /**
     * The callback's context comes from requireContext, which throws if the fragment is detached
     * when the loader asks for it.
     */
    public final void loadCoverImage(String coverUrl, int width, int height) {

        AvatarLoader.load(binding.header.coverImage, Uri.parse(coverUrl), width, height, new AvatarLoader.Callback() {
            @Override
            public Context getContext() {
                return requireContext();
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // Set before the hop to the main thread, so an updateHeader that runs in between
                // already counts the cover as loaded.
                coverLoaded = true;
                // View work goes through the ObjectBox main-thread scheduler with the bitmap as
                // its parameter, and runs only while the fragment is still attached, because the
                // load can finish after detach.
                AndroidScheduler.mainThread().run(loaded -> {
                    if (isAttached()) {
                        applyTint(ProfileFragment.this, getResources().getColor(R.color.white));

                        // The shade fades back in only for a non-empty URL, the reverse of the
                        // fade-out in the user observer.
                        if (!TextUtils.isEmpty(coverUrl)) {
                            HelperMethodUtil.fadeIn(binding.header.coverShade);
                        }
                    }
                }, bitmap);
            }

            @Override
            public void onLoadFailed() {
                // Failure defers to the interface's default method.
                AvatarLoader.Callback.super.onLoadFailed();
            }
        }, false, true);
    }
}
