package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import jp.co.qualatro.rgra.feature.fixeddeposit.R;

/**
 * Navigation actions leaving the add screen, in the Safe Args form its caller uses.
 */
public class FixedDepositAddFragmentDirections {
  private FixedDepositAddFragmentDirections() {
  }

  public static NavDirections actionToConfirmation() {
    return new ActionOnlyNavDirections(R.id.actionToConfirmation);
  }
}
