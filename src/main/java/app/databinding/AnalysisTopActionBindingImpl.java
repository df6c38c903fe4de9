/*
 * Concrete binding for the start-analysis panel, whose only bound behavior is the button click.
 * mapBindings fills six view slots: slot 0 is the root, slot 1 the bound button, and slots 2 to 5
 * come from sViewsWithIds for views that carry an id but no expression. No LiveData is observed,
 * so onFieldChange always refuses. The first executeBindings after invalidateAll attaches the
 * click listener, and each click calls startAnalysis on whichever view model is current at that
 * moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.top.analysis.AnalysisTopViewModel;

public class AnalysisTopActionBindingImpl extends AnalysisTopActionBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Maps view ids to fixed binding slots so that mapBindings can place views without binding
     * expressions at known indexes.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickCallback;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.message, 2);
        sparseIntArray.put(R.id.start_button, 3);
        sparseIntArray.put(R.id.bottom_guideline, 4);
        sparseIntArray.put(R.id.bottom_spacer, 5);
    }

    public AnalysisTopActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AnalysisTopActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[4], (ImageView) bindings[5], (ScrollView) bindings[2], (TextView) bindings[3]);
        // -1 is replaced right away by invalidateAll's bit 2.
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131296689, this);
        this.clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override // H6.AnalysisTopActionBinding
    public void setViewModel(AnalysisTopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings acts only on bit 2, so this bit triggers no view writes. The click
            // handler reads this.viewModel at click time, so the new model takes effect without
            // re-attaching the listener.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll, so the listener is attached once per full
        // invalidation.
        if ((dirtyFlags & 2) != 0) {
            ViewClickCompat.setClickListenerCompat(this.button, this.clickCallback);
        }
    }

    @Override // IndexedClickListener.OnIndexedClick
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        AnalysisTopViewModel viewModel = this.viewModel;
        // A click that arrives before setViewModel is ignored.
        if (!((viewModel != null) & true) || viewModel == null) {
            return;
        }
        viewModel.startAnalysis();
    }
}
