package app.result

/** Outcome of reading the certificate-transparency log-list.zip (its failures live in app.loglist). */
sealed class LogListZipResult {
    abstract class Invalid : LogListZipResult()
}
