/*
 * Single-method callback that passes the InputCustomerInfoFragment to its listener.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface InputCustomerInfoListener {
    void onCustomerInfoInput(InputCustomerInfoFragment fragment);
}
