/*
 * Concrete list-screen binding. It maps six views, installs a navigation click listener on the
 * toolbar during the first full rebind, and forwards that click to the view model's dismiss. Dirty
 * bit 1 marks a new view model and bit 2 a full rebind; only bit 2 changes a view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ToolbarUtils;
import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.feature.notifications.list.NotificationsListViewModel;

public class NotificationsListBindingImpl extends NotificationsListBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps four view ids to slots 2 through 5 of the bindings array. The constructor hands those
     * slots to the superclass as the recycler view, image, text and group.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297262, 2);
        sViewsWithIds.put(2131296783, 3);
        sViewsWithIds.put(2131296784, 4);
        sViewsWithIds.put(2131296782, 5);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the first execution.
     */
    private long mDirtyFlags = -1L;

    @Override
    public final void onIndexedClick(int position, View view) {
        NotificationsListViewModel $this$onBackPressed = viewModel;
        if ($this$onBackPressed != null) { $this$onBackPressed.dismiss();  }
    }

    public NotificationsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 the toolbar, and 2 to 5 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // ビューの対応付けは super より前に一度だけ行う
    private NotificationsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Group) bindings[5],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (RecyclerView) bindings[2],
                (Toolbar) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);

        // Built before invalidateAll so executeBindings finds it. The 1 is the id passed back to
        // onIndexedClick.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private final View.OnClickListener clickListener;
    @Override
    public void setViewModel(NotificationsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Only bit 1 is added, so a view-model change alone rebinds without touching the
            // toolbar.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty = 0L;
        synchronized(this) {
            // The copy and the clear happen under one lock, so flags set during execution survive
            // for the next pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirty & 2L) != 0) {   ToolbarUtils.setNavigationClickListener(this.toolbar, clickListener); }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets bit 2 instead of OR-ing it in, which drops a pending bit 1. Nothing is lost, since
        // bit 1 alone drives no view.
        synchronized (this) { mDirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object value, int BIND_STATE) {
        return false;
    }
}
