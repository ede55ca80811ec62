package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Puts the request's text into the SSML input of a speech request.
 */
internal class SpeechSsmlInit(val owner: SpeechRequestInit) : Lambda<Unit>(1), (SsmlInput) -> Unit {
    override fun invoke(p1: SsmlInput) {
        p1.ssml = owner.text
    }
}
