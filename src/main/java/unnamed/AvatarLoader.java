/*
 * Static helpers that set up Fresco drawee views and load pictures into them. The setup methods
 * change the view hierarchy's rounding, border and overlay. Most load variants end in load(view,
 * uri, width, height, autoRotate, progressive), which builds a request through request() and sets
 * it on the view. The Callback variant also fetches the decoded image from the pipeline to report
 * it. Avatar loads set the name drawable as the placeholder before loading, and plain ImageViews
 * go through Glide instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeTransition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads pictures into the app's image views: avatars (round, with the user's name drawable while
 * loading), covers and pictures at the view's size, blurred only by loadBlurredImage's radius. The
 * callers' first flag turns the picture upright by its EXIF orientation; they set it for content
 * pictures (an editor's picture outside comic panels, the dashboard's, the book and insight forms',
 * a respond's), not for avatars, profile covers, thumbnails, feedback pictures, an insight page's
 * header or comic panels, which show as stored.
 */
public final class AvatarLoader {

    /** Hears when a picture loaded through {@link #load(SimpleDraweeView, Uri, int, int, Callback, boolean, boolean)} is ready. */
    public interface Callback {
        /**
         * The returned context is passed to the pipeline as the caller context of the callback's
         * fetch.
         */
        Context getContext();

        /**
         * The three hooks are empty by default, so a caller overrides only the ones it needs;
         * onFinished follows both success and failure.
         */
        default void onBitmapLoaded(Bitmap bitmap) {
        }

        default void onLoadFailed() {
        }

        default void onFinished() {
        }
    }

    /** Receives a decoded picture. */
    public interface BitmapListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * The ARGB color of the border drawn around subscribers' avatars.
     */
    private static final int PREMIUM_BORDER_COLOR = 0xFFFFB300;

    // Setting up views.

    public static void configure(SimpleDraweeView view, boolean circle) {
        setCircular(view, circle);
    }

    public static void configure(ImageView view, boolean circle) {
        // A view that is not a SimpleDraweeView is left unchanged.
        if (view instanceof SimpleDraweeView) setCircular((SimpleDraweeView) view, circle);
    }

    public static void configure(SimpleDraweeView view) {
        setCircular(view, false);
    }

    /** Leaves the view the shape its layout gives it: a notification's avatar is round, an editor's picture is not. */
    public static void setup(SimpleDraweeView view) {
    }

    public static void setup(SimpleDraweeView view, boolean circle) {
        setCircular(view, circle);
    }

    public static void setUpAvatar(SimpleDraweeView view, boolean circle) {
        setCircular(view, circle);
    }

    public static void setupAvatar(SimpleDraweeView view, boolean circle) {
        setCircular(view, circle);
    }

    public static void prepareAvatar(SimpleDraweeView view, boolean circle) {
        setCircular(view, circle);
    }

    public static void setupAvatarView(SimpleDraweeView view, boolean circle) {
        setCircular(view, circle);
    }

    public static void initImage(SimpleDraweeView view, boolean circle) {
        setCircular(view, circle);
    }

    public static void initCover(SimpleDraweeView view) {
        setCircular(view, false);
    }

    public static void setupImageView(SimpleDraweeView view) {
        setCircular(view, false);
    }

    public static void prepare(SimpleDraweeView view) {
        setCircular(view, false);
    }

