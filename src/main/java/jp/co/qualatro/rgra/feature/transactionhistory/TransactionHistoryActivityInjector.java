package jp.co.qualatro.rgra.feature.transactionhistory;

/**
 * Implemented by the component from generatedComponent(); injection runs once per activity instance.
 */
public interface TransactionHistoryActivityInjector {
    void injectTransactionHistoryActivity(TransactionHistoryActivity transactionHistoryActivity);
}
