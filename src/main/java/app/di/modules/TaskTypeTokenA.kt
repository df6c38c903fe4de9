@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.branchdetails.BranchDetailsStateMachine
import org.kodein.type.TypeReference

/**
 * Only the BranchDetailsStateMachine type argument reaches the container key.
 */
class TaskTypeTokenA : TypeReference<BranchDetailsStateMachine>()
