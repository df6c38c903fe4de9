package jp.co.qualatro.rgra.feature.settings.logout;

/**
 * The fragment's component must implement this, or the cast in injectFragment() fails.
 */
public interface LogoutFragmentEntryPoint {
	void injectLogoutFragment(LogoutDialogFragment fragment);
}
