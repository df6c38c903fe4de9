/*
 * Sends logout button clicks to LoggingOutViewModel.onClickConfirm. The constructor fills a
 * six-slot bindings array, clears the tags on the button and root, stores this binding on root and
 * creates the click listener. It then invalidates, so the first executeBindings attaches that
 * listener through ViewClickCompat. Later setViewModel calls only change the field read by
 * onIndexedClick.
 */
package app.selbetra;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutViewModel;

import listeners.IndexedClickListener;

public class LoggingOutBindingImpl extends LoggingOutBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps four view ids to slots 2 to 5; slots 0 and 1, the root and the logout button, come from
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    // listeners
    @NonNull
    private final View.OnClickListener logoutClickListener;

    // other fields
    private long dirtyFlags = -1L;

    public LoggingOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LoggingOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot map: 1 button, 4 and 3 texts, 5 image, 2 scroll view; any mismatch
        // with the layout fails at construction.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[4], (ImageView) bindings[5], (ScrollView) bindings[2], (TextView) bindings[3]);
        this.logoutButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131296689, this);
        // Index 1 is the only action; onIndexedClick does not look at the index.
        this.logoutClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoggingOutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // executeBindings never tests 0x1, so this just schedules a pass with nothing to redo.
            dirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onIndexedClick(int index, View view) {
        // Local copy so the null check and the call use the same view model; with none set the
        // click is dropped.
        LoggingOutViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClickConfirm();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Attaches the listener only in the pass after invalidateAll.
        if ((dirtyFlags & 2L) != 0L) {
            ViewClickCompat.setClickListenerCompat(this.logoutButton, this.logoutClickListener);
        }
    }

    static {
        SparseIntArray intArray = new SparseIntArray();
        sViewsWithIds = intArray;
        intArray.put(2131297310, 2);
        intArray.put(2131297617, 3);
        intArray.put(2131296726, 4);
        intArray.put(2131296924, 5);
    }
}
