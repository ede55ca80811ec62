package unnamed

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonObjectBuilder

// Fills the JSON fields of a speech synthesis request; [i] selects which section is written.
class SpeechFieldBuilder(val i: Int, val owner: Any) : Lambda<Unit>(1), Function1<JsonObjectBuilder, Unit> {
	override fun invoke(builder: JsonObjectBuilder) {
		// Any i other than 0, 1 or 2 throws NullPointerException; every branch requires owner to
		// be a SynthesizeRequestBuilder.
		when (i) {
			0 -> {
				val request = (owner as SynthesizeRequestBuilder).request
				builder.run { "audioEncoding" to request.audioConfig.audioEncoding }
				builder.run { "pitch" to request.audioConfig.pitch }
				builder.run { "speakingRate" to request.audioConfig.speakingRate }
			}
			1 -> {
				val request = (owner as SynthesizeRequestBuilder).request
				// The key depends on whether the text starts with "<speak>": ssml when it does, text
				// otherwise.
				if ((request.input as TextInput).text.startsWith("<speak>")) {
					builder.run { "ssml" to (request.input as TextInput).text }
				} else {
					builder.run { "text" to (request.input as TextInput).text }
				}
			}
			2 -> {
				val request = (owner as SynthesizeRequestBuilder).request
				builder.run { "languageCode" to request.voice.languageCode }
				builder.run { "name" to request.voice.name }
			}
			else -> throw NullPointerException()
		}
	}
}
