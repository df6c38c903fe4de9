/*
 * Registers transitions on the given graph builder, with one block per PageState that maps each
 * accepted Outcome to a next state. Initial goes to Ready on LoadFeature. Ready goes to Callable
 * or Status.Error, depending on the load result. Callable goes to Loading on Command, or to Closed
 * on Terminate. Loading goes to Result (success or failure flag) or to Uncontinuable. Result
 * returns to Callable on Done. constantsJson and webViewUrl are copied from each content state to
 * the next. Status.Error, Uncontinuable and Closed have no outgoing transitions here.
 */
package app.webview2

import app.statemachine.StateMachine.GraphBuilder
import app.webview2.PageState.Content
import app.webview2.PageState.Status
import app.webview2.PageState.Uncontinuable

/**
 * 状態機械の遷移を定義する.
 */
internal fun StoreBindings(
    graph: GraphBuilder<PageState, Outcome>,
) {
    // ページ新規初期化.
    graph.state<PageState.Status.Initial> {
        // LoadFeature is the only outcome registered for Initial, so no other outcome has a
        // transition defined from this state.
        on<Outcome.Load.LoadFeature> {
            // transitionToState receives the current state as this together with the target. Ready
            // is an object, so nothing from Initial is carried over.
            transitionToState(
                this, PageState.Status.Ready,
            )
        }
    }

    // ロード.
    graph.state<PageState.Status.Ready> {
        /**
         * コンテンツ読み込み完了.
         *
         * - 入力: PageLoadState.LoadSucceeded
         */
        on<Outcome.Load.LoadSucceeded> { action ->
            transitionToState(
                this, PageState.Content.Callable(
                    constantsJson = action.constantsJson,
                    webViewUrl = action.webViewUrl,
                ),
            )
        }

        /**
         * コンテンツ読み込み失敗.
         *
         * - 入力: PageLoadState.LoadFailed
         */
        on<Outcome.Load.LoadFailed> { action ->
            transitionToState(
                this, Status.Error(action.throwable),
            )
        }
    }

    // コンテンツ取得済み.
    graph.state<Content.Callable> {
        /**
         * コマンド受理.
         *
         * - 入力: Outcome.Command
         */
        on<Outcome.Command> { action ->
            transitionToState(
                this, Content.Request.Loading(
                    constantsJson = this.constantsJson,
                    webViewUrl = this.webViewUrl,
                    callback = action.callback,
                ),
            )
        }

        /**
         * ページを閉じる.
         *
         * - 入力: Outcome.Terminate
         */
        on<Outcome.Terminate> {
            // Closed keeps neither the constants JSON nor the URL, and no block in this graph
            // leads out of it.
            transitionToState(
                this, PageState.Closed,
            )
        }
    }

    // 処理中.
    graph.state<Content.Request.Loading> {
        /**
         * 正常終了.
         *
         * - 入力: Outcome.ResponseSucceeded
         */
        on<Outcome.ResponseSucceeded> { action ->
            transitionToState(
                this, Content.Request.Result(
                    result = action.callback,
                    isSuccess = true,
                    constantsJson = this.constantsJson,
                    webViewUrl = this.webViewUrl,
                    callback = this.callback,
                ),
            )
        }

        /**
         * 異常終了 (一般的なエラー)
         *
         * - 入力: Outcome.ResponseFailed
         */
        on<Outcome.ResponseFailed> { action ->
            transitionToState(
                this, Content.Request.Result(
                    result = action.callback,
                    isSuccess = false,
                    constantsJson = this.constantsJson,
                    webViewUrl = this.webViewUrl,
                    callback = this.callback,
                ),
            )
        }

        /**
         * 致命的なエラー
         *
         * - 入力: Outcome.FatalErrorFailed
         */
        on<Outcome.FatalErrorFailed> { (throwable) ->
            transitionToState(
                this, Uncontinuable(throwable),
            )
        }
    }

    // 処理結果.
    graph.state<Content.Request.Result> {
        /**
         * 返答完了.
         *
         * - 入力: Outcome.Done
         */
        on<Outcome.Done> {
            // Rebuilding Callable from only constantsJson and webViewUrl drops result, isSuccess
            // and callback, so the next Command starts a Loading with its own callback. For
            // example, Loading(c, u, "cb1") becomes Result(r, true, c, u, "cb1"), which on Done
            // becomes Callable(c, u).
            transitionToState(
                this, Content.Callable(
                    constantsJson = this.constantsJson,
                    webViewUrl = this.webViewUrl,
                ),
            )
        }
    }
}
