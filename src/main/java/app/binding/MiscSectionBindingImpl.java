/*
 * Binds a MiscSectionData into a row and routes clicks on its action text to the view model.
 * setSection sets dirty bit 1, setViewModel bit 2 and invalidateAll bit 4. executeBindings redraws
 * the title, enabled state, label and color when bit 1 or 4 is set, and attaches the click
 * listener on bit 4. The listener is built around this class as its handler, and onAction reads
 * the current section and view model when a click happens, so neither has to be set before the
 * listener is attached.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.MiscActions;
import app.helpers.UtilsKt;
import app.ui.item.MiscSectionData;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.misc.top.MiscViewModel;
import jp.co.qualatro.rgra.feature.misc.top.adapter.MiscSectionHeaderType;
import jp.co.qualatro.rgra.feature.misc.top.adapter.MiscSectionStatus;

public class MiscSectionBindingImpl extends MiscSectionBinding implements MiscActions.MiscActionHandler {

    /**
     * Created once in the constructor with this binding as handler and id 1, so the same listener
     * object is used on every attach.
     */
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;

    public MiscSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map here: all three slots (root, title and action text) are filled from the
        // layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private MiscSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        root.setTag(2131296689, this);
        // Assigned after the views are mapped and before invalidateAll, so the pass that handles
        // bit 4 has a listener to attach.
        this.mCallback1 = new MiscActions(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 from the constructor with bit 4 alone. Mask 5 and the listener
            // check both include bit 4, so the first pass binds everything.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setSection(MiscSectionData Section) {
        this.mSection = Section;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setViewModel(MiscViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 is not in mask 5, so changing only the view model causes no view update; the
            // view model is read only inside onAction.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onAction(int id, View view) {
        MiscSectionData section = this.mSection;
        MiscViewModel vm = this.mViewModel;
        if (vm != null) {
            if (section != null) {
                vm.onSectionButtonClick(section.getHeaderType());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        AppString mSectionStatusButtonLabel = null;
        boolean buttonEnabled = false;
        AppString mSectionHeaderTypeTitle = null;
        int actionTextColor = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MiscSectionData section = this.mSection;
        // Mask 5 covers the setSection bit 1 and the invalidateAll bit 4.
        if ((dirtyFlags & 5L) != 0) {
            MiscSectionStatus mSectionStatus;
            MiscSectionHeaderType mSectionHeaderType;
            if (section != null) {
                mSectionStatus = section.getStatus();
                mSectionHeaderType = section.getHeaderType();
            } else {
                mSectionStatus = null;
                mSectionHeaderType = null;
            }
            // With no section or no status, buttonEnabled stays false, so the action text ends up
            // disabled, unlabeled, and colored with the resource chosen for false.
            if (mSectionStatus != null) {
                buttonEnabled = mSectionStatus.isButtonEnabled();
                mSectionStatusButtonLabel = mSectionStatus.getButtonLabel();
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= buttonEnabled ? 16 : 8;
            }
            if (mSectionHeaderType != null) {
                mSectionHeaderTypeTitle = mSectionHeaderType.getTitle();
            }
            // The color is resolved against the action text's context on each pass: the first
            // resource when enabled, the second when not.
            actionTextColor = ViewDataBinding.getColorFromResource(this.actionText, buttonEnabled ? 2131100307 : 2131100305);
        }
        if ((5 & dirtyFlags) != 0) {
            UtilsKt.setAppText(this.titleText, mSectionHeaderTypeTitle);
            this.actionText.setEnabled(buttonEnabled);
            UtilsKt.setAppText(this.actionText, mSectionStatusButtonLabel);
            this.actionText.setTextColor(actionTextColor);
        }
        // Bit 4 is only set by invalidateAll, so the click listener is attached on the first pass.
        if ((4 & dirtyFlags) != 0) {
            ViewClickCompat.setClickListenerCompat(this.actionText, this.mCallback1);
        }
    }
}
