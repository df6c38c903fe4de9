package drabera

import app.statemachine.SideEffect

/**
 * 投資信託サマリ取得副作用
 *
 */
object GetInvestInfoAction : SideEffect
