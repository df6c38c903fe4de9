package licensestate

import app.concurrent.License
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

/** The licences screen's state: the licences of the libraries the app is built with. */
data class LicensesState(val licenses: List<License>)

/** Holds the licence list (app.licenses.OssLicenses); nothing moves it on. */
class LicensesStateMachine(
    licenses: List<License>,
    init: GraphBuilder<LicensesState, Unit>.() -> Unit
) : StateMachine<LicensesState, Unit>(
    graph = GraphBuilder<LicensesState, Unit>(LicensesState(licenses)).apply(init).build()
)
