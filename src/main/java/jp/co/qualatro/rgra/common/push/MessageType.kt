/*
 * Maps each push message type to a two-character code string and to the notification channel it is
 * posted on. Three types use TRANSFER_ERROR, three use TRANSACTION, and the other five, UNKNOWN
 * among them, use OTHER.
 */
package jp.co.qualatro.rgra.common.push

/**
 * プッシュ通知のメッセージ種別
 */
enum class MessageType(val code: String, val channel: MebukiNotificationChannel) {
	/**
	 * 代入不備通知
	 */
	TRANSFER_REJECTED("04", MebukiNotificationChannel.TRANSFER_ERROR),
	
	/**
	 * 入金通知
	 */
	DEPOSIT("05", MebukiNotificationChannel.TRANSACTION),
	
	/**
	 * 出金通知
	 */
	WITHDRAW("06", MebukiNotificationChannel.TRANSACTION),
	
	/**
	 * 取引結果通知
	 */
	TRANSACTION("07", MebukiNotificationChannel.TRANSACTION),
	
	/**
	 * カードローン案内
	 */
	CARD_LOAN("10", MebukiNotificationChannel.OTHER),
	
	/**
	 * 海外送金通知
	 */
	OVERSEAS_REMITTANCE("11", MebukiNotificationChannel.OTHER),
	
	/**
	 * Visaデビット代入不備通知
	 */
	VISA_TRANSFER_REJECTED("13", MebukiNotificationChannel.TRANSFER_ERROR),
	
	/**
	 * 入金指定口座代入不備通知
	 */
	LOAN_TRANSFER_REJECTED("17", MebukiNotificationChannel.TRANSFER_ERROR),
	
	/**
	 * 住宅ローン案内
	 */
	HOUSE_LOAN("22", MebukiNotificationChannel.OTHER),
	
	/**
	 * 強制ログアウト
	 */
	DUPLICATE_LOGIN("90", MebukiNotificationChannel.OTHER),
	
	/**
	 * 未定義
	 */
	UNKNOWN("", MebukiNotificationChannel.OTHER);

	/**
	 * An empty companion, so functions can be declared as extensions on MessageType.Companion.
	 */
	companion object
}
