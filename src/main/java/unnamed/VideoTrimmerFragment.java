/*
 * Screen for choosing a trimmed range of a video. It shows the player, eight thumbnails spread
 * across the duration, a range bar for start and end seconds, and a progress bar for the playback
 * position. TrimVideoViewModel holds the player and trim state. The range bar listener writes the
 * start offset, the end second (stored through setCurrentPosition) and the raw bar values back to
 * it, updates the time and estimated size labels, and in trim mode 3 limits the range to
 * getTrimEnd. The initial setup and each final range change push a VideoTrimInfo to the parent
 * fragment's SlideEditViewModel. progressRunnable reposts itself every second through handler
 * until onDestroyView or onDestroy removes it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Objects;

public class VideoTrimmerFragment extends BaseFragment {

    /**
     * Set in onCreateView and used from onViewCreated onward.
     */
    public VideoTrimmerFragmentBinding binding;
    public TrimVideoViewModel viewModel;
    /**
     * True only while limitRangeToMax or restoreRangeLimits apply changes to the range bar, so
     * listener calls they trigger skip the mode 3 limiting logic.
     */
    public boolean isSeeking;
    /**
     * Created in onViewCreated on the main looper; every method that posts to it or removes from
     * it needs the view to have been created.
     */
    public Handler handler;

    /**
     * Builds a VideoTrimInfo from start offset, end second, ready flag and source URI string, and
     * hands it to the parent fragment's SlideEditViewModel; a parent fragment is required.
     */
    public final void showTrimDialog(){

        SlideEditViewModel slideEditViewModel = new ViewModelProvider(requireParentFragment()).get(SlideEditViewModel.class);
        VideoTrimInfo videoInfo=new VideoTrimInfo(viewModel.getStartOffset(),viewModel.getCurrentPosition(),viewModel.isReady(),viewModel.getOriginalUri().toString());
        slideEditViewModel.applyVideoInfo(videoInfo);
    }
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                // The player position is converted from milliseconds to whole seconds and stored
                // as the end offset.
                viewModel.setEndOffset( viewModel.getPlayer().getCurrentPosition()/1000L);

                // The finally block reposts even on this early return, so the loop keeps running
                // until its callbacks are removed.
                if(!viewModel .getPlayer().isPlaying()){
                    return;
                }

                // While the position is at or before the chosen end, the progress thumb follows
                // it. Once past the end, playback is paused; for example, with end 20 and position
                // 21, the player stops.
                if(viewModel.getEndOffset()<= viewModel.getCurrentPosition()){

                    // The (int) cast truncates before the value is widened to float.
                    binding.progressSeekBar.setMinStartValue((float) (int) viewModel.getEndOffset()).apply();

                }else {

                    viewModel.getPlayer().setPlayWhenReady(false);
                    return;
                }


            } finally {

                // 1 second delay (takes millis)
                handler.postDelayed(progressRunnable, 1000L);
            }
        }
    };


    public void updateProgress() {
        // Runs one tick at once; that tick starts the one-second repost chain.
        progressRunnable.run();
    }

    public void stopProgressUpdates() {
        // Removes pending posts so the runnable stops touching the player and binding.
        handler.removeCallbacks(progressRunnable);
    }

    public void setPaused(boolean state) {
        // Pausing sets playWhenReady to false, and unpausing sets it to true.
        viewModel.getPlayer().setPlayWhenReady(!state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and initialized from the fragment arguments
        // before any view exists.
        viewModel = new ViewModelProvider(this).get(TrimVideoViewModel.class);
        viewModel.initialize(requireArguments(), requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.video_trimmer_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The player is released, the progress loop stopped, and the view model's callback
        // cleared.
        super.onDestroy();
        if (viewModel.getPlayer() != null) {
            viewModel.getPlayer().release();
        }

        stopProgressUpdates();
        viewModel.setCallback(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the fragment leaves the foreground.
        setPaused(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the progress loop, since it reads the binding that is going away.
        stopProgressUpdates();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posts run on the main thread, where the views and player are touched.
        handler = new Handler(requireActivity().getMainLooper());
        binding.playerView.setResizeMode(0);

        binding.playerView.setPlayer(viewModel.getPlayer());
        viewModel.getPlayer().setPlayWhenReady(false);

        // Tapping the overlay or the video surface toggles playback; the overlay hides when
        // togglePlayback returns true.
        binding.playOverlay.setOnClickListener(view1 -> {
            if (viewModel.togglePlayback()) {
                binding.playOverlay.setVisibility(View.GONE);
            }
        });

        // requireNonNull throws if the player view has no video surface view.
        Objects.requireNonNull(binding.playerView.getVideoSurfaceView()).setOnClickListener(view1 -> {
            if (viewModel.togglePlayback()) {
                binding.playOverlay.setVisibility(View.GONE);
            }
        });
        try {

            ImageView[] imageViews=new ImageView[]{binding.thumbnail1,binding.thumbnail2,binding.thumbnail3,binding.thumbnail4,binding.thumbnail5,
                    binding.thumbnail6,binding.thumbnail7,binding.thumbnail8};


            // The duration is in seconds and frame() takes microseconds. Example: 80 s gives a gap
            // of 10, so thumbnails at 10, 20 and so on up to 80 s for index 1 to 8.
            long durationGap = viewModel.getDuration() / 8;

            int length=imageViews.length,index=1;
            for (int i = 0; i < length; i++) {
                ImageView imageView = imageViews[i];
                RequestOptions requestOptions = new RequestOptions().frame(1000000 * durationGap * index);

                RequestBuilder<Drawable> thumbnailInit = Glide.with(this).load(viewModel.getOriginalUri()).apply(requestOptions);
                DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
                transitionOptions.crossFade(100);
                thumbnailInit.transition(transitionOptions).into(imageView);

                // index only grows while below the duration.
                if (index < viewModel.getDuration()) {
                    index = index + 1;
                }


            }
        } catch (Exception e) {
            // A failure here is only printed; the rest of the setup continues without the
            // thumbnails that failed.
            e.printStackTrace();
        }

        binding.rangeSeekBar.setVisibility(View.VISIBLE);
        binding.startTimeText.setVisibility(View.VISIBLE);
        binding.endTimeText.setVisibility(View.VISIBLE);

        // Before any trimming, the size label shows the whole file's size.
        long size=MediaFileUtils.getFileSize(requireActivity(),viewModel.getOriginalUri());
        binding.sizeText.setText(AppUtils.formatByteCount(size));

        long duration = viewModel.getDuration();
        binding.progressSeekBar.setMaxValue(duration) .apply();

        // The range bar starts by covering the whole video.
        binding.rangeSeekBar.setMaxValue(viewModel.getDuration()) .apply();
        binding.rangeSeekBar.setMaxStartValue(viewModel.getDuration()) .apply();

        // Mode 1 fixes the range length at getOptionEnd. Mode 2 starts the end at getOptionStart
        // with that as the gap. Mode 3 starts the end at getTrimEnd with a gap of getTrimStart.
        // Any other mode uses a gap of 2.
        if (viewModel.getTrimMode() == 1) {
            binding.rangeSeekBar.setFixGap(viewModel.getOptionEnd()).apply();
            viewModel.setCurrentPosition(viewModel.getDuration());
        } else if (viewModel.getTrimMode() == 2) {
            binding.rangeSeekBar.setMaxStartValue(viewModel.getOptionStart());
            binding.rangeSeekBar.setGap(viewModel.getOptionStart()).apply();
            viewModel.setCurrentPosition(viewModel.getDuration());
        }else  if(viewModel.getTrimMode() == 3){

            binding.rangeSeekBar.setMaxStartValue(viewModel.getTrimEnd());
            binding.rangeSeekBar.setGap(viewModel.getTrimStart()).apply();
            viewModel.setCurrentPosition(viewModel.getTrimEnd());
            // A video longer than getTrimEnd cannot be taken whole in mode 3, so an error is
            // shown.
            if(viewModel.getDuration() > viewModel.getTrimEnd()) {
                String error="Video should be smaller than "+AppUtils.formatDurationWords(viewModel.getTrimEnd());
                viewModel.showError(error);
            }

        }
        else {
            binding.rangeSeekBar.setGap(2f) .apply();
            viewModel.setCurrentPosition(viewModel.getDuration());
        }

        // When muted, the progress bar stays hidden; the range listeners also check this before
        // showing it.
        if(viewModel.isMuted()){
            binding.progressSeekBar.setVisibility(View.GONE);
        }

        // Fires when a thumb is released: shows the progress bar, fades the play icon back in, and
        // pushes the new range to the parent.
        binding.rangeSeekBar.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> {

            if(!viewModel.isMuted()) {
                binding.progressSeekBar.setVisibility(View.VISIBLE);
            }
            HelperMethodUtil.fadeIn(new View[]{binding.playIcon});
            showTrimDialog();

        });

        // The bitrate is computed once from the source, and each range change uses it to estimate
        // the trimmed size.
        int totalBitrate=VideoTrimmer.calculateBitrate(requireContext(),viewModel.getOriginalUri(),
                AppUtils.videoDurationSeconds(requireContext(),viewModel.getOriginalUri()));

        binding.rangeSeekBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {



            long startSeconds = minValue.longValue();
            long endSeconds = maxValue.longValue();


            // A seek happens only when the start moved; the progress bar is hidden while the start
            // is being dragged.
            if(viewModel.getStartOffset()!=startSeconds) {
                viewModel.seekTo(startSeconds);

                if(!viewModel.isMuted()) {
                    binding.progressSeekBar.setVisibility(View.INVISIBLE);
                }
            }

            // A non-null tag on the play icon skips one fade-out and is then cleared.
            if(binding.playIcon.getTag() ==null){
                HelperMethodUtil.fadeOut(new View[]{binding.playIcon});

            }else {
                binding.playIcon.setTag(null);
            }

            viewModel.setStartOffset(startSeconds);
            viewModel.setCurrentPosition(endSeconds);

            binding.startTimeText.setText(AppUtils.formatClock(startSeconds));
            binding.endTimeText.setText(AppUtils.formatClock(endSeconds));
            binding.durationText.setText(AppUtils.formatClock(endSeconds- startSeconds));


            long videoSize=AppUtils.bytesFor(totalBitrate,endSeconds-startSeconds);

            binding.sizeText.setText(AppUtils.formatByteCount(videoSize));

            float previousStartFraction = viewModel.getStartFraction();
            float previousEndFraction = viewModel.getEndFraction();

            // These raw bar values are in the same seconds as startSeconds and endSeconds, before
            // truncation.
            float newStartFraction = minValue.floatValue();
            float newEndFraction = maxValue.floatValue();

            viewModel.setStartFraction(newStartFraction);
            viewModel.setEndFraction(newEndFraction);

            if(viewModel.getTrimMode() == 3) {

                // Mode 3 is ready only when the length fits; for example, with getTrimEnd 30 and
                // range 10 to 45, the length 35 is not ready.
                viewModel.setReady(endSeconds - startSeconds <= viewModel.getTrimEnd());
                if (!isSeeking) {
                    // Dragging the end thumb past the limit while unlocked (tag null) locks the
                    // length. Moving it back, or leaving it in place, while locked unlocks it.
                    if (binding.rangeSeekBar.getPressedThumb() == CrystalRangeSeekbar.Thumb.MAX) {
                        if (newEndFraction > previousStartFraction && endSeconds - startSeconds > viewModel.getTrimEnd() && binding.rangeSeekBar.getTag() ==null) {
                            limitRangeToMax(newStartFraction, newEndFraction);
                        } else if (binding.rangeSeekBar.getTag() !=null && newEndFraction <= previousEndFraction) {
                            restoreRangeLimits(newStartFraction, newEndFraction);
                        }
                    } else if (binding.rangeSeekBar.getPressedThumb() == CrystalRangeSeekbar.Thumb.MIN) {
                        // Moving the start thumb left past the limit while unlocked locks the
                        // length, and moving it right while locked unlocks it.
                        if (startSeconds < previousStartFraction && endSeconds - startSeconds > viewModel.getTrimEnd() && binding.rangeSeekBar.getTag() ==null) {
                            limitRangeToMax(newStartFraction, newEndFraction);
                        } else if (binding.rangeSeekBar.getTag() !=null && startSeconds >= previousStartFraction) {
                            restoreRangeLimits(newStartFraction, newEndFraction);
                        }
                    }
                }

            }
        });

        // With start 10 and end 40, a release at 25 seeks to 25 and one at 50 moves the thumb back
        // to 40. One at 5 moves the thumb to 10 and seeks there if playing. Values equal to the
        // start or end do nothing.
        binding.progressSeekBar.setOnSeekbarFinalValueListener(value -> {

            long seekVal = (Long) value;

            if (seekVal < viewModel.getCurrentPosition() && seekVal > viewModel.getStartOffset()) {
                viewModel.seekTo(seekVal);
            } else if (seekVal > viewModel.getCurrentPosition()) {
                binding.progressSeekBar.setMinStartValue((float) (int) viewModel.getCurrentPosition()) .apply();
            } else if((seekVal < viewModel.getStartOffset())){
                binding.progressSeekBar.setMinStartValue((float) (int) viewModel.getStartOffset())  .apply();
                if(viewModel.getPlayer().isPlaying()){
                    viewModel.seekTo(viewModel.getStartOffset());
                }
            }


        });

        // Pushes the initial range to the parent before the user touches anything.
        showTrimDialog();

        viewModel.getErrorMessageLive().observe(getViewLifecycleOwner(),error-> {
            // Only events not yet marked handled produce a toast; this observer does not mark
            // them.
            if(!error.handled) {

                Toast.makeText(requireActivity(), error.getContent(), Toast.LENGTH_SHORT).show();
            }

        });
        // The play overlay is shown whenever the player is not playing.
        viewModel.getPlayingState().observe(getViewLifecycleOwner(), playing -> binding.playOverlay.setVisibility(playing? View.GONE: View.VISIBLE));
        viewModel.getProgressState().observe(getViewLifecycleOwner(),seek -> {
            if(!seek.handled) {
                // State 3 marks playback unfinished and restarts the progress loop. State 4 shows
                // the overlay and marks it finished. States 1 and 2 only log.
                switch (seek.getContent()) {
                    case 1:
                        AppLog.logError();
                        break;
                    case 2:
                        AppLog.logError();
                        break;
                    case 3:
                        viewModel.setFinished(false);
                        updateProgress();
                        AppLog.logError();
                        break;
                    case 4:
                        AppLog.logError();

                        binding.playOverlay.setVisibility(View.VISIBLE);
                        viewModel.setFinished(true);
                        break;

                }
            }

        });


    }



    /**
     * Locks the range length at getTrimEnd while keeping both thumbs where they are. The tag marks
     * the lock, and isSeeking stops the listener calls caused by apply from re-entering this
     * logic.
     */
    public final void limitRangeToMax(float newStartFraction,float newEndFraction){
        if(!isSeeking) {
            binding.rangeSeekBar.setTag(true);
            binding.rangeSeekBar.setMinStartValue(newStartFraction);
            binding.rangeSeekBar.setMaxStartValue(newEndFraction);
            isSeeking = true;
            binding.rangeSeekBar.setFixGap(viewModel.getTrimEnd()).apply();
            isSeeking = false;


        }

    }

    /**
     * Undoes the lock: clears the tag, keeps the thumbs, restores getTrimStart as the gap, and
     * sets the fixed gap to -1 under the same isSeeking guard.
     */
    public final void restoreRangeLimits(float newStartFraction,float newEndFraction){
        if(!isSeeking) {
            binding.rangeSeekBar.setTag(null);
            binding.rangeSeekBar.setMinStartValue(newStartFraction);
            binding.rangeSeekBar.setMaxStartValue(newEndFraction);
            binding.rangeSeekBar.setGap(viewModel.getTrimStart());
            isSeeking = true;
            binding.rangeSeekBar.setFixGap(-1f).apply();
            isSeeking = false;
        }
    }

}
