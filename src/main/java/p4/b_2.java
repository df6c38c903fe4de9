package p4;

import o4.h;

public class b_2<T extends n0.a_2> extends h {

  public final T Q;


  public b_2(T binding) {
    // The holder's view comes from the same binding, so Q always matches it.
    super(binding.c());
    this.Q = binding;
  }
}
