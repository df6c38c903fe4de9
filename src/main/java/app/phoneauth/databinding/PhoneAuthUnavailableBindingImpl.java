/*
 * Binds a toolbar click to a PhoneAuthUnavailableViewModel and feeds a DialogSpec into an included
 * full-screen warning binding. The included binding is local field 0, gets the same lifecycle
 * owner, and is invalidated, asked about pending work and executed alongside this one. Since the
 * click handler reads viewModel when clicked, setViewModel just sets a bit; setWarning causes the
 * next executeBindings to pass the spec to the included binding.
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

public class PhoneAuthUnavailableBindingImpl extends PhoneAuthUnavailableBinding implements IndexedClickListener.OnIndexedClick {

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

    public  PhoneAuthUnavailableBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private  PhoneAuthUnavailableBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root,
            @androidx.annotation.NonNull Object[] bindings
    ) {
        // A local field count of 1 stands for the included binding, handled in onFieldChange index
        // 0.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (ActionBinding) bindings[2]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        // Makes the included binding a child so it is rebound with this one.
        setContainedBinding(this.fullscreenWarning);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The single listener means onIndexedClick can ignore its index.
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
        // Bit 0x1 makes hasPendingBindings true; the following pass executes the child regardless
        // of the bits.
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
        // The included layout gets the same owner so its LiveData follows this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.fullscreenWarning.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable PhoneAuthUnavailableViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings tests no mask with 0x4; the click handler reads viewModel itself.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setWarning(@androidx.annotation.Nullable DialogSpec Warning) {
        this.warning = Warning;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0xa, so the next pass forwards the spec to the included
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
        // A click with no model set is dropped.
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
        // With mask 0xa, the spec is forwarded after setWarning (0x2) or invalidateAll (0x8);
        // flags 0x4 from setViewModel alone skip it.
        long warningFlags = (0xaL & dirtyFlags);

        if ((dirtyFlags & 0x8L) != 0) {
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.clickListener);
        }
        if (warningFlags != 0) {
            this.fullscreenWarning.setViewModel(warningViewModel);
        }
        // Always executed, so the child's own pending bindings are applied in this same pass.
        executeBindingsOn(this.fullscreenWarning);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work also counts as pending here.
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
        // Invalidating the child too makes one full rebind cover both layouts.
        this.fullscreenWarning.invalidateAll();
        requestRebind();
    }
}
