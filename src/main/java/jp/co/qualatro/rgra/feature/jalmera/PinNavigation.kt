package jp.co.qualatro.rgra.feature.jalmera

import analysis2.findNavController
import androidx.fragment.app.Fragment
import app.dialog.FragmentStateFactory

/**
 * The back arrow of the terms and occupation screens (their pinNavigationEvents): one screen up the
 * application flow, as the name, PIN and confirm screens go up on the same event.
 */
internal fun FragmentStateFactory.navigateToPinAuth(fragment: Fragment, @Suppress("UNUSED_PARAMETER") unit: Unit) {
    fragment.findNavController().navigateUp()
}
