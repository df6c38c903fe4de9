/*
 * Binds a TradingStatusViewModel to the fab list screen: the fab is enabled from the view model's
 * canRegister LiveData, and a fab click calls emitFinish. setViewModel, a change in the observed
 * LiveData and invalidateAll each set their own bit in mDirtyFlags (0x2, 0x1, 0x4), and
 * executeBindings consumes them. Whenever any of these bits is set, the pass re-registers the
 * current LiveData as local field 0, so replacing the view model moves the observation to the new
 * LiveData.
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

import app.binding3.ImageButtonKt;
import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel;

public class FabListBindingImpl extends FabListBinding implements IndexedClickListener.OnIndexedClick {
   @Nullable
   private static final IncludedLayouts sIncludes;

   @Nullable
   private static final SparseIntArray sViewsWithIds;

   /**
    * Listener with index 1; onIndexedClick ignores sourceId, so it leads to emitFinish. It is
    * attached to the fab on a full invalidate.
    */
   @Nullable
   private final android.view.View.OnClickListener mOldcomponentoffLambdagetfinish0;

   // field value is dirty
   private long mDirtyFlags = -1;

   public FabListBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      // Five slots: 0 root layout, 1 fab, 2 toolbar, 3 progress bar, 4 list; slots 2 to 4 are
      // located by view id through sViewsWithIds.
      this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
   }

   private FabListBindingImpl(@Nullable DataBindingComponent component, @NonNull View root,
       @NonNull Object[] object) {
      // A local field count of 1 reserves field 0 for the canRegister LiveData.
      super(component, root, 1, (FloatingActionButton) object[1], (ProgressBar) object[3], (RecyclerView) object[4], (Toolbar) object[2]);
      fab.setTag(null);
      ((ConstraintLayout) object[0]).setTag(null);
      root.setTag(2131296689, this);
      this.mOldcomponentoffLambdagetfinish0 = new IndexedClickListener(this, 1);
      invalidateAll();
   }

   @Override
   public void setViewModel(@Nullable TradingStatusViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          // Bit 0x2 marks a new view model; executeBindings re-reads canRegister but does not
          // re-attach the fab listener.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(38);
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0:
              return onChangeViewModelCanRegister((LiveData<Boolean>) object, fieldId);
      }
      return false;
   }

   private boolean onChangeViewModelCanRegister(LiveData<Boolean> viewModelCanRegister,
       int fieldId) {
      // fieldId 0 is the LiveData value change; setting 0x1 and returning true asks for a rebind
      // that re-reads the value. Other field ids return false.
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
      TradingStatusViewModel viewModel = this.viewModel;
      boolean viewModelJavaLangObjectNull = false;
      // With no view model set, the click does nothing.
      if ((viewModel != null) ? true : false) {
          viewModelJavaLangObjectNull = true;
      }
      if (viewModelJavaLangObjectNull) {
          viewModel.emitFinish();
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
      LiveData<Boolean> viewModelCanRegister = null;
      TradingStatusViewModel viewModel = this.viewModel;
      boolean viewModelCanRegisterJavaLangBooleanBooleanUnbox = false;
      Boolean viewModelCanRegisterGetValue = null;
      // Any of 0x1, 0x2 or 0x4 refreshes the fab state. With a null view model the LiveData stays
      // null, which clears the field 0 registration and leaves the value null.
      if ((dirtyFlags & 0x7L) != 0) {
          if (viewModel != null) {
              viewModelCanRegister = viewModel.getCanRegister();
          }
          updateLiveDataRegistration(0, viewModelCanRegister);

          if (viewModelCanRegister != null) {
              viewModelCanRegisterGetValue = viewModelCanRegister.getValue();
          }
          // safeUnbox turns a null Boolean into false, so the fab stays disabled until canRegister
          // holds true.
          viewModelCanRegisterJavaLangBooleanBooleanUnbox = safeUnbox(viewModelCanRegisterGetValue);
      }
      if ((dirtyFlags & 0x7L) != 0) {
         ImageButtonKt.setButtonEnabled(this.fab, viewModelCanRegisterJavaLangBooleanBooleanUnbox);
      }
      // The final listener is attached only on a full invalidate.
      if ((dirtyFlags & 0x4L) != 0) {
         ViewClickCompat.setClickListenerCompat(this.fab, this.mOldcomponentoffLambdagetfinish0);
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
      // Maps view ids to the array slots that the constructor casts to toolbar, progress bar and
      // list.
      SparseIntArray sviewswithids = new SparseIntArray();
      sViewsWithIds = sviewswithids;
      sviewswithids.put(2131297625, 2);
      sviewswithids.put(2131297251, 3);
      sviewswithids.put(2131297262, 4);
   }
}
