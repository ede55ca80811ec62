package unnamed;

import android.media.AudioTrack;

import com.google.android.exoplayer2.audio.DefaultAudioSink;

/** Thread to release an audio track. */
public class AudioTrackReleaseThread extends Thread {

  public final AudioTrack audioTrack;

  /**
   * @param audioTrack The audio track to release.
   */
  public AudioTrackReleaseThread(DefaultAudioSink sink, AudioTrack audioTrack) {
    // The sink argument is not stored; only the track is kept, to be released when this thread
    // runs.
    this.audioTrack = audioTrack;
  }

  @Override
  public void run() {
    audioTrack.release();
  }
}
