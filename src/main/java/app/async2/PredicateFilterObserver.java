package app.async2;

import androidx.lifecycle.A_2;
import androidx.lifecycle.D_2;

/**
 * Forwards a value to the mediator only when the predicate accepts it.
 */

public final class PredicateFilterObserver implements D_2 {
  public final Ga.l_2 predicate;

  public final A_2 mediator;

  public PredicateFilterObserver(
    Ga.l_2 predicate,
    A_2 mediator
  ) {
    this.predicate = predicate;
    this.mediator = mediator;
  }

  @Override
  public final void d(Object it) {
    Ga.l_2 $predicate = predicate;
    A_2 $mediator = mediator;
    // The cast unboxes the result: null throws NullPointerException, and a non-Boolean throws
    // ClassCastException.
    if ((boolean) $predicate.d(it)) {
      $mediator.n(it);
    }
  }
}
