/*
 * Declares a single call that receives the WebViewComponentActivity; implementations decide what
 * it does.
 */
package jp.co.qualatro.rgra.webview;

public interface WebViewComponentActivityInjector {
  void inject(WebViewComponentActivity webViewComponentActivity);
}
