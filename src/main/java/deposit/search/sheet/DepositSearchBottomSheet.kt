package deposit.search.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.databinding.LinearContainerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.co.qualatro.rgra.feature.top.R
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultViewModel

/**
 * The statement download sheet of the search result screen: one row per file format; the chosen
 * one goes to the result screen (the navigation host's current screen) and the sheet closes.
 */
class DepositSearchBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LinearContainerBinding.inflate(inflater, container, false)
        binding.container.orientation = android.widget.LinearLayout.VERTICAL
        val labels = resources.getStringArray(R.array.deposit_search_download_formats)
        listOf(ExportFormat.PdfFormat, ExportFormat.CsvFormat).forEachIndexed { index, format ->
            binding.container.addView(TextView(requireContext()).apply {
                text = labels[index]
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    parentFragmentManager.primaryNavigationFragment?.let { result ->
                        ViewModelProvider(result)[DepositSearchResultViewModel::class.java].onClickBottomSheetContent(format)
                    }
                    dismiss()
                }
            })
        }
        return binding.root
    }
}
