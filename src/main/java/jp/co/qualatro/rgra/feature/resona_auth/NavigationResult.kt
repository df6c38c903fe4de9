package jp.co.qualatro.rgra.feature.resona_auth

import androidx.navigation.NavController

/**
 * Hands a screen's result back to the destination below it on the back stack, under [key] in that
 * entry's saved state.
 */
object NavigationResult {
    fun <T> setResult(navController: NavController, key: String, value: T) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, value)
    }
}
