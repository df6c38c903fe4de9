/*
 * Hosts the screen that checks the current passcode. Its view model is created lazily, and both
 * the store and the factory come from the fragment itself. onCreateView must run before the view
 * model's LiveData is observed, because the attempt-count observer writes into the binding. The
 * one-shot events are each routed through EventObserver to a small function object: success
 * finishes the activity, errors go to the error handler, a lock shows a child dialog, and an
 * invalid passcode vibrates. The unretryable-error dialog finishes the activity, and a text result
 * navigates to the success destination.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.verify

import analysis2.findNavController
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.errors.UnretryableMppException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.FragmentStateFactory
import app.selbetra.ChangePasscodeBinding
import util.getErrorMsgCode
import util.getErrorString
import util.getErrorTitleCode
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import jp.co.qualatro.rgra.common.util.TextCallback
import jp.co.qualatro.rgra.feature.settings.R

class VerifyPasscodeFragment : VerifyPasscodeFragmentBase(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay,
    TextCallback {

    // One owner producer is shared by the store and the factory producer.
    private val viewModelProvider = FragmentProvider(this).let { ownerProducer ->
        createViewModelLazy(
            VerifyPasscodeViewModel::class,
            ViewModelStoreProvider(ownerProducer),
            ViewModelFactoryProvider(ownerProducer, this)
        )
    }

    /**
     * The binding is read through this holder. It is assigned in onCreateView, so code that
     * touches it must run after that.
     */
    private val bindingHolder = FragmentStateFactory.autoCleared<ChangePasscodeBinding>(this)

    /**
     * Lazy so that requireContext is only called on first use, once the fragment is attached; the
     * same Vibrator is then reused.
     */
    private val vibratorProvider = lazy {
        requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    private var binding by bindingHolder

    /**
     * The first read obtains the view model from the fragment's own ViewModelStore.
     */
    private val viewModel get() = viewModelProvider.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val inflated = ChangePasscodeBinding.inflate(inflater, container, false).also {
            binding = it
        }
        binding.viewModel = viewModel
        // Binding expressions observe LiveData only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return inflated.root
    }

    override fun LifecycleOwner.showMppUnretryable(
        context: Context,
        throwable: UnretryableMppException
    ) {
        // The tag passed here must match the one checked in callback, or dismissing the dialog
        // will not finish the activity.
        CommonDialogFragment.showInLifecycle(
            this,
            getErrorString(requireContext(), getErrorTitleCode(throwable.error)),
            getErrorString(requireContext(), getErrorMsgCode(throwable.error)),
            null,
            2131887087,
            tag = "mppUnretryableDialogTag"
        )
    }

    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, tag ->
            // Any button of the unretryable-error dialog finishes the screen.
            if (tag == "mppUnretryableDialogTag") requireActivity().finish()
        }

    /**
     * Every text result navigates to action_success; the tag is not checked.
     */
    override fun onResult(tag: String) {
        findNavController(this).navigate(R.id.action_success, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and not duplicated when it is recreated.
        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver(ActivityFinisher(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ErrorHandler(this)))
        viewModel.lockedEvent.observe(viewLifecycleOwner, EventObserver(ChildFragmentShower(this)))
        // A plain Observer, not EventObserver, so every value updates the title, including the
        // current value when observation starts.
        viewModel.remainingAttempts.observe(viewLifecycleOwner, Observer { onAttemptCountChanged(this, it) })
        viewModel.invalidPasscodeResult.observe(viewLifecycleOwner, EventObserver(PasscodeErrorVibrator(this)))
    }

    /**
     * Supplies the same fragment as the owner for both the store provider and the factory
     * provider.
     */
    class FragmentProvider(
        private val fragment: Fragment
    ) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class ViewModelStoreProvider(
        private val ownerProducer: () -> Any?
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // The cast succeeds for FragmentProvider because every Fragment is a
            // ViewModelStoreOwner.
            return (ownerProducer() as ViewModelStoreOwner).viewModelStore
        }
    }

    class ViewModelFactoryProvider(
        private val ownerProducer: () -> Any?,
        private val fragment: Fragment
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Falls back to the fragment's own default factory when the owner does not expose one.
            return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    companion object {
        // A count of 6 has a message of its own; other counts use the plural text.
        @JvmStatic
        fun onAttemptCountChanged(fragment: VerifyPasscodeFragment, count: Int?) {
            // For example, a count of 3 selects the plural form for 3 and formats 3 into it, while
            // 6 uses the single fixed string.
            fragment.binding.titleText.text = if (count != null && count == 6) {
                fragment.getString(2131886745)
            } else {
                fragment.resources.getQuantityString(2131755009, count!!, count)
            }
        }

        @JvmStatic
        fun getVibrator(fragment: VerifyPasscodeFragment): Vibrator {
            // The first call triggers the lazy system-service lookup.
            return fragment.vibratorProvider.value
        }
    }
}
