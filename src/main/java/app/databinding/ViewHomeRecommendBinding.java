/*
 * Maps the root and six views by id into seven slots and passes them to the base constructor in
 * slot order. setModel only stores the presenter, without marking anything dirty or requesting a
 * rebind, so setting it never triggers a pass. The dirty flag is the only state: invalidateAll
 * sets it and asks for a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.mycard.ui.MyCardItemPresenter;
import jp.co.qualatro.rgra.R;

/**
 * The binding of view_home_recommend, the row that Home's cards include: its views are found by id
 * and the card's presenter is kept as its model; no expression of the layout reads it.
 */
public class ViewHomeRecommendBinding extends GuidelineTextBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recommend_guideline, 1);
    sViewsWithIds.put(R.id.recommend_icon, 2);
    sViewsWithIds.put(R.id.recommend_divider, 3);
    sViewsWithIds.put(R.id.recommend_title, 4);
    sViewsWithIds.put(R.id.label_text, 5);
    sViewsWithIds.put(R.id.value_text, 6);
  }

  /**
   * Starts at -1 so a pass counts as pending until the first executeBindings; the constructor's
   * invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public ViewHomeRecommendBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ViewHomeRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order must match the base parameters: guideline, icon, divider, title, label,
    // value.
    super(bindingComponent, root, 0, (Guideline) bindings[1], (ImageView) bindings[2], (View) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setModel(MyCardItemPresenter model) {
    this.model = model;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
