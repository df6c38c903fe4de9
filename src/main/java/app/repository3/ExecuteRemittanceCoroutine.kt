/*
 * Performs a one-tap remittance. It copies the held transaction info into the request model, sends
 * it through the repository's remittance API, and maps the returned status code to a
 * RemittanceStatus wrapped in OneTapRemittanceResult. Approved and rejected codes map directly.
 * Status "9" yields InvalidDate, which carries a revised copy of the transaction info. Any other
 * code throws.
 */
package app.repository3

import app.limit.OneTapRemittanceResult
import app.limit.RemittanceStatus
import app.limit.OneTapTransactionInfo
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3008Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3008ReqRemittanceDestinationAccountInfo
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3008ReqRemittanceInfo
import jp.co.qualatro.rgra.mpp.domain.AppMessage

internal class ExecuteRemittanceCoroutine(
    private val repository: RemittanceRepositoryImpl,
    private val transactionInfo: OneTapTransactionInfo
) {
    /**
     * Suspends for the network call. It throws instead of returning on an unknown status or on a
     * status "9" without an appointment-date error, and exceptions from updateRemittance also
     * propagate.
     */
    suspend operator fun invoke(): OneTapRemittanceResult {
        // This is a field-by-field copy: the kanji names come from financialName and branchName,
        // the account subject is sent as its code, and the three trailing positional parameters
        // are sent as null.
        val req = transactionInfo.let { x ->
            ROBM3008Req(
                remittanceDestinationAccountInfo = x.accountInfo.let { a ->
                    ROBM3008ReqRemittanceDestinationAccountInfo(
                        financialCd = a.financialCd,
                        financialNameKanji = a.financialName,
                        financialNameKana = a.financialNameKana,
                        branchNo = a.branchNo,
                        branchNameKanji = a.branchName,
                        branchNameKana = a.branchNameKana,
                        subjectCd = a.subject.code,
                        accountNo = a.accountNo,
                        recipientNameKana = a.recipientNameKana
                    )
                },
                remittanceInfo = x.remittanceInfo.let { r ->
                    ROBM3008ReqRemittanceInfo(
                        remittanceAmount = r.remittanceAmount,
                        appointmentDate = r.appointmentDate,
                        feeAmount = r.feeAmount
                    )
                },
                clientNameKana = x.clientNameKana,
                abaInheritingInfo = x.abaInheritingInfo,
                trxId = x.trxId,
                null,
                null,
                null
            )
        }
        // Only res.data is read from the response, plus res.msgTitle and res.msg for status "9".
        val data = repository.remittanceApi.updateRemittance(req).let { res ->
            val status = res.data.let {
                // Codes are compared as strings against each status's code. For example, a
                // response carrying the Approved code gives a result holding
                // RemittanceStatus.Approved with no further data.
                when (it.statusOfTransaction) {
                    RemittanceStatus.Approved.code -> RemittanceStatus.Approved
                    RemittanceStatus.Rejected.code -> RemittanceStatus.Rejected
                    "9" -> {
                        // Status "9" must come with appointmentDateError, otherwise
                        // IllegalArgumentException is thrown. The returned copy takes its
                        // appointment date and inheriting info from that error. A missing top-level message
                        // or title becomes an empty string in the warning.
                        val s = requireNotNull(it.appointmentDateError)
                        RemittanceStatus.InvalidDate(
                            newTransactionInfo = transactionInfo.copy(
                                remittanceInfo = transactionInfo.remittanceInfo.copy(appointmentDate = s.appointmentDate),
                                abaInheritingInfo = s.abaInheritingInfo,
                                dialogMessage = AppMessage(s.confirmationDialogTitle, s.confirmationDialogText),
                                warningMessages = listOf(AppMessage(res.msgTitle.orEmpty(), res.msg.orEmpty()))
                            )
                        )
                    }
                    else -> {
                        // error throws IllegalStateException naming the unexpected code, so no
                        // result is returned for an unknown status.
                        error("Invalid statusOfTransaction: ${it.statusOfTransaction}.")
                    }
                }
            }
            OneTapRemittanceResult(status)
        }
        return data
    }
}
