/*
 * Turns a title and body into spoken audio in two ways: a preview built from a fixed SSML string
 * through SpeechVoices, and full narration sent as a payload to the "generateTextToSpeechAudio"
 * Firebase callable function. Each method publishes one-shot Events carrying loading, success or
 * error states on its own LiveData stream. Both methods read gender and accent when they run, so
 * set those first. For non-premium users, generation checks the remaining quota first and
 * decrements the Firestore counter only after the function returns a URL.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evrovan.erudirereader.app.Erudire
import com.evrovan.erudirereader.exceptions.MaximumCharacterLimitReached
import com.evrovan.erudirereader.exceptions.MessageException
import com.evrovan.erudirereader.exceptions.QuotaLimitReached
import com.evrovan.erudirereader.model.audio.GCSpeechAudio
import com.evrovan.erudirereader.model.audio.Narrator
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.Pair
import unnamed.Resource as UiState
import unnamed.SpeechVoices.SpeechConfig

class TextToSpeechCreatorViewModel(val title: String, val content: String, val storageLocation: String) : ApplicationHolder(Erudire.getInstance()) {
    private val previewDataSource = MutableLiveData<Event<UiState<String>>>()
    val previewData: LiveData<Event<UiState<String>>> get() = previewDataSource
    private val audioDataSource = MutableLiveData<Event<UiState<Pair<Int, Narrator>>>>()
    val audioData: LiveData<Event<UiState<Pair<Int, Narrator>>>> get() = audioDataSource
    private var config: SpeechConfig? = null
    var gender: String = "Female"
    var accent: String = "American"
    var previewUrl: String = ""
    /**
     * Built once at construction; since title and content are vals, every preview uses this same
     * text and only the voice config changes.
     */
    private val ssml = buildString {
        append("<speak><p><emphasis level=\"moderate\">")
        append(title)
        if (!title.endsWith(".")) append(".")
        appendLine("</emphasis></p>")
        append("<break time=\"1s\"/> ")
        append(ContentTagParser.toSsml(content, 250))
        append("</speak>")
    }

    fun generateAudio(): Job = viewModelScope.launch {
        audioDataSource.value = Event(UiState.loading(null))
        try {
            val premium: Boolean = PremiumChecker.forContext(Erudire.getInstance()).isPremium()
            // Premium users skip the quota lookup, so quota stays -1 and the success pair reports
            // -2; a non-premium user with 5 left gets 4.
            var quota: Int = -1
            if (!premium) {
                quota = withContext(Dispatchers.IO) { QuotaService.remainingQuota() }
                if (quota == 0) throw QuotaLimitReached()
            }
            // The limits are measured on the converted body alone, without the title markup;
            // anything over 50000 characters is rejected before any request is built.
            val length: Int = ContentTagParser.toSsml(content, -1).length
            if (length > 50000) throw MaximumCharacterLimitReached()
            val address: MutableList<String> = mutableListOf()
            // A body of 3000 characters becomes one request holding the title and text; one of
            // 12000 is split by ContentTagParser.splitIntoChunks with a size of 4500, and the
            // title is placed only in the first request.
            if (length <= 4500) {
                address.add(buildString {
                    append("<speak><p><emphasis level=\"moderate\">")
                    append(title)
                    if (!title.endsWith(".")) append(".")
                    appendLine("</emphasis></p>")
                    append("<break time=\"1s\"/>\n ")
                    append(ContentTagParser.toSsml(content, -1))
                    append("</speak>")
                })
            } else {
                val chunks: List<String> = ContentTagParser.splitIntoChunks(content, 4500)
                // In this branch no period is appended to the title, unlike the single-request
                // branch.
                address.add("<speak><p><emphasis level=\"moderate\">${title}</emphasis></p><break time=\"1s\"/>\n\n${chunks.first()}</speak>")
                for (i in 1..<chunks.size) {
                    address.add("<speak>${chunks[i]}</speak>")
                }
            }
            if (address.isEmpty()) throw Exception()
            // The requests, storage location and voice choices are combined into one payload
            // string; the callable function's returned data is treated as the audio URL.
            val synthesize: String = SpeechVoices.instance.synthesize(address, storageLocation, accent, gender, "Natural")
            val call: HttpsCallableResult = FirebaseFunctions.getInstance().getHttpsCallable("generateTextToSpeechAudio").call(mapOf("payload" to synthesize)).await()
                ?: throw MessageException("Could not generate narrator at the moment. Try again later")
            val data: Any = call.data ?: throw MessageException("Could not generate narrator at the moment. Try again later")
            val audioUrl: String = data.toString()
            // A null length from FileLengthClient is stored as -1.
            val fileLength: Int = withContext(Dispatchers.IO) { FileLengthClient.instance.getFileLength(audioUrl).await() ?: -1 }
            if (!premium) {
                val helper = BatchWriteHelper()
                helper.ensureBatch()
                // The quota document is keyed by the current user id and decremented atomically
                // with FieldValue.increment.
                helper.currentBatch.update(
                    FirebaseFirestore.getInstance().document("Quotas/" + Erudire.getCurrentUserId()),
                    "audioGenerationQuota", FieldValue.increment(-1L)
                )
                // The helper's operation count is raised by hand before committing.
                helper.operationCount++
                helper.commit()
            }
            // The narrator records the audio URL, the current user, the fetched file length and a
            // fixed "google_text_to_speech" source tag.
            val hiddenNarrator = Narrator(audioUrl, Erudire.getCurrentUserId(), fileLength.toLong(), "google_text_to_speech")
            audioDataSource.value = Event(UiState.success(Pair(quota - 1, hiddenNarrator)))
        } catch (e: Exception) {
            AppLog.logError(javaClass.simpleName, "Error generating audio text $e")
            audioDataSource.value = Event(UiState.error(e, null))
        }
    }
    fun playPreview() = viewModelScope.launch {
        val newConfig = SpeechVoices.instance.parseConfig(accent, gender, "Natural")
        // The cached preview is reused only when the voice settings are unchanged and an earlier
        // synthesis succeeded.
        if (newConfig == config && previewUrl.isNotEmpty()) {
            previewDataSource.value = Event(UiState.success(previewUrl))
            return@launch
        }
        // The config is stored before synthesis; if synthesis fails, previewUrl is cleared so the
        // next call with the same settings synthesizes again.
        config = newConfig
        previewDataSource.value = Event(UiState.loading(null))
        try {
            val parseConfig: SpeechConfig = config!!
            val audio = SpeechVoices.instance.buildSpeech(ssml, parseConfig)
            val speecAudio: GCSpeechAudio = SpeechVoices.instance.synthesizeAudio(audio) ?: throw Exception()
            // Quote characters are stripped from the base64 audio content before it is embedded in
            // an audio/mp3 data URI that can be played directly.
            previewUrl = "data:audio/mp3;base64," + speecAudio.audioContent.replace("\"", "")
            previewDataSource.value = Event(UiState.success(previewUrl))
        } catch (e: Exception) {
            AppLog.logError(javaClass.simpleName, "Error synthesizing text $e")
            previewUrl = ""
            previewDataSource.value = Event(UiState.error(e, null))
        }
    }
}
