/*
 * Binds a dialog layout holding a title, a message and one confirm button to a DialogSpec
 * presenter. Setting the presenter marks a dirty bit and requests a rebind. executeBindings later
 * copies and clears the bits, writes the presenter's texts into the views, and shows the button
 * only when the presenter has a confirm callback. A single IndexedClickListener sends button taps
 * back to onIndexedClick, which looks up the current presenter's callback when the tap happens.
 * Bit 0x1 tracks the presenter and bit 0x2 a full refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding3.ViewKt;
import app.dialog.DialogSpec;
import app.dialog.ViewClickCompat;
import listeners.IndexedClickListener;
import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.common.AppString;

public class ActionItemBinding extends DialogButtonBinding implements IndexedClickListener.OnIndexedClick {

    // click callbacks
    private final View.OnClickListener mCallback1;

    public ActionItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's four tagged views into an array. Slot 0 is the root
        // ConstraintLayout, and slots 1 to 3 hold the views passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.confirmButton.setTag(null);
        this.messageView.setTag(null);
        // Stores this binding on the root under a fixed key, so the root view can later be mapped
        // back to its binding.
        root.setTag(2131296689, this);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // Runs after the field initializer has set every dirty bit and replaces them with the
        // full-refresh bit 0x2, so the first pass also installs the click listener.
        invalidateAll();
    }

    @Override
    public void setPresenter(DialogSpec presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // The OR keeps bits that are already pending. The lock pairs with the copy in
            // executeBindings, so a change made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x2 is part of every mask executeBindings checks
            // (0x3 and 0x2), so it alone refreshes every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing can report
        // a change here.
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // Read when the tap happens, so a presenter set after binding takes effect at once. A null
        // presenter or a null confirm callback makes the tap do nothing.
        DialogSpec presenter = this.presenter;
        if (presenter != null) {
            kotlin.jvm.functions.Function0<kotlin.Unit> presenterConfirmClickListener = presenter.getOnConfirm();
            if (presenterConfirmClickListener != null) {
                presenterConfirmClickListener.invoke();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the bits under the lock. A setter that runs after this point
            // sets fresh bits and gets its own rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogSpec presenter = this.presenter;
        // Either bit 0x1 (new presenter) or bit 0x2 (full refresh) refreshes the texts. For
        // example, after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 is non-zero.
        long presenterFlags = dirtyFlags & 0x3L;
        boolean presenterConfirmClickListenerNotNull = false;
        AppString presenterMessage = null;
        AppString presenterTitle = null;
        AppString presenterAcceptLabel = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> presenterConfirmClickListener = null;

        if (presenterFlags != 0) {
            if (presenter != null) {
                presenterAcceptLabel = presenter.getSubtitle();
                presenterTitle = presenter.getTitle();
                presenterMessage = presenter.getMessage();
                presenterConfirmClickListener = presenter.getOnConfirm();
            }
            // the button is shown only when there is something to run on click
            presenterConfirmClickListenerNotNull = presenterConfirmClickListener != null;
        }
        if (presenterFlags != 0) {
            // The view held as titleView receives the presenter's message, messageView receives
            // its title and the button shows its subtitle. With no presenter all three get null
            // and the button is hidden.
            UtilsKt.setAppText(this.titleView, presenterMessage);
            UtilsKt.setAppText(this.confirmButton, presenterAcceptLabel);
            ViewKt.setVisible(this.confirmButton, presenterConfirmClickListenerNotNull);
            UtilsKt.setAppText(this.messageView, presenterTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // mCallback1 never changes, so it is attached only on a full refresh and not on every
            // presenter change.
            ViewClickCompat.setClickListenerCompat(this.confirmButton, mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
