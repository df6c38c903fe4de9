/*
 * Hosts the card setting screen and only renders what its view model emits: the updating flag
 * toggles a progress dialog, error events go to ErrorDialogHandler, and result events go to
 * LanroTroResultCallback. All three observers are registered in onCreate with the activity as
 * lifecycle owner.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition

/**
 * カードローンカード設定画面のActivity
 */
class LanroTroCardSettingActivity: LanroTroHiltActivity(),
  CommonDialogFragment.CallbackProvider,
  ErrorDisplay
{

  private val viewModel: LanroTroCardSettingViewModel by viewModels()

  private val progressDialog by lazy { ProgressDialog(this, supportFragmentManager, true, null) }

  // A positive press on a dialog that uses this provider closes the screen; other buttons leave it
  // open.
  override val callback: CommonDialogFragment.ResultCallback
    get() = CommonDialogFragment.ResultCallback { which, _ ->
      if (which == DialogInterface.BUTTON_POSITIVE) {
        finish()
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // isSuccess is true only while the state is Updating, so it drives the progress dialog.
    viewModel.isSuccess.observe(this, ::onLoadingChanged)
    viewModel.errorEvent.observe(this, EventObserver(ErrorDialogHandler(this)))
    viewModel.result.observe(this, EventObserver(LanroTroResultCallback(this)))
  }

  private fun onLoadingChanged(isLoading: Boolean) {
    if (isLoading) {
      progressDialog.show()
    } else {
      progressDialog.dismiss()
    }
  }

  override fun finish() {
    runWithDefaultTransition {
      super.finish()
    }
  }

  companion object {
    const val INITIAL_STATE = 0
  }
}
