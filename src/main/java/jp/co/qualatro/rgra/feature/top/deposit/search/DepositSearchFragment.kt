/*
 * Builds the deposit statement search form. It fills two chip groups from the shared view model's
 * deposit and withdrawal categories. It turns view model flows into a download format dialog,
 * start and end date pickers, and navigation to the result screen. Chip taps go to the view model,
 * and the category LiveData observers then set each chip's checked state from the selected list.
 * Both date pickers limit choices to 2021/02/01 through the current time.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.analytics2.ScreenTracker
import app.databinding.ChipBinding
import app.databinding.DepositSearchBinding as FragmentDepositSearchBinding
import app.dialog.FragmentStateFactory
import app.dialog.ViewUtils
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.qualatro.rgra.common.util.DateTimeFormat
import jp.co.qualatro.rgra.feature.top.R
import jp.co.qualatro.rgra.mpp.domain.repository.deposit.model.DepositTransactionCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import label.toKanaResId

class DepositSearchFragment : DepositSearchFragmentBase() {

    lateinit var screenTracker: ScreenTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored before onViewCreated reads it; inflated without attaching to container, since the
        // fragment manager attaches the returned view.
        binding = FragmentDepositSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With the view lifecycle as owner, LiveData bound in the layout updates only while this
        // view exists.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // カテゴリ
        viewModel.depositCategories.forEach {
            val chipBinding = ChipBinding.inflate(layoutInflater)
            // If the root is not a Chip, it gets no tag, text or listener and the update helpers
            // skip it, yet it is still added to the group.
            val chip = chipBinding.root as? Chip
            chip?.let { paymentChip ->
                paymentChip.tag = it
                paymentChip.text = getText(it.toKanaResId())
                // The checked state is set before the listener is attached, so building the chips
                // sends no toggle to the view model.
                paymentChip.isChecked = viewModel.depositCategoryOptions.value?.contains(it) == true
                paymentChip.setOnCheckedChangeListener { button, chec ->
                    onDepositCategoryChecked(it, button, chec)
                }
            }
            binding.chipGroupCategory.addView(chipBinding.root)
        }

        // 出金
        viewModel.withdrawalCategories.forEach {
            val chipBinding = ChipBinding.inflate(layoutInflater)
            val chip = chipBinding.root as? Chip
            chip?.let { useCaseChip ->
                useCaseChip.tag = it
                useCaseChip.text = getText(it.toKanaResId())
                useCaseChip.isChecked = viewModel.withdrawalCategoryOptions.value?.contains(it) == true
                useCaseChip.setOnCheckedChangeListener { button, chec ->
                    onWithdrawalCategoryChecked(it, button, chec)
                }
            }
            binding.chipGroupStatus.addView(chipBinding.root)
        }

        // This is collected with viewLifecycleOwner, so it ends with the view and restarts with
        // the next one.
        viewModel.menuIconEvents.launchAndCollect(viewLifecycleOwner) {
            // No dialog is shown if the fragment has no context when the event arrives.
            context?.let {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(getString(R.string.deposit_search_download))
                // The position follows the order of deposit_search_download_formats: 0 is PDF, 1
                // is CSV; any other position returns without downloading or dismissing.
                builder.setItems(R.array.deposit_search_download_formats) { dialog, which ->
                    // データダウンロード
                    val downloadType = when (which) {
                        0 -> DepositSearchDownloadType.PDF
                        1 -> DepositSearchDownloadType.CSV
                        else -> return@setItems
                    }
                    viewModel.downloadStatement(downloadType)
                    dialog.dismiss()
                }
                builder.setNegativeButton(R.string.word_cancel) { dialog, _ ->
                    dialog.cancel()
                }
                builder.create().show()
            }
        }

        // 開始日の日付選択（カレンダー）
        viewModel.startDateFlow.launchAndCollect(viewLifecycleOwner) { selected ->
            val datePicker = createDatePicker(System.currentTimeMillis()).setSelection(selected ?: System.currentTimeMillis()).build().apply {
                // The picker reports the chosen day as milliseconds at UTC midnight; the Calendar
                // round trip gives back that same value.
                addOnPositiveButtonClickListener { timeInMillis ->
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = timeInMillis
                    viewModel.setStartDate(calendar.timeInMillis)
                }
            }
            // Each emission shows a new picker capped at the current time, preselecting now when
            // the value is null; both pickers share this tag.
            datePicker.show(parentFragmentManager, datePicker.javaClass.simpleName)
        }

        // 終了日の日付選択（カレンダー）
        viewModel.endDateFlow.launchAndCollect(viewLifecycleOwner) { selected ->
            val datePicker = createDatePicker(System.currentTimeMillis()).setSelection(selected ?: System.currentTimeMillis()).build().apply {
                addOnPositiveButtonClickListener { timeInMillis ->
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = timeInMillis
                    // Same handling as the start picker, but the value goes to setEndDate.
                    viewModel.setEndDate(calendar.timeInMillis)
                }
            }
            datePicker.show(parentFragmentManager, datePicker.javaClass.simpleName)
        }

        // 検索
        viewModel.searchRequestFlow.launchAndCollect(viewLifecycleOwner) { request ->
            findNavController().navigate(ActionDepositSearchToResultDirections(request, null))
        }

        // Resyncs the chips after every change; setting a chip to the state it already has does
        // not fire its listener, so this does not call back into the view model.
        viewModel.depositCategoryOptions.observe(viewLifecycleOwner) { selectedCategories ->
            updatePaymentChips(selectedCategories)
        }
        viewModel.withdrawalCategoryOptions.observe(viewLifecycleOwner) { selectedCategories ->
            updateWithdrawalChips(selectedCategories)
        }
    }

    private var binding: FragmentDepositSearchBinding by FragmentStateFactory.autoCleared(this)

    /**
     * Scoped to the hosting activity, so other fragments of that activity obtaining it the same
     * way share this instance.
     */
    internal val viewModel: DepositSearchViewModel by activityViewModels()

    private fun onWithdrawalCategoryChecked(
        category: DepositTransactionCategory.Withdrawal,
        button: CompoundButton,
        chec: Boolean
    ) {
        // Passes the category and its new checked state; the withdrawalCategoryOptions observer
        // then refreshes the chips.
        viewModel.onWithdrawalCategoryToggled(category, chec)
    }

    private fun updateWithdrawalChips(selectedCategories: List<DepositTransactionCategory.Withdrawal>) {
        // Matches by the category stored in each chip's tag, so a chip is checked exactly when its
        // category is in the list; an empty list unchecks every chip.
        binding.chipGroupStatus.children.filterIsInstance(Chip::class.java).forEach { chip ->
            chip.isChecked = selectedCategories.contains(chip.tag)
        }
    }

    private fun onDepositCategoryChecked(
        category: DepositTransactionCategory.Deposit,
        button: CompoundButton,
        chec: Boolean
    ) {
        viewModel.onDepositCategoryToggled(category, chec)
    }

    private fun updatePaymentChips(selectedCategories: List<DepositTransactionCategory.Deposit>) {
        binding.chipGroupCategory.children.filterIsInstance(Chip::class.java).forEach { chip ->
            chip.isChecked = selectedCategories.contains(chip.tag)
        }
    }

    // 2021/02/01 から maxDate までを選択可能にする
    internal fun createDatePicker(maxDate: Long): MaterialDatePicker.Builder<Long> {
        val datePicker = MaterialDatePicker.Builder.datePicker()
        // Allows days up to maxDate; this fragment passes the current time.
        val maxValidator = DateValidatorPointBackward.before(maxDate)
        // Parsed in the default locale and time zone; its millis become the lower bound.
        val minDate = SimpleDateFormat(DateTimeFormat.YEAR_MONTH_DAY_2.format, Locale.getDefault())
            .parse("20210201")?.time

        // allOf accepts a day only if every validator does, so with maxDate as now the range is
        // 2021/02/01 through today; a null minDate would leave maxValidator twice, keeping only
        // the upper bound.
        val calendarConstraints = CalendarConstraints.Builder()
            .setValidator(
                CompositeDateValidator.allOf(
                    arrayListOf(
                        minDate?.let { DateValidatorPointForward.from(it) } ?: maxValidator,
                        maxValidator
                    )
                )
            )
            .build()
        // Returned unbuilt so callers can still set the selection before build.
        datePicker.setCalendarConstraints(calendarConstraints)
        return datePicker
    }
}

/**
 * Launches in the owner's lifecycleScope and collects only while the owner is at least STARTED:
 * collection is cancelled below STARTED, starts again from the beginning on the next start, and
 * ends when the owner is destroyed.
 */
private inline fun <T> Flow<T>.launchAndCollect(
    owner: LifecycleOwner,
    crossinline action: suspend (T) -> Unit
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { value -> action(value) }
        }
    }
}
