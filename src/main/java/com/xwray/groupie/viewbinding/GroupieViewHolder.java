package com.xwray.groupie.viewbinding;

import androidx.viewbinding.ViewBinding;

public class GroupieViewHolder<T extends ViewBinding> extends com.xwray.groupie.GroupieViewHolder {

  public final T binding;


  public GroupieViewHolder(T binding) {
    // The holder's view comes from the same binding, so binding always matches it.
    super(binding.getRoot());
    this.binding = binding;
  }
}
