package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import androidx.fragment.app.FragmentManager;
import io.objectbox.reactive.RunWithParam;
import io.objectbox.android.AndroidScheduler;
import org.greenrobot.eventbus.EventBus;

/**
 * This holds basic feed views
 */
public class FeedPostViewHolder extends BaseBindingHolder<FeedPost> implements View.OnClickListener, AvatarLoader.BitmapListener {

    /**
     * Handles actions from the {@link FeedPostItemBinding} views
     */
    @NonNull
    public final FeedPostActions postActions;
    /**
     * The quick actions fragment manager
     */
    public FragmentManager fragmentManager;
    /**
     * Passed to the post when its body spans are re-initialised
     */
    public boolean spanEnabled;
    /**
     * A target for in-loading image bitmap
     */
    public RunWithParam<Bitmap> bitmapTarget;
    /**
     * To animate the image post uploading icon
     */
    public int spinLevel;
    /**
     * To handle the image post uploading state
     */
    public Handler handler;
    /**
     * To interact with and display the user passed binding data
     */
    @NonNull
    public FeedPostItemBinding binding;
    /**
     * Holds deeplink binding data for this post
     */
    public DeepLinkViewHolder deeplinkViewHolder;
    /**
     * Holds respond binding data for this post if it responds to another post
     */
    public RespondViewHolder respondViewHolder;
    /**
     * Host fragment for this view
     */
    public FeedHost host;
    /**
     * A default drawable placeholder for images
     */
    public final ColorDrawable placeholderDrawable;
    /**
     * Options to use with the {@link RespondViewHolder} if this the respond post
     * was in response to another post.
     *
     * @see FeedPostViewHolder#showRespond(RespondData)
     */
    public RespondViewHolder.ViewConfig respondOptions;
    /**
     * Posted on every timer tick. It advances the upload spinner while the post is uploading, and
     * tears the timer down once it is not.
     */
    public Runnable uploadTicker;
    /**
     * Runs on a background thread every 300 ms. It is cancelled when the upload ends or the
     * holder is unbound.
     */
    public Timer uploadTimer;

    /**
     * The holder is created once and re-bound for many posts, so anything per-post is reset in
     * bindPost and unbind, not here.
     */
    public FeedPostViewHolder(@NonNull FeedPostItemBinding itemView,
                              @NonNull FeedPostActions postActions,
                              @NonNull FeedHost host) {
        super(itemView.getRoot());

        this.binding = itemView;
        this.postActions = postActions;
        // Quick actions go through the host fragment's child manager, so they follow that
        // fragment's lifecycle.
        this.fragmentManager = host.getFragment().getChildFragmentManager();
        this.spanEnabled = ThemeUtils.isDarkMode();
        this.host = host;

        // Stays hidden until loadImage finds a non-empty image path.
        this.binding.avatarImage.setVisibility(View.GONE);

        this.binding.tertiaryText.setOnClickListener(this);
        this.binding.thumbnailImage.setOnClickListener(this);
        this.binding.timestampText.setOnClickListener(this);
        this.binding.menuImage.setOnClickListener(this);

        AvatarLoader.setupImageView(this.binding.avatarImage);
        AvatarLoader.setupAvatarView(this.binding.thumbnailImage, true);

        // This single drawable is reused for both placeholder slots. loadImage restores it for
        // posts that are not abstract images.
        this.placeholderDrawable = new ColorDrawable(HelperMethodUtil.resolveThemeColor(this.getContext(), R.attr.imagePreviewColor));
        this.binding.avatarImage.getHierarchy().setPlaceholderImage(placeholderDrawable);

        this.binding.avatarImage.getHierarchy().setFailureImage(placeholderDrawable);

        // Both bindings observe the fragment's view lifecycle, so their observers stop when the
        // view is destroyed, even if the fragment lives on.
        this.binding.setLifecycleOwner(host.getFragment().getViewLifecycleOwner());

        this.binding.upvotingBinding.setVoteViewModel(PostVoteViewModel.fromFragment(host.getFragment(), postActions.getViewModelKey()));
        this.binding.upvotingBinding.setLifecycleOwner(host.getFragment().getViewLifecycleOwner());

        // Tapping a respond preview opens the content it points to.
        this.respondOptions = new RespondViewHolder.ViewConfig(true, false, (view, position, data) -> {
            RespondNavigator.openRespond(getActivity(), data);
        });

        // When an image bitmap arrives, the abstract body fades in if attached, or jumps to full
        // opacity if not. It is skipped when no post is bound, because the holder may have been
        // unbound meanwhile.
        bitmapTarget = bitmap -> {
            if (binding.mPost != null) {
                if (attached) {
                    PropertyAnimator animatorCompat = new PropertyAnimator<>(binding.titleText);
                    animatorCompat.animate(View.ALPHA, 1.0F);
                    animatorCompat.start();
                } else {
                    binding.titleText.setAlpha(1.0F);
                }
            }
        };

    }

