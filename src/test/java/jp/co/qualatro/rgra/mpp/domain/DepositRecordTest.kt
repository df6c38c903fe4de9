/*
 * Checks that a foreign ordinary deposit decodes from its wire strings: the currency code becomes
 * a Currency, the "1" flag becomes true and the amount string becomes a Long. It also checks that
 * a ForeignCurrencyDeposit holding one record of each kind reads back equal after it is written to
 * a Parcel.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.app.Application
import android.os.Parcel
import api.json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepositRecordTest {

    private val usd = json.decodeFromString(
        DepositRecord.ForeignOrdinaryDeposit.serializer(),
        """{"currency_abbreviation":"USD","valid_flag":"1","currency_name":"米ドル",
            "account_info":{"account_branch_no":"101","account_no":"1234567","deposit_balance":"100.25",
            "yen_exchange_amount":"15037"}}"""
    )

    @Test
    fun foreignDepositDecodesFlagAndAmountStrings() {
        assertEquals(Currency.USD, usd.currency)
        assertEquals(true, usd.isValid)
        assertEquals(15037L, usd.accountInfo?.yenExchangeAmount)
    }

    @Test
    fun foreignCurrencyDepositSurvivesParcel() {
        // This record has no account info, so the round trip also covers a null.
        val eur = DepositRecord.FixedDeposit(Currency.EUR, false, null, "ユーロ")
        val saving = DepositRecord.SavingDeposit(Currency.AUD, true, usd.accountInfo, "豪ドル")
        val deposit = ForeignCurrencyDeposit(15037L, listOf(usd), listOf(eur), listOf(saving))
        val parcel = Parcel.obtain()
        deposit.writeToParcel(parcel, 0)
        // A Parcel reads from its current position, which the write leaves at the end, so it is
        // moved back to 0 before createFromParcel.
        parcel.setDataPosition(0)
        assertEquals(deposit, ForeignCurrencyDeposit.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
