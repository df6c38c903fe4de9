/*
 * Binds a HeaderData summary to a date label and an amount text. setSummary stores the value and
 * sets bit 0x1, and invalidateAll sets 0x2. Either bit makes executeBindings read the current
 * datetime and total balance text and write both views. No fields are observed, so updates come
 * only through setSummary or invalidateAll.
 */
package app.ui.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.borrowing.HeaderData;

public class BorrowingSummaryBindingImpl extends BorrowingSummaryBinding {

    /**
     * Untagged views found by id fill slots 3 to 5, after the root in slot 0 and the tagged value
     * and label in slots 1 and 2.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.spacer_vertical, 3);
        VIEWS_WITH_IDS.put(R.id.space, 4);
        VIEWS_WITH_IDS.put(R.id.asOf, 5);
    }

    /**
     * Bit 0x1 marks a new summary and 0x2 a full invalidation; any set bit means a rebind is
     * pending.
     */
    private long mDirtyFlags;

    public BorrowingSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private BorrowingSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent,root,0, (TextView)bindings[5]
                ,(TextView)bindings[2],(AppCompatTextView)bindings[1],(TextView)bindings[4]
                ,(TextView)bindings[3]
);
        // invalidateAll at the end of the constructor replaces these bits with 0x2.
        this.mDirtyFlags =-1L;
        // Clears the tags the layout used to locate bound views.
        this.label.setTag(null);
        this.value.setTag(null);
        ((ConstraintLayout) bindings[0] ).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setSummary(@Nullable HeaderData summary) {
        this.summary = summary;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        };
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps any change made during binding for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String summaryAmount = null;
        HeaderData summary = this.summary;
        java.lang.String summaryReferenceAt = null;

        // A null summary leaves both strings null, so the label gets a null datetime and the value
        // gets null text.
        if ((dirtyFlags & 3L) != 0) {



                if (summary != null) {
                    // read summary.getCurrentDatetime()
                    summaryReferenceAt = summary.getCurrentDatetime();
                    // read summary.getTotalBalanceText()
                    summaryAmount = summary.getTotalBalanceText();
                }


            if ((dirtyFlags & 3L) != 0) {

                        // The datetime text reaches the label through a helper, along with a null
                        // argument and a string read from the label's resources.
                        app.helpers.UtilsKt.setFormattedDate(this.label, summaryReferenceAt, null, this.label.getResources().getString(2131887124));
                        TextViewBindingAdapter.setText(this.value, summaryAmount);
            }
    }}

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
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 passes 0x3, the only mask checked in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }
}
