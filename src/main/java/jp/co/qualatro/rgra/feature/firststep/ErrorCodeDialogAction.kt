/*
 * Navigates the held NavController to the destination id it receives, using the navigateSafely
 * extension.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.navigation.NavController
import app.async2.navigateSafely

class ErrorCodeDialogAction(private val navController: NavController) :
        (Int) -> Unit {
        override fun invoke(navigateTo: Int) {
            navController.navigateSafely(navigateTo)
        }
    }
