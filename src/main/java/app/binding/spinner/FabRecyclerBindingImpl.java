/*
 * Binds a TradingStatusViewModel to a list screen with a fab and a toolbar: the fab's enabled
 * state follows the hasSelectedPurposes LiveData, a fab click calls emitFinish, and the toolbar's
 * navigation click calls emitClose. Both listeners share onIndexedClick, which picks the action by
 * sourceId: index 1 belongs to the toolbar listener and index 2 to the fab listener. Bits 0x1
 * (LiveData changed), 0x2 (view model set) and 0x4 (invalidateAll) in mDirtyFlags decide what
 * executeBindings refreshes, and the listeners are attached only under 0x4.
 */
package app.binding.spinner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import listeners.IndexedClickListener;
import app.binding3.ImageButtonKt;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel;

public class FabRecyclerBindingImpl extends FabRecyclerBinding implements IndexedClickListener.OnIndexedClick {
   @Nullable
   private static final IncludedLayouts sIncludes;

   @Nullable
   private static final SparseIntArray sViewsWithIds;

   /**
    * Index 2, handled by case 2 of onIndexedClick (emitFinish); set on the fab.
    */
   @Nullable
   private final android.view.View.OnClickListener mOldcomponentoffLambdagetfinish0;

   /**
    * Index 1, handled by case 1 (emitClose); set as the toolbar's navigation click listener.
    */
   @Nullable
   private final android.view.View.OnClickListener mOldcomponentoffLambdagetclose1;

   // field value is dirty
   private long mDirtyFlags = -1;

   public FabRecyclerBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      // Five slots: 0 root layout, 1 toolbar, 2 fab, 3 progress bar, 4 list; slots 3 and 4 are
      // located by id through sViewsWithIds.
      this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
   }

   private FabRecyclerBindingImpl(@Nullable DataBindingComponent component, @NonNull View root,
       @NonNull Object[] object) {
      // A local field count of 1 leaves room for the one observed LiveData, field 0.
      super(component, root, 1, (FloatingActionButton) object[2], (ProgressBar) object[3], (RecyclerView) object[4], (Toolbar) object[1]);
      fab.setTag(null);
      ((ConstraintLayout) object[0]).setTag(null);
      toolbar.setTag(null);
      root.setTag(2131296689, this);
      this.mOldcomponentoffLambdagetfinish0 = new IndexedClickListener(this, 2);
      this.mOldcomponentoffLambdagetclose1 = new IndexedClickListener(this, 1);
      // Replaces the initial -1 with 0x4 so the first pass runs every branch, including attaching
      // both listeners.
      invalidateAll();
   }

   @Override
   public void setViewModel(@Nullable TradingStatusViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          // Bit 0x2 marks a new view model: the fab state is re-read, but the listeners are left
          // as they are.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(38);
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0:
              return onChangeViewModelHasSelectedPurposes((LiveData<Boolean>) object, fieldId);
      }
      return false;
   }

   private boolean onChangeViewModelHasSelectedPurposes(
       LiveData<Boolean> viewModelHasSelectedPurposes, int fieldId) {
      // Only fieldId 0, the LiveData value change, is handled; it marks 0x1 so the next pass
      // re-reads hasSelectedPurposes and updates the fab.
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
      TradingStatusViewModel viewModel0;
      boolean viewModelJavaLangObjectNull;
      // A sourceId other than 1 or 2 does nothing, and so does any click while no view model is
      // set.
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
                 viewModel0 = this.viewModel;
                 viewModelJavaLangObjectNull = false;
                 if ((viewModel0 != null) ? true : false) {
                     viewModelJavaLangObjectNull = true;
                 }
                 if (viewModelJavaLangObjectNull) {
                     viewModel0.emitFinish();
                 }
             }
             break;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      // Snapshot and clear the mask under the lock so bits set during this pass are kept for the
      // next one.
      synchronized(this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
      LiveData<Boolean> viewModelHasSelectedPurposes = null;
      TradingStatusViewModel viewModel = this.viewModel;
      boolean viewModelHasSelectedPurposesJavaLangBooleanBooleanUnbox = false;
      Boolean viewModelHasSelectedPurposesGetValue = null;
      // Example: after setViewModel with a LiveData holding true, the flags are 0x2, this block
      // registers the LiveData as field 0 and reads true, the fab is enabled, and the 0x4 block is
      // skipped. A null view model gives a null LiveData, clears the registration and leaves the
      // fab disabled.
      if ((dirtyFlags & 0x7L) != 0) {
          if (viewModel != null) {
              viewModelHasSelectedPurposes = viewModel.getHasSelectedPurposes();
          }
          updateLiveDataRegistration(0, viewModelHasSelectedPurposes);

          if (viewModelHasSelectedPurposes != null) {
              viewModelHasSelectedPurposesGetValue = viewModelHasSelectedPurposes.getValue();
          }
          // A null Boolean unboxes to false.
          viewModelHasSelectedPurposesJavaLangBooleanBooleanUnbox = safeUnbox(viewModelHasSelectedPurposesGetValue);
      }
      if ((dirtyFlags & 0x7L) != 0) {
         ImageButtonKt.setButtonEnabled(this.fab, viewModelHasSelectedPurposesJavaLangBooleanBooleanUnbox);
      }
      // Both listeners are final, so they are attached once per full invalidate.
      if ((dirtyFlags & 0x4L) != 0) {
         ViewClickCompat.setClickListenerCompat(this.fab, this.mOldcomponentoffLambdagetfinish0);

         ToolbarUtils.setNavigationClickListener(this.toolbar, this.mOldcomponentoffLambdagetclose1);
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
      // Maps the ids of the views that the constructor casts to progress bar and list onto slots 3
      // and 4.
      SparseIntArray sviewswithids = new SparseIntArray();
      sViewsWithIds = sviewswithids;
      sviewswithids.put(2131297251, 3);
      sviewswithids.put(2131297262, 4);
   }
}
