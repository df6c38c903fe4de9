package binding

import org.kodein.di.bindings.NoArgBindingDI

/** What a Kodein singleton's creator runs in (the bindings here are written as plain functions of it). */
typealias BindingScope = NoArgBindingDI<Any>
