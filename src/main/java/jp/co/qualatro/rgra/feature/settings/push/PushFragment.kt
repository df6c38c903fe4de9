/*
 * Routes to the push settings screen when notification permission is granted, or to the push error
 * screen otherwise, as soon as its own view is created.
 */
package jp.co.qualatro.rgra.feature.settings.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.hasNotificationPermission
import jp.co.qualatro.rgra.feature.borrowing.navigateTo
import jp.co.qualatro.rgra.feature.settings.R

@AndroidEntryPoint
class PushFragment : PushFragmentBase() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_push, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The check runs on each view creation, so a recreated view re-reads the current
        // permission before routing.
        if (requireContext().hasNotificationPermission()) {
            navigateTo(R.id.pushSettingFragment, findNavController())
        } else {
            navigateTo(R.id.pushErrorFragment, findNavController())
        }
    }
}
