package app.di.types;

import app.di.AppDi;
import app.di.modules.SimpleFactory;
import app.statemachine.StateMachine;
import app.auth.PassCodeStateMachine;
import app.webview2.WebViewStateMachine;
import app.fixeddeposit3.FixedStateMachine;
import app.mycard.settings.LanroTroCardSettingViewModel2;
import app.store.WithdrawStateMachine;
import account.opening.AccountOpeningStore;
import app.menu.state.MyPageStateMachine;
import app.fixeddeposit.state.SavingsStateMachine;
import fenroFen.FenroFenStateMachine;
import org.kodein.di.internal.j_2;
import org.kodein.type.c_2;
import org.kodein.type.v_2;

/**
 * Nine-way selector. slot0 to slot8 map, in that order, to cases 0 to 7 and then the default
 * branch.
 */
public final class NineWayResolverA implements SimpleFactory {
    public static final NineWayResolverA slot0 = new NineWayResolverA(0);
    public static final NineWayResolverA slot1 = new NineWayResolverA(1);
    public static final NineWayResolverA slot2 = new NineWayResolverA(2);
    public static final NineWayResolverA slot3 = new NineWayResolverA(3);
    public static final NineWayResolverA slot4 = new NineWayResolverA(4);
    public static final NineWayResolverA slot5 = new NineWayResolverA(5);
    public static final NineWayResolverA slot6 = new NineWayResolverA(6);
    public static final NineWayResolverA slot7 = new NineWayResolverA(7);
    public static final NineWayResolverA slot8 = new NineWayResolverA(8);
    public final int index;

    /**
     * The index is not checked. new NineWayResolverA(12), for example, resolves a
     * FenroFenStateMachine, the same as slot8.
     */
    public NineWayResolverA(int index) {
        this.index = index;
    }

    @Override
    public final StateMachine create(String arg) {
        // Each case builds two tokens, one from String.class and one from its target class. The
        // class in the second token must match the cast on the same line, so change both together.
        switch (this.index) {
            case 0:
                // The concrete cast makes a binding of the wrong type fail with ClassCastException
                // at this line rather than later at the caller. arg is forwarded as given.
                return (PassCodeStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenSeven().a()), String.class), new c_2(v_2.d(new BalanceTypeToken().a()), PassCodeStateMachine.class), null, arg);
            case 1:
                return (WebViewStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenFortyTwo().a()), String.class), new c_2(v_2.d(new BatchTypeToken().a()), WebViewStateMachine.class), null, arg);
            case 2:
                return (FixedStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenTwentyFour().a()), String.class), new c_2(v_2.d(new ReceiverTypeToken().a()), FixedStateMachine.class), null, arg);
            case 3:
                return (LanroTroCardSettingViewModel2) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenEight().a()), String.class), new c_2(v_2.d(new RateTypeToken().a()), LanroTroCardSettingViewModel2.class), null, arg);
            case 4:
                return (WithdrawStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenTwentySix().a()), String.class), new c_2(v_2.d(new ProductTypeToken().a()), WithdrawStateMachine.class), null, arg);
            case 5:
                return (AccountOpeningStore) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenTwentyTwo().a()), String.class), new c_2(v_2.d(new AddressTypeToken().a()), AccountOpeningStore.class), null, arg);
            case 6:
                return (MyPageStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenFortyFive().a()), String.class), new c_2(v_2.d(new MandateTypeToken().a()), MyPageStateMachine.class), null, arg);
            case 7:
                return (SavingsStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenSixteen().a()), String.class), new c_2(v_2.d(new RefundTypeToken().a()), SavingsStateMachine.class), null, arg);
            default:
                // Reached by index 8 and by every index outside 0 to 7.
                return (FenroFenStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenThirtySix().a()), String.class), new c_2(v_2.d(new TicketTypeToken().a()), FenroFenStateMachine.class), null, arg);
        }
    }
}
