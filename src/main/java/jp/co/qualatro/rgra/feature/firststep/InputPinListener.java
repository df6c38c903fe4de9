/*
 * Single-method callback that hands the InputPinFragment to the object listening for it.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface InputPinListener {
    void onPinEntered(InputPinFragment fragment);
}
