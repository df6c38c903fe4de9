/*
 * Binds a single clickable message text to a RefreshListener: a click is routed through
 * onIndexedClick, which calls onRefresh on whatever listener is set at that moment. No LiveData is
 * observed, so the dirty flags only track the listener (bit 1) and the one-time listener setup
 * (bit 2).
 */
package app.auth.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ViewClickCompat;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.RefreshListener;

public class SelectPhoneNumberBindingImpl extends SelectPhoneNumberBinding2 implements IndexedClickListener.OnIndexedClick {
    private final View.OnClickListener mboundView1androidViewViewOnClickListener;
    private long mDirtyFlags;

    public SelectPhoneNumberBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: 0 is the root ConstraintLayout and 1 the message text; no ids need pinning,
        // so no id map is passed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    private SelectPhoneNumberBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Zero observable fields are registered, which is why onFieldChange always returns false.
        super(dataBindingComponent, view, 0, (TextView) objArr[1]);
        this.mDirtyFlags = -1L;
        this.messageText.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(2131296689, this);
        this.mboundView1androidViewViewOnClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(RefreshListener refreshListener) {
        this.viewModel = refreshListener;
        synchronized (this) {
            // Setting the listener marks bit 1, but executeBindings only acts on bit 2, so nothing
            // is rebound; the new listener still takes effect because onIndexedClick reads it at
            // click time.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int i, View view) {
        // The index is ignored since only one click listener exists; with no listener set, the
        // click does nothing.
        RefreshListener refreshListener = this.viewModel;
        if ((refreshListener != null ? 1 : 0) == 0) {
            return;
        }
        refreshListener.onRefresh();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the setup pass attaches the click listener; later rebinds leave it in place.
        if ((j & 2) != 0) {
            ViewClickCompat.setClickListenerCompat(this.messageText, this.mboundView1androidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
