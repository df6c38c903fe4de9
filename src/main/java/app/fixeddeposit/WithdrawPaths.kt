package app.fixeddeposit

import P4.C_2
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath

/**
 * All four setters have the same body. setPath gets the first argument and the path given at
 * construction. The second argument is never read.
 */
class WithdrawPaths {
    class PathSetter1 (private val path: String) : Function2<C_2, C_2, Unit>{
        override fun invoke(url: C_2, path2: C_2) {
            setPath(url, path)
        }
    }

    class PathSetter2 (private val path: String) : Function2<C_2, C_2, Unit>{
        override fun invoke(url: C_2, path2: C_2) {
            setPath(url, path)
        }
    }

    class PathSetter3 (private val path: String) : Function2<C_2, C_2, Unit>{
        override fun invoke(url: C_2, path2: C_2) {
            setPath(url, path)
        }
    }

    class PathSetter4 (private val path: String) : Function2<C_2, C_2, Unit>{
        override fun invoke(url: C_2, path2: C_2) {
            setPath(url, path)
        }
    }
}
