/*
 * Shows the summary for a new saving account. It binds three LiveData values of the view model
 * into header texts and a group's visibility, and routes toolbar and confirm clicks back to the
 * view model. LiveData slots 0 to 2 (initial deposit input, message, selected date) are observed,
 * and onFieldChange sets bits 1, 2 and 4; a new view model sets 8 and invalidateAll sets 16.
 * executeBindings snapshots and clears those bits under the lock and refreshes only the views
 * whose mask intersects them. Clicks go through IndexedClickListener ids 1 to 3 into
 * onIndexedClick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapters.TextBindingAdapter;
import app.binding3.ViewKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.SavingAddAccountViewModel;

public class FragmentSavingAccountSummaryBindingImpl extends AddAccountBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Maps eleven view ids without binding expressions to slots 7 to 17 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297476, 7);
        sViewsWithIds.put(2131297479, 8);
        sViewsWithIds.put(2131297672, 9);
        sViewsWithIds.put(2131297503, 10);
        sViewsWithIds.put(2131297673, 11);
        sViewsWithIds.put(2131297521, 12);
        sViewsWithIds.put(2131297686, 13);
        sViewsWithIds.put(2131297573, 14);
        sViewsWithIds.put(2131297574, 15);
        sViewsWithIds.put(2131297353, 16);
        sViewsWithIds.put(2131296554, 17);
    }

    public FragmentSavingAccountSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots: 0 to 6 come from bound views and 7 to 17 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentSavingAccountSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 3 matches the three LiveData slots registered in executeBindings.
        super(bindingComponent, root, 3, (FrameLayout)bindings[17], (Group)bindings[5], (Button)bindings[6], (View)bindings[16], (TextView)bindings[7], (AppCompatTextView)bindings[2], (TextView)bindings[8], (TextView)bindings[10], (AppCompatTextView)bindings[3], (TextView)bindings[12], (AppCompatTextView)bindings[4], (TextView)bindings[14], (TextView)bindings[15], (Toolbar)bindings[1], (View)bindings[9], (View)bindings[11], (View)bindings[13]);
        this.dirtyFlags = -1L;
        this.group.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.submitButton.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.hintText.setTag((Object)null);
        this.toolbar.setTag((Object)null);
        // Stores this binding on the root view under a keyed tag so it can be looked up from the
        // view.
        root.setTag(2131296689, this);
        this.secondClickListener = new IndexedClickListener(this, 2);
        this.thirdClickListener = new IndexedClickListener(this, 3);
        this.firstClickListener = new IndexedClickListener(this, 1);
        // invalidateAll replaces the all-ones start value with bit 16 and requests the first
        // rebind.
        this.invalidateAll();
    }

    @Override
    public void setViewModel(SavingAddAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 8 is part of masks 25, 26 and 28, so a new view model re-reads every LiveData
            // but does not reinstall the click listeners; only bit 16 does that.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(38);
        this.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg) {
        SavingAddAccountViewModel viewModel;
        boolean hasViewModel;
        // Ids 1 and 2 come from the toolbar's debounced click and its navigation click, and both
        // call reset; id 3 is the submit button and calls onClickConfirm. Nothing happens while
        // the view model is null.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.reset();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.reset();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onClickConfirm();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String text1 = null;
        CharSequence homeBranchNo = null;
        AppString text2 = null;
        SavingAddAccountViewModel viewModel;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        viewModel = this.viewModel;
        boolean homeBranchIsVisible = false;
        // 31 covers bits 1 to 16; with none set, no LiveData is read and the hint text stays null.
        if ((31L & dirtyFlags) != 0L) {
            LiveData subtitleText;
            // 25 is 16 | 8 | 1, so the hint and the group react to a full rebind, a new view model
            // or a change in slot 0.
            if ((dirtyFlags & 25L) != 0L) {
                subtitleText = null;
                if (viewModel != null) {
                    subtitleText = viewModel.getInitialDepositInput();
                }

                this.updateLiveDataRegistration(0, subtitleText);
                String homeBranchNo2 = null;
                if (subtitleText != null) {
                    homeBranchNo2 = (String)subtitleText.getValue();
                }

                // Builds the hint as the deposit value, a space, then a string resource read
                // through the hint view's resources. For a value "10000" the result is "10000 "
                // followed by that resource text.
                homeBranchNo = (homeBranchNo2 + " ");
                // The group is shown only when the LiveData exists and holds a non-null value;
                // otherwise it is hidden on this pass.
                if (homeBranchNo2 != null) {
                    homeBranchIsVisible = true;
                }

                CharSequence childNumber = this.hintText.getResources().getString(2131887153);
                homeBranchNo = (new StringBuilder()).append(homeBranchNo).append(childNumber).toString();
            }

            if ((dirtyFlags & 26L) != 0L) {
                subtitleText = null;
                if (viewModel != null) {
                    subtitleText = viewModel.getMessage();
                }

                // Slot 1 observes the view model's message, and its value becomes the title text.
                this.updateLiveDataRegistration(1, subtitleText);
                if (subtitleText != null) {
                    text1 = (String)subtitleText.getValue();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                subtitleText = null;
                if (viewModel != null) {
                    // Slot 2 holds an AppString rather than a plain String, so it is applied
                    // through UtilsKt.setAppText instead of the text adapter.
                    subtitleText = viewModel.getSelectedAppStringDate();
                }

                this.updateLiveDataRegistration(2, subtitleText);
                if (subtitleText != null) {
                    text2 = (AppString)subtitleText.getValue();
                }
            }
        } else {
            homeBranchNo = null;
        }

        if ((dirtyFlags & 25L) != 0L) {
            ViewKt.setVisible(this.group, homeBranchIsVisible);
            TextBindingAdapter.setText(this.hintText, (CharSequence)homeBranchNo);
        }

        // Click listeners are installed only on a full rebind from invalidateAll.
        if ((dirtyFlags & 16L) != 0L) {
            ViewClickCompat.setClickListenerCompat(this.submitButton, this.thirdClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.firstClickListener);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.secondClickListener);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextBindingAdapter.setText(this.titleText, (CharSequence)text1);
        }

        if ((dirtyFlags & 28L) != 0L) {
            UtilsKt.setAppText(this.subtitleText, text2);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites with 16; since 16 is in every mask, nothing pending is lost.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean fieldChangeCompatible;
        LiveData data;
        switch (localFieldId) {
            case 0:
                data = (LiveData)object;
                fieldChangeCompatible = fieldId == 0;
                if (fieldChangeCompatible) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }
                }

                return fieldChangeCompatible;
            case 1:
                data = (LiveData)object;
                fieldChangeCompatible = fieldId == 0;
                if (fieldChangeCompatible) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                }

                return fieldChangeCompatible;
            case 2:
                data = (LiveData)object;
                fieldChangeCompatible = fieldId == 0;
                if (fieldChangeCompatible) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                    }
                }

                return fieldChangeCompatible;
            default:
                return false;
        }
    }
}