    /**
     * The existing rounding params are reused, so a border set earlier by setBorder is kept and
     * only the circle flag changes. Setting the params back on the hierarchy applies the change.
     */
    public static void setCircular(SimpleDraweeView view, boolean circle) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        RoundingParams rounding = hierarchy.getRoundingParams();
        if (rounding == null) rounding = new RoundingParams();
        rounding.setRoundAsCircle(circle);
        hierarchy.setRoundingParams(rounding);
    }

    /** A pressed-state overlay, so the view shows taps. */
    public static void setTouchFeedback(SimpleDraweeView view, boolean enabled) {
        // Only the pressed state has a drawable, black at alpha 60 of 255; in other states nothing
        // is drawn. Passing false sets the overlay to null, which removes it.
        android.graphics.drawable.StateListDrawable overlay = new android.graphics.drawable.StateListDrawable();
        overlay.addState(new int[]{android.R.attr.state_pressed},
                new android.graphics.drawable.ColorDrawable(Color.argb(60, 0, 0, 0)));
        view.getHierarchy().setOverlayImage(enabled ? overlay : null);
    }

    public static void setBorder(SimpleDraweeView view, boolean enabled, int color) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        RoundingParams rounding = hierarchy.getRoundingParams();
        if (rounding == null) rounding = new RoundingParams();
        // The border is 2 dp converted to pixels, so at density 3 it is 6 px wide. Disabling sets
        // the width to 0 and keeps the color. setBorder shares the rounding params with
        // setCircular, so the order of the two calls doesn't matter.
        rounding.setBorder(color, enabled ? view.getResources().getDisplayMetrics().density * 2 : 0);
        hierarchy.setRoundingParams(rounding);
    }

    public static ImageTintHelper createTintHelper(ImageView view, boolean enabled) {
        return new ImageTintHelper(view, enabled);
    }

    /** Shared-element transitions of an activity move drawee images correctly. */
    public static void load(Activity activity) {
        prepare(activity);
    }

    public static void prepare(Activity activity) {
        if (activity == null) return;
        // Both the enter and the return transition scale center-crop to center-crop, so the image
        // keeps its crop while it moves. A null activity is ignored.
        activity.getWindow().setSharedElementEnterTransition(DraweeTransition.createTransitionSet(
                com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP,
                com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP));
        activity.getWindow().setSharedElementReturnTransition(DraweeTransition.createTransitionSet(
                com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP,
                com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP));
    }

    // Loading pictures.

    public static void load(SimpleDraweeView view, String url, int width, int height, boolean autoRotate) {
        // A null or empty URL becomes a null Uri, which clears the view's request instead of being
        // parsed.
        load(view, TextUtils.isEmpty(url) ? null : Uri.parse(url), width, height, autoRotate, false);
    }

    public static void loadImage(SimpleDraweeView view, String url, int width, int height, boolean autoRotate) {
        load(view, url, width, height, autoRotate);
    }

    public static void loadUrl(SimpleDraweeView view, String url, int width, int height, boolean autoRotate) {
        load(view, url, width, height, autoRotate);
    }

    public static void loadResized(SimpleDraweeView view, String url, int width, int height, boolean autoRotate) {
        load(view, url, width, height, autoRotate);
    }

    public static void loadUri(SimpleDraweeView view, Uri uri, int width, int height, boolean autoRotate, boolean progressive) {
        load(view, uri, width, height, autoRotate, progressive);
    }

    public static void load(SimpleDraweeView view, Uri uri, int width, int height, boolean autoRotate, boolean progressive) {
        // A null Uri sets a null request on the view instead of building one.
        view.setImageRequest(uri == null ? null : request(uri, width, height, autoRotate, progressive));
    }

    public static void load(SimpleDraweeView view, Uri uri, int width, int height, Callback callback, boolean autoRotate, boolean progressive) {
        // The view gets its request first; the callback then receives its own fetch of the same
        // request.
        load(view, uri, width, height, autoRotate, progressive);
        // With a null Uri, a callback gets onLoadFailed and onFinished at once. With no callback,
        // only the view is loaded.
        if (uri == null || callback == null) {
            if (callback != null) {
                callback.onLoadFailed();
                callback.onFinished();
            }
            return;
        }
        DataSource<CloseableReference<CloseableImage>> source = ImagePipelineFactory.getInstance().getImagePipeline()
                .fetchDecodedImage(request(uri, width, height, autoRotate, progressive), callback.getContext());
        // UiThreadImmediateExecutorService delivers results on the main thread, so the callback
        // can touch views. Every path calls onFinished exactly once.
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // A null bitmap counts as a failure. The bitmap belongs to the data source and is
                // valid only during this call, so a callback that keeps it must copy it.
                if (bitmap != null) callback.onBitmapLoaded(bitmap);
                else callback.onLoadFailed();
                callback.onFinished();
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onLoadFailed();
                callback.onFinished();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public static void loadImageUri(SimpleDraweeView view, Uri uri, int width, int height, boolean autoRotate, boolean progressive) {
        load(view, uri, width, height, autoRotate, progressive);
    }

    public static void loadImageWithListener(SimpleDraweeView view, String url, int width, int height, Callback callback,
                                             boolean autoRotate, boolean progressive) {
        load(view, TextUtils.isEmpty(url) ? null : Uri.parse(url), width, height, callback, autoRotate, progressive);
    }

    /** Blurs the picture by blurRadius (0 shows it sharp). */
    public static void loadBlurredImage(SimpleDraweeView view, Uri uri, int width, int height, boolean progressive, int blurRadius) {
        // Unlike request(), no rotation options are set here, and the Uri is not checked for null.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(progressive);
        // A resize is applied only when both sizes are positive; for example, 0 by 300 loads the
        // picture at full size.
        if (width > 0 && height > 0) builder.setResizeOptions(new ResizeOptions(width, height));
        // A radius of 0 or less adds no postprocessor, so the picture stays sharp.
        if (blurRadius > 0) builder.setPostprocessor(new BlurPostProcessor(blurRadius, view.getContext()));
        view.setImageRequest(builder.build());
    }

    public static void load(ImageView view, String url) {
        // Glide ties this load to the view; clear(ImageView) cancels it.
        Glide.with(view).load(url).into(view);
    }

    private static ImageRequest request(Uri uri, int width, int height, boolean autoRotate, boolean progressive) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(progressive);
        // Same rule as in loadBlurredImage: a resize is applied only when both sizes are above 0.
        if (width > 0 && height > 0) builder.setResizeOptions(new ResizeOptions(width, height));
        // autoRotate turns the picture upright by its EXIF orientation; otherwise rotation is
        // disabled and the picture shows as stored.
        builder.setRotationOptions(autoRotate ? RotationOptions.autoRotate() : RotationOptions.disableRotation());
        return builder.build();
    }

    // Avatars: the name drawable shows until the picture arrives.

    public static void loadAvatar(UserModel user, SimpleDraweeView view) {
        // A null user returns without touching the view, so whatever it showed before stays.
        if (user == null) return;
        loadAvatar(user.getUsername(), user.getUserImage(), view);
    }

    public static void loadAvatar(UserEntity user, SimpleDraweeView view) {
        if (user == null) return;
        loadAvatar(user.getUsername(), user.getUserImage(), view);
    }

    public static void load(UserModel user, SimpleDraweeView view) {
        loadAvatar(user, view);
    }

    public static void load(UserEntity user, SimpleDraweeView view) {
        loadAvatar(user, view);
    }

    public static void loadUserImage(UserModel user, SimpleDraweeView view) {
        loadAvatar(user, view);
    }

    /** A cached user's avatar (the level-up feed row's author). */
    public static void loadUserImage(UserEntity user, SimpleDraweeView view) {
        loadAvatar(user, view);
    }

    public static void loadEntityImage(UserModel user, SimpleDraweeView view) {
        loadAvatar(user, view);
    }

    /** A cached user's avatar (SlideViewHolder's slide author). */
    public static void loadEntityImage(UserEntity user, SimpleDraweeView view) {
        loadAvatar(user, view);
    }

    public static void loadSingleAvatar(UserEntity user, SimpleDraweeView view) {
        loadAvatar(user, view);
    }

    /** A group (several authors) shows the first author's avatar. */
    public static void loadGroupAvatar(UserEntity user, SimpleDraweeView view) {
        loadAvatar(user, view);
    }

    /** An avatar at the given size; subscribers' avatars get the premium border. */
    public static void loadAvatar(String image, String name, boolean subscribed, SimpleDraweeView view, boolean autoRotate,
                                  int width, int height) {
        // The name drawable is set before the load so that it shows until the picture arrives. For
        // a non-subscriber the border width is set to 0.
        view.getHierarchy().setPlaceholderImage(NameSync.getInstance().nameDrawable(name));
        setBorder(view, subscribed, PREMIUM_BORDER_COLOR);
        load(view, image, width, height, autoRotate);
    }

    /**
     * Note that this overload takes the name before the image, the reverse of the public overload
     * above.
     */
    private static void loadAvatar(String name, String image, SimpleDraweeView view) {
        view.getHierarchy().setPlaceholderImage(NameSync.getInstance().nameDrawable(name));
        // The size comes from the view as it is laid out now. Before layout both are 0, so no
        // resize is applied and the picture loads at full size.
        load(view, image, view.getWidth(), view.getHeight(), false);
    }

    // Clearing.

    public static void clear(SimpleDraweeView view) {
        // Setting a null controller detaches the current request from the view.
        view.setController(null);
    }

    public static void clear(SimpleDraweeView view, boolean keepPlaceholder) {
        view.setController(null);
        // With keepPlaceholder false, the name drawable or other placeholder is removed as well.
        if (!keepPlaceholder) view.getHierarchy().setPlaceholderImage(null);
    }

    /** A plain image view (a chip's picture, loaded through Glide): its load stops and it shows nothing. */
    public static void clear(ImageView view) {
        Glide.with(view).clear(view);
        // After Glide's clear, the drawable is set to null so that nothing is left showing in the
        // view.
        view.setImageDrawable(null);
    }

    public static void clearAvatar(SimpleDraweeView view) {
        clear(view);
    }

    public static void clearImage(SimpleDraweeView view) {
        clear(view);
    }

    public static void reset(SimpleDraweeView view, boolean circle) {
        // The request is cleared first, then the shape is set for the view's next use.
        clear(view);
        setCircular(view, circle);
    }
}
