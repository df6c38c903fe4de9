package detailsinjection;

import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsFragment;

/**
 * DepositDetailsFragmentBase casts its generated component to this type, so the fragment component
 * must implement it.
 */
public interface DepositDetailsFragmentComponent {
  void injectDepositDetailsFragment(DepositDetailsFragment fragment);
}
