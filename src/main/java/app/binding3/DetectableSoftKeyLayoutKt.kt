/*
 * Exposes the soft keyboard visibility of a DetectableSoftKeyLayout as the two-way attribute
 * isOpenedSoftKey. The getter asks layout.isSoftKeyVisible(), and the listener only signals
 * binding to call that getter again.
 */
@file:JvmName("DetectableSoftKeyLayoutKt")
package app.binding3

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout

@InverseBindingAdapter(attribute = "isOpenedSoftKey")
fun isSoftKeyboardVisible(layout: DetectableSoftKeyLayout): Boolean = layout.isSoftKeyVisible()

/**
 * Every soft keyboard change calls the binding callback, so isOpenedSoftKey can be read back.
 */
@BindingAdapter(value = ["softKeyStateChanged"])
fun bindSoftKeyListener(layout: DetectableSoftKeyLayout, callback: InverseBindingListener?) =
    layout.setListener(object : DetectableSoftKeyLayout.SoftKeyListener {
        // The visible flag is ignored, because the value is read back through
        // isSoftKeyboardVisible.
        override fun onSoftKeyVisibilityChanged(visible: Boolean) {
            callback?.onChange()
        }
    })
