package jp.co.qualatro.rgra.feature.borrowing;

import android.content.Context;

/**
 * Registered from the BorrowingActivityBase constructor. Every callback goes to injectOnce, which
 * ignores repeats.
 */
class BorrowingContextListener implements b.b_2 {

  final BorrowingActivityBase activity;

  BorrowingContextListener(BorrowingActivityBase theActivity) {
    activity = theActivity;
  }

  // Triggers injection once a context is available to the activity.
  @Override
  public void a(Context context) {
    activity.injectOnce();
  }
}
