package jp.co.qualatro.rgra.feature.settings.changepasscode

import androidx.lifecycle.C_2

/**
 * パスコード入力の状態を表すインタフェース
 */
interface PasscodeInputState {
    /**
     * パスコード用TextViewの内容
     */
    val passcodeText: C_2<String>

    /**
     * パスコードを変更した際の処理
     */
    fun onPasscodeChanged()
}
