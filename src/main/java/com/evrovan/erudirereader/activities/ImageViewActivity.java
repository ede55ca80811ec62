/*
 * Full-screen viewer for a single image URI, opened through launch with an optional shared-element
 * transition from a source view. The image loads as a GIF if the URI text contains ".gif", and as
 * a plain drawable otherwise. On success the progress bar hides, the button shows a share icon and
 * a bitmap is kept for sharing. The share button prefers imageFile, exposed through a FileProvider
 * URI, and otherwise hands the bitmap to a background task. The preventImage extra sets
 * FLAG_SECURE and disables sharing, and onDestroy deletes imageFile.
 */
package com.evrovan.erudirereader.activities;

import android.app.ActivityOptions;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.GlideException;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import unnamed.TransitionEndListener;
import unnamed.PhotoViewerBinding;
import unnamed.AppLog;
import unnamed.DeepLinkHelper;
import com.bumptech.glide.request.RequestListener;
import unnamed.AvatarLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import androidx.databinding.DataBindingUtil;
import unnamed.HostActivity;
import unnamed.CallbackAsyncTask;
import unnamed.ShareImageTask;
import unnamed.BindingAdapters;
import com.bumptech.glide.request.target.Target;

public class ImageViewActivity extends BaseActivity {

    public PhotoViewerBinding binding;

    /**
     * Latest loaded image, set by storeBitmap from the load listeners; while it and imageFile are
     * both null, the share button does nothing.
     */
    public Bitmap bitmap;

    /**
     * File to share, set through setImageFile; when non-null it is used before the bitmap and is
     * deleted in onDestroy.
     */
    public File imageFile;

    public Uri imageUri;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_view);

        Intent intent = getIntent();
        imageUri = intent.getParcelableExtra("URI");


        // Only GIF URIs get the shared-element enter transition. When it ends, the listener
        // removes itself and loads the image again, so the GIF is requested a second time after
        // the animation.
        if (intent.hasExtra("transition") && imageUri.toString().contains(".gif")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Transition transition = TransitionInflater.from(this)
                        .inflateTransition(R.transition.changebounds_with_arcmotion);
                getWindow().setSharedElementEnterTransition(transition);

                transition.addListener(new TransitionEndListener() {
                    @Override
                    public void onTransitionEnd(Transition arg0) {
                        transition.removeListener(this);

                        refreshImage(ImageViewActivity.this);

                    }
                });
            }


        }

        // Loads right away in every case; for GIFs the end of the transition triggers a second
        // load.
        loadImage();

        if (intent.getBooleanExtra("background", false))
            binding.photoView.setBackgroundColor(getResources().getColor(R.color.Black));


        final boolean preventImage = intent.getBooleanExtra("preventImage", false);

        // FLAG_SECURE blocks screenshots and display on non-secure outputs; the else branch clears
        // it explicitly.
        if (preventImage)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);


        // Half-transparent when sharing is blocked; the click handler below also returns at once
        // in that case.
        binding.downloadButton.setAlpha(preventImage ? 0.5f : 1f);
        binding.downloadButton.setOnClickListener(v -> {
            if (preventImage) return;

            if (imageFile != null) {
                // The authority is the package name plus ".provider" and must match a declared
                // FileProvider; getUriForFile throws IllegalArgumentException for a file outside
                // that provider's configured paths.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                        imageFile);
                DeepLinkHelper.shareImage(this, uri);
            } else if (bitmap != null)
                new CallbackAsyncTask<Bitmap,
                        File>(new ShareImageTask(this)).execute(bitmap);

        });

        binding.backButton.setOnClickListener((v) -> onBackPressed());
        // Tapping anywhere on the container acts like the back button.
        binding.container.setOnClickListener((v) -> binding.backButton.callOnClick());


        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementEnd(List<String> sharedElementNames,
                                           List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);

                // Once the enter transition ends, each shared SimpleDraweeView is made visible,
                // posted so the change runs on a later pass of the view's message queue.
                for (View view : sharedElements)
                    if (view instanceof SimpleDraweeView) view.post(() -> view.setVisibility(View.VISIBLE));
            }

        });

    }


    public static void refreshImage(ImageViewActivity activity) {
        activity.loadImage();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        HelperMethodUtil.findHostActivity(this);

        // Removes the share file when the viewer is destroyed; it is not kept between launches.
        if (imageFile != null) {
            String name = "share file deleted =" + imageFile.delete();
            AppLog.flush();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        HelperMethodUtil.setStatusBarColor2(this, getResources().getColor(R.color.Black));
    }


    @Override
    public void onBackPressed() {
        // Finishing after the transition plays the shared-element animation in reverse toward the
        // source view when one was used.
        supportFinishAfterTransition();
    }


    public final void loadImage() {
        binding.progressBar.setVisibility(View.VISIBLE);

        // The choice rests on a substring of the whole URI text, so ".gif" anywhere in the path or
        // query also takes the GIF branch.
        if (imageUri.toString().contains(".gif")) {

            BindingAdapters.with(this)
                    .asGif()
                    .load(imageUri)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model,
                                                       Target target, DataSource dataSource, boolean isFirstResource) {

                            GifDrawable gifDrawable = (GifDrawable) resource;
                            binding.progressBar.setVisibility(View.GONE);
                            binding.downloadButton.setImageResource(R.drawable.ic_share);
                            // Only the first frame is kept, so sharing through the bitmap path
                            // gives a still image for a GIF.
                            storeBitmap(ImageViewActivity.this, gifDrawable.getFirstFrame());

                            // Returning false lets Glide go on to place the resource into
                            // photoView.
                            return false;

                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            binding.progressBar.setVisibility(View.GONE);
                            // Returning false leaves failure handling to the target; only the
                            // progress bar is hidden here.
                            return false;
                        }
                    })
                    .transition(GenericTransitionOptions.withNoTransition())
                    .into(binding.photoView);

        } else {
            BindingAdapters.with(this)
                    .load(imageUri)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model,
                                                       Target target, DataSource dataSource, boolean isFirstResource) {
                            Drawable drawable = (Drawable) resource;
                            binding.progressBar.setVisibility(View.GONE);
                            binding.downloadButton.setImageResource(R.drawable.ic_share);
                            // Drawables are turned into a bitmap so both branches keep the same
                            // kind of value for sharing.
                            storeBitmap(ImageViewActivity.this, HelperMethodUtil.drawableToBitmap(drawable));

                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            binding.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(binding.photoView);
        }
    }



    public static void launch(Context context, View view, Uri imageUri, boolean background,
                              boolean drm) {

        HostActivity activity = HelperMethodUtil.findHostActivity(context);

        AvatarLoader.prepare(activity);

        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putExtra("URI", imageUri);
        // transition is always set here, so the GIF transition branch in onCreate depends only on
        // the URI text and the API level.
        intent.putExtra("transition", true);
        intent.putExtra("preventImage", drm);
        intent.putExtra("background", background);

        // With a source view on API 21 or later, that view becomes the shared element under the
        // content_transition name and the screen starts for a result with request code 909;
        // otherwise it starts plainly with no shared element.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String transitionName = activity.getString(R.string.content_transition);
            ActivityOptions options = ActivityOptions
                    .makeSceneTransitionAnimation(activity, view, transitionName);
            activity.startActivityForResult(intent, 909, options.toBundle());
        } else
            activity.startActivity(intent);
    }


    /**
     * Returns its argument so a caller can use it inline.
     */
    public static Bitmap storeBitmap(ImageViewActivity activity, Bitmap firstFrame) {
        activity.bitmap = firstFrame;
        return firstFrame;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
