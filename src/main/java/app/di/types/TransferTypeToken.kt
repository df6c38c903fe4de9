/*
 * Kodein type token: the TypeReference subclass records BranchDetailsStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.branchdetails.BranchDetailsStateMachine
import org.kodein.type.TypeReference

class TransferTypeToken : TypeReference<BranchDetailsStateMachine>()
