/*
 * Wires clicks to the view model: three IndexedClickListener instances, each carrying an index, go
 * onto the submit button and toolbar in the first binding pass, and every click lands in
 * onIndexedClick, which forwards to the view model held at click time. Because of that,
 * setViewModel only marks a flag, and no view property depends on the model. A dirty-flag word
 * guarded by synchronized(this) carries pending work from requestRebind to executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import listeners.IndexedClickListener;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel;

public class FixedDepositAddBindingImpl2 extends FixedDepositAddBinding2 implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps view ids to slots 3 to 5 of the bindings array, while slots 0 to 2 come from views the
     * layout tags. The constructor then reads slot 3 as the list, 4 as the divider and 5 as the
     * warning container.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131297353, 4);
        sViewsWithIds.put(2131296554, 5);
    }
    
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1;
    
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public FixedDepositAddBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6
            , null, sViewsWithIds));
    }

    private FixedDepositAddBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (Button) bindings[2]
            , (RecyclerView) bindings[3]
            , (View) bindings[4]
            , (Toolbar) bindings[1]
        );

        // Clears the layout's binding tag now that mapBindings has found this view.
        this.submitButton.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);

        // Keeps this binding on the root under a keyed tag so it can be found from the view.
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
            // Snapshots and clears the flags under the lock, so flags set while binding runs wait
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full invalidation installs the listeners: the submit button gets index 3, the
        // toolbar click index 1 and the navigation index 2.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickCompat.setClickListenerCompat(submitButton, mCallback3);
            ToolbarUtils.setOnClickListenerDebounced(toolbar, mCallback1);
            ToolbarUtils.setNavigationClickListener(toolbar, mCallback2);
        }
    }

    @Override
    public final void onIndexedClick(int viewId, View view) {
        FixedDepositAddViewModel viewModel = this.viewModel;
        switch (viewId) {
            case 3: {
                if (viewModel != null) {
                    viewModel.onClickCompleteAdd();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onCompleteClicked();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.onCancelClicked();
                }
                break;
            }
        }
    }
}
