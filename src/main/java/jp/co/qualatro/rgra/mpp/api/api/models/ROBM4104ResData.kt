package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM4104 API レスポンスデータ本体
 *
 * @property initialScreenType イニシャル画面判定
 * @property nextDisp 次画面表示
 * @property isPhoneAuthAvailable 電話認証可否
 */
@Serializable
data class ROBM4104ResData(
    @SerialName("initial_screen_type")
    val initialScreenType: String,
    @SerialName("next_disp")
    val nextDisp: String,
    @SerialName("is_phone_auth_available")
    val isPhoneAuthAvailable: Boolean,
)
