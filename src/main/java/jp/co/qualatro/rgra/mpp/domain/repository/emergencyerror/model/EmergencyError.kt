/*
 * Enumerates emergency error kinds; Prefs, a failure to read settings, is the only one declared.
 */
package jp.co.qualatro.rgra.mpp.domain.repository.emergencyerror.model

/**
 * 緊急エラー種別
 */
enum class EmergencyError {

    /**
     * 設定値の取得に失敗
     */
    Prefs,

    ;

    companion object
}
