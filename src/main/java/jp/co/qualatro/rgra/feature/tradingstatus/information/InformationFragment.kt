/*
 * Fragment that shows the selected information through a data-bound layout. It records which
 * information screen is visible each time it resumes, and navigates up when the view model fires a
 * close event. The view model is scoped to the activity, so the selection and the close events
 * come from the same instance the occupation screen uses.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.analytics2.ScreenTracker
import app.dialog.EventObserver
import app.dialog.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel
import app.binding.spinner.ScrollStatusBinding as FragmentInformationBinding
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterModel
import analysis2.findNavController

@AndroidEntryPoint
class InformationFragment : HiltInformationFragment() {
    @Inject
    lateinit var screenTracker: ScreenTracker

    private val viewModel: TradingStatusViewModel by activityViewModels()

    private var binding: FragmentInformationBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentInformationBinding.inflateStatus(inflater, container, false).also {
            binding = it
            binding.setViewModel(viewModel)
            // Setting the lifecycle owner lets the binding observe the view model's LiveData and
            // refresh itself while the view is alive.
            binding.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Only the two register selections are tracked; any other value, including null, records
        // nothing.
        when (viewModel.getSelectedInfo().value) {
            RegisterModel.PoliticallyExposedPersons -> screenTracker.trackEvent(PoliticallyExposedPersonsScreen::class)
            RegisterModel.CommonReportingStandard -> screenTracker.trackEvent(CommonReportingStandardScreen::class)
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getCloseEvents().observe(viewLifecycleOwner, EventObserver { findNavController().navigateUp() })
    }
}
