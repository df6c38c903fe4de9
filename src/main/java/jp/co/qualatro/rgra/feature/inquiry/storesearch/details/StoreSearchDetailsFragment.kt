/*
 * Shows one branch's details as a list under a map header, driven by StoreSearchDetailsViewModel.
 * The search starts in onCreate with the branch id from arguments. Loading, refresh,
 * loaded-details and error events are observed against the view lifecycle. Dialog results come
 * back through callback, keyed by tag, and either retry the search or navigate up.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.details

import analysis2.findNavController
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.MapViewHolder
import app.dialog.ViewUtils
import app.dialog.autoCleared
import com.google.android.gms.maps.MapView
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import app.storesearch.databinding.StoreSearchDetailsBinding as FragmentStoreSearchDetailsBinding
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchListener
import app.itemlist.ContentListPresenter as StoreSearchDetailsAdapter

/** 店舗詳細情報画面 */
class StoreSearchDetailsFragment : StoreSearchDetailsFragmentBase(),
    MapViewHolder,
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    private val viewModel: StoreSearchDetailsViewModel by viewModels()

    override var mapView: MapView? = null
    /**
     * autoCleared drops these when the view is destroyed, so reading them outside the view
     * lifecycle fails.
     */
    private var binding: FragmentStoreSearchDetailsBinding by autoCleared()
    private var progressDialog: ProgressDialog by autoCleared()

    internal var adapter: StoreSearchDetailsAdapter by autoCleared()

    /**
     * 店舗コード
     */
    private val branchId by lazy {
        // A missing or null "keyBranchId" argument throws on first read, which happens in
        // onCreate.
        arguments?.getString("keyBranchId")
            ?: throw IllegalArgumentException()
    }

    lateinit var listener: StoreSearchListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument is true only when the fragment is being restored from saved state.
        viewModel.startSearch(branchId, savedInstanceState != null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = StoreSearchDetailsAdapter(viewModel)
        binding = FragmentStoreSearchDetailsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.recyclerView.adapter = adapter
        // Without a lifecycle owner, the LiveData bindings in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)

        // AppBarの高さを画面幅の22.2%で設定する
        val bar = binding.dragMapLayout
        bar.layoutParams = bar.layoutParams.apply {
            // The height is 22.2% of the screen width, truncated; for example, a 1080px width
            // gives 239.76, which becomes 239px.
            height = (ViewUtils.getScreenWidth(requireActivity()) * 0.222).toInt()
        }
        // Exposed through MapViewHolder as the map view this fragment owns.
        mapView = binding.mapView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //リストの中身もまだないから見せない
        if (viewModel.sections.isNotEmpty()) {
            // Sections are only non-empty when the view model already holds loaded data, for
            // example when the view is recreated.
            adapter.buildItems()
        }

        // ローディング表示は `ProgressDialog` で行う
        viewModel.isLoading()
            .observe(viewLifecycleOwner, Observer { isLoading ->
                if (isLoading) {
                    progressDialog.show()
                } else {
                    progressDialog.dismiss()
                }
            })
        // Each event is consumed once by EventObserver, so a handled event does not fire again
        // after a configuration change.
        viewModel.getRefreshEvents()
            .observe(viewLifecycleOwner, EventObserver(NavigateBackHandler(this)))
        viewModel.getBranchDetails().observe(
            viewLifecycleOwner, EventObserver(BranchLoadedHandler(this))
        )
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ErrorHandler(this)))
    }

    /**
     * Retryable failures are shown as a dialog whose result arrives in callback.
     */
    override fun logRetryable(throwable: RetryableException) = showRetryableDialog(throwable)

    /**
     * [CommonDialogFragment.ResultCallback] を返します。
     */
    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                "TAG_DIALOG_RETRYABLE" -> findNavController().navigateUp()

                "TAG_DIALOG_MPP_UNRETRYABLE" -> findNavController().navigateUp()

                "TAG_DIALOG_MPP_RETRYABLE" -> {
                    // The positive button reruns the search with the same branchId; any other
                    // button navigates up. Tags not listed in this when are ignored.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // リトライ
                        viewModel.retrySearch(branchId)
                    } else {
                        // 戻る
                        findNavController().navigateUp()
                    }
                }
            }
        }
}
