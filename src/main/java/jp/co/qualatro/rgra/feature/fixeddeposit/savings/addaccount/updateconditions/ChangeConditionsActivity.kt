/*
 * Hosts the change-conditions flow in one fragment container whose NavController moves between the
 * screens, and owns the ChangeConditionsViewModel that its fragments share through
 * activityViewModels. Callers open it through start, which puts the account number and optional
 * condition into the intent and launches it with an ActivityResultLauncher, so the caller receives
 * whatever result the fragments set. While the activity is resumed, each destination change is
 * passed to the injected ScreenTransitionListener. Every finish is wrapped in an exit transition.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.navigation.findNavController
import app.analytics2.ScreenTransitionListener
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.FragmentContainerBinding
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance

class ChangeConditionsActivity : ChangeConditionsBaseActivity() {

    private val binding: FragmentContainerBinding by lazy { FragmentContainerBinding.inflate(layoutInflater) }

    /**
     * Activity-scoped, so the fragments that use activityViewModels() get this same instance and
     * share its state across screens.
     */
    private val viewModel: ChangeConditionsViewModel by viewModels()

    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }

    override fun onPause() {
        super.onPause()
        // Removed here and added again in onResume, so the listener is registered only once per
        // resume and gets no transitions while the activity is paused.
        findNavController(R.id.fragment_container).removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onResume() {
        super.onResume()
        findNavController(R.id.fragment_container).addOnDestinationChangedListener(destinationChangeListener)
    }

    override fun finish() {
        // The real finish runs inside runWithExitTransition, so finish calls made by the fragments
        // go through it as well.
        runWithExitTransition {
            super.finish()
        }
    }



    companion object {
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            accountNo: String,
            condition: FixedDepositBalance.Savings.Condition?,
        ) {
            val intent = Intent(context, ChangeConditionsActivity::class.java)
            // The condition parameter is nullable, so a caller with no existing condition can pass
            // null.
            intent.putExtra("keyAccountNo", accountNo)
            intent.putExtra("keyConditions", condition)
            launcher.launch(intent)
        }
    }

}
