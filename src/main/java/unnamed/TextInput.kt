package unnamed

/**
 * Text-to-speech input given as plain text.
 */
data class TextInput(var text: String = "") : SpeechInput
