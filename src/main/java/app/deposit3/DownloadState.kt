/*
 * States of the statement download, parcelable so they can be saved and restored: idle, in
 * progress, a PDF or CSV result, or an error exposed through ErrorSource.
 */
package app.deposit3

import android.os.Parcelable
import app.statemachine.ErrorSource
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class DownloadState : Parcelable {

    @Parcelize
    object Idle : DownloadState()

    @Parcelize
    object Downloading : DownloadState()

    @Parcelize
    data class SuccessPdf(val pdf: ByteArray) : DownloadState() {
        /**
         * Prints the bytes themselves rather than the array's identity.
         */
        override fun toString() = "SuccessDownloadingPdf(pdf=${pdf.contentToString()})"
    }

    @Parcelize
    data class SuccessCsv(val csv: String) : DownloadState() {
        override fun toString() = "SuccessDownloadingCsv(csv=$csv)"
    }

    @Parcelize
    data class Error(val throwable: Throwable) : DownloadState(),
        ErrorSource {
        override val error: Throwable get() = throwable
    }

}
