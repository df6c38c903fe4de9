package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions;

/**
 * Implemented by the object ChangeConditionsBaseActivity.generatedComponent() returns;
 * inject() casts to it.
 */
public interface ChangeConditionsActivityInjector {
  void injectActivity(ChangeConditionsActivity activity);
}
