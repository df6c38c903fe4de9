/*
 * Binds a TradingStatusViewModel to the register list screen: the submit button is enabled from
 * the isEnabled flag of the registerItem LiveData's current value, a submit click calls
 * onClickRegister, and the toolbar's navigation click calls emitClose. Both listeners feed
 * onIndexedClick, which chooses by sourceId (1 for close, 2 for register). Bits 0x1 (LiveData
 * changed), 0x2 (view model set) and 0x4 (invalidateAll) in mDirtyFlags steer executeBindings,
 * which refreshes the button state for any of them and attaches the listeners only for 0x4.
 */
package app.binding.spinner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel;
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterSectionItem;

public class RegisterListBindingImpl extends RegisterListBinding implements IndexedClickListener.OnIndexedClick {
   @Nullable
   private static final IncludedLayouts sIncludes;

   @Nullable
   private static final SparseIntArray sViewsWithIds;

   /**
    * Index 2, the case in onIndexedClick that calls onClickRegister; set on the submit button.
    */
   @Nullable
   private final android.view.View.OnClickListener mOldcomponentoffLambdagetonClickRegister1;

   /**
    * Index 1, the emitClose case; set as the toolbar's navigation listener.
    */
   @Nullable
   private final android.view.View.OnClickListener mOldcomponentoffLambdagetclose0;

   // field value is dirty
   private long mDirtyFlags = -1;

   public RegisterListBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      // Six slots: 0 root layout, 1 toolbar, 2 submit button, 3 progress bar, 4 list, 5 bottom
      // sheet view; slots 3 to 5 are located by id through sViewsWithIds.
      this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
   }

   private RegisterListBindingImpl(@Nullable DataBindingComponent component, @NonNull View root,
       @NonNull Object[] object) {
      super(component, root, 1, (Button) object[2], (ProgressBar) object[3], (RecyclerView) object[4], (View) object[5], (Toolbar) object[1]);
      submitButton.setTag(null);
      ((ConstraintLayout) object[0]).setTag(null);
      toolbar.setTag(null);
      root.setTag(2131296689, this);
      this.mOldcomponentoffLambdagetclose0 = new IndexedClickListener(this, 1);
      this.mOldcomponentoffLambdagetonClickRegister1 = new IndexedClickListener(this, 2);
      // Replaces the initial -1 with 0x4 so the first pass sets the button state and attaches both
      // listeners.
      invalidateAll();
   }

   @Override
   public void setViewModel(@Nullable TradingStatusViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          // Bit 0x2 marks a new view model: the button state is refreshed, but the listeners are
          // not re-attached.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(38);
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0:
              return onChangeViewModelRegisterItem((LiveData<RegisterSectionItem>) object, fieldId);
      }
      return false;
   }

   private boolean onChangeViewModelRegisterItem(
       LiveData<RegisterSectionItem> viewModelRegisterItem, int fieldId) {
      // fieldId 0 means the registerItem value changed; it sets 0x1 so the next pass re-reads
      // isEnabled. Other ids return false.
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
   }

   @Override
   public final void onIndexedClick(int sourceId, View callbackArg_0) {
      TradingStatusViewModel viewModel;
      boolean viewModelJavaLangObjectNull;
      // Unknown sourceIds fall through, and a null view model turns either click into a no-op.
      switch(sourceId) {
         case 1:
             {
                 viewModel = this.viewModel;
                 viewModelJavaLangObjectNull = false;
                 if ((viewModel != null) ? true : false) {
                     viewModelJavaLangObjectNull = true;
                 }
                 if (viewModelJavaLangObjectNull) {
                     viewModel.emitClose();
                 }
             }
             break;
         case 2:
             {
                 viewModel = this.viewModel;
                 viewModelJavaLangObjectNull = false;
                 if ((viewModel != null) ? true : false) {
                     viewModelJavaLangObjectNull = true;
                 }
                 if (viewModelJavaLangObjectNull) {
                     viewModel.onClickRegister();
                 }
             }
             break;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
         // Snapshot and clear the mask under the lock so concurrent bits wait for the next pass.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
      LiveData<RegisterSectionItem> viewModelRegisterItem = null;
      TradingStatusViewModel viewModel = this.viewModel;
      RegisterSectionItem viewModelRegisterItemGetValue = null;
      boolean viewModelRegisterItemGetValueIsEnabled = false;
      // A null view model, LiveData or value leaves isEnabled false. Example: a value whose
      // isEnabled() is true enables the submit button; before the LiveData holds any value, the
      // button is disabled.
      if ((dirtyFlags & 0x7L) != 0) {
          if (viewModel != null) {
              viewModelRegisterItem = viewModel.getRegisterItem();
          }
          // Registers the current LiveData as local field 0, replacing any earlier one, so its
          // changes come back through onFieldChange.
          updateLiveDataRegistration(0, viewModelRegisterItem);

          if (viewModelRegisterItem != null) {
              viewModelRegisterItemGetValue = viewModelRegisterItem.getValue();
          }
          if (viewModelRegisterItemGetValue != null) {
              viewModelRegisterItemGetValueIsEnabled = viewModelRegisterItemGetValue.isEnabled();
          }

      }
      if ((dirtyFlags & 0x7L) != 0) {
         this.submitButton.setEnabled(viewModelRegisterItemGetValueIsEnabled);
      }
      // Both listeners are final, so they are attached once per full invalidate.
      if ((dirtyFlags & 0x4L) != 0) {
         ViewClickCompat.setClickListenerCompat(this.submitButton, this.mOldcomponentoffLambdagetonClickRegister1);

         ToolbarUtils.setNavigationClickListener(this.toolbar, this.mOldcomponentoffLambdagetclose0);
      }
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
   public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x4L;
      }
      requestRebind();
   }

   static {
      sIncludes = null;
      // Maps the ids of the views cast to progress bar, list and bottom sheet onto slots 3, 4 and
      // 5.
      SparseIntArray sviewswithids = new SparseIntArray();
      sViewsWithIds = sviewswithids;
      sviewswithids.put(2131297251, 3);
      sviewswithids.put(2131297262, 4);
      sviewswithids.put(2131297353, 5);
   }
}
