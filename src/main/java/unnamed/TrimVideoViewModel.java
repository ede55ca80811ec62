/*
 * Holds the state of a video-trimming screen. initialize reads the video URI and TrimVideoOptions
 * from a bundle, resolves the URI to a path, reads the duration, then builds and starts an
 * ExoPlayer with a PlayerEventListener bound to this model. Most getters read options or player,
 * so initialize has to run first. Start, end and current positions are plain fields that other
 * code sets; seekTo takes seconds and converts them to milliseconds for the player.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.evrovan.erudirereader.slide.addslide.slide_item.trim_video.trim_utils.TrimVideoOptions;

public class TrimVideoViewModel extends BaseViewModel {


    public SettableLiveData<Boolean> playingState = new SettableLiveData<>();

    public SettableLiveData<Event<Integer>> progressState = new SettableLiveData<>();


    public long startOffset = 0; //in seconds

    public long endOffset;

    public Uri videoUri;
    public Uri originalUri;

    public long currentPosition = 0;

    /**
     * Filled by AppUtils.videoDurationSeconds in initialize, and used as the fallback end in
     * getTrimEnd and getOptionEnd.
     */
    public long durationMs;

    public ExoPlayer player;
    public TrimVideoOptions options;

    public boolean ready = true;

    public boolean finished;
    public float startFraction = 0f;
    public float endFraction = 0f;


    public TrimVideoViewModel(@NonNull Application application) {
        super(application);
    }


    public void setEndFraction(float endFraction) {
        this.endFraction = endFraction;
    }

    public void setStartFraction(float startFraction) {
        this.startFraction = startFraction;
    }


    public LiveData<Event<Integer>> getProgressState() {
        return progressState;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public float getEndFraction() {
        return endFraction;
    }

    public float getStartFraction() {
        return startFraction;
    }

    public void initialize(Bundle bundle, Activity context) {

        // originalUri keeps the URI parsed from the bundle, while videoUri is replaced by the
        // resolved path parsed again.
        videoUri = Uri.parse(bundle.getString("trim_video_uri"));

        videoUri = Uri.parse(PathResolver.resolvePath(context, originalUri = videoUri));
        durationMs = AppUtils.videoDurationSeconds(context, videoUri);


        player = new ExoPlayer.Builder(context).build();
        // The true argument lets the player handle audio focus itself.
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(3).setFlags(0).setUsage(1).build(), true);

        // Every options getter dereferences this value, so a missing bundle entry makes them
        // throw.
        options = bundle.getParcelable("trim_video_option");


        // Exceptions during prepare and listener setup are only printed; the player field stays
        // set.
        try {


            // Builds a progressive source whose data source uses the app name as its user agent
            // and checks whether to continue loading every 1048576 bytes (1 MiB). Both reset flags
            // on prepare are true.
            player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(getApp(), getApp().getString(R.string.app_name)), new DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(videoUri)), true, true);


            player.setPlayWhenReady(true);


            // register the playback listener on the player
            PlayerEventListener listener = new PlayerEventListener(this);
            player.addListener(listener);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public LiveData<Boolean> getPlayingState() {
        return playingState;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }


    public long getDuration() {
        return durationMs;
    }

    public int getTrimMode() {
        int trimMode;
        // Ordinals 1, 2 and 3 are returned as they are and any other ordinal gives 0; for example
        // ordinal 0 or 4 gives 0.
        switch (options.mode.ordinal()) {

            case 1:
                trimMode = 1;
                break;
            case 2:
                trimMode = 2;
                break;
            case 3:
                trimMode = 3;
                break;
            default:
                trimMode = 0;
                break;
        }
        return trimMode;
    }


    public long getTrimStart() {
        if (getTrimMode() == 3) {
            // In mode 3 segmentTimes must hold at least two entries, because getTrimEnd reads
            // index 1.
            long[] durationList = options.segmentTimes;
            // A zero bound means no limit was set and the segment starts at 0; any mode
            // other than 3 gives 0.
            return durationList[0];
        } else return 0;
    }

    public long getTrimEnd() {

        if (getTrimMode() == 3) {
            long[] durationList = options.segmentTimes;
            // A zero end falls back to the duration: segmentTimes {5, 0} with durationMs 120 gives
            // 120.
            return durationList[1] != 0 ? durationList[1] : durationMs;
        } else return 0;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public boolean isMuted() {
        return options.muted;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean togglePlayback() {
        try {
            // A finished video restarts from the start offset and the method returns true; the
            // finished flag is not cleared here.
            if (isFinished()) {
                seekTo(getStartOffset());
                getPlayer().setPlayWhenReady(true);
                return true;
            } else {
                // endOffset holds the player's position and currentPosition the selection's end:
                // once playback has passed that end, it is first moved back to the start offset.
                if ((getEndOffset() - getCurrentPosition()) > 0) {
                    seekTo(getStartOffset());
                }
                // Toggles playback on every path that doesn't throw, but only the finished branch
                // returns true.
                getPlayer().setPlayWhenReady(!getPlayer().isPlaying());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public long getOptionEnd() {
        // An unset (zero) end means the whole duration.
        return options.endTime == 0 ? durationMs : options.endTime;
    }

    public long getOptionStart() {
        // Unlike getOptionEnd, an unset (zero) start stays 0 rather than falling back to durationMs.
        return options.startTime;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void seekTo(long seconds) {
        if (player != null) {
            // Seconds become milliseconds, so 7 seeks to 7000. Before initialize the player is
            // null and the call does nothing.
            player.seekTo(seconds * 1000);
        }
    }

}