    /**
     * Sets up the post options icon, or a retry icon if the upload encountered an error
     */
    public final void updateUploadState() {

        // Only user-uploaded posts can carry an upload error. All other references get the normal
        // options icon.
        boolean errorUploading = binding.mPost.getReference() instanceof UserPostModel && ((UserPostModel) binding.mPost.getReference()).isUploadError();
        binding.menuImage.setImageResource(errorUploading ? R.drawable.ic_refresh_24dp : R.drawable.ic_more_horizontal_outline);

        // Re-enabled because showUploadingIcon disables it.
        binding.menuImage.setEnabled(true);

        binding.upvotingBinding.upvoteButton.setEnabled(!errorUploading); //Disable voting if error

        binding.upvotingBinding.commentsCountText.setEnabled(!errorUploading); //Disable replies if error
    }

    /**
     * Shows the uploading icon while this image post is being uploaded
     */
    public final void showUploadingIcon() {
        //Show the upload spinner
        binding.menuImage.setImageResource(R.drawable.upload_level_list);
        // spinLevel picks the frame of the level-list drawable. The ticker keeps it within 0 to 3.
        binding.menuImage.setImageLevel(spinLevel);

        // No options, retry, votes or replies while the upload is in progress.
        binding.menuImage.setEnabled(false);

        binding.upvotingBinding.upvoteButton.setEnabled(false);

        binding.upvotingBinding.commentsCountText.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, since one listener serves all four buttons.
        if (v.getId() == binding.tertiaryText.getId()) {
            DeepLinkHelper.shareText(this.getActivity(), binding.mPost.getShareLink());
        } else if (v.getId() == binding.thumbnailImage.getId()) {
            Profile.openOrFollow(binding.mPost.getUserUid(), (ImageView) v);
        } else if (v.getId() == binding.timestampText.getId()) {
            // A post whose upload is pending or has failed has no reference that can be opened
            // yet.
            if (binding.mPost.getReference() instanceof UserPostModel && (((UserPostModel) binding.mPost.getReference()).isUploadError()
                    || ((UserPostModel) binding.mPost.getReference()).isUploading())) {
                return;
            }
            AppUtils.openFeedReference(binding.mPost, host);
        } else if (v.getId() == binding.menuImage.getId()) {
            // On an upload error the options button acts as a retry button, matching the refresh
            // icon set in updateUploadState.
            if (binding.mPost.getReference() instanceof UserPostModel && ((UserPostModel) binding.mPost.getReference()).isUploadError()) {
                postActions.retryUpload((UserPostModel) binding.mPost.getReference());
            } else {
                AppUtils.showFeedMenu(fragmentManager, this.getContext(), binding.mPost, postActions, host);
            }
        }
    }

