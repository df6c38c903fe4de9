package jp.co.qualatro.rgra.feature.investment;

import app.authflow.AppStateMachine;
import app.authflow.SessionState2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import app.state.flow.InstanceFilterFlow;
import app.state.flow.MapStateFlow;
import app.state.flow.TrueFilterFlow;

// AppStateMachine の状態 Flow を絞り込み、変換した Flow を返すマッパークラス。
public class InvestmentFlowMapper {

  /**
   * AppStateMachine の状態 Flow を絞り込み、transform で変換した Flow を生成する関数。
   *
   * @param stateMachine 状態を提供する AppStateMachine
   * @param transform 各状態に適用する変換関数
   * @return 変換後の Flow インスタンス
   */
  public static final Flow mapFlow(AppStateMachine stateMachine, Function1 transform) {
    Intrinsics.checkNotNullParameter(transform, "transform");
    Flow<SessionState2> stateFlow = stateMachine.observeState();
    InstanceFilterFlow filteredFlow = new InstanceFilterFlow(stateFlow);
    MapStateFlow mappedFlow = new MapStateFlow(filteredFlow, transform);
    return new TrueFilterFlow(mappedFlow);
  }
}
