/*
 * Binds the web view screen to three LiveData values of its view model: script-running state,
 * title, and a progress pair of a value and a loading flag. Dirty bits 1, 2 and 4 mark a change of
 * each LiveData, 8 a new view model and 16 a full rebind. Inside executeBindings, bits 32 to 1024
 * are set only on the local copy to record which branch each boolean took. Toolbar elevation
 * follows script state, the toolbar title follows the title, and the progress bar follows the
 * progress pair combined with script state. Navigation clicks reach requestTerminate on the
 * current model.
 */
package app.webview.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ToolbarUtils;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.webview.WebViewComponentViewModel;

import kotlin.Pair;

import listeners.IndexedClickListener;

public class WebViewBindingImpl extends WebViewBinding implements IndexedClickListener.OnIndexedClick {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the WebView and fragment container are listed by id, at slots 3 and 4; the toolbar and
    // progress bar sit at slots 1 and 2.
    sViewsWithIds.put(R.id.web_view, 3);
    sViewsWithIds.put(R.id.fragment_container, 4);
  }
  @NonNull

  private final android.view.View.OnClickListener mClickListener;
  private long mDirtyFlags = -1L;

  public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 3 matches LiveData slots 0, 1 and 2 for script state, title and progress.
    super(bindingComponent, root, 3, (androidx.fragment.app.FragmentContainerView) bindings[4], (android.webkit.WebView) bindings[3], (android.widget.ProgressBar) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1]);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag((null));
    this.progressBar.setTag((null));
    this.toolbar.setTag((null));
    root.setTag(R.id.dataBinding, this);
    // Index 1 comes back as sourceId in onIndexedClick, which ignores it because there is one
    // source.
    mClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  public void setViewModel(@Nullable WebViewComponentViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 8 is in the 25, 26, 28 and 29 masks, so a new model re-reads all three LiveData
      // values. It is not in the 16 mask, so the navigation listener stays as bound and reads
      // mViewModel only at click time.
      mDirtyFlags |= 8L;
    }
    // generated BR id of the view model variable
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
    // Copying to a local keeps the null check and the call on the same object, and with no model
    // the click is dropped.
    final WebViewComponentViewModel viewModel = mViewModel;
    if ((viewModel != null)) {
      viewModel.requestTerminate();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final WebViewComponentViewModel viewModel = mViewModel;
    float viewModelRunningJsElseElevation = 0.0F;
    int progressBarVisibility = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRunningJs = null;
    java.lang.Boolean viewModelRunningJsGetValue = null;
    java.lang.String viewModelTitleGetValue = null;
    boolean viewModelProgressSecond = false;
    int viewModelProgressFirst = 0;

    // 31 is the union of the five input bits, so nothing is computed when none of them is set.
    if ((dirtyFlags & 31L) != 0) {


      // 25 is 16, 8 and 1 together: a full rebind, a new model or a script-state change. For
      // example, a null value unboxes to false, which gives an elevation of 4.
      if ((dirtyFlags & 25L) != 0) {

        if (viewModel != null) {
          // read viewModel.scriptRunning
          viewModelRunningJs = viewModel.getScriptRunning();
        }
        // Slot 0: later changes come back through onFieldChange case 0 and set bit 1.
        updateLiveDataRegistration(0, viewModelRunningJs);

        if (viewModelRunningJs != null) {
          // read viewModel.scriptRunning.getValue()
          viewModelRunningJsGetValue = viewModelRunningJs.getValue();
        }
        boolean viewModelRunningJsUnboxed = ViewDataBinding.safeUnbox(viewModelRunningJsGetValue);
        // Records the branch in bit 256 when the script is running and in bit 128 otherwise.
        if((dirtyFlags & 25L) != 0) {
          if(viewModelRunningJsUnboxed) {
                dirtyFlags |= 256L;
          }
          else {
                dirtyFlags |= 128L;
          }
        }

        // the toolbar is flat while a script runs
        if (!viewModelRunningJsUnboxed) {
          viewModelRunningJsElseElevation = 4.0F;
        }
      }
      // 26 is 16, 8 and 2 together; a null model, LiveData or value leaves the title null.
      if ((dirtyFlags & 26L) != 0) {
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle1 = null;

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle1 = viewModel.getTitle();
        }
        updateLiveDataRegistration(1, viewModelTitle1);

        if (viewModelTitle1 != null) {
          // read viewModel.title.getValue()
          viewModelTitleGetValue = viewModelTitle1.getValue();
        }
      }
      // 29 adds bit 1 to 28 because progress visibility also depends on script state, so a script
      // change re-reads progress too.
      if ((dirtyFlags & 29L) != 0) {
        androidx.lifecycle.LiveData<Pair<java.lang.Integer, java.lang.Boolean>> viewModelProgress = null;
        Pair<java.lang.Integer, java.lang.Boolean> viewModelProgressGetValue = null;

        if (viewModel != null) {
          // read viewModel.progress
          viewModelProgress = viewModel.getProgress();
        }
        updateLiveDataRegistration(2, viewModelProgress);

        if (viewModelProgress != null) {
          // read viewModel.progress.getValue()
          viewModelProgressGetValue = viewModelProgress.getValue();
        }
        // read ViewDataBinding.safeUnbox(viewModel.progress.getValue().second)
        viewModelProgressSecond = ViewDataBinding.safeUnbox(viewModelProgressGetValue != null ? viewModelProgressGetValue.getSecond() : null);
        // Bit 64 marks a true loading flag and bit 32 a false or missing one; bit 64 gates the
        // script-state read below.
        if((dirtyFlags & 29L) != 0) {
          if(viewModelProgressSecond) {
                dirtyFlags |= 64L;
          }
          else {
                dirtyFlags |= 32L;
          }
        }
        // 28 leaves out bit 1 because the progress value does not depend on script state; a null
        // pair gives 0.
        if ((dirtyFlags & 28L) != 0) {
          // read ViewDataBinding.safeUnbox(viewModel.progress.getValue().first)
          viewModelProgressFirst = ViewDataBinding.safeUnbox(viewModelProgressGetValue != null ? viewModelProgressGetValue.getFirst() : null);
        }
      }
    }
    boolean viewModelRunningJsNot = false;
    // Runs only when this pass found the loading flag true; it reads script state again and keeps
    // its negation for the visibility rule.
    if ((dirtyFlags & 64L) != 0) {

      if (viewModel != null) {
        // read viewModel.scriptRunning
        viewModelRunningJs = viewModel.getScriptRunning();
      }
      updateLiveDataRegistration(0, viewModelRunningJs);

      if (viewModelRunningJs != null) {
        // read viewModel.scriptRunning.getValue()
        viewModelRunningJsGetValue = viewModelRunningJs.getValue();
      }
      boolean viewModelRunningJsUnboxed = ViewDataBinding.safeUnbox(viewModelRunningJsGetValue);
      if((dirtyFlags & 25L) != 0) {
        if(viewModelRunningJsUnboxed) {
              dirtyFlags |= 256L;
        }
        else {
              dirtyFlags |= 128L;
        }
      }
      viewModelRunningJsNot = !viewModelRunningJsUnboxed;
    }
    if ((dirtyFlags & 29L) != 0) {

      // Worked cases: progress (40, true) with no script running makes the bar VISIBLE; (40,
      // false) makes it GONE; (40, true) with a script running also makes it GONE.
      if (!viewModelProgressSecond) {
        viewModelRunningJsNot = false;
      }
      if((dirtyFlags & 29L) != 0) {
        // Records the visibility outcome in bit 1024 for shown and 512 for hidden.
        dirtyFlags |= viewModelRunningJsNot ? 1024L : 512L;
      }
      // the progress bar shows only while loading and no script runs
      progressBarVisibility = ((viewModelRunningJsNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    if ((dirtyFlags & 28L) != 0) {

        // The first element of the pair, for example 40 from (40, true), becomes the bar's
        // progress.
        this.progressBar.setProgress(viewModelProgressFirst);
    }
    if ((dirtyFlags & 29L) != 0) {

        this.progressBar.setVisibility(progressBarVisibility);
    }
    // View.setElevation exists only from API 21, so older builds keep the layout's own elevation.
    if ((dirtyFlags & 25L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {

        this.toolbar.setElevation(viewModelRunningJsElseElevation);
    }
    if ((dirtyFlags & 16L) != 0) {

        // This runs only on a full rebind, because the listener object never changes.
        ToolbarUtils.setNavigationClickListener(this.toolbar, this.mClickListener);
    }
    if ((dirtyFlags & 26L) != 0) {

            this.toolbar.setTitle(viewModelTitleGetValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns bit 16 alone, which passes every mask in executeBindings.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each registered LiveData slot to its handler; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRunningJs((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelProgress((androidx.lifecycle.LiveData<Pair<java.lang.Integer, java.lang.Boolean>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelRunningJs(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRunningJs, int fieldId) {
    // 0 is BR._all
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 1 makes the next pass recompute the toolbar elevation and the progress bar
        // visibility.
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 2 makes the next pass update only the toolbar title.
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<Pair<java.lang.Integer, java.lang.Boolean>> ViewModelProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 4 makes the next pass update the progress value and visibility, leaving elevation
        // and title alone.
        mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
}