    /**
     * Runs on every (re)bind. Each view set conditionally is first reset, so nothing from a
     * previously bound post leaks through.
     */
    @Override
    public void bind(FeedPost post) {

        // Spans are rebuilt on each bind so the current spanEnabled value and span handler apply.
        post.reInitSpan(this.spanEnabled, getContext().getResources());

        //Display the raw text body
        binding.secondaryText.setVisibility(TextUtils.isEmpty(post.getBody()) || post.getReference() instanceof UserPostModel && ((UserPostModel) post.getReference()).isAbstractImage() ? View.GONE : View.VISIBLE);
        //Display the abstract body if this was set as a preview image post
        binding.titleText.setVisibility(TextUtils.isEmpty(post.getBody()) || !(post.getReference() instanceof UserPostModel) || !((UserPostModel) post.getReference()).isAbstractImage() ? View.GONE : View.VISIBLE);

        //Basic data binding
        binding.setPost(post);
        //To have this update immediately
        binding.executePendingBindings();

        //Update the post actions with the post reference
        binding.upvotingBinding.mVoteViewModel.loadVoteState(post.getReference(), true);
        //To have this update immediately
        binding.upvotingBinding.executePendingBindings();

        //New feed post items are set to not have meta images
        binding.avatarImage.setVisibility(View.GONE);
        // With a network, the abstract text starts transparent and bitmapTarget fades it in once
        // the image loads. Offline it is shown at once, since no image callback is expected.
        binding.titleText.setAlpha(getActivity().isNetworkAvailable() ? 0 : 1);

        //Load the meta post image if this is user uploaded
        if (post.getReference() instanceof UserPostModel)
            loadImage(((UserPostModel) post.getReference()).getImage(), post);
        else
            loadImage(null, post);

        //Make sure that the session user up-to-date image is used at all times
        if (post.getUser() != null && HelperMethodUtil.isCurrentUser(post.getUser().getUid()))
            post.getUser().setUserImage(UserUtils.getUserImage());
        // Runs after the session user's image has been refreshed, so the avatar is never stale for
        // the own user.
        AvatarLoader.loadAvatar(post.getUser(), binding.thumbnailImage);
        BadgeHelper.bindBadgeForUser(binding.badgeImage, post.getUser(), this.attached);

        //Reset the respond first
        binding.mediaFrame.setVisibility(View.GONE);
        //Hide the respond view
        if (binding.footerStub.getRoot() != null)
            binding.footerStub.getRoot().setVisibility(View.GONE);
        //Hide the deeplink view
        if (binding.headerStub.getRoot() != null)
            binding.headerStub.getRoot().setVisibility(View.GONE);

        //Show the respond if the post is a reference to another content
        if (!(post.getReference() instanceof UserPostModel)) {
            //Reset the respond first
            binding.mediaFrame.setVisibility(View.GONE);
        } else if (post.getMetadata().get("reference") != null) {

            // The value is cast to String, so a non-String "reference" entry throws
            // ClassCastException.
            String respond = (String) Objects.requireNonNull(post.getMetadata().get("reference"));

            //If its a respond to another post
            if (respond.contains("responds")) {
                //Show the respond data
                showRespond(RespondData.getRespondData(respond));
            } else {
                //Hide any potential respond
                binding.mediaFrame.setVisibility(View.GONE);

                //and deeplink data providing a source
                if (binding.headerStub.getViewStub() != null && !binding.headerStub.isInflated()) {

                    // The listener fires only on the first inflation. It creates
                    // deeplinkViewHolder, which later binds reuse in the else branch.
                    binding.headerStub.setOnInflateListener((viewStub, inflated) -> {
                        DeeplinkCardBinding cardBinding = (DeeplinkCardBinding) Objects.requireNonNull(binding.headerStub.getBinding());
                        Preconditions.checkNotNull(cardBinding);
                        deeplinkViewHolder = new DeepLinkViewHolder(cardBinding);
                        deeplinkViewHolder.bindLink(respond);

                        //Display the holder
                        binding.mediaFrame.setVisibility(View.VISIBLE);
                    });

                    //Inflate the layout on for the first application time
                    binding.headerStub.getViewStub().inflate();
                } else {
                    // On later binds the stub is already inflated, so deeplinkViewHolder was set
                    // by the inflate listener.
                    deeplinkViewHolder.bindLink(respond);
                    binding.headerStub.getRoot().setVisibility(View.VISIBLE);
                    //Display its parent
                    binding.mediaFrame.setVisibility(View.VISIBLE);
                }
            }

        } else if (post.getMetadata().get("respondPost") != null) {
            // A "respondPost" entry is used only when no "reference" entry exists.
            this.showRespond(RespondData.getRespondData((String) Objects.requireNonNull(post.getMetadata().get("respondPost"))));
        } else {
            //Reset the respond first
            binding.mediaFrame.setVisibility(View.GONE);
        }

        //If this is an offline photo post waiting for an upload
        if (post.getReference() instanceof UserPostModel && ((UserPostModel) post.getReference()).isUploading()) {

            //If we don't have this post handler start spinning
            if (handler == null) {
                // A non-null handler marks that a spinner timer is already running for this
                // holder, so a rebind does not start a second one.
                handler = new Handler();
                uploadTicker = () -> {
                    // While detached the tick does nothing, but the timer keeps running.
                    if (!attached)
                        return;
                    // If the post becomes detached..
                    if (binding.mPost == null || !(binding.mPost.getReference() instanceof UserPostModel)) {
                        stopUploadTimer();
                        return;
                    }

                    // Ticks that arrive before uploadTimer is assigned are ignored.
                    if (uploadTimer != null) {
                        if (!((UserPostModel) binding.mPost.getReference()).isUploading()) {
                            //Set up the real post icons
                            updateUploadState();

                            if (uploadTimer != null) {
                                uploadTimer.cancel();
                                uploadTimer.purge();
                            }

                            // Clearing the handler lets the next uploading post bound here start a
                            // fresh timer.
                            handler = null;
                            uploadTicker = null;

                        } else {
                            //Rest icon status and replay the animation
                            if (spinLevel >= 4) {
                                // Frames cycle 0, 1, 2, 3, then wrap back to 0.
                                spinLevel = 0;
                            }

                            //Animate the progress drawable
                            showUploadingIcon();

                            //Update one frame
                            spinLevel += 1;
                        }
                    }
                };

                // The first tick runs immediately (delay 0), then every 300 ms.
                uploadTimer = new Timer();

                //Show the default icon now
                showUploadingIcon();

                //Tick the icon every 300ms
                uploadTimer.schedule(new UploadTickTask(this), 0, 300);
            } else {
                //Denote what we are waiting for
                if (((UserPostModel) post.getReference()).isUploading()) {
                    // A timer is already running and will animate from here.
                    showUploadingIcon();
                } else {
                    // The reference is not uploading, so the normal icons are shown.
                    updateUploadState();
                }
            }
        } else {
            // Posts that are not uploading always show the options or retry icon.
            updateUploadState();
        }
    }

