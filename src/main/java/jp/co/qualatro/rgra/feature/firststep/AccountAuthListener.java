/*
 * Single-method callback that hands an AccountAuthFragment to the object listening for it.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface AccountAuthListener {
    void onAccountAuth(AccountAuthFragment fragment);
}
