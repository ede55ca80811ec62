/*
 * Fragment that shows one slide image in a zoomable photo view, as one page of a pager. onAttach
 * finds its host, checking the parent fragment first and then the activity. onViewCreated wires
 * touch handling and a retry overlay, then loads the image with Glide using the arguments from
 * createArguments. Motion events delivered through the event bus go to a SlideTouchHelper, whose
 * callbacks pause, resume or move the host's stories, and fall back to the photo view's attacher.
 * Sharing reuses a saved file or writes the current bitmap to a cache JPEG in a CallbackAsyncTask;
 * the download action opens a report dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.slide.details.SlidePager;
import com.evrovan.erudirereader.slide.utils.SlideTouchHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class SlideImageFragment extends BaseFragment implements ChildSlideFragment {
    public PhotoBannerBinding binding;
    public RequestOptions requestOptions;

    public SlideHost pagerListener;
    public SlideTouchHelper touchHelper;

    public File shareFile;
    public Bitmap shareBitmap;

    /**
     * touchHelper is null until onViewCreated has run.
     */
    public static SlideTouchHelper getTouchHelper(@NonNull SlideImageFragment fragment) {
        return fragment.touchHelper;
    }

    /**
     * The uri, show flag and page index are always stored. The thumbnail uri and size are stored
     * only when non-null, so loadImage falls back to screen-based defaults for a missing size.
     */
    public static Bundle createArguments(@NonNull String uri, @Nullable String thumbnailUri,
                                         @Nullable Size size, boolean show, int pageIndex) {
        Bundle bundle = StringUtils2.bundleOf("uri", uri);
        bundle.putBoolean(Constant.Show, show);
        bundle.putInt("pageIndex", pageIndex);

        if (thumbnailUri != null) {
            bundle.putString("thumbnail", thumbnailUri);
        }
        if (size != null) {
            bundle.putInt(Constant.Width, size.getWidth());
            bundle.putInt(Constant.Height, size.getHeight());
        }

        return bundle;
    }

    /**
     * When this page is visible in the host, opens the zoomed image or loads the image again.
     */
    @Override
    public void onReload() {
        if (pagerListener != null) {
            if (pagerListener.isPageActive(getPageIndex())) {
                // The zoomable flag picks the branch: true asks the host to show this page larger,
                // false loads the image again.
                if (binding.photoView.isZoomable()) {
                    showZoomedImage();
                } else {
                    loadImage();
                }
            }
        }
    }

    public final int getPageIndex() {
        // Bundle.getInt returns 0 when the key is absent, so a missing index reads as the first
        // page.
        return requireArguments().getInt("pageIndex");
    }

    public final void loadImage() {
        // While a load is in flight the thumbnail is visible, the retry overlay is hidden, and
        // zooming is off.
        binding.thumbnailView.setVisibility(View.VISIBLE);
        binding.overlayView.setVisibility(View.GONE);

        binding.photoView.setZoomable(false);

        // Throws NullPointerException if the arguments carry no "uri".
        String uri = Objects.requireNonNull(requireArguments().getString("uri"));
        String thumbnailUri = requireArguments().getString("thumbnail");

        // Defaults when no size was given: full screen width and half the screen height. For
        // example, a 1080x2340 screen gives a 1080x1170 thumbnail override.
        int width = requireArguments().getInt(Constant.Width, ScreenSize.getScreenWidth());
        int height = requireArguments().getInt(Constant.Height, ScreenSize.getScreenHeight() / 2);

        // A ".gif" anywhere in the uri, including a query string, selects the GIF pipeline.
        if (uri.contains(".gif")) {
            RequestBuilder<GifDrawable> request = Glide.with(requireContext())
                    .asGif()
                    .load(uri);
            // The thumbnail request is sized by width and height and uses requestOptions, so
            // requestOptions must be set before this runs.
            request = request.thumbnail(Glide.with(requireContext())
                    .asGif()
                    .load(thumbnailUri)
                    .override(width, height)
                    .apply(requestOptions));
            request = request.listener(new SlideImageLoadListener<>(this));
            // The GIF request bypasses Glide's memory cache; the bitmap request below does not.
            request.skipMemoryCache(true)
                    .into(binding.photoView);
        } else {
            RequestBuilder<Bitmap> request = Glide.with(requireContext())
                    .asBitmap()
                    .load(uri);
            request = request.thumbnail(Glide.with(requireContext())
                    .asBitmap()
                    .load(thumbnailUri)
                    .override(width, height)
                    .apply(requestOptions));
            request = request.listener(new SlideImageLoadListener<>(this));
            request.into(binding.photoView);
        }
    }

    /**
     * Public method to show this slide page larger
     */
    public void showZoomedImage() {
        if (pagerListener != null) {
            // Passes true along with this page's index to the host's setStoryPosition.
            pagerListener.setStoryPosition(getPageIndex(), true);
        }
    }

    @Override
    public void onSheetDismissed() {
        if (pagerListener != null) {
            pagerListener.resumeStories();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment takes precedence. If neither the parent nor the context is a
        // SlideHost, pagerListener stays null and the null-checked methods do nothing.
        Fragment fragment = getParentFragment();

        if (fragment instanceof SlideHost) {
            pagerListener = (SlideHost) fragment;
        } else {
            if (context instanceof SlideHost) {
                pagerListener = (SlideHost) context;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.slide_image_item_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removes the matrix listener and cancels any pending Glide load into the photo view
        // before the host reference is dropped.
        binding.photoView.setOnMatrixChangeListener(null);
        Glide.with(this).clear(binding.photoView);

        pagerListener = null;
    }

    @Subscribe
    public void onSlidePagerMotionEvent(final SlidePagerMotionEvent event) {
        // Only the page the host reports as active reacts to bus events.
        if (pagerListener.isPageActive(getPageIndex())) {
            // Events the touch helper does not consume go to the attacher for pinch and pan, and
            // the parent may intercept touches again.
            if (!getTouchHelper(this).handleTouch(binding.photoView, event.motionEvent)) {
                binding.photoView.getAttacher().onTouch(binding.photoView, event.motionEvent);
                binding.photoView.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be assigned before the loadImage call at the end of this method, which applies it
        // to the thumbnail.
        requestOptions = RequestOptions.bitmapTransform(new ThumbnailTransformation());

        // 300 ms zoom animation; the interpolator pulls back before zooming and overshoots at the
        // end.
        binding.photoView.setZoomTransitionDuration(300);
        binding.photoView.getAttacher().setZoomInterpolator(new AnticipateOvershootInterpolator());

        // Each callback delegates to the host: a touch down pauses the stories, the end of a
        // gesture resumes them, and taps are routed to the host's navigation calls.
        touchHelper = new SlideTouchHelper(new SlideTouchHelper.SlideTouchHelperListener() {
            @Override
            public boolean onPreviousTap() {
                return pagerListener.goBack();
            }

            @Override
            public SlidePager getPager() {
                return pagerListener.getSlidePager();
            }

            @Override
            public void onTouchDown() {
                pagerListener.pauseStories();
            }

            @Override
            public boolean isLocked() {
                return pagerListener.isLocked();
            }

            @Override
            public void onGestureEnd() {
                pagerListener.resumeStories();
            }

            @Override
            public boolean onNextTap() {
                return pagerListener.onBackPressed();
            }
        });

        binding.photoView.setOnMatrixChangeListener(new MatrixChangeListener() {
            public boolean matrixChanged;
        });

        // Removes the view's own touch listener, so touches reach the attacher only through
        // onSlidePagerMotionEvent.
        binding.photoView.setOnTouchListener(null);

        // The overlay acts as a retry button: it reloads when isActivityLoaded returns true, and
        // otherwise shows the network-problem toast.
        binding.overlayView.setOnClickListener(view1 -> {
            if (isActivityLoaded()) {
                loadImage();
            } else {
                Toast.makeText(requireContext(), getResources().getString(R.string.network_problem),
                        Toast.LENGTH_SHORT).show();
            }
        });

        loadImage();
    }

    @Override
    public void onShareClicked() {
        // A file saved by an earlier share is reused. The FileProvider authority is the package
        // name plus ".provider".
        if (shareFile != null) {
            DeepLinkHelper.shareImage(requireContext(),
                    FileProvider.getUriForFile(requireContext(), requireActivity().getPackageName() + ".provider",
                            shareFile));
        } else {
            if (shareBitmap != null) {
                // Without a saved file, the bitmap is written to a cache file first.
                // beforeTaskExecution creates the file, shows the thumbnail and sets the host's
                // hidden state; taskComplete undoes both and shares the result.
                new CallbackAsyncTask<Bitmap, File>(new BackgroundTaskCallback<Bitmap, File>() {
                    File outputFile;

                    @Override
                    public void beforeTaskExecution() {
                        outputFile = BindingAdapters.createCacheFile(requireContext(), "share", ".jpg", true);

                        binding.thumbnailView.setVisibility(View.VISIBLE);

                        if (pagerListener != null) {
                            pagerListener.setHiddenState(true);
                        }
                    }

                    @Override
                    public File onBackgroundTask(@NonNull Bitmap[] parameters, @NonNull CallbackAsyncTask<Bitmap, File> asyncTask) {
                        try {
                            final FileOutputStream outputStream = new FileOutputStream(outputFile);
                            // The bitmap is written as JPEG at full quality; a failed write
                            // returns no file, so nothing is shared.
                            boolean written = parameters[0].compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.close();
                            if (!written) {
                                return null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }

                        return outputFile;
                    }

                    @Override
                    public void taskComplete(File file) {
                        // A null context means the fragment was detached before the task finished,
                        // so the result is dropped without being stored or shared.
                        if (getContext() != null) {
                            // Stores even a null result, so a failed write leaves shareFile null
                            // and the next click tries again.
                            setShareFile(file);

                            binding.thumbnailView.setVisibility(View.GONE);

                            if (pagerListener != null) {
                                pagerListener.setHiddenState(false);
                            }

                            if (file != null) {
                                DeepLinkHelper.shareImage(requireContext(),
                                        FileProvider.getUriForFile(requireContext(),
                                                requireActivity().getPackageName() + ".provider", file));
                            }
                        }
                    }
                }).execute(shareBitmap);
            } else {
                // Reached when neither a saved file nor a bitmap is available.
                Toast.makeText(requireContext(), getResources().getString(R.string.network_problem),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDownloadClicked() {
        if (pagerListener != null) {
            // Pauses the stories before the dialog opens; onSheetDismissed resumes them.
            onSheetShown();
            SlideItem item = pagerListener.getItem(getPageIndex());
            // The dialog gets the host's slide model plus metadata holding this page's item uri
            // under "uri".
            ReportDialog.newInstance(pagerListener.getSlideModel(),
                    new MetadataBuilder().addData("uri", item.getUri()).build())
                    .show(getChildFragmentManager(), "ReportDialog");
        }
    }

    @Override
    public void onSheetShown() {
        if (pagerListener != null) {
            pagerListener.pauseStories();
        }
    }

    /**
     * Called by the share task's completion callback; a stored file lets later share clicks skip
     * the write.
     */
    public void setShareFile(File shareFile) {
        this.shareFile = shareFile;
    }
}
