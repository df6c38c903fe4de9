package app.async2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Merges multiple [LiveData] sources into one [MediatorLiveData].
 *
 * When any of the sources notifies, [block] will be invoked, and a value will be sent to the
 * [MediatorLiveData].
 */
fun <T> mergeLiveData(vararg datas: LiveData<*>, block: () -> T): MediatorLiveData<T> =
    MediatorLiveData<T>().apply {
        datas.forEach {
            addSource(it, object : Observer<Any?> {
                override fun onChanged(sourceValue: Any?) {
                    // The source's own value is ignored. Each notification from any source reruns
                    // block, including the initial values delivered when the mediator becomes
                    // active.
                    value = block.invoke()
                }
            })
        }
    }

/**
 * Observes [this] with [observer] and removes the observer after the first change.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) =
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Here this is the wrapper, so the wrapper is removed after the first delivery and the
            // passed observer is not.
            removeObserver(this)
        }
    })
