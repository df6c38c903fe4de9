/*
 * Observer that replays the fragment's secondAnimation on every change and ignores the value of
 * type T.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.lifecycle.Observer

class AccountAuthLoadingObserver<T>(private val fragment: AccountAuthFragment) :
        Observer<T> {
        override fun onChanged(value: T) {
            fragment.binding.secondAnimation.playAnimation()
        }
    }
