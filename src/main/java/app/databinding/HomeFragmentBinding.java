/*
 * Binds a home card layout to a CardViewModel through eleven observed slots: ten LiveData values
 * (recipient, title, validity, branch and institution names, account number, amount, icon,
 * subject, color) plus the included GuidelineTextBinding. Change callbacks each set one bit from 1
 * to 1024, setViewModel sets 2048 and invalidateAll sets 4096. executeBindings snapshots the mask,
 * recomputes only values whose masks intersect it, pushes them to the views and then runs the
 * included binding. Two IndexedClickListeners route clicks on icon and clickArea back to
 * onIndexedClick, which calls onRefresh or onClick on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.TextBindingAdapter;
import app.binding3.ViewKt;
import app.dialog.ViewClickCompat;
import app.mycard.ui.MyCardItemPresenter;
import listeners.IndexedClickListener;
import mycard.remittance.CardViewModel;

public class HomeFragmentBinding extends HomeFragmentBaseBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Sized 17 to match the mapBindings array below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);

    private static final SparseIntArray viewsWithIds;

    private final View.OnClickListener mClickCallback1;

    private final View.OnClickListener mClickCallback2;
    private long dirtyFlags;

    static {
        // The root (index 0) hosts one include, "view_home_recommend", whose binding is stored at
        // index 11, the slot cast to GuidelineTextBinding in the constructor.
        includes.setIncludes(0, new String[]{"view_home_recommend"}, new int[]{11}, new int[]{2131493258});
        // Views found by resource id rather than by tag, placed at indices 12 to 16 of the mapped
        // array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297601, 12);
        sparseIntArray.put(2131297604, 13);
        sparseIntArray.put(2131296937, 14);
        sparseIntArray.put(2131296749, 15);
        sparseIntArray.put(2131297377, 16);
    }

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 observed fields, matching localFieldIds 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11, (ImageView) bindings[4], (CardView) bindings[1], (View) bindings[15], (ImageView) bindings[3], (ImageView) bindings[14], (ConstraintLayout) bindings[2], (Space) bindings[16], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[13], (GuidelineTextBinding) bindings[11]);
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.card.setTag(null);
        this.cardIcon.setTag(null);
        this.clickArea.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.accountNoText.setTag(null);
        this.subjectText.setTag(null);
        this.summaryText.setTag(null);
        this.recipientText.setTag(null);
        this.amountText.setTag(null);
        this.titleText.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.recommendLayout);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Distinct source ids 1 and 2 let one onIndexedClick tell the click area from the icon.
        this.mClickCallback1 = new IndexedClickListener(this,  1);
        this.mClickCallback2 = new IndexedClickListener(this,  2);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included layout observes its LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.recommendLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(CardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every data mask contains 2048 (each is at least 6144 = 4096 | 2048), so a new view
            // model re-reads and re-registers all LiveData and resets the included layout's model.
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        MyCardItemPresenter presenter;
        // sourceId 2 (icon) calls onRefresh and 1 (clickArea) calls onClick; other ids are
        // ignored, and a null view model makes either a no-op.
        if (sourceId != 1) {
            if (sourceId == 2 && (presenter = this.viewModel) != null) {
                presenter.onRefresh();
                return;
            }
            return;
        }
        MyCardItemPresenter presenter2 = this.viewModel;
        if (presenter2 != null) {
            presenter2.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardViewModel viewModel = this.viewModel;
        int cardColor = 0;
        String recipient;
        String title;
        boolean recommendVisible;
        String summary;
        String accountNo;
        String amount;
        CardViewModel recommendModel;
        int iconRes;
        String subject;
        // 7679 is 4096 | 2048 | 1024 plus bits 1 to 256; bit 512 alone (a change in the included
        // layout) skips every read and view update, leaving only the executeBindingsOn call at the
        // end.
        if ((dirtyFlags & 7679) != 0) {
            if ((dirtyFlags & 6145) != 0) {
                LiveData<String> recipientData = viewModel != null ? viewModel.getRecipientName() : null;
                updateLiveDataRegistration(0, recipientData);
                recipient = recipientData != null ? recipientData.getValue() : null;
            } else {
                recipient = null;
            }
            if ((dirtyFlags & 6146) != 0) {
                LiveData<String> titleData = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(1, titleData);
                title = titleData != null ? titleData.getValue() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 6148) != 0) {
                LiveData<Boolean> visibleData = viewModel != null ? viewModel.isValid() : null;
                updateLiveDataRegistration(2, visibleData);
                recommendVisible = safeUnbox(visibleData != null ? visibleData.getValue() : null);
            } else {
                recommendVisible = false;
            }
            // The summary depends on two LiveData, so 6184 combines bits 8 and 32 with the model
            // and invalidation bits; a change to either name re-reads both.
            if ((dirtyFlags & 6184) != 0) {
                LiveData<String> branchName = viewModel != null ? viewModel.getBranchName() : null;
                LiveData<String> financialName = viewModel != null ? viewModel.getFinancialName() : null;
                // Branch name uses slot 3 and institution name slot 5, matching cases 3 and 5 of
                // onFieldChange.
                updateLiveDataRegistration(3, branchName);
                updateLiveDataRegistration(5, financialName);
                String value = branchName != null ? branchName.getValue() : null;
                String str7 = financialName != null ? financialName.getValue() : null;
                // The string resource receives the institution name first and the branch name
                // second; a missing value is passed as null.
                summary = String.format(this.summaryText.getResources().getString(2131887064), str7, value);
            } else {
                summary = null;
            }
            if ((dirtyFlags & 6160) != 0) {
                LiveData<String> accountNoData = viewModel != null ? viewModel.getAccountNo() : null;
                updateLiveDataRegistration(4, accountNoData);
                accountNo = accountNoData != null ? accountNoData.getValue() : null;
            } else {
                accountNo = null;
            }
            if ((dirtyFlags & 6208) != 0) {
                LiveData<String> amountData = viewModel != null ? viewModel.getAmountText() : null;
                updateLiveDataRegistration(6, amountData);
                amount = amountData != null ? amountData.getValue() : null;
            } else {
                amount = null;
            }
            // The included layout receives the whole view model only when bit 2048 or 4096 is set;
            // otherwise this is null, but the setModel step below is skipped too.
            recommendModel = (dirtyFlags & 6144) != 0 && viewModel != null ? viewModel : null;
            if ((dirtyFlags & 6272) != 0) {
                LiveData<Integer> iconData = viewModel != null ? viewModel.getCategoryIcon() : null;
                updateLiveDataRegistration(7, iconData);
                // A missing icon value unboxes to 0.
                iconRes = safeUnbox(iconData != null ? iconData.getValue() : null);
            } else {
                iconRes = 0;
            }
            if ((dirtyFlags & 6400) != 0) {
                LiveData<String> subjectData = viewModel != null ? viewModel.getAccountSubjectName() : null;
                updateLiveDataRegistration(8, subjectData);
                subject = subjectData != null ? subjectData.getValue() : null;
            } else {
                subject = null;
            }
            if ((dirtyFlags & 7168) != 0) {
                LiveData<Integer> colorData = viewModel != null ? viewModel.getCategoryColor() : null;
                updateLiveDataRegistration(10, colorData);
                int colorRes = safeUnbox(colorData != null ? colorData.getValue() : null);
                // A color resource id of 0, including a missing value, becomes color 0 without a
                // lookup; nonzero ids are resolved against the root's context. Example: value null
                // gives colorRes 0, and setCardBackgroundColor(0) applies a fully transparent ARGB
                // value.
                cardColor = colorRes != 0 ? getRoot().getContext().getColor(colorRes) : 0;
            }
        } else {
            recommendVisible = false;
            iconRes = 0;
            summary = null;
            accountNo = null;
            recipient = null;
            title = null;
            amount = null;
            recommendModel = null;
            subject = null;
        }
        // Only full invalidation (4096) attaches the two click listeners.
        if ((dirtyFlags & 4096) != 0) {
            ViewClickCompat.setClickListenerCompat(this.icon, this.mClickCallback2);
            ViewClickCompat.setClickListenerCompat(this.clickArea, this.mClickCallback1);
        }
        if ((7168 & dirtyFlags) != 0) {
            this.card.setCardBackgroundColor(cardColor);
        }
        if ((6272 & dirtyFlags) != 0) {
            this.cardIcon.setImageResource(iconRes);
        }
        if ((6160 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.accountNoText, accountNo);
        }
        if ((6400 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.subjectText, subject);
        }
        if ((6184 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.summaryText, summary);
        }
        if ((dirtyFlags & 6145) != 0) {
            TextBindingAdapter.setText(this.recipientText, recipient);
        }
        if ((dirtyFlags & 6208) != 0) {
            TextBindingAdapter.setText(this.amountText, amount);
        }
        if ((dirtyFlags & 6146) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 6148) != 0) {
            // The validity flag shows or hides the included layout's root view; a missing value
            // hides it.
            ViewKt.setVisible(this.recommendLayout.getRoot(), recommendVisible);
        }
        if ((dirtyFlags & 6144) != 0) {
            this.recommendLayout.setModel(recommendModel);
        }
        // Runs the included binding on every pass, after its model was set above, so it binds the
        // new model in this same pass.
        executeBindingsOn(this.recommendLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included binding is dirty.
        if (this.recommendLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4096;
        }
        // Invalidates the included layout as well, so both layouts rebind fully on the next pass.
        this.recommendLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registration calls: 0 recipient through 8 subject, 9 the included
        // layout, 10 color; each handler sets bit 1 << slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRecipient((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelRecommendVisible((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelFinancialBranchName((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelAccountNo((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelFinancialInstitutionName((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelAmount((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelIcon((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelSubject((LiveData) object, fieldId);
            case 9:
                return onChangeRecommendLayout((GuidelineTextBinding) object, fieldId);
            case 10:
                return onChangeViewModelBackgroundColor((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRecommendLayout(GuidelineTextBinding guidelineTextBinding, int fieldId) {
        // Only fieldId 0 marks the change; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeViewModelRecipient(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelRecommendVisible(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelFinancialBranchName(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelAccountNo(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelFinancialInstitutionName(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelAmount(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelIcon(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelSubject(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelBackgroundColor(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }
}
