/*
 * Creates fragment-bound AutoClearedValue holders.
 */
package app.dialog

import androidx.fragment.app.Fragment
import jp.co.qualatro.rgra.common.AutoClearedValue

/** Fragment に紐付いた自動クリア値を生成 */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue(this)

/**
 * Both functions compile to a static autoCleared(Fragment), so this distinct JVM name avoids a
 * signature clash.
 */
@JvmName("autoClearedOf")
fun <T : Any> autoCleared(fragment: Fragment): AutoClearedValue<T> = AutoClearedValue(fragment)
