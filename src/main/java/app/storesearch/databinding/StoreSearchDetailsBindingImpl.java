/*
 * Binds the store search details screen: it enables dragging on the app bar and routes the
 * toolbar's navigation click to the view model. The constructor maps seven views, creates a single
 * IndexedClickListener with id 1, and invalidates. The first executeBindings installs that
 * listener, and each click then calls back into onIndexedClick, which reads whichever view model
 * is current at that moment.
 */
package app.storesearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.binding3.AppBarLayoutKt;
import app.dialog.ToolbarUtils;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.feature.inquiry.storesearch.details.StoreSearchDetailsViewModel;

public class StoreSearchDetailsBindingImpl extends StoreSearchDetailsBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Four ids are mapped to slots 3 to 6, which the constructor casts to coordinator, collapsing
     * toolbar, map view and recycler view.
     */
    private static final SparseIntArray viewsWithIds;

    private final View.OnClickListener navigationListener;

    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297028, 3);
        sparseIntArray.put(2131296617, 4);
        sparseIntArray.put(2131297030, 5);
        sparseIntArray.put(2131297262, 6);
    }

    public StoreSearchDetailsBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewsWithIds));
    }

    @Override
    public void setViewModel(StoreSearchDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * Ignores sourceId and the view. Any click, here only the toolbar navigation click with id 1,
     * calls retry on the view model, or does nothing if none is set.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        StoreSearchDetailsViewModel storeSearchDetailsViewModel = this.viewModel;
        if (storeSearchDetailsViewModel != null) {
            storeSearchDetailsViewModel.retry();
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs only when invalidateAll's bit 2 is set; setViewModel's bit 1 alone skips it, since
        // the listener fetches the view model on each click.
        if ((flags & 2) != 0) {
            // Drag is always enabled with a constant true rather than a value from the view model.
            AppBarLayoutKt.setDragEnabled(this.dragMapLayout, true);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.navigationListener);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int sub) {
        return false;
    }

    private StoreSearchDetailsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 1 and 2 are the toolbar and app bar, found by tag; slot 0 is the root
        // ConstraintLayout.
        super(component, root, 0, (AppBarLayout) bindings[2], (CollapsingToolbarLayout) bindings[4], (CoordinatorLayout) bindings[3], (MapView) bindings[5], (RecyclerView) bindings[6], (Toolbar) bindings[1]);
        this.dirtyFlags = -1L;
        this.dragMapLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        this.navigationListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
