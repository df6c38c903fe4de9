/*
 * Binds one AccountInfo to the remittance card and sends taps on the card's root layout to a
 * RemittanceCardListener. Each setter marks a bit in mDirtyFlags and requests a rebind.
 * executeBindings then clears the flags under the lock and redraws only the views tied to the bits
 * that were set: 0x1 is the summary, 0x2 the handler, and 0x4 the one-time setup that attaches the
 * click listener. The handler and summary are read again when a tap arrives, so changing the
 * handler needs no redraw.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding3.ViewKt;
import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.limit.AccountInfo;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardListener;

public class CardRemittanceBindingImpl extends CardRemittanceBinding implements IndexedClickListener.OnIndexedClick {

    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mClickListener1;

    public CardRemittanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    /**
     * Slot 0 holds the root. Slots 1 to 4 go to amountText, balanceText, numberText and nameText,
     * the reverse of the parameter order, and slot 5 goes to dateText. Zero local fields means no
     * observable is watched.
     */
    private CardRemittanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears each bound view's tag once it has been mapped into a field.
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.balanceText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296689, this);
        // listeners
        mClickListener1 = new IndexedClickListener(this, 1);
        // Sets only the setup bit 0x4. executeBindings tests the mask 0x5 for the text views, so
        // the first pass still fills them from mSummary, even when mSummary is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced by 0x4. That
                // still reaches every branch, because each mask tested in executeBindings contains
                // 0x4.
                mDirtyFlags = 0x4L;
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
    public void setSummary(AccountInfo Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            // Bit 0x1 selects the text and visibility updates in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
    @Override
    public void setHandler(RemittanceCardListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No branch in executeBindings tests bit 0x2. The handler only matters when
            // onIndexedClick reads mHandler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A setter that runs during this pass
        // therefore sets fresh bits and schedules another rebind, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameTextandroidStringCardRemittanceItemNameAndBranchMNameString = null;
        java.lang.String summaryRecipientNameKana = null;
        boolean summaryRemittanceAmountJavaLangObjectNull = false;
        java.lang.Long summaryRemittanceAmount = null;
        AccountInfo summary = mSummary;
        java.lang.String summaryAccountNo = null;
        java.lang.String summaryBranchName = null;
        java.lang.String summaryFinancialName = null;
        java.lang.String summarySubjectName = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // With a null summary every string stays null, so the text views are cleared and the
            // name format receives null arguments.
            if (summary != null) {
                    summaryFinancialName = summary.getFinancialName();
                    summaryBranchName = summary.getBranchName();
                    summarySubjectName = summary.getSubjectName();
                    summaryRemittanceAmount = summary.getRemittanceAmount();
                    summaryAccountNo = summary.getAccountNo();
                    summaryRecipientNameKana = summary.getRecipientNameKana();
            }

                // The formatted financial and branch names go to amountText, not to nameText as
                // the local name suggests. The format string is taken from amountText's resources.
                nameTextandroidStringCardRemittanceItemNameAndBranchMNameString = java.lang.String.format(amountText.getResources().getString(jp.co.qualatro.rgra.feature.top.R.string.card_remittance_item_name_and_branch), summaryFinancialName, summaryBranchName);
                // summary.remittanceAmount == null
                summaryRemittanceAmountJavaLangObjectNull = (summaryRemittanceAmount) == (null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the setup pass, because the listener is final and looks up the
            // handler and summary only when tapped.
            ViewClickCompat.setClickListenerCompat(this.mboundView0, mClickListener1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each view gets the field noted here rather than what its name suggests: nameText
            // gets the kana recipient name, numberText the account number and balanceText the
            // subject name.
            TextViewBindingAdapter.setText(this.nameText, summaryRecipientNameKana);
            TextViewBindingAdapter.setText(this.numberText, summaryAccountNo);
            TextViewBindingAdapter.setText(this.balanceText, summarySubjectName);
            TextViewBindingAdapter.setText(this.amountText, nameTextandroidStringCardRemittanceItemNameAndBranchMNameString);
            // dateText is visible only when the summary has a remittance amount. A null summary
            // leaves the amount null and so hides it.
            ViewKt.setVisible(this.dateText, !summaryRemittanceAmountJavaLangObjectNull);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // Reads the summary and handler at tap time. With no handler the tap is ignored, while a
        // null summary is still passed to onCardSelected. sourceId needs no check because listener
        // 1 is the only one.
        AccountInfo summary = mSummary;
        RemittanceCardListener handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onCardSelected(summary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
