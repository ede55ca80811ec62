/*
 * Builder block for a GCSpeech request: it sets the SSML and the audio config through helper
 * lambdas given this object, then picks the voice by accent and gender.
 */
package unnamed

import com.evrovan.erudirereader.model.audio.GCSpeech
import kotlin.jvm.internal.Lambda

class SpeechRequestInit(val text: String, val voiceOptions: SpeechVoices.Style,
                        val languageCode: SpeechVoices.Accent, val voiceName: SpeechVoices.Gender) : Lambda<Unit>(1), Function1<GCSpeech, Unit> {
    override fun invoke(speech: GCSpeech) {
        speech.ssml(SpeechSsmlInit(this))
        speech.audioConfig(SpeakingRateConfigurer(this))
        speech.voice = SpeechVoices.instance.getVoice(languageCode, voiceName)
    }
}
