/*
 * Wraps the Android TextToSpeech engine behind TextToSpeechProxy. Speech is queued, interrupt
 * stops current output, and readiness reflects the engine's asynchronous init status. A cleanup
 * callback registered at construction stops and shuts down the engine when the app is killed.
 */
package io.mpos.android.core.obfuscated

import android.content.Context
import android.speech.tts.TextToSpeech
import io.mpos.platform.MposCleanUp
import io.mpos.platform.TextToSpeechProxy
import java.lang.ref.WeakReference

@Suppress("deprecation")
internal class AndroidTextToSpeech(context: Context) : TextToSpeechProxy {
	private val engine: TextToSpeech =
		TextToSpeech(context) {
			// The init listener reports its status after construction. Only SUCCESS marks the
			// engine ready, so isTssEnginePresent is false before init finishes or when it fails.
			ready = it == TextToSpeech.SUCCESS
		}
	private var ready = false

	init {
		MposCleanUp.addAndroidAppKilledCallback(SpeechAppKilledCallback(this))
	}

	override fun interrupt() {
		engine.stop()
	}

	override fun isTssEnginePresent(): Boolean {
		return ready
	}

	override fun speak(words: String) {
		// QUEUE_ADD appends to any utterance still playing instead of flushing it.
		engine.speak(words, TextToSpeech.QUEUE_ADD, null, null)
	}

	private class SpeechAppKilledCallback(instance: AndroidTextToSpeech) : MposCleanUp.AppKilledCallback {

		/**
		 * Held weakly so the cleanup registry does not keep the speech wrapper alive. If the
		 * wrapper was already collected, onAppKilled does nothing.
		 */
		val ref: WeakReference<AndroidTextToSpeech> = WeakReference(instance)

		override fun onAppKilled() {
			val instance = ref.get()
			if (instance != null) {
				instance.engine.stop()
				instance.engine.shutdown()
			}
		}

	}
}
