/*
 * Runs the my-page screen. onCreateView inflates the binding, gives it both activity-scoped view
 * models and attaches the item adapter, and onViewCreated then subscribes to the MyPageViewModel's
 * LiveData streams. Tapped items arrive through contentEvents and go by item type to a router
 * destination, a browser URL or a tab switch on TopViewModel. Two activity-result launchers reload
 * the page info when the launched screen returns RESULT_OK. Errors from errorEvent go to
 * handleError, and the dialog callback and showMppRetryable choose between retrying and only
 * informing, based on whether the page data is ready.
 */
package app.mypage.item

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.R
import app.databinding.MyPageBinding
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.dialog.AndroidUtils
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import app.analytics2.ScreenTracker
import app.navigation.Navigator as AppRouter
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.feature.top.TopViewModel
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel
import jp.co.qualatro.rgra.mpp.domain.webview.feature.PayEasy
import jp.co.qualatro.rgra.mpp.domain.webview.feature.Remittance
import jp.co.qualatro.rgra.mpp.domain.webview.feature.UtilityBills

@AndroidEntryPoint
class TopFragment : BaseFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay {

    @Inject
    lateinit var screenTracker: ScreenTracker

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var router: AppRouter

    private lateinit var binding: MyPageBinding
    /**
     * Scoped to the host activity, so this instance and myPageModel are shared with other
     * fragments of that activity and outlive this fragment's view.
     */
    private val topViewModel by activityViewModels<TopViewModel>()
    private val myPageModel by activityViewModels<MyPageViewModel>()
    /**
     * Lazy, so the view model is first read when the adapter is first used. The adapter belongs to
     * the fragment, not the view, and is attached again to each new RecyclerView.
     */
    private val noticeAdapter by lazy { MyPageItemAdapter(myPageModel) }
    /**
     * Created once, but onCreateView adds it to each newly inflated RecyclerView.
     */
    private val itemDecoration by lazy { MyPageDividerDecoration() }
    // Bound to viewLifecycleOwner, so it is created again in onViewCreated for each new view.
    private lateinit var progressDialog: ProgressDialog
    /**
     * Registered in a property initializer to meet the rule that launchers are registered before
     * the fragment reaches CREATED. Only RESULT_OK reloads; cancels and other codes are ignored.
     */
    private val intentLauncherA = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            myPageModel.reloadMyPageInfo()
        }
    }
    /**
     * Behaves like intentLauncherA; kept separate so the scanner flow has its own launcher.
     */
    private val intentLauncherB = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            myPageModel.reloadMyPageInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = MyPageBinding.inflate(inflater, container, false)
        binding.setViewModel(topViewModel)
        binding.setMyPageViewModel(myPageModel)
        binding.mEmptyState.setViewModel(myPageModel)
        binding.mRecyclerView.adapter = noticeAdapter
        binding.mRecyclerView.addItemDecoration(itemDecoration)
        // Ties the layout's LiveData bindings to the view's lifecycle, so they stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a pushed screen records the screen again.
        screenTracker.trackEvent(TopFragment::class)
    }

    // Handles button presses of the error dialogs shown by this screen, keyed by dialog tag.
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE" ->
                    if (!myPageModel.isReady() && which == DialogInterface.BUTTON_POSITIVE) {
                        // Retries only on the positive button and only while data is not ready;
                        // once ready, the dialog just informs.
                        myPageModel.retry()
                    }
                "TAG_DIALOG_RED_ALERT" -> myPageModel.retry()
                "TAG_DIALOG_MPP_UNRETRYABLE", "TAG_DIALOG_UNRETRYABLE", "TAG_DIALOG_RETRYABLE" -> Unit
            }
        }

    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException
    ) {
        // When data is already loaded, a failed request only needs a plain dialog; otherwise the
        // variant with retry is shown, because the page has nothing to display.
        if (myPageModel.isReady()) {
            showMppRetryableDialog(context, throwable)
        } else {
            showMppRetryableWithRetry(context, throwable)
        }
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Builds the list once now so the recycler has content before infoReady delivers; the
        // infoReady observer rebuilds it later.
        noticeAdapter.buildItems()
        myPageModel.contentEvents.observe(viewLifecycleOwner, EventObserver {
            // Each item type maps to one action. Push-transition cases wrap navigation in
            // runWithPushTransition, and the browser cases send an analytics event before opening
            // the URL.
            when (it) {
                is MyPageItem.AmountItem.Deposit -> topViewModel.showDepositTab()
                is MyPageItem.SimpleItem.InquiryItem -> requireActivity().runWithPushTransition {
                    router.openWebView(requireContext(), Remittance)
                }
                is MyPageItem.SimpleItem.ProfileItem -> requireActivity().runWithPushTransition {
                    router.openWebView(requireContext(), PayEasy)
                }
                is MyPageItem.AmountItem.Investment -> requireActivity().runWithPushTransition {
                    router.openCardList(requireContext())
                }
                is MyPageItem.AmountItem.Borrowing -> requireActivity().runWithPushTransition {
                    router.openContact(requireContext())
                }
                is MyPageItem.AmountItem.FixedDeposit -> requireActivity().runWithPushTransition {
                    router.openSignIn(requireContext())
                }
                is MyPageItem.SimpleItem.MessageItem -> requireActivity().runWithPushTransition {
                    router.openStore(requireContext())
                }
                is MyPageItem.SimpleItem.ServiceItem -> {
                    eventTracker.trackEvent(AnalyticsEvent.OpenBrowserInternetBankingEvent)
                    AndroidUtils.openUrl(requireContext(), getString(R.string.url_internet_banking))
                }
                is MyPageItem.SimpleItem.SecurityItem -> {
                    eventTracker.trackEvent(AnalyticsEvent.OpenBrowserCreditcardAplEvent)
                    AndroidUtils.openUrl(requireContext(), getString(R.string.url_credit_card))
                }
                is MyPageItem.SimpleItem.JalmeRaCardItem -> {
                    // The result comes back to intentLauncherA, whose RESULT_OK reloads the page
                    // info.
                    router.openAccountSelect(requireContext(), intentLauncherA)
                }
                is MyPageItem.SimpleItem.FavoriteItem -> {
                    eventTracker.trackEvent(AnalyticsEvent.OpenBrowserInteretRateFeeEvent)
                    AndroidUtils.openUrl(requireContext(), getString(R.string.url_rate_info))
                }
                is MyPageItem.SimpleItem.Notice ->
                    requireActivity().runWithPushTransition {
                        router.openNoticeDetail(requireContext(), null)
                    }
                is MyPageItem.SimpleItem.ReserveItem -> requireActivity().runWithPushTransition {
                    router.openTermsOfService(requireContext())
                }
                is MyPageItem.SimpleItem.HelpItem ->
                    requireActivity().runWithPushTransition {
                        router.openSecuritySettings(requireContext())
                    }
                is MyPageItem.SimpleItem.MiscellaneousItem -> {
                    // Like the JalmeRaCardItem case, a RESULT_OK return reloads the page.
                    router.openScanner(requireContext(), intentLauncherB)
                }
                // Compared by equality because PlaceholderItem is a singleton; taps on it do
                // nothing.
                MyPageItem.PlaceholderItem -> Unit
                is MyPageItem.SimpleItem.SettingsItem ->
                    requireActivity().runWithPushTransition {
                        router.openWebView(requireContext(), UtilityBills)
                    }
            }
        })
        // Any value emitted, true or false, rebuilds the list.
        myPageModel.infoReady.observe(viewLifecycleOwner) {
            noticeAdapter.buildItems()
        }
        // Reloads the whole page info, whereas secondEvents only refreshes the notice count.
        myPageModel.firstEvents.observe(viewLifecycleOwner, EventObserver {
            myPageModel.reloadMyPageInfo()
        })
        myPageModel.secondEvents.observe(viewLifecycleOwner, EventObserver {
            myPageModel.refreshNoticeCount()
        })
        // Must be assigned before the retryVisible observer below, which calls show and dismiss on
        // this lateinit field.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        // true shows the progress dialog and false dismisses it; the lambda parameter is named
        // isLoading for the same value.
        myPageModel.retryVisible.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        myPageModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            // requireContext holds here because observers on viewLifecycleOwner only run while the
            // view exists.
            handleError(requireContext(), it)
        })
        myPageModel.pageEvents.observe(viewLifecycleOwner, EventObserver {
            // The event's content is ignored; every pageEvents emission opens settings.
            router.openSettings(requireContext())
        })
    }
}
