/*
 * Concrete binding for the detail screen. The constructor maps three views, creates a click
 * listener and schedules a full rebind, and executeBindings then installs that listener as the
 * toolbar's navigation handler. A navigation click comes back through onIndexedClick, which asks
 * the current view model to retry. Dirty bit 1 marks a new view model and bit 2 a full rebind;
 * only bit 2 changes any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarUtils;
import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.feature.notifications.details.NotificationsDetailsViewModel;

public class NotificationsDetailsBindingImpl extends NotificationsDetailsBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * sourceId is ignored. A click before setViewModel, or after the model was set to null, does
     * nothing.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        NotificationsDetailsViewModel $this$onBackPressed = viewModel;
        if ($this$onBackPressed != null) {
            $this$onBackPressed.requestRetry();
        }
    }

    /**
     * Maps the web view's id to slot 2 of the bindings array. Slots 0 and 1 are filled without an
     * entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static { sViewsWithIds = new SparseIntArray(); sViewsWithIds.put(2131297703, 2);  }

    private long mDirtyFlags = -1L;
    public NotificationsDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the toolbar and 2 the web view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // ビューの対応付けは super より前に一度だけ行う
    private NotificationsDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Toolbar) bindings[1],
                (WebView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Assigned before invalidateAll so the listener exists when the scheduled bindings run.
        // The 1 is handed back as sourceId.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private final View.OnClickListener clickListener;
    @Override
    public void setViewModel(NotificationsDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORs in bit 1 and keeps the other bits. The rebind that follows changes no view,
            // because executeBindings tests bit 2 only.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the same lock, so a setter running during
            // execution marks a fresh pass instead of being lost. Example: invalidateAll gives 2
            // and setViewModel ORs in 1 to make 3. Then 3 & 2 is nonzero, so the listener is
            // installed and the flags return to 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2L) != 0) {
            ToolbarUtils.setNavigationClickListener(toolbar, clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object value, int bindingState
    ) {
        return false;
    }
}
