package layout;

import android.content.Context;

/**
 * Adds nothing to G2.a_2 beyond a constructor taking only a Context.
 */
public class ContextLayout extends G2.a_2 {
  public ContextLayout(Context context) {
    super(context);
  }
}
