/*
 * Bottom sheet that lists the CardAction values passed in its arguments, one clickable row for
 * each. When a row is tapped, it reports that action to the parent fragment's HomeViewModel and
 * then closes.
 */
package app.velvelix

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.ContainerBinding
import app.databinding.IconTextItemBinding
import app.dialog.setOnViewClickAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel

class CardActionSheet : BottomSheetDialogFragment() {

    private var binding: ContainerBinding? = null

    // Shared with the parent fragment, which owns the view model.
    val viewModel: HomeViewModel by viewModels(ownerProducer = ::requireParentFragment)

    /**
     * Read on first access from the KeyContents argument. The list is cast without checking
     * element types, and a missing argument throws IllegalArgumentException.
     */
    private val contents by lazy {
        (requireArguments().getParcelableArrayList<Parcelable>(KeyContents) as? List<CardAction>)?:
        throw IllegalArgumentException("Must have contents")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        binding = ContainerBinding.inflate(inflater, container, false)

        contents.forEach { action ->

            val itemBinding = IconTextItemBinding.inflate(inflater)
            itemBinding.setItem(action)
            itemBinding.lifecycleOwner = viewLifecycleOwner

            // Forwards the tapped action to the shared view model, then closes the sheet.
            itemBinding.root.setOnViewClickAction {

                viewModel.onActionSelected(action)
                dismiss()
            }

            binding!!.container.addView(itemBinding.root)
        }

        return binding!!.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // Dropping the binding once the view is gone keeps the fragment from holding the destroyed
        // view hierarchy.
        binding = null
    }

    companion object {

        const val KeyContents = "keyContents"
    }
}
