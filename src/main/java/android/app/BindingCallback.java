package android.app;

import android.databinding.ViewDataBinding;

/**
 * Hooks are no-ops and shouldApply returns true, so subclasses override only what they need.
 */
public abstract class BindingCallback<T extends ViewDataBinding> {

  /**
   * Called before binding occurs to determine if callback methods should be applied.
   */
  public boolean shouldApply(T viewDataBinding) {
    return true;
  }

  /**
   * Used to manipulate the view before it is made visible.
   */
  public void onAttach(T viewDataBinding) {

  }

  /**
   * Used to manipulate the view after it is removed from visibility.
   */
  public void onDetach(T viewDataBinding) {

  }
}
