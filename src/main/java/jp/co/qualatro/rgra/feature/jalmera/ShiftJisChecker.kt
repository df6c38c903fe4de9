/*
 * Encodes each code point with a lazily created MS932 charset, packs its bytes into one integer,
 * and accepts the text only if every value falls within one of five fixed ranges.
 */
package jp.co.qualatro.rgra.feature.jalmera

import app.async2.codePoints as codePointsOf
import java.nio.charset.Charset

object ShiftJisChecker {

    private val ms932Charset: Charset by lazy { Charset.forName("MS932") }

    /**
     * 文字列のすべての文字が MS932 の全角文字の範囲に含まれるかどうかを返す
     */
    fun isMs932Text(s: String): Boolean = s.codePointsOf().asSequence().all { cp ->
        val u32 = cp.toByteArray(ms932Charset).fold(0) { acc, u8 ->
            (acc shl 8) + u8.toInt().and(0xFF)
        }
        // Bytes fold big-endian, so 0x88 then 0x9F give 0x889F, which lies in the first range. An
        // empty string passes.
        IntRange(0x8140, 0x9872).contains(u32) ||
                IntRange(0x989F, 0xEAA4).contains(u32) ||
                IntRange(0xED40, 0xEEFC).contains(u32) ||
                IntRange(0x8740, 0x879C).contains(u32) ||
                IntRange(0xFA40, 0xFC4B).contains(u32)
    }
}
