/*
 * Title input step of the saving card setup. Its view model is scoped to the hosting activity, so
 * other fragments of that activity share the same instance. The layout is bound to that model.
 * Once the view exists, a dismiss event finishes the activity, a complete event goes to
 * TitleNextHandler, and the keyboard is raised on the text field.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.FragmentSavingCardSettingBinding as FragmentSavingInputTitleBinding
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.hideKeyboard
import app.dialog.showKeyboard

class SavingInputTitleFragment : SavingInputTitleBaseFragment() {
    internal val viewModel: SavingCardSettingViewModel by activityViewModels()

    private var binding: FragmentSavingInputTitleBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSavingInputTitleBinding.inflate(inflater, container, false).also { binding ->
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super, while the view still exists.
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver {
            requireActivity().finish()
        })

        viewModel.completeEvent.observe(viewLifecycleOwner, EventObserver(TitleNextHandler(this)))

        binding.editText.showKeyboard()
    }
}
