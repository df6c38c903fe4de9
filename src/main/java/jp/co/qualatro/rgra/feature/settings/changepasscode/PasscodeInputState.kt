package jp.co.qualatro.rgra.feature.settings.changepasscode

import androidx.lifecycle.MutableLiveData

/**
 * パスコード入力の状態を表すインタフェース
 */
interface PasscodeInputState {
    /**
     * パスコード用TextViewの内容
     */
    val passcodeText: MutableLiveData<String>

    /** バインディング(Java)が呼ぶ名前 */
    fun passcodeText(): MutableLiveData<String> = passcodeText

    /**
     * パスコードを変更した際の処理
     */
    fun onPasscodeChanged()
}
