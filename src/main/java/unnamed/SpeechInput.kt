package unnamed

/**
 * The input of a text-to-speech request: plain text (TextInput) or SSML markup (SsmlInput).
 */
interface SpeechInput
