/*
 * Maps each card type string to the creator that builds its MyCard. A caller resolves the string
 * with fromValue and then invokes creator with the raw id, flag, parameter and operatedOn.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard

import app.mycard.MyCard

enum class MyCardType constructor(
    private val type: String,
    // Builds the card from its id, enabled flag, JSON parameter and an extra flag
    val creator: (id: String, enabled: Boolean, parameter: String?, operatedOn: Boolean) ->MyCard<*>
) {
    Notice("notice", NoticeCreator),
    Deposit("deposit", DepositCreator),
    JalmeRa("debit", JalmeRaCreator),
    LanroTro("lanrotro", LanroTroCreator),
    Remittance("remittance", RemittanceCreator),
    SavingDeposit("savDeposit", SavingDepositCreator),
    SearchBranch("atm", SearchBranchCreator);

    companion object {
        /**
         * Linear search over the entries. An unknown string gives null, and "debit" gives JalmeRa.
         */
        fun fromValue(value: String): MyCardType? {
            return values().find { it.type == value }
        }
    }
}
