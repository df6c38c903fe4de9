/*
 * Fills a summary row from a DepositSummaryViewModel. setViewModel stores the model under dirty
 * bit 1, and invalidateAll sets bit 2. When either bit is pending, executeBindings copies the
 * title, subtitle, value and amount strings into their views and formats the note into a string
 * resource. The amount and note views are shown only when their strings are non-null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.binding3.ViewKt;
import summary.DepositSummaryViewModel;

public class SummaryBindingImpl extends SummaryItemBaseBinding {

    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Four view ids fill slots 6 to 9: the three Guidelines and one text view passed to the
        // superclass.
        sparseIntArray.put(2131296878, 6);
        sparseIntArray.put(2131296879, 7);
        sparseIntArray.put(2131296880, 8);
        sparseIntArray.put(2131297248, 9);
    }

    public SummaryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewsWithIds));
    }

    private SummaryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 5 and 9 are the text views and slots 6 to 8 the Guidelines, in the order the
        // superclass constructor expects.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (TextView) bindings[1], (Guideline) bindings[6], (Guideline) bindings[7], (Guideline) bindings[8], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9], (TextView) bindings[5]);
        this.dirtyFlags = -1;
        this.itemTitle.setTag(null);
        this.itemSubtitle.setTag(null);
        this.itemValue.setTag(null);
        this.itemAmount.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.itemNote.setTag(null);
        view.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All ones before this call, now narrowed to 2, the full-rebind bit inside mask 3.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(DepositSummaryViewModel depositSummaryViewModel) {
        this.viewModel = depositSummaryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DepositSummaryViewModel depositSummaryViewModel = this.viewModel;
        // Mask 3 joins a view model change (1) and a full invalidation (2); either one refreshes
        // all five views.
        long changed = dirtyFlags & 3;
        boolean amountVisible = false;
        String note = null;
        String value;
        String amount;
        String subtitle;
        String title;
        String noteText;
        boolean noteVisible;
        if (changed != 0) {
            // A null view model leaves every string null, so both the amount view and the note
            // view are hidden.
            if (depositSummaryViewModel != null) {
                subtitle = depositSummaryViewModel.getSubtitle();
                title = depositSummaryViewModel.getTitle();
                note = depositSummaryViewModel.getNote();
                value = depositSummaryViewModel.getValue();
                amount = depositSummaryViewModel.getAmount();
            } else {
                subtitle = null;
                amount = null;
                title = null;
                value = null;
            }
            // getString formats the note into the resource pattern. A null note is formatted as
            // "null", and noteVisible below hides the view.
            noteText = this.itemNote.getResources().getString(2131886524, note);
            noteVisible = note != null;
            // For example, amount "1,000" makes the amount view visible, while a null amount sets
            // its text to null and hides it.
            if (amount != null) {
                amountVisible = true;
            }
        } else {
            subtitle = null;
            amount = null;
            title = null;
            value = null;
            noteText = null;
            noteVisible = false;
        }
        if (changed != 0) {
            TextBindingAdapter.setText(this.itemTitle, title);
            TextBindingAdapter.setText(this.itemSubtitle, subtitle);
            TextBindingAdapter.setText(this.itemValue, value);
            TextBindingAdapter.setText(this.itemAmount, amount);
            ViewKt.setVisible(this.itemAmount, amountVisible);
            TextBindingAdapter.setText(this.itemNote, noteText);
            ViewKt.setVisible(this.itemNote, noteVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
