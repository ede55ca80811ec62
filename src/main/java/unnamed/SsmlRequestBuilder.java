package unnamed;

import com.evrovan.erudirereader.model.audio.AudioConfig;
import com.evrovan.erudirereader.model.audio.GCVoice;

/**
 * The audio settings and voice of an SSML request, whose JSON fields AudioVoiceBuilder writes.
 */
public final class SsmlRequestBuilder {
    public final AudioConfig val$audioConfig;
    public final GCVoice val$voice;

    public SsmlRequestBuilder(AudioConfig audioConfig, GCVoice voice) {
        this.val$audioConfig = audioConfig;
        this.val$voice = voice;
    }
}
