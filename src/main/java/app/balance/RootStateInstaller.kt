package app.balance

/**
 * The root registers only ThrowUnknownHandler, which receives this same config.
 */
internal object RootStateInstaller : (StateConfigBuilder<BalanceState>) -> Unit {
    override fun invoke(config: StateConfigBuilder<BalanceState>) {
        config.on(ThrowUnknownHandler(config))
    }
}
