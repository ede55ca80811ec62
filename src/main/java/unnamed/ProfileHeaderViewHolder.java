package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.view.View;
import android.widget.ImageView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.wallet.WalletActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * {@link BaseViewHolder} for Profile Header.
 */
public class ProfileHeaderViewHolder extends BaseViewHolder<ListItem>
        implements View.OnClickListener {

    // Binding Instance
    public UserProfileBindingBase binding;
    // Global View Model
    public UserProfileViewModel viewModel;

    /**
     * Constructor ViewHolder with Binding as an argument.
     *
     * @param viewModel Global View Model for profile Fragment
     * @param binding   Binding of ViewHolder.
     */
    public ProfileHeaderViewHolder(UserProfileViewModel viewModel,
                            UserProfileBindingBase binding, LifecycleOwner lifecycleOwner) {
        // The holder wraps the binding's root view, so the binding must already be inflated.
        super(binding.getRoot());
        // Cache
        this.viewModel = viewModel;
        // Cache
        this.binding = binding;
        // Setting Click Listeners
        this.binding.headerLayout.profileImage.setOnClickListener(this);
        // These buttons share the single onClick below, which tells them apart by view id.
        this.binding.statsLayout.followersButton.setOnClickListener(this);
        this.binding.statsLayout.walletButton.setOnClickListener(this);
        this.binding.commentButton.setOnClickListener(this);
        // Setting Social Click Listeners
        this.binding.socialLayout.facebookButton.setOnClickListener(
                v -> AppUtils.openCustomTab(getContext(),
                        SocialUrlUtils.buildFacebookUri(Objects.requireNonNull(viewModel.getAuthorData().getValue()).getFacebookHandle())));
        // Each social button reads author data only at click time. A click before that data
        // arrives throws NullPointerException through requireNonNull.
        this.binding.socialLayout.twitterButton.setOnClickListener(
                v -> AppUtils.openCustomTab(getContext(),
                        SocialUrlUtils.buildTwitterUri(Objects.requireNonNull(viewModel.getAuthorData().getValue()).getTwitterHandle())));
        this.binding.socialLayout.instagramButton.setOnClickListener(
                v -> AppUtils.openCustomTab(getContext(),
                        SocialUrlUtils.buildInstagramUri(Objects.requireNonNull(viewModel.getAuthorData().getValue()).getInstagramHandle())));
        this.binding.socialLayout.websiteButton.setOnClickListener(
                v -> AppUtils.openCustomTab(getContext(),
                        SocialUrlUtils.buildWebsiteUri(Objects.requireNonNull(viewModel.getAuthorData().getValue()).getWebsite())));
        // Setting lifecycle owner.
        this.binding.setLifecycleOwner(getActivity());
        // Subscribing to the native ad
        this.viewModel.getNativeAd().observe(lifecycleOwner, nativeAdBook -> {
            // Attaching AdView
            BindingAdapters.bindNativeAd(nativeAdBook.getUnifiedNativeAd(),
                    (UnifiedNativeAdView) this.binding.adLayout.getRoot());
            // Resolving Background Color
            this.binding.adLayout.getRoot().setBackgroundColor(HelperMethodUtil.resolveThemeColor(getContext(), R.attr.cardBackground));

            // Posting defers the change until the root view's queued work has run, so the ad shows
            // only after it has been bound and colored.
            this.binding.adLayout.getRoot().post(() -> {
                HelperMethodUtil.findHostActivity(this.binding.profileContainer);

                // Setting visible upon exposure.
                this.binding.adLayout.getRoot().setVisibility(View.VISIBLE);
            });
        });
    }

    /**
     * Branches compare view ids, so the four buttons need distinct ids. If two ids matched, the
     * first branch would win.
     */
    @Override
    public void onClick(View v) {
        // Getting Id of current item
        int id = v.getId();
        // Getting Current Model
        BaseFirestoreModel model = viewModel.getCurrentModel();
        // Checking id with clicked view
        if (id == binding.statsLayout.followersButton.getId()) {
            // Show Follow Dialog
            FollowBottomDialog.newInstance(getActivity().getSupportFragmentManager(),
                    new ArrayList(viewModel.isBookChapter() ?
                            // Fetching Creators if chapter else single user uid
                            Objects.requireNonNull(viewModel.getBookOf(model)).getCreators() :
                            HelperMethodUtil.wrapInList(model.getUserUid())), model);
        } else if (id == binding.statsLayout.walletButton.getId()) {
            // Launch wallet activity
            WalletActivity.launch(getContext());
        } else if (id == binding.commentButton.getId()) {
            // Toggling post comment
            viewModel.postCommentToggle(true);
        } else if (id == binding.headerLayout.profileImage.getId()) {
            // Reads the current model afresh rather than using the local copy taken at the start
            // of onClick.
            Profile.openOrFollow(viewModel.getCurrentModel().getUserUid(),
                    (ImageView) v);
        }
    }

    /**
     * Clears the view models so a recycled holder keeps no references to them.
     */
    @Override
    public void unbind() {
        // Unbinding View Model
        binding.setViewModel((UserProfileViewModel) null);
        // Unbinding View Model
        binding.setViewModel((UserProfileViewModel) null);
        // Unbinding post vote view model
        binding.setPostVoteViewModel((PostVoteViewModel) null);
        // Unbinding follow view model
        binding.setFollowViewModel((UserFollowViewModel) null);
        binding.executePendingBindings();
    }
}
