/*
 * Binds no data: it locates the two-button layout's views, passes them to TwoButtonBaseBinding and
 * keeps the dirty-flag bookkeeping the base binding requires. executeBindings only clears
 * dirtyFlags, so a rebind never changes anything on screen, and no fields are observed. Callers
 * reach the buttons through the primaryButton and secondaryButton fields of the base type.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;

public class TwoButtonBinding extends TwoButtonBaseBinding {

    // Views
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1–5 are filled by view id. Slot 0 is the root ConstraintLayout, whose tag the
        // constructor clears.
        viewIdMap.put(R.id.subject, 1);
        viewIdMap.put(R.id.title_divider, 2);
        viewIdMap.put(R.id.completeButton, 3);
        viewIdMap.put(R.id.secondaryButton, 4);
        viewIdMap.put(R.id.noticeLabel, 5);
    }

    // Values
    private long dirtyFlags;

    // Constructor
    public TwoButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private TwoButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers 0 observed fields and passes the views by slot, in the order of the base
        // constructor's parameters.
        super(bindingComponent, root, 0, (TextView) bindings[3], (Button) bindings[5], (Button) bindings[4], (TextView) bindings[1], (View) bindings[2]);

        // invalidateAll below replaces this with 1, and the next executeBindings clears it.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(0x7f0901b1, this);

        invalidateAll();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots: the root plus the five ids in viewIdMap.
        return ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap);
    }

    // Methods
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFlagId, @Nullable Object object, int fieldId) {
        // No fields are observed, so no slot can report a change.
        return false;
    }
}
