/*
 * Binds an amount-entry screen to its view model: a yen-formatted input field, an input layout
 * showing validation state, an action button enabled by amount validity, and a toolbar with close
 * and back actions. LiveData slots 0 to 3 map in onFieldChange to bits 1, 2, 4 and 8. setViewModel
 * sets bit 16 and invalidateAll sets bit 32. executeBindings snapshots and clears the bits,
 * re-reads the LiveData whose masks match and writes the matching views. Two inverse listeners
 * push view state back into the model.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.TextBindingAdapter;
import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.EditTextKt;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingViewModel;

public class RemittanceCardSettingBindingImpl extends RemittanceCardSettingBinding implements IndexedClickListener.OnIndexedClick {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Tells mapBindings where to place four views at indices 5 to 8: the progress bar, the
        // scroll view and two text views passed to the superclass.
        sViewsWithIds.put(2131297251, 5);
        sViewsWithIds.put(2131297305, 6);
        sViewsWithIds.put(2131297475, 7);
        sViewsWithIds.put(2131297477, 8);
    }

    private long mDirtyFlags = -1L;
    // Writes the soft keyboard state back into the view model.
    private InverseBindingListener amountChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean softKeyShown = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(RemittanceCardSettingBindingImpl.this.softKeyLayout);
            RemittanceCardSettingViewModel variable = RemittanceCardSettingBindingImpl.this.viewModel;
            boolean hasViewModel;
            if (variable != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }
            boolean hasLiveData;
            if (hasViewModel) {
                MutableLiveData<Boolean> softKeyVisible = variable.isAmountBlank();
                if (softKeyVisible != null) {
                    hasLiveData = true;
                } else {
                    hasLiveData = false;
                }
                if (hasLiveData) {
                    softKeyVisible.setValue(softKeyShown);
                }
            }

        }
    };
    private final View.OnClickListener mClickCallback3;
    // Writes the edited text back into the view model.
    private InverseBindingListener nameChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(RemittanceCardSettingBindingImpl.this.input);
            RemittanceCardSettingViewModel variable = RemittanceCardSettingBindingImpl.this.viewModel;
            boolean hasViewModel;
            if (variable != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }
            boolean hasLiveData;
            if (hasViewModel) {
                MutableLiveData<String> name = variable.getInputAmount();
                if (name != null) {
                    hasLiveData = true;
                } else {
                    hasLiveData = false;
                }
                if (hasLiveData) {
                    name.setValue(text);
                }
            }

        }
    };
    private final View.OnClickListener mClickCallback2;
    private final View.OnClickListener mClickCallback1;

    public RemittanceCardSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are nine slots: 0 is the root soft-key layout, 1 the toolbar, 2 the input layout,
        // 3 the input field, 4 the button and 5 to 8 the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private RemittanceCardSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots: input state, amount validity, amount text and the
        // blank flag.
        super(bindingComponent, root, 4, (DetectableSoftKeyLayout)bindings[0], (TextInputEditText)bindings[3], (FloatingActionButton)bindings[4], (TextInputLayout)bindings[2], (ProgressBar)bindings[5], (ScrollView)bindings[6], (TextView)bindings[7], (TextView)bindings[8], (Toolbar)bindings[1]);
        this.softKeyLayout.setTag(null);
        this.input.setTag(null);
        this.fab.setTag(null);
        this.inputLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Callback ids select the action in onIndexedClick: 1 closes, 2 goes back and 3 selects a
        // card.
        this.mClickCallback3 = new IndexedClickListener(this, 3);
        this.mClickCallback2 = new IndexedClickListener(this, 2);
        this.mClickCallback1 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(RemittanceCardSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 16 is part of every LiveData mask, so a new model re-reads and re-registers all
            // four LiveData and the navigation icon.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(38);
        this.requestRebind();
    }

    @Override
    public final void onIndexedClick(int callbackArg1, View clickedView) {
        RemittanceCardSettingViewModel view;
        // Each branch reads the model at click time and does nothing when it is null; any other id
        // is ignored.
        if (callbackArg1 != 1) {
            if (callbackArg1 != 2) {
                if (callbackArg1 == 3) {
                    boolean hasViewModel = false;
                    view = this.viewModel;
                    if (view != null) {
                        hasViewModel = true;
                    }

                    if (hasViewModel) {
                        view.onSelectMyCardClick();
                    }
                }
            } else {
                boolean hasViewModel = false;
                view = this.viewModel;
                if (view != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    view.onBack();
                }
            }
        } else {
            view = this.viewModel;
            boolean hasViewModel;
            if (view != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                view.onClose();
            }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RemittanceCardSettingViewModel viewModel = this.viewModel;
        InputState inputState;
        boolean fabEnabled;
        Drawable navigationIcon;
        String name;
        // Masks 49, 50, 52 and 56 each combine one LiveData bit with model bit 16 and setup bit
        // 32; for example, 49 is 1 + 16 + 32. Mask 48 means model or setup alone.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                LiveData<InputState> inputStateData;
                if (viewModel != null) {
                    inputStateData = viewModel.getInputState();
                } else {
                    inputStateData = null;
                }

                this.updateLiveDataRegistration(0, inputStateData);
                if (inputStateData != null) {
                    inputState = inputStateData.getValue();
                } else {
                    inputState = null;
                }
            } else {
                inputState = null;
            }

            boolean showIcon = true;
            if ((dirtyFlags & 50L) != 0L) {
                LiveData<Boolean> fabEnabledData;
                if (viewModel != null) {
                    fabEnabledData = viewModel.isAmountValid();
                } else {
                    fabEnabledData = null;
                }

                this.updateLiveDataRegistration(1, fabEnabledData);
                // safeUnbox turns a null Boolean into false, so the button stays disabled until a
                // validity value exists.
                fabEnabled = ViewDataBinding.safeUnbox(fabEnabledData != null ? fabEnabledData.getValue() : null);
            } else {
                fabEnabled = false;
            }

            long iconFlags = dirtyFlags & 48L;
            // A null model or null remittance params leaves showIcon true, and the drawable is
            // then loaded from the toolbar's context; otherwise the icon is cleared with null.
            if (iconFlags != 0L) {
                // The icon is shown only while the view model has no leading icon.
                if ((viewModel != null ? viewModel.getRemittanceParams() : null) != null) {
                    showIcon = false;
                }

                if (iconFlags != 0L) {
                    dirtyFlags |= showIcon ? 128L : 64L;
                }

                if (showIcon) {
                    navigationIcon = AppCompatResources.getDrawable(this.toolbar.getContext(), 2131231062);
                } else {
                    navigationIcon = null;
                }
            } else {
                navigationIcon = null;
            }

            if ((dirtyFlags & 52L) != 0L) {
                LiveData<String> nameData;
                if (viewModel != null) {
                    nameData = viewModel.getInputAmount();
                } else {
                    nameData = null;
                }

                this.updateLiveDataRegistration(2, nameData);
                if (nameData != null) {
                    name = nameData.getValue();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }

            if ((dirtyFlags & 56L) != 0L) {
                LiveData<Boolean> softKeyVisibleData;
                if (viewModel != null) {
                    softKeyVisibleData = viewModel.isAmountBlank();
                } else {
                    softKeyVisibleData = null;
                }

                // Keeps the slot 3 observer on the blank flag, so values written by the keyboard
                // listener set bit 8.
                this.updateLiveDataRegistration(3, softKeyVisibleData);
                ViewDataBinding.safeUnbox(softKeyVisibleData != null ? softKeyVisibleData.getValue() : null);
            }
        } else {
            inputState = null;
            navigationIcon = null;
            name = null;
            fabEnabled = false;
        }

        if ((dirtyFlags & 56L) != 0L) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.softKeyLayout, "<this>");
        }

        // Setup runs only after invalidateAll and attaches, once, the keyboard listener, the yen
        // formatter, the text watcher with its inverse callback, and all three click listeners.
        // The toolbar gets the debounced close callback and its navigation button gets the back
        // callback.
        if ((dirtyFlags & 32L) != 0L) {
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, this.amountChangedCallback);
            EditTextKt.applyFormatter(this.input, Formatter.Yen);
            TextBindingAdapter.setTextWatcher(this.input, null, null, null, this.nameChangedCallback);
            ViewClickCompat.setClickListenerCompat(this.fab, this.mClickCallback3);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mClickCallback1);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.mClickCallback2);
        }

        if ((dirtyFlags & 52L) != 0L) {
            // A null model or a null amount passes null to setText.
            TextBindingAdapter.setText(this.input, name);
        }

        if ((50L & dirtyFlags) != 0L) {
            this.fab.setEnabled(fabEnabled);
        }

        if ((49L & dirtyFlags) != 0L) {
            TextInputLayoutKt.observeInputState(this.inputLayout, inputState, null, false);
        }

        if ((48L & dirtyFlags) != 0L) {
            // Written whenever the model or setup bit is set, so a model change can add or remove
            // the icon.
            this.toolbar.setNavigationIcon(navigationIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops any pending bits, but setup bit 32 is in every mask, so every view
            // is refreshed anyway.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 map to bits 1, 2, 4 and 8 for input state, validity, amount text and blank
        // flag; only field id 0 marks a change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    } else {
                        MutableLiveData softKeyVisible = (MutableLiveData)object;
                        if (fieldId == 0) {
                            synchronized(this) {
                                this.mDirtyFlags |= 8L;
                            }

                            return true;
                        } else {
                            return false;
                        }
                    }
                } else {
                    MutableLiveData name = (MutableLiveData)object;
                    if (fieldId == 0) {
                        synchronized(this) {
                            this.mDirtyFlags |= 4L;
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                LiveData fabEnabled = (LiveData)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 2L;
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            LiveData inputState = (LiveData)object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            } else {
                return false;
            }
        }
    }
}
