/*
 * Single-method callback that receives the AcceptTermsFragment when it is invoked.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface AcceptTermsListener {
    void onAcceptTerms(AcceptTermsFragment fragment);
}
