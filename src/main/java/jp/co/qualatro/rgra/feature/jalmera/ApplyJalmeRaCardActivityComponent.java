package jp.co.qualatro.rgra.feature.jalmera;

/**
 * Implemented by the activity's component, which injects members into the given activity.
 */
public interface ApplyJalmeRaCardActivityComponent {
  void injectApplyJalmeRaCardActivity(ApplyJalmeRaCardActivity activity);
}
