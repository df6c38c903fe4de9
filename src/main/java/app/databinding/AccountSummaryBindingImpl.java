/*
 * Keeps an account summary row in step with a view state. Setters record what changed as bits in a
 * mask and request a rebind; executeBindings later reads the state and writes texts, colours, text
 * sizes and a click listener to the views. Bit 0x1 marks the summary, 0x2 the listener and 0x4 a
 * full bind, and each block of view updates runs only when one of its bits is set. A click on the
 * root container comes back through onIndexedClick, which hands the current summary to the
 * listener read at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.emoji.widget.EmojiTextView;

import app.adapters.TextBindingAdapter;
import listeners.IndexedClickListener;
import app.helpers.UtilsKt;
import app.dialog.ViewClickCompat;

import contract.ContractListener;
import contract.ContractViewState;

public class AccountSummaryBindingImpl extends AccountSummaryBinding implements IndexedClickListener.OnIndexedClick {

    private static final IncludedLayouts includes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots, so mapBindings places
     * them at indexes 6 and 7.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131297439, 6);
        viewIds.put(2131296886, 7);
    }
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then narrows it to the full-bind bit.
     */
    private long dirtyFlags = -1L;
    public AccountSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private AccountSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container, slots 1 to 5 are tagged views and 6 and 7 come from
        // viewIds; a local field count of 0 means no observable field is watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (Guideline) bindings[7]
            , (EmojiTextView) bindings[3]
            , (TextView) bindings[6]
            , (EmojiTextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.amountView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleEmoji.setTag(null);
        this.valueEmoji.setTag(null);
        root.setTag(2131296689, this);
        // Routes root clicks to onIndexedClick with index 1; the listener is attached only in the
        // full-bind block of executeBindings.
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Sets the variable value for summary to the new value.
     */
    @Override
    public void setSummary(ContractViewState summary) {
        this.summary = summary;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        // The rebind is deferred to executeBindings, so several setter calls before the next frame
        // collapse into one pass.
        super.requestRebind();
    }
    /**
     * Sets the variable value for details to the new value.
     */
    @Override
    public void setDetails(ContractListener details) {
        this.details = details;
        synchronized(this) {
            // Bit 0x2 matches neither mask tested in executeBindings, so a new listener changes no
            // view; it is only read when a click arrives.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }


    @Override
    public final void onIndexedClick(int clickRoot, android.view.View clickSource) {
        // localize variables for thread safety
        ContractViewState summary = this.summary;
        // With no listener set the click is ignored; a null summary is still passed on when a
        // listener exists.
        ContractListener details = this.details;
        boolean detailsJavaLangObjectNull = false;

        detailsJavaLangObjectNull = (details) != (null);
        if (detailsJavaLangObjectNull) {
            details.onViewStateChanged(summary);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask in one locked step, so bits set during this pass trigger
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ContractViewState summary = this.summary;
        java.lang.String summaryActionText = null;
        java.lang.String summaryHint = null;
        boolean summaryJavaLangObjectNull = false;
        java.lang.String summaryLabel = null;
        int summaryGetIconRes1 = 0;
        int androidGetColor = 0;
        java.lang.String summarySubtitle = null;

        // Mask 0x5 covers the summary bit and the full-bind bit; for example setSummary alone
        // leaves 0x1, and 0x1 & 0x5 is non-zero, so texts and colours are recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            summaryJavaLangObjectNull = (summary) != (null);
            if (summaryJavaLangObjectNull) {
                // read summary.getActionText()
                summaryActionText = summary.getActionText();
                // read summary.getHint()
                summaryHint = summary.getHint();
                // read summary.getIconRes()
                summaryGetIconRes1 = summary.getIconRes();
                // read summary.getLabel()
                summaryLabel = summary.getLabel();
                // read summary.getSubtitle()
                summarySubtitle = summary.getSubtitle();
            }

            // A zero resource id, including the null-summary case, leaves the colour at 0, which
            // setTextColor applies as fully transparent; a non-zero id that names no colour makes
            // getColor throw.
            if (summaryGetIconRes1 != 0) {
                androidGetColor = getRoot().getContext().getColor(summaryGetIconRes1);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.titleView, summaryLabel);
            this.titleView.setTextColor(androidGetColor);
            this.amountView.setTextColor(androidGetColor);
            TextBindingAdapter.setText(this.subtitleView, summaryHint);
            TextBindingAdapter.setText(this.titleEmoji, summaryActionText);
            TextBindingAdapter.setText(this.valueEmoji, summarySubtitle);
        }
        // Only the full-bind bit reaches this block, so text sizes and the click listener are
        // applied once per invalidation, not on each summary change.
        if ((dirtyFlags & 0x4L) != 0) {
            UtilsKt.setScaledTextSize(this.titleView, (titleView.getResources().getDimension(2131165812)));
            UtilsKt.setScaledTextSize(this.amountView, (amountView.getResources().getDimension(2131165806)));
            ViewClickCompat.setClickListenerCompat(this.mboundView0, mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing pending bits with the single bit 0x4, which
            // matches both update blocks.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): details
        flag 2 (0x4L): null
    flag mapping end*/
}
