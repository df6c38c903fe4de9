/*
 * Shows the password explanation screen and binds its layout to the activity-scoped
 * ResonaAuthViewModel. The view is inflated and bound in onCreateView. onViewCreated then creates
 * the progress dialog and subscribes to the loading, navigation, state and finish streams. Each
 * subscription is tied to the view lifecycle, so it ends when the view is destroyed.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import binding.FragmentPasswordExplanationBinding
import app.dialog.EventObserver
import app.dialog.autoCleared

class PasswordExplanationFragment : BasePasswordExplanationFragment() {

    /**
     * Scoped to the hosting activity, so the other screens of this flow share this instance and
     * its state.
     */
    private val viewModel: ResonaAuthViewModel by activityViewModels()
    private var binding: FragmentPasswordExplanationBinding by autoCleared()

    /**
     * Created in onViewCreated because viewLifecycleOwner throws before the view exists.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPasswordExplanationBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        // True shows the progress dialog and false dismisses it, so the dialog must be created
        // before this observer can receive a value.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) progressDialog.show() else progressDialog.dismiss()
        }

        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            EventObserver(PasswordExplanationNavigationHandler(this))
        )

        viewModel.stateEvent.observe(
            viewLifecycleOwner,
            EventObserver(FinishPasswordExplanationHandler(this))
        )

        viewModel.finishEvent.observe(
            viewLifecycleOwner,
            EventObserver(ClosePasswordExplanationHandler(this))
        )
    }
}
