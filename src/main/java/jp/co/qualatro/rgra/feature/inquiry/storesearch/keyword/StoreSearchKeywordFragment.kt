/*
 * Shows the store keyword search screen as a list backed by an adapter built on the ViewModel,
 * with scroll-driven paging and a progress dialog. The binding, adapter, scroll listener and
 * dialog belong to one view and are created again with each view, while the ViewModel outlives
 * them. onCreateView must run before onViewCreated, which uses the adapter and binding set up
 * there. ViewModel events then drive the screen: loading shows or hides the dialog, results
 * rebuild the list, a chosen branch opens its details, and dialog results either retry through the
 * ViewModel or go back.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword

import analysis2.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogFragment.CallbackProvider
import app.dialog.CommonDialogFragment.ResultCallback
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.hideKeyboard
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import app.ui.list.DividerItemDecoration as ListDividerDecoration
import app.ui.list.PaginationScrollListener as PaginationOnScrollListener
import jp.co.qualatro.rgra.R
import app.storesearch.databinding.StoreSearchKeywordBinding as FragmentStoreSearchKeywordBinding
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchListener
import app.storesearch.map.StoreSearchListAdapter as StoreSearchKeywordAdapter
import kotlinx.coroutines.launch

/**
 * 店舗キーワード検索画面
 *
 * @property viewModelFactory 店舗検索リスナ
 * @property viewModel ViewModel
 * @property binding Binding
 * @property adapter データアダプタ
 * @property paginationOnScrollListener ページネーションスクロールリスナ
 * @property progressDialog プログレスダイアログ
 */
class StoreSearchKeywordFragment: StoreSearchKeywordFragmentBase(), CallbackProvider, ErrorDisplay {

    /** 店舗検索リスナ */
    lateinit var viewModelFactory: StoreSearchListener

    /** ViewModel */
    private val viewModel: StoreSearchKeywordViewModel by viewModels()

    /** Binding */
    private var binding by autoCleared<FragmentStoreSearchKeywordBinding>()

    /** データアダプタ */
    private var adapter by autoCleared<StoreSearchKeywordAdapter>()

    /** ページネーションスクロールリスナ */
    private var paginationOnScrollListener by autoCleared<PaginationOnScrollListener>()

    /** プログレスダイアログ */
    private var progressDialog by autoCleared<ProgressDialog>()

    /**
     * View 作成時の処理
     *
     * @param inflater   LayoutInflater
     * @param container  Container View
     * @param savedInstanceState  Bundle
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created before the binding because the apply block below attaches it to the list.
        adapter = StoreSearchKeywordAdapter(viewModel)
        binding = FragmentStoreSearchKeywordBinding.inflate(inflater, container, false).apply {
            setViewModel(this@StoreSearchKeywordFragment.viewModel)
            // Uses the view's lifecycle, not the fragment's, so binding observers stop when the
            // view is destroyed even though the fragment remains.
            lifecycleOwner = viewLifecycleOwner
            keywordList.adapter = this@StoreSearchKeywordFragment.adapter
            keywordList.addItemDecoration(ListDividerDecoration())
        }
        return binding.root
    }

    /**
     * View 破棄時の処理
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * View 作成後の処理
     *
     * @param view  View
     * @param savedInstanceState  Bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built with every view, so the dialog follows the current viewLifecycleOwner.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        // Fills the newly created adapter at once instead of waiting for the next result event.
        adapter.rebuildItems()
        // Its enabled flag is changed later from hasResultsEvent in onPaginationEnabledChanged.
        paginationOnScrollListener = PaginationOnScrollListener(3) {
            viewModel.loadNextPage()
        }.also {
            binding.keywordList.addOnScrollListener(it)
        }

        // Every observer is tied to viewLifecycleOwner, so LiveData removes them when the view is
        // destroyed and the next onViewCreated adds a single fresh set.
        with(viewModel) {
            loading.observe(viewLifecycleOwner) { isLoading -> onLoadingChanged(isLoading) }
            resultEvent.observe(viewLifecycleOwner, EventObserver<Unit> { onAdapterRefresh() })
            branchIdEvent.observe(viewLifecycleOwner, EventObserver<String> { onBranchSelected(it) })
            hasResultsEvent.observe(viewLifecycleOwner, EventObserver<Boolean> { onPaginationEnabledChanged(it) })
            backEvent.observe(viewLifecycleOwner, EventObserver<Unit> { onNavigateUp() })
            errorEvent.observe(viewLifecycleOwner, EventObserver<Throwable> { onError(it) })
        }
    }

    /**
     * [CallbackProvider]が提供する実装
     */
    override val callback: ResultCallback
        get() {
            // A new callback is built on each read; it ignores the first argument and forwards
            // only the result tag.
            return ResultCallback { _, result -> onDialogResult(result) }
        }

    /**
     * ダイアログ(Common)の表示結果
     * @param result 結果タグ
     */
    private fun onDialogResult(result: String?) {
        // Any other tag, including null, matches no branch and does nothing.
        when (result) {
            "TAG_DIALOG_RETRYABLE", "TAG_DIALOG_MPP_RETRYABLE" -> {
                // Launched in the ViewModel's scope, so the retry continues even if this view is
                // destroyed meanwhile.
                viewModel.viewModelScope.launch { viewModel.onClickResolveError() }
            }
            "TAG_DIALOG_UNRETRYABLE", "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                // A non-retryable error leaves this screen instead of retrying.
                findNavController().navigateUp()
            }
        }
    }

    /**
     * アダプタリフレッシュイベントの処理
     */
    private fun onAdapterRefresh() {
        adapter.rebuildItems()
    }

    /**
     * 店舗選択処理
     * @param branchId 店舗ID
     */
    private fun onBranchSelected(branchId: String) {
        // The keyboard is hidden first so it does not stay open over the details screen.
        binding.keywordInput.hideKeyboard()
        // The branch id is passed under the key keyBranchId, which the details screen must read
        // under the same name.
        findNavController()
            .navigate(R.id.store_details_fragment, bundleOf("keyBranchId" to branchId), null)
    }

    /**
     * ローディング状態変更の処理
     * @param isLoading ローディングフラグ (true の場合、ローディング中)
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        // Each change of the loading value shows or dismisses the dialog of the current view.
        if (isLoading) {
            progressDialog.show()
        }
        else {
            progressDialog.dismiss()
        }
    }

    /**
     * ページネーション状態変更の処理
     * @param enabled ページネーション有効フラグ
     */
    private fun onPaginationEnabledChanged(enabled: Boolean) {
        // Set from hasResultsEvent, so paging follows what the ViewModel reports.
        paginationOnScrollListener.enabled = enabled
    }

    /**
     * ナビゲーション戻る処理
     */
    private fun onNavigateUp() {
        findNavController().navigateUp()
    }

    /**
     * エラーの処理
     * @param throwable 例外
     */
    private fun onError(throwable: Throwable) {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        handleError(requireContext(), throwable)
    }

}
