/*
 * Routes language-screen clicks to LanguageViewModel: the button calls onNextClick and the toolbar
 * calls requestDismiss. Both listeners are IndexedClickListener instances that call back into
 * onIndexedClick with their index. The constructor builds them and invalidates, so the first
 * executeBindings attaches them. setViewModel only swaps the field that onIndexedClick reads, so
 * no re-attach is needed.
 */
package app.selbetra;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.settings.language.LanguageViewModel;

import listeners.IndexedClickListener;

public class LanguageSettingsBindingImpl extends LanguageSettingsBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps three view ids to slots 3, 4 and 5 of the six-slot bindings array; slots 0 to 2, the
     * root, toolbar and button, come from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    // listeners
    @NonNull
    private final View.OnClickListener backClickListener;
    @NonNull
    private final View.OnClickListener nextClickListener;

    // other fields
    private long dirtyFlags = -1L;

    public LanguageSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LanguageSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the map and the layout tags: 4 text, 2 button, 3 scroll view, 5
        // line, 1 toolbar; passing 0 local fields means nothing is observed.
        super(bindingComponent, root, 0, (TextView) bindings[4], (Button) bindings[2], (ScrollView) bindings[3], (View) bindings[5], (Toolbar) bindings[1]);
        // The button, root and toolbar had binding tags used to find them; these lines clear those
        // tags.
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Index 1 is the back action and index 2 the next action in onIndexedClick.
        this.backClickListener = new IndexedClickListener(this, 1);
        this.nextClickListener = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable LanguageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Only 0x1 is set, and executeBindings never tests it, so changing the view model
            // re-attaches nothing.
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
        // Index 1 calls requestDismiss, index 2 calls onNextClick and any other index is ignored;
        // each branch skips the call when no view model is set.
        if (index != 1) {
            if (index == 2) {
                LanguageViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNextClick();
                }
            }
        } else {
            LanguageViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.requestDismiss();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The click listeners are attached only in a pass that follows invalidateAll; the button
        // goes through ViewClickCompat and the toolbar through ToolbarUtils.
        if ((dirtyFlags & 2L) != 0L) {
            ViewClickCompat.setClickListenerCompat(this.button, this.nextClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.backClickListener);
        }
    }

    static {
        SparseIntArray intArray = new SparseIntArray();
        sViewsWithIds = intArray;
        // Slot numbers here must match the casts in the private constructor, or the casts fail at
        // startup.
        intArray.put(2131297305, 3);
        intArray.put(2131296727, 4);
        intArray.put(2131297353, 5);
    }
}
