package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Marks what the user just did (a post created, a vote, a comment sent, a card flipped, a reward
 * earned) with the app's short sound, once one is loaded into the pool, and in the log.
 */
public class EventTracker {

    public static EventTracker instance;

    public final SoundPool soundPool;
    public int soundId;
    public boolean soundEnabled = true;

    public EventTracker(Context context) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .build())
                .build();
    }

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) instance = new EventTracker(context.getApplicationContext());
        return instance;
    }

    /**
     * A sound can play once one has been loaded.
     */
    public boolean isReady() {
        return soundId != 0;
    }

    public boolean isSoundEnabled() {
        return soundEnabled && isReady();
    }

    public float getVolume() {
        return 1f;
    }

    public void play() {
        if (isSoundEnabled()) soundPool.play(soundId, getVolume(), getVolume(), 1, 0, 1f);
    }

    public void logPostCreated() {
        AppLog.log();
    }

    public void logRewardEarned() {
        AppLog.log();
    }

    public void logSlideCreated() {
        AppLog.log();
    }

    public void onCardFlipped() {
        play();
    }

    public void onTicketsRefilled() {
        play();
    }
}
