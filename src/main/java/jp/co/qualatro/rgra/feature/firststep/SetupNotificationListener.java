/*
 * Single-method callback that receives the SetupNotificationFragment when it is invoked.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface SetupNotificationListener {
    void onSetupNotification(SetupNotificationFragment fragment);
}
