package app.di.types;

import app.di.AppDi;
import app.di.modules.SimpleFactory;
import app.statemachine.StateMachine;
import app.mail.updatemailaddress.UpdateMailAddressStateMachine;
import app.lanrotro.LanroTroStore;
import drabera.DrabeRaStateMachine;
import app.logout.LogoutStateMachine;
import app.fixeddeposit.top.FixedDepositTopStateMachine;
import app.borrowing.BorrowingStateMachine;
import app.branchdetails.BranchDetailsStateMachine;
import app.misc.top.MiscTopStore;
import app.jalmera.apply.ApplyJalmeRaCardViewModel2;
import org.kodein.di.internal.j_2;
import org.kodein.type.c_2;
import org.kodein.type.v_2;

/**
 * Second nine-way selector with the same layout. slotN holds index N, cases 0 to 7 are explicit,
 * and index 8 uses default.
 */
public final class NineWayResolverB implements SimpleFactory {
    public static final NineWayResolverB slot0 = new NineWayResolverB(0);
    public static final NineWayResolverB slot1 = new NineWayResolverB(1);
    public static final NineWayResolverB slot2 = new NineWayResolverB(2);
    public static final NineWayResolverB slot3 = new NineWayResolverB(3);
    public static final NineWayResolverB slot4 = new NineWayResolverB(4);
    public static final NineWayResolverB slot5 = new NineWayResolverB(5);
    public static final NineWayResolverB slot6 = new NineWayResolverB(6);
    public static final NineWayResolverB slot7 = new NineWayResolverB(7);
    public static final NineWayResolverB slot8 = new NineWayResolverB(8);
    public final int index;

    /**
     * There is no bounds check. Values such as -3 or 20 fall into default and yield an
     * ApplyJalmeRaCardViewModel2.
     */
    public NineWayResolverB(int index) {
        this.index = index;
    }

    @Override
    public final StateMachine create(String arg) {
        // AppDi.getAppDi() is read on each call, so every create goes through the container again.
        // arg, null or not, is forwarded unchanged as the last argument.
        switch (this.index) {
            case 0:
                // Casting to UpdateMailAddressStateMachine before widening back means a binding of
                // another type throws ClassCastException here.
                return (UpdateMailAddressStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenThirtySeven().a()), String.class), new c_2(v_2.d(new PolicyTypeToken().a()), UpdateMailAddressStateMachine.class), null, arg);
            case 1:
                return (LanroTroStore) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenTen().a()), String.class), new c_2(v_2.d(new DiscountTypeToken().a()), LanroTroStore.class), null, arg);
            case 2:
                return (DrabeRaStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenTwentyEight().a()), String.class), new c_2(v_2.d(new VoucherTypeToken().a()), DrabeRaStateMachine.class), null, arg);
            case 3:
                return (LogoutStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenThirtyFour().a()), String.class), new c_2(v_2.d(new ContactTypeToken().a()), LogoutStateMachine.class), null, arg);
            case 4:
                return (FixedDepositTopStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenTwenty().a()), String.class), new c_2(v_2.d(new PaymentPlanTypeToken().a()), FixedDepositTopStateMachine.class), null, arg);
            case 5:
                return (BorrowingStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenThree().a()), String.class), new c_2(v_2.d(new AccountTypeToken().a()), BorrowingStateMachine.class), null, arg);
            case 6:
                return (BranchDetailsStateMachine) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenFive().a()), String.class), new c_2(v_2.d(new TransferTypeToken().a()), BranchDetailsStateMachine.class), null, arg);
            case 7:
                return (MiscTopStore) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenThirtyNine().a()), String.class), new c_2(v_2.d(new TerminalGroupTypeToken().a()), MiscTopStore.class), null, arg);
            default:
                // Every index outside 0 to 7 lands here, so new cases must go above default for
                // slot8 to keep this type.
                return (ApplyJalmeRaCardViewModel2) (StateMachine) ((j_2) org.kodein.di.b_2.c(AppDi.getAppDi())).d(new c_2(v_2.d(new StringTokenFortySix().a()), String.class), new c_2(v_2.d(new HostTypeToken().a()), ApplyJalmeRaCardViewModel2.class), null, arg);
        }
    }
}
