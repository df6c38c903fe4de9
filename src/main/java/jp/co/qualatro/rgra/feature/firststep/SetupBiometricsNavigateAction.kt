/*
 * Passes an @IdRes destination id to navigateSafely on the NavController supplied at construction.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.annotation.IdRes
import androidx.navigation.NavController
import app.async2.navigateSafely

class SetupBiometricsNavigateAction(
        private val navController: NavController,
    ) : (Int) -> Unit {
        override fun invoke(@IdRes resId: Int) {
            navController.navigateSafely(resId)
        }
    }