    /**
     * Releases per-post state before the holder is reused. binding.mPost must still be set on
     * entry, because it is read first.
     */
    @Override
    public void unbind() {

        //If this is an abstract image post
        if (binding.mPost.getReference() instanceof UserPostModel && ((UserPostModel) binding.mPost.getReference()).isAbstractImage()) {
            //Clear the already cached bitmap
            ((UserPostModel) binding.mPost.getReference()).setCacheAbstractBitmap(null);
        }

        //Reset the image aspect ratio
        binding.avatarImage.setAspectRatio(0);

        // Text is cleared directly so a recycled view never briefly shows the old post before the
        // next bind.
        binding.primaryText.setText(null);
        binding.subtitleText.setText(null);

        //Clear the views
        binding.upvotingBinding.votesCountText.setText(null);
        binding.secondaryText.setText(null);

        //clear the assigned post model
        binding.setPost(null);

        //No rep by default
        binding.mediaFrame.setVisibility(View.GONE);

        //Unbind where we are binding to...the reference or a deeplink
        if (deeplinkViewHolder != null) {
            // Only holders whose stubs were inflated exist. Each is unbound if it was ever
            // created.
            deeplinkViewHolder.clear();
        }

        if (respondViewHolder != null) {
            respondViewHolder.unbind();
        }

        // A later bind of an uploading post starts a fresh timer.
        stopUploadTimer();

        // Applies setPost(null) immediately instead of on the next frame.
        binding.executePendingBindings();

    }

    /**
     * An empty list returns early. A UserModel event refreshes only the author, and only when it
     * matches this post. Any FeedPost event rebinds the whole holder.
     */
    @Override
    public void bindPayloads(List<?> dataHolders) {
        if (dataHolders.isEmpty())
            return;

        for (Object dataHolder : dataHolders) {
            if (dataHolder instanceof UserModel) {
                // Users whose uid differs fall through to the FeedPost check, which a UserModel
                // never passes.
                if (binding.mPost != null && binding.mPost.getUserUid().equals(((UserModel) dataHolder).getUserUid())) {
                    if (binding.mPost.getUser() != null)
                        binding.mPost.getUser().update(((UserModel) dataHolder));

                    if (this.attached) {
                        // Image reloads are skipped while detached. The stored user data is still
                        // updated.
                        AvatarLoader.loadAvatar(((UserModel) dataHolder), binding.thumbnailImage);
                        BadgeHelper.bindBadgeLevel(binding.badgeImage, ((UserModel) dataHolder).getLevel(), false);
                    }

                    continue;
                }
            }
            if (dataHolder instanceof FeedPost) {
                // The holder rebinds to whatever FeedPost arrives, with no id comparison.
                bind(((FeedPost) dataHolder));
            }
        }

    }

