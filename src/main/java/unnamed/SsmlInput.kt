package unnamed

/**
 * Text-to-speech input given as SSML markup.
 */
data class SsmlInput(var ssml: String = "") : SpeechInput
