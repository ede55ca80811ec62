/*
 * Plays one page's video inside a slide pager and lets the user share or report it. The player
 * lives in a view model taken from the parent SlideDetailFragment, so each page acts on it only
 * while the view model's current URL matches the page's own "uri" argument. Player state changes
 * are turned into calls on the host that pause, resume or advance the stories. Sharing opens the
 * downloaded file, then a cached copy, or else downloads the video from Firebase Storage under a
 * progress dialog with a 15-second slow-download timer. The reference, file path and started flag
 * are saved across recreation so a running download can be picked up again.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.slide.utils.SlideTouchHelper;
import com.evrovan.erudirereader.slide.utils.SlideUtils;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public class SlideVideoFragment extends BaseFragment implements ChildSlideFragment, Player.Listener {
    public MediaPostBinding binding;
    /**
     * Non-null only while the slow-download countdown runs; cancelTimer resets it to null so
     * startTimer can schedule a new one.
     */
    public Timer timer;
    public SlideViewModel viewModel;
    public SlideHost host;
    public SlideTouchHelper touchHelper;
    /**
     * Set once the first READY-while-playing event has been reported to the host; cleared on ENDED
     * and by stopSlide, so the next READY announces the page again.
     */
    public boolean started;
    public StorageReference reference;
    public File downloadedFile;
    /**
     * Kept because the URL observer fires after onViewCreated returns and still needs the restored
     * "start" flag.
     */
    public Bundle savedState;

    public SlideVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the arguments that getPageIndex, isCurrentUri and onViewCreated read back; the "uri"
     * key must be set, since readers wrap it in requireNonNull.
     */
    public static Bundle createArguments(String uri, String thumbnail, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("uri", uri);
        bundle.putString("thumbnail", thumbnail);
        bundle.putInt("pageIndex", pageIndex);
        return bundle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment takes priority; the activity is used as host only when the parent
        // does not implement SlideHost, and host stays null if neither does.
        Fragment f = getParentFragment();
        if (f instanceof SlideHost) {
            host = (SlideHost) f;
        } else if (context instanceof SlideHost) {
            host = (SlideHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the parent must be a SlideDetailFragment, or this cast throws.
        viewModel = ((SlideDetailFragment) requireParentFragment()).getUserViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.slide_video_player, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown so its task cannot touch the child fragment manager after detach.
        cancelTimer();
        if (host != null) {
            // Deletes this page's cached .mp4 while host is still set, since the file name comes
            // from the host's item; host is cleared afterwards so later callbacks that check host
            // do nothing.
            File f = BindingAdapters.findCachedFile(requireContext(), host.getItem(getPageIndex()).getFileName(host.getSlideModel()), ".mp4");
            if (f != null && f.delete()) {
                AppLog.log();
            }
        }
        host = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing reuses the sheet logic, which only affects the player when it is playing this
        // page's URL.
        onSheetShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        onSheetDismissed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The "start" flag and file path are saved only when a download reference exists.
        if (reference != null) {
            outState.putString("reference", reference.toString());
            outState.putBoolean("start", isStarted());
            if (downloadedFile != null) {
                outState.putString("file", downloadedFile.getPath());
            }
        }
    }

    @Subscribe
    public void onSlidePagerMotionEvent(SlidePagerMotionEvent event) {

        // Touches are forwarded only on the active page, so inactive pages in the pager ignore the
        // shared motion events.
        if (host.isPageActive(requireArguments().getInt("pageIndex"))) {
            touchHelper.handleTouch(binding.playerView, event.motionEvent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onViewCreated(view, savedInstanceState);

        Objects.requireNonNull(viewModel.getUrlLiveData()).observe(getViewLifecycleOwner(), uri -> {
            String u = Objects.requireNonNull(requireArguments().getString("uri"));
            // The URL LiveData is shared by all pages; only the page whose argument matches starts
            // playback and listens to the player, and every other page removes itself as a
            // listener.
            if (uri.equals(u)) {
                binding.playerView.setKeepContentOnPlayerReset(true);
                viewModel.play(binding.playerView, uri,
                        host.getItem(getPageIndex()).getFileName(host.getSlideModel()));

                ExoPlayer player = Objects.requireNonNull(viewModel.getPlayer());
                // 0 is REPEAT_MODE_OFF, so the video reaches STATE_ENDED instead of looping.
                player.setRepeatMode(0);
                player.setPlayWhenReady(true);

                // 0 hides the buffering spinner until the first ready state, where
                // onPlayerStateChanged switches it to 1.
                binding.playerView.setShowBuffering(0);
                Bundle state = savedState;
                // Restores the started flag so a recreated page does not report onStoryChanged a
                // second time.
                setStarted(state != null && state.getBoolean("start",
                        false));
                player.addListener(this);
            } else {
                if (viewModel.getPlayer() != null) {
                    viewModel.getPlayer().removeListener(this);
                }
            }
        });

        // The wheel and thumbnail stay visible until the player reports READY while playing.
        binding.progressWheel.setVisibility(View.VISIBLE);

        String thumbnail = requireArguments().getString("thumbnail");

        Glide.with(requireContext()).asBitmap()
                .load(thumbnail)
                .apply(RequestOptions.bitmapTransform(new ThumbnailTransformation()))
                .into(binding.imageView);
        touchHelper = new SlideTouchHelper(new SlideGestureListener(this));

        // After recreation, rebuilds the reference from its saved URL and reattaches the progress
        // dialog and listeners to the first download still running for it; with no active task
        // nothing is shown.
        if (savedInstanceState != null) {
            String s = savedInstanceState.getString("reference");
            if (s != null) {
                reference = FirebaseStorage.getInstance().getReferenceFromUrl(s);
                String path = savedInstanceState.getString("file");
                if (path != null) {
                    downloadedFile = new File(path);
                }
                List<FileDownloadTask> tasks = reference.getActiveDownloadTasks();
                if (!tasks.isEmpty()) {
                    downloadSlideVideo(tasks.get(0));
                }
            }
        }
    }

    @Override
    public void onShareClicked() {
        if (host == null) {
            return;
        }
        SlideItem item = host.getItem(getPageIndex());
        String fileName = item.getFileName(host.getSlideModel());
        // Order of lookup: the file already opened or downloaded, then a cached .mp4 under the
        // item's name, and only then a fresh download.
        if (downloadedFile != null) {
            openVideoFile(downloadedFile);
        } else {

            File file = BindingAdapters.findCachedFile(requireContext(), fileName, ".mp4");
            if (file != null) {
                openVideoFile(file);
            } else {
                if (!isActivityLoaded()) {
                    Toast.makeText(requireContext(),
                            getResources().getString(R.string.network_problem), Toast.LENGTH_SHORT).show();
                } else {

                    // The empty cache file is created first and becomes the download target; it is
                    // recorded before the task starts so the failure path can delete it.
                    downloadedFile = BindingAdapters.createCachedFile(
                            requireContext(), fileName, ".mp4", true
                    );
                    if (downloadedFile != null) {
                        StorageReference storage = FirebaseStorage.getInstance().getReference();
                        // The item's position in the slide list selects the storage path of its
                        // media.
                        int index = host.getSlideModel().getSlideItems().indexOf(item);
                        reference = storage.child(SlideUtils.getMediaPath(host.getSlideModel(), index));
                        FileDownloadTask task = reference.getFile(downloadedFile);
                        downloadSlideVideo(task);
                    }
                }
            }
        }
    }

    public final void downloadSlideVideo(FileDownloadTask task) {
        // Pauses playback and hides host UI for the whole download; every exit path (success,
        // failure, cancel) calls updatePlayback(false).
        updatePlayback(true);
        startTimer();

        LoadingDialog dialog = (LoadingDialog) getChildFragmentManager()
                .findFragmentByTag("CustomProgressDialog");

        // An existing dialog is reused, for example one restored after recreation, instead of
        // adding a second one under the same tag.
        if (dialog == null) {
            dialog = HelperMethodUtil.attachLoadingDialog(
                    getViewLifecycleOwner(), "Saving...", false
            );
            dialog.updateContent("Saving", 0, false);
            dialog.show(getChildFragmentManager(),
                    "CustomProgressDialog");
        }
        // Cancelling looks up the active task through reference, so it also stops a task
        // reattached after recreation.
        dialog.setCancelListener((DialogInterface.OnCancelListener) di -> {
            List<FileDownloadTask> tasks = reference.getActiveDownloadTasks();
            if (!tasks.isEmpty()) {
                tasks.get(0).cancel();
            }
            updatePlayback(false);
        });
        LoadingDialog finalDialog = dialog;
        // Listeners are registered with the activity, so Firebase drops them when that activity
        // stops.
        task.addOnSuccessListener(requireActivity(), o -> {
            cancelTimer();
            finalDialog.dismiss();
            updatePlayback(false);
            openVideoFile(downloadedFile);
        });
        FragmentActivity progressActivity = requireActivity();
        OnProgressListener<FileDownloadTask.TaskSnapshot> progressListener = taskSnapshot -> {
            long progress = taskSnapshot.getBytesTransferred();
            long total = taskSnapshot.getTotalByteCount();
            // Example: 512 of 2048 bytes gives 100 * 0.25 = 25 percent.
            float percent = 100 * (progress * 1f / total);
            finalDialog.updateContent("Saving...",
                    (int) percent, finalDialog.shouldShowCancel());
            // Once progress arrives the dialog can no longer be dismissed by back or outside
            // touch; cancelling goes through its cancel listener.
            finalDialog.setCancelable(false);
        };
        Preconditions.checkNotNull(progressListener);
        Preconditions.checkNotNull(progressActivity);
        task.addOnProgressListener(progressActivity, progressListener);
        FragmentActivity failureActivity = requireActivity();
        OnFailureListener failureListener = e -> {
            cancelTimer();
            finalDialog.dismiss();
            updatePlayback(false);
            // The partial file is deleted and the field nulled so the next share starts a new
            // download instead of opening an incomplete file.
            if (downloadedFile != null) {
                downloadedFile.delete();
                downloadedFile = null;
            }
            HelperMethodUtil.showMessage(getResources().getString(R.string.network_problem), requireActivity());
        };
        Preconditions.checkNotNull(failureListener);
        Preconditions.checkNotNull(failureActivity);
        task.addOnFailureListener(failureActivity, failureListener);
    }

    /**
     * Remembered so a later onShareClicked opens this file directly; the ".provider" authority must
     * match the FileProvider declared for the package.
     */
    public final void openVideoFile(File file) {
        downloadedFile = file;
        // The file is exposed as a content URI through FileProvider instead of a file path.
        Uri outputFileUri = FileProvider.getUriForFile(
                requireContext(),
                requireActivity().getPackageName() + ".provider", file);
        AppUtils.openUri(requireContext(), outputFileUri);
    }

    @Override
    public void onDownloadClicked() {
        if (host != null) {
            // Playback pauses before the dialog opens; the dialog receives the slide model plus
            // the item's uri as metadata.
            onSheetShown();
            SlideItem item = host.getItem(getPageIndex());

            ReportDialog.newInstance(host.getSlideModel(),
                            new MetadataBuilder()
                                    .addData("uri", item.getUri())
                                    .build())
                    .show(getChildFragmentManager(), "ReportDialog");
        }
    }

    @Override
    public void onSheetShown() {
        // The player is shared with other pages, so it is only touched while it holds this page's
        // URL.
        if (isCurrentUri()) {
            Objects.requireNonNull(viewModel.getPlayer()).setPlayWhenReady(false);
        }
    }

    @Override
    public void onSheetDismissed() {
        if (isCurrentUri()) {
            Objects.requireNonNull(viewModel.getPlayer()).setPlayWhenReady(true);
        }
    }

    public final boolean isCurrentUri() {
        // False when the view model has no current URL yet, so callers skip the player entirely.
        return viewModel.getCurrentUrl() != null && viewModel.getCurrentUrl()
                .equals(Objects.requireNonNull(requireArguments().getString("uri")));
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // States are ExoPlayer constants: 1 idle, 2 buffering, 3 ready, 4 ended. Idle pauses the
        // stories and returns early, skipping all later checks.
        if (host != null) {
            if (1 == playbackState) {
                if (!isActivityLoaded()) {
                        Toast.makeText(requireContext(),
                                getResources().getString(R.string.network_problem),
                                Toast.LENGTH_SHORT).show();
                }

                host.pauseStories();
                return;

            } else if (playWhenReady && playbackState == 3) {
                // First frame is ready: the thumbnail and wheel are removed and buffering is shown
                // from now on while playing.
                binding.imageView.setVisibility(View.GONE);
                binding.progressWheel.setVisibility(View.GONE);
                binding.playerView.setShowBuffering(1);
            }

            if (playbackState == 2) {
                host.pauseStories();
            } else if (playWhenReady) {
                // Example: the first READY with playWhenReady on the current page calls
                // onStoryChanged and sets started; a later READY falls through to resumeStories.
                // On another page it only pauses the stories.
                if ((playbackState == 3) && !started) {
                    if (host.isCurrentPage(getPageIndex())) {
                        host.onStoryChanged(getPageIndex());
                        setStarted(true);
                    } else {
                        host.pauseStories();
                    }
                } else {
                    host.resumeStories();
                }
            } else {
                host.pauseStories();
            }

            // Checked after the branches above, so an ended video first pauses the stories (ENDED
            // is neither buffering nor idle) and then clears started.
            if ((playbackState == 4)) {
                setStarted(false);
            }
        }
    }

    public void startTimer() {
        if (timer == null) {

            timer = new Timer();
            // seconds left before the download is reported as slow
            AtomicLong l = new AtomicLong(
                    15L);
            // Runs every 1000 ms from time 0; the count drops from 15 to 0 over fifteen ticks, so
            // the message appears about 15 seconds after the download begins.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if ((l.get() == 0)) {
                        ((MainThreadDispatcher) MainThreadDispatcher.getInstance()).execute(aBoolean -> {
                            LoadingDialog dialog = ((LoadingDialog)
                                    getChildFragmentManager()
                                            .findFragmentByTag("CustomProgressDialog"));
                            // The warning is shown only if a download is still active and the
                            // dialog is visible; it keeps the current progress and makes cancel
                            // available.
                            if (!reference.getActiveDownloadTasks().isEmpty() &&
                                    (dialog != null) && dialog.isVisible()) {
                                dialog.updateContent(
                                        "Download is taking too long",
                                        dialog.getProgress(),
                                        true
                                );
                            }
                            // Runs inside the dispatched block; until it does, the count stays 0
                            // and each tick dispatches again.
                            cancelTimer();
                        }, true);
                    } else {
                        l.decrementAndGet();
                    }
                }
            }, 0, 1000);
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // purge drops cancelled tasks from the queue; the field is nulled so isolated calls to
            // startTimer work again.
            timer.purge();
            timer = null;
        }
    }

    public final void updatePlayback(boolean shouldPause) {
        if (shouldPause) {
            onSheetShown();
        } else {
            onSheetDismissed();
        }
        if (host != null) {
            // Tells the host to hide or show its own UI in step with the pause state.
            host.setHiddenState(shouldPause);
        }
    }

    @Override
    public void onReload() {
        // Only the visible page that owns the player restarts; stopSlide rewinds to 0 and clears
        // started, so the next READY reports the page again.
        if (isCurrentUri() && viewModel.getPlayer() != null
                && host != null && host.isCurrentPage(getPageIndex())) {
            stopSlide();
            viewModel.getPlayer().setPlayWhenReady(true);
        }
    }

    public final int getPageIndex() {
        return requireArguments().getInt("pageIndex");
    }

    public void stopSlide() {
        if (host != null) {
            // The host resets this page's story position before the player is paused and rewound.
            host.setStoryPosition(getPageIndex(), false);
        }
        if (viewModel.getPlayer() != null && isCurrentUri()) {
            viewModel.getPlayer().setPlayWhenReady(false);
            viewModel.getPlayer().seekTo(0L);
        }
        setStarted(false);
    }
}
