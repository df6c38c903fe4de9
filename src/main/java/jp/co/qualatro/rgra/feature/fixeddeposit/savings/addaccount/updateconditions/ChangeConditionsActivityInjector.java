package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions;

/**
 * Implemented by the object ChangeConditionsBaseActivity.b() returns; inject() casts to it.
 */
public interface ChangeConditionsActivityInjector {
  void injectActivity(ChangeConditionsActivity activity);
}
