package unnamed

import kotlin.jvm.internal.Lambda

// Fills the JSON fields of a speech synthesis request; [i] selects which section is written.
class SpeechFieldBuilder(val i: Int, val owner: Any) : Lambda<Unit>(1), Function1<d7a, Unit> {
	override fun invoke(builder: d7a) {
		// Any i other than 0, 1 or 2 throws NullPointerException; every branch requires owner to
		// be a SynthesizeRequestBuilder.
		when (i) {
			0 -> {
				val request = (owner as SynthesizeRequestBuilder).request
				builder.a("audioEncoding", request.audioConfig.audioEncoding)
				builder.a("pitch", request.audioConfig.pitch)
				builder.a("speakingRate", request.audioConfig.speakingRate)
			}
			1 -> {
				val request = (owner as SynthesizeRequestBuilder).request
				// The key depends on mt9.a's check against "<speak>": ssml when it passes, text
				// otherwise.
				if (mt9.a(request.input.text as CharSequence, "<speak>" as CharSequence, false, 2)) {
					builder.a("ssml", request.input.text as String)
				} else {
					builder.a("text", request.input.text as String)
				}
			}
			2 -> {
				val request = (owner as SynthesizeRequestBuilder).request
				builder.a("languageCode", request.voice.languageCode)
				builder.a("name", request.voice.name)
			}
			else -> throw NullPointerException()
		}
	}
}
