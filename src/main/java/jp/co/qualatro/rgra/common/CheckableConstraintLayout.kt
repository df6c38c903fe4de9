/*
 * A ConstraintLayout that holds a checked flag and shows it through its drawable state, so
 * state-list backgrounds can draw it. setChecked notifies the listener and refreshes the drawable
 * state only when the value actually changes.
 */
package jp.co.qualatro.rgra.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout

class CheckableConstraintLayout(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0), Checkable {
    private var listener : OnCheckedChangeListener? = null
    /**
     * Starts true, so a new layout draws as checked until set otherwise.
     */
    private var checked = true
    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so state_checked can be merged into the array.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) View.mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        return state
    }


    override fun setChecked(value: Boolean) {
        if (checked != value) {
            checked = value
            listener?.onCheckedChanged(checked)
            refreshDrawableState()

        }
    }


    override fun toggle() = setChecked(!checked)


    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnCheckedChangeListener(onChanged: (Boolean) -> Unit) {
        listener = CheckedListenerAdapter(onChanged)
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checked: Boolean)
    }

    class CheckedListenerAdapter(val onChanged: (Boolean) -> Unit) : OnCheckedChangeListener {
        override fun onCheckedChanged(checked: Boolean) {
            onChanged(checked)
        }
    }
}
