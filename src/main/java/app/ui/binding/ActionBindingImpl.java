/*
 * Binds a DialogSpec to the action layout. setViewModel stores the spec and marks it dirty, and
 * requestRebind schedules executeBindings. That pass copies and clears the dirty bits under a
 * lock, reads the spec's texts and confirm callback, and writes them to the views. Bit 0x1 means
 * the spec changed and bit 0x2 means a full invalidation; the click listener is attached only on
 * the latter. A button click goes through onIndexedClick, which runs the confirm callback of
 * whatever spec is current at that moment.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding3.ViewKt;
import app.dialog.DialogSpec;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import app.ui.R;

import kotlin.jvm.functions.Function0;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.common.AppString;

import kotlin.Unit;

@SuppressWarnings({"unchecked","deprecation"})
public class ActionBindingImpl extends ActionBinding implements IndexedClickListener.OnIndexedClick {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the content_panels id to slot 4 of the array mapBindings fills, so that view is
        // found by its id instead of by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_panels, 4);
    }
    // views
    @NonNull
    private final View.OnClickListener clickListener;

    public ActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects five views from the layout into an array, and the other constructor
        // casts each slot to its view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    @SuppressLint("RestrictedApi")
    protected ActionBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] views) {
        super(bindingComponent, view, 0
                , (Button) views[3]
                , (View) views[4]
                , (TextView) views[2]
                , (TextView) views[1]
                );
        this.actionButton.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Storing this binding on the root view under the dataBinding id lets it be fetched back
        // from that view later.
        view.setTag(R.id.dataBinding, this);
        // Created once here and reused; executeBindings attaches it to the button only when bit
        // 0x2 is set.
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings pass binds all views and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a full invalidation replaces any pending bits, and
                // 0x2 alone already makes every branch of executeBindings run, since both of its
                // masks include it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    public void setViewModel(@Nullable DialogSpec ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                // Only the spec bit is set, so the rebind refreshes texts and visibility but does
                // not reattach the click listener.
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    // Ignores the source id and the view; a null spec or a null confirm callback makes the click
    // do nothing.
    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // viewModel
        DialogSpec ViewModel = viewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // viewModel != null
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        // viewModel != null
        if (ViewModelJavaLangObjectNull) {

            // viewModel.onConfirm
            Function0<Unit> ViewModelOnConfirm = ViewModel.getOnConfirm();
            // viewModel.onConfirm != null
            boolean ViewModelOnConfirmJavaLangObjectNull = false;
            // viewModel.onConfirm != null
            ViewModelOnConfirmJavaLangObjectNull = (ViewModelOnConfirm) != (null);
            // viewModel.onConfirm != null
            if (ViewModelOnConfirmJavaLangObjectNull) {
                ViewModelOnConfirm.invoke();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        DialogSpec ViewModel = viewModel;
        // viewModel.subtitle
        AppString viewModelSubtitle = null;
        // viewModel.title
        AppString viewModelTitle = null;
        // viewModel.message
        AppString viewModelMessage = null;
        // viewModel.onConfirm
        Function0<Unit> viewModelOnConfirm = null;
        // viewModel.onConfirm != null
        boolean viewModelOnConfirmJavaLangObjectNull = false;

        // Either bit 0x1 or bit 0x2 rereads the spec; with a null spec every value stays null, so
        // the texts are cleared and the button is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = ViewModel.getSubtitle();
                        // read viewModel.title
                        viewModelTitle = ViewModel.getTitle();
                        // read viewModel.message
                        viewModelMessage = ViewModel.getMessage();
                        // read viewModel.onConfirm
                        viewModelOnConfirm = ViewModel.getOnConfirm();
                    }

                    // read viewModel.onConfirm != null
                    viewModelOnConfirmJavaLangObjectNull = (viewModelOnConfirm) != (null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            UtilsKt.setAppText(this.actionButton, viewModelSubtitle);
            // The button is visible only when the spec has a confirm callback, so it is hidden
            // when there is no action to run.
            ViewKt.setVisible(this.actionButton, viewModelOnConfirmJavaLangObjectNull);
            UtilsKt.setAppText(this.titleText, viewModelMessage);
            UtilsKt.setAppText(this.subtitleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // Reached only on a full invalidation (bit 0x2), for example from the constructor;
                // a later setViewModel sets only 0x1 and skips this step.
                ViewClickCompat.setClickListenerCompat(this.actionButton, this.clickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
