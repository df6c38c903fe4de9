package jp.co.qualatro.rgra.feature.borrowing;

import android.content.Context;

/**
 * Registered from the BorrowingActivityBase constructor. Every callback goes to injectOnce, which
 * ignores repeats.
 */
class BorrowingContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

  final BorrowingActivityBase activity;

  BorrowingContextListener(BorrowingActivityBase theActivity) {
    activity = theActivity;
  }

  // Triggers injection once a context is available to the activity.
  @Override
  public void onContextAvailable(Context context) {
    activity.injectOnce();
  }
}
