package unnamed

import com.evrovan.erudirereader.model.audio.AudioConfig
import kotlin.jvm.internal.Lambda

/**
 * Resolves the session speaking rate and writes it to the audio config.
 */
internal class SpeakingRateConfigurer(
    val owner: SpeechRequestInit,
) : Lambda<Unit>(1), (AudioConfig) -> Unit {

    override operator fun invoke(p1: AudioConfig) {
        // Reads owner.voiceOptions on every call, so the rate matches the current options.
        p1.speakingRate = SpeechVoices.instance.getSpeakingRate(owner.voiceOptions)
    }
}
