package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.S_2;

import checks.StateChecks;

import dagger.hilt.internal.GeneratedComponentManager;

import contexts.ContextHelper;

import dagger.hilt.android.internal.managers.g_2;

import viewmodel.SavedStateFactories;

public abstract class SelectPhoneNumberBaseFragment extends Fragment
            implements GeneratedComponentManager<Object> {
  SelectPhoneNumberBaseFragment(int layoutId){
    super(layoutId);
  }

  SelectPhoneNumberBaseFragment(){
    super();
  }

  /**
   * The context wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * The context checked.
   */
  private boolean contextChecked;

  /**
   * The component manager.
   */
  private volatile g_2 componentManager;

  /**
   * The component manager lock.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Whether injection has already happened.
   */
  private boolean injected = false;

  /**
   * Initialize context wrapper.
   */
  private void initializeContextWrapper() {
    // Built only once; later calls keep the first wrapper and the first contextChecked value, even
    // if the base context changes.
    if (contextWrapper == null) {
      contextWrapper = g_2.c(super.B(), this);
      contextChecked = ContextHelper.check(super.B());
    }
  }

  /**
   * Returns the wrapped context.
   */
  @Override
  public Context B() {
    // Returns null only while there is no base context and the check never passed; once the
    // wrapper exists it is returned even after the base context is gone.
    if (super.B() == null && !contextChecked) {
      return null;
    } else {
      initializeContextWrapper();
      return contextWrapper;
    }
  }

  /**
   * Gets the component.
   *
   * @return the component
   */
  @Override
  public final Object getComponent() {
    // Double-checked locking as in the activity bases: the volatile read plus the lock yields
    // exactly one instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new g_2(this);
        }
      }
    }
    return componentManager.b();
  }

  /**
   * Attaches to an activity.
   */
  @Override
  public void b0(Activity activity) {
    super.b0(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A second attach must come from the same activity that g_2.e gives for the existing wrapper;
    // otherwise checkState fails with this message.
    StateChecks.checkState(wrappedContext == null || g_2.e(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    // The wrapper must exist before injection, and both attach overloads reach here, so inject()
    // relies on its flag to run only once.
    initializeContextWrapper();
    inject();
  }

  /**
   * Attaches to a context.
   */
  @Override
  public void c0(Context context) {
    super.c0(context);
    initializeContextWrapper();
    inject();
  }

  /**
   * Inject.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so running both attach overloads still injects only once.
      injected = true;
      ((SelectPhoneNumberFragmentComponent) getComponent()).inject((SelectPhoneNumberFragment) this);
    }
  }

  /**
   * Wraps the default view model factory.
   */
  @Override
  public S_2.b_2 i() {
    return SavedStateFactories.createFragmentFactory(this, super.i());
  }

  /**
   * Returns a layout inflater bound to the wrapped context.
   */
  @Override
  public LayoutInflater i0(Bundle savedInstanceState) {
    return LayoutInflater.from(g_2.d(super.i0(savedInstanceState), this));
  }
}
