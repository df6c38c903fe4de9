/*
 * Amount input screen of the remittance flow, bound to the view model it shares with the host
 * activity. It opens the keyboard on the input once the view exists and hides it before the view
 * is destroyed. Back and next navigation come from the view model's backEvent and
 * selectMyCardEvent.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.RemittanceCardSettingBinding as FragmentRemittanceInputAmountBinding
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.dialog.autoCleared

class RemittanceInputAmountFragment : RemittanceInputAmountHiltFragment() {

    /**
     * Activity-scoped, so this fragment, the title fragment and the activity all use one view
     * model instance.
     */
    internal val viewModel : RemittanceCardSettingViewModel by activityViewModels()
    private var binding: FragmentRemittanceInputAmountBinding by autoCleared(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding: FragmentRemittanceInputAmountBinding = FragmentRemittanceInputAmountBinding.inflate(inflater, container, false).apply {
            setViewModel(this@RemittanceInputAmountFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        ViewUtils.hideKeyboard(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            // Observed with the view lifecycle, so the handlers stop when the view is destroyed
            // and are registered again when it is recreated.
            backEvent.observe(viewLifecycleOwner, EventObserver(InputAmountBackHandler(this@RemittanceInputAmountFragment)))
            selectMyCardEvent.observe(viewLifecycleOwner, EventObserver(InputAmountNextHandler(this@RemittanceInputAmountFragment)))
        }

        // キーボード表示
        ViewUtils.showKeyboard(binding.input)
    }
}
