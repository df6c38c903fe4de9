/*
 * Implemented by the component that InquiryActivityBase.inject casts and calls.
 */
package jp.co.qualatro.rgra.feature.inquiry.top;

// Inquiryアクティビティへの依存性注入を行うインジェクタ。
// Hiltの生成コードが実装し、アクティビティ生成時に依存オブジェクトを注入する。
public interface InquiryActivityInjector {
  void injectActivity(InquiryActivity activity);
}
