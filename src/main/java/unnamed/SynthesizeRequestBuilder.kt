package unnamed

import com.evrovan.erudirereader.model.audio.GCSpeech

/**
 * The speech request whose JSON fields SpeechFieldBuilder writes.
 */
class SynthesizeRequestBuilder(val request: GCSpeech)
