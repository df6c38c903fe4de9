/*
 * Decodes sample server JSON with the app's json instance and checks how TransactionResponseMapper
 * turns statement and withdrawal-report responses into domain values.
 */
package feature.account.mapper

import android.app.Application
import api.json
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0102Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5701Res
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionResponseMapperTest {

    @Test
    fun statementRowsMapToDepositsAndWithdrawals() {
        // The first row has a withdrawal amount and the second a deposit amount. The second lacks
        // a description, memo, auth code and balance.
        val response = json.decodeFromString(
            ROBM0102Res.serializer(),
            """{"msg_title":"混雑中","msg":"後ほど","data":{"cache_update_date":"20240401120000",
                "next_transaction_no":"3","transaction_list":[
                {"date":"20240402","transaction_no":"1","withdrawal_amount":3000,"description":"ATM",
                 "memo":"m","auth_code":"A1","deposit_balance":7000},
                {"date":"20240403","transaction_no":"2","deposit_amount":500}]}}"""
        )
        // The year-month argument and the response's cache_update_date are copied into every row.
        val result = TransactionResponseMapper.toTransactionHistory(response, "202404")
        // The row type follows which amount field is present. Fields missing from the JSON map to
        // null, and the flag after the auth code is false for both rows.
        assertEquals(
            listOf(
                TransactionDetail.Withdrawal(3000, "202404", "20240402", "1", "ATM", "m", "20240401120000", "A1", false, 7000),
                TransactionDetail.Deposit(500, "202404", "20240403", "2", null, null, "20240401120000", null, false, null),
            ),
            result.details
        )
        // The title and message are joined with a newline into busyMsg.
        assertEquals("混雑中\n後ほど", result.busyMsg)
    }

    @Test
    fun withdrawalReportTakesEarliestAndLatestMonths() {
        // The monthly list comes newest first, and the earlier month holds no daily entries.
        val response = json.decodeFromString(
            ROBM5701Res.serializer(),
            """{"data":{"advice":"a","current_datetime":"20240415","withdrawal_monthly_list":[
                {"trade_yyyymm":"202404","withdrawal_total":900,"withdrawal_daily_list":[{"trade_date":"20240401","accumulation":900}]},
                {"trade_yyyymm":"202403","withdrawal_total":1200,"withdrawal_daily_list":[]}],
                "category_list":[{"category_id":"06","category_name":"水道","withdrawal_total":300,
                 "last_month_withdrawal_total":250,"count":2}]}}"""
        )
        val report = TransactionResponseMapper.toWithdrawalSummary(response)
        // lastMonthInfo takes the earlier month, the second list entry. thisMonthInfo takes the
        // later one, with its single daily accumulation of 900.
        assertEquals("202403", report.lastMonthInfo.tradeYearMonth)
        assertEquals(900L, report.thisMonthInfo.dailies.single().accumulation)
        // The category id in the JSON maps to WaterBill, and last_month_withdrawal_total becomes
        // lastMonthTotal.
        assertEquals(WithdrawalCategory.WaterBill, report.categories.single().category)
        assertEquals(250L, report.categories.single().lastMonthTotal)
    }
}
