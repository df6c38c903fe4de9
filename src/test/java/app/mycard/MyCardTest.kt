/*
 * Checks how MyCard.create turns a server entry into a typed card, how a list of cards sorts,
 * which existing card a new card of a given type follows, and that a MyCardInfo holding several
 * card kinds survives a Parcel round trip. The four cards are fields, so they are built again for
 * each test instance, and each ends in !! because create returns null for an unknown type.
 */
package app.mycard

import android.app.Application
import android.os.Parcel
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.RemittanceCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyCardTest {

    /**
     * The JSON holds a key, note, that the card does not read. The test relies on category "house"
     * becoming RemittanceCategory.House and on remittance_amount 5000 becoming the Long 5000.
     */
    private val remittance = MyCard.create(
        "remittance", "r1", true,
        """{"account_no":"1234567","financial_name_kanji":"銀行","branch_name_kanji":"本店",
            "account_subject_name":"普通","recipient_name_kana":"ﾔﾏﾀﾞ","remittance_amount":5000,
            "remittance_purpose":"家賃","category":"house","note":"more than the card reads"}""",
        false
    )!!
    private val deposit = MyCard.create("deposit", "d1", false, null, true)!!
    private val savings = MyCard.create(
        "savDeposit", "s1", false,
        """{"branch_no":"101","account_no":"7654321","goal_amount":300000,"category":"travel"}""",
        false
    )!!
    private val atm = MyCard.create("atm", "a1", false, null, false)!!

    @Test
    fun serverEntriesBecomeCardsInTypeOrder() {
        // sorted() uses MyCard's natural order. That order puts deposit first, then remittance,
        // then atm, whatever order the list starts in.
        val cards = listOf(atm, remittance, deposit).sorted()
        assertEquals(listOf("d1", "r1", "a1"), cards.map { it.id })
        assertTrue((deposit as MyCard.Deposit).isBalanceVisible)
        assertEquals(RemittanceCategory.House, (remittance as MyCard.Remittance2).remittanceParams.category)
        assertEquals(5000L, remittance.remittanceParams.remittanceAmount)
        // An unknown type is dropped; a card that needs parameters can't be made without them.
        assertNull(MyCard.create("unknown", "u1", false, null, false))
        assertThrows(IllegalArgumentException::class.java) { MyCard.create("lanrotro", "l1", false, null, false) }
    }

    @Test
    fun newCardGoesAfterTheFirstCardOfTheTypeBeforeIt() {
        val cards = listOf(deposit, atm)
        // With deposit and atm in the list, a Remittance card follows d1 and a SearchBranch card
        // follows a1. A Notice card has no card to follow, so the result is null.
        assertEquals("d1", MyCard.findPreviousId(cards, MyCardType.Remittance))
        assertEquals("a1", MyCard.findPreviousId(cards, MyCardType.SearchBranch))
        assertNull(MyCard.findPreviousId(cards, MyCardType.Notice))
    }

    @Test
    fun cardListSurvivesParcel() {
        val info = MyCardInfo(listOf(deposit, remittance, savings, atm), "hash", "20240401120000")
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        // Rewind before reading, or createFromParcel would start at the end of the written data.
        // equals then compares every card, the parameters of remittance and savings included.
        parcel.setDataPosition(0)
        assertEquals(info, MyCardInfo.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
