/*
 * Shows a preview card for one link string and opens the matching screen when it is tapped.
 * bindLink records the link in currentLink, shows the progress bar unless the view model reports
 * the link cached, and asks the view model to load it. The two observers registered in the
 * constructor then fill the card, either from a loaded DeepLinkModel or from an error model built
 * from the failure, and both hide the progress bar. onClick either retries a failed preview or
 * routes by link kind to a discussion, topic, post, profile, book review or chapter screen, while
 * a long press copies the raw link.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.exceptions.DocumentNotFoundException;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.generic.RoundingParams;

import java.util.Objects;

/**
 * Row that previews one deep link. Every holder in the activity shares one DeepLinkPreviewViewModel, so
 * results for all rows arrive on the same LiveData, and each row filters them by currentLink.
 */
public class DeepLinkViewHolder extends BaseBindingHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Binding for the card; onClick and onLongClick read its model field back, so whatever an
     * observer stores there decides what a tap does.
     */
    public DeeplinkCardBinding binding;
    /**
     * Stored as the error model's title when the document is gone and the device is online;
     * onClick compares the title with this string to ignore taps, so both uses must keep matching
     * text.
     */
    public String unavailableMessage = "this reference is no longer available";
    /**
     * Title for every other failure, including a missing document while offline; such cards still
     * react to taps and retry once the network is back.
     */
    public String networkErrorMessage = "Please check your internet connection and try again";
    public DeepLinkPreviewViewModel viewModel;
    /**
     * Link this row currently shows; both observers drop any result for another link, which keeps
     * a reused row from showing a preview meant for a different link.
     */
    public String currentLink;
    /**
     * Avatar size in pixels, read from dimension resources at the end of the constructor and
     * passed to every AvatarLoader.load call.
     */
    public int avatarHeight;
    public int avatarWidth;

    public DeepLinkViewHolder(DeeplinkCardBinding binding) {
        super(binding.root);
        this.binding = binding;
        BaseActivity activity = getHostActivity();
        // Scoped to the host activity, so every holder in it gets the same view model instance,
        // and init() runs again for each holder constructed.
        viewModel = new ViewModelProvider(activity).get(DeepLinkPreviewViewModel.class);
        viewModel.init();
        // Registered with the activity as lifecycle owner; if a stored value is delivered during
        // registration, currentLink is still null and the guard below returns early.
        viewModel.getLinkPreviews().observe(getHostActivity(), deepLinkModel -> {
            if (currentLink == null || !currentLink.equals(deepLinkModel.getLink()))
                return;
            // Success previews use one title line and the error path switches to up to two lines,
            // so each path sets its own line mode.
            binding.titleText.setSingleLine(true);
            binding.setModel(deepLinkModel);
            // Avatar loading is skipped once the activity is destroyed or finishing, but the
            // progress bar is still hidden and the bindings refreshed below.
            if (!getHostActivity().isDestroyed() && !getHostActivity().isFinishing()) {
                String avatarUrl = deepLinkModel.getAvatarPreview();
                // Round avatars become circles, and other previews get 4 dp rounded corners; in
                // both branches the decoded preview image is the placeholder and failure image
                // while the full avatar loads at avatarWidth by avatarHeight.
                if (deepLinkModel.isMakeRoundAvatar()) {
                    BitmapDrawable drawable = NameSync.getInstance().decodePreview(avatarUrl);
                    RoundingParams rounding = Objects.requireNonNull(binding.avatarImage.getHierarchy().getRoundingParams());
                    Preconditions.checkNotNull(rounding);
                    rounding.setRoundAsCircle(true);
                    binding.avatarImage.getHierarchy().setPlaceholderImage(drawable);
                    binding.avatarImage.getHierarchy().setFailureImage(drawable);
                    AvatarLoader.load(binding.avatarImage, deepLinkModel.getAvatar(), avatarWidth, avatarHeight, false);
                } else {
                    BitmapDrawable drawable = NameSync.getInstance().decodePreview(avatarUrl);
                    RoundingParams rounding = Objects.requireNonNull(binding.avatarImage.getHierarchy().getRoundingParams());
                    Preconditions.checkNotNull(rounding);
                    rounding.setRoundAsCircle(false);
                    RoundingParams cornerRounding = binding.avatarImage.getHierarchy().getRoundingParams();
                    Preconditions.checkNotNull(cornerRounding);
                    cornerRounding.setCornersRadius(AppUtils.dpToPx(getContext(), 4));
                    binding.avatarImage.getHierarchy().setPlaceholderImage(drawable);
                    binding.avatarImage.getHierarchy().setFailureImage(drawable);
                    AvatarLoader.load(binding.avatarImage, deepLinkModel.getAvatar(), avatarWidth, avatarHeight, false);
                }
            }
            hideLoading();
            binding.refreshBindings();
        });
        // Failures arrive as a tuple whose first item is the link and whose fourth item is the
        // exception; the same link filter as for previews applies.
        viewModel.getLinkErrors().observe(getHostActivity(), result -> {
            String affectedLink = result.first;
            if (currentLink == null || !currentLink.equals(affectedLink))
                return;
            Exception exception = result.fourth;
            hideLoading();
            DeepLinkModel deepLinkModel = new DeepLinkModel();
            deepLinkModel.setError(true);
            // Only a DocumentNotFoundException with the network available gives the unavailable
            // title; for example, that exception while offline, or any other exception while
            // online, gives the network error title.
            boolean requestFailed = (exception instanceof DocumentNotFoundException);
            deepLinkModel.setTitle(requestFailed && getHostActivity().isNetworkAvailable() ? unavailableMessage : networkErrorMessage);
            binding.titleText.setSingleLine(false);
            binding.titleText.setMaxLines(2);
            binding.setModel(deepLinkModel);
            binding.refreshBindings();
            ColorDrawableFactory goodFactory = ColorDrawableFactory.getInstance();
            // The error avatar is a plain drawable in the theme's imagePreviewColor, with 4 dp
            // corners like non-round previews.
            BitmapDrawable drawable = goodFactory.create(HelperMethodUtil.resolveThemeColor(getContext(), R.attr.imagePreviewColor));
            RoundingParams rounding = Objects.requireNonNull(binding.avatarImage.getHierarchy().getRoundingParams());
            Preconditions.checkNotNull(rounding);
            rounding.setRoundAsCircle(false);
            RoundingParams cornerRounding = binding.avatarImage.getHierarchy().getRoundingParams();
            Preconditions.checkNotNull(cornerRounding);
            cornerRounding.setCornersRadius(AppUtils.dpToPx(getContext(), 4));
            binding.avatarImage.getHierarchy().setPlaceholderImage(drawable);
            binding.avatarImage.getHierarchy().setFailureImage(drawable);
            // No avatar URL is given here; the themed drawable set above serves as placeholder and
            // failure image.
            AvatarLoader.load(binding.avatarImage, "", avatarWidth, avatarHeight, false);
            // Error cards show only the title, so the secondary texts are hidden.
            binding.subtitleText.setVisibility(View.GONE);
            binding.descriptionText.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
            // Overrides the text the binding took from the model title; the model keeps the plain
            // string that onClick checks.
            binding.titleText.setText(requestFailed && getHostActivity().isNetworkAvailable() ? HelperMethodUtil.buildUnavailableMessage(getHostActivity(),
                    binding.titleText) : getResources().getString(R.string.network_problem));
        });
        // Listeners and avatar setup are attached once per holder; the avatar size is read last,
        // after the observers exist but before any link is bound.
        binding.actionButton.setVisibility(View.GONE);
        binding.container.setOnClickListener(this);
        binding.container.setOnLongClickListener(this);
        AvatarLoader.setup(binding.avatarImage, false);
        avatarWidth = getResources().getDimensionPixelOffset(R.dimen.avatar_W);
        avatarHeight = getResources().getDimensionPixelOffset(R.dimen.avatar_H);
    }

    /**
     * Calling this again with the same link is also how onClick retries a failed preview.
     */
    public void bindLink(String link) {
        this.currentLink = link;
        // A cached link gets no progress bar, so a row rebound to an already loaded link fills in
        // without a spinner.
        boolean isLoadedOrLoadingLink = viewModel.isCached(link);
        if (!isLoadedOrLoadingLink) {
            // animateChanges comes from the base holder; clear() sets it to false, so after a
            // clear the spinner appears without a fade.
            if (animateChanges)
                HelperMethodUtil.fadeIn(new View[]{binding.progressBar});
            else
                binding.progressBar.setVisibility(View.VISIBLE);
        }
        // load is called for cached links too; results reach this row only through the observers
        // registered in the constructor.
        viewModel.load(link);
    }


    /**
     * Empties the model and all four texts for reuse and turns animations off, so the next bind
     * and hide switch the spinner directly.
     */
    @Override
    public void clear() {
        animateChanges = false;
        binding.setModel((DeepLinkModel) null);
        binding.subtitleText.setText(null);
        binding.descriptionText.setText(null);
        binding.titleText.setText(null);
        binding.footerText.setText(null);
        binding.refreshBindings();
    }

    /**
     * A null model or the unavailable title makes taps do nothing, and an error model while online
     * rebinds the same link as a retry. Otherwise the decoded link is parsed, an id is taken from
     * it, and the first matching link kind picks the screen, using the already loaded object when
     * there is one and the id when there is not.
     */
    @Override
    public void onClick(View v) {
        DeepLinkModel deepLinkModel = binding.model;
        // The launching activity is found from the view context, separately from getHostActivity,
        // which is used for the network check.
        BaseActivity activity = (BaseActivity) HelperMethodUtil.findHostActivity(getContext());
        if (deepLinkModel != null && (deepLinkModel.getTitle() == null || !deepLinkModel.getTitle().equals(unavailableMessage))) {
            if (deepLinkModel.isError() && getHostActivity().isNetworkAvailable()) {
                // tap to retry
                bindLink(currentLink);
                return;
            }
            // A preview without a decoded link cannot be routed, so the tap is ignored.
            if (TextUtils.isEmpty(deepLinkModel.getDecodedLink()))
                return;
            Uri uri = Uri.parse(deepLinkModel.getDecodedLink());
            String uid = DeepLinkHelper.getIdFromUri(uri);
            Preconditions.checkNotNull((Object) uid);
            // When present, this object must be of the type the link kind expects, since each
            // branch casts it directly.
            Object model = deepLinkModel.getLinkToObject();
            // Checks run in this order and only the first match opens a screen; a link of none of
            // these kinds does nothing.
            if (DeepLinkHelper.isDiscussionLink(uri)) {
                if (model != null)
                    DiscussionDetailActivity.start(activity, (QuestionModel) model, null, null);
                else
                    DiscussionDetailActivity.startWithString(activity, uid);
            } else if (DeepLinkHelper.isInsightLink(uri)) {
                if (model != null)
                    TopicDetailActivity.startWithModel(activity, (TopicsModel) model, null);
                else
                    TopicDetailActivity.startWithUid((HostActivity) activity, uid, (Bundle)null);
            } else if (DeepLinkHelper.isPostLink(uri)) {
                if (model != null)
                    PostDetailActivity.startWithPost(activity, (UserPostModel) model, null);
                else
                    PostDetailActivity.startWithPostId((HostActivity) activity, uid, (Bundle)null);
            } else if (DeepLinkHelper.isUserLink(uri)) {
                // Profiles always open by id; the loaded object is not used.
                Profile.start(uid, activity);
            } else if (DeepLinkHelper.isBooksLink(uri)) {
                if (model != null)
                    BookReviewActivity.openBookModel(activity, (BooksModel) model, true);
                else
                    BookReviewActivity.openBook(activity, uid, true);
            } else if (DeepLinkHelper.isBookChaptersLink(uri)) {
                if (model != null)
                    ReadBookActivity.start(ReadBookActivity.createChapterBundle(((BooksChaptersModel) model)), activity);
                else
                    ReadBookActivity.start(ReadBookActivity.createChapterExtra(uid), activity);
            }
        }
    }

    /**
     * Returns early when the bar is already hidden, so a second call does not start another
     * fade-out.
     */
    public final void hideLoading() {
        if (binding.progressBar.getVisibility() == View.GONE)
            return;
        if (animateChanges)
            HelperMethodUtil.fadeOut(new View[]{binding.progressBar});
        else
            binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Copies the raw link, not the decoded one, and returns true even without a model, so the long
     * press is always consumed and no click follows it.
     */
    @Override
    public boolean onLongClick(View view) {
        Context context = getContext();
        DeepLinkModel deepLinkModel = binding.model;
        if (deepLinkModel != null) {
            HelperMethodUtil.copyToClipboard(context, deepLinkModel.getLink(), true);
        }
        return true;
    }

    /** The screen the row is shown in. */
    public BaseActivity getHostActivity() {
        return getActivity();
    }
}
