package app.result

/** Outcome of loading the certificate-transparency log list (app.loglist.SignatureVerificationFailed is one). */
sealed class LogListResult {
    abstract class Invalid : LogListResult()
}
