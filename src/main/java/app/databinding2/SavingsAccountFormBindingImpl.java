/*
 * Connects the savings amount form to AddSavingAmountSource in both directions. Five model
 * LiveData values (summary, loading, term index, message and submit enabled) are watched as slots
 * 0 to 4. Each change sets a bit in mDirtyFlags, and executeBindings reads only the flagged values
 * and pushes them into the amount layout, amount field, action button and spinner. Three inverse
 * listeners carry view changes back: keyboard visibility into loading, typed text into message and
 * the spinner position into termIndex. Taps on the action button and toolbar reach onIndexedClick.
 */
package app.databinding2;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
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

import listeners.IndexedClickListener;
import app.adapters.TextBindingAdapter;
import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.InputState;
import app.binding3.EditTextKt;
import app.binding3.TextInputLayoutKt;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAmountSource;

public class SavingsAccountFormBindingImpl extends SavingsAccountFormBinding implements IndexedClickListener.OnIndexedClick {
  /**
   * Gives bindings slots 6 to 10 to views that mapBindings locates by id instead of by binding
   * tag.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * mCallback1 carries index 2 and is set on the action button; mCallback2 carries index 1 and is
   * set on the toolbar.
   */
  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  /**
   * Pending-update bits are 0x1 to 0x10 for LiveData slots 0 to 4, 0x20 for a new view model and
   * 0x40 for a full pass. All bits start set, then invalidateAll in the constructor leaves only
   * 0x40; every access holds the lock on this.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297305, 6);
    sViewsWithIds.put(2131297476, 7);
    sViewsWithIds.put(2131297477, 8);
    sViewsWithIds.put(2131297503, 9);
    sViewsWithIds.put(2131297502, 10);
  }

  public SavingsAccountFormBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                                       @androidx.annotation.NonNull View root) {
    // Collects the 11 views into one array and passes it to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private SavingsAccountFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the count of observed LiveData slots; slot 0 of the array is the root soft-key
    // layout.
    super(bindingComponent, root, 5
        , (DetectableSoftKeyLayout) bindings[0]
        , (TextInputEditText) bindings[3]
        , (TextInputLayout) bindings[2]
        , (FloatingActionButton) bindings[5]
        , (ScrollView) bindings[6]
        , (Spinner) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (Toolbar) bindings[1]
        );
    this.softKeyLayout.setTag(null);
    this.amountInput.setTag(null);
    this.amountLayout.setTag(null);
    this.actionButton.setTag(null);
    this.spinner.setTag(null);
    this.toolbar.setTag(null);
    // Stores this binding on the root view under a tag key so it can be found from the view.
    root.setTag(2131296689, this);
    // listeners
    mCallback1 = new IndexedClickListener(this, 2);
    mCallback2 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is in every mask of executeBindings, so the next pass re-reads all five values and
      // reinstalls the listeners.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable AddSavingAmountSource ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 is in the five value masks but not in the listener-only test of 0x40 alone, so a new
      // model refreshes values and registrations without rewiring listeners.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSummary((LiveData<InputState>) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelTermIndex((MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelMessage((MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelSubmitEnabled((LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSummary(LiveData<InputState> ViewModelSummary, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTermIndex(MutableLiveData<java.lang.Integer> ViewModelTermIndex, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessage(MutableLiveData<java.lang.String> ViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubmitEnabled(LiveData<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

    /**
     * When fired, it writes the result of isSoftKeyboardVisible for softKeyLayout into the model's
     * loading LiveData. The write is skipped without a model or LiveData, and the listener is
     * attached to the layout on the full pass.
     */
    private InverseBindingListener enabledListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean enabled = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(softKeyLayout);
            AddSavingAmountSource viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> loading = viewModel.getLoading();
                if (loading != null){
                    loading.setValue(enabled);
                }
            }
        }
    };

    /**
     * Copies the amount field's current string into the model's message LiveData; that fires slot
     * 3, so bit 0x8 later writes the value back with setText.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextBindingAdapter.getTextString(amountInput);
            AddSavingAmountSource viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> langs = viewModel.getMessage();
                if (langs != null){
                    langs.setValue(value);
                }
            }
        }
    };
    /**
     * Copies the spinner's selected position into the model's termIndex LiveData; the resulting
     * slot 2 change sets 0x4 and re-applies that position to the spinner.
     */
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int selected = spinner.getSelectedItemPosition();
            AddSavingAmountSource viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> langs = viewModel.getTermIndex();
                if (langs != null){
                    langs.setValue(selected);
                }
            }
        }
    };

  @Override
  protected void executeBindings() {
    // Takes and clears the bits under the lock, so changes during this pass schedule another one
    // instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddSavingAmountSource viewModel = mViewModel;
    java.lang.String viewModelMessageGetValue = null;
    MutableLiveData<java.lang.String> viewModelMessage = null;
    InputState viewModelSummaryGetValue = null;
    boolean viewModelSubmitEnabledGetValueBoolean = false;
    java.lang.Boolean viewModelSubmitEnabledGetValue = null;
    java.lang.Integer viewModelTermIndexGetValue = null;
    LiveData<InputState> viewModelSummary = null;
    LiveData<java.lang.Boolean> viewModelSubmitEnabled = null;
    int viewModelTermIndexGetValueUnboxed = 0;
    MutableLiveData<java.lang.Integer> viewModelTermIndex = null;
    MutableLiveData<java.lang.Boolean> viewModelLoading = null;
    java.lang.Boolean viewModelLoadingGetValue = null;

    // 0x7f covers all seven bits, and each inner mask is one slot bit plus 0x20 and 0x40. Example:
    // if only the term index changed (0x4), only the 0x64 block reads it and only the spinner is
    // updated.
    if ((dirtyFlags & 0x7fL) != 0) {


        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.summary
                    viewModelSummary = viewModel.getSummary();
                }
                updateLiveDataRegistration(0, viewModelSummary);


                if (viewModelSummary != null) {
                    // read viewModel.summary.getValue()
                    viewModelSummaryGetValue = viewModelSummary.getValue();
                }
        }
        // Registering slot 1 makes loading changes start a pass, which runs the 0x62 step below.
        if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // the unboxed value is not applied to any view
                ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.termIndex
                    viewModelTermIndex = viewModel.getTermIndex();
                }
                updateLiveDataRegistration(2, viewModelTermIndex);


                // A null LiveData or null value unboxes to 0, so the spinner is set to position 0.
                if (viewModelTermIndex != null) {
                    // read viewModel.termIndex.getValue()
                    viewModelTermIndexGetValue = viewModelTermIndex.getValue();
                }


                // read ViewModelTermIndexGetValueUnboxed
                viewModelTermIndexGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelTermIndexGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                updateLiveDataRegistration(3, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGetValue = viewModelMessage.getValue();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(4, viewModelSubmitEnabled);


                if (viewModelSubmitEnabled != null) {
                    // read viewModel.submitEnabled.getValue()
                    viewModelSubmitEnabledGetValue = viewModelSubmitEnabled.getValue();
                }


                // read ViewModelSubmitEnabledGetValueBoolean
                viewModelSubmitEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelSubmitEnabledGetValue);
        }
    }
    // This Kotlin parameter check throws if softKeyLayout is null; it runs on loading, model or
    // full-pass changes.
    if ((dirtyFlags & 0x62L) != 0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.softKeyLayout, "<this>");
    }
    // Full pass only: attaches the keyboard listener, yen formatter, text watcher, click listeners
    // and the spinner's selection listener. Its selected and nothing-selected handlers are null,
    // so only spinnerListener is notified.
    if ((dirtyFlags & 0x40L) != 0) {
        DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, enabledListener);

        EditTextKt.applyFormatter(this.amountInput, Formatter.Yen);
        TextBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.textListener);
        ViewClickCompat.setClickListenerCompat(this.actionButton, this.mCallback1);
        AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, this.spinnerListener);
        ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback2);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        TextBindingAdapter.setText(this.amountInput, viewModelMessageGetValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        // Passes the current InputState, or null when absent, to the amount layout.
        TextInputLayoutKt.observeInputState(this.amountLayout, viewModelSummaryGetValue, null, false);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        this.actionButton.setEnabled(viewModelSubmitEnabledGetValueBoolean);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, viewModelTermIndexGetValueUnboxed);
    }
  }
    // callback impls
    @Override
    public final void onIndexedClick(int i, android.view.View callbackArg_0) {
        // A tap with no model set is ignored; index 2 comes from the action button and calls
        // proceed, and index 1 comes from the toolbar and calls reset.
        switch(i) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddSavingAmountSource viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.proceed();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddSavingAmountSource viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.reset();
                }
                break;
            }
        }
    }
}
