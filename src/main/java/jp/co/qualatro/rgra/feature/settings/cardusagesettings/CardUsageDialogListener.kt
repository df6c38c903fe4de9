package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import androidx.appcompat.app.AppCompatActivity

/**
 * ダイアログのリスナーインタフェース
 */
interface CardUsageDialogListener {
    /**
     * ダイアログのボタンを押した処理
     * @param dialog ダイアログ
     * @param which ボタン番号
     */
    fun onDialogButtonClick(dialog: AppCompatActivity, which: Int)
}
