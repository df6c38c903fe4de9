/*
 * Implements the screen binding. The constructor maps three views, with the included warning
 * layout in slot 2, wires a click listener and schedules a first full pass. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings snapshots and clears the bits
 * under the lock, attaches the debounced toolbar click on a full pass, hands the DialogSpec to the
 * included binding and then runs that binding's pending work. Toolbar clicks reach onIndexedClick,
 * which reads the view model only at click time.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import listeners.IndexedClickListener;
import app.dialog.DialogSpec;
import app.dialog.ToolbarUtils;

import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressViewModel;

import app.ui.binding.ActionBinding;

public class ActivityUpdateAddressBindingImpl extends ActivityUpdateAddressBinding implements IndexedClickListener.OnIndexedClick {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Three slots match the count given to mapBindings; the include found under slot 0 is
        // placed in slot 2 as a child binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0
            , new String[] {"view_fullscreen_warning"}
            , new int[] {2}
            , new int[] {2131493255});
    }
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 is an included-binding change, 0x2 the warning state, 0x4 the view model and 0x8 a
     * full pass; -1 marks everything dirty until the constructor's invalidateAll narrows it to
     * 0x8.
     */
    private long mDirtyFlags = -1;

    public ActivityUpdateAddressBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ActivityUpdateAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Toolbar) bindings[1]
                , (ActionBinding) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        // Makes the included binding rebind through this one, so its pending work runs inside this
        // binding's passes.
        setContainedBinding(this.fullscreenWarning);
        // Keyed tag that links the root view back to this binding.
        root.setTag(2131296689, this);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding observes under the same lifecycle as this one.
        this.fullscreenWarning.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setWarningState(DialogSpec warningState) {
        this.warningState = warningState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public void setViewModel(UpdateAddressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 starts no work in executeBindings, because the view model is only read when
            // the toolbar is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        UpdateAddressViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.navigateBack();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot, then clear under the lock, so a bit set by a setter during the pass triggers
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogSpec warningState = this.warningState;

        // Only a full pass attaches the listener; mCallback1 is built once in the constructor, so
        // one attach is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mCallback1);
        }
        // 0xa is 0x8 | 0x2, so the warning is pushed on a full pass or after setWarningState, and
        // a null DialogSpec is passed on as is.
        if ((dirtyFlags & 0xaL) != 0) {
            fullscreenWarning.setViewModel(warningState);
        }
        // Flushes the include now so its views match in the same pass; a 0x1 change leads here
        // through the rebind it requests.
        ViewDataBinding.executeBindingsOn(fullscreenWarning);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, since this binding's pass is what
        // flushes it.
        if (fullscreenWarning.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: a full pass rewrites every bound view, so the other
                // bits add nothing.
                mDirtyFlags = 0x8L;
        }
        fullscreenWarning.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeFullscreenWarning(object, fieldId);
        }
        return false;
    }
    private boolean onChangeFullscreenWarning(Object object, int fieldId) {
        // Only field id 0, a whole-object change, marks the include dirty; returning true asks the
        // library to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
