package jp.co.qualatro.rgra.common.util

/**
 * 電話認証使用可否状態
 */
enum class PhoneAuthAvailability {
	/**
	 * 可能
	 */
	AuthAvailable,

	/**
	 * 携帯電話番号未登録
	 */
	NotRegistration,

	/**
	 * メンテナンス表示
	 */
	Maintenance,

	/**
	 * 不可能
	 */
	AuthUnavailable
}
