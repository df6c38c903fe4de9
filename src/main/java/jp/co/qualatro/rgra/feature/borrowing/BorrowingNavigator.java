/*
 * Navigates by a bare action id wrapped in ActionOnlyNavDirections, so the destination receives no
 * arguments.
 */
package jp.co.qualatro.rgra.feature.borrowing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

public final class BorrowingNavigator {
    public static final void navigateTo(int i, NavController navController) {
        navController.navigate(new ActionOnlyNavDirections(i));
    }
}
