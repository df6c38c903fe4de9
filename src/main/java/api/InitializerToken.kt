package api

import app.async.AsyncAction
import org.kodein.type.r_2

/**
 * Fixes the type argument to AsyncAction; one subclass per bound type.
 */
class InitializerToken : r_2<AsyncAction>()
