/*
 * Binds a row layout to a MyCardItemPresenter: three LiveData values (getCanDismiss, getMessage,
 * isLoading) drive iconView visibility, labelView text and actionButton visibility. A long bitmask
 * records what is stale: bits 1, 2 and 4 are set when the matching LiveData changes, 8 when a new
 * view model is set, and 16 on full invalidation. executeBindings snapshots and clears the mask
 * under the lock, then re-reads and applies only the values whose bits are set. A click on
 * actionButton goes through an IndexedClickListener to onIndexedClick, which asks the presenter to
 * retry.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.binding3.ViewKt;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import app.mycard.ui.MyCardItemPresenter;
import listeners.IndexedClickListener;
import jp.co.qualatro.rgra.common.AppString;

public class ActionRowBinding extends ActionRowBaseBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Created once with source id 1 and attached to actionButton only on a full rebind (bit 16),
     * so swapping view models keeps the same listener object.
     */
    private final View.OnClickListener mClickCallback1;
    /**
     * Guarded by this object's monitor: setters and change callbacks OR bits in, executeBindings
     * reads and clears it.
     */
    private long dirtyFlags;

    public ActionRowBinding(DataBindingComponent bindingComponent, View root) {
        // Maps 4 views with no includes and no id table; index 0 is the root ConstraintLayout and
        // 1 to 3 are the icon, label and button as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields, matching registration slots 0 to 2 in
        // executeBindings and the cases of onFieldChange.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (Button) bindings[3], (TextView) bindings[2]);
        // -1 marks everything dirty until invalidateAll below narrows the mask to 16.
        this.dirtyFlags = -1;
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.labelView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mClickCallback1 = new IndexedClickListener(this,  1);
        invalidateAll();
    }

    @Override
    public void setViewModel(MyCardItemPresenter viewModel) {
        // The field is written before the bit so the next pass reads the new presenter; bit 8 lies
        // in masks 25, 26 and 28, so all three LiveData values are re-read and re-registered.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Reads the field once so the null check and the call use the same presenter; with no
        // presenter the click does nothing.
        MyCardItemPresenter presenter = this.viewModel;
        if (presenter != null) {
            presenter.onRetry();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean booleanValue;
        AppString appString;
        boolean booleanValue2;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive while binding set fresh
            // bits and cause another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyCardItemPresenter viewModel = this.viewModel;
        // 31 covers bits 1 to 16. Example: only the message changed, so flags = 2; the 25 and 28
        // tests fail, only the message is read and only labelView is updated.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData<Boolean> canDismiss = viewModel != null ? viewModel.getCanDismiss(): null;
                // Slot 0 must match case 0 in onFieldChange so a later change to this LiveData
                // sets bit 1.
                updateLiveDataRegistration(0, canDismiss);
                // safeUnbox turns a null LiveData or null value into false, so setVisible gets
                // false until a value exists.
                booleanValue2 = safeUnbox(canDismiss != null? canDismiss.getValue(): null);
            } else {
                booleanValue2 = false;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData<AppString> message = viewModel != null ? viewModel.getMessage(): null;
                updateLiveDataRegistration(1, message);
                appString = message != null? message.getValue(): null;
            } else {
                appString = null;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData<Boolean> isLoading = viewModel != null ? viewModel.isLoading(): null;
                updateLiveDataRegistration(2, isLoading);
                booleanValue = safeUnbox(isLoading != null? isLoading.getValue(): null);
            } else {
                booleanValue = false;
            }
        } else {
            booleanValue = false;
            appString = null;
            booleanValue2 = false;
        }
        // Each view is touched only when its mask intersects the snapshot, using the values
        // computed above.
        if ((25 & dirtyFlags) != 0) {
            ViewKt.setVisible(this.iconView, booleanValue2);
        }
        if ((28 & dirtyFlags) != 0) {
            ViewKt.setVisible(this.actionButton, booleanValue);
        }
        // Only full invalidation (bit 16) attaches the click listener.
        if ((dirtyFlags & 16) != 0) {
            ViewClickCompat.setClickListenerCompat(this.actionButton, this.mClickCallback1);
        }
        if ((dirtyFlags & 26) != 0) {
            UtilsKt.setAppText(this.labelView, appString);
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
            // Sets only bit 16, but every mask in executeBindings contains 16, so all values are
            // read and all views updated on the next pass.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; each handler sets bit 1
        // << slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCanDismiss((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelMessage((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelIsLoading((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCanDismiss(LiveData<Boolean> liveData, int fieldId) {
        // Only fieldId 0 marks the value dirty; other ids return false, reporting no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelMessage(LiveData<AppString> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }
}
