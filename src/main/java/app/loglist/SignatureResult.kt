package app.loglist

/** Outcome of checking log-list.sig against the log list; SignatureVerificationFailed keeps an Invalid one. */
sealed class SignatureResult {
    abstract class Invalid : SignatureResult()
}
