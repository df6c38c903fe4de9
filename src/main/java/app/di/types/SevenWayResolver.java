package app.di.types;

import app.di.AppDi;
import app.di.modules.SimpleFactory;
import app.statemachine.StateMachine;
import app.auth.state.SettingTopStateMachine;
import app.remittance.RemittanceLimitViewModel;
import app.notifications.list.NotificationsListStateMachine;
import app.savings.placement.SavingsPlacementStateMachine;
import app.soltenor.PhoneStore;
import app.phoneauth.flow.PhoneAuthFlowStateMachine;
import analysis.FlowMachine;
import org.kodein.di.internal.j_2;
import org.kodein.type.c_2;
import org.kodein.type.v_2;

/**
 * Seven-way selector over state machine types. slotN carries index N and maps to case N, and slot6
 * is served by the default branch.
 */
public final class SevenWayResolver implements SimpleFactory {
    public static final SevenWayResolver slot0 = new SevenWayResolver(0);
    public static final SevenWayResolver slot1 = new SevenWayResolver(1);
    public static final SevenWayResolver slot2 = new SevenWayResolver(2);
    public static final SevenWayResolver slot3 = new SevenWayResolver(3);
    public static final SevenWayResolver slot4 = new SevenWayResolver(4);
    public static final SevenWayResolver slot5 = new SevenWayResolver(5);
    public static final SevenWayResolver slot6 = new SevenWayResolver(6);
    public final int index;

    /**
     * There is no range check. Any index other than 0 to 5 falls through to default, so -1 and 7
     * both yield a FlowMachine.
     */
    public SevenWayResolver(int index) {
        this.index = index;
    }

    @Override
    public final StateMachine create(String arg) {
        // Each branch pairs its own token with String.class and the target class. A new type needs
        // a new case and slot placed before default, so the last slot keeps its type.
        switch (this.index) {
            case 0:
                // The inner cast to StateMachine and the outer cast to the concrete class make a
                // mismatched binding throw ClassCastException here. arg is passed through
                // unchanged, null included.
                return (SettingTopStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenTwentyThree().a()), String.class), new c_2(v_2.d(new ReminderTypeToken().a()), SettingTopStateMachine.class), null, arg);
            case 1:
                return (RemittanceLimitViewModel) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenTwelve().a()), String.class), new c_2(v_2.d(new ChargeTypeToken().a()), RemittanceLimitViewModel.class), null, arg);
            case 2:
                return (NotificationsListStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenFour().a()), String.class), new c_2(v_2.d(new LedgerTypeToken().a()), NotificationsListStateMachine.class), null, arg);
            case 3:
                return (SavingsPlacementStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenFourteen().a()), String.class), new c_2(v_2.d(new NoticeTypeToken().a()), SavingsPlacementStateMachine.class), null, arg);
            case 4:
                return (PhoneStore) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenThirtyOne().a()), String.class), new c_2(v_2.d(new TaxTypeToken().a()), PhoneStore.class), null, arg);
            case 5:
                return (PhoneAuthFlowStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenThirteen().a()), String.class), new c_2(v_2.d(new TokenTypeToken().a()), PhoneAuthFlowStateMachine.class), null, arg);
            default:
                return (FlowMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenFortyFour().a()), String.class), new c_2(v_2.d(new ContractGroupTypeToken().a()), FlowMachine.class), null, arg);
        }
    }
}
