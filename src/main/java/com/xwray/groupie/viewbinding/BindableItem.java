package com.xwray.groupie.viewbinding;

import android.view.View;

import java.util.List;

import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.Item;

/**
 * [T] はデータバインディング用クラス
 */
public abstract class BindableItem<T extends ViewBinding> extends Item<GroupieViewHolder<T>> {

  public BindableItem() {
  }

  protected BindableItem(long stableId) {
    super(stableId);
  }

  @Override
  public void bind(GroupieViewHolder<T> holder, int itemPosition, List<Object> payloads) {
    // The holder always comes from createViewHolder(View), which builds a GroupieViewHolder of T.
    bind(holder.binding, itemPosition, payloads);
  }

  @Override
  public void bind(GroupieViewHolder<T> holder, int itemPosition) {
    bind(holder.binding, itemPosition);
  }

  /**
   * By default payloads are ignored and bind does a full bind; override to apply partial updates.
   */
  public void bind(T binding, int itemPosition, List<Object> payloads) {
    bind(binding, itemPosition);
  }

  public abstract void bind(T binding, int itemPosition);

  @Override
  public GroupieViewHolder<T> createViewHolder(View view) {
    T binding = initializeViewBinding(view);
    return new GroupieViewHolder<>(binding);
  }

  protected abstract T initializeViewBinding(View view);
}
