/*
 * Renders a setting row from a model and a checked flag. The model supplies the title and value
 * texts, which are read and applied together whenever the model changes or a full rebind runs. The
 * checked flag drives only the switch, so either input can change without touching the other's
 * views.
 */
package app.selbetra;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.settings.push.PushSettingModel;

public class SwitchItemBindingImpl extends SwitchItemBinding {
    // bit 0: viewModel, bit 1: checked, bit 2: full rebind
    private long dirtyFlags = -1;

    public SwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has four slots: the root at 0, the title at 1, the value at 2 and the switch
        // at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (SwitchCompat) bindings[3]
        );
        this.valueView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.switchView.setTag(null);
        root.setTag(2131296689, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 2, which matches both the 0x5 and 0x6 tests below.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setViewModel(PushSettingModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks only the model bit, so the switch is not reapplied when just the model
            // changes.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        PushSettingModel viewModel = this.viewModel;
        // viewModel.title
        int viewModelTitle = 0;
        // viewModel.valueText
        int viewModelValueText = 0;
        boolean checked = this.checked;

        // A null model leaves both values at 0, and those zeros are still passed to setText below.
        if (((dirtyFlags & 0x5L) != 0) && (viewModel != null)) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.valueText
                    viewModelValueText = viewModel.getValueText();
                }

        if ((dirtyFlags & 0x5L) != 0) {
                this.valueView.setText(viewModelValueText);
                this.titleView.setText(viewModelTitle);
        }

        // Example: setChecked(true) alone sets 0x2, so this is the only block that runs and the
        // texts are not re-read.
        if (((dirtyFlags & 0x6L) != 0)) {
                CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
        }
    }
}
