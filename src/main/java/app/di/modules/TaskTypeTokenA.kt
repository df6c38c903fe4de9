package app.di.modules

import app.branchdetails.BranchDetailsStateMachine
import org.kodein.type.TypeReference

/**
 * Only the BranchDetailsStateMachine type argument reaches the container key.
 */
class TaskTypeTokenA : TypeReference<BranchDetailsStateMachine>()
