/*
 * Captures FixedDepositGateway; mobileApiModule binds it untagged to FixedDepositGatewayBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.FixedDepositGateway
import org.kodein.type.TypeReference

class NetworkStateTypeToken: TypeReference<FixedDepositGateway>()
