package di.bindings

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware

/** The receiver of a binding's creator: the container it resolves its dependencies from. */
typealias BindingContext = DirectDI

/** Anything that can resolve instances from the container. */
typealias InstanceContext = DirectDIAware
