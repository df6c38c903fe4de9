/*
 * Context-available listener added by AdditionalDepositBaseActivity's constructor; it only
 * forwards to owner.inject(), whose injected flag limits injection to one pass.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class AdditionalDepositActivityCallback implements OnContextAvailableListener {
  final AdditionalDepositBaseActivity owner;

  AdditionalDepositActivityCallback(AdditionalDepositBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    owner.inject();  }
}
