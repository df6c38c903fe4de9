/*
 * Binds a SelectableViewModel to a list row. Its text LiveData drives the title, isActivated
 * drives the activated state of the icon and the row, and isSelected drives the icon's selected
 * state. Each LiveData is registered as a local observed field in slots 0 to 2, so a value change
 * sets one dirty bit through onFieldChange and triggers a rebind of just that part. setViewModel
 * and invalidateAll set broader bits that reread everything, and a click on the row calls the
 * model's onClick.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.binding3.ViewKt;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import app.ui.R;
import app.ui.list.SelectableViewModel;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.common.AppString;

@SuppressWarnings({"unchecked","deprecation"})
public class ProfileItemBinding extends SelectableContentBinding implements IndexedClickListener.OnIndexedClick {

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;
    // runtime
    private long dirtyFlags = -1L;

    public ProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three views are collected by binding tag, and none is looked up by id, since no id map
        // is passed.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    @SuppressLint("RestrictedApi")
    protected ProfileItemBinding(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] views) {
        // The 3 passed as the local field count reserves one observer slot for each LiveData:
        // text, isActivated and isSelected.
        super(bindingComponent, view, 3
                , (ImageView) views[1]
                , (TextView) views[2]
                );
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask of executeBindings, so a full invalidation
                // rereads all three LiveData values and reattaches the click listener.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // The index is the slot given to updateLiveDataRegistration; an unknown index reports no
        // change.
        switch (index) {
                case 0 :
                        return this.onChangeViewModelText((LiveData<AppString>)object, fieldId);
                case 1 :
                        return this.onChangeViewModelIsActivated((LiveData<Boolean>)object, fieldId);
                case 2 :
                        return this.onChangeViewModelIsSelected((LiveData<Boolean>)object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(LiveData<AppString> ViewModelText, int fieldId) {
        // Only field id 0 marks the text dirty; any other id returns false and leaves the flags as
        // they are.
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsActivated(LiveData<Boolean> ViewModelIsActivated, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(LiveData<Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SelectableViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                // Bit 0x8 is in the masks for all three values, so replacing the model rereads and
                // re-registers every LiveData, but the click listener stays as it was attached.
                dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    // The model is read at click time, so the click goes to whatever model is current; with no
    // model set, the click does nothing.
    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // viewModel
        SelectableViewModel ViewModel = viewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // viewModel != null
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        // viewModel != null
        if (ViewModelJavaLangObjectNull) {
            ViewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        SelectableViewModel ViewModel = viewModel;
        // viewModel.text
        LiveData<AppString> viewModelText = null;
        // viewModel.text.getValue()
        AppString viewModelTextGetValue = null;
        // viewModel.isActivated
        LiveData<Boolean> viewModelIsActivated = null;
        // viewModel.isActivated.getValue()
        Boolean viewModelIsActivatedGetValue1 = null;
        // viewModel.isActivated.getValue(), unboxed
        boolean viewModelIsActivatedGetValue2 = false;
        // viewModel.isSelected
        LiveData<Boolean> viewModelIsSelected = null;
        // viewModel.isSelected.getValue()
        Boolean viewModelIsSelectedGetValue = null;
        // viewModel.isSelected.getValue(), unboxed
        boolean viewModelIsSelectedGetValue8 = false;

        // 0x1f covers every bit. Below, each value is reread only if its own bit, the model bit
        // 0x8 or the invalidation bit 0x10 is set. Example: a text change alone sets 0x1, which
        // matches 0x19 but not 0x1a or 0x1c, so only the title is refreshed.
        if ((dirtyFlags & 0x1fL) != 0) {
                // read viewModel
                ViewModel = viewModel;
            if ((dirtyFlags & 0x19L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.text
                        viewModelText = ViewModel.getText();
                    }
                    // Re-registering moves the observer in slot 0 to the current model's text;
                    // passing null when there is no model drops the old observer, so a previous
                    // model's changes stop arriving.
                    updateLiveDataRegistration(0, viewModelText);

                    if (viewModelText != null) {
                        // read viewModel.text.getValue()
                        viewModelTextGetValue = viewModelText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.isActivated
                        viewModelIsActivated = ViewModel.isActivated();
                    }
                    // Slot 1 follows the same pattern; a missing model or a null value is unboxed
                    // to false, which leaves the views not activated.
                    updateLiveDataRegistration(1, viewModelIsActivated);

                    if (viewModelIsActivated != null) {
                        // read viewModel.isActivated.getValue()
                        viewModelIsActivatedGetValue1 = viewModelIsActivated.getValue();
                    }

                    // read viewModel.isActivated.getValue()
                    viewModelIsActivatedGetValue2 = safeUnbox(viewModelIsActivatedGetValue1);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = ViewModel.isSelected();
                    }
                    // Slot 2 follows the same rule, with a null selection read as false.
                    updateLiveDataRegistration(2, viewModelIsSelected);

                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected.getValue()
                        viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                    }

                    // read viewModel.isSelected.getValue()
                    viewModelIsSelectedGetValue8 = safeUnbox(viewModelIsSelectedGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewKt.setActivatedState(this.icon, viewModelIsActivatedGetValue2);
            // The activated flag is applied to both the icon and the row layout, while selection
            // below touches only the icon.
            ViewKt.setActivatedState(this.rootLayout, viewModelIsActivatedGetValue2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                ViewKt.setSelectedState(this.icon, viewModelIsSelectedGetValue8);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Only a full invalidation, such as the one from the constructor, attaches the
                // listener.
                ViewClickCompat.setClickListenerCompat(this.rootLayout, this.clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                UtilsKt.setAppText(this.title, viewModelTextGetValue);
        }
    }
}
