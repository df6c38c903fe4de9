/*
 * Shows the register info selected in a TradingStatusViewModel: the selectedInfo LiveData's value
 * supplies a RegisterInfo, whose description goes to the status text and whose title, resolved
 * against the root view's context, becomes the toolbar title; a toolbar click calls emitClose.
 * mDirtyFlags uses 0x1 for a LiveData change, 0x4 for a new view model and 0x8 for invalidateAll.
 * executeBindings refreshes the texts for any of these (mask 0xd) and attaches the click listener
 * only under 0x8.
 */
package app.binding.spinner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.helpers.UtilsKt;

import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel;
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterInfo;
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterModel;

public class ScrollStatusBindingImpl extends ScrollStatusBinding implements IndexedClickListener.OnIndexedClick {
   @Nullable
   private static final IncludedLayouts sIncludes;

   @Nullable
   private static final SparseIntArray sViewsWithIds;

   /**
    * Index 1; onIndexedClick ignores the index and calls emitClose when a view model is set.
    */
   @Nullable
   private final android.view.View.OnClickListener mOldcomponentoffLambdagetclose0;

   // field value is dirty
   private long mDirtyFlags = -1;

   public ScrollStatusBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      // Four slots: 0 root layout, 1 toolbar, 2 status text, 3 ScrollView; slot 3 is located by id
      // through sViewsWithIds.
      this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
   }

   private ScrollStatusBindingImpl(@Nullable DataBindingComponent component, @NonNull View root,
       @NonNull Object[] object) {
      // A local field count of 1 is for the selectedInfo LiveData, registered as field 0.
      super(component, root, 1, (ScrollView) object[3], (TextView) object[2], (Toolbar) object[1]);
      ((ConstraintLayout) object[0]).setTag(null);
      statusText.setTag(null);
      toolbar.setTag(null);
      root.setTag(2131296689, this);
      this.mOldcomponentoffLambdagetclose0 = new IndexedClickListener(this, 1);
      // Sets the mask to 0x8, replacing -1, so the first pass fills both texts and attaches the
      // toolbar listener.
      invalidateAll();
   }

   @Override
   public void setViewModel(@Nullable TradingStatusViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          // Bit 0x4 marks a new view model; it falls inside the 0xd text mask but not the 0x8
          // listener mask.
          mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(38);
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0:
              return onChangeViewModelSelectedInfo((LiveData<RegisterModel>) object, fieldId);
      }
      return false;
   }

   private boolean onChangeViewModelSelectedInfo(LiveData<RegisterModel> viewModelSelectedInfo,
       int fieldId) {
      // fieldId 0 is the selectedInfo value change; marking 0x1 makes the next pass rebuild both
      // texts.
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
      if ((viewModel != null) ? true : false) {
          viewModelJavaLangObjectNull = true;
      }
      if (viewModelJavaLangObjectNull) {
          viewModel.emitClose();
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      // Snapshot and clear the mask under the lock so bits set meanwhile trigger another pass.
      synchronized(this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
      LiveData<RegisterModel> viewModelSelectedInfo = null;
      AppString viewModelSelectedInfoGetValueRegisterInfoDescription = null;
      AppString viewModelSelectedInfoGetValueRegisterInfoTitle = null;
      String viewModelSelectedInfoGetValueRegisterInfoTitleResolveViewGetContext = null;
      RegisterInfo viewModelSelectedInfoGetValueRegisterInfo = null;
      TradingStatusViewModel viewModel = this.viewModel;
      AppString viewModelSelectedInfoGetValueRegisterInfoDescriptionJavaLangObjectNull = null;
      RegisterModel viewModelSelectedInfoGetValue = null;
      // 0xd is 0x1 | 0x4 | 0x8. The chain view model, LiveData, value, RegisterInfo, description
      // stops at the first null and leaves the description null.
      if ((dirtyFlags & 0xdL) != 0) {
          if (viewModel != null) {
              viewModelSelectedInfo = viewModel.getSelectedInfo();
          }
          updateLiveDataRegistration(0, viewModelSelectedInfo);

          if (viewModelSelectedInfo != null) {
              viewModelSelectedInfoGetValue = viewModelSelectedInfo.getValue();
          }
          if (viewModelSelectedInfoGetValue != null) {
              viewModelSelectedInfoGetValueRegisterInfo = viewModelSelectedInfoGetValue.getRegisterInfo();
          }

          if (viewModelSelectedInfoGetValueRegisterInfo != null) {
              viewModelSelectedInfoGetValueRegisterInfoDescription = viewModelSelectedInfoGetValueRegisterInfo.getDescription();
          }

          // The description is copied only when non-null, so a missing one reaches setAppText as
          // null.
          if ((viewModelSelectedInfoGetValueRegisterInfoDescription) != null) {
              viewModelSelectedInfoGetValueRegisterInfoDescriptionJavaLangObjectNull = viewModelSelectedInfoGetValueRegisterInfoDescription;
          }
      }
      if ((dirtyFlags & 0xdL) != 0) {
          if (viewModelSelectedInfoGetValueRegisterInfo != null) {
              viewModelSelectedInfoGetValueRegisterInfoTitle = viewModelSelectedInfoGetValueRegisterInfo.getTitle();
          }

          // Example: for a RegisterInfo with a title, the title is resolved to a String using the
          // root view's context; with no value or a null title, the toolbar title is set to null.
          if (viewModelSelectedInfoGetValueRegisterInfoTitle != null) {
              viewModelSelectedInfoGetValueRegisterInfoTitleResolveViewGetContext = viewModelSelectedInfoGetValueRegisterInfoTitle.resolve(getRoot().getContext());
          }
      }
      if ((dirtyFlags & 0xdL) != 0) {
          UtilsKt.setAppText(this.statusText, viewModelSelectedInfoGetValueRegisterInfoDescriptionJavaLangObjectNull);

          this.toolbar.setTitle(viewModelSelectedInfoGetValueRegisterInfoTitleResolveViewGetContext);
      }
      // The final listener is attached once per full invalidate, through
      // ToolbarUtils.setOnClickListenerDebounced rather than setNavigationClickListener as on the
      // other toolbar screens.
      if ((dirtyFlags & 0x8L) != 0) {
         ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mOldcomponentoffLambdagetclose0);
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
          mDirtyFlags = 0x8L;
      }
      requestRebind();
   }

   static {
      sIncludes = null;
      SparseIntArray sviewswithids = new SparseIntArray();
      sViewsWithIds = sviewswithids;
      // Maps the id of the view that the constructor casts to ScrollView onto slot 3.
      sviewswithids.put(2131297305, 3);
   }
}
