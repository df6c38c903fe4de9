/*
 * Concrete binding for the toolbar layout: it maps the root, the toolbar and the included warning
 * view, routes toolbar clicks to the view model, and forwards the presenter into the warning
 * binding. Setters and warning-binding changes set bits in dirtyFlags: 1 for a warning-binding
 * change, 2 for the presenter, 4 for the view model and 8 for a full rebind. executeBindings
 * clears the bits under the lock before applying the matching updates and flushing the warning
 * binding.
 */
package app.ui.fragment;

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
import app.ui.binding.ActionBinding;

import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberViewModel;

public class UpdatePhoneNumberToolbarBindingImpl extends UpdatePhoneNumberToolbarBinding implements IndexedClickListener.OnIndexedClick {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private final android.view.View.OnClickListener toolbarClickListener;
    /**
     * Starts at -1 (all bits) until invalidateAll in the constructor sets it to 8.
     */
    private long dirtyFlags = -1L;

    static {
        // Three slots: the root at 0, the toolbar at 1, and the included warning layout at 2 under
        // the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_fullscreen_warning"}, new int[]{2}, new int[]{2131493255});
    }

    public UpdatePhoneNumberToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private UpdatePhoneNumberToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            , (ActionBinding) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        setContainedBinding(this.warningBinding);
        root.setTag(2131296689, this);
        // Id 1 is the only source id created here, which is why onIndexedClick does not check it.
        toolbarClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.warningBinding.setLifecycleOwner(owner);
    }

    @Override
    public void setViewModel(@Nullable UpdatePhoneNumberViewModel vm) {
        viewModel = vm;
        synchronized (this) {
            // Bit 4 is in no mask in executeBindings, because the click handler reads viewModel at
            // click time and no view needs updating.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public void setPresenter(@Nullable DialogSpec presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 2 is in mask 10, so the next pass hands the presenter to the warning binding.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        boolean isJavaObjectNull;
        UpdatePhoneNumberViewModel vm = this.viewModel;
        isJavaObjectNull = vm != null;
        if (isJavaObjectNull) vm.onToolbarClick();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DialogSpec presenter = this.presenter;
        if ((dirtyFlags & 8L) != 0L) {
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.toolbarClickListener);
        }
        // 10 is 8 | 2: the presenter is passed on a full rebind or after setPresenter, and a null
        // presenter is passed on as is.
        if ((dirtyFlags & 10L) != 0L) {
            this.warningBinding.setViewModel(presenter);
        }
        // Always flushed, so warning-binding changes (bit 1), which no mask here handles, reach
        // its views in this pass.
        ViewDataBinding.executeBindingsOn(this.warningBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.warningBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.warningBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Only local field 0, the warning binding, is tracked. A change with fieldId 0 sets bit 1 and
     * returns true so the base schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = onChangeWarningBinding((ActionBinding) object, fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    private boolean onChangeWarningBinding(ActionBinding warningBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
    }
}
