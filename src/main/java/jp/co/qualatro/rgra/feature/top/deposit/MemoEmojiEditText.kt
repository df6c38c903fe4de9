/*
 * Memo input for the deposit section. It resets its hint from a string resource when attached and
 * keeps the enter-key action available to the keyboard.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.emoji.widget.EmojiEditText

/**
 * 入金部のメモ入力欄に用いる [EmojiEditText] .
 */
// 2130968953: デフォルトのスタイル属性
class MemoEmojiEditText(context: Context, attrs: AttributeSet?) : EmojiEditText(context, attrs, 2130968953) {

    override fun onAttachedToWindow() {
        // ヒント文言を一度消してから再設定する。
        hint = null
        hint = context.getString(R.string.app_11_deposit_input_memo_placehold)
        super.onAttachedToWindow()
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(outAttrs)
        // Clears only the IME_FLAG_NO_ENTER_ACTION bit and keeps the other imeOptions set by
        // super, so the keyboard may show the editor action on enter.
        outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        return inputConnection
    }
}
