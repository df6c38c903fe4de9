/*
 * Binds one list row to an ItemModel. On a rebind it sets the icon resource, resolves the model's
 * title against the title view's context, and marks the row selected as the model says. A click on
 * the row hands the current model to the current view model, but only when both are set. setModel
 * marks bit 0x1 dirty and requests a rebind, while setViewModel sets no flag because the view
 * model is only read at click time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.list.ItemModel;
import app.ui.list.ItemViewModel;
import jp.co.qualatro.rgra.R;

/**
 * Binding of model_binding: the model's icon and title, the row selected as the model says; a
 * click hands the model to the view model.
 */
public class ModelBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @Bindable
  protected ItemModel mModel;

  @Bindable
  protected ItemViewModel mViewModel;

  /**
   * Bit 0x1 means the model changed and 0x2 means everything must be redrawn. Starting at -1
   * reports pending bindings until the constructor's invalidateAll overwrites the flags with 0x2.
   */
  private long mDirtyFlags = -1L;

  private ModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.icon = (ImageView) bindings[1];
    this.title = (TextView) bindings[2];
    // Clears the layout's binding tags on the three views, then tags the root with this binding so
    // it can be found again from the view.
    root.setTag(null);
    icon.setTag(null);
    title.setTag(null);
    root.setTag(R.id.dataBinding, this);
    root.setOnClickListener(view -> {
      if (mViewModel != null && mModel != null) {
        mViewModel.setModel(mModel);
      }
    });
    invalidateAll();
  }

  @NonNull
  public static ModelBinding bind(@NonNull View view) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // mapBindings collects three views by their binding tags; the constructor reads index 1 as the
    // icon and index 2 as the title.
    return new ModelBinding(component, view, mapBindings(component, view, 3, null, null));
  }

  @Nullable
  public ItemModel getModel() {
    return mModel;
  }

  public void setModel(@Nullable ItemModel model) {
    mModel = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public ItemViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable ItemViewModel viewModel) {
    mViewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 covers both a model change and a full refresh. With a null model none of the three views
    // is touched and they keep what they showed before.
    if ((dirtyFlags & 0x3L) != 0 && mModel != null) {
      icon.setImageResource(mModel.getIcon());
      TextViewBindingAdapter.setText(title, mModel.getTitle().resolve(title.getContext()));
      getRoot().setSelected(mModel.isSelected());
    }
  }
}
