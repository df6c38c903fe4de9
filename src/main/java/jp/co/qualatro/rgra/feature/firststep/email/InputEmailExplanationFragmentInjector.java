/*
 * Fills the injected members of the given fragment; the base calls it once.
 */
package jp.co.qualatro.rgra.feature.firststep.email;

public interface InputEmailExplanationFragmentInjector {
	public void injectExplanationFragment(final InputEmailExplanationFragment fragment);
}
