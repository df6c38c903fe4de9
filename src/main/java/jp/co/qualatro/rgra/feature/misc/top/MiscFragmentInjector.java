/*
 * Cast from generatedComponent() by MiscFragmentBase, which calls it once per fragment.
 */
package jp.co.qualatro.rgra.feature.misc.top;

public interface MiscFragmentInjector {
  void injectMiscFragment(MiscFragment fragment);
}
