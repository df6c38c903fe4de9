/*
 * Shows TextInputLayout errors from an InputState, optionally mirrored into a shared TextView.
 * That TextView's tag maps each layout's hash code to whether it currently shows an error. One
 * TextView can therefore serve several layouts and stays visible while any of them is in error.
 * For non-live states, a focus listener later hides the error on focus and shows it on blur.
 */
@file:JvmName("TextInputLayoutKt")
package app.binding3

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout

/**
 * The tag must be the map created in observeInputState. The text changes only for a non-null
 * sequence, so a hidden view keeps its last message.
 */
private fun updateVisibility(view: TextView, key: Int, visible: Boolean, sequence: CharSequence?) {
    (view.tag as MutableMap<Int, Boolean>)[key] = visible
    sequence?.let(view::setText)
    view.visibility = if ((view.tag as MutableMap<Int, Boolean>).values.any { it }) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

@BindingAdapter(value = ["inputState", "errorText", "isAttachedToWindow"], requireAll = false)
fun observeInputState(
    layout: TextInputLayout,
    inputState: InputState?,
    errorText: TextView?,
    isAttachedToWindow: Boolean
) {
    // Error visibility per layout, keyed by the layout's hash code.
    errorText?.apply {
        if (tag == null) {
            tag = mutableMapOf<Int, Boolean>()
        }
    }

    // An error shows only when the state is an error, the state is live or the field lacks focus,
    // and the view is attached or the field already has text.
    val message = inputState?.takeIf { state ->
        state.isError &&
                (state.isLive || layout.editText?.hasFocus() != true) &&
                (isAttachedToWindow || !layout.editText?.text.isNullOrEmpty())
    }?.resolveErrorMessage(layout.context)

    layout.error = message

    errorText?.let {
        updateVisibility(errorText, layout.hashCode(), layout.error != null, layout.error)
    }

    // Non-live states get a focus listener; a null or live state clears any earlier one.
    layout.editText?.takeIf {
        inputState != null && !inputState.isLive
    }?.setOnFocusChangeListener { view, focus ->
        handleFocusChange(
            layout,
            inputState.takeIf { isAttachedToWindow || !layout.editText?.text.isNullOrEmpty() },
            errorText,
            view,
            focus
        )
    } ?: layout.editText?.setOnFocusChangeListener(null)
}

@BindingAdapter(value = ["onClickError"])
fun setEndIconClickListener(layout: TextInputLayout, listener: View.OnClickListener) {
    layout.setEndIconOnClickListener(ClickListenerWrapper(listener))
}

@BindingAdapter("errorText")
fun setErrorText(layout: TextInputLayout, value: String?) {
    layout.error = value
}

private fun handleFocusChange(
    layout: TextInputLayout,
    state: InputState?,
    errorText: TextView?,
    @Suppress("UNUSED_PARAMETER") view: View?,
    focus: Boolean
) {
    // Gaining focus hides the message; losing it shows the state's message if the state is an error.
    val message = state?.takeIf { !focus && it.isError }?.resolveErrorMessage(layout.context)

    layout.error = message
    errorText?.let {
        updateVisibility(errorText, layout.hashCode(), layout.error != null, layout.error)
    }
}
