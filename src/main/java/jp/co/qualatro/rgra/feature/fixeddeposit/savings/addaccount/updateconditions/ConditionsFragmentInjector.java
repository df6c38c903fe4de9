package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions;

/**
 * Implemented by the object ConditionsFragmentBase.generatedComponent() returns;
 * inject() casts to it.
 */
public interface ConditionsFragmentInjector {
  void injectFragment(ChangeConditionsDialogFragment fragment);
}
