package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import analysis2.FragmentExtensionsKt;

import dagger.hilt.internal.GeneratedComponentManager;

import contexts.ContextHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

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
  private volatile FragmentComponentManager componentManager;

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
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = ContextHelper.isHiltContext(super.getContext());
    }
  }

  /**
   * Returns the wrapped context.
   */
  @Override
  public Context getContext() {
    // Returns null only while there is no base context and the check never passed; once the
    // wrapper exists it is returned even after the base context is gone.
    if (super.getContext() == null && !contextChecked) {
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
  public final Object generatedComponent() {
    // Double-checked locking as in the activity bases: the volatile read plus the lock yields
    // exactly one instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Attaches to an activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A second attach must come from the same activity that findActivity gives for the existing wrapper;
    // otherwise checkState fails with this message.
    FragmentExtensionsKt.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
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
  public void onAttach(Context context) {
    super.onAttach(context);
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
      ((SelectPhoneNumberFragmentComponent) generatedComponent()).inject((SelectPhoneNumberFragment) this);
    }
  }

  /**
   * Wraps the default view model factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns a layout inflater bound to the wrapped context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
