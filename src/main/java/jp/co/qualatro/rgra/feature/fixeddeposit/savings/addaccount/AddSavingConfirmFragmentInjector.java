package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount;

/**
 * AddSavingConfirmBaseFragment casts its generated component to this type, so the component must
 * implement it.
 */
public interface AddSavingConfirmFragmentInjector {
    /**
     * Injects the members of the given {@link AddSavingConfirmFragment}.
     */
    void injectAddSavingConfirmFragment(AddSavingConfirmFragment fragment);
}
