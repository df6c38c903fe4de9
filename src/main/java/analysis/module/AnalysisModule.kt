/*
 * Registers three multiton bindings in a Kodein module. Each creates and caches one instance per
 * distinct key: a FlowMachine per String, and a HeaderStore or StatementStore per StateMachineArg.
 */
package analysis.module

import analysis.FlowMachine
import app.analysis.flow.HeaderState
import app.analysis.flow.HeaderStore
import app.statement.StatementState
import app.statement.StatementStore
import app.statemachine.StateMachineArg
import org.kodein.di.DI
import org.kodein.di.bindMultiton

object AnalysisModule {

    val analysisModule = DI.Module("analysisModule") {
        bindMultiton<String, FlowMachine>(
            creator = AnalyzerFactory
        )
        bindMultiton<StateMachineArg<HeaderState>, HeaderStore>(
            creator = TokenAnalyzerFactory
        )
        bindMultiton<StateMachineArg<StatementState>, StatementStore>(
            creator = DocumentAnalyzerFactory
        )
    }
}
