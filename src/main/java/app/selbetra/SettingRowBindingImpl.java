/*
 * Renders a switch row from a model and separate enabled and selected flags. Selection drives the
 * switch state, the title color and which of the model's two texts titleView shows. The enabled
 * flag toggles the root layout and subtitle, and the model's title goes to subtitleView.
 * executeBindings takes a snapshot of the dirty bits, tags the selected branch with extra bits so
 * that only one text getter is called, and then updates only what changed.
 */
package app.selbetra;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.list.SwitchItemModel;

public class SettingRowBindingImpl extends SettingRowBinding {
    // bit 0: model, bit 1: selected, bit 3: enabled, bit 4: full rebind;
    // bits 5 to 8 record which branch of the selected state was taken
    private long dirtyFlags = -1;

    public SettingRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // All four slots come from binding tags, so no id map is passed: root layout at 0,
        // subtitle at 1, title at 2 and switch at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SettingRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (SwitchCompat) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.switchView.setTag(null);
        root.setTag(2131296689, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit is 0x10, which is why every mask in executeBindings includes
                // 0x10.
                dirtyFlags = 0x10L;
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
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setModel(SwitchItemModel Model) {
        this.model = Model;
        synchronized(this) {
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
        int titleViewTextColor = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // model
        SwitchItemModel model = this.model;
        // model.uncheckedText
        int modelUncheckedText = 0;
        // model.title
        int modelTitle = 0;
        // model.checkedText
        int modelCheckedText = 0;
        boolean Selected = this.selected;
        boolean Enabled = this.enabled;

        // Reads the title only for a model change or a full rebind; with a null model subtitleView
        // gets 0.
        if (((dirtyFlags & 0x11L) != 0) && (model != null)) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        if ((dirtyFlags & 0x13L) != 0) {
                if ((dirtyFlags & 0x12L) != 0) {
                    // 0x40 marks selected and 0x20 unselected for the color choice.
                    dirtyFlags |= Selected ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    // mark which of the model's texts is read below
                    dirtyFlags |= Selected ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if(Selected) {
                        titleViewTextColor = getColorFromResource(this.titleView, 2131100307);
                    }
                    else {
                        titleViewTextColor = getColorFromResource(this.titleView, 2131100305);
                    }
                }
        }
        // Example: setSelected(false) alone sets 0x2; the block above adds 0x20 and 0x80, so only
        // getUncheckedText is called here, and titleView shows that text in the unselected color
        // while the switch turns off.
        if ((dirtyFlags & 0x180L) != 0) {
                if (((dirtyFlags & 0x80L) != 0) && (model != null)) {
                    // read model.uncheckedText
                    modelUncheckedText = model.getUncheckedText();
                }
                if (((dirtyFlags & 0x100L) != 0) && (model != null)) {
                    // read model.checkedText
                    modelCheckedText = model.getCheckedText();
                }
        }
        int modelSelectedCarbonIBMPlexSansBlack = 0;

        if ((dirtyFlags & 0x13L) != 0) {
            modelSelectedCarbonIBMPlexSansBlack = ((Selected) ? (modelCheckedText) : (modelUncheckedText));
        }

        // Example: setEnabled(false) alone sets 0x8, and only this block runs; it disables the
        // root layout and subtitle, while the title and the switch's checked state stay as they
        // were.
        if ((dirtyFlags & 0x18L) != 0) {
                this.rootLayout.setEnabled(Enabled);
                this.subtitleView.setEnabled(Enabled);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.titleView.setText(modelSelectedCarbonIBMPlexSansBlack);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleView.setTextColor(titleViewTextColor);
            // Selected, not enabled, decides whether the switch is checked.
            CompoundButtonBindingAdapter.setChecked(this.switchView, Selected);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.subtitleView.setText(modelTitle);
        }
    }
}
