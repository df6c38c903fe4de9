/*
 * Turns an AddContentSource into three lines of text plus a group's visibility. setItem stores the
 * item under dirty bit 1, and invalidateAll sets bit 2. When either bit is pending,
 * executeBindings builds the account line from the account number, the amount and three string
 * resources, and the interest line from the interest and one resource. The term name goes in
 * unchanged. The content group is shown only when the account number is non-null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.binding3.ViewKt;
import app.deposit.item.AddContentSource;

public class ItemSummaryBindingImpl extends ItemSummaryBinding {

    private static final SparseIntArray viewsWithIds;
    private final Group contentGroup;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Five view ids fill slots 5 to 9: the divider, header, guideline, footnote and extra
        // views passed to the superclass. mapBindings finds slots 1 to 4 without this map.
        sparseIntArray.put(2131297691, 5);
        sparseIntArray.put(2131296310, 6);
        sparseIntArray.put(2131296885, 7);
        sparseIntArray.put(2131297445, 8);
        sparseIntArray.put(2131297259, 9);
    }

    public ItemSummaryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewsWithIds));
    }

    private ItemSummaryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[2], (Guideline) bindings[7], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[8], (View) bindings[5]);
        this.dirtyFlags = -1;
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 4 is the Group whose visibility follows whether an account number exists.
        Group group = (Group) bindings[4];
        this.contentGroup = group;
        group.setTag(null);
        view.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(AddContentSource item) {
        this.item = item;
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
        AddContentSource item = this.item;
        // Mask 3 joins an item change (1) and a full invalidation (2); either one refreshes every
        // view.
        long changed = dirtyFlags & 3;
        boolean hasAccountNo = false;
        String accountText = null;
        String termName;
        String interestText;
        if (changed != 0) {
            String interest;
            String amount;
            // With a null item every source string stays null, so hasAccountNo stays false and the
            // group is hidden.
            if (item != null) {
                accountText = item.getAccountNo();
                interest = item.getInterest();
                amount = item.getAmount();
                termName = item.getDepositTermName();
            } else {
                interest = null;
                termName = null;
                amount = null;
            }
            // String concatenation turns a null account number into the literal text "null "
            // before the null check below.
            String accountNoWithSpace = (accountText + " ");
            if (accountText != null) {
                hasAccountNo = true;
            }
            // Appends a resource string to the interest; a null interest is appended as "null".
            interestText = new StringBuilder().append(interest).append(this.tertiaryText.getResources().getString(2131887179)).toString();
            // Builds accountNo, a space, the first resource, the amount, then the second and third
            // resources. For example, account "123" and amount "500" give "123 ", then the first
            // resource text, then "500", then the other two resource texts.
            accountText = new StringBuilder().append(new StringBuilder().append((new StringBuilder().append(accountNoWithSpace)
                    .append(this.primaryText.getResources().getString(2131887134)).toString() + amount))
                    .append(this.primaryText.getResources().getString(2131887153)).toString())
                    .append(this.primaryText.getResources().getString(2131887145)).toString();
        } else {
            interestText = null;
            termName = null;
        }
        if (changed != 0) {
            TextBindingAdapter.setText(this.primaryText, accountText);
            TextBindingAdapter.setText(this.secondaryText, termName);
            TextBindingAdapter.setText(this.tertiaryText, interestText);
            // The group's visibility is set from hasAccountNo; the term name goes to secondaryText
            // even when it is null.
            ViewKt.setVisible(this.contentGroup, hasAccountNo);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
