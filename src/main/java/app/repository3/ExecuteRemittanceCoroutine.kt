package app.repository3

import app.limit.OneTapRemittanceResult
import app.limit.RemittanceStatus
import app.limit.RemittanceTransaction
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3008Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3008ReqRemittanceDestinationAccountInfo
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3008ReqRemittanceInfo
import jp.co.qualatro.rgra.mpp.domain.AppMessage

/**
 * Sends one remittance built from transactionInfo and maps the status the server returns onto a
 * OneTapRemittanceResult.
 */
internal class ExecuteRemittanceCoroutine(
    private val repository: RemittanceRepositoryImpl,
    private val transactionInfo: RemittanceTransaction
) {
    suspend operator fun invoke(): OneTapRemittanceResult {
        // Fields are copied one to one from transactionInfo. The three trailing parameters of
        // ROBM3008Req are always null.
        val req = transactionInfo.let { x ->
            ROBM3008Req(
                remittanceDestinationAccountInfo = x.accountInfo.let { a ->
                    ROBM3008ReqRemittanceDestinationAccountInfo(
                        bankCode = a.bankCode,
                        bankName = a.bankName,
                        branchCode = a.branchCode,
                        branchName = a.branchName,
                        accountType = a.accountType,
                        accountNumber = a.accountNumber,
                        accountHolderName = a.holder.name,
                        accountHolderNameKana = a.holder.kana,
                        remarks = a.remarks
                    )
                },
                remittanceInfo = x.remittanceInfo.let { r ->
                    ROBM3008ReqRemittanceInfo(
                        amount = r.remittanceAmount,
                        remittanceAppointmentDate = r.appointmentDate,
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
        val data = repository.remittanceApi.lookupCard(req).let { res ->
            val status = res.data.let {
                // Only the Approved and Rejected codes and "9" produce a result. Any other value,
                // including null, makes invoke throw IllegalStateException instead of returning.
                when (it.statusOfTransaction) {
                    RemittanceStatus.Approved.code -> RemittanceStatus.Approved
                    RemittanceStatus.Rejected.code -> RemittanceStatus.Rejected
                    "9" -> {
                        // Status "9" must come with appointmentDateError, otherwise
                        // IllegalArgumentException is thrown. The returned copy takes its
                        // appointment date and trxId from that error. A missing top-level message
                        // or title becomes an empty string in the warning.
                        val s = requireNotNull(it.appointmentDateError)
                        RemittanceStatus.InvalidDate(
                            transaction = transactionInfo.copy(
                                remittanceInfo = transactionInfo.remittanceInfo.copy(appointmentDate = s.appointmentDate),
                                trxId = s.trxId,
                                dialogMessage = AppMessage(s.message, s.title),
                                warningMessages = listOf(AppMessage(res.message.orEmpty(), res.title.orEmpty()))
                            )
                        )
                    }
                    else -> {
                        error("Invalid statusOfTransaction: ${it.statusOfTransaction}.")
                    }
                }
            }
            OneTapRemittanceResult(status)
        }
        return data
    }
}
