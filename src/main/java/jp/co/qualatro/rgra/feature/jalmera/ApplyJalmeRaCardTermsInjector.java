/*
 * The contract the terms fragment base casts its component to before injecting.
 */
package jp.co.qualatro.rgra.feature.jalmera;

public interface ApplyJalmeRaCardTermsInjector {
  void injectTermsFragment(ApplyJalmeRaCardTermsFragment fragment);
}
