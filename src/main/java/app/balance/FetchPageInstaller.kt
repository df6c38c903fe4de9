package app.balance

// Transitions available while no balance details have been requested yet.
internal object FetchPageInstaller : (StateConfigBuilder<BalanceNone>) -> Unit {
    override fun invoke(config: StateConfigBuilder<BalanceNone>) {
        // Fetch is the only event this installer registers for BalanceNone.
        config.on(ForwardToPageHandler(config))
    }
}
