/*
 * Wires a retry button and a toolbar to a PhoneAuthUnavailableViewModel through two indexed click
 * listeners. The constructor maps the layout into a seven-slot array, passes the views up, builds
 * the listeners with indices 2 and 1, and calls invalidateAll so the first executeBindings
 * attaches them. Listeners read viewModel at click time, so setViewModel only marks a bit that
 * executeBindings never tests. Nothing is observed, so onFieldChange always returns false.
 */
package app.phoneauth.databinding;

import android.view.View;

import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthUnavailableViewModel;

public class PhoneAuthUnavailableOtherBindingImpl extends PhoneAuthUnavailableOtherBinding implements IndexedClickListener.OnIndexedClick {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots 3 to 6; slots 0 to 2 are the root layout, toolbar and retry
        // button.
        sViewsWithIds.put(2131297305, 3);
        sViewsWithIds.put(2131297601, 4);
        sViewsWithIds.put(2131297510, 5);
        sViewsWithIds.put(2131297353, 6);
    }
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidate; the -1 start value is replaced
     * by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public  PhoneAuthUnavailableOtherBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private  PhoneAuthUnavailableOtherBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root,
            @androidx.annotation.NonNull Object[] bindings
    ) {
        // Slot 2 is the retry button and slot 1 the toolbar; a local field count of 0 means
        // nothing is observed.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.ScrollView) bindings[3]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.retryButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Index 2 routes to emitNotRegistration and index 1 to emitFinish in onIndexedClick.
        firstClickListener = new IndexedClickListener(this, 2);
        secondClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////////
    // binding methods
    //////////////////////////////////////////////////////////////////////
    @Override
    protected boolean onFieldChange(
            int        bindingFieldIndex,
            @androidx.annotation.Nullable java.lang.Object   bindingField,
            int        fieldId
    ) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    //////////////////////////////////////////////////////////////////////
    // binding accessors
    //////////////////////////////////////////////////////////////////////

    @Override
    public void setViewModel(@androidx.annotation.Nullable PhoneAuthUnavailableViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x1 is set under the lock that executeBindings reads and clears with, though no view
        // update depends on it.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    //////////////////////////////////////////////////////////////////////
    // callbacks
    //////////////////////////////////////////////////////////////////////

    @Override
    public final  void onIndexedClick(int variableIndex, android.view.View view) {
        // Both cases copy viewModel once and do nothing while it is null.
        switch(variableIndex) {
        case 1: {
            // viewModel.emitFinish()
            final var viewModel = this.viewModel;
            final var viewModelNotNull  = viewModel != null;
            if (viewModelNotNull) {
                viewModel.emitFinish();
            }
            break;
        }
        case 2: {
            // viewModel.emitNotRegistration()
            final var viewModel = this.viewModel;
            final var viewModelNotNull  = viewModel != null;
            if (viewModelNotNull) {
                viewModel.emitNotRegistration();
            }
            break;
        }
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a bit set mid-pass for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidate attaches the listeners: the retry button calls
        // emitNotRegistration, and a debounced toolbar click calls emitFinish.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.retryButton, this.firstClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after setViewModel or
            // invalidateAll.
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 start value with 0x2 alone, which is exactly the bit
            // executeBindings needs to attach the listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
