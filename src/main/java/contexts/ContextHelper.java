package contexts;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * The Hilt fragment bases ask, through one of these names, whether Hilt's getContext() fix is
 * turned off for the host context (FragmentGetContextFix).
 */
public final class ContextHelper {
  private ContextHelper() {
  }

  public static boolean isHiltContext(Context context) {
    return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
  }

  public static boolean isValidContext(Context context) {
    return isHiltContext(context);
  }

  public static boolean isGetContextFixDisabled(Context context) {
    return isHiltContext(context);
  }

  public static boolean isGetContextDisabled(Context context) {
    return isHiltContext(context);
  }

  public static boolean isHiltWrappedContext(Context context) {
    return isHiltContext(context);
  }

  public static boolean shouldDisableGetContext(Context context) {
    return isHiltContext(context);
  }

  public static boolean check(Context context) {
    return isHiltContext(context);
  }
}
