package unnamed;

/** Told of the id of the audio session the player plays into. */
public interface AudioSessionListener {

    void onAudioSessionId(int audioSessionId);
}
