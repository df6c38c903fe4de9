/*
 * Wraps a ProgressDialogFragment so that at most one is held, and removes it when the owner's
 * lifecycle is destroyed. The observer registers itself on construction. show creates a fragment
 * only when none is held, while dismiss and onDestroy remove it and clear the reference. The lock
 * serialises show against removal, so the held reference matches what was added.
 */
package jp.co.qualatro.rgra.common.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

/**
 * 進捗表示ダイアログを管理します。
 * `show()` と `dismiss()` 以外のDialog制御はライフサイクルに従って行われます。
 */
class ProgressDialog(
  owner: LifecycleOwner,
  private val fragmentManager: FragmentManager,
  private val cancelable: Boolean,
  private val callback: DialogInterface.OnCancelListener? = null
) : DefaultLifecycleObserver {
  private val lock = ReentrantLock()
  private var dialog: ProgressDialogFragment? = null

  init {
    owner.lifecycle.addObserver(this)
  }

  /**
   * ダイアログのインスタンスを開放します。
   */
  private fun releaseDialog() {
    lock.withLock {
      dialog?.let {
        fragmentManager.beginTransaction().let { tran ->
          tran.remove(it)
          // Allowing state loss lets the removal go through even after the owner's state has been
          // saved, as it can be by onDestroy.
          tran.commitAllowingStateLoss()
        }
      }
      dialog = null
    }
  }

  /**
   * ダイアログを表示します。
   * NOTE: 既に表示している場合新たに表示操作は行いません。
   */
  fun show() {
    lock.withLock {
      dialog = dialog ?: ProgressDialogFragment.show(fragmentManager, cancelable).also { it.cancelListener = callback }
    }
  }

  /**
   * ダイアログを非表示にします。
   * NOTE: 通常 Activity/Fragment のライフサイクルに合わせて自動でDialogの表示は管理されます。
   */
  fun dismiss() {
    releaseDialog()
  }

  /**
   * `Lifecycle`が`DESTROY`イベントになった場合に呼び出されます。
   */
  override fun onDestroy(owner: LifecycleOwner) {
    releaseDialog()
  }
}
