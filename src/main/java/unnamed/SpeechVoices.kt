/*
 * Turns speech settings into text-to-speech request data and fetches synthesized audio over HTTP.
 * Accent and gender pick a voice from voiceMap, and style picks a speaking rate. parseConfig turns
 * raw strings into those enums, buildSpeech assembles a GCSpeech, and synthesizeAudio serializes
 * it through synthesizeToJson and posts it. synthesize only produces a JSON description for a
 * batch of SSML strings and never sends it. The object declares no mutable fields, and most
 * failures fall back to defaults, an empty string or null instead of throwing.
 */
package unnamed

import com.evrovan.erudirereader.model.audio.AudioConfig
import com.evrovan.erudirereader.model.audio.GCSpeech
import com.evrovan.erudirereader.model.audio.GCSpeechAudio
import com.evrovan.erudirereader.model.audio.GCVoice
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.json
import kotlinx.serialization.json.jsonArray
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object SpeechVoices {

    /**
     * Returns the singleton itself, the same object as SpeechVoices.
     */
    val instance: SpeechVoices get() = this

    /**
     * The resolved choices for one synthesis: accent and gender select the voice, and style
     * selects the speaking rate.
     */
    data class SpeechConfig(
            @JvmField val accent: Accent,
            @JvmField val gender: Gender,
            @JvmField val style: Style
    )

    enum class Accent {
        American,
        Australian,
        British
    }

    enum class Gender {
        Female,
        Male
    }

    enum class Style {
        Relaxed,
        Natural,
        Fast
    }

    /**
     * Wraps content in a speak element, so content should be SSML body markup or plain text
     * without its own outer speak tag; it is inserted as is. Audio encoding and pitch keep
     * whatever the AudioConfig constructor sets.
     */
    fun buildSpeech(content: String, config: SpeechConfig): GCSpeech {
        val audioConfig = AudioConfig()
        audioConfig.speakingRate = getSpeakingRate(config.style)
        val voiceConfig = getVoice(config.accent, config.gender)

        return GCSpeech().apply {
            input = SsmlInput(ssml = "<speak>$content</speak>")
            this.audioConfig = audioConfig
            voice = voiceConfig
        }
    }

    /**
     * Every accent in voiceMap has both genders, so defaultVoice is reached only if a pair is
     * taken out of the map.
     */
    fun getVoice(accent: Accent, gender: Gender): GCVoice {
        return voiceMap[accent]?.get(gender) ?: defaultVoice
    }

    /**
     * The when is exhaustive over Style, so a new Style value must get a rate here; Natural maps
     * to 1.0, and the other styles are slower or faster than that.
     */
    fun getSpeakingRate(style: Style): Double {
        return when (style) {
            Style.Relaxed -> 0.8
            Style.Natural -> 1.0
            Style.Fast    -> 1.08
        }
    }

    @JvmField
    val voiceMap: Map<Accent, Map<Gender, GCVoice>> = mapOf(
            Accent.American to mapOf(
                    Gender.Male to GCVoice("en-US", "en-US-Wavenet-A", "MALE"),
                    Gender.Female to GCVoice("en-US", "en-US-Wavenet-F", "FEMALE")
            ),
            Accent.Australian to mapOf(
                    Gender.Male to GCVoice("en-AU", "en-AU-Wavenet-B", "MALE"),
                    Gender.Female to GCVoice("en-AU", "en-AU-Wavenet-C", "FEMALE")
            ),
            Accent.British to mapOf(
                    Gender.Male to GCVoice("en-GB", "en-GB-Wavenet-B", "MALE"),
                    Gender.Female to GCVoice("en-GB", "en-GB-Wavenet-C", "FEMALE")
            )
    )

    /**
     * Has the same language, name and gender as the American female entry.
     */
    @JvmField
    val defaultVoice = GCVoice("en-US", "en-US-Wavenet-F", "FEMALE")

    /**
     * Any exception while building the JSON yields an empty string. That includes the
     * ClassCastException thrown when speech.input is not an SsmlInput. synthesizeAudio treats an
     * empty result as failure and returns null.
     */
    fun synthesizeToJson(speech: GCSpeech): String {
        return try {
            json {
                "audioConfig" to json {
                    "audioEncoding" to speech.audioConfig.audioEncoding
                    "speakingRate" to speech.audioConfig.speakingRate
                    "pitch" to speech.audioConfig.pitch
                }
                "input" to json {
                    "ssml" to (speech.input as SsmlInput).ssml
                }
                "voice" to json {
                    "languageCode" to speech.voice.languageCode
                    "name" to speech.voice.name
                    "ssmlGender" to speech.voice.ssmlGender
                }
            }.toString()
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Each string is lower-cased and then capitalized to match the enum constant names, so
     * "BRITISH" becomes "British". If any one of the three is unknown, valueOf throws and the
     * whole config falls back to American, Female and Natural. For example, ("british", "male",
     * "turbo") returns all three defaults, not British Male.
     */
    fun parseConfig(accent: String, gender: String, style: String): SpeechConfig {
        try {
            val parsedAccent = SpeechVoices.Accent.valueOf(accent.toLowerCase().capitalize())
            val parsedGender = SpeechVoices.Gender.valueOf(gender.toLowerCase().capitalize())
            val parsedSpeed = SpeechVoices.Style.valueOf(style.toLowerCase().capitalize())

            return SpeechConfig(parsedAccent, parsedGender, parsedSpeed)

        } catch (ex: Exception) {
            return SpeechConfig(SpeechVoices.Accent.American, SpeechVoices.Gender.Female, SpeechVoices.Style.Natural)
        }
    }

    /**
     * Builds a batch job description instead of calling the network: the SSML strings in order,
     * storageLocation unchanged, and audio and voice settings derived the same way as in
     * buildSpeech. Unknown settings fall back through parseConfig, and a serialization failure
     * returns an empty string.
     */
    fun synthesize(ssmlStrings: List<String>, storageLocation: String, accent: String, gender: String, style: String): String {

        val config = parseConfig(accent, gender, style)
        val audioConfig = AudioConfig()
        audioConfig.speakingRate = getSpeakingRate(config.style)
        val voiceConfig = getVoice(config.accent, config.gender)

        return try {
            json {
                "ssmlStrings" to jsonArray { ssmlStrings.forEach { +it } }
                "storageLocation" to storageLocation
                "audioConfig" to json {
                    "audioEncoding" to audioConfig.audioEncoding
                    "speakingRate" to audioConfig.speakingRate
                    "pitch" to audioConfig.pitch
                }
                "voiceConfig" to json {
                    "languageCode" to voiceConfig.languageCode
                    "name" to voiceConfig.name
                    "ssmlGender" to voiceConfig.ssmlGender
                }
            }.toString()
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Returns null if the speech cannot be serialized or for any status other than 200; network failures from execute are not caught and
     * propagate to the caller.
     */
    suspend fun synthesizeAudio(speech: GCSpeech): GCSpeechAudio? = withContext(Dispatchers.IO) {

        // API key sent with the synthesize request
        val (apiKey, _) = withContext(Dispatchers.IO) { "YOUR_API_KEY" to "" }

        // A new client is created on every call; execute below blocks, so this body runs on
        // Dispatchers.IO.
        val client = OkHttpClient()
        val requestJson = synthesizeToJson(speech)
        // An empty string means synthesizeToJson failed, so no request is sent.
        if (requestJson.isEmpty()) return@withContext null
        val body = requestJson.toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder().apply {
            url("https://texttospeech.googleapis.com/v1beta1/text:synthesize")
            addHeader("Content-Type", "application/json; charset=utf-8")
            addHeader("Accept", "application/json")
            addHeader("X-Goog-Api-Key", apiKey)
            post(body)
        }.build()

        val response = client.newCall(request).execute()

        val statusCode = response.code
        val result: GCSpeechAudio?

        if (statusCode == 200) {
            // The body can be read only once, and string() consumes it; the non-null assertion
            // expects every 200 response to carry a body.
            val jsonData = response.body!!.string()
            response.body?.close()

            // Parses the body with Gson; a body that is not a JSON object throws from
            // asJsonObject, and nothing here catches it.
            val jsonElement = JsonParser.parseString(jsonData)
            val jsonObject = jsonElement.asJsonObject
            // asString on the JSON element yields the plain string without the surrounding
            // quotes. A response without audioContent throws here.
            val audioContent = jsonObject.get("audioContent").asString
            result = GCSpeechAudio(audioContent)
        } else {
            // Non-200 responses are closed without reading the body, so any error details in it
            // are dropped.
            response.body?.close()
            result = null
        }

        result
    }
}
