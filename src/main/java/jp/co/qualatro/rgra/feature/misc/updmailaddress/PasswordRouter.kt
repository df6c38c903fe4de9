package jp.co.qualatro.rgra.feature.misc.updmailaddress

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * パスワード入力画面を起動するためのインターフェイス。
 */
interface PasswordRouter {

    /**
     * パスワード入力画面を起動する。
     *
     * @param caller 呼び出し元のコンテキスト。
     * @param passwordResultLauncher パスワード入力画面の結果を受け取るためのランチャ。
     */
    fun launch(caller: Context, passwordResultLauncher: ActivityResultLauncher<Intent>, rgraKey: String)
}
