package jp.co.qualatro.rgra.common.push

import android.app.NotificationManager

/**
 * 通知種別に対応したNotificationChannelのEnum
 */
enum class MebukiNotificationChannel(
		val id: String,
		val description: Int,
		val importance: Int
) {
	/**
	 * 代入取引 / 取引結果通知
	 */
	TRANSACTION(
			id = "ss_channel_2_transaction",
			description = 2131887341,
			importance = NotificationManager.IMPORTANCE_HIGH
	),

	/**
	 * 代入不備通知
	 */
	TRANSFER_ERROR(
			id = "ss_channel_4_transfer_error",
			description = 2131887342,
			importance = NotificationManager.IMPORTANCE_HIGH
	),

	/**
	 * その他（プッシュ通知PUSH）
	 */
	OTHER(
			id = "ss_channel_9_other",
			description = 2131887339,
			importance = NotificationManager.IMPORTANCE_DEFAULT
	)
}
