/*
 * Listener that StopConditionsBaseActivity registers in its constructor; when the context is
 * available it forwards to the owner's inject(), which ignores repeat calls.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class StopConditionsCallback implements OnContextAvailableListener {
  final StopConditionsBaseActivity owner;

  StopConditionsCallback(StopConditionsBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    owner.inject();  }
}
