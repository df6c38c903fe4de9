package jp.co.qualatro.rgra.feature.borrowing

import androidx.annotation.IdRes
import androidx.navigation.NavController

/** Opens the destination [destinationId] of [navController]'s graph. */
fun navigateTo(@IdRes destinationId: Int, navController: NavController) {
    navController.navigate(destinationId)
}
