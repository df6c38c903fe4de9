/*
 * Connects a toolbar click to a PhoneAuthUnavailableViewModel and forwards a DialogSpec to an
 * included full-screen warning binding. The included binding is observed as local field 0 and
 * shares this binding's lifecycle owner. It is invalidated, checked for pending work and executed
 * together with this one, so both update in one pass. The click handler reads viewModel at click
 * time, so setViewModel only marks a bit, while setWarning makes the next executeBindings hand the
 * spec to the included binding.
 */
package app.phoneauth.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import listeners.IndexedClickListener;
import app.dialog.DialogSpec;
import app.dialog.ToolbarUtils;
import app.ui.binding.ActionBinding;

import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthUnavailableViewModel;

public class PhoneAuthNoticeBindingImpl extends PhoneAuthNoticeBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Root slot 0 includes the layout named view_fullscreen_warning at binding slot 2, in an array
     * of three slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"view_fullscreen_warning"}, new int[] {2}, new int[] {2131493255});
    }
    /**
     * Bits: 0x1 included binding changed, 0x2 warning, 0x4 view model, 0x8 full invalidate.
     */
    private long dirtyFlags = -1L;
    private final android.view.View.OnClickListener clickListener;

    public  PhoneAuthNoticeBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private  PhoneAuthNoticeBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root,
            @androidx.annotation.NonNull Object[] bindings
    ) {
        // A local field count of 1 is the included binding, watched through onFieldChange index 0.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (ActionBinding) bindings[2]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        // Registers the included binding as a child so it is rebound along with this one.
        setContainedBinding(this.fullscreenWarning);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Only one listener exists, so onIndexedClick never looks at its index.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////////
    // binding methods
    //////////////////////////////////////////////////////////////////////

    @Override
    protected boolean onFieldChange(
            int        bindingFieldIndex,
            @androidx.annotation.Nullable java.lang.Object   bindingField,
            int        fieldId
    ) {
        switch (bindingFieldIndex) {
            case 0 :
                return onChangeFullscreenWarning((ActionBinding) bindingField, fieldId);
        }
        return false;
    }
    private boolean onChangeFullscreenWarning(ActionBinding FullscreenWarning, int fieldId) {
        // Bit 0x1 keeps hasPendingBindings true until the next pass; that pass runs
        // executeBindingsOn for the child whatever bits are set.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    //////////////////////////////////////////////////////////////////////
    // binding accessors
    //////////////////////////////////////////////////////////////////////

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so LiveData in the included layout is observed on the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.fullscreenWarning.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable PhoneAuthUnavailableViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, because the click handler reads viewModel
            // directly.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setWarning(@androidx.annotation.Nullable DialogSpec Warning) {
        this.warning = Warning;
        synchronized(this) {
            // Bit 0x2 is within the 0xa mask, so the next pass hands the spec to the included
            // binding.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    //////////////////////////////////////////////////////////////////////
    // callbacks
    //////////////////////////////////////////////////////////////////////

    @Override
    public final  void onIndexedClick(int variableIndex, android.view.View view) {
        // viewModel.emitFinish()
        final var viewModel = this.viewModel;
        // Finishes only when a model is set; clicks before then are dropped.
        final var viewModelNotNull  = viewModel != null;
        if (viewModelNotNull) {
            viewModel.emitFinish();
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DialogSpec warningViewModel = this.warning;
        // 0xa is the warning bit (0x2) plus a full invalidate (0x8). The spec is passed after
        // setWarning or invalidateAll, while flags 0x4 from setViewModel alone leave it untouched.
        long warningFlags = (0xaL & dirtyFlags);

        if ((dirtyFlags & 0x8L) != 0) {
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.clickListener);
        }
        if (warningFlags != 0) {
            this.fullscreenWarning.setViewModel(warningViewModel);
        }
        // Runs on every pass so the included binding applies its own pending changes in this same
        // pass.
        executeBindingsOn(this.fullscreenWarning);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.fullscreenWarning.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // The child is invalidated as well, so a full rebind covers both layouts.
        this.fullscreenWarning.invalidateAll();
        requestRebind();
    }
}
