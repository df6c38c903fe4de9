/*
 * Fills the injected members of the given fragment; the base calls it once.
 */
package jp.co.qualatro.rgra.feature.firststep.email;

public interface InputEmailFragmentInjector {
	public void injectFragment(final InputEmailFragment fragment);
}
