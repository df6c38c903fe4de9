/*
 * Shows the unavailable state of the phone-number update flow. It binds a layout to the
 * activity-scoped UpdatePhoneNumberViewModel and sends back presses to the view model. Each
 * UnchangeableAddressOrPhoneNoException emitted by unavailableError becomes a new presenter on the
 * binding. One-shot events go to UnavailableEventHandler through EventObserver.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.dialog.EventObserver
import app.dialog.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import app.api.errors.UnchangeableAddressOrPhoneNoException
import app.ui.fragment.UpdatePhoneNumberToolbarBinding as FragmentUpdatePhoneNumberUnavailableBinding

/**
 * 電話番号変更（利用不可）フラグメント
 */
@AndroidEntryPoint
class UpdatePhoneNumberUnavailableFragment : BaseUpdatePhoneNumberUnavailableFragment() {

    /**
     * 電話番号変更 [ViewModel] のインスタンス
     */
    private val viewModel: UpdatePhoneNumberViewModel by activityViewModels()

    /**
     * 画面のバインディング
     */
    private var binding by autoCleared<FragmentUpdatePhoneNumberUnavailableBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding takes the same per-activity view model instance that other fragments of this
        // activity get through activityViewModels.
        binding = FragmentUpdatePhoneNumberUnavailableBinding.inflate(inflater, container, false).apply {
            setViewModel(this@UpdatePhoneNumberUnavailableFragment.viewModel)
            // With a lifecycle owner set, bound LiveData expressions update while the view is
            // active.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /** バックキー押下時の処理 */
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }

        /** イベント設定 */
        with(viewModel) {

            event.observe(
                viewLifecycleOwner,
                EventObserver(UnavailableEventHandler(this@UpdatePhoneNumberUnavailableFragment))
            )

            /** ステータスの設定処理 */
            unavailableError.observe(viewLifecycleOwner) { state -> onStateUpdated(state) }
        }
    }

    /**
     * ステータスの設定処理
     */
    private fun onStateUpdated(unavailableState: UnchangeableAddressOrPhoneNoException) = with(binding) {
        // A new presenter replaces the old one on each state emission; binding must already be set
        // from onCreateView.
        setPresenter(UnavailableStatePresenter(unavailableState, this@UpdatePhoneNumberUnavailableFragment))
    }
}
