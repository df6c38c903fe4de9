/*
 * Wires a toolbar and an action button to a PhoneAuthViewModel through three indexed click
 * listeners whose indices 1 to 3 select a case in onIndexedClick. The constructor maps the layout
 * into a seven-slot array and hands the views to the superclass. It then builds the listeners and
 * calls invalidateAll, so the first executeBindings attaches them. Clicks read the viewModel field
 * when they happen, so setViewModel only marks a dirty bit. No fields are observed, so
 * onFieldChange never reports a change.
 */
package app.phoneauth.databinding;

import android.view.View;

import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthViewModel;

public class PhoneAuthContentBindingImpl extends PhoneAuthButtonBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps view ids to binding-array slots 3 to 6 for mapBindings; slots 0 to 2 hold the root,
     * toolbar and action button cast below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296661, 3);
        sViewsWithIds.put(2131297622, 4);
        sViewsWithIds.put(2131296728, 5);
        sViewsWithIds.put(2131297353, 6);
    }
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidate; the -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;

    public  PhoneAuthContentBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root
    ) {
        // Seven slots: the root layout, toolbar and action button, plus the four id-mapped views.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private  PhoneAuthContentBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root,
            @androidx.annotation.NonNull Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ScrollView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.Button) bindings[2]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.toolbar.setTag(null);
        // Lets this binding be looked up from its root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Index 2 routes to resetState, index 3 to finish and index 1 to dismiss in
        // onIndexedClick.
        firstClickListener = new IndexedClickListener(this, 2);
        thirdClickListener = new IndexedClickListener(this, 3);
        secondClickListener = new IndexedClickListener(this, 1);
        // Sets only bit 0x2 and requests the first rebind, which is where the listeners get
        // attached.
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
        // The local field count is 0, so nothing is observed and no change is ever reported.
        return false;
    }

    //////////////////////////////////////////////////////////////////////
    // binding accessors
    //////////////////////////////////////////////////////////////////////

    @Override
    public void setViewModel(@androidx.annotation.Nullable PhoneAuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags. executeBindings never tests bit 0x1, because the listeners read viewModel at
        // click time.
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
        // Each case copies the field once and calls nothing while it is null, so a click before
        // setViewModel is ignored.
        switch(variableIndex) {
        case 1: {
            // viewModel.dismiss()
            final var viewModel = this.viewModel;
            final var viewModelNotNull  = viewModel != null;
            if (viewModelNotNull) {
                viewModel.dismiss();
            }
            break;
        }
        case 2: {
            // viewModel.resetState()
            final var viewModel = this.viewModel;
            final var viewModelNotNull  = viewModel != null;
            if (viewModelNotNull) {
                viewModel.resetState();
            }
            break;
        }
        case 3: {
            // viewModel.finish()
            final var viewModel = this.viewModel;
            final var viewModelNotNull  = viewModel != null;
            if (viewModelNotNull) {
                viewModel.finish();
            }
            break;
        }
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step keeps a bit set during this pass for
        // the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners depend on nothing tracked, so they are set only on a full invalidate: the
        // action button finishes, a debounced toolbar click dismisses, and the toolbar navigation
        // listener resets state.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.actionButton, this.thirdClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.secondClickListener);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.firstClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after setViewModel
            // or invalidateAll.
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
