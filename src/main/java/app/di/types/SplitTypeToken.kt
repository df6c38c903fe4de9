/*
 * Kodein type token: the TypeReference subclass records KeywordBranchSearchStateMachine for
 * runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.branch.flow.KeywordBranchSearchStateMachine
import org.kodein.type.TypeReference

class SplitTypeToken : TypeReference<KeywordBranchSearchStateMachine>()
