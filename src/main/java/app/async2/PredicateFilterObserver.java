/*
 * Gates changes into a MediatorLiveData. Each value seen by onChanged is tested with the Kotlin
 * predicate and copied into the mediator only when the test returns true.
 */
package app.async2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a value to the mediator only when the predicate accepts it.
 */

public final class PredicateFilterObserver implements Observer<Object> {
  public final Function1<Object, Boolean> predicate;

  public final MediatorLiveData<Object> mediator;

  public PredicateFilterObserver(
    Function1<Object, Boolean> predicate,
    MediatorLiveData<Object> mediator
  ) {
    this.predicate = predicate;
    this.mediator = mediator;
  }

  @Override
  public final void onChanged(Object it) {
    Function1<Object, Boolean> $predicate = predicate;
    MediatorLiveData<Object> $mediator = mediator;
    // The Boolean result is unboxed, so a predicate that returns null throws NullPointerException.
    // A rejected value is dropped, and the mediator keeps its previous value.
    if ((boolean) $predicate.invoke(it)) {
      // setValue must run on the main thread, as LiveData requires.
      $mediator.setValue(it);
    }
  }
}
