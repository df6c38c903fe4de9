/*
 * Binds a DetailsItem to a details row: the title is shown only when the item has a details type,
 * the value text receives the item's position, and a click on the title calls dispatchDetailsType
 * on the item. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits under the object lock and updates only the views
 * tied to the bits it found. onIndexedClick reads the current item at click time, so a click
 * before any item is set does nothing.
 */
package app.binding.spinner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listeners.IndexedClickListener;
import app.binding3.ViewKt;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.feature.tradingstatus.common.DetailsType;

import valrevio.DetailsItem;

public class DetailsItemBindingImpl extends DetailsItemBinding implements IndexedClickListener.OnIndexedClick {
   @Nullable
   private static final IncludedLayouts sIncludes;

   @Nullable
   private static final SparseIntArray sViewsWithIds;

   /**
    * Click listener created once in the constructor with index 1; executeBindings attaches it to
    * the title when bit 0x2 is set.
    */
   @Nullable
   private final android.view.View.OnClickListener mOldcomponentoffLambdagetdispatchDetailsType0;

   // field value is dirty
   private long mDirtyFlags = -1;

   public DetailsItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
      // mapBindings fills a three-slot view array with no includes and no id map; the constructor
      // reads slot 0 as the root ConstraintLayout, slot 1 as the value text and slot 2 as the
      // title text.
      this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
   }

   private DetailsItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root,
       @NonNull Object[] object) {
      super(component, root, 0, (TextView) object[2], (TextView) object[1]);
      titleText.setTag(null);
      ((ConstraintLayout) object[0]).setTag(null);
      valueText.setTag(null);
      root.setTag(2131296689, this);
      this.mOldcomponentoffLambdagetdispatchDetailsType0 = new IndexedClickListener(this, 1);
      // Sets the mask to 0x2, replacing the initial -1, so the first executeBindings both fills
      // the texts and attaches the click listener.
      invalidateAll();
   }

   @Override
   public void setViewModel(@Nullable DetailsItem viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          // Bit 0x1 marks a new item; executeBindings then refreshes title visibility and the
          // value text but does not re-attach the listener, because that step checks only 0x2.
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(38);
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so every change notification returns false and causes
      // no rebind.
      switch (localFieldId) {
      }
      return false;
   }

   @Override
   public final void onIndexedClick(int sourceId, View callbackArg_0) {
      DetailsItem viewModel = this.viewModel;
      boolean viewModelJavaLangObjectNull = false;
      // With no item bound, the click is dropped instead of dereferencing null.
      if ((viewModel != null) ? true : false) {
          viewModelJavaLangObjectNull = true;
      }
      if (viewModelJavaLangObjectNull) {
          viewModel.dispatchDetailsType();
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      // Snapshot and clear the mask under the lock, so a bit set while this pass runs starts a
      // later pass instead of being lost.
      synchronized(this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
      DetailsType viewModelDetailsType = null;
      DetailsItem viewModel = this.viewModel;
      int viewModelPosition = 0;
      boolean viewModelDetailsTypeJavaLangObjectNull = false;
      // Mask 0x3 covers a new item (0x1) or a full invalidate (0x2). Example: an item with a null
      // details type and position 4 hides the title and passes 4 to the value text; a null item
      // hides the title and passes 0.
      if ((dirtyFlags & 0x3L) != 0) {
          if (viewModel != null) {
              // read viewModel.detailsType
              viewModelDetailsType = viewModel.getDetailsType();
              // read viewModel.position
              viewModelPosition = viewModel.getPosition();
          }

          if (viewModelDetailsType != null) {
              viewModelDetailsTypeJavaLangObjectNull = true;
          }
      }
      if ((dirtyFlags & 0x3L) != 0) {
         ViewKt.setVisible(this.titleText, viewModelDetailsTypeJavaLangObjectNull);

         this.valueText.setText(viewModelPosition);
      }
      // The listener field is final and does not change, so it is attached only on a full
      // invalidate.
      if ((dirtyFlags & 0x2L) != 0) {
         ViewClickCompat.setClickListenerCompat(this.titleText, this.mOldcomponentoffLambdagetdispatchDetailsType0);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
          // Any set bit counts as pending, including the initial -1 before invalidateAll runs.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x2L;
      }
      requestRebind();
   }

   static {
      sIncludes = null;
      sViewsWithIds = null;
   }
}
