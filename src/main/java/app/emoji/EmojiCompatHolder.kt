/*
 * Returns the EmojiCompat instance only after its load has succeeded. Until then each call
 * registers a shared init callback, which reports failures to Crashlytics and unregisters itself
 * once loading succeeds or fails.
 */
package app.emoji

import androidx.emoji2.text.EmojiCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics

object EmojiCompatHolder {

    private val crashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    // Returns null until EmojiCompat has loaded; the callback is registered to clean up afterwards.
    fun getEmojiCompat(): EmojiCompat? =
        if (EmojiCompat.get().loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().registerInitCallback(emojiCallback)
            null
        } else {
            EmojiCompat.get()
        }

    /**
     * One object held in a field, so that the same instance is passed to both registerInitCallback
     * and unregisterInitCallback.
     */
    private val emojiCallback = object : EmojiCompat.InitCallback() {
        override fun onFailed(throwable: Throwable?) {
            // A null throwable is replaced with a generic exception, so the failure is still
            // recorded.
            crashlytics.recordException(throwable ?: Exception("EmojiCompat.InitCallback().onFailed()"))
            unregisterCallback()
        }

        override fun onInitialized() {
            unregisterCallback()
        }
    }

    private fun unregisterCallback() {
        EmojiCompat.get().unregisterInitCallback(emojiCallback)
    }
}
