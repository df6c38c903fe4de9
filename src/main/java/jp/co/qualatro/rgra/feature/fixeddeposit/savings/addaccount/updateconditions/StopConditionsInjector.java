package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions;

/**
 * Implemented by the object StopConditionsBaseActivity.generatedComponent() returns;
 * inject() casts to it.
 */
public interface StopConditionsInjector {
  void injectActivity(StopConditionsActivity activity);
}
