/*
 * Caps text entry at maxLength visible units, counting each emoji that EmojiCompat recognises as
 * one unit. Inserted text is cut down to what still fits, and deletions pass through unchanged.
 */
package app.emoji

import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import androidx.emoji2.text.EmojiSpan
import app.dialog.AndroidUtils.countVisibleCodePoints

class EmojiLengthFilter(private val maxLength: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // This is the room left once the replaced range is discounted. For example, with maxLength
        // 10, a dest that counts 8 and a replaced range that counts 2, the room is 4.
        val remaining = maxLength - (countVisibleCodePoints(dest) - countVisibleCodePoints(dest.subSequence(dstart, dend)))

        if ((dstart < dend) && source.isEmpty()) {
            // Back keyPress e.g. Delete
            return null
        }

        val emojiCompat = EmojiCompatHolder.getEmojiCompat()
        val spannable = (emojiCompat?.process(SpannableString(source)) as? Spannable)
            ?: SpannableString(source)
        val spans = spannable.getSpans(0, spannable.length, EmojiSpan::class.java)

        var i = 0
        var remainingRevised = remaining
        // Each pass consumes one unit: a whole EmojiSpan that starts at i, or else one code point.
        // When remaining is zero or below, nothing is taken and the insert is rejected.
        while (i < source.length && remainingRevised > 0) {
            val index = spans?.firstOrNull { spannable.getSpanStart(it) == i }?.let { spannable.getSpanEnd(it) }
            i = if(index == null) {
                i + Character.charCount(source.toString().codePointAt(i))
            } else index
            remainingRevised--
        }

        return source.subSequence(0, i)
    }
}
