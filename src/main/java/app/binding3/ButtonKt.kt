/*
 * Keeps a Button's "data" attribute as a String in the view's tag for two-way binding.
 * bindNumberButton clears the tag, then hands the button, its NumberButtonType and the dataChange
 * listener to a NumberButtonClickListener.
 */
@file:JvmName("ButtonKt")
package app.binding3

import android.widget.Button
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import jp.co.qualatro.rgra.common.util.binding.NumberButtonType

@InverseBindingAdapter(attribute = "data")
fun getTagString(button: Button) = button.tag as? String ?: ""

@BindingAdapter(value = ["data"])
fun setTagString(button: Button, value: String?) {
    // Writes only when the value differs, so an unchanged value never rewrites the tag.
    if (button.tag != value) button.tag = value
}

@BindingAdapter(value = ["clickString", "dataChange"], requireAll = false)
fun bindNumberButton(
    button: Button,
    asNumberButton: NumberButtonType,
    callback: InverseBindingListener?
) {
    button.tag = ""
    NumberButtonClickListener(
        button,
        asNumberButton,
        callback
    ).let { button.setOnClickListener(it) }
}
