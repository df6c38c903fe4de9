/*
 * Connects a card layout with two included sub-bindings to a view model whose LiveData fields
 * drive text, visibility and click handling. Setters and LiveData change callbacks OR bits into
 * mDirtyFlags under the object lock and ask for a rebind. executeBindings then takes the flags,
 * reads only the values whose masks are hit, re-registers each LiveData under its local field id,
 * writes the views and finally flushes both includes. Click listeners are created once and look up
 * mViewModel only when clicked.
 */
package app.databinding;

import app.adapters.TextBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding3.ViewKt;
import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.BR;
import jp.co.qualatro.rgra.R;
import ui.jalmera.JalmeRaCardViewModel;

/**
 * Binds this layout to JalmeRaCardViewModel. Dirty bits: 0x1 cardHolderName, 0x2
 * formattedAmount, 0x4 isLoading, 0x8 cardInclude, 0x10 isCardActive, 0x20 isNoteVisible, 0x40
 * cardNumber, 0x80 canDismiss, 0x100 isDetailLoaded, 0x200 primaryInclude, 0x400 viewModel, 0x800
 * full rebind. Bits from 0x1000 up are set only on the local copy inside executeBindings, to
 * record which branch a value took.
 */
public class HomeBinding2 extends MyCardBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * The first call places an include inside slot 0 that fills slot 10, and the second places one
     * inside slot 1 that fills slot 9; the constructor casts those two slots to
     * GuidelineTextBinding and ActionRowBaseBinding.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to slots 11 to 18 of the 19-slot array
     * that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The three listeners are built once with the numbers 1, 2 and 3 that onIndexedClick switches
     * on. They are final, so executeBindings only attaches them and never replaces them.
     */
    @Nullable
    private final View.OnClickListener mOnClickListener1;
    @Nullable
    private final View.OnClickListener mOnClickListener2;
    @Nullable
    private final View.OnClickListener mOnClickListener3;
    /**
     * Guarded by synchronized(this). The all-ones start value is overwritten with 0x800 when the
     * constructor calls invalidateAll, and executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"view_home_recommend"},
                new int[]{10}, new int[]{R.layout.view_home_recommend});
        sIncludes.setIncludes(1, new String[]{"view_home_visa_debit_error"},
                new int[]{9}, new int[]{R.layout.view_home_visa_debit_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBarrier, 11);
        sViewsWithIds.put(R.id.myCardArrow, 12);
        sViewsWithIds.put(R.id.myCardLabel, 13);
        sViewsWithIds.put(R.id.myCardsTitleText, 14);
        sViewsWithIds.put(R.id.myCardsSubtitleText, 15);
        sViewsWithIds.put(R.id.cardImage, 16);
        sViewsWithIds.put(R.id.dueDateTitleText, 17);
        sViewsWithIds.put(R.id.dueDateText, 18);
    }

    public HomeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns views and include bindings by
        // slot; the private constructor below casts those entries to typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private HomeBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 10 matches ids 0 to 9, which are the ids that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 10
                , (androidx.constraintlayout.widget.Barrier) bindings[16]
                , (android.widget.ImageView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (ActionRowBaseBinding) bindings[9]
                , (androidx.constraintlayout.widget.Group) bindings[6]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (GuidelineTextBinding) bindings[10]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.mCardIcon.setTag(null);
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this binding; mCardInclude is linked the same way below.
        setContainedBinding(this.mPrimaryInclude);
        this.mGroup.setTag(null);
        this.mArrowIcon.setTag(null);
        this.mContainer.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mValueText.setTag(null);
        this.mCard.setTag(null);
        setContainedBinding(this.mCardInclude);
        // Stores this binding on the root view under a keyed tag, so the binding can be looked up
        // from the view.
        root.setTag(2131296689, this);
        // listeners
        this.mOnClickListener1 = new IndexedClickListener(this, 1);
        this.mOnClickListener2 = new IndexedClickListener(this, 2);
        this.mOnClickListener3 = new IndexedClickListener(this, 3);
        // Must come after the listeners are built, because the 0x800 bit it sets is the only bit
        // that makes executeBindings attach them.
        invalidateAll();
    }

    /**
     * Passes the owner on to both includes, so their LiveData observation follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mPrimaryInclude.setLifecycleOwner(lifecycleOwner);
        mCardInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The model is stored before 0x400 is set and the rebind is requested, because executeBindings
     * reads mViewModel. A null model is allowed: every LiveData read then yields null text or
     * false, and each registration slot is cleared.
     */
    @Override
    public void setViewModel(@Nullable ui.jalmera.JalmeRaCardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Each case checks mViewModel for null first, so a click while no model is set does nothing.
     * Listener 1 is attached to mContainer and calls onClick, listener 2 to mArrowIcon and calls
     * showLoading, and listener 3 to mCardIcon and calls onRefresh. Any other source id is
     * ignored.
     */
    @Override
    public final void onIndexedClick(int sourceId, @Nullable android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;

        switch (sourceId) {
            case 1: {


                viewModelJavaLangObjectNull = (mViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    mViewModel.onClick();
                }
                break;
            }
            case 2: {


                viewModelJavaLangObjectNull = (mViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    mViewModel.showLoading();
                }
                break;
            }
            case 3: {


                viewModelJavaLangObjectNull = (mViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    mViewModel.onRefresh();
                }
                break;
            }
        }
    }

    /**
     * The flags are copied and cleared inside the lock, so a change that arrives during the pass
     * sets fresh bits for the next pass instead of being lost. Each section mask combines a
     * LiveData's own bit with 0x400 and 0x800, so a new model or a full rebind recomputes every
     * value. A value is written to its view only in the later section that tests the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so every section in this pass uses the same model even if
        // setViewModel runs at the same time.
        JalmeRaCardViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardHolderName = null;
        java.lang.String viewModelCardHolderNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFormattedAmount = null;
        java.lang.String viewModelFormattedAmountGetValue = null;
        boolean subtitleValueIsEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCardActive = null;
        boolean viewModelIsCardActiveGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNoteVisible = null;
        java.lang.Boolean viewModelIsNoteVisibleValue = null;
        boolean viewModelIsNoteVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCardNumber = null;
        java.lang.String viewModelCardNumberGetValue = null;
        java.lang.String valueTextAndroidResourcesGetString = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanDismiss = null;
        java.lang.Boolean viewModelCanDismissValue = null;
        boolean viewModelCanDismissGetValue = false;
        boolean viewModelCanDismissGetValueNot = false;
        boolean groupVisible = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDetailLoaded = null;
        boolean viewModelIsDetailLoadedGetValue = false;
        boolean viewModelIsDetailLoadedNot = false;
        boolean viewModelCardHolderNameNotEmpty = false;
        boolean arrowIconVisible = false;

        if ((dirtyFlags & 0xc01L) != 0) {


            if (viewModel != null) {
                // read viewModel.cardHolderName
                viewModelCardHolderName = viewModel.getCardHolderName();
            }
            // Re-registering slot 0 with the current LiveData moves the observer off a previous
            // model's LiveData; passing null just clears the slot.
            updateLiveDataRegistration(0, viewModelCardHolderName);


            if (viewModelCardHolderName != null) {
                // read viewModel.cardHolderName.getValue()
                viewModelCardHolderNameGetValue = viewModelCardHolderName.getValue();
            }
        }
        // Only a null amount counts as empty here. An empty string is kept and shown as it is,
        // while null is replaced with placeholder text further down.
        if ((dirtyFlags & 0xc02L) != 0) {


            if (viewModel != null) {
                // read viewModel.formattedAmount
                viewModelFormattedAmount = viewModel.getFormattedAmount();
            }
            updateLiveDataRegistration(1, viewModelFormattedAmount);


            if (viewModelFormattedAmount != null) {
                // read viewModel.formattedAmount.getValue()
                viewModelFormattedAmountGetValue = viewModelFormattedAmount.getValue();
            }


            // read viewModel.formattedAmount.getValue() == null
            subtitleValueIsEmpty = (viewModelFormattedAmountGetValue) == (null);
            if ((dirtyFlags & 0xc02L) != 0) {
                if (subtitleValueIsEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        // safeUnbox turns a missing LiveData or a null value into false, so mCard stays hidden
        // until isLoading holds true.
        if ((dirtyFlags & 0xc04L) != 0) {


            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading();
            }
            updateLiveDataRegistration(2, viewModelIsLoading);


            // read safeUnbox(viewModel.isLoading.getValue())
            viewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
        }
        // The same null-to-false rule applies here: mCardInclude's root is shown only while
        // isCardActive is true.
        if ((dirtyFlags & 0xc10L) != 0) {


            if (viewModel != null) {
                // read viewModel.isCardActive
                viewModelIsCardActive = viewModel.isCardActive();
            }
            updateLiveDataRegistration(4, viewModelIsCardActive);


            // read safeUnbox(viewModel.isCardActive.getValue())
            viewModelIsCardActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCardActive != null ? viewModelIsCardActive.getValue() : null);
        }
        // isNoteVisible and cardNumber share one section because the single call that writes
        // mValueText needs both. A change to either one re-reads the pair and re-registers slots 5
        // and 6.
        if ((dirtyFlags & 0xc60L) != 0) {


            if (viewModel != null) {
                // read viewModel.isNoteVisible
                viewModelIsNoteVisible = viewModel.isNoteVisible();
                // read viewModel.cardNumber
                viewModelCardNumber = viewModel.getCardNumber();
            }
            updateLiveDataRegistration(5, viewModelIsNoteVisible);
            updateLiveDataRegistration(6, viewModelCardNumber);


            if (viewModelIsNoteVisible != null) {
                // read viewModel.isNoteVisible.getValue()
                viewModelIsNoteVisibleValue = viewModelIsNoteVisible.getValue();
            }
            if (viewModelCardNumber != null) {
                // read viewModel.cardNumber.getValue()
                viewModelCardNumberGetValue = viewModelCardNumber.getValue();
            }


            // read safeUnbox(viewModel.isNoteVisible.getValue())
            viewModelIsNoteVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNoteVisibleValue);
            if ((dirtyFlags & 0xc60L) != 0) {
                if (viewModelIsNoteVisibleGetValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }


            // the note string depends on viewModel.isNoteVisible
            valueTextAndroidResourcesGetString = mValueText.getResources().getString(viewModelIsNoteVisibleGetValue ? 2131887125 : 2131887124);
        }
        // canDismiss feeds two views in opposite ways. groupVisible is its negation after
        // safeUnbox, so a null value makes groupVisible true.
        if ((dirtyFlags & 0xc80L) != 0) {


            if (viewModel != null) {
                // read viewModel.canDismiss
                viewModelCanDismiss = viewModel.getCanDismiss();
            }
            updateLiveDataRegistration(7, viewModelCanDismiss);


            if (viewModelCanDismiss != null) {
                // read viewModel.canDismiss.getValue()
                viewModelCanDismissValue = viewModelCanDismiss.getValue();
            }


            // read safeUnbox(viewModel.canDismiss.getValue())
            viewModelCanDismissGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanDismissValue);


            // read !safeUnbox(viewModel.canDismiss.getValue())
            viewModelCanDismissGetValueNot = !viewModelCanDismissGetValue;
            groupVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanDismissGetValueNot);
        }
        // Mask 0xd81 covers isDetailLoaded, canDismiss and cardHolderName, plus the model and
        // full-rebind bits, because the arrow's visibility depends on all three values.
        if ((dirtyFlags & 0xd81L) != 0) {


            if (viewModel != null) {
                // read viewModel.isDetailLoaded
                viewModelIsDetailLoaded = viewModel.isDetailLoaded();
            }
            updateLiveDataRegistration(8, viewModelIsDetailLoaded);


            // read safeUnbox(viewModel.isDetailLoaded.getValue())
            viewModelIsDetailLoadedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDetailLoaded != null ? viewModelIsDetailLoaded.getValue() : null);
            // 0x8000 is set only when the detail is loaded, and it is what lets the holder-name
            // check below run.
            if ((dirtyFlags & 0xd81L) != 0) {
                if (viewModelIsDetailLoadedGetValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }


            // The negated flag is used only for mCardIcon, whose section uses the narrower mask
            // 0xd00 (detail, model, full rebind).
            if ((dirtyFlags & 0xd00L) != 0) {
                // read !safeUnbox(viewModel.isDetailLoaded.getValue())
                viewModelIsDetailLoadedNot = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelIsDetailLoadedGetValue);
            }
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // a missing amount shows the placeholder text
            if (subtitleValueIsEmpty) {
                // The placeholder replaces the amount only in this local variable; the LiveData
                // value itself is not changed.
                viewModelFormattedAmountGetValue = this.mSubtitleText.getResources().getString(2131887109);
            }
        }
        // This section runs only when the detail is loaded. It reads cardHolderName again and
        // re-registers slot 0 because it can be reached when only isDetailLoaded or canDismiss
        // changed. In that case the 0xc01 section did not run and the name would still be null.
        if ((dirtyFlags & 0x8000L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> cardHolderNameData = viewModel != null ? viewModel.getCardHolderName() : viewModelCardHolderName;
            updateLiveDataRegistration(0, cardHolderNameData);
            viewModelCardHolderNameGetValue = cardHolderNameData != null ? cardHolderNameData.getValue() : viewModelCardHolderNameGetValue;


            // read viewModel.cardHolderName.getValue() != ""
            viewModelCardHolderNameNotEmpty = !android.text.TextUtils.isEmpty(viewModelCardHolderNameGetValue);
            // 0x20000 records a non-empty holder name and gates the canDismiss read below.
            // TextUtils.isEmpty treats null and a zero-length string alike, so either one leaves
            // the bit unset.
            if ((dirtyFlags & 0x8000L) != 0) {
                if (viewModelCardHolderNameNotEmpty) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        // canDismiss is read here for the same reason the name is read above: if only
        // isDetailLoaded or cardHolderName changed, the 0xc80 section did not run, so the value is
        // fetched and slot 7 is re-registered.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                viewModelCanDismiss = viewModel.getCanDismiss();
            }
            updateLiveDataRegistration(7, viewModelCanDismiss);
            viewModelCanDismissGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanDismiss != null ? viewModelCanDismiss.getValue() : viewModelCanDismissValue);
            viewModelCanDismissGetValueNot = !viewModelCanDismissGetValue;
        }
        // Worked example: isDetailLoaded true sets 0x8000, a non-empty name sets 0x20000, and
        // canDismiss false or null gives a negation of true, so the arrow shows. If canDismiss is
        // true, the name is empty or the detail is not loaded, the arrow stays hidden.
        if ((dirtyFlags & 0xd81L) != 0) {
            // the arrow shows when the detail is loaded, a holder name is set and the card cannot be dismissed
            arrowIconVisible = viewModelIsDetailLoadedGetValue
                    ? (((dirtyFlags & 0x8000L) != 0 && viewModelCardHolderNameNotEmpty) ? viewModelCanDismissGetValueNot : false)
                    : false;
        }
        // mCardIcon receives the negated detail flag, which is true while isDetailLoaded is false,
        // null or has no LiveData.
        if ((dirtyFlags & 0xd00L) != 0) {

            ViewKt.setInvisible(this.mCardIcon, viewModelIsDetailLoadedNot);
        }
        // Listeners are attached only on a full rebind. They read mViewModel at click time, so a
        // new model does not need them reattached.
        if ((dirtyFlags & 0x800L) != 0) {

            ViewClickCompat.setClickListenerCompat(this.mCardIcon, this.mOnClickListener3);
            ViewClickCompat.setClickListenerCompat(this.mArrowIcon, this.mOnClickListener2);
            ViewClickCompat.setClickListenerCompat(this.mContainer, this.mOnClickListener1);
        }
        // When canDismiss is true, the primary include's root is shown and mGroup is hidden; when
        // it is false or null, the reverse happens.
        if ((dirtyFlags & 0xc80L) != 0) {

            ViewKt.setVisible(this.mPrimaryInclude.getRoot(), viewModelCanDismissGetValue);
            ViewKt.setVisible(this.mGroup, groupVisible);
        }
        // Both includes get the model only when the model changes or on a full rebind; their own
        // bindings are flushed at the end of this method.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.mPrimaryInclude.setViewModel(viewModel);
            this.mCardInclude.setModel(viewModel);
        }
        if ((dirtyFlags & 0xd81L) != 0) {

            ViewKt.setVisible(this.mArrowIcon, arrowIconVisible);
        }
        // The title is rewritten only when the 0xc01 bits are set; the 0x8000 re-read alone does
        // not update it.
        if ((dirtyFlags & 0xc01L) != 0) {

            TextBindingAdapter.setText(this.mTitleText, viewModelCardHolderNameGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextBindingAdapter.setText(this.mSubtitleText, viewModelFormattedAmountGetValue);
        }
        if ((dirtyFlags & 0xc60L) != 0) {

            UtilsKt.setFormattedDate(this.mValueText, viewModelCardNumberGetValue, null, valueTextAndroidResourcesGetString);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            ViewKt.setVisible(this.mCard, viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            ViewKt.setVisible(this.mCardInclude.getRoot(), viewModelIsCardActiveGetValue);
        }
        // The includes are flushed after they have received the model, so their views update in
        // this same pass rather than on a later one.
        executeBindingsOn(mPrimaryInclude);
        executeBindingsOn(mCardInclude);
    }

    /**
     * Pending work in either include also counts, because executeBindings flushes both includes as
     * part of this binding's pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mPrimaryInclude.hasPendingBindings()) {
            return true;
        }
        if (mCardInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigning 0x800 instead of OR-ing it loses nothing. Every section mask tested against the
     * stored flags contains 0x800, and the bits 0x8000 and 0x20000 are derived from values re-read
     * in that pass. Both includes are invalidated too, so they rebuild fully when they are
     * flushed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        mPrimaryInclude.invalidateAll();
        mCardInclude.invalidateAll();
        requestRebind();
    }

    /**
     * The ids match those passed to updateLiveDataRegistration: 0 name, 1 amount, 2 isLoading, 4
     * isCardActive, 5 isNoteVisible, 6 cardNumber, 7 canDismiss and 8 isDetailLoaded. Ids 3 and 9
     * are the two includes. A true result tells the library that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCardHolderName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelFormattedAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeCardInclude((ActionRowBaseBinding) object, fieldId);
            case 4:
                return onChangeViewModelIsCardActive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelIsNoteVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelCardNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeViewModelCanDismiss((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelIsDetailLoaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9:
                return onChangePrimaryInclude((GuidelineTextBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler ORs the bit equal to 1 shifted left by its local field id (id 0 gives 0x1, id 8
     * gives 0x100), and does so only for BR._all, the id for a whole-object change. Any other
     * property id returns false and causes no rebind.
     */
    private boolean onChangeViewModelCardHolderName(androidx.lifecycle.LiveData<java.lang.String> ViewModelCardHolderName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFormattedAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelFormattedAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardInclude(ActionRowBaseBinding CardInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsCardActive(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCardActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsNoteVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNoteVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelCardNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanDismiss(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanDismiss, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsDetailLoaded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDetailLoaded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrimaryInclude(GuidelineTextBinding PrimaryInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
}
