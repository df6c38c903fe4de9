/*
 * Declares the one entry point through which TradingStatusActivity is injected.
 */
package jp.co.qualatro.rgra.feature.tradingstatus;

public interface TradingStatusActivityComponent {
    public abstract void injectTradingStatusActivity(TradingStatusActivity tradingStatusActivity);
}
