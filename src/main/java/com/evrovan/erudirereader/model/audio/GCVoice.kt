/*
 * Voice settings with an en-us language code and a 2000 Hz sample rate by default.
 */
package com.evrovan.erudirereader.model.audio

data class GCVoice(
    var languageCode: String = "en-us",
    var name: String = "",
    var ssmlGender: String = "",
    var naturalSampleRateHertz: Int = 2000
)
