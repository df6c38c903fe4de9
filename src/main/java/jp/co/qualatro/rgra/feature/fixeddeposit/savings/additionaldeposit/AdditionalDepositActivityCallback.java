package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit;

import android.content.Context;

import b.b_2;

/**
 * Registered in the base activity constructor; the Context argument is ignored and only inject()
 * runs.
 */
class AdditionalDepositActivityCallback implements b_2 {
  final AdditionalDepositBaseActivity owner;

  AdditionalDepositActivityCallback(AdditionalDepositBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public void a(Context context) {
    owner.inject();  }
}
