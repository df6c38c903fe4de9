/*
 * Concrete data binding for the phone-number update screen: it maps the inflated views, wires
 * three click listeners to the view model, and copies view-model data into three section-header
 * rows and twelve labels. Changes arrive as bits in dirtyFlags: setViewModel, invalidateAll,
 * observed LiveData values and the included header bindings each set their own bit. setViewModel
 * and invalidateAll request a rebind themselves, while onFieldChange returns true so the base can
 * schedule one. executeBindings takes and clears the bits under the lock, recomputes only the
 * values whose mask matches, applies them, and finally runs the pending bindings of the three
 * header rows.
 */
package app.ui.fragment;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding3.ViewKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import app.phonenumber.PhoneNumberEditFormViewModelBase;
import app.ui.binding.SectionHeaderBinding;

import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType;
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberViewModel;

public class UpdatePhoneNumberFormBindingImpl extends UpdatePhoneNumberBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Describes the three header layouts included under view index 2, at binding indices 16 to 18;
     * mapBindings uses it to create their bindings in those slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids that carry no binding expressions to indices 19 to 22, so mapBindings can
     * still place those views in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The three listeners are created once in the constructor with ids 2, 1 and 3. Each forwards
     * to onIndexedClick, which reads viewModel at click time, so a later setViewModel needs no new
     * listener.
     */
    @NonNull
    private final android.view.View.OnClickListener toolbarNavigationListener;
    @NonNull
    private final android.view.View.OnClickListener toolbarClickListener;
    @NonNull
    private final android.view.View.OnClickListener submitClickListener;
    /**
     * Bit layout: 1, 4, 16, 32, 128 and 256 mark LiveData values observed under local fields 0, 2,
     * 4, 5, 7 and 8. Bits 2, 8 and 64 mark changes in the tertiary, secondary and primary header
     * rows, 512 a new view model and 1024 a full rebind. The field starts at -1 (all bits) until
     * invalidateAll in the constructor replaces it with 1024.
     */
    private long dirtyFlags = -1L;

    static {
        // Sized to 23, the same view count that is given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(2, new String[]{"item_section_header", "item_section_header", "item_section_header"}, new int[]{16, 17, 18}, new int[]{2131493136, 2131493136, 2131493136});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297310, 19);
        sViewsWithIds.put(2131296510, 20);
        sViewsWithIds.put(2131297510, 21);
        sViewsWithIds.put(2131297353, 22);
    }

    public UpdatePhoneNumberFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 23-slot array by binding index, tagged view and
        // sViewsWithIds id, inflating bindings for the included headers. The private constructor
        // then casts the slots to their types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private UpdatePhoneNumberFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count, one slot for each id used by updateLiveDataRegistration and
        // onFieldChange (0 to 8). Each cast depends on its index holding the expected view type; a
        // mismatch throws ClassCastException here.
        super(bindingComponent, root, 9
            , (Barrier) bindings[20]
            , (Button) bindings[15]
            , (ScrollView) bindings[19]
            , (SectionHeaderBinding) bindings[18]
            , (SectionHeaderBinding) bindings[16]
            , (SectionHeaderBinding) bindings[17]
            , (View) bindings[22]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[21]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (Toolbar) bindings[1]
        );
        // Clearing the tags removes the markers the layout left for mapBindings. This must happen
        // after mapBindings has read them, which the call order above ensures.
        submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        // Links each header binding to this one, so that their rebinds run through this binding's
        // pass.
        setContainedBinding(this.phoneRowPrimary);
        setContainedBinding(this.phoneRowSecondary);
        setContainedBinding(this.phoneRowTertiary);
        nameLabel.setTag(null);
        emailLabel.setTag(null);
        phoneLabel.setTag(null);
        codeLabel.setTag(null);
        hintLabel.setTag(null);
        errorLabel.setTag(null);
        countryLabel.setTag(null);
        statusLabel.setTag(null);
        timerLabel.setTag(null);
        resendLabel.setTag(null);
        helpLabel.setTag(null);
        footerLabel.setTag(null);
        toolbar.setTag(null);
        // Stores this binding on the root under a resource-id key, so it can be looked up from the
        // view later.
        root.setTag(2131296689, this);
        toolbarNavigationListener = new IndexedClickListener(this, 2);
        toolbarClickListener = new IndexedClickListener(this, 1);
        submitClickListener = new IndexedClickListener(this, 3);
        // Runs last, so every field, including the listeners that the first pass installs, is set
        // before a rebind can be scheduled.
        invalidateAll();
    }

    /**
     * Passes the owner down to each header, so their LiveData observations follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.phoneRowSecondary.setLifecycleOwner(owner);
        this.phoneRowTertiary.setLifecycleOwner(owner);
        this.phoneRowPrimary.setLifecycleOwner(owner);
    }

    /**
     * vm is stored before bit 512 is set under the lock, so a pass that sees the bit also sees the
     * new view model. Bit 512 is in every mask inside the 1973 block, so all view-model values are
     * re-read. It is not in 1024, so listeners and titles are left alone.
     */
    @Override
    public void setViewModel(@Nullable UpdatePhoneNumberViewModel vm) {
        viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 512L;
        }
        // Notifies property observers of this binding before the rebind is queued.
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * sourceId is the id given to IndexedClickListener in the constructor: 1 is the toolbar
     * itself, 2 its navigation action and 3 the submit button. Each case reads viewModel at click
     * time and does nothing when it is null. Any other id falls through the switch with no effect.
     */
    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        boolean isJavaObjectNull;
        Object vM;
        switch (sourceId) {
            case 1:
                vM = this.viewModel;
                isJavaObjectNull = vM != null;
                if (isJavaObjectNull) ((UpdatePhoneNumberViewModel) vM).onToolbarClick();
                break;
            case 2:
                vM = this.viewModel;
                isJavaObjectNull = vM != null;
                if (isJavaObjectNull) ((UpdatePhoneNumberViewModel) vM).onNavigationClick();
                break;
            case 3:
                vM = this.viewModel;
                isJavaObjectNull = vM != null;
                if (isJavaObjectNull) ((UpdatePhoneNumberViewModel) vM).onSubmitClick();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot-and-clear under the lock: a change that lands during this pass sets a fresh bit
        // and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UpdatePhoneNumberViewModel vm = this.viewModel;
        AppString timerLabel_appString = null;
        String phoneRowSecondary_hint = null;
        AppString hintLabel_appString = null;
        String phoneRowTertiary_hint = null;
        boolean phoneRowPrimaryView_visible_changeType_copy = false;
        AppString emailLabel_appString = null;
        boolean phoneRowTertiaryView_visible_changeType_copy = false;
        AppString helpLabel_appString = null;
        boolean phoneRowSecondaryView_visible_changeType_copy = false;
        AppString footerLabel_appString = null;
        String phoneRowPrimary_hint = null;
        AppString resendLabel_appString = null;
        // The hint strings are fixed resources, so they are loaded only on a full rebind (bit
        // 1024).
        if ((dirtyFlags & 1024L) != 0L) {
            phoneRowSecondary_hint = getRoot().getContext().getString(2131886701);
            phoneRowTertiary_hint = getRoot().getContext().getString(2131886700);
            phoneRowPrimary_hint = getRoot().getContext().getString(2131886699);
        }
        // 1973 is the union of bits 1, 4, 16, 32, 128, 256, 512 and 1024. It leaves out 2, 8 and
        // 64, so changes inside the header rows never recompute values here.
        if ((dirtyFlags & 1973L) != 0L) {
            // 1536 is 512 | 1024. The sub-texts come from plain getters with no LiveData, so they
            // are re-read only when the view model changes or on a full rebind; a null vm leaves
            // them null.
            if ((dirtyFlags & 1536L) != 0L) {
                if (vm != null) {
                    resendLabel_appString = vm.getSecondarySubText();
                    footerLabel_appString = vm.getTertiarySubText();
                    emailLabel_appString = vm.getPrimarySubText();
                }
            }
            // 1552 is 1536 | 16, where bit 16 is set when the secondary form's changeType LiveData
            // emits.
            if ((dirtyFlags & 1552L) != 0L) {
                PhoneNumberEditFormViewModelBase secondaryForm = null;
                if (vm != null) {
                    secondaryForm = vm.getSecondaryForm();
                }
                PhoneNumberEditFormViewModelBase secondaryForm_copy = secondaryForm;
                LiveData<ChangeType> secondaryChangeType_copy = null;
                if (secondaryForm_copy != null) {
                    secondaryChangeType_copy = secondaryForm_copy.getChangeType();
                }
                LiveData<ChangeType> secondaryChangeType = secondaryChangeType_copy;
                // Registers the observer under local field 4, or drops the old one when the
                // LiveData is null, so future emissions come back through onFieldChange case 4 and
                // set bit 16. This must run on every pass that re-reads the form, because a new
                // view model can bring a different LiveData.
                updateLiveDataRegistration(4, secondaryChangeType);
                ChangeType secondaryChangeTypeValue_copy = null;
                if (secondaryChangeType != null) {
                    secondaryChangeTypeValue_copy = secondaryChangeType.getValue();
                }
                ChangeType secondaryChangeTypeValue = secondaryChangeTypeValue_copy;
                // The row shows whenever the value is anything but NotChanged. A missing form,
                // LiveData or value gives null, which also counts as visible.
                phoneRowSecondaryView_visible_changeType_copy = secondaryChangeTypeValue != ChangeType.NotChanged;
            }
            // 1537 is 1536 | 1, for local field 0; its value is later applied to timerLabel.
            if ((dirtyFlags & 1537L) != 0L) {
                LiveData<AppString> secondaryTextData;
                if (vm != null) {
                    secondaryTextData = vm.getSecondaryText();
                } else {
                    secondaryTextData = null;
                }
                updateLiveDataRegistration(0, secondaryTextData);
                LiveData<AppString> secondaryTextData_copy = secondaryTextData;
                if (secondaryTextData_copy != null) {
                    timerLabel_appString = secondaryTextData_copy.getValue();
                }
            }
            // 1792 is 1536 | 256, for the primary changeType observed under local field 8.
            if ((dirtyFlags & 1792L) != 0L) {
                PhoneNumberEditFormViewModelBase primaryForm = null;
                if (vm != null) {
                    primaryForm = vm.getPrimaryForm();
                }
                PhoneNumberEditFormViewModelBase primaryForm_copy = primaryForm;
                LiveData<ChangeType> primaryChangeType_copy = null;
                if (primaryForm_copy != null) {
                    primaryChangeType_copy = primaryForm_copy.getChangeType();
                }
                LiveData<ChangeType> primaryChangeType = primaryChangeType_copy;
                updateLiveDataRegistration(8, primaryChangeType);
                ChangeType primaryChangeTypeValue_copy = null;
                if (primaryChangeType != null) {
                    primaryChangeTypeValue_copy = primaryChangeType.getValue();
                }
                ChangeType primaryChangeTypeValue = primaryChangeTypeValue_copy;
                phoneRowPrimaryView_visible_changeType_copy = primaryChangeTypeValue != ChangeType.NotChanged;
            }
            // 1664 is 1536 | 128, for the tertiary changeType observed under local field 7.
            if ((dirtyFlags & 1664L) != 0L) {
                PhoneNumberEditFormViewModelBase tertiaryForm = null;
                if (vm != null) {
                    tertiaryForm = vm.getTertiaryForm();
                }
                PhoneNumberEditFormViewModelBase tertiaryForm_copy = tertiaryForm;
                LiveData<ChangeType> tertiaryChangeType_copy = null;
                if (tertiaryForm_copy != null) {
                    tertiaryChangeType_copy = tertiaryForm_copy.getChangeType();
                }
                LiveData<ChangeType> tertiaryChangeType = tertiaryChangeType_copy;
                updateLiveDataRegistration(7, tertiaryChangeType);
                ChangeType tertiaryChangeTypeValue_copy = null;
                if (tertiaryChangeType != null) {
                    tertiaryChangeTypeValue_copy = tertiaryChangeType.getValue();
                }
                ChangeType tertiaryChangeTypeValue = tertiaryChangeTypeValue_copy;
                phoneRowTertiaryView_visible_changeType_copy = tertiaryChangeTypeValue != ChangeType.NotChanged;
            }
            // 1540 is 1536 | 4; the tertiary text value is later applied to helpLabel.
            if ((dirtyFlags & 1540L) != 0L) {
                LiveData<AppString> tertiaryTextData;
                if (vm != null) {
                    tertiaryTextData = vm.getTertiaryText();
                } else {
                    tertiaryTextData = null;
                }
                updateLiveDataRegistration(2, tertiaryTextData);
                LiveData<AppString> tertiaryTextData_copy = tertiaryTextData;
                if (tertiaryTextData_copy != null) {
                    helpLabel_appString = tertiaryTextData_copy.getValue();
                }
            }
            // 1568 is 1536 | 32; the primary text value is later applied to nameLabel. Example:
            // when only this LiveData emits, dirtyFlags is 32, which passes 1973 and 1568 but not
            // 1536, so only this block and the nameLabel update run.
            if ((dirtyFlags & 1568L) != 0L) {
                LiveData<AppString> primaryTextData;
                if (vm != null) {
                    primaryTextData = vm.getPrimaryText();
                } else {
                    primaryTextData = null;
                }
                updateLiveDataRegistration(5, primaryTextData);
                LiveData<AppString> primaryTextData_copy = primaryTextData;
                if (primaryTextData_copy != null) {
                    hintLabel_appString = primaryTextData_copy.getValue();
                }
            }
        }
        // Listeners and titles are set only on a full rebind; the listeners read viewModel when
        // clicked, so they stay valid across view-model changes.
        if ((dirtyFlags & 1024L) != 0L) {
            ViewClickCompat.setClickListenerCompat(this.submitButton, this.submitClickListener);
            this.phoneRowPrimary.setTitle(phoneRowPrimary_hint);
            this.phoneRowSecondary.setTitle(phoneRowSecondary_hint);
            this.phoneRowTertiary.setTitle(phoneRowTertiary_hint);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.toolbarClickListener);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.toolbarNavigationListener);
        }
        // Each row's visibility flag drives its header root and four labels together. For the
        // primary row these are nameLabel, emailLabel, phoneLabel and codeLabel.
        if ((dirtyFlags & 1792L) != 0L) {
            ViewKt.setVisible(this.phoneRowPrimary.getRoot(), phoneRowPrimaryView_visible_changeType_copy);
            ViewKt.setVisible(nameLabel, phoneRowPrimaryView_visible_changeType_copy);
            ViewKt.setVisible(emailLabel, phoneRowPrimaryView_visible_changeType_copy);
            ViewKt.setVisible(phoneLabel, phoneRowPrimaryView_visible_changeType_copy);
            ViewKt.setVisible(codeLabel, phoneRowPrimaryView_visible_changeType_copy);
        }
        if ((dirtyFlags & 1552L) != 0L) {
            ViewKt.setVisible(this.phoneRowSecondary.getRoot(), phoneRowSecondaryView_visible_changeType_copy);
            ViewKt.setVisible(hintLabel, phoneRowSecondaryView_visible_changeType_copy);
            ViewKt.setVisible(errorLabel, phoneRowSecondaryView_visible_changeType_copy);
            ViewKt.setVisible(timerLabel, phoneRowSecondaryView_visible_changeType_copy);
            ViewKt.setVisible(resendLabel, phoneRowSecondaryView_visible_changeType_copy);
        }
        if ((dirtyFlags & 1664L) != 0L) {
            ViewKt.setVisible(this.phoneRowTertiary.getRoot(), phoneRowTertiaryView_visible_changeType_copy);
            ViewKt.setVisible(countryLabel, phoneRowTertiaryView_visible_changeType_copy);
            ViewKt.setVisible(statusLabel, phoneRowTertiaryView_visible_changeType_copy);
            ViewKt.setVisible(helpLabel, phoneRowTertiaryView_visible_changeType_copy);
            ViewKt.setVisible(footerLabel, phoneRowTertiaryView_visible_changeType_copy);
        }
        // Each text is applied only under the same mask that computed it, so a skipped block never
        // pushes its null default onto a label.
        if ((dirtyFlags & 1568L) != 0L) {
            UtilsKt.setAppText(nameLabel, hintLabel_appString);
        }
        if ((dirtyFlags & 1536L) != 0L) {
            UtilsKt.setAppText(emailLabel, emailLabel_appString);
            UtilsKt.setAppText(resendLabel, resendLabel_appString);
            UtilsKt.setAppText(footerLabel, footerLabel_appString);
        }
        if ((dirtyFlags & 1537L) != 0L) {
            UtilsKt.setAppText(timerLabel, timerLabel_appString);
        }
        if ((dirtyFlags & 1540L) != 0L) {
            UtilsKt.setAppText(helpLabel, helpLabel_appString);
        }
        // Runs unconditionally, so header changes (bits 2, 8 and 64), which no mask above acts on,
        // and the titles just set reach the header views in this same pass.
        ViewDataBinding.executeBindingsOn(this.phoneRowSecondary);
        ViewDataBinding.executeBindingsOn(this.phoneRowTertiary);
        ViewDataBinding.executeBindingsOn(this.phoneRowPrimary);
    }

    /**
     * Reports pending work if any own bit is set or any header has pending bindings. The own check
     * runs under the lock; the header checks do not.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.phoneRowSecondary.hasPendingBindings()) {
            return true;
        }
        if (this.phoneRowTertiary.hasPendingBindings()) {
            return true;
        }
        if (this.phoneRowPrimary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 1024 instead of OR-ing, then invalidates the headers before
     * requesting one rebind. Because 1024 is in every mask, the next pass recomputes all values
     * and re-registers every LiveData.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }
        this.phoneRowSecondary.invalidateAll();
        this.phoneRowTertiary.invalidateAll();
        this.phoneRowPrimary.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the slot a LiveData was registered under or a header belongs to. Only
     * fieldId 0 counts as a change, and each accepted change sets bit 1 << localFieldId; for
     * example, slot 5 sets 32. Returning true tells the base to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                changed = onChangePhoneRowTertiary((SectionHeaderBinding) object, fieldId);
                break;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3:
                changed = onChangePhoneRowSecondary((SectionHeaderBinding) object, fieldId);
                break;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            case 6:
                changed = onChangePhoneRowPrimary((SectionHeaderBinding) object, fieldId);
                break;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256L;
                    }
                    return true;
                }
                return false;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    /**
     * The header callbacks follow the same fieldId 0 rule; slots 1, 3 and 6 set bits 2, 8 and 64.
     */
    private boolean onChangePhoneRowTertiary(SectionHeaderBinding phoneRowTertiary, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
    }

    private boolean onChangePhoneRowSecondary(SectionHeaderBinding phoneRowSecondary, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
    }

    private boolean onChangePhoneRowPrimary(SectionHeaderBinding phoneRowPrimary, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
    }
}
