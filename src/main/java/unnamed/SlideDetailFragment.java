/*
 * Shows one slide as an inner pager of image, video and ad pages, paced by a StoriesProgressView
 * whose segment count equals the view model's entry count. onCreate binds the fragment's own
 * SlideDetailViewModel from the "payload" argument before onViewCreated wires the views, and the
 * view code depends on that order. Inside a SlideParentFragment, the slide is page pageIndex() of
 * an outer SlidePager. There the SlideViewModel is shared with the parent, finishing or backing
 * past the stories moves the outer pager, and events reach the current child page only when this
 * page is current there. Standalone, getSlidePager() is null, and the fragment paints its own
 * background and reloads at the end.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.customviews.story_views.StoriesProgressView;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.slide.details.SlidePager;
import com.evrovan.erudirereader.slide.utils.ConnectUserBottomSheet;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SlideDetailFragment extends BaseFragment implements StoriesProgressView.Listener, SlideHost, AdSlideFragment.AdModelProvider {
    public SlideDetailViewModel slideViewModel;
    /**
     * Each unhandled event posted here is shown as a message once the view exists.
     */
    public MutableLiveData<Event<String>> progressMessages = new MutableLiveData<>();
    public SlideDetailFragmentLayoutBinding binding;
    public List<String> hiddenItems = new ArrayList<>();
    public SlideViewModel userViewModel;

    /**
     * A static entry point that rebinds the header and caption for the given inner page.
     */
    public static void refreshSlideAt(SlideDetailFragment fragment, int index) {
        fragment.bindSlide(index);
    }

    /**
     * Sets only "payload", so pageIndex() on such a fragment reads the Bundle default of 0.
     */
    public static SlideDetailFragment newInstance(SlideModel slideModel) {
        Bundle args = new Bundle();
        SlideDetailFragment fragment = new SlideDetailFragment();
        args.putParcelable("payload", slideModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds arguments for a page of the outer pager, carrying both the slide and its outer
     * position.
     */
    public static Bundle newArgs(SlideModel slide, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("payload", slide);
        bundle.putInt("pageIndex", pageIndex);

        return bundle;
    }

    @Override
    public void onReload() {
        // Rebinds the header, caption and link button for the inner page currently shown.
        bindSlide(binding.pager.getCurrentItem());
    }

    public final int pageIndex() {
        // getInt returns 0 when "pageIndex" is absent, which is the case for fragments made by
        // newInstance.
        return requireArguments().getInt("pageIndex");
    }

    public SlideViewModel getUserViewModel() {
        return userViewModel;
    }

    public SlideDetailViewModel getSlideViewModel() {
        return slideViewModel;
    }

    @Override
    public void onStoryChanged(int position) {
        // Keeps the progress bar on the new story and records it as viewed.
        binding.progressView.setCurrent(position);
        slideViewModel.recordView(position, this);
    }

    @Override
    public SlideItem getItem(int position) {
        // Entries map pager positions to slide items through their index field. For example, if
        // the entry at position 3 has index 2, slide item 2 is returned.
        return slideViewModel.getSlide().getSlideItems().get(slideViewModel.getItems().get(position).index);
    }

    @Override
    public NativeAdModel getAdModel(int position) {
        // Returns null for an entry that is not an ad.
        return slideViewModel.getItems().get(position).adModel;
    }

    public final void bindSlide(int position) {
        SlideDetailViewModel.SlideEntry slideEntry = slideViewModel.getItems().get(position);
        binding.captionView.setText(slideEntry.getCaptionText(slideViewModel));
        binding.captionView.setVisibility(TextUtils.isEmpty(slideEntry.item.getCaption()) ? View.GONE : View.VISIBLE);
        binding.linkButton.setVisibility(TextUtils.isEmpty(slideEntry.item.getLink()) ? View.GONE: View.VISIBLE);
        // The ad badge is shown for ordinary entries and hidden on ad entries. Clicking it opens
        // the connect sheet for the current user.
        binding.adBadge.setVisibility(slideEntry.adModel != null ? View.GONE : View.VISIBLE);
        if (slideEntry.adModel != null) {
            HelperMethodUtil.setViewsVisibility(View.VISIBLE,binding.adIcon,binding.adLabel);
            // Ad pages replace the author header with the ad's icon, headline and store, and drop
            // the profile, download and share views.
            HelperMethodUtil.setViewsVisibility(View.GONE,binding.userProfile.getRoot(),binding.downloadButton,binding.shareButton);

            // The icon is requested square, using the adIcon's current height for both sides.
            Glide.with(requireContext())
                    .asBitmap()
                    .load(slideEntry.adModel.getUnifiedNativeAd().getIcon().getDrawable())
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .override(binding.adIcon.getHeight(),binding.adIcon.getHeight())
                    .centerCrop()
                    .into(binding.adIcon);
            binding.headlineView.setText(slideEntry.adModel.getUnifiedNativeAd().getHeadline());
            binding.subtitleView.setText(slideEntry.adModel.getUnifiedNativeAd().getStore());
        } else
            bindUser(slideViewModel.getCurrentUser());

        if(!TextUtils.isEmpty(slideEntry.item.getLink())) {
            // Fades the link button from half to full opacity, then plays a bounce once the fade
            // ends. This runs each time a page with a link is bound.
            PropertyAnimator<TextView> linkAnimation = new PropertyAnimator<>(binding.linkButton);
            linkAnimation.withStartAction(() ->
                    binding.linkButton.setAlpha(0.5f)
            );
            PropertyAnimator.EndAction endListener = new PropertyAnimator.EndAction() {
                @Override
                public void onEnd(boolean isReverse) {
                    YoYo.with(Techniques.Bounce)
                            .playOn(binding.linkButton);
                }
            };
            // The end listener is attached to the underlying animator through EndActionAdapter, so
            // the bounce fires after the fade completes.
            linkAnimation.getAnimator().addListener(new PropertyAnimator.EndActionAdapter(linkAnimation, endListener));
            linkAnimation.animate(View.ALPHA, 1f);
            linkAnimation.start();
        }

        if (slideEntry.item.isVideo()) {
            // Inside a SlidePager, only the current page handles the video
            if (getSlidePager() == null || getSlidePager().getCurrentItem() == pageIndex()) {
                // Inside a slide list, userViewModel is the parent's instance, so the URL update
                // is visible wherever that instance is observed.
                userViewModel.updateUrl(slideEntry.item.getUri());
            }
        }
    }

    @Override
    public boolean goBack() {
        // At the first inner page of a slide that is not the first outer page, back moves the
        // outer pager one slide back, with animation. For example, pageIndex 3 goes to outer page
        // 2.
        if (binding.pager.getCurrentItem() == 0 && getSlidePager() != null && pageIndex() > 0) {
            getSlidePager().setCurrentItem(pageIndex() - 1, true);
            return true;
        }

        // Otherwise, while visible, back steps the progress bar to the previous story. Returning
        // false leaves the back action to the caller.
        if (slideViewModel.isVisible() && binding.pager.getCurrentItem() > 0) {
            binding.progressView.previous();
            return true;
        }

        return false;
    }

    @Override
    public void goForward() {
        if (slideViewModel.isVisible()) {
            // Clamps at the last entry: with 5 entries and current 4, the pager stays at 4. The
            // view is then recorded for whichever item is current afterwards.
            binding.pager.setCurrentItem(Math.min(binding.pager.getCurrentItem() + 1, slideViewModel.getItems().size() - 1), false);
            slideViewModel.recordView(binding.pager.getCurrentItem(), this);
        }
    }

    @Override
    public void goBackward() {
        if (slideViewModel.isVisible()) {
            // Clamps at 0, so going backward on the first page keeps it there.
            binding.pager.setCurrentItem(Math.max(binding.pager.getCurrentItem() - 1, 0), false);
        }
    }

    @Override
    public SlidePager getSlidePager() {
        // Returns null outside a SlideParentFragment. Callers treat null as standalone mode.
        if (getParentFragment() instanceof SlideParentFragment) {
            return ((SlideParentFragment) getParentFragment()).getBinding().viewPager;
        }

        return null;
    }

    @Subscribe
    public void onBaseBottomSheetDismissEvent(AppDialogFragment.BottomSheetDismissEvent event) {
        // The sheet event is forwarded only when this slide and its inner page are both current,
        // so pages that are off screen ignore it.
        if (binding.pager.getAdapter() != null && isCurrentPage(binding.pager.getCurrentItem())) {
            BaseFragment baseFragment = Objects.requireNonNull((FragmentPagerAdapterUtil) binding.pager.getAdapter()).getFragment(binding.pager.getCurrentItem());
            if (baseFragment instanceof ChildSlideFragment) {
                ((ChildSlideFragment)baseFragment).onSheetDismissed();
            }
        }
    }

    @Subscribe
    public void onBaseBottomSheetShowEvent(AppDialogFragment.BottomSheetShowEvent event) {
        if (binding.pager.getAdapter() != null && isCurrentPage(binding.pager.getCurrentItem())) {
            BaseFragment baseFragment = Objects.requireNonNull((FragmentPagerAdapterUtil) binding.pager.getAdapter()).getFragment(binding.pager.getCurrentItem());
            if (baseFragment instanceof ChildSlideFragment) {
                ((ChildSlideFragment)baseFragment).onSheetShown();
            }
        }
    }

    @Override
    public void onComplete() {
        // When every story has played, a slide in a list advances the outer pager to the next
        // slide. A standalone slide reloads its view model instead.
        if (getSlidePager() != null)
            getSlidePager().setCurrentItem(pageIndex() + 1, true);
        else
            slideViewModel.reload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This view model is scoped to this fragment, so each slide page keeps its own entries and
        // state.
        slideViewModel = new ViewModelProvider(this).get(SlideDetailViewModel.class);
        // When we are in a slide list, share the slide list's view model
        userViewModel = getParentFragment() instanceof SlideParentFragment ?
                new ViewModelProvider(requireParentFragment()).get(SlideViewModel.class) :
                new ViewModelProvider(this).get(SlideViewModel.class);

        // Requires the "payload" argument; requireNonNull throws if it is missing.
        slideViewModel.bindSlide(Objects.requireNonNull(requireArguments().getParcelable("payload")), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.slide_detail_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the adapter and destroys the progress bar when the fragment detaches.
        binding.pager.setAdapter(null);
        binding.progressView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseStories();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a video entry the progress bar is not resumed here; for other entries it is.
        if (!slideViewModel.getItems().get(binding.pager.getCurrentItem()).item.isVideo()) {
            resumeStories();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setViewModel(slideViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Only a standalone slide sets the status bar and background colors itself.
        if (getSlidePager() == null) {
            HelperMethodUtil.setStatusBarColor2(requireActivity(), getResources().getColor(R.color.slide_background_color));
            binding.rootBackground.setBackgroundColor(getResources().getColor(R.color.slide_background_color));
        }

        // The inner pager dispatches touch events only when standalone.
        binding.pager.setDispatchTouchEvent(getSlidePager() == null);
        binding.pager.addOnPageChangeListener(new PagerChangeListener(this));
        // Creating the adapter builds one page per entry: entries whose URI equals the ad string
        // get AdSlideFragment, non-video items get SlideImageFragment, and videos get
        // SlideVideoFragment. Each page receives its entry index so it can call back into getItem
        // or getAdModel. The adapter's count also sets the number of progress segments, so pages
        // and segments stay aligned.
        binding.progressView.setStoriesCount(new FragmentPagerAdapterUtil(this, binding.pager, pageList -> {
            for (int index = 0, s = slideViewModel.getItems().size(); index < s; index++) {
                SlideItem slideItem = slideViewModel.getItems().get(index).item;
                if (slideItem.getUri().equals(getResources().getString(R.string.ad))) {
                    Bundle args = AdSlideFragment.newInstance(index);
                    pageList.tabs.add(new TabInfo(AdSlideFragment.class, args, null));
                } else if (!slideItem.isVideo()) {
                    Bundle args = SlideImageFragment.createArguments(slideItem.getUri(), slideItem.getThumbnail(), new Size(slideItem.getWidth(), slideItem.getHeight()), false, index);
                    pageList.tabs.add(new TabInfo(SlideImageFragment.class, args, null));
                } else {
                    Bundle args = SlideVideoFragment.createArguments(slideItem.getUri(), slideItem.getThumbnail(), index);
                    pageList.tabs.add(new TabInfo(SlideVideoFragment.class, args, null));
                }
            }

            return pageList;
        }).getCount(), this);

        // If the last entry is an ad, its progress segment gets ad colors. This reads the last
        // entry, so the entry list must not be empty here.
        if (slideViewModel.getItems().get(slideViewModel.getItems().size() - 1).adModel != null)
            binding.progressView.setProgressColors(slideViewModel.getItems().size() - 1,
                    getResources().getColor(R.color.progress_ads), getResources().getColor(R.color.ads_color));

        // Bind first slide
        binding.pager.post(() -> bindSlide(0));

        // Makes links inside the caption text clickable.
        binding.captionView.setMovementMethod(LinkMovementMethod.getInstance());

        AvatarLoader.setBorder(binding.userProfile.avatarView,true,getResources().getColor(R.color.colorAccent));
        // Tapping the avatar opens the profile of the slide's author.
        binding.userProfile.avatarView.setOnClickListener(v ->
            Profile.openOrFollow(slideViewModel.getSlide().getUserUid(), (ImageView) v));

        binding.backButton.setOnClickListener(v -> requireActivity().onBackPressed());
        // Share and download are handled by the current child page when it is a
        // ChildSlideFragment; other pages ignore the tap.
        binding.shareButton.setOnClickListener(v -> {
            FragmentPagerAdapterUtil adapterUtil = (FragmentPagerAdapterUtil) Objects.requireNonNull(binding.pager.getAdapter());
            BaseFragment baseFragment = adapterUtil.getFragment(binding.pager.getCurrentItem());
            if (baseFragment instanceof ChildSlideFragment)
                ((ChildSlideFragment) baseFragment).onShareClicked();
        });
        binding.downloadButton.setOnClickListener(v -> {
            FragmentPagerAdapterUtil adapterUtil = (FragmentPagerAdapterUtil) Objects.requireNonNull(binding.pager.getAdapter());
            BaseFragment baseFragment = adapterUtil.getFragment(binding.pager.getCurrentItem());
            if (baseFragment instanceof ChildSlideFragment)
                ((ChildSlideFragment) baseFragment).onDownloadClicked();
        });

        // The connect sheet is shown through the current page's child fragment manager, and only
        // when that page exists.
        binding.adBadge.setOnClickListener(v -> {
            BaseFragment baseFragment = Objects.requireNonNull((FragmentPagerAdapterUtil) binding.pager.getAdapter()).
                    getFragment(binding.pager.getCurrentItem());
            if (baseFragment != null) {
                ConnectUserBottomSheet.showForUser(slideViewModel.getCurrentUser(),baseFragment.getChildFragmentManager());
            }
        });

        binding.linkButton.setOnClickListener(v -> {
            // Get the link
            String link = slideViewModel.getItems().get(binding.pager.getCurrentItem()).item.getLink();

            // Any link containing "responds" is parsed as respond data and opened in the app.
            // Every other link opens in a custom tab.
            if (link.contains("responds")) {
                RespondNavigator.openRespond(getBaseActivity(), RespondData.getRespondData(link));
            } else {
                AppUtils.openCustomTab(requireContext(), Uri.parse(link));
            }
        });

        // Inside a slide list, when the parent's current index equals this page, the current child
        // page is reloaded.
        if (getParentFragment() instanceof SlideParentFragment) {
            ((SlideParentFragment)getParentFragment()).getViewModel().getCurrentIndexLiveData()
                    .observe(getViewLifecycleOwner(), position -> {
                        FragmentPagerAdapterUtil adapterUtil = (FragmentPagerAdapterUtil) Objects.requireNonNull(binding.pager.getAdapter());
                        BaseFragment baseFragment = adapterUtil.getFragment(binding.pager.getCurrentItem());
                        if (baseFragment instanceof ChildSlideFragment && position == requireArguments().getInt("pageIndex")) {
                            baseFragment.onReload();
                        }
                    });
            ((SlideParentFragment)getParentFragment()).getViewModel().getLikeStateLiveData().observe(getViewLifecycleOwner(), event -> {
                // The event's extra holds the outer page position, so only unhandled events meant
                // for this page reach the child. A true content calls onSheetShown and false calls
                // onSheetDismissed.
                int position = (Integer) event.extra;
                if (!event.handled && position == requireArguments().getInt("pageIndex")) {
                    FragmentPagerAdapterUtil adapterUtil = (FragmentPagerAdapterUtil) Objects.requireNonNull(binding.pager.getAdapter());
                    BaseFragment baseFragment = adapterUtil.getFragment(binding.pager.getCurrentItem());
                    if (baseFragment instanceof ChildSlideFragment) {
                        if (event.getContent())
                            ((ChildSlideFragment)baseFragment).onSheetShown();
                        else
                            ((ChildSlideFragment)baseFragment).onSheetDismissed();
                    }

                }
            });
        }

        slideViewModel.getExpandEvent().observe(getViewLifecycleOwner(), booleanEvent -> {
            // On an expand event with true content, the stories pause and the caption is rebuilt
            // with false. With false content, they resume and it is rebuilt with true.
            if (!booleanEvent.handled) {
                if (booleanEvent.getContent()) {
                    pauseStories();
                    binding.captionView.setText(slideViewModel.getItems().get(binding.pager.getCurrentItem()).buildCaption(slideViewModel, false));
                } else {
                    resumeStories();
                    binding.captionView.setText(slideViewModel.getItems().get(binding.pager.getCurrentItem()).buildCaption(slideViewModel, true));
                }
            }
        });

        progressMessages.observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) {
                HelperMethodUtil.showMessage(event.getContent(), requireActivity());
            }
        });

        // Each user update rebinds the header.
        slideViewModel.getUserData().observe(getViewLifecycleOwner(), userModel -> bindUser(userModel));
    }

    @Override
    public void pauseStories() {
        binding.progressView.pause();
    }

    @Override
    public void resumeStories() {
        binding.progressView.resume();
    }

    @Override
    public SlideModel getSlideModel() {
        return slideViewModel.getSlide();
    }

    @Override
    public void setOverlayVisible(boolean visibility) {
        // Running fades are cancelled first, so the new fade starts from the current alpha without
        // competing with an old one.
        PropertyAnimator.cancel(binding.topOverlay);
        PropertyAnimator.cancel(binding.bottomOverlay);
        // A false argument fades both overlays to full opacity. A true argument fades them to zero
        // and resets the caption text.
        if (!visibility) {
            PropertyAnimator<ConstraintLayout> topAnimation = new PropertyAnimator<>(binding.topOverlay);
            topAnimation.animate(View.ALPHA, 1f);
            topAnimation.start();
            PropertyAnimator<FrameLayout> bottomAnimation = new PropertyAnimator<>(binding.bottomOverlay);
            bottomAnimation.animate(View.ALPHA, 1f);
            bottomAnimation.start();
        } else {
            PropertyAnimator<ConstraintLayout> topAnimation = new PropertyAnimator<>(binding.topOverlay);
            topAnimation.animate(View.ALPHA, 0f);
            topAnimation.start();
            PropertyAnimator<FrameLayout> bottomAnimation = new PropertyAnimator<>(binding.bottomOverlay);
            bottomAnimation.animate(View.ALPHA, 0f);
            bottomAnimation.start();

            binding.captionView.setText(slideViewModel.getItems().get(binding.pager.getCurrentItem()).getCaptionText(slideViewModel));
        }
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public long getStoryDuration(int position) {
        // Video and ad items last their own duration, given in seconds and converted to
        // milliseconds. Items without a caption get 10 seconds.
        SlideItem slideItem = slideViewModel.getItems().get(position).item;
        if (slideItem.isVideo() || slideItem.getUri().equals(getResources().getString(R.string.ad))) {
            return slideItem.getDuration() * 1000L;
        }

        if (TextUtils.isEmpty(slideItem.getCaption())) {
            return 10000L;
        }

        // Otherwise scaleFactor of the caption's word count is treated as minutes, with a floor of
        // 10 seconds. For example, a factor of 0.5 gives 30000 ms and 0.1 gives 6000, which is
        // raised to 10000.
        return (long) Math.max(HelperMethodUtil.scaleFactor(HelperMethodUtil.countWords(slideItem.getCaption())) * 60 * 1000, 10000);
    }

    @Override
    public void setStoryPosition(int position, boolean shouldPauseOnCurrent) {
        binding.progressView.setCurrent(position, shouldPauseOnCurrent);
    }

    @Override
    public boolean isCurrentPage(int position) {
        // In a slide list, the position must be the inner current item and this page must also be
        // the parent's current index. Standalone, only the inner match counts.
        if (getParentFragment() instanceof SlideParentFragment && position == binding.pager.getCurrentItem())
            return ((SlideParentFragment)requireParentFragment()).getViewModel().getCurrentIndex() == pageIndex();
        return position == binding.pager.getCurrentItem();
    }

    @Override
    public void setHiddenState(boolean hidden) {
        // A hidden slide also disables the download button.
        slideViewModel.setHidden(hidden);
        binding.downloadButton.setEnabled(!hidden);
    }

    @Override
    public boolean onBackPressed() {
        // While visible, back skips to the next story and is consumed. Otherwise it returns false
        // so the caller handles it.
        if (slideViewModel.isVisible()) {
            binding.progressView.skip();
            return true;
        }

        return false;
    }

    @Override
    public boolean isPageActive(int position) {
        // In a slide list, a page is active only when the outer pager is settled with zero scroll
        // offset on this slide and the position is the inner current item.
        if (getSlidePager() != null && getSlidePager().getPagerScrollOffset() == 0f &&
                getSlidePager().getCurrentItem() == pageIndex())
            return position == binding.pager.getCurrentItem();
        // Standalone, only the inner current item is active. Inside a list, any other state
        // returns false.
        if (getSlidePager() == null)
            return position == binding.pager.getCurrentItem();
        return false;
    }

    public final void bindUser(UserModel userModel) {
        // A null user skips the avatar, badge and name, but the ad views are still hidden and the
        // subtitle is still set.
        if(userModel != null) {
            BitmapDrawable nameDrawable = NameSync.getInstance().nameDrawable(userModel.getUsername());
            // The name drawable serves as both placeholder and failure image, so the avatar shows
            // it while loading and if loading fails.
            binding.userProfile.avatarView.getHierarchy().setPlaceholderImage(nameDrawable);
            binding.userProfile.avatarView.getHierarchy().setFailureImage(nameDrawable);
            AvatarLoader.load(binding.userProfile.avatarView,userModel.getUserImage(),binding.userProfile.avatarView.getWidth(),
                    binding.userProfile.avatarView.getHeight(),false);
            binding.userProfile.badgeView.setImageResource(BadgeHelper.getInstance().getBadgeDrawable(userModel.getLevel()));
            binding.headlineView.setText(UserUtils.getDisplayNameFromModel(userModel));
            HelperMethodUtil.setViewsVisibility(View.VISIBLE,binding.userProfile.getRoot(),binding.userProfile.badgeView);
        }
        HelperMethodUtil.setViewsVisibility(View.GONE,binding.adLabel,binding.adIcon);
        HelperMethodUtil.setViewsVisibility(View.VISIBLE, binding.downloadButton, binding.shareButton);
        // The subtitle is the slide's timestamp, formatted as relative time.
        binding.subtitleView.setText(DateUtils.getInstanceAtSeconds(slideViewModel.getSlide().getUnixTimestamp()).formatRelativeTime());
    }
}
