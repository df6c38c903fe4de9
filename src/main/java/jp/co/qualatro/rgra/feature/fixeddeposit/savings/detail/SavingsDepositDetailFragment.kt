/*
 * Shows the detail screen for a savings deposit, bound to a SavingsViewModel that is shared at
 * activity scope. onCreateView inflates the binding and wires the list, its adapter and the
 * pagination listener. onViewCreated subscribes to the view model's LiveData for loading,
 * navigation, balance and error events. Each balance update redraws the condition text through
 * PelroRixPresenter and rebuilds the change/stop popup menu. Results from launched activities and
 * dialog buttons are passed back to the view model, or they finish the activity.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.MppRetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import selection.ItemListSection as DetailsAdapter
import app.databinding2.SavingsDetailBinding as FragmentFixedDepositDetailBinding
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsViewModel
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositNavigator
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import app.ui.list.DividerItemDecoration
import app.ui.list.PaginationScrollListener
import analysis2.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.setOnViewClickAction

class SavingsDepositDetailFragment : SavingsDetailBaseFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay {
    private var binding: FragmentFixedDepositDetailBinding by autoCleared()
    private var adapter: DetailsAdapter by autoCleared()

    internal val viewModel: SavingsViewModel by activityViewModels()
    /**
     * Calls loadNextPage as the list scrolls; setPagingEnabled turns it off while the view model
     * reports an error.
     */
    private val paginationListener = PaginationScrollListener(3) { viewModel.loadNextPage() }
    /**
     * Assigned in onViewCreated; touching it before that throws, because it is lateinit.
     */
    private lateinit var progressDialog: ProgressDialog

    @Inject
    lateinit var router: FixedDepositNavigator

    /**
     * Only a successful result refreshes the detail.
     */
    private val routerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.update()
        }
    }

    /**
     * Works the same way as routerLauncher: only RESULT_OK triggers update.
     */
    internal val changeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.update()
        }
    }

    /**
     * A successful stop-conditions result reloads through updateWithTopReload rather than update.
     */
    private val stopConditionsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateWithTopReload()
        }
    }

    private fun setPagingEnabled(enabled: Boolean) {
        paginationListener.enabled = enabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter is created first so the also block below can attach it to itemsList.
        adapter = DetailsAdapter(viewModel)
        binding = FragmentFixedDepositDetailBinding.inflate(inflater, container, false).apply {
            viewModel = this@SavingsDepositDetailFragment.viewModel
            // This lets LiveData in the layout's binding expressions follow the view lifecycle
            // rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
            this.toolbar.setTitle(getString(R.string.savings_detail_title))
            this.subtitleText.text = getString(R.string.savings_detail_subtitle)
            this.noteText.text = getString(R.string.savings_detail_note)
        }.also {
            it.itemsList.adapter = this.adapter
            it.itemsList.addItemDecoration(DividerItemDecoration())
            it.itemsList.addOnScrollListener(paginationListener)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        // Selection is cleared before the items are built, so a selection from an earlier view
        // does not carry over.
        viewModel.clearSelection()
        adapter.buildItems()
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.messageEvents.observe(viewLifecycleOwner, EventObserver<Int> {
            // Each message event carries an Int that is used as the navigation destination id.
            findNavController(this).navigate(it, null, null)
        })
        viewModel.navigateEvents.observe(viewLifecycleOwner, EventObserver<Unit> {
            this@SavingsDepositDetailFragment.requireActivity().finish()
        })
        viewModel.savingsBalance.observe(viewLifecycleOwner) { showSavings(it) }
        viewModel.retryEvents.observe(viewLifecycleOwner, EventObserver<Unit> {
            requireActivity().runWithPushTransition {
                // Nothing is launched when accountNo has no value yet.
                viewModel.accountNo.value?.let { router.startAccountWithId(requireContext(), routerLauncher, it) }
            }
        })
        viewModel.hasError.observe(viewLifecycleOwner) { setPagingEnabled(!it) }
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver<Throwable> {
            handleError(requireContext(), it)
        })
    }

    private fun showSavings(savings: FixedDepositBalance.Savings) {
        val binder = PelroRixPresenter(savings)
        // The full text is set first so the pre-draw check can see whether the first line was
        // ellipsized.
        binding.conditionsDescriptionText.text = binder.describeCondition(requireContext())
        // When the description is ellipsized, it is split over two lines
        binding.conditionsDescriptionText.doOnPreDraw { view ->
            val layout = (view as? TextView)?.layout
            if (layout != null && layout.getEllipsisCount(0) != 0) {
                val split = binder.splitDescription(requireContext())
                // The part up to and including the first slash stays in this view, and the rest
                // goes to the second view, which is then shown.
                binding.conditionsDescriptionText.text = split.first
                binding.conditionsDescriptionLonggerText.text = split.second
                binding.conditionsDescriptionLonggerText.visibility = View.VISIBLE
            } else {
                binding.conditionsDescriptionLonggerText.visibility = View.GONE
            }
            // This depends only on condition being non-null, so the layout can be visible even
            // when the description is just a hyphen.
            binding.conditionsLayout.visibility = if (binder.hasCondition) View.VISIBLE else View.GONE
        }

        val menu = PopupMenu(requireContext(), binding.textChangeConditions).apply {
            setOnMenuItemClickListener(SavingsDetailMenuListener(this@SavingsDepositDetailFragment))
        }
        // A null condition or any unlisted change type falls to the else branch, which leaves the
        // button's text and visibility as they were.
        when (savings.condition?.availableChangeType) {
            FixedDepositBalance.Savings.Condition.ChangeType.ChangeAndCancel -> {
                binding.textChangeConditions.text = getString(R.string.savings_detail_change_stop)
                binding.textChangeConditions.visibility = View.VISIBLE
                menu.inflate(R.menu.menu_fixed_detail_change_stop)
            }
            FixedDepositBalance.Savings.Condition.ChangeType.OnlyChange -> {
                binding.textChangeConditions.text = getString(R.string.savings_detail_change_stop)
                binding.textChangeConditions.visibility = View.VISIBLE
                // OnlyChange uses the same label as ChangeAndCancel but inflates a menu that
                // offers change only.
                menu.inflate(R.menu.menu_fixed_detail_change)
            }
            FixedDepositBalance.Savings.Condition.ChangeType.Unavailable -> {
                binding.textChangeConditions.visibility = View.GONE
            }
            FixedDepositBalance.Savings.Condition.ChangeType.Start -> {
                binding.textChangeConditions.text = getString(R.string.savings_detail_start)
                binding.textChangeConditions.visibility = View.VISIBLE
                menu.inflate(R.menu.menu_fixed_detail_start)
            }
            else -> { /* NOP */ }
        }
        // Where no menu was inflated, tapping shows an empty popup.
        binding.textChangeConditions.setOnViewClickAction { menu.show() }

        // The items are rebuilt after each balance update, as well as once in onViewCreated.
        adapter.buildItems()
    }

    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(tag, which) }

    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        // In the error state the retry variant is shown; otherwise the plain retryable dialog is
        // shown.
        if (viewModel.hasErrorState()) {
            showMppRetryableWithRetry(context, throwable)
        } else {
            showMppRetryableDialog(requireContext(), throwable)
        }
    }

    private fun onDialogResult(tag: String?, which: Int) {
        when(tag) {
            "TAG_DIALOG_RETRYABLE" -> {
                // In the error state this dialog closes the screen; otherwise the view model
                // resolves the error.
                if (viewModel.hasErrorState()) {
                    requireActivity().finish()
                } else {
                    viewModel.onClickResolveError()
                }
            }
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                if (viewModel.hasErrorState()) {
                    // The positive button retries, and any other button finishes the activity.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        viewModel.onClickRetry()
                    } else {
                        requireActivity().finish()
                    }
                } else {
                    viewModel.onClickResolveError()
                }
            }
            "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                requireActivity().finish()
            }
            "tagStopConditions" -> {
                // Only the positive button opens StopConditionsActivity; any other button does
                // nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val context = requireContext()
                    // requireNotNull throws IllegalArgumentException if the account number has not
                    // loaded yet.
                    val accountNo = requireNotNull(viewModel.accountNo.value)
                    val intent = Intent(context, StopConditionsActivity::class.java)
                    intent.putExtra("keyAccountNo", accountNo)
                    // The result comes back to stopConditionsLauncher, which reloads on RESULT_OK.
                    stopConditionsLauncher.launch(intent, null)
                }
            }
        }
    }
}
