/*
 * Wires a scrolling form's button and toolbar to FirstStepViewModel: the button calls onClickTerms
 * and a debounced toolbar click calls emitStartDemo. Both go through IndexedClickListener objects
 * that route back to onIndexedClick by index. Because the view model is read at click time, the
 * listeners are attached once on the first binding pass and never rebound. Nothing is observed, so
 * the dirty bits only mark that first pass.
 */
package app.firststep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dialog.ToolbarUtils;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public class ScrollFormBindingImpl extends ScrollFormBinding implements IndexedClickListener.OnIndexedClick {
  
  /**
   * Index 1 comes from the toolbar and index 2 from the button; clicks before setViewModel, and
   * any other index, do nothing.
   */
  @Override
  public final void onIndexedClick(int type, View ignored) {
    switch (type) {
      case 1:
        if (viewModel != null) {
          viewModel.emitStartDemo();
        }
        break;
      case 2:
        if (viewModel != null) {
          viewModel.onClickTerms();
        }
        break;
    }
  }
  
  /**
   * Seven layout ids fill slots 3 to 9 of the ten-slot bindings array; slots 0 to 2 are the root,
   * toolbar and button.
   */
  private static final SparseIntArray viewIdIndices;

  static {
    viewIdIndices = new SparseIntArray();
    viewIdIndices.put(2131297250, 3);
    viewIdIndices.put(2131297308, 4);
    viewIdIndices.put(2131297617, 5);
    viewIdIndices.put(2131296726, 6);
    viewIdIndices.put(2131296482, 7);
    viewIdIndices.put(2131297334, 8);
    viewIdIndices.put(2131296553, 9);
  }
  
  private final View.OnClickListener listener1;
  private final View.OnClickListener listener2;
  
  /**
   * Bit 0x1 means the view model was set and 0x2 means a full rebind; only 0x2 leads to work in
   * executeBindings.
   */
  private long dirtyFlags = -1L;
  public ScrollFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdIndices));
  }
  private ScrollFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            ,(TextView) bindings[7]
            ,(ConstraintLayout) bindings[9]
            ,(TextView) bindings[6]
            ,(Button) bindings[2]
            ,(ProgressBar) bindings[3]
            ,(ScrollView) bindings[4]
            ,(ImageView) bindings[8]
            ,(TextView) bindings[5]
            ,(Toolbar) bindings[1]
            );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.button.setTag(null);
    this.toolbar.setTag(null);
    // marks the root view as owned by this binding
    root.setTag(2131296689, this);
    // Created before invalidateAll so the pass it schedules can attach them.
    this.listener1 = new IndexedClickListener(this, 1);
    this.listener2 = new IndexedClickListener(this, 2);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  
    @Override
    public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public void setViewModel(FirstStepViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is never tested in executeBindings; the listeners pick up the new view model when
      // clicked.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }


  @Override
  protected void executeBindings() {
    // Reads and clears the bits under the lock, so a request arriving during the pass sets new
    // bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(this.listener2);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.listener1);
    }
  }
}
