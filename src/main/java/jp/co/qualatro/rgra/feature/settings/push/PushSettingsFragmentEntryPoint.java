/*
 * Injection method that the push settings fragment's component is cast to and called on.
 */
package jp.co.qualatro.rgra.feature.settings.push;

public interface PushSettingsFragmentEntryPoint {
	void injectPushSettingsFragment(PushSettingsFragment fragment);
}
