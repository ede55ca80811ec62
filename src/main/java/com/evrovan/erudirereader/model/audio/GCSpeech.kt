/*
 * Builds a speech request from an audio config, an input and a voice, each with a default. Each
 * builder creates a fresh default object, applies the lambda to it, and only then replaces the
 * field. Settings from the previous object are therefore never carried over.
 */
package com.evrovan.erudirereader.model.audio

import unnamed.SpeechInput
import unnamed.SsmlInput
import unnamed.TextInput

data class GCSpeech(var audioConfig: AudioConfig = AudioConfig(),
                    var input: SpeechInput = TextInput(),
                    var voice: GCVoice = GCVoice()
) {

    fun audioConfig(config: AudioConfig.() -> Unit) {
        val newConfig = AudioConfig()
        config(newConfig)
        audioConfig = newConfig
    }

    fun voice(config: GCVoice.() -> Unit) {
        val newVoice = GCVoice()
        config(newVoice)
        voice = newVoice
    }

    fun text(config: TextInput.() -> Unit) {
        val text = TextInput()
        config(text)
        input = text
    }

    /**
     * Both text and ssml write input, so whichever is called last decides the input type.
     */
    fun ssml(config: SsmlInput.() -> Unit) {
        val ssml = SsmlInput()
        config(ssml)
        input = ssml
    }
}
