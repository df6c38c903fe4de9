/*
 * Routes clicks to the view model: three IndexedClickListener instances, each with an index, are
 * attached to the two buttons and the toolbar in the first pass, and onIndexedClick forwards each
 * index to a method of the view model held at click time. For that reason setViewModel only marks
 * a flag, and no view property reads the model. The dirty flags are guarded by synchronized(this)
 * between requestRebind and executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.ToolbarUtils;
import listeners.IndexedClickListener;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel;

public class FixedDepositAddWebBindingImpl extends FixedDepositAddWebBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps view ids to slots 4 and 5 of the six-slot bindings array, while slots 0 to 3 come from
     * tagged views. The constructor reads slot 4 as the WebView and slot 5 as the info board.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297703, 4);
        sViewsWithIds.put(2131296991, 5);
    }
    
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; invalidateAll replaces the
     * initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1;
    
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public FixedDepositAddWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6
            , null, sViewsWithIds));
    }

    private FixedDepositAddWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first button comes from slot 3 and the second from slot 2, so field order and slot
        // order differ.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (Toolbar) bindings[1]
            , (WebView) bindings[4]
        );

        this.firstButton.setTag(null);
        this.secondButton.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);

        root.setTag(2131296689, this);

        mCallback2 = new IndexedClickListener(this, 2);
        mCallback3 = new IndexedClickListener(this, 3);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setViewModel(FixedDepositAddViewModel newViewModel) {
        this.viewModel = newViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full invalidation attaches the listeners: the first button gets index 3, the
        // second index 2 and the toolbar click index 1.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(mCallback3);
            this.secondButton.setOnClickListener(mCallback2);
            ToolbarUtils.setOnClickListenerDebounced(toolbar, mCallback1);
        }
    }

    @Override
    public final void onIndexedClick(int viewId, View view) {
        // The model is read once at click time; with a null view model every index does nothing.
        FixedDepositAddViewModel viewModel = this.viewModel;
        switch (viewId) {
            case 3: {
                if (viewModel != null) {
                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onCompleteConfirmed();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.onCompleteConfirmed();
                }
                break;
            }
        }
    }
}
