package app.error

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records an unexpected failure with the crash reporter, as EmojiCompatHolder does for its own.
 */
fun reportException(throwable: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
