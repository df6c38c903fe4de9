/*
 * Hilt component entry point that injects dependencies into a BorrowingActivity.
 */
package jp.co.qualatro.rgra.feature.borrowing;

public interface BorrowingActivityInjector {

    void inject(BorrowingActivity aBorrowingActivity);
}
