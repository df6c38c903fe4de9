package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions;

import android.content.Context;

import b.b_2;

/**
 * Registered in the base activity constructor; the Context argument is ignored and only inject()
 * runs.
 */
class StopConditionsCallback implements b_2 {
  final StopConditionsBaseActivity owner;

  StopConditionsCallback(StopConditionsBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public void a(Context context) {
    owner.inject();  }
}
