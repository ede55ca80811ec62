/*
 * Wraps one audioContent string as an immutable value.
 */
package com.evrovan.erudirereader.model.audio

data class GCSpeechAudio(
    val audioContent: String
)
