/*
 * Actions for the statement download machine: two request a PDF or CSV statement, two carry the
 * fetched result, and one carries the failure.
 */
package app.deposit3

import api.deposit.model.DepositDownloadStatementReq

sealed class DownloadAction {
    data class DownloadPdfStatement(val req: DepositDownloadStatementReq) : DownloadAction()
    data class DownloadCsvStatement(val req: DepositDownloadStatementReq) : DownloadAction()
    data class SucceedDownloadingPdf(val pdf: ByteArray) : DownloadAction()
    data class SucceedDownloadingCsv(val csv: String) : DownloadAction()
    data class Failed(val throwable: Throwable) : DownloadAction()
}
