/*
 * Connects the licenses toolbar to LicensesViewModel.requestDismiss. The constructor maps three
 * views, clears the binding tags of the root and toolbar, stores this binding on root and creates
 * one IndexedClickListener. The first executeBindings after invalidateAll attaches it to the
 * toolbar. setViewModel only replaces the field read on each click.
 */
package app.selbetra;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ToolbarUtils;

import jp.co.qualatro.rgra.feature.settings.licenses.LicensesViewModel;

import listeners.IndexedClickListener;

public class LicensesBindingImpl extends LicensesBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps the RecyclerView's id to slot 2; slots 0 and 1, the root and the toolbar, come from
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    // listeners
    @NonNull
    private final View.OnClickListener backClickListener;

    // other fields
    private long dirtyFlags = -1L;

    public LicensesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LicensesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the binding observes no LiveData.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Index 1 is passed back to onIndexedClick, which ignores it since there is only one
        // action.
        this.backClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable LicensesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is never tested in executeBindings; the new view model is picked up when the
            // next click reads it.
            dirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onIndexedClick(int index, View view) {
        // Any click, whatever its index, calls requestDismiss when a view model is set; with none
        // it is a no-op.
        LicensesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.requestDismiss();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only the invalidate bit attaches the toolbar listener, through ToolbarUtils.
        if ((dirtyFlags & 2L) != 0L) {
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.backClickListener);
        }
    }

    static {
        SparseIntArray intArray = new SparseIntArray();
        sViewsWithIds = intArray;
        intArray.put(2131297002, 2);
    }
}
