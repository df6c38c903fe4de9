/*
 * Connects a screen of three phone-number edit forms to an UpdatePhoneNumberViewModel. Each form
 * exposes as LiveData three text parts, three input states, a title, a change type, an
 * action-visible flag and a checked flag, and the model adds a screen-wide submit-enabled flag.
 * onFieldChange sets one dirtyFlags bit per observed LiveData, setViewModel sets bit 31, and
 * invalidateAll sets bit 32. executeBindings then takes and clears the whole mask, re-reads only
 * the values whose bits are set and pushes them into the views. In the other direction, the
 * InverseBindingListener fields copy edited text and container focus back into the forms, and ten
 * IndexedClickListener instances send clicks through onIndexedClick to the model or one of its
 * forms.
 */
package app.ui.fragment;

import app.helpers.UtilsKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import app.binding3.ViewKt;

import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType;
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberViewModel;

import app.phonenumber.PhoneNumberEditFormViewModelBase;

import app.adapters.TextBindingAdapter;


import listeners.IndexedClickListener;

public class UpdatePhoneNumberBinding2 extends UpdatePhoneNumberFormBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Maps view ids to slots 38–56 of the 57-entry array that mapBindings fills; the numbers serve
     * only as lookup keys. Slots 0–37 are the views whose tags the constructor clears afterwards.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Each callbackN listener wraps this binding with the fixed index N given in the constructor,
     * so a click on the view it is attached to arrives in onIndexedClick with that N.
     */
    private final View.OnClickListener callback6Listener;
    private final View.OnClickListener callback10Listener;
    private final View.OnClickListener callback5Listener;
    private final View.OnClickListener callback4Listener;
    private final View.OnClickListener callback8Listener;
    private final View.OnClickListener callback3Listener;
    private final View.OnClickListener callback9Listener;
    private final View.OnClickListener callback2Listener;
    private final View.OnClickListener callback1Listener;
    private final View.OnClickListener callback7Listener;
    /**
     * Bits 0–30 each mark one LiveData slot, numbered by the localFieldId passed to
     * updateLiveDataRegistration. Bit 31 marks a new view model and bit 32 a full rebind. Starting
     * at -1 sets every bit, but the constructor replaces that value through invalidateAll. Every
     * later read and write of this field happens inside synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        // Each id is pinned to a fixed index that the private constructor casts to a concrete
        // type, for example 38 to ScrollView and 39 and 40 to Guideline. Moving an index here
        // means changing the matching cast in the super call as well.
        viewIdToIndex.put(2131297310, 38);
        viewIdToIndex.put(2131296877, 39);
        viewIdToIndex.put(2131296874, 40);
        viewIdToIndex.put(2131296982, 41);
        viewIdToIndex.put(2131297514, 42);
        viewIdToIndex.put(2131296514, 43);
        viewIdToIndex.put(2131296749, 44);
        viewIdToIndex.put(2131296981, 45);
        viewIdToIndex.put(2131297513, 46);
        viewIdToIndex.put(2131296513, 47);
        viewIdToIndex.put(2131296752, 48);
        viewIdToIndex.put(2131296980, 49);
        viewIdToIndex.put(2131297512, 50);
        viewIdToIndex.put(2131296512, 51);
        viewIdToIndex.put(2131296753, 52);
        viewIdToIndex.put(2131296519, 53);
        viewIdToIndex.put(2131297572, 54);
        viewIdToIndex.put(2131297574, 55);
        viewIdToIndex.put(2131297353, 56);
    }

    public UpdatePhoneNumberBinding2(DataBindingComponent component, View view) {
        // 57 is the length of the bindings array: indices 0–37 plus the 19 id-mapped views at
        // 38–56. The null argument means no included layouts are expected.
        this(component, view, ViewDataBinding.mapBindings(component, view, 57, null, viewIdToIndex));
    }

    private UpdatePhoneNumberBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // 31 is the number of local field slots, ids 0–30, which is the same range that
        // onFieldChange handles and that updateLiveDataRegistration uses. Each cast has to match
        // the view type at that index in the inflated layout, or construction fails with
        // ClassCastException.
        super(component, view, 31
                , (Barrier) bindings[51], (Barrier) bindings[47]
                , (Barrier) bindings[43], (View) bindings[53]
                , (EditText) bindings[31], (TextInputLayout) bindings[30]
                , (EditText) bindings[35], (TextInputLayout) bindings[34]
                , (EditText) bindings[33], (TextInputLayout) bindings[32]
                , (Button) bindings[37], (TextView) bindings[26]
                , (TextView) bindings[14], (TextView) bindings[3]
                , (View) bindings[44], (View) bindings[48]
                , (View) bindings[52], (ImageView) bindings[28]
                , (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[5], (Guideline) bindings[40]
                , (Guideline) bindings[39], (EditText) bindings[19]
                , (TextInputLayout) bindings[18], (EditText) bindings[23]
                , (TextInputLayout) bindings[22], (EditText) bindings[21]
                , (TextInputLayout) bindings[20], (ImageView) bindings[27]
                , (ImageView) bindings[15], (ImageView) bindings[16]
                , (ImageView) bindings[4], (ImageView) bindings[36]
                , (ImageView) bindings[24], (ImageView) bindings[12]
                , (TextView) bindings[49], (TextView) bindings[45]
                , (TextView) bindings[41], (EditText) bindings[7]
                , (TextInputLayout) bindings[6], (EditText) bindings[11]
                , (TextInputLayout) bindings[10], (EditText) bindings[9]
                , (TextInputLayout) bindings[8], (ScrollView) bindings[38]
                , (View) bindings[56], (TextView) bindings[50]
                , (TextView) bindings[46], (TextView) bindings[42]
                , (TextView) bindings[54], (TextView) bindings[55]
                , (Toolbar) bindings[1]
                , (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[2]);
        // Every index from 0 to 37 has its tag cleared here, including the root at bindings[0]
        // further down. The id-mapped views at 38–56 are left untouched.
        this.firstEditText.setTag((String)null);
        this.firstInputLayout.setTag((String)null);
        this.secondEditText.setTag((String)null);
        this.secondInputLayout.setTag((String)null);
        this.thirdEditText.setTag((String)null);
        this.thirdInputLayout.setTag((String)null);
        this.submitButton.setTag((String)null);
        this.titleText.setTag((String)null);
        this.subtitleText.setTag((String)null);
        this.errorText.setTag((String)null);
        this.iconImage.setTag((String)null);
        this.firstContainer.setTag((String)null);
        this.secondContainer.setTag((String)null);
        this.thirdContainer.setTag((String)null);
        this.fourthEditText.setTag((String)null);
        this.fourthInputLayout.setTag((String)null);
        this.fifthEditText.setTag((String)null);
        this.fifthInputLayout.setTag((String)null);
        this.sixthEditText.setTag((String)null);
        this.sixthInputLayout.setTag((String)null);
        this.leadingIcon.setTag((String)null);
        this.secondIcon.setTag((String)null);
        this.thirdIcon.setTag((String)null);
        this.fourthIcon.setTag((String)null);
        this.fifthIcon.setTag((String)null);
        this.sixthIcon.setTag((String)null);
        this.seventhIcon.setTag((String)null);
        ((ConstraintLayout) bindings[0]).setTag((String)null);
        this.seventhEditText.setTag((String)null);
        this.seventhInputLayout.setTag((String)null);
        this.eighthEditText.setTag((String)null);
        this.eighthInputLayout.setTag((String)null);
        this.ninthEditText.setTag((String)null);
        this.ninthInputLayout.setTag((String)null);
        this.toolbar.setTag((String)null);
        this.firstPanel.setTag((String)null);
        this.secondPanel.setTag((String)null);
        this.thirdPanel.setTag((String)null);
        // Stores this binding on the root view under a keyed tag, so the binding can later be
        // looked up from that view.
        view.setTag(2131296689,this);
        // All ten listeners are created before invalidateAll, so the first full pass of
        // executeBindings finds them non-null when it attaches them to the views.
        this.callback6Listener = new IndexedClickListener(this,6);
        this.callback10Listener = new IndexedClickListener(this,10);
        this.callback5Listener = new IndexedClickListener(this,5);
        this.callback4Listener = new IndexedClickListener(this,4);
        this.callback8Listener = new IndexedClickListener(this,8);
        this.callback3Listener = new IndexedClickListener(this,3);
        this.callback9Listener = new IndexedClickListener(this,9);
        this.callback2Listener = new IndexedClickListener(this,2);
        this.callback1Listener = new IndexedClickListener(this,1);
        this.callback7Listener = new IndexedClickListener(this,7);
        // Sets only bit 32 and requests a rebind. The views receive nothing until executeBindings
        // actually runs.
        this.invalidateAll();
    }

    @Override
    public void setViewModel(UpdatePhoneNumberViewModel viewModel) {
        // This field is read by executeBindings, onIndexedClick and every watcher at the time they
        // run. A null model is accepted and makes each of them skip its work.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 31 (0x80000000) is part of every per-value mask in executeBindings. A new model
            // therefore causes each form, each LiveData slot and the submit flag to be fetched and
            // registered again.
            this.dirtyFlags |= 0x80000000L;
        }
        // Announces property id 38 to this binding's property listeners before the rebind is
        // scheduled.
        this.notifyPropertyChanged(38);
        this.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Each case reads viewModel, and where needed the form, at click time. A null at either
        // level drops the click, and an index outside 1–10 falls to default and does nothing.
        switch (sourceId) {
            case 1: {
                // Index 1 comes from the toolbar navigation listener attached in the full-rebind
                // block.
                UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    currentViewModel.onBackClick();
                }
                break;
            }
            case 2: {
                // Indices 2 and 3 are edit and cancel on the third form, attached to fourthIcon
                // and seventhIcon.
                UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    PhoneNumberEditFormViewModelBase form = currentViewModel.getThirdForm();
                    if (form != null) {
                        form.onEditClick();
                    }
                }
                break;
            }
            case 3: {
                UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    PhoneNumberEditFormViewModelBase form = currentViewModel.getThirdForm();
                    if (form != null) {
                        form.onCancelClick();
                    }
                }
                break;
            }
            case 4: {
                // Indices 4, 5 and 6 are action, edit and cancel on the second form, attached to
                // secondIcon, thirdIcon and sixthIcon.
                UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    PhoneNumberEditFormViewModelBase form = currentViewModel.getSecondForm();
                    if (form != null) {
                        form.onActionClick();
                    }
                }
                break;
            }
            case 5: {
                UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    PhoneNumberEditFormViewModelBase form = currentViewModel.getSecondForm();
                    if (form != null) {
                        form.onEditClick();
                    }
                }
                break;
            }
            case 6: {
                UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    PhoneNumberEditFormViewModelBase form = currentViewModel.getSecondForm();
                    if (form != null) {
                        form.onCancelClick();
                    }
                }
                break;
            }
            case 7: {
                // Indices 7, 8 and 9 are action, edit and cancel on the first form, attached to
                // leadingIcon, iconImage and fifthIcon.
                UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    PhoneNumberEditFormViewModelBase form = currentViewModel.getFirstForm();
                    if (form != null) {
                        form.onActionClick();
                    }
                }
                break;
            }
            case 8: {
                UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    PhoneNumberEditFormViewModelBase form = currentViewModel.getFirstForm();
                    if (form != null) {
                        form.onEditClick();
                    }
                }
                break;
            }
            case 9: {
                UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    PhoneNumberEditFormViewModelBase form = currentViewModel.getFirstForm();
                    if (form != null) {
                        form.onCancelClick();
                    }
                }
                break;
            }
            case 10: {
                // Index 10 comes from submitButton, which is wired through ViewClickCompat instead
                // of a plain setOnClickListener.
                UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    currentViewModel.onSubmitClick();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bit 32 from invalidateAll and bit 31 from
            // setViewModel. This stays true from invalidation until executeBindings clears the
            // mask.
            if (dirtyFlags != 0) {
                return true;
            }else{
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 32 forces a full rebind.
        synchronized (this) {
            // Assigning instead of OR-ing drops any slot bits that were already set. Nothing is
            // lost, because bit 32 is included in every mask in executeBindings and forces every
            // block to run.
            dirtyFlags = 0x100000000L;
        }
        // Asks the base class to schedule executeBindings instead of updating the views inline.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this){
            // The mask is copied and cleared in one locked step. A change that arrives while the
            // views are being updated sets a fresh bit and leads to another pass, instead of being
            // wiped out.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once, so every block in this pass works against the same model reference.
        UpdatePhoneNumberViewModel currentViewModel = this.viewModel;
        boolean firstActionVisible;
        String secondPart2;
        InputState firstPart2State;
        InputState secondPart2State;
        boolean secondIsOtherThanNotChanged;
        String secondPart1;
        InputState secondPart3State;
        String secondPart3;
        boolean secondIsChanged;
        InputState firstPart3State;
        InputState thirdPart3State;
        boolean secondActionVisible;
        boolean secondIsOtherThanChanged;
        InputState thirdPart2State;
        String thirdPart2;
        String thirdPart1;
        boolean thirdIsChanged;
        InputState thirdPart1State;
        String thirdPart3;
        boolean secondIsNotChanged;
        boolean firstIsOtherThanChanged;
        InputState firstPart1State;
        AppString firstTitle;
        String firstPart3;
        AppString secondTitle;
        InputState secondPart1State;
        String firstPart1;
        AppString thirdTitle;
        boolean submitEnabled;
        String firstPart2;
        boolean firstIsNotChanged;
        boolean thirdIsOtherThanChanged;
        boolean firstIsOtherThanNotChanged;
        boolean firstIsChanged;

        // 0x1ffffffff covers bits 0–32. When the mask is zero, every value keeps its null or false
        // default and every view check below fails too, so the pass changes nothing.
        if ((flags & 0x1ffffffffL) != 0L) {
            // 0x1e1000c6e is the union of the first form's slots 1, 2, 3, 5, 6, 10, 11, 24, 29 and
            // 30, plus bits 31 and 32. getFirstForm is called only when at least one of those bits
            // is set.
            if ((flags & 0x1e1000c6eL) != 0L) {
                PhoneNumberEditFormViewModelBase firstForm;
                if (currentViewModel != null) {
                    firstForm = currentViewModel.getFirstForm();
                } else {
                    firstForm = null;
                }

                // Each inner mask is one slot bit plus bits 31 and 32. Here 0x180000002 is slot 1,
                // so a change to the first form's first part alone re-reads only this value.
                if ((flags & 0x180000002L) != 0L) {
                    LiveData data;
                    if (firstForm != null) {
                        data = firstForm.getFirstPart();
                    } else {
                        data = null;
                    }

                    // Registering before reading ties slot 1 to the LiveData now in hand. Its next
                    // change calls onFieldChange with id 1 and sets bit 1.
                    updateLiveDataRegistration(1, data);
                    if (data != null) {
                        firstPart1 = (String) data.getValue();
                    } else {
                        firstPart1 = null;
                    }
                } else {
                    // This null never reaches a view, because the setText call for firstEditText
                    // is gated by the same mask 0x180000002.
                    firstPart1 = null;
                }

                if ((flags & 0x180000004L) != 0L) {
                    LiveData data;
                    if (firstForm != null) {
                        data = firstForm.getActionVisible();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(2, data);
                    // safeUnbox turns a null LiveData or a null value into false, so leadingIcon
                    // receives false until the form supplies true.
                    firstActionVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                } else {
                    firstActionVisible = false;
                }

                if ((flags & 0x180000008L) != 0L) {
                    LiveData data;
                    if (firstForm != null) {
                        data = firstForm.getChangeType();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(3, data);
                    ChangeType type;
                    if (data != null) {
                        type = (ChangeType) data.getValue();
                    } else {
                        type = null;
                    }

                    // All four flags are derived from one value. With a null change type (no
                    // model, no form, or no value yet) the flags come out as otherThanChanged
                    // true, notChanged false, otherThanNotChanged true and changed false.
                    // setVisible then receives true for firstPanel and fifthIcon, and false for
                    // iconImage and firstContainer.
                    if (type != ChangeType.Changed) {
                        firstIsOtherThanChanged = true;
                    } else {
                        firstIsOtherThanChanged = false;
                    }

                    if (type == ChangeType.NotChanged) {
                        firstIsNotChanged = true;
                    } else {
                        firstIsNotChanged = false;
                    }

                    if (type != ChangeType.NotChanged) {
                        firstIsOtherThanNotChanged = true;
                    } else {
                        firstIsOtherThanNotChanged = false;
                    }

                    // Changed and NotChanged are tested against the same value, so at most one of
                    // firstIsChanged and firstIsNotChanged is true. A type equal to neither leaves
                    // both false.
                    if (type == ChangeType.Changed) {
                        firstIsChanged = true;
                    } else {
                        firstIsChanged = false;
                    }
                } else {
                    // These defaults are never shown: the visibility update that reads them is
                    // behind the same 0x180000008 check.
                    firstIsOtherThanNotChanged = false;
                    firstIsChanged = false;
                    firstIsOtherThanChanged = false;
                    firstIsNotChanged = false;
                }

                if ((flags & 0x180000020L) != 0L) {
                    LiveData data;
                    if (firstForm != null) {
                        data = firstForm.getChecked();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(5, data);
                    // Slot 5 keeps the first form's checked LiveData observed. This is the value
                    // that firstCheckWatcher writes when firstContainer's focus changes.
                    ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                }

                if ((flags & 0x180000040L) != 0L) {
                    LiveData data;
                    if (firstForm != null) {
                        data = firstForm.getSecondPart();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(6, data);
                    if (data != null) {
                        firstPart2 = (String) data.getValue();
                    } else {
                        firstPart2 = null;
                    }
                } else {
                    firstPart2 = null;
                }

                // Slot 10 (bit 0x400) carries the state that observeInputState applies to
                // firstInputLayout.
                if ((flags & 0x180000400L) != 0L) {
                    LiveData data;
                    if (firstForm != null) {
                        data = firstForm.getFirstPartState();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(10, data);
                    if (data != null) {
                        firstPart1State = (InputState) data.getValue();
                    } else {
                        firstPart1State = null;
                    }
                } else {
                    firstPart1State = null;
                }

                // Slot 11 (bit 0x800) carries the AppString that setAppText writes into titleText.
                if ((flags & 0x180000800L) != 0L) {
                    LiveData data;
                    if (firstForm != null) {
                        data = firstForm.getTitle();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(11, data);
                    if (data != null) {
                        firstTitle = (AppString) data.getValue();
                    } else {
                        firstTitle = null;
                    }
                } else {
                    firstTitle = null;
                }

                // The first form's second-part state uses slot 24, so its bit is 0x1000000 and its
                // mask is 0x181000000. This mask, the case in onFieldChange and the
                // secondInputLayout update must change together.
                if ((flags & 0x181000000L) != 0L) {
                    LiveData data;
                    if (firstForm != null) {
                        data = firstForm.getSecondPartState();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(24, data);
                    if (data != null) {
                        firstPart2State = (InputState) data.getValue();
                    } else {
                        firstPart2State = null;
                    }
                } else {
                    firstPart2State = null;
                }

                // Slot 29 gives 0x20000000; together with bits 31 and 32 that makes the mask
                // 0x1a0000000 used here and at the thirdEditText update.
                if ((flags & 0x1a0000000L) != 0L) {
                    LiveData data;
                    if (firstForm != null) {
                        data = firstForm.getThirdPart();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(29, data);
                    if (data != null) {
                        firstPart3 = (String) data.getValue();
                    } else {
                        firstPart3 = null;
                    }
                } else {
                    firstPart3 = null;
                }

                // Slot 30 (0x40000000) together with bit 31 (0x80000000) and bit 32 makes
                // 0x1c0000000.
                if ((flags & 0x1c0000000L) != 0L) {
                    LiveData data;
                    if (firstForm != null) {
                        data = firstForm.getThirdPartState();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(30, data);
                    if (data != null) {
                        firstPart3State = (InputState) data.getValue();
                    } else {
                        firstPart3State = null;
                    }
                } else {
                    firstPart3State = null;
                }
            } else {
                // Reached when none of the first form's bits are set. Every first-form view update
                // below is skipped as well, so these values exist only to satisfy Java's
                // definite-assignment rule.
                firstPart2State = null;
                firstPart3 = null;
                firstPart3State = null;
                firstActionVisible = false;
                firstIsOtherThanNotChanged = false;
                firstIsChanged = false;
                firstPart2 = null;
                firstIsOtherThanChanged = false;
                firstPart1 = null;
                firstPart1State = null;
                firstTitle = null;
                firstIsNotChanged = false;
            }

            // 0x18058d391 is the union of the second form's slots 0, 4, 7, 8, 9, 12, 14, 15, 19,
            // 20 and 22, plus bits 31 and 32.
            if ((flags & 0x18058d391L) != 0L) {
                PhoneNumberEditFormViewModelBase secondForm;
                if (currentViewModel != null) {
                    secondForm = currentViewModel.getSecondForm();
                } else {
                    secondForm = null;
                }

                // The second form's second-part state uses slot 0, so its bit is 0x1 and its mask
                // is 0x180000001.
                if ((flags & 0x180000001L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getSecondPartState();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(0, data);
                    if (data != null) {
                        secondPart2State = (InputState) data.getValue();
                    } else {
                        secondPart2State = null;
                    }
                } else {
                    secondPart2State = null;
                }

                // The second form's change type is registered in two slots. Slot 4 here feeds only
                // sixthIcon, while slot 12 below feeds secondContainer, thirdIcon and secondPanel.
                if ((flags & 0x180000010L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getChangeType();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(4, data);
                    // A null type counts as other than NotChanged, so sixthIcon receives true when
                    // there is no form or no value.
                    if ((data != null ? (ChangeType) data.getValue() : null) != ChangeType.NotChanged) {
                        secondIsOtherThanNotChanged = true;
                    } else {
                        secondIsOtherThanNotChanged = false;
                    }
                } else {
                    secondIsOtherThanNotChanged = false;
                }

                // Slot 7 (0x80) carries the text shown in fourthEditText, which is the first input
                // of the second form.
                if ((flags & 0x180000080L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getFirstPart();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(7, data);
                    if (data != null) {
                        secondPart1 = (String) data.getValue();
                    } else {
                        secondPart1 = null;
                    }
                } else {
                    secondPart1 = null;
                }

                // Slot 8 (0x100) carries the state that observeInputState applies to
                // sixthInputLayout.
                if ((flags & 0x180000100L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getThirdPartState();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(8, data);
                    if (data != null) {
                        secondPart3State = (InputState) data.getValue();
                    } else {
                        secondPart3State = null;
                    }
                } else {
                    secondPart3State = null;
                }

                // Slot 9 (0x200) carries the text for sixthEditText.
                if ((flags & 0x180000200L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getThirdPart();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(9, data);
                    if (data != null) {
                        secondPart3 = (String) data.getValue();
                    } else {
                        secondPart3 = null;
                    }
                } else {
                    secondPart3 = null;
                }

                if ((flags & 0x180001000L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getChangeType();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(12, data);
                    ChangeType type;
                    if (data != null) {
                        type = (ChangeType) data.getValue();
                    } else {
                        type = null;
                    }

                    // With a null type, secondIsChanged and secondIsNotChanged are both false and
                    // secondIsOtherThanChanged is true. Only secondPanel then receives true.
                    if (type == ChangeType.Changed) {
                        secondIsChanged = true;
                    } else {
                        secondIsChanged = false;
                    }

                    if (type == ChangeType.NotChanged) {
                        secondIsNotChanged = true;
                    } else {
                        secondIsNotChanged = false;
                    }

                    if (type != ChangeType.Changed) {
                        secondIsOtherThanChanged = true;
                    } else {
                        secondIsOtherThanChanged = false;
                    }
                } else {
                    secondIsOtherThanChanged = false;
                    secondIsNotChanged = false;
                    secondIsChanged = false;
                }

                // Slot 14 (0x4000) carries the AppString that setAppText writes into subtitleText.
                if ((flags & 0x180004000L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getTitle();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(14, data);
                    if (data != null) {
                        secondTitle = (AppString) data.getValue();
                    } else {
                        secondTitle = null;
                    }
                } else {
                    secondTitle = null;
                }

                // Slot 15 keeps the second form's checked LiveData observed. secondCheckWatcher
                // writes this value from secondContainer's focus.
                if ((flags & 0x180008000L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getChecked();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(15, data);
                    ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                }

                // Slot 19 (0x80000) feeds secondIcon, which is also the click source for the
                // second form's action (index 4).
                if ((flags & 0x180080000L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getActionVisible();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(19, data);
                    secondActionVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                } else {
                    secondActionVisible = false;
                }

                // Slot 20 (0x100000) carries the text for fifthEditText.
                if ((flags & 0x180100000L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getSecondPart();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(20, data);
                    if (data != null) {
                        secondPart2 = (String) data.getValue();
                    } else {
                        secondPart2 = null;
                    }
                } else {
                    secondPart2 = null;
                }

                // Slot 22 (0x400000) carries the state that observeInputState applies to
                // fourthInputLayout.
                if ((flags & 0x180400000L) != 0L) {
                    LiveData data;
                    if (secondForm != null) {
                        data = secondForm.getFirstPartState();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(22, data);
                    if (data != null) {
                        secondPart1State = (InputState) data.getValue();
                    } else {
                        secondPart1State = null;
                    }
                } else {
                    secondPart1State = null;
                }
            } else {
                // Reached when no second-form bit is set. Each of these defaults is paired with a
                // skipped view update.
                secondIsOtherThanChanged = false;
                secondPart1State = null;
                secondIsNotChanged = false;
                secondPart2 = null;
                secondPart2State = null;
                secondIsOtherThanNotChanged = false;
                secondPart1 = null;
                secondPart3State = null;
                secondPart3 = null;
                secondIsChanged = false;
                secondTitle = null;
                secondActionVisible = false;
            }

            // 0x19ea32000 is the union of the third form's slots 13, 16, 17, 21, 23, 25, 26, 27
            // and 28, plus bits 31 and 32.
            if ((flags & 0x19ea32000L) != 0L) {
                PhoneNumberEditFormViewModelBase thirdForm;
                if (currentViewModel != null) {
                    thirdForm = currentViewModel.getThirdForm();
                } else {
                    thirdForm = null;
                }

                // Slot 13 keeps the third form's checked LiveData observed. thirdCheckWatcher
                // writes this value from thirdContainer's focus.
                if ((flags & 0x180002000L) != 0L) {
                    LiveData data;
                    if (thirdForm != null) {
                        data = thirdForm.getChecked();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(13, data);
                    ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                }

                // Slot 16 (0x10000) carries the AppString that setAppText writes into errorText.
                if ((flags & 0x180010000L) != 0L) {
                    LiveData data;
                    if (thirdForm != null) {
                        data = thirdForm.getTitle();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(16, data);
                    if (data != null) {
                        thirdTitle = (AppString) data.getValue();
                    } else {
                        thirdTitle = null;
                    }
                } else {
                    thirdTitle = null;
                }

                // Slot 17 (0x20000) carries the state that observeInputState applies to
                // eighthInputLayout.
                if ((flags & 0x180020000L) != 0L) {
                    LiveData data;
                    if (thirdForm != null) {
                        data = thirdForm.getSecondPartState();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(17, data);
                    if (data != null) {
                        thirdPart2State = (InputState) data.getValue();
                    } else {
                        thirdPart2State = null;
                    }
                } else {
                    thirdPart2State = null;
                }

                // Slot 21 (0x200000) carries the text for eighthEditText.
                if ((flags & 0x180200000L) != 0L) {
                    LiveData data;
                    if (thirdForm != null) {
                        data = thirdForm.getSecondPart();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(21, data);
                    if (data != null) {
                        thirdPart2 = (String) data.getValue();
                    } else {
                        thirdPart2 = null;
                    }
                } else {
                    thirdPart2 = null;
                }

                // Slot 23 (0x800000) carries the text for seventhEditText, which is the first
                // input of the third form.
                if ((flags & 0x180800000L) != 0L) {
                    LiveData data;
                    if (thirdForm != null) {
                        data = thirdForm.getFirstPart();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(23, data);
                    if (data != null) {
                        thirdPart1 = (String) data.getValue();
                    } else {
                        thirdPart1 = null;
                    }
                } else {
                    thirdPart1 = null;
                }

                if ((flags & 0x182000000L) != 0L) {
                    LiveData data;
                    if (thirdForm != null) {
                        data = thirdForm.getChangeType();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(25, data);
                    ChangeType type;
                    if (data != null) {
                        type = (ChangeType) data.getValue();
                    } else {
                        type = null;
                    }

                    // Only two flags are derived for the third form. A null type yields
                    // thirdIsChanged false and thirdIsOtherThanChanged true, so thirdPanel
                    // receives true and thirdContainer false.
                    if (type == ChangeType.Changed) {
                        thirdIsChanged = true;
                    } else {
                        thirdIsChanged = false;
                    }

                    if (type != ChangeType.Changed) {
                        thirdIsOtherThanChanged = true;
                    } else {
                        thirdIsOtherThanChanged = false;
                    }
                } else {
                    thirdIsOtherThanChanged = false;
                    thirdIsChanged = false;
                }

                // Slot 26 (0x4000000) carries the state that observeInputState applies to
                // seventhInputLayout.
                if ((flags & 0x184000000L) != 0L) {
                    LiveData data;
                    if (thirdForm != null) {
                        data = thirdForm.getFirstPartState();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(26, data);
                    if (data != null) {
                        thirdPart1State = (InputState) data.getValue();
                    } else {
                        thirdPart1State = null;
                    }
                } else {
                    thirdPart1State = null;
                }

                // Slot 27 (0x8000000) carries the state that observeInputState applies to
                // ninthInputLayout.
                if ((flags & 0x188000000L) != 0L) {
                    LiveData data;
                    if (thirdForm != null) {
                        data = thirdForm.getThirdPartState();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(27, data);
                    if (data != null) {
                        thirdPart3State = (InputState) data.getValue();
                    } else {
                        thirdPart3State = null;
                    }
                } else {
                    thirdPart3State = null;
                }

                // Slot 28 (0x10000000) carries the text for ninthEditText.
                if ((flags & 0x190000000L) != 0L) {
                    LiveData data;
                    if (thirdForm != null) {
                        data = thirdForm.getThirdPart();
                    } else {
                        data = null;
                    }

                    updateLiveDataRegistration(28, data);
                    if (data != null) {
                        thirdPart3 = (String) data.getValue();
                    } else {
                        thirdPart3 = null;
                    }
                } else {
                    thirdPart3 = null;
                }
            } else {
                thirdIsOtherThanChanged = false;
                thirdPart3 = null;
                thirdPart3State = null;
                thirdTitle = null;
                thirdPart2State = null;
                thirdPart2 = null;
                thirdPart1 = null;
                thirdIsChanged = false;
                thirdPart1State = null;
            }

            // The submit flag depends only on the model, not on any form, so it is read outside
            // the three form blocks using slot 18 (0x40000).
            if ((flags & 0x180040000L) != 0L) {
                LiveData<Boolean> data;
                if (currentViewModel != null) {
                    data = currentViewModel.getSubmitEnabled();
                } else {
                    data = null;
                }

                updateLiveDataRegistration(18, data);
                // A null model, LiveData or value unboxes to false, so submitButton stays disabled
                // until the model supplies true.
                submitEnabled = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                submitEnabled = false;
            }
        } else {
            // Taken when the mask is zero. No view update below can pass its check in this case,
            // so these values are never written to a view.
            firstPart2 = null;
            firstPart2State = null;
            firstPart3 = null;
            firstPart1State = null;
            firstPart3State = null;
            submitEnabled = false;
            firstIsNotChanged = false;
            firstIsChanged = false;
            firstIsOtherThanNotChanged = false;
            thirdTitle = null;
            secondTitle = null;
            firstPart1 = null;
            firstTitle = null;
            thirdPart3 = null;
            secondPart1State = null;
            thirdIsOtherThanChanged = false;
            thirdIsChanged = false;
            secondIsOtherThanChanged = false;
            secondIsNotChanged = false;
            secondIsChanged = false;
            firstIsOtherThanChanged = false;
            firstActionVisible = false;
            secondActionVisible = false;
            secondIsOtherThanNotChanged = false;
            secondPart2 = null;
            secondPart2State = null;
            secondPart1 = null;
            secondPart3State = null;
            secondPart3 = null;
            thirdPart3State = null;
            thirdPart2State = null;
            thirdPart2 = null;
            thirdPart1 = null;
            thirdPart1State = null;
        }

        // View updates start here. Each one repeats the mask that produced its value, so a view is
        // touched only when its own slot, the model or a full rebind has changed.
        if ((flags & 0x180000002L) != 0L){
            TextBindingAdapter.setText(firstEditText, firstPart1);
        }

        // Listeners and watchers are attached only on a full rebind (bit 32), not on setViewModel.
        // They look up viewModel when they fire, so they never hold a stale model.
        if ((flags & 0x100000000L) != 0L){
            // The first three edit texts feed the first form's first, second and third parts
            // through firstPhoneWatcher, secondPhoneWatcher and thirdPhoneWatcher.
            TextBindingAdapter.setTextWatcher(firstEditText,null,null,null,firstPhoneWatcher);
            TextBindingAdapter.setTextWatcher(secondEditText,null,null,null,secondPhoneWatcher);
            TextBindingAdapter.setTextWatcher(thirdEditText,null,null,null,thirdPhoneWatcher);
            // Index 10 routes to onSubmitClick. Whether the click gets through depends on
            // submitButton's enabled state, which is set from slot 18 further down.
            ViewClickCompat.setClickListenerCompat(this.submitButton, callback10Listener);
            iconImage.setOnClickListener(callback8Listener);
            // Focus changes on the three containers feed each form's checked value through the
            // check watchers.
            ViewKt.bindFocusChange(firstContainer,null,firstCheckWatcher);
            ViewKt.bindFocusChange(secondContainer,null,secondCheckWatcher);
            ViewKt.bindFocusChange(thirdContainer,null,thirdCheckWatcher);
            // fourthEditText, fifthEditText and sixthEditText write into the second form's three
            // parts.
            TextBindingAdapter.setTextWatcher(fourthEditText,null,null,null,fourthPhoneWatcher);
            TextBindingAdapter.setTextWatcher(fifthEditText,null,null,null,fifthPhoneWatcher);
            TextBindingAdapter.setTextWatcher(sixthEditText,null,null,null,sixthPhoneWatcher);
            // The seven icons map to the indices handled in onIndexedClick: leadingIcon 7,
            // secondIcon 4, thirdIcon 5, fourthIcon 2, fifthIcon 9, sixthIcon 6 and seventhIcon 3.
            // iconImage was given index 8 above.
            leadingIcon.setOnClickListener(callback7Listener);
            secondIcon.setOnClickListener(callback4Listener);
            thirdIcon.setOnClickListener(callback5Listener);
            fourthIcon.setOnClickListener(callback2Listener);
            fifthIcon.setOnClickListener(callback9Listener);
            sixthIcon.setOnClickListener(callback6Listener);
            seventhIcon.setOnClickListener(callback3Listener);
            // seventhEditText, eighthEditText and ninthEditText write into the third form's three
            // parts.
            TextBindingAdapter.setTextWatcher(seventhEditText,null,null,null,seventhPhoneWatcher);
            TextBindingAdapter.setTextWatcher(eighthEditText,null,null,null,eighthPhoneWatcher);
            TextBindingAdapter.setTextWatcher(ninthEditText,null,null,null,ninthPhoneWatcher);
            // Index 1 routes the toolbar navigation click to onBackClick.
            ToolbarUtils.setNavigationClickListener(toolbar,callback1Listener);
        }

        if ((flags & 0x180000400L) != 0L){
            // All three inputs of the first form pass firstLabel and true, while the second form's
            // inputs use secondLabel and the third form's use thirdLabel.
            TextInputLayoutKt.observeInputState(firstInputLayout,firstPart1State,firstLabel,true);
        }

        if ((flags & 0x180000040L) != 0L){
            // secondEditText shows the first form's second part, not anything from the second
            // form.
            TextBindingAdapter.setText(secondEditText,firstPart2);
        }

        if ((flags & 0x181000000L) != 0L){
            TextInputLayoutKt.observeInputState(secondInputLayout,firstPart2State,firstLabel,true);
        }

        if ((flags & 0x1a0000000L) != 0L){
            TextBindingAdapter.setText(thirdEditText,firstPart3);
        }

        if ((flags & 0x1c0000000L) != 0L){
            TextInputLayoutKt.observeInputState(thirdInputLayout,firstPart3State,firstLabel,true);
        }

        if ((flags & 0x180040000L) != 0L){
            // Gated by slot 18 only, so changes to the forms leave the button's enabled state
            // untouched unless the model also updates submitEnabled.
            this.submitButton.setEnabled(submitEnabled);
        }

        if ((flags & 0x180000800L) != 0L){
            // titleText, subtitleText and errorText show the titles of the first, second and third
            // forms, in that order.
            UtilsKt.setAppText(this.titleText, firstTitle);
        }

        if ((flags & 0x180004000L) != 0L){
            UtilsKt.setAppText(this.subtitleText, secondTitle);
        }

        if ((flags & 0x180010000L) != 0L){
            UtilsKt.setAppText(this.errorText, thirdTitle);
        }

        if ((flags & 0x180000008L) != 0L){
            // The first form's four views split on one change type. iconImage and firstContainer
            // each follow a single value, while fifthIcon and firstPanel follow the complements.
            ViewKt.setVisible(this.iconImage, firstIsNotChanged);
            ViewKt.setVisible(this.firstContainer, firstIsChanged);
            ViewKt.setVisible(this.fifthIcon, firstIsOtherThanNotChanged);
            ViewKt.setVisible(this.firstPanel, firstIsOtherThanChanged);
        }

        if ((flags & 0x180001000L) != 0L){
            // secondContainer and secondPanel receive opposite values whenever the type is set.
            // thirdIcon receives true only for NotChanged.
            ViewKt.setVisible(this.secondContainer, secondIsChanged);
            ViewKt.setVisible(this.thirdIcon, secondIsNotChanged);
            ViewKt.setVisible(this.secondPanel, secondIsOtherThanChanged);
        }

        if ((flags & 0x182000000L) != 0L){
            // The third form has only the container and panel pair here. Its icons receive click
            // listeners but no visibility update in this binding.
            ViewKt.setVisible(this.thirdContainer, thirdIsChanged);
            ViewKt.setVisible(this.thirdPanel, thirdIsOtherThanChanged);
        }

        if ((flags & 0x180000080L) != 0L){
            // fourthEditText shows the second form's first part.
            TextBindingAdapter.setText(fourthEditText,secondPart1);
        }

        if ((flags & 0x180400000L) != 0L){
            // The second form's inputs pass secondLabel alongside their own state.
            TextInputLayoutKt.observeInputState(fourthInputLayout,secondPart1State,secondLabel,true);
        }

        if ((flags & 0x180100000L) != 0L){
            TextBindingAdapter.setText(fifthEditText,secondPart2);
        }

        if ((flags & 0x180000001L) != 0L){
            // fifthInputLayout follows slot 0, the second form's second-part state.
            TextInputLayoutKt.observeInputState(fifthInputLayout,secondPart2State,secondLabel,true);
        }

        if ((flags & 0x180000200L) != 0L){
            TextBindingAdapter.setText(sixthEditText,secondPart3);
        }

        if ((flags & 0x180000100L) != 0L){
            TextInputLayoutKt.observeInputState(sixthInputLayout,secondPart3State,secondLabel,true);
        }

        if ((flags & 0x180000004L) != 0L){
            // leadingIcon follows the first form's action-visible flag and is also the click
            // source for that form's action (index 7).
            ViewKt.setVisible(this.leadingIcon, firstActionVisible);
        }

        if ((flags & 0x180080000L) != 0L){
            ViewKt.setVisible(this.secondIcon, secondActionVisible);
        }

        if ((flags & 0x180000010L) != 0L){
            // sixthIcon follows slot 4, the second registration of the second form's change type.
            ViewKt.setVisible(this.sixthIcon, secondIsOtherThanNotChanged);
        }

        if ((flags & 0x180800000L) != 0L){
            // seventhEditText through ninthEditText show the third form's three parts.
            TextBindingAdapter.setText(seventhEditText,thirdPart1);
        }

        if ((flags & 0x184000000L) != 0L){
            TextInputLayoutKt.observeInputState(seventhInputLayout,thirdPart1State,thirdLabel,true);
        }

        if ((flags & 0x180200000L) != 0L){
            TextBindingAdapter.setText(eighthEditText,thirdPart2);
        }

        if ((flags & 0x180020000L) != 0L){
            // eighthInputLayout follows slot 17, the third form's second-part state.
            TextInputLayoutKt.observeInputState(eighthInputLayout,thirdPart2State,thirdLabel,true);
        }

        if ((flags & 0x190000000L) != 0L){
            TextBindingAdapter.setText(ninthEditText,thirdPart3);
        }

        if ((flags & 0x188000000L) != 0L){
            // ninthInputLayout follows slot 27, the third form's third-part state.
            TextInputLayoutKt.observeInputState(ninthInputLayout,thirdPart3State,thirdLabel,true);
        }
    }

    // Each observed field id maps to the dirty bit of the same index.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks a slot dirty; any other fieldId returns false and leaves the mask
        // as it was. A true result lets the base class schedule a rebind. For example, slot 24
        // sets 0x1000000; inside the first form's block, only the 0x181000000 check picks that bit
        // up.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            // Slot 1 is the first form's first part, so bit 0x2 leads to a fresh setText on
            // firstEditText.
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                return false;
            case 13:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            case 14:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
            case 15:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8000L;
                    }
                    return true;
                }
                return false;
            case 16:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10000L;
                    }
                    return true;
                }
                return false;
            case 17:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20000L;
                    }
                    return true;
                }
                return false;
            case 18:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40000L;
                    }
                    return true;
                }
                return false;
            case 19:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80000L;
                    }
                    return true;
                }
                return false;
            case 20:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100000L;
                    }
                    return true;
                }
                return false;
            case 21:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200000L;
                    }
                    return true;
                }
                return false;
            case 22:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400000L;
                    }
                    return true;
                }
                return false;
            case 23:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x800000L;
                    }
                    return true;
                }
                return false;
            // Slot 24 sits apart from the first form's other slots, so its bit falls between the
            // third form's slots 23 and 25.
            case 24:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1000000L;
                    }
                    return true;
                }
                return false;
            case 25:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2000000L;
                    }
                    return true;
                }
                return false;
            case 26:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4000000L;
                    }
                    return true;
                }
                return false;
            case 27:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8000000L;
                    }
                    return true;
                }
                return false;
            case 28:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10000000L;
                    }
                    return true;
                }
                return false;
            case 29:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20000000L;
                    }
                    return true;
                }
                return false;
            case 30:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40000000L;
                    }
                    return true;
                }
                return false;
            // Ids of 31 and above have no slot and are never dirtied.
            default:
                return false;
        }
    }

    /**
     * Runs when firstEditText's text changes and copies that text into the first form's first
     * part. A null model, form or LiveData drops the edit. Otherwise setValue notifies the slot 1
     * observer, which sets bit 1 and schedules setText back onto the same field.
     */
    private InverseBindingListener firstPhoneWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(firstEditText);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getFirstForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getFirstPart();
                    if (target != null) {
                        // LiveData.setValue must run on the main thread, so this listener may be
                        // invoked only from the UI thread.
                        target.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies secondEditText's text into the first form's second part, which is observed in slot 6
     * (bit 0x40).
     */
    private InverseBindingListener secondPhoneWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(secondEditText);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getFirstForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getSecondPart();
                    if (target != null) {
                        target.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies thirdEditText's text into the first form's third part, which is observed in slot 29.
     */
    private InverseBindingListener thirdPhoneWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(thirdEditText);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getFirstForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getThirdPart();
                    if (target != null) {
                        target.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Stores what ViewKt.isFocused reports for firstContainer into the first form's checked
     * LiveData (slot 5). It runs through the focus binding attached on a full rebind.
     */
    private InverseBindingListener firstCheckWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean isChecked = ViewKt.isFocused(firstContainer);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getFirstForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getChecked();
                    if (target != null) {
                        // The primitive is autoboxed to Boolean for the raw MutableLiveData. The
                        // executeBindings pass that follows reads it back through safeUnbox.
                        target.setValue(isChecked);
                    }
                }
            }

        }
    };
    /**
     * Same as the first check watcher, but for secondContainer and the second form's checked value
     * (slot 15).
     */
    private InverseBindingListener secondCheckWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean isChecked = ViewKt.isFocused(secondContainer);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getSecondForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getChecked();
                    if (target != null) {
                        target.setValue(isChecked);
                    }
                }
            }
        }
    };
    /**
     * Same again for thirdContainer and the third form's checked value (slot 13).
     */
    private InverseBindingListener thirdCheckWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            boolean isChecked = ViewKt.isFocused(thirdContainer);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getThirdForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getChecked();
                    if (target != null) {
                        target.setValue(isChecked);
                    }
                }
            }
        }
    };
    /**
     * Copies fourthEditText's text into the second form's first part (slot 7, bit 0x80).
     */
    private InverseBindingListener fourthPhoneWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(fourthEditText);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getSecondForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getFirstPart();
                    if (target != null) {
                        target.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies fifthEditText's text into the second form's second part (slot 20).
     */
    private InverseBindingListener fifthPhoneWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(fifthEditText);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getSecondForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getSecondPart();
                    if (target != null) {
                        target.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies sixthEditText's text into the second form's third part (slot 9).
     */
    private InverseBindingListener sixthPhoneWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(sixthEditText);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getSecondForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getThirdPart();
                    if (target != null) {
                        target.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies seventhEditText's text into the third form's first part (slot 23).
     */
    private InverseBindingListener seventhPhoneWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(seventhEditText);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getThirdForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getFirstPart();
                    if (target != null) {
                        target.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies eighthEditText's text into the third form's second part (slot 21).
     */
    private InverseBindingListener eighthPhoneWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(eighthEditText);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getThirdForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getSecondPart();
                    if (target != null) {
                        target.setValue(text);
                    }
                }
            }
        }
    };
    /**
     * Copies ninthEditText's text into the third form's third part (slot 28). As in every watcher
     * here, a null model or form leaves the edit in the view only.
     */
    private InverseBindingListener ninthPhoneWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(ninthEditText);
            UpdatePhoneNumberViewModel currentViewModel = viewModel;
            boolean hasForm = false;
            boolean hasViewModel;
            if (currentViewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                PhoneNumberEditFormViewModelBase form = currentViewModel.getThirdForm();
                if (form != null) {
                    hasForm = true;
                }

                if (hasForm) {
                    MutableLiveData target = form.getThirdPart();
                    if (target != null) {
                        target.setValue(text);
                    }
                }
            }
        }
    };
}
