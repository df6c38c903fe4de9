/*
 * Connects a layout's two buttons and its toolbar to FirstStepViewModel actions through three
 * IndexedClickListener objects, which call back into onIndexedClick with indices 1 to 3. The
 * listeners are attached on the first binding pass after construction. Because onIndexedClick
 * reads the viewModel field at click time, replacing the view model needs no rebinding. No values
 * are observed, so the dirty bits only mark whether that first pass is still pending.
 */
package app.firststep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dialog.ToolbarUtils;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public class ButtonBarBindingImpl extends ButtonBarBinding implements IndexedClickListener.OnIndexedClick {
  
  /**
   * Index 1 is the debounced toolbar click and calls emitStartDemo, index 2 is button2 and calls
   * onClickStartDemo, and index 3 is button1 and calls showUnavailableMessage; before
   * setViewModel, or for any other index, nothing happens.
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
          viewModel.onClickStartDemo();
        }
        break;
      case 3:
        if (viewModel != null) {
          viewModel.showUnavailableMessage();
        }
        break;
    }
  }
  
  /**
   * Three layout ids fill slots 4 to 6 of the seven-slot bindings array; slots 1 to 3 are the
   * toolbar, button2 and button1, and slot 0 is the root.
   */
  private static final SparseIntArray viewIdIndices;

  static {
    viewIdIndices = new SparseIntArray();
    viewIdIndices.put(2131297022, 4);
    viewIdIndices.put(2131296862, 5);
    viewIdIndices.put(2131296726, 6);
  }
  
  private final View.OnClickListener listener1;
  private final View.OnClickListener listener2;
  private final View.OnClickListener listener3;
  
  /**
   * Bit 0x1 means the view model was set and 0x2 means a full rebind; only 0x2 leads to work in
   * executeBindings.
   */
  private long dirtyFlags = -1L;
  public ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdIndices));
  }
  private ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            ,(Button) bindings[3]
            ,(TextView) bindings[6]
            ,(TextView) bindings[5]
            ,(ImageView) bindings[4]
            ,(Button) bindings[2]
            ,(Toolbar) bindings[1]
            );
    this.button1.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.button2.setTag(null);
    this.toolbar.setTag(null);
    // marks the root view as owned by this binding
    root.setTag(2131296689, this);
    // Created before invalidateAll so the pass it schedules can attach them; the indices are not
    // in button order, since listener3 goes to button1 and listener2 to button2.
    this.listener2 = new IndexedClickListener(this, 2);
    this.listener3 = new IndexedClickListener(this, 3);
    this.listener1 = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, so a pending 0x1 is dropped, which changes nothing because 0x1
      // triggers no work.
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
      // Bit 0x1 is never tested in executeBindings, so a new view model only takes effect when a
      // listener fires and reads the field.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }


  @Override
  protected void executeBindings() {
    // Reads and clears the bits under the lock, so a request arriving during the pass sets new
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
            this.button1.setOnClickListener(this.listener3);
            this.button2.setOnClickListener(this.listener2);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.listener1);
    }
  }
}
