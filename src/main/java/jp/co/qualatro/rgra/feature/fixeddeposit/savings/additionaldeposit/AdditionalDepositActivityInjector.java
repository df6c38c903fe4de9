package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit;

/**
 * Implemented by the object AdditionalDepositBaseActivity.generatedComponent() returns;
 * inject() casts to it.
 */
public interface AdditionalDepositActivityInjector {
  void injectActivity(AdditionalSavingsDepositActivity activity);
}
