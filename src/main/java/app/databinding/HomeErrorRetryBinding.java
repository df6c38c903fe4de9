/*
 * Binds a presenter to an error layout holding a message text and a retry button. setActions and
 * the message and loading LiveData each set their own dirty bit. executeBindings re-registers the
 * LiveData that those bits name, then updates the message text and the button's visibility. Clicks
 * on the button reach onIndexedClick through one IndexedClickListener and call onRetry when a
 * presenter is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.binding3.ViewKt;
import jp.co.qualatro.rgra.common.AppString;
import app.mycard.ui.MyCardItemPresenter;
import app.helpers.UtilsKt;

public class HomeErrorRetryBinding extends ErrorViewBinding implements IndexedClickListener.OnIndexedClick {

    private final View.OnClickListener mRetryClickListener;
    /**
     * Bit 1 is the message LiveData, 2 the loading LiveData, 4 a new presenter and 8 a full
     * invalidation. Mask 13 is 8|4|1 for the message and mask 14 is 8|4|2 for the loading state.
     */
    private long mDirtyFlags;

    public HomeErrorRetryBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private HomeErrorRetryBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 2 reserves observer slots for the message and loading LiveData. Bindings 0 to 2 are
        // the root, the message text and the button.
        super(dataBindingComponent, view, 2, (Button) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.retryButton.setTag(null);
        this.messageView.setTag(null);
        view.setTag(2131296689, this);
        // onIndexedClick ignores the index because this is the only listener.
        this.mRetryClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets bit 4, so the next pass re-reads both LiveData of the new presenter. With null, both
     * registrations are dropped, no message value is read, and false is passed for the button's
     * visibility.
     */
    @Override
    public void setActions(MyCardItemPresenter myCardItemPresenter) {
        this.actions = myCardItemPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int i, View view) {
        MyCardItemPresenter myCardItemPresenter = this.actions;
        boolean z = true;
        if (myCardItemPresenter == null) {
            z = false;
        }
        if (z) {
            myCardItemPresenter.onRetry();
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MyCardItemPresenter myCardItemPresenter = this.actions;
        AppString appString = null;
        boolean loading = false;
        // Example: the loading LiveData turns true, setting bit 2. Mask 14 matches, so the button
        // becomes visible, while the message is left alone because mask 13 lacks bit 2.
        if ((15 & j) != 0) {
            if ((13 & j) != 0) {
                LiveData<?> messageLiveData = myCardItemPresenter != null ? myCardItemPresenter.getMessage() : null;
                updateLiveDataRegistration(0, messageLiveData);
                if (messageLiveData != null) {
                    appString = (AppString) messageLiveData.getValue();
                }
            }
            if ((14 & j) != 0) {
                LiveData<?> loadingLiveData = myCardItemPresenter != null ? myCardItemPresenter.isLoading() : null;
                updateLiveDataRegistration(1, loadingLiveData);
                loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
            }
        }
        if ((14 & j) != 0) {
            ViewKt.setVisible(this.retryButton, loading);
        }
        // The listener is attached only on a full invalidation, since it never changes.
        if ((j & 8) != 0) {
            ViewClickCompat.setClickListenerCompat(this.retryButton, this.mRetryClickListener);
        }
        if ((j & 13) != 0) {
            UtilsKt.setAppText(this.messageView, appString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        super.requestRebind();
    }

    /**
     * Slot 0 sets bit 1 and slot 1 sets bit 2, and only for field id 0. Any other slot or field id
     * returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        boolean z = false;
        if (i == 0) {
            LiveData liveData = (LiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    z = true;
                }
            }
            return z;
        } else if (i != 1) {
            return false;
        } else {
            LiveData liveData2 = (LiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    z = true;
                }
            }
            return z;
        }
    }
}
