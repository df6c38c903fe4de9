package app.di.modules2

import org.kodein.di.DI

/**
 * UseCase層のKodeinモジュール
 *
 * バインディングの中身は UseCaseBindings で登録する。
 */
val module = DI.Module("useCaseModule", init = UseCaseBindings)
