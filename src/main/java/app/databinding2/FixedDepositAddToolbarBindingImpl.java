/*
 * Binds a toolbar and an included warning layout: the toolbar's debounced click always calls
 * onCancelClicked on the current view model, and the warning view model is pushed into the
 * included binding, which then executes in the same pass. One flag word records what changed: 0x1
 * the included binding, 0x2 the warning view model, 0x4 the view model and 0x8 a full
 * invalidation. Pending state, invalidation and the lifecycle owner are all passed on to the
 * included binding.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.DialogSpec;
import app.dialog.ToolbarUtils;
import listeners.IndexedClickListener;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel;

public class FixedDepositAddToolbarBindingImpl extends FixedDepositAddToolbarBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Declares one included layout under slot 0, the root, to be placed in binding slot 2, which
     * the constructor reads as warningView.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0, new String[] {"view_fullscreen_warning"}, new int[] {2}, new int[] {2131493255});
    }

    private long mDirtyFlags = -1;

    private final View.OnClickListener mCallback1;

    public FixedDepositAddToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root
            , mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private FixedDepositAddToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Toolbar) bindings[1]
            , (app.ui.binding.ActionBinding) bindings[2]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        // Marks warningView as contained in this binding; its change notifications arrive as local
        // field 0 in onFieldChange.
        setContainedBinding(this.warningView);

        root.setTag(2131296689, this);

        mCallback1 = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding's flags or the included binding has any.
        return (
            warningView.hasPendingBindings()
        );
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // Invalidates the included binding too, so a full rebind also refreshes its views.
        warningView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWarningView((app.ui.binding.ActionBinding) variable, variableId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes LiveData with the same owner as this
        // one.
        warningView.setLifecycleOwner(lifecycleOwner);
    }
    private boolean onChangeWarningView(app.ui.binding.ActionBinding warningView, int variableId) {
        switch (variableId) {
            // 0 stands for a change of any property
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FixedDepositAddViewModel newViewModel) {
        this.viewModel = newViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setWarningViewModel(app.dialog.DialogSpec newWarningViewModel) {
        this.warningViewModel = newWarningViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogSpec warningViewModel = this.warningViewModel;
        // After invalidateAll the flags are 0x8, so the listener is set, and since 0x8 & 0xa is
        // nonzero the warning view model is pushed as well. After only setWarningViewModel the
        // flags are 0x2, so just the second step runs.
        if ((dirtyFlags & 0x8L) != 0) {
            ToolbarUtils.setOnClickListenerDebounced(toolbar, mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.warningView.setViewModel(warningViewModel);
        }
        // Runs the included binding's pending work now, so its views match before this pass
        // returns.
        ViewDataBinding.executeBindingsOn(this.warningView);
    }

    @Override
    public final void onIndexedClick(int viewId, View view) {
        FixedDepositAddViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onCancelClicked();
        }
    }
}
