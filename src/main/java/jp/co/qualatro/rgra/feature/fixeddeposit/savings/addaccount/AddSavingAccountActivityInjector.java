package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount;

/**
 * AddSavingAccountBaseActivity casts its generated component to this type, so the component must
 * implement it.
 */
public interface AddSavingAccountActivityInjector {
    /**
     * Injects the members of the given {@link AddSavingAccountActivity}.
     */
    void injectAddSavingAccountActivity(AddSavingAccountActivity activity);
}
