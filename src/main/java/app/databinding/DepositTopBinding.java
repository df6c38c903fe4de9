/*
 * Binds a DepositCardViewModel to a card layout that has an amount switcher, icons, labels, a row
 * of entries and an included error view. setSummary stores the model and sets one dirty bit, and
 * onFieldChange sets one bit for each observed LiveData that changes. executeBindings then reads
 * those bits, re-registers the LiveData it needs, derives text, icons, visibility and padding, and
 * pushes them into the views. Clicks on six views go through IndexedClickListener instances into
 * onIndexedClick, which forwards them to the model when one is set. The included error view shares
 * the lifecycle owner and is rebound at the end of every pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.binding3.ViewKt;
import jp.co.qualatro.rgra.feature.top.deposit.AmountSwitcherView;
import app.mycard.ui.MyCardItemPresenter;
import app.helpers.UtilsKt;
import app.home.deposit.DepositCardViewModel;
import app.home.deposit.HomeDepositEntryModel;

public class DepositTopBinding extends DepositSummaryBinding2 implements IndexedClickListener.OnIndexedClick {

    /**
     * Sized for the 18 views that mapBindings returns. The static block records that the view at
     * index 1 hosts an included error layout bound at index 14, and that the views at indexes 15
     * to 17 are found by id only.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mBackClickListener;
    private final View.OnClickListener mCloseClickListener;
    private final View.OnClickListener mDetailClickListener;
    private final View.OnClickListener mHelpClickListener;
    private final View.OnClickListener mRefreshClickListener;
    private final View.OnClickListener mRetryClickListener;
    /**
     * Bits 0 to 10 mirror observer slots 0 to 10, with bit 2 being the included error binding.
     * 0x800 marks a new summary and 0x1000 a full invalidation, and every first-stage mask in
     * executeBindings contains both of these bits.
     */
    private long mDirtyFlags;

    static {
        includedLayouts.setIncludes(1, new String[]{"view_home_error"}, new int[]{14}, new int[]{2131493257});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297601, 15);
        sViewsWithIds.put(2131297480, 16);
        sViewsWithIds.put(2131296925, 17);
    }

    public DepositTopBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, includedLayouts, sViewsWithIds));
    }

    private DepositTopBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 11 reserves observer slots 0 to 10 for updateLiveDataRegistration and onFieldChange.
        // Each array index picks a view out of the order fixed by mapBindings, and index 14 is the
        // included error binding.
        super(dataBindingComponent, view, 11, (AmountSwitcherView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[4], (CardView) bindings[0], (ErrorViewBinding) bindings[14], (Group) bindings[8], (Group) bindings[11], (ImageView) bindings[17], (ImageView) bindings[3], (ConstraintLayout) bindings[1], (LinearLayout) bindings[10], (TextView) bindings[16], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[15], (TextView) bindings[2], (CardView) bindings[12]);
        this.mDirtyFlags = -1;
        this.amountSwitcher.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.firstCard.setTag(null);
        // setContainedBinding attaches the included error binding to this one as its container.
        setContainedBinding(this.errorView);
        this.firstGroup.setTag(null);
        this.secondGroup.setTag(null);
        this.thirdIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.secondCard.setTag(null);
        // Tags the root view with this binding under a fixed key, so the binding can be looked up
        // from the view.
        view.setTag(2131296689, this);
        // Each listener reports its index to onIndexedClick. thirdIcon gets 2, secondIcon 3,
        // secondLabel 4, firstIcon 5, amountSwitcher 6 and contentLayout 1, as wired in
        // executeBindings.
        this.mCloseClickListener = new IndexedClickListener(this, 2);
        this.mRefreshClickListener = new IndexedClickListener(this, 5);
        this.mDetailClickListener = new IndexedClickListener(this, 3);
        this.mRetryClickListener = new IndexedClickListener(this, 6);
        this.mHelpClickListener = new IndexedClickListener(this, 4);
        this.mBackClickListener = new IndexedClickListener(this, 1);
        // invalidateAll replaces the all-ones starting flags with 0x1000 and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Forwards the owner to the included error view, so its LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets only bit 0x800, yet the next pass re-reads every LiveData of the new model because
     * every first-stage mask contains that bit. A null model drops all registrations and each view
     * gets its default value.
     */
    @Override
    public void setSummary(DepositCardViewModel depositCardViewModel) {
        this.summary = depositCardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * With no summary set, every index returns without effect. Index 1 calls onClick, 2 calls
     * showProgress and 3 calls onRefresh. Indexes 4, 5 and 6 all call openCardDetail, so
     * secondLabel, firstIcon and amountSwitcher lead to the same call. Any other index is ignored.
     */
    @Override
    public final void onIndexedClick(int i, View view) {
        boolean z = true;
        if (i == 1) {
            MyCardItemPresenter myCardItemPresenter = this.summary;
            if (myCardItemPresenter == null) {
                z = false;
            }
            if (z) {
                myCardItemPresenter.onClick();
                return;
            }
            return;
        } else if (i == 2) {
            DepositCardViewModel depositCardViewModel = this.summary;
            if (depositCardViewModel == null) {
                z = false;
            }
            if (z) {
                depositCardViewModel.showProgress();
                return;
            }
            return;
        } else if (i == 3) {
            MyCardItemPresenter myCardItemPresenter2 = this.summary;
            if (myCardItemPresenter2 == null) {
                z = false;
            }
            if (z) {
                myCardItemPresenter2.onRefresh();
                return;
            }
            return;
        } else if (i == 4) {
            DepositCardViewModel depositCardViewModel2 = this.summary;
            if (depositCardViewModel2 == null) {
                z = false;
            }
            if (z) {
                depositCardViewModel2.openCardDetail();
                return;
            }
            return;
        } else if (i == 5) {
            DepositCardViewModel depositCardViewModel3 = this.summary;
            if (depositCardViewModel3 == null) {
                z = false;
            }
            if (z) {
                depositCardViewModel3.openCardDetail();
                return;
            }
            return;
        } else if (i != 6) {
            return;
        } else {
            DepositCardViewModel depositCardViewModel4 = this.summary;
            if (depositCardViewModel4 == null) {
                z = false;
            }
            if (z) {
                depositCardViewModel4.openCardDetail();
                return;
            }
            return;
        }
    }

    /**
     * Runs in two stages. The first reads the LiveData whose bits are dirty and records each
     * boolean outcome in spare high bits of the local flag copy (0x2000 and up). The second stage
     * tests those bits to read only what the chosen branch needs, such as the amount text only
     * once loaded. The high bits never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DepositCardViewModel viewModel = this.summary;
        boolean firstGroupEnabled;
        boolean loaded;
        LiveData<String> firstLabelLiveData;
        boolean notLoaded;
        float bottomPadding;
        DepositCardViewModel errorActions;
        Boolean error;
        boolean amountHidden;
        List<HomeDepositEntryModel> entries;
        Drawable hiddenIcon;
        boolean secondCardVisible;
        LiveData<Boolean> errorLiveData;
        String firstLabelText;
        String dateText;
        boolean hasError;
        String dateLabel;
        // 0x1ffb holds every observer bit except the error binding's bit 2, plus 0x800 and 0x1000.
        // If none of them is set, every derived value falls back to its default in the else
        // branch.
        if ((dirtyFlags & 0x1ffbL) != 0L) {
            if ((dirtyFlags & 0x1801L) != 0L) {
                firstLabelLiveData = viewModel != null ? viewModel.getDescription() : null;
                // Registering in slot 0 makes a later change of this LiveData call onFieldChange
                // with index 0, which sets 0x1 and reruns this block. A null LiveData drops the
                // old registration.
                updateLiveDataRegistration(0, firstLabelLiveData);
                firstLabelText = firstLabelLiveData != null ? firstLabelLiveData.getValue() : null;
            } else {
                firstLabelLiveData = null;
                firstLabelText = null;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                LiveData<Boolean> secondCardLiveData = viewModel != null ? viewModel.getHasDescription() : null;
                updateLiveDataRegistration(1, secondCardLiveData);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // hides secondCard.
                secondCardVisible = ViewDataBinding.safeUnbox(secondCardLiveData != null ? secondCardLiveData.getValue() : null);
            } else {
                secondCardVisible = false;
            }
            long entriesFlags = dirtyFlags & 0x1808L;
            if (entriesFlags != 0L) {
                LiveData<List<HomeDepositEntryModel>> entriesLiveData = viewModel != null ? viewModel.getItems() : null;
                updateLiveDataRegistration(3, entriesLiveData);
                entries = entriesLiveData != null ? entriesLiveData.getValue() : null;
                // A null list counts as not empty. It takes the 0x2000000 branch and the second
                // padding dimension, just like a list with entries.
                boolean empty = entries != null ? entries.isEmpty() : false;
                if (entriesFlags != 0L) {
                    dirtyFlags |= empty ? 0x4000000L : 0x2000000L;
                }
                if (empty) {
                    bottomPadding = this.thirdLabel.getResources().getDimension(2131165341);
                } else {
                    bottomPadding = this.thirdLabel.getResources().getDimension(2131165340);
                }
            } else {
                bottomPadding = 0.0F;
                entries = null;
            }
            long hiddenFlags = dirtyFlags & 0x1810L;
            if (hiddenFlags != 0L) {
                LiveData<Boolean> hiddenLiveData = viewModel != null ? viewModel.isFlagged() : null;
                updateLiveDataRegistration(4, hiddenLiveData);
                amountHidden = ViewDataBinding.safeUnbox(hiddenLiveData != null ? hiddenLiveData.getValue() : null);
                if (hiddenFlags != 0L) {
                    dirtyFlags |= amountHidden ? 0x100000L : 0x80000L;
                }
                // The isFlagged value picks one of two drawables for firstIcon, and the same value
                // is passed to the switcher as amountHidden.
                hiddenIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.firstIcon.getContext(), amountHidden ? 2131231074 : 2131231076);
            } else {
                amountHidden = false;
                hiddenIcon = null;
            }
            // Slots 5 and 8 share one block, because the label chosen by isExpiredFlag and the
            // date text are applied together to fourthLabel.
            long dateFlags = dirtyFlags & 0x1920L;
            if (dateFlags != 0L) {
                LiveData<Boolean> expiredLiveData;
                LiveData<String> dateLiveData;
                if (viewModel != null) {
                    expiredLiveData = viewModel.isExpiredFlag();
                    dateLiveData = viewModel.getDate();
                } else {
                    dateLiveData = null;
                    expiredLiveData = null;
                }
                updateLiveDataRegistration(5, expiredLiveData);
                updateLiveDataRegistration(8, dateLiveData);
                Boolean expiredValue = expiredLiveData != null ? expiredLiveData.getValue() : null;
                dateText = dateLiveData != null ? dateLiveData.getValue() : null;
                boolean expired = ViewDataBinding.safeUnbox(expiredValue);
                if (dateFlags != 0L) {
                    dirtyFlags |= expired ? 0x4000L : 0x2000L;
                }
                Resources resources;
                int labelId;
                if (expired) {
                    resources = this.fourthLabel.getResources();
                    labelId = 2131887125;
                } else {
                    resources = this.fourthLabel.getResources();
                    labelId = 2131887124;
                }
                dateLabel = resources.getString(labelId);
            } else {
                dateText = null;
                dateLabel = null;
            }
            long groupFlags = dirtyFlags & 0x1a80L;
            if (groupFlags != 0L) {
                LiveData<Boolean> groupLiveData = viewModel != null ? viewModel.isLoading() : null;
                updateLiveDataRegistration(7, groupLiveData);
                firstGroupEnabled = ViewDataBinding.safeUnbox(groupLiveData != null ? groupLiveData.getValue() : null);
                if (groupFlags != 0L) {
                    dirtyFlags |= firstGroupEnabled ? 0x40000L : 0x20000L;
                }
            } else {
                firstGroupEnabled = false;
            }
            // The error view receives the same model as its actions object, or null when there is
            // none.
            if ((dirtyFlags & 0x1800L) != 0L && viewModel != null) {
                errorActions = viewModel;
            } else {
                errorActions = null;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                errorLiveData = viewModel != null ? viewModel.getCanDismiss() : null;
                updateLiveDataRegistration(9, errorLiveData);
                error = errorLiveData != null ? errorLiveData.getValue() : null;
                hasError = ViewDataBinding.safeUnbox(error);
            } else {
                errorLiveData = null;
                error = null;
                hasError = false;
            }
            if ((dirtyFlags & 0x1e41L) != 0L) {
                LiveData<Boolean> loadedLiveData = viewModel != null ? viewModel.isLoaded() : null;
                updateLiveDataRegistration(10, loadedLiveData);
                loaded = ViewDataBinding.safeUnbox(loadedLiveData != null ? loadedLiveData.getValue() : null);
                // Two branch bits are kept because the close icon (0x1e01) and the amount (0x1c40)
                // depend on different dirty bits. Example: a change to the amount LiveData alone
                // (0x40) passes 0x1e41, so isLoaded is read. It sets 0x400000 when loaded but
                // leaves 0x10000 clear, since 0x40 & 0x1e01 is 0.
                if ((dirtyFlags & 0x1e01L) != 0L) {
                    dirtyFlags |= loaded ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x1c40L) != 0L) {
                    dirtyFlags |= loaded ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x1c00L) != 0L) {
                    notLoaded = ViewDataBinding.safeUnbox(!loaded);
                } else {
                    notLoaded = false;
                }
            } else {
                loaded = false;
                notLoaded = false;
            }
        } else {
            bottomPadding = 0.0F;
            firstGroupEnabled = false;
            loaded = false;
            notLoaded = false;
            errorActions = null;
            secondCardVisible = false;
            entries = null;
            amountHidden = false;
            hiddenIcon = null;
            dateText = null;
            dateLabel = null;
            errorLiveData = null;
            firstLabelLiveData = null;
            error = null;
            hasError = false;
            firstLabelText = null;
        }
        boolean hasFirstLabelText;
        String amountText;
        boolean noError;
        // Second stage: it runs only if the first stage set the loaded branch (0x10000 or
        // 0x400000) or the isLoading-true branch (0x40000).
        if ((dirtyFlags & 0x450000L) != 0L) {
            long loadedFlag = dirtyFlags & 0x10000L;
            if (loadedFlag != 0L) {
                // Without a model it reuses the first-stage LiveData, which is then null as well.
                LiveData<String> labelLiveData = viewModel != null ? viewModel.getDescription() : firstLabelLiveData;
                updateLiveDataRegistration(0, labelLiveData);
                if (labelLiveData != null) {
                    firstLabelText = labelLiveData.getValue();
                }
                // Only the empty string fails this test, so a null description counts as having
                // text.
                hasFirstLabelText = !"".equals(firstLabelText);
                if (loadedFlag != 0L) {
                    dirtyFlags |= hasFirstLabelText ? 0x1000000L : 0x800000L;
                }
            } else {
                hasFirstLabelText = false;
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
                LiveData<String> amountLiveData = viewModel != null ? viewModel.getAmountText() : null;
                updateLiveDataRegistration(6, amountLiveData);
                amountText = amountLiveData != null ? amountLiveData.getValue() : null;
            } else {
                amountText = null;
            }
            // Reached only when isLoading was true. noError becomes the negated getCanDismiss
            // value, and a null value unboxes to false, giving true.
            if ((dirtyFlags & 0x40000L) != 0L) {
                if (viewModel != null) {
                    errorLiveData = viewModel.getCanDismiss();
                }
                updateLiveDataRegistration(9, errorLiveData);
                if (errorLiveData != null) {
                    error = errorLiveData.getValue();
                }
                hasError = ViewDataBinding.safeUnbox(error);
                noError = !hasError;
            } else {
                noError = false;
            }
        } else {
            amountText = null;
            noError = false;
            hasFirstLabelText = false;
        }
        long firstGroupFlags = dirtyFlags & 0x1a80L;
        // This reads as (dirty and isLoading true) ? noError : false. So firstGroup shows only
        // while isLoading is true and getCanDismiss is not true. noError still holds the 0x40000
        // result here, before the checks below overwrite it.
        boolean firstGroupVisible = firstGroupFlags != 0L && firstGroupEnabled ? noError : false;
        long amountFlags = dirtyFlags & 0x1c40L;
        if (amountFlags != 0L) {
            // Before loading finishes the switcher shows a fixed string resource. Once loaded, it
            // shows the getAmountText value read in the 0x400000 branch.
            if (!loaded) {
                amountText = this.amountSwitcher.getResources().getString(2131887109);
            }
        } else {
            amountText = null;
        }
        // Set only when loaded and the description is not empty. Example: isLoaded true,
        // description "x", getCanDismiss false sets 0x10000 and then 0x1000000. noError becomes
        // true, both checks below pass, and thirdIcon shows.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            LiveData<Boolean> errorState = viewModel != null ? viewModel.getCanDismiss() : errorLiveData;
            updateLiveDataRegistration(9, errorState);
            hasError = ViewDataBinding.safeUnbox(errorState != null ? errorState.getValue() : error);
            noError = !hasError;
        }
        // the close icon needs loaded data, a non-empty first label and no error
        if ((dirtyFlags & 0x10000L) == 0L || !hasFirstLabelText) {
            noError = false;
        }
        long closeFlags = dirtyFlags & 0x1e01L;
        if (closeFlags == 0L || !loaded) {
            noError = false;
        }
        // The listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.amountSwitcher.setOnClickListener(this.mRetryClickListener);
            this.firstIcon.setOnClickListener(this.mRefreshClickListener);
            ViewClickCompat.setClickListenerCompat(this.secondIcon, this.mDetailClickListener);
            ViewClickCompat.setClickListenerCompat(this.thirdIcon, this.mCloseClickListener);
            ViewClickCompat.setClickListenerCompat(this.contentLayout, this.mBackClickListener);
            this.secondLabel.setOnClickListener(this.mHelpClickListener);
        }
        if (amountFlags != 0L) {
            this.amountSwitcher.setAmount(amountText);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            this.amountSwitcher.setAmountHidden(amountHidden);
            this.firstIcon.setBackground(hiddenIcon);
        }
        if ((dirtyFlags & 0x1c00L) != 0L) {
            ViewKt.setInvisible(this.secondIcon, notLoaded);
        }
        // One getCanDismiss value drives both views: it shows the error root and hides
        // secondGroup.
        if ((dirtyFlags & 0x1a00L) != 0L) {
            ViewKt.setVisible(this.errorView.getRoot(), hasError);
            ViewKt.setInvisible(this.secondGroup, hasError);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            this.errorView.setActions(errorActions);
        }
        if (firstGroupFlags != 0L) {
            ViewKt.setVisible(this.firstGroup, firstGroupVisible);
        }
        if (closeFlags != 0L) {
            ViewKt.setVisible(this.thirdIcon, noError);
        }
        // Runs on a new model, a full invalidation or a change of the items LiveData (0x8).
        if ((dirtyFlags & 0x1808L) != 0L) {
            // rebuild one row per entry
            LinearLayout linearLayout = this.amountRow;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearLayout, "<this>");
            // Old rows are removed first so repeated passes do not stack duplicates. A null list
            // leaves the row empty.
            linearLayout.removeAllViews();
            if (entries != null) {
                for (HomeDepositEntryModel homeDepositEntryModel : entries) {
                    DepositValueBinding inflate = DepositValueBinding.inflate(LayoutInflater.from(linearLayout.getContext()));
                    inflate.setViewModel(homeDepositEntryModel);
                    linearLayout.addView(inflate.getRoot());
                }
            }
            View view = this.thirdLabel;
            // round to whole pixels, keeping any non-zero size at least one pixel
            int padding = (int) (0.5F + bottomPadding);
            // Examples: 12.6 gives 13. 0.3 truncates to 0 and becomes 1, and -0.3 truncates to 0
            // and becomes -1. -2.0 gives (int)(-1.5) = -1 directly.
            if (padding == 0) {
                if (bottomPadding == 0.0F) {
                    padding = 0;
                } else if (bottomPadding > 0.0F) {
                    padding = 1;
                } else {
                    padding = -1;
                }
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(this.firstLabel, firstLabelText);
        }
        if ((dirtyFlags & 0x1920L) != 0L) {
            // The date text is formatted together with the label chosen from isExpiredFlag.
            UtilsKt.setFormattedDate(this.fourthLabel, dateText, null, dateLabel);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            ViewKt.setVisible(this.secondCard, secondCardVisible);
        }
        // Flushes the included error binding in the same pass, so its content matches this card's
        // state.
        ViewDataBinding.executeBindingsOn(this.errorView);
    }

    /**
     * Also returns true while the included error view has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs 0x1000, because that bit alone enables every first-stage block and
     * the listener setup. The included error view is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4096;
        }
        this.errorView.invalidateAll();
        super.requestRebind();
    }

    /**
     * Slot i maps to dirty bit 1 << i, with slot 2 being the included error binding. Only field id
     * 0, a change of the whole object, sets the bit and returns true so a rebind is scheduled.
     * Other ids and slots return false.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0: {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ErrorViewBinding errorViewBinding = (ErrorViewBinding) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                LiveData liveData = (LiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }
}
