/*
 * Renders a switch row from a model and a checked flag. The flag chooses the title color, the
 * switch state and which of the model's two texts titleView shows. The model also supplies the
 * title shown in subtitleView and the description shown in valueView. executeBindings reads the
 * dirty bits once, records the checked branch in extra bits so that only the needed text getter
 * runs, and then applies only the properties whose inputs changed.
 */
package app.selbetra;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.list.ExpandableItemModel;

public class SettingCheckRowBindingImpl extends SettingCheckRowBinding {
    private static final SparseIntArray viewIndexMap;

    static {
        // Maps two untagged views by id: slot 5 holds the footer layout and slot 6 the view passed
        // as view6.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(2131297624, 5);
        viewIndexMap.put(2131296749, 6);
    }

    // bit 0: viewModel, bit 1: checked, bit 2: full rebind;
    // bits 3 to 6 record which branch of the checked state was taken
    private long dirtyFlags = -1;

    public SettingCheckRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has seven slots; 0 to 4 come from binding tags, and 5 and 6 come from the id
        // map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private SettingCheckRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (View) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (SwitchCompat) bindings[3]
                , (ConstraintLayout) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        this.switchView.setTag(null);
        root.setTag(2131296689, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 2; a full rebind matches every 0x5, 0x6 and 0x7 test in
                // executeBindings.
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
    public void setViewModel(ExpandableItemModel ViewModel) {
        this.viewModel = ViewModel;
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
        // viewModel
        ExpandableItemModel viewModel = this.viewModel;
        // viewModel.uncheckedText
        int viewModelUncheckedText = 0;
        // viewModel.checkedText
        int viewModelCheckedText = 0;
        // viewModel.title
        int viewModelTitle = 0;
        // viewModel.description
        int viewModelDescription = 0;
        boolean Checked = this.checked;

        // Runs for a model change or a full rebind; with a null model the title and description
        // stay 0, and that 0 is still passed to setText below.
        if (((dirtyFlags & 0x5L) != 0) && (viewModel != null)) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
        // 0x7 is model, checked or full rebind, which are the inputs that decide the title text
        // and color.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    // Bits 3 and 4 record the color branch: 0x10 when checked and 0x8 when
                    // unchecked.
                    dirtyFlags |= Checked ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    // mark which of the model's texts is read below
                    dirtyFlags |= Checked ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(Checked) {
                        // Checked and unchecked rows use different color resources, each resolved
                        // through the title view.
                        titleViewTextColor = getColorFromResource(this.titleView, 2131100307);
                    }
                    else {
                        titleViewTextColor = getColorFromResource(this.titleView, 2131100305);
                    }
                }
        }
        // Example: setChecked(true) alone sets 0x2; the block above adds 0x10 and 0x40, so only
        // getCheckedText runs here, and below titleView gets that text and the checked color and
        // the switch turns on.
        if ((dirtyFlags & 0x60L) != 0) {
                if (((dirtyFlags & 0x20L) != 0) && (viewModel != null)) {
                    // read viewModel.uncheckedText
                    viewModelUncheckedText = viewModel.getUncheckedText();
                }
                if (((dirtyFlags & 0x40L) != 0) && (viewModel != null)) {
                    // read viewModel.checkedText
                    viewModelCheckedText = viewModel.getCheckedText();
                }
        }
        int viewModelCheckedPlCarbonIBMPlexSansBlack = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // The chosen text is 0 when the model is null, because neither getter ran.
            viewModelCheckedPlCarbonIBMPlexSansBlack = ((Checked) ? (viewModelCheckedText) : (viewModelUncheckedText));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.titleView.setText(viewModelCheckedPlCarbonIBMPlexSansBlack);
        }
        // Color and switch update together whenever checked changes or a full rebind runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleView.setTextColor(titleViewTextColor);
            CompoundButtonBindingAdapter.setChecked(this.switchView, Checked);
        }
        // Not reached by setChecked alone, because 0x2 & 0x5 is 0, so the description and title
        // are not re-read.
        if ((dirtyFlags & 0x5L) != 0) {
            this.valueView.setText(viewModelDescription);
            this.subtitleView.setText(viewModelTitle);
        }
    }
}
