/*
 * Resolves one of nine screen state machines or stores from the application DI container, keyed by
 * a per-instance index and fed the caller's String as the factory argument. The slot constants fix
 * the index, and create turns it into a Kodein key from two type tokens. It queries the container
 * returned by AppDi.getAppDi() and casts the result back to the concrete class. Indices 0 to 7
 * have their own case, and slot8 is served by default, which returns an
 * ApplyJalmeRaCardViewModel2.
 */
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
import org.kodein.di.DIAwareKt;
import org.kodein.type.GenericJVMTypeTokenDelegate;
import org.kodein.type.TypeTokensJVMKt;

public final class NineWayResolverB implements SimpleFactory {
    /**
     * Shared instances for indices 0 to 8. Because an instance has no mutable state, the same
     * constant gives the same binding lookup on every call.
     */
    public static final NineWayResolverB slot0 = new NineWayResolverB(0);
    public static final NineWayResolverB slot1 = new NineWayResolverB(1);
    public static final NineWayResolverB slot2 = new NineWayResolverB(2);
    public static final NineWayResolverB slot3 = new NineWayResolverB(3);
    public static final NineWayResolverB slot4 = new NineWayResolverB(4);
    public static final NineWayResolverB slot5 = new NineWayResolverB(5);
    public static final NineWayResolverB slot6 = new NineWayResolverB(6);
    public static final NineWayResolverB slot7 = new NineWayResolverB(7);
    public static final NineWayResolverB slot8 = new NineWayResolverB(8);
    /**
     * Public and final. Callers may read which branch an instance takes, but cannot change it
     * after construction.
     */
    public final int index;

    /**
     * There is no bounds check. Values such as -3 or 20 fall into default and yield an
     * ApplyJalmeRaCardViewModel2.
     */
    public NineWayResolverB(int index) {
        this.index = index;
    }

    /**
     * The direct DI view is obtained fresh on each call, so a container swapped behind
     * AppDi.getAppDi() is seen on the next create. Failure modes are a Kodein not-found error for
     * an unbound key and ClassCastException for a value of the wrong class.
     */
    @Override
    public final StateMachine create(String arg) {
        switch (this.index) {
            case 0:
                // Key is StringTokenThirtySeven (raw String) with PolicyTypeToken (raw
                // UpdateMailAddressStateMachine). The null third argument asks for the binding
                // without a tag, and arg becomes the factory input.
                return (UpdateMailAddressStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenThirtySeven().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new PolicyTypeToken().getSuperType()), UpdateMailAddressStateMachine.class), null, arg);
            case 1:
                return (LanroTroStore) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTen().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new DiscountTypeToken().getSuperType()), LanroTroStore.class), null, arg);
            case 2:
                return (DrabeRaStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTwentyEight().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new VoucherTypeToken().getSuperType()), DrabeRaStateMachine.class), null, arg);
            case 3:
                // LogoutStateMachine is built like every other case. The only inputs are the key
                // and arg, and no logout-specific setup happens here.
                return (LogoutStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenThirtyFour().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ContactTypeToken().getSuperType()), LogoutStateMachine.class), null, arg);
            case 4:
                return (FixedDepositTopStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTwenty().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new PaymentPlanTypeToken().getSuperType()), FixedDepositTopStateMachine.class), null, arg);
            case 5:
                // Index 5 gives BorrowingStateMachine, looked up with StringTokenThree as the
                // argument token and AccountTypeToken as the result token.
                return (BorrowingStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenThree().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new AccountTypeToken().getSuperType()), BorrowingStateMachine.class), null, arg);
            case 6:
                return (BranchDetailsStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenFive().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new TransferTypeToken().getSuperType()), BranchDetailsStateMachine.class), null, arg);
            case 7:
                // Index 7 is the highest explicit case. Its result token comes from
                // TerminalGroupTypeToken.
                return (MiscTopStore) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenThirtyNine().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new TerminalGroupTypeToken().getSuperType()), MiscTopStore.class), null, arg);
            // Reached by slot8 and by every index outside 0 to 7. Adding a new case above moves
            // that index off this branch, so slot8 must stay unmatched to keep its current type.
            default:
                return (ApplyJalmeRaCardViewModel2) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenFortySix().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new HostTypeToken().getSuperType()), ApplyJalmeRaCardViewModel2.class), null, arg);
        }
    }
}
