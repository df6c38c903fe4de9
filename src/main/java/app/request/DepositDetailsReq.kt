/*
 * Paging request for deposit details; by default it asks for 30 records with no cursor.
 */
package app.request

data class DepositDetailsReq(
    val inquiryYearMonth: String,
    val nextTransactionNo: String? = null,
    val cacheUpdateDate: String? = null,
    val recCount: Long = 30L,
)
