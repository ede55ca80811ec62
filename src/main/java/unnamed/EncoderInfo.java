/*
 * Empty marker interface; TrackTranscoder casts it to EncoderNameProvider for names.
 */
package unnamed;

public interface EncoderInfo {
}
