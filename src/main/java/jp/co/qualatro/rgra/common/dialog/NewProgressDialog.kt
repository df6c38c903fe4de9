/*
 * Keeps at most one progress dialog fragment cached and dismisses it on request or when the
 * observed lifecycle reaches ON_DESTROY. The constructor registers this object as an observer of
 * that lifecycle, and showDialog creates a fragment only while the cache is empty. Both dismiss
 * paths clear the cache, so the next showDialog builds a new fragment.
 */
package jp.co.qualatro.rgra.common.dialog

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * プログレスダイアログを管理する。
 * 「任意の位置で表示」「ライフサイクル終了に合わせて自動で終了」に対応する。
 */
class NewProgressDialog constructor(
    fragmentClass: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val cancelable: Boolean = false,
    private val canceledOnTouchOutside: Boolean = false
) : LifecycleObserver {

    companion object

    /**
     * Shared by showDialog and dismissDialog, so a show and a dismiss on different threads cannot
     * interleave on the cached dialog.
     */
    private val lock = ReentrantLock()

    /** ローカルキャッシュ */
    private var dialog: ProgressDialogFragment? = null

    init {
        fragmentClass.lifecycle.addObserver(this)
    }

    /**
     * プログレスダイアログを表示する
     */
    fun showDialog() {
        lock.withLock {
            dialog = dialog ?: ProgressDialogFragment.newInstance(fragmentManager, cancelable, canceledOnTouchOutside)
        }
    }

    /**
     * プログレスダイアログを閉じる
     */
    fun dismiss() {
        dismissDialog()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismissDialog()
    }

    /**
     * プログレスダイアログを閉じる
     */
    private fun dismissDialog() {
        lock.withLock {
            dialog?.dismissAllowingStateLoss()
            dialog = null
        }
    }
}
