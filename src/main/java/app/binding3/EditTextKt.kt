/*
 * Binding adapters for EditText: a digit-based formatter applied after every edit, control over
 * the copy, paste and cut menus, a date rendered through the Asia/Tokyo zone, and keyboard editor
 * actions routed to a view. applyFormatter and FormattingTextWatcher use the same trimming to the
 * max length, which relies on getMaxLength reading the first InputFilter.LengthFilter.
 */
@file:JvmName("EditTextKt")
package app.binding3

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import jp.co.qualatro.rgra.common.util.DateTimeFormat
import jp.co.qualatro.rgra.common.util.Formatter

@BindingAdapter("formatter")
fun applyFormatter(editText: EditText, formatter: Formatter?) {
    formatter ?: return
    // The key listener accepts digits plus the text built from the formatter's allowed characters.
    editText.keyListener = DigitsKeyListener.getInstance(
        "${"0123456789"}${formatter.allowedCharacters.joinToString()}"
    )
    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // The ready flag guards against re-entry. replace() below fires afterTextChanged
            // again, and that nested call sees ready == false and skips formatting.
            ready.let { next ->
                if (next) {
                    ready = false
                    // Every non-digit is stripped before formatting again, including characters an
                    // earlier pass inserted.
                    val str = editable?.filter { it.isDigit() }?.toString()
                    // With a max length, prefixes are tried from longest to shortest and the first
                    // one whose formatted form fits is kept. For example, with max 5 and a
                    // formatter adding a comma every three digits, "12345" becomes 6 characters,
                    // so "1234" → "1,234" is used.
                    val formatted = str?.let { s ->
                        editText.getMaxLength()?.let { max ->
                            (max downTo 0).asSequence()
                                .map { s.take(it) }
                                .map(formatter::format)
                                .first { it.length <= max }
                        } ?: formatter.format(s)
                    } ?: ""
                    editable?.replace(0, editable.length, formatted)
                    // The cursor always moves to the end after a reformat.
                    editText.setSelection(editText.text?.length ?: 0)
                }
                // This line also runs in the nested call, so ready is already true again once
                // replace() returns.
                ready = true
            }
        }

        private var ready = true

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            // Ignored.
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Ignored.
        }
    })
}

@BindingAdapter(
    value = ["disableActionMenu", "removeCopyMenu", "removePasteMenu", "removeCutMenu"],
    requireAll = false
)
/**
 * One callback serves both the insertion and the selection menus. When disableMenu is set, the
 * menu is cleared and onCreateActionMode returns false, so no action mode starts; otherwise only
 * the flagged standard items are removed.
 */
fun configureActionMenu(
    text: EditText,
    disableMenu: Boolean,
    hideCopy: Boolean,
    hidePaste: Boolean,
    hideCut: Boolean
) {
    val callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            if (disableMenu) {
                menu?.clear()
                return false
            }
            if (hideCopy) {
                menu?.removeItem(android.R.id.copy)
            }
            if (hidePaste) {
                menu?.removeItem(android.R.id.paste)
            }
            if (hideCut) {
                menu?.removeItem(android.R.id.cut)
            }
            return true
        }

        // Returning false reports that the menu was not changed during prepare.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

        // With disableMenu set, item clicks are reported as handled without acting on them.
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = disableMenu

        override fun onDestroyActionMode(mode: ActionMode?) {
            // ignored.
        }
    }
    text.apply {
        customInsertionActionModeCallback = callback
        customSelectionActionModeCallback = callback
    }
}

@BindingAdapter(value = ["formattedDate", "defaultText"], requireAll = false)
fun setFormattedDate(text: TextInputEditText, dateTime: Long?, @StringRes defaultText: Int) {
    // The epoch millis are formatted with the YEAR_MONTH_DAY_2 pattern in the default time zone.
    // The result is parsed back with the same pattern in Asia/Tokyo, then formatted again with the
    // pattern from the string resource.
    val formatted = dateTime?.let {
        val formatterJp = SimpleDateFormat(
            DateTimeFormat.YEAR_MONTH_DAY_2.format,
            Locale.getDefault()
        )
        DateTimeFormatter.ofPattern(
            // Pattern for year, month, day and day of the week.
            text.context.getString(2131887362)
        ).withZone(ZoneId.of("Asia/Tokyo")).format(
            DateTimeFormatter.ofPattern(DateTimeFormat.YEAR_MONTH_DAY_2.format)
                .withZone(ZoneId.of("Asia/Tokyo"))
                .parse(
                    formatterJp.format(Date(it))
                )
        )
    }?.also(text::setText)
    // A null dateTime shows defaultText instead, when one is bound.
    if (formatted == null && defaultText != 0) text.setText(defaultText)
}

@BindingAdapter(value = ["bindSendAction"], requireAll = false)
fun bindEditorActionView(text: EditText, view: View) {
    // Editor actions from the keyboard go to an EnterKeyClickListener built with the bound view.
    text.setOnEditorActionListener(EnterKeyClickListener(view))
}

/**
 * Returns the max of the first LengthFilter in filters, or null when there is none.
 */
fun EditText.getMaxLength(): Int? = filters
    ?.filter { it is InputFilter.LengthFilter }
    ?.mapNotNull { it as? InputFilter.LengthFilter }
    ?.mapNotNull { it.max }
    ?.firstOrNull()
