package app.di.network

import app.config.AppConfig
import org.kodein.type.r_2

/**
 * Holds AppConfig as its type argument; SavDepositApiBinding builds its config key from it.
 */
class SavDepositApiConfigTypeRef : r_2<AppConfig>()
