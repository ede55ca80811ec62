/*
 * Holds the audio settings for a speech request: encoding, pitch, speaking rate and effect
 * profiles. The defaults are MP3, 0.0, 1.0 and two device profiles. The companion names the
 * encoding strings and three preset rates.
 */
package com.evrovan.erudirereader.model.audio

data class AudioConfig(
    var audioEncoding: String = MP3,
    var pitch: Double = 0.0,
    var speakingRate: Double = 1.0,
    val effectsProfileId: Array<String> = arrayOf("handset-class-device", "headphone-class-device")
) {

    /**
     * Written by hand because a data class compares arrays by reference. Two configs built with
     * default arguments hold separate arrays, yet they are equal here because effectsProfileId is
     * compared by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AudioConfig

        if (audioEncoding != other.audioEncoding) return false
        if (pitch != other.pitch) return false
        if (speakingRate != other.speakingRate) return false
        if (!effectsProfileId.contentEquals(other.effectsProfileId)) return false

        return true
    }

    /**
     * Hashes the array by content so that configs which are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = audioEncoding.hashCode()
        result = 31 * result + pitch.hashCode()
        result = 31 * result + speakingRate.hashCode()
        result = 31 * result + effectsProfileId.contentHashCode()
        return result
    }

    companion object {
        /**
         * Presets for speakingRate: 1.08 is 8% faster than 1.0, and 0.80 is 20% slower.
         */
        const val NATURAL_SPEAKING = 1.0
        const val FAST_SPEAKING = 1.08
        const val RELAXED_SPEAKING = 0.80
        const val LINEAR16 = "LINEAR16"
        const val MP3 = "MP3"
        const val AUDIO_ENCODING_UNSPECIFIED = "AUDIO_ENCODING_UNSPECIFIED"
        const val OGG_OPUS = "OGG_OPUS"
    }

}
