/*
 * Shows the address held in the view model's emailAddressInput, the previous address as a hint and
 * a fixed section title, and forwards three clicks to the view model. It embeds an included
 * section-header binding and drives that binding's lifecycle owner, invalidation, pending state
 * and execution from here. dirtyFlags bits are 1 for the address LiveData, 2 for the header, 4 for
 * the view model and 8 for a full rebind. executeBindings tests combinations of these bits to
 * update only the affected views.
 */
package app.databinding4;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import listeners.IndexedClickListener;

import app.ui.binding.SectionHeaderBinding;

import jp.co.qualatro.rgra.feature.misc.updmailaddress.UpdateEmailAddressViewModel;

public class UpdateEmailAddressBindingImpl extends UpdateEmailAddressBinding implements IndexedClickListener.OnIndexedClick {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;

    public UpdateEmailAddressBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Uses 16 slots; the nine ids in viewsWithIds fill slots 7 to 15.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, includes, viewsWithIds));
    }

    // Receives the views mapped once from the layout
    private UpdateEmailAddressBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 2 reserves observer slots: 0 for emailAddressInput and 1 for the included header.
        super(dataBindingComponent, view, 2, (Barrier) bindings[12], (Guideline) bindings[9], (Guideline) bindings[10], (Button) bindings[5], (ProgressBar) bindings[7], (ScrollView) bindings[8], (SectionHeaderBinding) bindings[6], (View) bindings[15], (TextView) bindings[4], (TextView) bindings[14], (TextView) bindings[3], (TextView) bindings[13], (TextView) bindings[11], (Toolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        ((ConstraintLayout) bindings[2]).setTag((Object) null);
        this.submitButton.setTag((Object) null);
        // Makes the header a child of this binding, so rebinds the header requests are routed
        // through this one.
        setContainedBinding(this.sectionHeader);
        this.emailText.setTag((Object) null);
        this.hintText.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        view.setTag(2131296689, this);
        // During a full rebind, 3 goes to the submit button, 1 to toolbar navigation and 2 to a
        // debounced toolbar click.
        this.clickListener3 = new IndexedClickListener(this, 3);
        this.clickListener1 = new IndexedClickListener(this, 1);
        this.clickListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includes = includedLayouts;
        // Records that the view group in slot 2 includes one layout, whose binding is placed in
        // slot 6.
        includedLayouts.setIncludes(2, new String[]{"item_section_header"}, new int[]{6}, new int[]{2131493136});
        viewsWithIds.put(2131297251, 7);
        viewsWithIds.put(2131297310, 8);
        viewsWithIds.put(2131296873, 9);
        viewsWithIds.put(2131296874, 10);
        viewsWithIds.put(2131297501, 11);
        viewsWithIds.put(2131296510, 12);
        viewsWithIds.put(2131297485, 13);
        viewsWithIds.put(2131297470, 14);
        viewsWithIds.put(2131297353, 15);
    }

    /**
     * Forwarding the owner lets the header observe its LiveData under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.sectionHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(UpdateEmailAddressViewModel updateEmailAddressViewModel) {
        this.viewModel = updateEmailAddressViewModel;
        synchronized (this) {
            // Bit 4 is in masks 13 and 12, so the address and the hint are re-read; the title and
            // listeners under bit 8 are left alone.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int i, View view) {
        // 1 calls triggerNavigate, 2 triggerUpdateSuccess and 3 triggerComplete. Nothing happens
        // without a view model or for any other index.
        if (i == 1) {
            UpdateEmailAddressViewModel updateEmailAddressViewModel = this.viewModel;
            boolean z = updateEmailAddressViewModel != null;
            if (z) {
                updateEmailAddressViewModel.triggerNavigate();
            }
        } else if (i != 2) {
            if (i == 3) {
                UpdateEmailAddressViewModel updateEmailAddressViewModel2 = this.viewModel;
                boolean z2 = updateEmailAddressViewModel2 != null;
                if (z2) {
                    updateEmailAddressViewModel2.triggerComplete();
                }
            }
        } else {
            UpdateEmailAddressViewModel updateEmailAddressViewModel3 = this.viewModel;
            boolean z3 = updateEmailAddressViewModel3 != null;
            if (z3) {
                updateEmailAddressViewModel3.triggerUpdateSuccess();
            }
        }
    }

    @Override
    protected void executeBindings() {
        String str;
        long j;
        String str2;
        String str3 = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z = false;
        UpdateEmailAddressViewModel updateEmailAddressViewModel = this.viewModel;
        // The title string is loaded from resources only on a full rebind.
        if ((j & 8) != 0) {
            str = getRoot().getContext().getString(2131886723);
        } else {
            str = null;
        }
        // 13 = 8|4|1: a new address value, a new model or a full rebind re-registers slot 0 and
        // reads the address.
        if ((j & 13) != 0) {
            LiveData<String> emailAddressInput = updateEmailAddressViewModel != null ? updateEmailAddressViewModel.getEmailAddressInput() : null;
            updateLiveDataRegistration(0, emailAddressInput);
            if (emailAddressInput != null) {
                str2 = (String) emailAddressInput.getValue();
            } else {
                str2 = null;
            }
            // 12 = 8|4: the previous address is read only for a new model or a full rebind, and
            // only when a model exists. Example: flags 1 from an address change update emailText
            // but leave the hint as it was.
            if ((j & 12) != 0 && updateEmailAddressViewModel != null) {
                z = true;
            }
            if (z) {
                str3 = updateEmailAddressViewModel.getPreviousEmailAddress();
            }
        } else {
            str2 = null;
        }
        if ((j & 8) != 0) {
            ViewClickCompat.setClickListenerCompat(this.submitButton, this.clickListener3);
            this.sectionHeader.setTitle(str);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.clickListener1);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.clickListener2);
        }
        if ((j & 13) != 0) {
            TextViewBindingAdapter.setText(this.emailText, str2);
        }
        if ((j & 12) != 0) {
            TextViewBindingAdapter.setText(this.hintText, str3);
        }
        // Runs the header's pending bindings on every pass, including passes started only by bit
        // 2, which no mask above tests.
        ViewDataBinding.executeBindingsOn(this.sectionHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending here.
        return this.sectionHeader.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 clears the other bits; 8 alone matches masks 13 and 12 and the setup
            // branch.
            this.dirtyFlags = 8;
        }
        // Cascades the full rebind into the header so it rebinds too.
        this.sectionHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        boolean z = false;
        // Slot 0 (emailAddressInput) sets bit 1 and slot 1 (the header) sets bit 2, each only for
        // field id 0; anything else returns false.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            SectionHeaderBinding sectionHeaderBinding = (SectionHeaderBinding) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
                z = true;
            }
            return z;
        }
        MutableLiveData liveData = (MutableLiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
            z = true;
        }
        return z;
    }
}
