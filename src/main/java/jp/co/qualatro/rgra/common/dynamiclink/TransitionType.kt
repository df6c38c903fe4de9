/*
 * Maps each transition target to the message type code that getMessageType returns; NONE carries
 * an empty code.
 */
package jp.co.qualatro.rgra.common.dynamiclink

enum class TransitionType(private val messageType: String) {
  NONE(""),
  INQUIRY("0001S01"),
  STORE_SEARCH("0001S03"),
  PAY_EASY("2100W01"),
  ADD_SAV_DEPOSIT_ACCOUNT("1604S01"),
  FOREIGN_CURRENCY("1707W01"),
  REMITTANCE("2000W01"),
  MY_CARD_SETTINGS("1401S01"),
  INVESTMENT("1700S01")
  ;

  fun getMessageType(): String = messageType

  companion object
}
