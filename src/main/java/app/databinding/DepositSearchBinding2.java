/*
 * Connects the deposit search screen's views to a DepositSearchViewModel through Android data
 * binding. The view model exposes nine LiveData values. executeBindings observes each one under a
 * slot index from 0 to 8, and onFieldChange turns a change in slot n into dirty bit 1<<n. The next
 * executeBindings pass reads those bits and updates only the views that depend on them. Clicks
 * come back through IndexedClickListener into onIndexedClick, or through one shared
 * ModelClickListener for the radio buttons. Memo text typed by the user flows back into the view
 * model through an InverseBindingListener.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.TextBindingAdapter;
import listeners.IndexedClickListener;
import app.helpers.UtilsKt;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import app.binding3.EditTextKt;
import app.binding3.TextInputLayoutKt;
import app.binding3.ViewKt;

import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchViewModel;

/**
 * Extends the layout's base binding, which holds the view fields, and receives indexed clicks from
 * the seven IndexedClickListener callbacks below.
 */
public class DepositSearchBinding2
extends DepositSearchBinding
implements IndexedClickListener.OnIndexedClick {
    /**
     * Maps three view resource ids to binding slots 14, 15 and 16, so that mapBindings places
     * those views at the indices the constructor casts to TextView, RadioGroup and View.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each mCallbackN is an IndexedClickListener built with index N. onIndexedClick switches on
     * that index to pick the view-model action for the view that was clicked.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    // Bits 0-8: observed LiveData, 0x200: view model, 0x400: full rebind
    private long mDirtyFlags;
    /**
     * One instance is created lazily and kept across passes. withViewModel retargets it, so the
     * radio buttons that already hold it see the current model.
     */
    private ModelClickListener modelClickListener;
    /**
     * Attached to memoInput only on a full rebind, through setTextWatcher in executeBindings.
     */
    private InverseBindingListener textChangeCallback;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297634, 14);
        sViewsWithIds.put(2131297258, 15);
        sViewsWithIds.put(2131297353, 16);
    }
    public DepositSearchBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout under root and returns 17 view slots. The private
        // constructor casts each slot by position, so the slot order must match the layout.
        this(bindingComponent, root, DepositSearchBinding2.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private DepositSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 9 gives the base class the number of observable fields, which matches
        // registration slots 0 through 8 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 9, ((RadioButton)bindings[8]), ((Button)bindings[13]), ((ChipGroup)bindings[11]), ((ChipGroup)bindings[12]), ((TextInputEditText)bindings[7]), ((TextInputLayout)bindings[6]), ((RadioButton)bindings[9]), ((RadioGroup)bindings[15]), ((EmojiEditText)bindings[3]), ((TextInputLayout)bindings[2]), ((View)bindings[16]), ((TextInputEditText)bindings[5]), ((TextInputLayout)bindings[4]), ((Toolbar)bindings[1]), ((TextView)bindings[14]), ((RadioButton)bindings[10]));
        // Writes the memo text back into the view model
        this.textChangeCallback = new InverseBindingListener(){
            @Override
            public void onChange() {
                // If the view model or its keyword LiveData is null, the typed text is read but
                // not stored anywhere.
                String memo = TextBindingAdapter.getTextString(DepositSearchBinding2.this.memoInput);
                DepositSearchViewModel model = DepositSearchBinding2.this.viewModel;
                if(model != null) {
                    MutableLiveData<String> memoData = model.getKeyword();
                    if(memoData != null) {
                        memoData.setValue(memo);
                    }
                }
            }
        };
        // Setting -1 marks every bit, but invalidateAll at the end of the constructor overwrites
        // the flags with exactly 0x400.
        this.mDirtyFlags = -1;
        this.radioTop.setTag(null);
        this.searchButton.setTag(null);
        this.chipGroupCategory.setTag(null);
        this.chipGroupStatus.setTag(null);
        this.keywordInput.setTag(null);
        this.keywordLayout.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.radioAmount.setTag(null);
        this.memoInput.setTag(null);
        this.amountLayout.setTag(null);
        this.amountInput.setTag(null);
        this.dateLayout.setTag(null);
        this.toolbar.setTag(null);
        this.radioDate.setTag(null);
        // Stores this binding on the root view under a resource key, so the binding can be
        // retrieved from the root later.
        root.setTag(2131296689, this);
        this.mCallback5 = new IndexedClickListener(this, 5);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback6 = new IndexedClickListener(this, 6);
        this.mCallback2 = new IndexedClickListener(this, 2);
        this.mCallback7 = new IndexedClickListener(this, 7);
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback4 = new IndexedClickListener(this, 4);
        // Runs last because the full rebind it schedules attaches the mCallback listeners and
        // textChangeCallback, which must already exist.
        this.invalidateAll();
    }
    /**
     * Bit 0x200 appears in every mask that executeBindings tests. A new model therefore
     * re-registers all nine LiveData slots and refreshes every dependent view. A null model leaves
     * all values at null or false.
     */
    @Override public void setViewModel(DepositSearchViewModel model) {
        this.viewModel = model;
        synchronized(this) {
            this.mDirtyFlags |= 512;
        }

        this.notifyPropertyChanged(38);
        this.requestRebind();
    }
    @Override
    public final void onIndexedClick(int id, View view) {
        // Index to action: 1 is the toolbar and calls onClickMenuIcon. 2 is the amountLayout end
        // icon and calls clearKeyword. 3 is the dateLayout end icon and calls
        // onStartDateFieldClick. 4 is amountInput and calls onClickStartDate. 5 is the
        // keywordLayout end icon and calls onEndDateFieldClick. 6 is keywordInput and calls
        // onClickEndDate. 7 is the search button and calls onClickSearch. Every case skips the
        // call when viewModel is null, and any other index does nothing.
        int hasViewModel = 1;
        switch(id) {
            case 2: {
                hasViewModel = 0;
                if(this.viewModel != null) {
                    hasViewModel = 1;
                }

                if(hasViewModel != 0) {
                    this.viewModel.clearKeyword();
                }

                break;
            }
            case 5: {
                hasViewModel = 0;
                if(this.viewModel != null) {
                    hasViewModel = 1;
                }

                if(hasViewModel != 0) {
                    this.viewModel.onEndDateFieldClick();
                }

                break;
            }
            case 3: {
                hasViewModel = 0;
                if(this.viewModel != null) {
                    hasViewModel = 1;
                }

                if(hasViewModel != 0) {
                    this.viewModel.onStartDateFieldClick();
                }

                break;
            }
            case 7: {
                hasViewModel = 0;
                if(this.viewModel != null) {
                    hasViewModel = 1;
                }

                if(hasViewModel != 0) {
                    this.viewModel.onClickSearch();
                }

                break;
            }
            case 4: {
                hasViewModel = 0;
                if(this.viewModel != null) {
                    hasViewModel = 1;
                }

                if(hasViewModel != 0) {
                    this.viewModel.onClickStartDate();
                }

                break;
            }
            case 1: {
                hasViewModel = 0;
                if(this.viewModel != null) {
                    hasViewModel = 1;
                }

                if(hasViewModel != 0) {
                    this.viewModel.onClickMenuIcon();
                }

                break;
            }
            case 6: {
                hasViewModel = 0;
                if(this.viewModel != null) {
                    hasViewModel = 1;
                }

                if(hasViewModel != 0) {
                    this.viewModel.onClickEndDate();
                }

                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A LiveData change that arrives while
        // the pass is running sets fresh bits, which are kept for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        DepositSearchViewModel model = this.viewModel;
        int dateFormatRes;
        // The format resource is set whenever bit 0, bit 3, 0x200 or 0x400 is dirty. Both
        // setFormattedDate calls run under masks 0x601 and 0x608, which are subsets of 0x609, so
        // they never receive 0. For example, flags 0x8 give 0x8 & 0x609 = 0x8, so amountInput is
        // formatted with the resource.
        if((dirtyFlags & 0x609L) != 0) {
            dateFormatRes = 2131886220;
        }
        else {
            dateFormatRes = 0;
        }

        boolean keywordIconVisible;
        ModelClickListener clickListener;
        boolean searchEnabled;
        boolean categoryVisible;
        String memo;
        Long startDate;
        Drawable keywordIcon;
        Drawable amountIcon;
        Long endDate;
        boolean dateIconVisible;
        boolean statusVisible;
        Drawable dateIcon;
        // 0x7ff covers bits 0 through 10. When none of them is set, the else branch leaves every
        // value at null or false.
        if((dirtyFlags & 0x7ffL) != 0) {
            if((dirtyFlags & 0x601L) != 0) {
                LiveData endDateData = model != null ? model.getEndDate() : null;
                // Moves slot 0's observer onto this LiveData, or drops it when the LiveData is
                // null. A later value change then reaches onFieldChange with localFieldId 0.
                this.updateLiveDataRegistration(0, endDateData);
                endDate = endDateData != null ? (Long)endDateData.getValue() : null;
            }
            else {
                endDate = null;
            }

            long amountIconFlags = dirtyFlags & 0x602L;
            if(amountIconFlags != 0) {
                LiveData<Boolean> amountIconData = model != null ? model.isKeywordFilled() : null;
                this.updateLiveDataRegistration(1, amountIconData);
                // safeUnbox turns a null value into false. With no model or no value, amountIcon
                // stays null and the amountLayout end icon drawable is cleared.
                boolean amountIconShown = ViewDataBinding.safeUnbox(amountIconData != null ? amountIconData.getValue() : null);
                if(amountIconFlags != 0) {
                    dirtyFlags |= amountIconShown ? 4096L : 2048L;
                }

                if(amountIconShown) {
                    amountIcon = AppCompatResources.getDrawable(this.amountLayout.getContext(), 2131230981);
                }
                else {
                    amountIcon = null;
                }
            }
            else {
                amountIcon = null;
            }

            long keywordIconFlags = dirtyFlags & 0x604L;
            if(keywordIconFlags != 0) {
                LiveData<Boolean> keywordIconData = model != null ? model.isEndDateEmpty() : null;
                this.updateLiveDataRegistration(2, keywordIconData);
                boolean keywordIconState = ViewDataBinding.safeUnbox(keywordIconData != null ? keywordIconData.getValue() : null);
                if(keywordIconFlags != 0) {
                    dirtyFlags |= keywordIconState ? 16384L : 8192L;
                }

                boolean keywordIconHidden = !keywordIconState;
                // A true value selects the first drawable and a false value selects the second.
                // The end icon is activated only when the value is false. For example,
                // isEndDateEmpty false gives activated true with the second drawable.
                keywordIcon = keywordIconState ? AppCompatResources.getDrawable(this.keywordLayout.getContext(), 2131230953) : AppCompatResources.getDrawable(this.keywordLayout.getContext(), 2131230981);
                keywordIconVisible = ViewDataBinding.safeUnbox(keywordIconHidden);
            }
            else {
                keywordIconVisible = false;
                keywordIcon = null;
            }

            if((dirtyFlags & 0x608L) != 0) {
                LiveData startDateData = model != null ? model.getStartDate() : null;
                this.updateLiveDataRegistration(3, startDateData);
                startDate = startDateData != null ? (Long)startDateData.getValue() : null;
            }
            else {
                startDate = null;
            }

            long dateIconFlags = dirtyFlags & 0x610L;
            if(dateIconFlags != 0) {
                LiveData<Boolean> dateIconData = model != null ? model.isStartDateEmpty() : null;
                this.updateLiveDataRegistration(4, dateIconData);
                boolean dateIconState = ViewDataBinding.safeUnbox(dateIconData != null ? dateIconData.getValue() : null);
                if(dateIconFlags != 0) {
                    dirtyFlags |= dateIconState ? 65536L : 32768L;
                }

                boolean dateIconHidden = !dateIconState;
                // Same rule as keywordLayout, but driven by isStartDateEmpty in slot 4: the end
                // icon is activated only when the value is false.
                dateIcon = dateIconState ? AppCompatResources.getDrawable(this.dateLayout.getContext(), 2131230953) : AppCompatResources.getDrawable(this.dateLayout.getContext(), 2131230981);
                dateIconVisible = ViewDataBinding.safeUnbox(dateIconHidden);
            }
            else {
                dateIcon = null;
                dateIconVisible = false;
            }

            // The listener is built only when the model itself or a full rebind is dirty and the
            // model is non-null. Otherwise null is passed to the three radio buttons below, which
            // removes their click handling.
            if((dirtyFlags & 0x600L) != 0 && model != null) {
                ModelClickListener cachedListener = this.modelClickListener;
                if(cachedListener == null) {
                    cachedListener = new ModelClickListener();
                    this.modelClickListener = cachedListener;
                }

                clickListener = cachedListener.withViewModel(model);
            }
            else {
                clickListener = null;
            }

            if((dirtyFlags & 0x620L) != 0) {
                LiveData memoData = model != null ? model.getKeyword() : null;
                // Slot 5 is the same keyword LiveData that textChangeCallback writes to. Typing
                // updates it, onFieldChange then sets bit 5, and the next pass pushes the value
                // back into memoInput through setText.
                this.updateLiveDataRegistration(5, memoData);
                memo = memoData != null ? (String)memoData.getValue() : null;
            }
            else {
                memo = null;
            }

            if((dirtyFlags & 0x640L) != 0) {
                LiveData<Boolean> searchEnabledData = model != null ? model.getCanSearch() : null;
                this.updateLiveDataRegistration(6, searchEnabledData);
                searchEnabled = ViewDataBinding.safeUnbox(searchEnabledData != null ? searchEnabledData.getValue() : null);
            }
            else {
                searchEnabled = false;
            }

            if((dirtyFlags & 0x680L) != 0) {
                LiveData<Boolean> statusVisibleData = model != null ? model.isWithdrawalSelected() : null;
                this.updateLiveDataRegistration(7, statusVisibleData);
                statusVisible = ViewDataBinding.safeUnbox(statusVisibleData != null ? statusVisibleData.getValue() : null);
            }
            else {
                statusVisible = false;
            }

            if((dirtyFlags & 0x700L) != 0) {
                LiveData<Boolean> categoryVisibleData = model != null ? model.isPaymentSelected() : null;
                this.updateLiveDataRegistration(8, categoryVisibleData);
                categoryVisible = ViewDataBinding.safeUnbox(categoryVisibleData != null ? categoryVisibleData.getValue() : null);
            }
            else {
                categoryVisible = false;
            }
        }
        else {
            categoryVisible = false;
            dateIcon = null;
            statusVisible = false;
            clickListener = null;
            dateIconVisible = false;
            endDate = null;
            keywordIconVisible = false;
            amountIcon = null;
            keywordIcon = null;
            startDate = null;
            searchEnabled = false;
            memo = null;
        }

        // All three radio buttons share one listener; onCategoryTypeChecked receives the clicked
        // view to tell them apart.
        if((dirtyFlags & 0x600L) != 0) {
            this.radioTop.setOnClickListener(clickListener);
            this.radioAmount.setOnClickListener(clickListener);
            this.radioDate.setOnClickListener(clickListener);
        }

        // When no model is bound, searchEnabled defaults to false, so the search button is
        // disabled.
        if((dirtyFlags & 0x640L) != 0) {
            this.searchButton.setEnabled(searchEnabled);
        }

        // Listeners are only attached on a full rebind
        if((dirtyFlags & 0x400L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.searchButton, this.mCallback7);
            this.keywordInput.setOnClickListener(this.mCallback6);
            TextInputLayoutKt.setEndIconClickListener(this.keywordLayout, this.mCallback5);
            // Limits the memo field to 50 characters before the text watcher is attached.
            UtilsKt.setMaxLength(this.memoInput, 50);
            TextBindingAdapter.setTextWatcher(this.memoInput, null, null, null, this.textChangeCallback);
            TextInputLayoutKt.setEndIconClickListener(this.amountLayout, this.mCallback2);
            this.amountInput.setOnClickListener(this.mCallback4);
            TextInputLayoutKt.setEndIconClickListener(this.dateLayout, this.mCallback3);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback1);
        }

        // chipGroupCategory visibility follows isPaymentSelected in slot 8, and chipGroupStatus
        // follows isWithdrawalSelected in slot 7.
        if((dirtyFlags & 0x700L) != 0) {
            ViewKt.setVisible(this.chipGroupCategory, categoryVisible);
        }

        if((dirtyFlags & 0x680L) != 0) {
            ViewKt.setVisible(this.chipGroupStatus, statusVisible);
        }

        // keywordInput shows the end date and amountInput shows the start date. A null date is
        // passed on as-is when no model or value exists.
        if((dirtyFlags & 0x601L) != 0) {
            EditTextKt.setFormattedDate(this.keywordInput, endDate, dateFormatRes);
        }

        if((dirtyFlags & 0x604L) != 0) {
            this.keywordLayout.setEndIconActivated(keywordIconVisible);
            this.keywordLayout.setEndIconDrawable(keywordIcon);
        }

        if((dirtyFlags & 0x620L) != 0) {
            TextBindingAdapter.setText(this.memoInput, memo);
        }

        // amountLayout only swaps its end icon drawable and never toggles its activated state,
        // unlike keywordLayout and dateLayout.
        if((dirtyFlags & 0x602L) != 0) {
            this.amountLayout.setEndIconDrawable(amountIcon);
        }

        if((dirtyFlags & 0x608L) != 0) {
            EditTextKt.setFormattedDate(this.amountInput, startDate, dateFormatRes);
        }

        if((dirtyFlags & 0x610L) != 0) {
            this.dateLayout.setEndIconActivated(dateIconVisible);
            this.dateLayout.setEndIconDrawable(dateIcon);
        }
    }
    /**
     * Reports true while any dirty bit is still set, meaning an executeBindings pass has not yet
     * consumed it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits are replaced by 0x400. Every mask
            // tested in executeBindings includes 0x400, so the next pass refreshes all views and
            // attaches the listeners.
            this.mDirtyFlags = 0x400;
        }

        this.requestRebind();
    }
    /**
     * For slots 0 to 8, a change with fieldId 0 sets bit 1<<localFieldId and returns true. Any
     * other fieldId or slot returns false and leaves the flags unchanged. For example, slot 6
     * (getCanSearch) sets 64, and the next pass then matches mask 0x640 and updates the search
     * button's enabled state.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = true;
        switch(localFieldId) {
            case 0: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1;
                    }

                    return handled;
                }

                return false;
            }
            case 1: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2;
                    }

                    return handled;
                }

                return false;
            }
            case 2: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 4;
                    }

                    return handled;
                }

                return false;
            }
            case 3: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 8;
                    }

                    return handled;
                }

                return false;
            }
            case 4: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 16;
                    }

                    return handled;
                }

                return false;
            }
            case 5: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 32;
                    }

                    return handled;
                }

                return false;
            }
            case 6: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 64;
                    }

                    return handled;
                }

                return false;
            }
            case 7: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 128;
                    }

                    return handled;
                }

                return false;
            }
            case 8: {
                if(fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 256;
                    }

                    return handled;
                }

                return false;
            }
        }

        // An unknown slot index is ignored and reported as not handled.
        return false;
    }


    /**
     * Forwards each radio button click to the view model with the clicked view. onClick uses
     * viewModel without a null check, so withViewModel must have run before any click arrives;
     * executeBindings does this before attaching the listener.
     */
    public static class ModelClickListener implements android.view.View.OnClickListener {
        private DepositSearchViewModel viewModel;

        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onCategoryTypeChecked(view);
        }

        /**
         * Sets the model and returns this same instance, so executeBindings can retarget the
         * cached listener in one expression.
         */
        public ModelClickListener withViewModel(DepositSearchViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }
    }

}
