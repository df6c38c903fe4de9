package state

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.databinding.DepositMemoBinding
import dagger.hilt.EntryPoints
import app.dialog.EventObserver
import app.state.ApiResult
import app.state.ScreenResultListener
import app.state.ScreenState
import jp.co.qualatro.rgra.feature.top.deposit.memo.DepositMemoViewModel
import viewmodel.SavedStateFactories

/**
 * The memo dialog of one statement entry, opened by its page while the page's screen state is
 * Showing. Its view model reads the entry from the dialog's arguments; on
 * close the page hears the last saved transaction number, or Idle when nothing was saved.
 */
class DetailsDialogFragment(private val listener: ScreenResultListener) : DialogFragment() {

    // The page's Hilt view models, made over this dialog's own saved state and arguments (the entry).
    private val viewModel by viewModels<DepositMemoViewModel>(
        factoryProducer = {
            EntryPoints.get(requireParentFragment(), SavedStateFactories.FragmentFactoryEntryPoint::class.java)
                .factoryBuilder.forFragment(this, null)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        val shown = listener.screenState().value as? ScreenState.Showing
        if (arguments == null && shown != null) {
            arguments = bundleOf("KEY_DEPOSIT_DETAILS" to shown.details)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DepositMemoBinding.inflate(inflater).also {
            it.setViewModel(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.completionEvent.observe(viewLifecycleOwner, EventObserver { dismiss() })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismissed(viewModel.lastTransactionNo?.let { ApiResult.Success(it) } ?: ApiResult.Idle)
    }
}
