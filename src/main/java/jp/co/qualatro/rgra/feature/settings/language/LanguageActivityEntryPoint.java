/*
 * Injection method that the language activity's component is cast to and called on.
 */
package jp.co.qualatro.rgra.feature.settings.language;

public interface LanguageActivityEntryPoint {
	void injectLanguageActivity(LanguageActivity activity);
}
