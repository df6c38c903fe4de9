/*
 * Shows an amount in a view switcher holding two text copies and a label of dashes, and shrinks
 * their text so the amount fits the width the parent offers. setAmount fills the texts, and
 * showPage and setAmountHidden pick the visible switcher child; each then requests a layout so
 * onMeasure runs the fitting again. onMeasure starts at 32sp and lowers secondView's size one
 * pixel at a time until the amountWidthBase container fits or the size reaches 1px, then gives all
 * three texts that size.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.databinding.SwitcherItemBinding

class AmountSwitcherView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    /**
     * Inflated and attached to this view when it is constructed; every method works through it.
     */
    private val binding: SwitcherItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493237, this, true, null)

    fun setAmount(amount: CharSequence?) {
        // A null amount leaves the current texts and label as they are.
        amount ?: return
        binding.secondView.text = amount
        binding.firstView.text = amount

        // Masked label: one dash per character, separated by spaces
        binding.labelView.text = StringBuilder().apply {
            append("")

            // The dashes depend only on the length, so digits and separators alike become dashes,
            // e.g. "1,200" (5 chars) gives "- - - - -".
            CharArray(amount.length) { '-' }.forEachIndexed { i, c ->
                if (i > 0) {
                    append(" ")
                }
                append(c)
            }

            append("")
        }.toString()
        requestLayout()
    }

    fun showPage(pos: Int) {
        binding.switcherView.displayedChild = pos
        requestLayout()
    }

    fun setAmountHidden(isNotLinked: Boolean) {
        // Same as showPage(0) when true and showPage(1) when false.
        binding.switcherView.displayedChild = if (isNotLinked) 0 else 1
        requestLayout()
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Converts the 32sp starting size to pixels, e.g. a scaledDensity of 2.0 gives 64px.
        val sp = resources.displayMetrics.scaledDensity
        var textSize_ = 32f * sp
        val containerLayout = binding.amountWidthBase
        // Remeasured so that measuredWidth reflects secondView at the current size before it is
        // compared with the available width.
        containerLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.AT_MOST))

        // Only secondView is resized inside the loop, so the container's width is driven by it;
        // from 64px the loop runs at most 63 times, stopping at 1px even if the text still does
        // not fit.
        while (MeasureSpec.getSize(widthMeasureSpec) < containerLayout.measuredWidth && textSize_ > 1f) {
            textSize_ -= 1f
            binding.secondView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_)

            containerLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.AT_MOST))
        }

        // Runs even when the loop did not, so all three texts always end up at the same fitted
        // size.
        binding.secondView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_)
        binding.firstView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_)
        binding.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize_)

        binding.secondView.requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, w: Int, h: Int) {
        // Asks the three texts to lay out again before the children are positioned, so size
        // changes made during measure take effect.
        binding.secondView.requestLayout()
        binding.firstView.requestLayout()
        binding.labelView.requestLayout()
        super.onLayout(changed, l, t, w, h)
    }
}
