package jp.co.qualatro.rgra;

/**
 * The binding variable ids of the app's layouts (the data-binding compiler's BR): 0 stands for every
 * variable, and viewModel is the one variable that the bindings notify by name.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
