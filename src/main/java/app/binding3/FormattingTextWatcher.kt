/*
 * A TextWatcher that rewrites the text through a Formatter after every change. It keeps only
 * digits and a leading minus sign, and trims the result to the EditText's max length. The shared
 * BooleanRef is false while the text is being replaced, so the nested afterTextChanged call skips
 * formatting. Every call sets it back to true.
 */
package app.binding3

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import jp.co.qualatro.rgra.common.util.Formatter
import kotlin.jvm.internal.Ref.BooleanRef

class FormattingTextWatcher(
    private val state: BooleanRef,
    private val editText: EditText,
    private val formatter: Formatter
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        if (state.element) {
            state.element = false
            // A '-' survives only at index 0, so "-1-2" becomes "-12".
            val str = editable?.filterIndexed { index, c ->
                (index == 0 && c == '-') || c.isDigit()
            }?.toString()
            val formatted = str?.let { s ->
                editText.getMaxLength()?.let { max ->
                    (max downTo 0).asSequence()
                        .map { s.take(it) }
                        .map(formatter::format)
                        .first { it.length <= max }
                } ?: formatter.format(s)
            } ?: ""
            editable?.replace(0, editable.length, formatted)
            editText.setSelection(editText.text?.length ?: 0)
        }
        state.element = true
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // Ignored.
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Ignored.
    }
}
