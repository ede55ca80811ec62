/*
 * Shows one slide in a list. bind sets the slide on the binding, tints the avatar border by
 * whether the slide was viewed, loads the first slide item's image with Glide, and fills in the
 * author's avatar and name. Tapping the card passes the slides from this one to the end of the
 * adapter's list to whichever host activity shows the list. unbind clears the slide image.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.slide.utils.SlideUtils;
import com.evrovan.erudirereader.users.profile.Profile;

import java.util.List;

public class SlideViewHolder extends BaseBindingHolder {


    public int imageWidth;

    public int imageHeight;

    public SlideItemBinding slideBinding;

    public RequestOptions requestOptions;

    public SimpleRecyclerAdapter<SlideModel> adapter;

    public SlideViewHolder(SlideItemBinding binding, SimpleRecyclerAdapter<SlideModel> adapter) {
        super(binding.getRoot());

        slideBinding = binding;
        this.adapter = adapter;

        // Target size for Glide's override on both the main image and its thumbnail, converted
        // from dp once per holder.
        imageWidth = AppUtils.dpToPx(getContext(), 110);
        imageHeight = AppUtils.dpToPx(getContext(), 160);
        // The circle crop is applied only to the thumbnail request in loadSlideImage, not to the
        // main image.
        requestOptions = RequestOptions.bitmapTransform(new CircleCropTransformation());

        binding.userHeader.nameText.setTextColor(getContext().getResources().getColor(R.color.white));
        AvatarLoader.setTouchFeedback(binding.userHeader.avatar, true);

        // Each host type has its own navigation call, and the checks run in order, so the first
        // matching type wins; any other activity ignores the tap. For ReadBookActivity the call
        // goes through its ReadBookHostFragment, and nothing happens if that fragment is not
        // found.
        binding.slideCard.setOnClickListener(v -> {
            if (getActivity() instanceof DashboardHost.Callback) {
                ((DashboardHost.Callback) getActivity()).openFragment(SlideParentFragment.class, getSlidesFrom(binding.slide));
            } else if (getActivity() instanceof TopicDetailActivity) {
                ((TopicDetailActivity) getActivity()).getViewModel2().navigate(SlideParentFragment.class, getSlidesFrom(binding.slide));
            } else if (getActivity() instanceof BookReviewActivity) {
                ((BookReviewActivity) getActivity()).getViewModel2().navigateWithArg(SlideParentFragment.class, getSlidesFrom(binding.slide));
            } else if (getActivity() instanceof DiscussionDetailActivity) {
                ((DiscussionDetailActivity) getActivity()).getViewModel2().navigate(SlideParentFragment.class, getSlidesFrom(binding.slide));
            } else if (getActivity() instanceof ReadBookActivity) {
                ReadBookHostFragment readBookFragment = (ReadBookHostFragment) ((ReadBookActivity) getActivity()).findFragmentByClass(ReadBookHostFragment.class);
                if (readBookFragment != null) {
                    readBookFragment.getViewModel().navigateToWithData(SlideParentFragment.class, getSlidesFrom(binding.slide));
                }
            }
        });

        binding.userHeader.avatar.setOnClickListener(v -> Profile.openOrFollow(binding.slide.getUserUid(), (ImageView) v));
    }

    @Override
    public void bind(Object item) {
        SlideModel slideData = (SlideModel) item;
        slideBinding.setSlide(slideData);
        slideBinding.executePendingBindings();

        // Slides that SlideUtils.isViewed reports as viewed get the faded accent border, and the
        // others get the full accent.
        slideBinding.userHeader.avatarBorder.setBorderColor(
                getContext().getResources()
                        .getColor(
                                SlideUtils.isViewed(slideData.getUid())
                                        ? R.color.fadedColorAccent
                                        : R.color.colorAccent));

        // Only the first slide item is shown, so each slide needs at least one item; get(0) on an
        // empty list throws.
        SlideItem slideItem = slideData.getSlideItems().get(0);

        if (!slideItem.isVideo()) {
            loadSlideImage(
                    slideItem.getUri(),
                    slideItem.getThumbnail(),
                    imageWidth,
                    imageHeight,
                    requestOptions,
                    slideBinding.slideImage);
        } else {
            // For a video the thumbnail URI serves as both main image and thumbnail, so the video
            // URI is never handed to Glide.
            loadSlideImage(
                    slideItem.getThumbnail(),
                    slideItem.getThumbnail(),
                    imageWidth,
                    imageHeight,
                    requestOptions,
                    slideBinding.slideImage);
        }

        UserEntity user = UserUtils.getInstance().getUser(slideData.getUserUid());
        AvatarLoader.loadEntityImage(user, slideBinding.userHeader.avatar);
        slideBinding.userHeader.nameText.setText(UserUtils.getDisplayName(user));
    }

    @Override
    public void unbind() {
        AvatarLoader.clearImage(slideBinding.slideImage);
    }

    /**
     * Returns a view of the adapter list from this slide to its end. For example, with 5 items and
     * the model at index 2, it returns items 2 to 4. indexOf takes the first equal element, and an
     * absent model gives -1, which subList rejects.
     */
    public final List<SlideModel> getSlidesFrom(SlideModel model) {
        int index = adapter.items.indexOf(model);
        return adapter.items.subList(index, adapter.items.size());
    }

    public static void loadSlideImage(
            String imageUri,
            String thumUri,
            int width,
            int height,
            RequestOptions requestOptions,
            ImageView imageView) {

        // A null URI becomes empty so the contains check below cannot throw, and it then takes the
        // bitmap branch.
        if (imageUri == null) {
            imageUri = "";
        }

        // A URI containing ".gif" anywhere, not only at the end, loads both main and thumbnail
        // requests as GIFs; any other URI loads both as bitmaps.
        if (imageUri.contains(".gif")) {
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(imageView.getContext()).asGif()
                    .load(imageUri);

            requestBuilder = requestBuilder.thumbnail(Glide.with(imageView.getContext()).asGif()
                    .load(thumUri)
                    .override(width, height).apply(requestOptions));

            requestBuilder.override(width, height).into(imageView);

        } else {
            RequestBuilder<android.graphics.Bitmap> requestBuilder = Glide.with(imageView.getContext()).asBitmap()
                    .load(imageUri);

            requestBuilder = requestBuilder.thumbnail(Glide.with(imageView.getContext()).asBitmap()
                    .load(thumUri)
                    .override(width, height).apply(requestOptions));

            requestBuilder.override(width, height).into(imageView);
        }
    }
}
