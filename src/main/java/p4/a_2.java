package p4;

import android.view.View;

import java.util.List;

import o4.h;
import o4.i_2;

/**
 * [T] はデータバインディング用クラス
 */
public abstract class a_2<T extends n0.a_2> extends i_2 {

  public a_2() {
  }

  protected a_2(long stableId) {
    super(stableId);
  }

  @Override
  public void g(h holder, int itemPosition, List payloads) {
    // Unchecked cast: the holder must come from h(View), which always builds a b_2, and any other
    // holder type throws here.
    final b_2<T> bindingHolder = (b_2<T>) holder;
    g(bindingHolder, itemPosition, payloads);
  }

  public void g(b_2<T> holder, int itemPosition, List<Object> payloads) {
    v(holder.Q, itemPosition, payloads);
  }

  /**
   * By default payloads are ignored and r does a full bind; override to apply partial updates.
   */
  public void v(T binding, int itemPosition, List<Object> payloads) {
    r(binding, itemPosition);
  }

  public abstract void r(T binding, int itemPosition);

  @Override
  public h h(View view) {
    return y_3(view);
  }

  public b_2<T> y_3(View view) {
    T binding = A(view);
    return new b_2<>(binding);
  }

  protected abstract T A(View view);
}
