/*
 * Shows contact details as a list and turns section taps into update flows in other screens. Data
 * loads through the activity-scoped MiscViewModel, whose LiveData drives the progress dialog, the
 * list refresh, errors, closing and the move to the unavailable screen. Section taps go through
 * the router, with one result launcher per flow. Email changes need an authentication step first,
 * and only its OK result opens the email update. An OK result from any update marks the host
 * activity's result OK and tells the view model to reload. Dialog results either retry or finish
 * the host.
 */
package jp.co.qualatro.rgra.feature.misc.top

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import jp.co.qualatro.rgra.R
import app.contact.ContactInfo
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.qualatro.rgra.common.AutoClearedValue
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.feature.misc.top.adapter.MiscAdapter
import jp.co.qualatro.rgra.feature.misc.top.adapter.MiscSectionHeaderType
import app.binding.FragmentMiscTopBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class MiscTopFragment : MiscTopFragmentBase(), ErrorDisplay, CommonDialogFragment.CallbackProvider {
    @Inject
    lateinit var router: MiscRouter

    private var binding: FragmentMiscTopBinding by AutoClearedValue<FragmentMiscTopBinding>(this)
    private val viewModel: MiscViewModel by activityViewModels()
    // Created for each view in onViewCreated, because it is bound to that view's lifecycle owner.
    private var progressDialog: ProgressDialog by AutoClearedValue<ProgressDialog>(this)
    private var adapter: MiscAdapter by AutoClearedValue<MiscAdapter>(this)

    /**
     * Each read builds a new callback, and that callback only passes the dialog's button and tag
     * to onDialogResult.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(which, tag) }

    /**
     * The launchers are registered in property initializers, so they exist before the fragment is
     * created, as the Activity Result API requires; each launcher's result goes to the method
     * referenced beside it.
     */
    private val copyTextLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCopyResult)

    private val addressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onResultReload
    )

    private val phoneLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onResultReloadAgain
    )

    private val mailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onResultReloadThird
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter is built first so the RecyclerView below can take it, and it is handed the
        // shared view model.
        adapter = MiscAdapter(viewModel)
        binding = FragmentMiscTopBinding.inflate(inflater, container, false)
        // Inside with, a bare adapter means the RecyclerView's own property, so the fragment's
        // adapter has to be reached through the qualified this.
        with(binding.recyclerView) {
            adapter = this@MiscTopFragment.adapter
        }
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 戻るボタンの押下はViewModelで処理する
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        val adapter = this.adapter
        adapter.initItemList()
        // The load runs in the view model's scope, so it is not cancelled when the view goes away,
        // and it starts again each time a view is created.
        viewModel.viewModelScope.launch {
            viewModel.obtainMisc()
        }

        with(viewModel) {
            loading.observe(viewLifecycleOwner) { isLoading -> onLoadingChanged(isLoading) }
            closeEvent.observe(viewLifecycleOwner, EventObserver { requestClose() })
            errorEvent.observe(viewLifecycleOwner, EventObserver { e ->
                handleError(this@MiscTopFragment, requireContext(), e)
            })
            contactInfo.observe(viewLifecycleOwner) { onMiscDataChanged(it) }
            // Replaces this screen with the unavailable screen through the navigation graph.
            unavailable.observe(viewLifecycleOwner, EventObserver { findNavController().navigate(R.id.miscUnavailableFragment) })
            sectionEvents.observe(viewLifecycleOwner, EventObserver { type ->
                when (type) {
                    MiscSectionHeaderType.Phone -> {
                        // Contact info is read at tap time; if it has not loaded yet, all three
                        // numbers are passed as null.
                        val contact = viewModel.contactInfo.value
                        router.openUpdatePhoneNumber(
                            context = requireContext(),
                            launcher = phoneLauncher,
                            mobileNumber = contact?.mobilePhoneInfo?.registeredMobilePhone,
                            homeNumber = contact?.telInfo?.registeredTel,
                            businessNumber = contact?.businessPhoneInfo?.registeredBusinessPhone
                        )
                    }

                    MiscSectionHeaderType.MailAddress -> {
                        // Email changes start with an authentication screen, whose result lands in
                        // onCopyResult; that method opens the email update only on success.
                        router.openResonaAuth(requireActivity(), copyTextLauncher)
                    }

                    MiscSectionHeaderType.Address -> {
                        router.openUpdateAddress(
                            context = requireContext(),
                            launcher = addressLauncher,
                            address = viewModel.contactInfo.value?.addressInfo?.registeredAddress
                        )
                    }

                    else -> Unit
                }
            })
        }
    }

    /**
     * The new value is not read; the adapter is only asked to update its list.
     */
    private fun onMiscDataChanged(contactInfo: ContactInfo) {
        adapter.updateItemList()
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) progressDialog.show() else progressDialog.dismiss()
    }

    private fun requestClose() {
        finishHost()

    }

    /**
     * Opens the email update only when authentication returned RESULT_OK and a mail address is
     * known; a cancel or a missing address does nothing.
     */
    private fun onCopyResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val activity = requireActivity()
            viewModel.contactInfo.value?.mailAddress?.let {
                activity.runWithPushTransition {
                    router.openUpdateEmailAddress(activity, mailLauncher, it)
                }
            }
        }
    }

    /**
     * All three update results are handled the same way: on RESULT_OK the host activity's result
     * becomes OK for its caller and the view model is told the update finished, and any other code
     * is ignored.
     */
    private fun onResultReload(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setResultOk()
            viewModel.onUpdateFinished()
        }
    }

    private fun onResultReloadAgain(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setResultOk()
            viewModel.onUpdateFinished()
        }
    }

    private fun onResultReloadThird(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setResultOk()
            viewModel.onUpdateFinished()
        }
    }

    /**
     * Routes by dialog tag: the retryable and unretryable dialogs finish the host on any button,
     * the MPP retryable dialog retries on the positive button and finishes on any other, and
     * unknown tags are ignored.
     */
    private fun onDialogResult(which: Int, tag: String?) {
        when (tag) {
            "TAG_DIALOG_RETRYABLE" -> {
                finishHost()
            }

            "TAG_DIALOG_MPP_RETRYABLE" -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.viewModelScope.launch {
                        viewModel.retry()
                    }
                } else {
                    finishHost()
                }
            }

            "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                finishHost()
            }

            else -> Unit
        }
    }

    private fun setResultOk() {
        requireActivity().setResult(Activity.RESULT_OK)
    }

    /**
     * Every close path in this fragment comes here, and finish runs inside runWithExitTransition
     * rather than being called directly.
     */
    private fun finishHost() {
        val activity = requireActivity()
        activity.runWithExitTransition {
            activity.finish()
        }
    }

    /** The Java form of this fragment's callbacks (MiscTopFragmentCallbacks): an update's result, a dialog's result. */
    companion object {
        /**
         * Exposes the private onResultReload and onDialogResult to static callers, which pass the
         * fragment in explicitly.
         */
        @JvmStatic
        fun handleActivityResult(fragment: MiscTopFragment, result: ActivityResult) = fragment.onResultReload(result)

        @JvmStatic
        fun handleDialogResult(fragment: MiscTopFragment, which: Int, tag: String?) = fragment.onDialogResult(which, tag)
    }
}
