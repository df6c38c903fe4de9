/*
 * Navigates with navigateSafely to each value delivered from the shared view model's messages. The
 * fragment itself is the lifecycle owner because the observer is registered in onCreate, before
 * any view exists.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import analysis2.findNavController
import app.async2.navigateSafely
import app.dialog.EventObserver

@AndroidEntryPoint
class FirstStepFragment : BaseFirstStepFragment() {
    private val viewModel: FirstStepViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.messages.observe(this, EventObserver { messageId ->
            findNavController().navigateSafely(messageId)
        })
    }
}
