package jp.co.qualatro.rgra.app;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Method;

import jp.co.qualatro.rgra.BR;

/**
 * The base of the app's binding classes: setVariable hands BR.viewModel to the binding's own
 * setViewModel, the one variable the layouts declare by that id.
 */
public abstract class BaseViewDataBinding extends ViewDataBinding {
  protected BaseViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId != BR.viewModel) {
      return false;
    }
    for (Method method : getClass().getMethods()) {
      Class<?>[] types = method.getParameterTypes();
      if (method.getName().equals("setViewModel") && types.length == 1
          && (variable == null || types[0].isInstance(variable))) {
        try {
          method.invoke(this, variable);
          return true;
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return false;
  }
}
