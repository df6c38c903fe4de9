package app.di.network

import app.config.AppConfig
import org.kodein.type.r_2

/**
 * AppConfig type argument; keys the config handed to FixedDepositApiImpl.
 */
class FixedDepositApiConfigTypeRef : r_2<AppConfig>()
