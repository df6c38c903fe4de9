package app.di

import app.concurrent.LabelProvider
import app.concurrent.TextTransform
import di.Labeled
import java.util.UUID
import org.kodein.di.DirectDI
import prefmodule.SecurityModuleProvider

/**
 * The label that keys the per-login multitons (database driver, caches, app reset): the login ID
 * stored at the end of first-time authentication, empty before there is one.
 */
class LoginLabel(private val di: DirectDI) : Labeled {
    override val label: String
        get() = SecurityModuleProvider.providePrefs(di).loginId ?: ""
}

/** A new random UUID on every read: the device ID and login ID that first-time authentication stores. */
object UuidLabelProvider : LabelProvider {
    override val label: String
        get() = UUID.randomUUID().toString()
}

/** The client ID derived from the device ID: the same device ID always gives the same client ID. */
object ClientIdTransform : TextTransform {
    override fun transform(input: String): String = UUID.nameUUIDFromBytes(input.toByteArray()).toString()
}
