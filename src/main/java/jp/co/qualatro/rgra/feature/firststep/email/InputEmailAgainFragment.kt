package jp.co.qualatro.rgra.feature.firststep.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.dialog.autoCleared
import jp.co.qualatro.rgra.feature.firststep.databinding.FragmentInputEmailAgainBinding

class InputEmailAgainFragment : InputEmailAgainFragmentBase() {

    private var binding: FragmentInputEmailAgainBinding by autoCleared()
    /**
     * Activity-scoped, so this screen shares one InputEmailViewModel instance with the other email
     * fragments.
     */
    private val viewModel: InputEmailViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInputEmailAgainBinding.inflate(inflater, container, false).also {
            binding = it
            binding.viewModel = viewModel
            // Using the view lifecycle stops binding observers when the view is destroyed, even if
            // the fragment remains.
            binding.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val emailEditText = binding.email
        ViewUtils.showKeyboard(emailEditText)

        // Observers are tied to the view lifecycle, so a re-created view does not stack duplicate
        // handlers.
        viewModel.resultEvent.observe(
            viewLifecycleOwner,
            EventObserver(InputEmailAgainResultHandler(this))
        )

        viewModel.proceedEvent.observe(
            viewLifecycleOwner,
            EventObserver(InputEmailAgainNavigateUpHandler(this))
        )
    }

}
