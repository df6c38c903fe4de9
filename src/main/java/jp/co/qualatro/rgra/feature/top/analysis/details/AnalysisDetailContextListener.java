/*
 * When the context becomes available, forwards the event to the stored AnalysisDetailActivityBase
 * by calling its inject(); the Context parameter is unused here.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class AnalysisDetailContextListener implements OnContextAvailableListener {
  final AnalysisDetailActivityBase activity;

  AnalysisDetailContextListener(AnalysisDetailActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
