package depositinjection;

import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment;

/**
 * DepositFragmentBase casts its generated component to this type, so the fragment component must
 * implement it.
 */
public interface DepositFragmentComponent {
  void injectDepositFragment(DepositFragment fragment);
}
