package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.NoticeApiImpl

/**
 * Builds a NoticeApiImpl. mobileApiModule answers NoticeApi requests with it, using the
 * untagged AppConfig.
 */
object ValidatorSingletonBinding : (BindingScope) -> NoticeApiImpl {
    override fun invoke(scope: BindingScope): NoticeApiImpl {
        return NoticeApiImpl(
            scope.instance(BaseClientTag),
            scope.instance()
        )
    }
}
