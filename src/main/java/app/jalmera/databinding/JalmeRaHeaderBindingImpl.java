/*
 * Wires the header's close button and toolbar to the view model without binding any values. With
 * no observed fields, onFieldChange always reports no change. Both listeners are attached when the
 * initial bit is pending and end in onIndexedClick. That method calls emitNextEvent for either
 * index on the view model present at click time.
 */
package app.jalmera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardViewModel;

import listeners.IndexedClickListener;

public class JalmeRaHeaderBindingImpl extends JalmeRaHeaderBinding implements IndexedClickListener.OnIndexedClick {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 3 and 4, after the root at 0, the toolbar at 1 and the close
        // button at 2.
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.imageContainer, 4);
    }
    // Dirty bit 0x1 is the view model, 0x2 the initial binding
    private long mDirtyFlags = -1L;

    private final View.OnClickListener mCallback2; // viewModel.emitNextEvent()
    private final View.OnClickListener mCallback1; // viewModel.emitNextEvent()


    public JalmeRaHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private JalmeRaHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding registers no LiveData or observable, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (Button) bindings[2]
            , (View) bindings[3]
            , (Toolbar) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.closeButton.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Index 2 is attached to the close button and 1 to the toolbar's debounced click;
        // onIndexedClick treats both the same.
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ApplyJalmeRaCardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll, so listeners are attached on the first pass and
        // again after each later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.closeButton, mCallback2);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mCallback1);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // Both indexes end in emitNextEvent, and a null view model makes either click do nothing.
        switch(sourceId) {
            case 2: {
                ApplyJalmeRaCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitNextEvent();
                }
                break;
            }
            case 1: {
                ApplyJalmeRaCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitNextEvent();
                }
                break;
            }
        }
    }
}
