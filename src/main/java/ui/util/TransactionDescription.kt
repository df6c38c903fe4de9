package ui.util

import app.limit.OneTapTransactionInfo
import digest.sha256
import util.convertToBase64String

/**
 * The hashed transaction info of a one-tap remittance, sent to the auth server before the
 * remittance runs: SHA-256 (Base64) of the destination, amount, date, fee and trxId, salted with
 * the salt that the server issued for this transaction.
 */
fun OneTapTransactionInfo.describe(): String = listOf(
    accountInfo.financialCd, accountInfo.branchNo, accountInfo.subject.code, accountInfo.accountNo,
    remittanceInfo.remittanceAmount, remittanceInfo.appointmentDate, remittanceInfo.feeAmount, trxId, salt,
).joinToString("|").encodeToByteArray().sha256().convertToBase64String()
