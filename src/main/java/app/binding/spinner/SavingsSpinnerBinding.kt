/*
 * Binds a layout with a spinner, a guideline and an included selectable-content layout to an
 * OccupationViewModel. Changes from setViewModel, invalidateAll and the observed LiveData each set
 * a bit in mDirtyFlags. executeBindings then snapshots those bits and reapplies only the view
 * updates whose mask matches. The LiveData are isActivated, isSelected and errorCount. Each
 * spinner selection is written back into errorCount through spinnerSelectionListener. The included
 * binding gets the same view model and lifecycle owner, and its pending bindings run at the end of
 * every pass.
 */
package app.binding.spinner

import android.util.SparseIntArray
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.AdapterViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding3.setActivatedState
import app.occupation.OccupationViewModel
import app.ui.binding.SelectableContentBinding
import jp.co.qualatro.rgra.common.AppString

/**
 * A implementation of data binding generated base class.
 */
class SavingsSpinnerBinding private constructor(
        _bindingComponent: DataBindingComponent?,
        _root: View,
        bindings: Array<Any?>
) : BaseBinding(_bindingComponent, _root, 4,
        bindings[2] as SelectableContentBinding?, bindings[1] as AppCompatSpinner?, bindings[3] as Guideline?) {

    /**
     * mapBindings fills four slots. Slot 0 is the root ConstraintLayout, slot 1 the spinner, slot
     * 2 the included layout declared in INCLUDES, and slot 3 the guideline found through
     * sViewsWithIds.
     */
    constructor(
            _bindingComponent: DataBindingComponent?,
            _root: View
    ) : this(_bindingComponent, _root,
            ViewDataBinding.mapBindings(_bindingComponent, _root, 4, INCLUDES, sViewsWithIds))

    /**
     * Bit 0x1 is isActivated, 0x2 the included binding, 0x4 isSelected, 0x8 errorCount, 0x10 the
     * view model and 0x20 a full invalidate. Starting at -1 sets every bit, but the init block
     * replaces this with 0x20.
     */
    private var mDirtyFlags: Long = -1L

    // Writes the spinner's selected position back to the view model
    private val spinnerSelectionListener: InverseBindingListener = InverseBindingListener {
        // The position is dropped when there is no view model or its errorCount is null.
        val selectedItemPosition = this.spinner.selectedItemPosition
        val viewModel = this@SavingsSpinnerBinding.viewModel
        if (viewModel != null) {
            val viewModelErrorCount = viewModel.errorCount
            if (viewModelErrorCount != null) {
                viewModelErrorCount.value = selectedItemPosition
            }
        }
    }

    /**
     * Links the included binding so its changes reach onFieldChange as local field 1. Clearing the
     * tags detaches the views from layout inflation metadata, and invalidateAll schedules the
     * first full bind.
     */
    init {
        setContainedBinding(this.selectableContentBinding)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.spinner.setTag(null)
        // data binding root tag
        _root.setTag(2131296689, this)
        invalidateAll()
    }

    /**
     * Passes the owner on so the included layout's LiveData are observed with the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.selectableContentBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Pending work is either dirty bits here or dirty bits in the included binding.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (selectableContentBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only 0x20 is set, yet every mask tested in executeBindings contains 0x20, so all
            // views are refreshed and the selection listener is attached.
            mDirtyFlags = 32L
        }
        selectableContentBinding.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId matches the index given to updateLiveDataRegistration (0, 2, 3), and 1 is the
     * contained binding. A true result makes ViewDataBinding schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsEnabled(obj as LiveData<Boolean?>?, fieldId)
            1 -> return onChangeSelectableContentBinding(obj as SelectableContentBinding?, fieldId)
            2 -> return onChangeViewModelIsClickable(obj as LiveData<Boolean?>?, fieldId)
            3 -> return onChangeViewModelErrorCount(obj as MutableLiveData<Int?>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelIsEnabled(
            viewModelIsEnabled: LiveData<Boolean?>?,
            fieldId: Int
    ): Boolean {
        // 0 is BR._all
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeSelectableContentBinding(
            selectableContentBinding: SelectableContentBinding?,
            fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeViewModelIsClickable(
            viewModelIsClickable: LiveData<Boolean?>?,
            fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeViewModelErrorCount(
            viewModelErrorCount: MutableLiveData<Int?>?,
            fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    override fun setViewModel(
            viewModel: OccupationViewModel?
    ) {
        this.viewModel = viewModel
        // Bit 0x10 is part of every mask in executeBindings, so a new view model re-reads all
        // three LiveData and rebuilds the adapter.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        // BR id of the bound variable
        notifyPropertyChanged(38)
        super.requestRebind()
    }

    override fun executeBindings() {
        var viewModelErrorMessages: Iterable<AppString>? = null
        var viewModelGetIsEnabledGetValue: Boolean = false
        var safeUnbox: Int = 0
        val dirtyFlags: Long
        // Taking and clearing the flags under the lock means changes arriving during this pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var viewModelGetIsClickableGetValue: Boolean = false
        // Example: if only errorCount changed (0x8), this test passes but only the 0x38 blocks
        // run, so just the selection is reapplied.
        if (dirtyFlags and 0x3dL != 0L) {
            if (dirtyFlags and 0x31L != 0L) {
                val viewModelIsEnabled = viewModel?.isActivated
                // Moves the observer to the current LiveData, or drops it when the view model is
                // null.
                updateLiveDataRegistration(0, viewModelIsEnabled)
                // A null view model or value unboxes to false.
                viewModelGetIsEnabledGetValue = ViewDataBinding.safeUnbox(viewModelIsEnabled?.value)
            }
            if (dirtyFlags and 0x34L != 0L) {
                val viewModelIsClickable: LiveData<Boolean>? = viewModel?.isSelected
                updateLiveDataRegistration(2, viewModelIsClickable)
                viewModelGetIsClickableGetValue = ViewDataBinding.safeUnbox(viewModelIsClickable?.value)
            }
            if (dirtyFlags and 0x30L != 0L) {
                viewModelErrorMessages = if (viewModel != null) viewModel.getErrorMessages() else null
            }
            if (dirtyFlags and 0x38L != 0L) {
                val viewModelErrorCount = viewModel?.errorCount
                updateLiveDataRegistration(3, viewModelErrorCount)
                // A null count unboxes to 0, so the first item is selected.
                safeUnbox = ViewDataBinding.safeUnbox(viewModelErrorCount?.value)
            }
        }
        if (dirtyFlags and 0x30L != 0L) {
            this.selectableContentBinding.setViewModel(viewModel)
            // Messages are resolved against the spinner's context; null messages give an empty
            // adapter. The adapter is set before the selection below, so a position applied in the
            // same pass refers to the new items.
            ArrayAdapter(this.spinner.getContext(), 2131493264, viewModelErrorMessages?.map { it.resolve(spinner.context) }.orEmpty().toTypedArray()).also { to ->
                to.setDropDownViewResource(2131493263)
                this.spinner.adapter  = to
            }
        }
        if (dirtyFlags and 0x34L != 0L) {
            this.spinner.isEnabled = viewModelGetIsClickableGetValue
        }
        if (dirtyFlags and 0x38L != 0L) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, safeUnbox)
        }
        if (dirtyFlags and 0x31L != 0L) {
            setActivatedState(this.spinner, viewModelGetIsEnabledGetValue)
        }
        if (dirtyFlags and 0x20L != 0L) {
            // Attached only on a full invalidate; the listener looks up the view model each time
            // it fires, so it needs no reattaching when the view model changes.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, this.spinnerSelectionListener)
        }
        // Runs after this binding's updates, so the included layout sees the view model just set
        // on it.
        ViewDataBinding.executeBindingsOn(this.selectableContentBinding)
    }

    companion object {
        /**
         * The included layout sits in slot 2 under the root in slot 0.
         */
        private val INCLUDES: ViewDataBinding.IncludedLayouts by lazy {
            ViewDataBinding.IncludedLayouts(4).apply {
                setIncludes(0, arrayOf("item_selectable_content"), intArrayOf(2), intArrayOf(2131493142))
            }
        }

        /**
         * Maps a view id to slot 3, the guideline.
         */
        private val sViewsWithIds: SparseIntArray by lazy {
            SparseIntArray().apply {
                put(2131297406, 3)
            }
        }
    }
}
