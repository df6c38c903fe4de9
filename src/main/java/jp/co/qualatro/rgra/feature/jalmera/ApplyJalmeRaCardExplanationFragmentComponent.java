package jp.co.qualatro.rgra.feature.jalmera;

/**
 * Implemented by the fragment component, which injects members into the given fragment.
 */
public interface ApplyJalmeRaCardExplanationFragmentComponent {
  void injectApplyJalmeRaCardExplanationFragment(ApplyJalmeRaCardExplanationFragment fragment);
}
