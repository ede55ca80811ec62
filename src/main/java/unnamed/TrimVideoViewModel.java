package unnamed;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.agog.mathdisplay.R;
import com.evrovan.erudirereader.slide.addslide.slide_item.trim_video.trim_utils.TrimVideoOptions;

/**
 * Holds playback and trim state for one video; initialize must run before any getter that reads
 * options or player.
 */
public class TrimVideoViewModel extends BaseViewModel {


    public SettableLiveData<Boolean> playingState = new SettableLiveData<>();

    public SettableLiveData<Event<Integer>> progressState = new SettableLiveData<>();


    /**
     * Seconds, not milliseconds: seekTo multiplies by 1000 before handing the value to the player.
     */
    public long startOffset = 0; //in seconds

    public long endOffset;

    public Uri videoUri;
    public Uri originalUri;

    public long currentPosition = 0;

    public long durationMs;

    public VideoPlayer player;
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

    /**
     * Expects "trim_video_uri" and "trim_video_option" in the bundle; a missing URI string makes
     * Uri.parse fail before the player exists.
     */
    public void initialize(Bundle bundle, Activity context) {

        videoUri = Uri.parse(bundle.getString("trim_video_uri"));

        // originalUri keeps the URI as passed in, while videoUri is replaced by the resolved path
        // used for duration and playback.
        videoUri = Uri.parse(PathResolver.resolvePath(context, originalUri = videoUri));
        durationMs = AppUtils.videoDurationSeconds(context, videoUri);


        player = Preconditions2.createPlayer(context);
        player.setAudioSettings(new AudioSettings(3, 0, 1, null), true);

        options = bundle.getParcelable("trim_video_option");


        try {


            // Preparation failures are caught below, so the player may exist but never have been
            // prepared or started.
            player.prepare(new UriMediaSource(videoUri, new DataSourceFactory(getAppContext(), getAppContext().getString(R.string.app_name)), new ExtractorFactory(), new SourceOptions(), null, 1048576, null), true, true);


            player.setPlaying(true);


            // register the playback listener on the player
            PlayerEventListener listener = new PlayerEventListener(this);
            // The listener list is reached directly, so the thread check has to run first, as the
            // player's own add call would do.
            player.checkThread();
            // addIfAbsent keeps a listener from being registered twice for the same holder.
            player.impl.listeners.addIfAbsent(new AbstractPlayer.ListenerHolder(listener));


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
        // Maps the trim type by ordinal, so reordering that enum changes the mode; ordinal 0 and
        // any ordinal above 3 give mode 0.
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
            long[] durationList = options.segmentTimes;
            // A zero bound means no limit was set and falls back to the full duration; any mode
            // other than 3 gives 0.
            return durationList[0] != 0 ? durationList[0] : durationMs;
        } else return 0;
    }

    public long getTrimEnd() {

        if (getTrimMode() == 3) {
            long[] durationList = options.segmentTimes;
            return durationList[1] != 0 ? durationList[1] : durationMs;
        } else return 0;
    }

    public VideoPlayer getPlayer() {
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

    /**
     * Returns true only when restarting from a finished state; toggling or a caught exception
     * returns false.
     */
    public boolean togglePlayback() {
        try {
            if (isFinished()) {
                seekTo(getStartOffset());
                getPlayer().setPlaying(true);
                return true;
            } else {
                // While the position is still before the end offset, playback is first moved back
                // to the start offset before toggling.
                if ((getEndOffset() - getCurrentPosition()) > 0) {
                    seekTo(getStartOffset());
                }
                getPlayer().setPlaying(!getPlayer().isPlaying());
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
        return options.endTime == 0 ? durationMs : options.endTime;
    }

    public long getOptionStart() {
        // As with getOptionEnd, an unset (zero) start falls back to durationMs rather than to 0.
        return options.startTime == 0 ? durationMs : options.startTime;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void seekTo(long seconds) {
        if (player != null) {
            player.seekTo(seconds * 1000);
        }
    }

}
