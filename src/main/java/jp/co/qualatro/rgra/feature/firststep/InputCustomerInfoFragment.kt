/*
 * Shows the customer info form for a kana name and a birthday. The form is bound to the
 * activity-scoped FirstStepViewModel. Focus changes on either field, the soft keyboard opening or
 * closing, and a true canGoInputPin value all go through updateFieldErrors. Gaining focus clears
 * the focused field's error, and losing it re-validates both values. Messages, loading and
 * startDemoLive events are each handed to an action object built from this fragment or its
 * NavController.
 */
package jp.co.qualatro.rgra.feature.firststep

import analysis2.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.firststep.binding.FirstStepSimpleFormBinding
import app.launcher.ActivityLauncher
import input.validation.KanaNamePatterns
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import javax.inject.Inject
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout
import jp.co.qualatro.rgra.common.util.DateTimeFormat

class InputCustomerInfoFragment() : BaseInputCustomerInfoFragment() {
    @Inject
    lateinit var router: ActivityLauncher

    /**
     * Scoped to the activity, so other fragments of the same activity get this same view model
     * instance.
     */
    private val viewModel: FirstStepViewModel by activityViewModels()
    private lateinit var binding: FirstStepSimpleFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FirstStepSimpleFormBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // True only when the fragment is restored from saved state, not on a first show; the view
        // model receives this flag.
        val isRelaunch: Boolean = savedInstanceState != null
        viewModel.onNameFocusChanged(isRelaunch)
        viewModel.messages.observe(viewLifecycleOwner, EventObserver(ErrorCodeDialogAction(findNavController())))
        viewModel.loading.observe(viewLifecycleOwner, EventObserver(InputCustomerInfoBackAction(this)))
        viewModel.startDemoLive.observe(viewLifecycleOwner, EventObserver(InputCustomerInfoRouteAction(this)))
        viewModel.canGoInputPin.observe(viewLifecycleOwner) { onValidationResultChanged(it) }
        // Opens the keyboard on the kana name field as soon as the view is created.
        ViewUtils.showKeyboard(binding.passwordEditText)
        binding.passwordEditText.setOnFocusChangeListener(this::onNameKanaFocusChanged)
        binding.emailEditText.setOnFocusChangeListener(this::onOtherFieldFocusChanged)
        binding.rootLayout.setListener(object : DetectableSoftKeyLayout.SoftKeyListener {
            override fun onSoftKeyVisibilityChanged(opened: Boolean) {
                this@InputCustomerInfoFragment.updateFieldErrors(opened)
            }
        })
    }

    private fun onNameKanaFocusChanged(v: View?, hasFocus: Boolean) {
        updateFieldErrors(hasFocus)
    }

    private fun onOtherFieldFocusChanged(v: View?, hasFocus: Boolean) {
        updateFieldErrors(hasFocus)
    }

    /**
     * Only a true result re-runs full validation; a false one leaves the shown errors as they are.
     */
    private fun onValidationResultChanged(result: Boolean) {
        if (result) {
            updateFieldErrors(false)
        }
    }

    // Clears the focused field's error while editing; validates both fields otherwise.
    private fun updateFieldErrors(hasFocus: Boolean) {
        if (hasFocus) {
            if (binding.passwordEditText.hasFocus()) {
                binding.passwordLayout.setError(null)
            }
            if (binding.emailEditText.hasFocus()) {
                binding.emailLayout.setError(null)
            }
        } else {
            // A null kana name stops here, with neither field's error touched.
            val nameKana = viewModel.nameKana.value ?: return
            // Empty input is not an error; non-empty input that fails KanaNamePatterns shows the
            // layout's own helper text as its error message.
            val nameKanaError = if (nameKana.isNotEmpty() && !KanaNamePatterns.isValidKana(nameKana)) {
                binding.passwordLayout.helperText
            }else {
                null
            }

            binding.passwordLayout.setError(nameKanaError)

            // Slashes are dropped first, so 1990/01/15 becomes 19900115 with length 8; a null
            // birthday returns after the kana error has already been set.
            val birthday = viewModel.birthday.value?.replace("/", "") ?: return
            val birthdayError = birthday.run {
                when {
                    // Empty gives no error and eight characters are parsed. Any other length is an
                    // error at once, such as 199015 from 1990/1/5.
                    isEmpty() -> null
                    length == 8 -> {
                        val pattern = DateTimeFormat.YEAR_MONTH_DAY
                        // An unparsable date falls back to one outside the accepted range.
                        val date = runCatching {
                            LocalDate.parse(this, DateTimeFormatter.ofPattern(pattern.format).withResolverStyle(ResolverStyle.STRICT))
                        }.getOrDefault(LocalDate.of(1899, 12, 31))
                        // The accepted range runs from 1 January 1900 through today inclusive, so
                        // a future date and the fallback 1899-12-31 both fail.
                        if (date in LocalDate.of(1900, 1, 1)..LocalDate.now()) {
                            null
                        } else {
                            "正しい生年月日を入力してください"
                        }
                    }
                    else -> "正しい生年月日を入力してください"
                }
            }
            binding.emailLayout.setError(birthdayError)
        }
    }
}
