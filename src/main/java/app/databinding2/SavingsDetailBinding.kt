/*
 * Looks up each view by id once at construction and, once both a view model and a lifecycle owner
 * are set, connects them. Four LiveData observers drive the account text, the balance text, the
 * withdraw button's enabled state and the refresh spinner, and three listeners forward the two
 * button clicks and pull-to-refresh to the view model. Either setter may come first, since each
 * calls bind and bind does nothing until the other is also set.
 */
package app.databinding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsViewModel

/**
 * Binding of the savings detail (layout fragment_savings_deposit_detail): the views that
 * SavingsDepositDetailFragment reads, and what the layout binds to [SavingsViewModel] (the account,
 * the balance, the withdraw and deposit links, pull-to-refresh) once both the view model and the
 * lifecycle owner are set.
 */
class SavingsDetailBinding private constructor(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val subtitleText: TextView = root.findViewById(R.id.savings_subtitle_text)
    val noteText: TextView = root.findViewById(R.id.savings_note_text)
    val itemsList: RecyclerView = root.findViewById(R.id.savings_items_list)
    val conditionsLayout: View = root.findViewById(R.id.savings_conditions_layout)
    val conditionsDescriptionText: TextView = root.findViewById(R.id.savings_conditions_description_text)
    val conditionsDescriptionLonggerText: TextView = root.findViewById(R.id.savings_conditions_description_longer_text)
    val textChangeConditions: TextView = root.findViewById(R.id.savings_change_conditions_text)
    val accountText: TextView = root.findViewById(R.id.savings_account_text)
    val balanceText: TextView = root.findViewById(R.id.savings_balance_text)
    val withdrawButton: Button = root.findViewById(R.id.savings_withdraw_button)
    val addButton: Button = root.findViewById(R.id.savings_add_button)
    /**
     * The layout's root must itself be the SwipeRefreshLayout; any other root fails this cast when
     * the binding is created.
     */
    private val swipeRefresh: SwipeRefreshLayout = root as SwipeRefreshLayout

    var viewModel: SavingsViewModel? = null
        set(value) { field = value; bind() }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) { field = value; bind() }

    private fun bind() {
        val viewModel = viewModel ?: return
        // The observers follow this owner's lifecycle: they receive values only while it is at
        // least STARTED and are removed when it is destroyed.
        val owner = lifecycleOwner ?: return
        viewModel.getTitle().observe(owner) { accountText.text = it }
        viewModel.balanceText.observe(owner) { balanceText.text = it }
        viewModel.canContinue.observe(owner) { withdrawButton.isEnabled = it }
        viewModel.loading.observe(owner) { swipeRefresh.isRefreshing = it }
        withdrawButton.setOnClickListener { viewModel.onClickPrimaryLink() }
        addButton.setOnClickListener { viewModel.onRetry() } // the detail opens the additional deposit (router.startAccountWithId)
        // The refresh only calls update; the spinner stops when loading emits false through the
        // observer above.
        swipeRefresh.setOnRefreshListener { viewModel.update() }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SavingsDetailBinding(inflater.inflate(R.layout.fragment_savings_deposit_detail, parent, attachToParent))
    }
}
