/*
 * ImageButton counterpart of the Button adapters: the "data" attribute lives in the view's tag as
 * a String, and isEnabled is bound directly. bindNumberButton clears the tag, then attaches an
 * ActionClickListener built from the type, the button, the dataChange listener and 0.
 */
@file:JvmName("ImageButtonKt")
package app.binding3

import android.widget.ImageButton
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import jp.co.qualatro.rgra.common.util.binding.NumberButtonType

@InverseBindingAdapter(attribute = "data")
fun getTagString(button: ImageButton) = button.tag as? String ?: ""

@BindingAdapter(value = ["isEnabled"])
fun setButtonEnabled(button: ImageButton, enabled: Boolean) {
    button.apply {
        isEnabled = enabled
    }
}

@BindingAdapter(value = ["data"])
fun setTagString(button: ImageButton, value: String?) {
    // Writes only when the value differs from the current tag.
    if (button.tag != value) button.tag = value
}

@BindingAdapter(value = ["clickString", "dataChange"], requireAll = false)
fun bindNumberButton(button: ImageButton, asNumberButton: NumberButtonType, callback: InverseBindingListener?) {
    button.tag = ""
    ActionClickListener(
        asNumberButton,
        button,
        callback,
        0
    ).let { button.setOnClickListener(it) }
}