    private void stopUploadTimer() {
        if (uploadTimer != null) {
            uploadTimer.cancel();
            uploadTimer.purge();
        }
        uploadTimer = null;
        handler = null;
        uploadTicker = null;
    }

    public void registerBus() {
        // Registers this holder so that onEventsUpdated receives updates.
        EventBus.getDefault().register(this);
    }

    /**
     * Binds and updates the {@link RespondViewHolder} with the provided respond data
     *
     * @param respondData The respond data to create the data
     */
    public final void showRespond(@Nullable RespondData respondData) {

        //Hide the respond until it is bound
        binding.mediaFrame.setVisibility(View.GONE);

        // A null respond leaves the container hidden.
        if (respondData == null)
            return;

        //If we have not inflated the respond UI yet
        if (binding.footerStub.getViewStub() != null && !binding.footerStub.isInflated()) {

            // As with the deeplink stub, this listener runs once and creates respondViewHolder for
            // later binds.
            binding.footerStub.setOnInflateListener((viewStub, inflated) -> {
                //Inflate the respond post ui
                RespondItemBinding respondItemBinding = (RespondItemBinding) Objects.requireNonNull(binding.footerStub.getBinding());
                respondViewHolder = new RespondViewHolder(respondItemBinding, respondOptions, null);
                respondViewHolder.bindData(respondData);

                //Display the this holder
                binding.mediaFrame.setVisibility(View.VISIBLE);
            });

            //Inflate the layout on for the first application time
            binding.footerStub.getViewStub().inflate();

        } else {
            //Update the holder
            respondViewHolder.bindData(respondData);
            //Display the respond
            binding.footerStub.getRoot().setVisibility(View.VISIBLE);
            //Display the parent of the respond
            binding.mediaFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Load the assigned image reference of this post
     *
     * @param imagePath The image path of the post
     */
    public final void loadImage(String imagePath, FeedPost post) {
        // Hidden first, so an empty path leaves no image from a previous post.
        binding.avatarImage.setVisibility(View.GONE);

        //Don't display it we have no image
        if (TextUtils.isEmpty(imagePath))
            return;

        //Use the cached abstract bitmap as placeholder for abstract images
        if (post.getReference() instanceof UserPostModel && ((UserPostModel) post.getReference()).isAbstractImage()) {
            // The cached bitmap can be null, for example after unbind cleared it. The default
            // placeholder is then used.
            BitmapDrawable drawable = ((UserPostModel) post.getReference()).getCacheAbstractBitmap(this.getContext());
            if (drawable != null) {
                binding.avatarImage.getHierarchy().setPlaceholderImage(drawable);
                binding.avatarImage.getHierarchy().setFailureImage(drawable);
            } else {
                binding.avatarImage.getHierarchy().setPlaceholderImage(placeholderDrawable);
                binding.avatarImage.getHierarchy().setFailureImage(placeholderDrawable);
            }
        } else {
            binding.avatarImage.getHierarchy().setPlaceholderImage(placeholderDrawable);
            binding.avatarImage.getHierarchy().setFailureImage(placeholderDrawable);
        }

        //Make sure we have a minimum size for this image
        binding.avatarImage.setMinimumHeight(AppUtils.dpToPx(this.getContext(), 250));

        // This holder is passed as the BitmapListener, so onBitmapLoaded is called when the image
        // is ready.
        AppUtils.loadModelImage(binding.avatarImage, imagePath, post, true, this);

        //Show the view that will hold the image
        binding.avatarImage.setVisibility(View.VISIBLE);
    }

    /**
     * Callback bitmap cache request
     *
     * @param bitmap The loaded bitmap
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The bitmap is handed to bitmapTarget through the dispatcher rather than invoked
        // directly.
        AndroidScheduler.mainThread().run(bitmapTarget, bitmap);
    }

}
