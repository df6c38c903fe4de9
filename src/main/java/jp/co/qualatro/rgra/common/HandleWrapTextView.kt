/*
 * Narrows a multi-line text view to the width of its widest wrapped line, removing the blank space
 * left beside text that wraps inside a wider measure. It measures normally and then, when there
 * are two or more lines, measures again with an exact width if that width is narrower.
 */
package jp.co.qualatro.rgra.common

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.ceil

class HandleWrapTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // TextViewの行数
        val lineCount = layout.lineCount
        // TextViewが２行以上の場合
        if (1 < lineCount) {

            // 最大行幅を取得する
            val maxWidth = (0 until lineCount)
                .map { layout.getLineWidth(it) }
                .let { maxOf(it.first(), *it.slice(1..it.lastIndex).toFloatArray()) }

            // 水平方向の余白を計測する
            val paddingHorizontal = compoundPaddingLeft + compoundPaddingRight
            // ２行目以降の余白を除いたWidth Specを作成
            val w = ceil(maxWidth).toInt() + paddingHorizontal

            // 現在の横幅
            val measuredWidth = measuredWidth
            // 作成したWidth Specが現在の横幅より狭いなら
            if (w < measuredWidth) {
                // 再度自分以下のすべてのViewのonMeasure()を実行する
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    heightMeasureSpec
                )
            }
        }
    }
}
