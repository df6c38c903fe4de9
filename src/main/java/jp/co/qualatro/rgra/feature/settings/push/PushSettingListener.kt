/*
 * Receives the model of the push setting row whose switch was clicked.
 */
package jp.co.qualatro.rgra.feature.settings.push

interface PushSettingListener {
  fun onPushSettingChanged(pushSetting: PushSettingModel)
}
