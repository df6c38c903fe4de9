/*
 * Counts each emoji that EmojiCompat marks with an EmojiSpan as one character and every other code
 * point as one.
 */
package app.text

import android.text.Spannable
import android.text.SpannableString
import app.emoji.EmojiCompatHolder
import androidx.emoji2.text.EmojiSpan
import jp.co.qualatro.rgra.app.InstanceHolder

class EmojiCodePointCounter(private val emojiCompat: InstanceHolder) : CodePointCounter {

    override fun countGraphemes(s: String): Int {
        val codePointCount = s.codePointCount(0, s.length)
        val emojiProcessor = EmojiCompatHolder.getEmojiCompat()
        // Falls back to the plain code-point count when no EmojiCompat instance is available.
        val text = emojiProcessor?.process(SpannableString(s)) as? Spannable ?: return codePointCount
        val spans = text.getSpans(0, text.length, EmojiSpan::class.java)
        if (spans.isEmpty()) return codePointCount
        // 絵文字スパンは1文字として数え、それ以外はコードポイント単位で数える
        var index = 0
        var count = 0
        while (index < text.length) {
            val span = spans.firstOrNull { index == text.getSpanStart(it) }
            // The loop jumps to the span end when it is at an emoji, or otherwise steps over one
            // code point. For example, "a😀" has length 3 and gives 2.
            index = span?.let { text.getSpanEnd(it) } ?: index + Character.charCount(s.codePointAt(index))
            ++count
        }
        return count
    }
}
