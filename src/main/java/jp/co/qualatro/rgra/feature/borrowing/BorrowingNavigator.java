package jp.co.qualatro.rgra.feature.borrowing;

/**
 * Same call shape as kind 16 in BorrowingObserver. The id is passed on unchecked.
 */
public final class BorrowingNavigator {
    public static final void navigateTo(int i, Y.n_2 navController) {
        navController.F(new Y.a_2(i));
    }
}
