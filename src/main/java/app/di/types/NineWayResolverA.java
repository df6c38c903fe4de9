/*
 * Resolves one of nine state machine types from the application DI container, chosen by the index
 * stored in each instance, with the caller's String passed on as the factory argument. create
 * picks a case from index, pairs an argument type token (raw class String) with a result type
 * token for the concrete class, and looks up the untagged factory binding through
 * DIAwareKt.getDirect(AppDi.getAppDi()). Cases cover indices 0 to 7; slot8 is reached only through
 * default, which returns a FenroFenStateMachine.
 */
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
import org.kodein.di.DIAwareKt;
import org.kodein.type.GenericJVMTypeTokenDelegate;
import org.kodein.type.TypeTokensJVMKt;

public final class NineWayResolverA implements SimpleFactory {
    /**
     * Nine shared instances for indices 0 to 8. Each object carries nothing but its index, so a
     * constant can be reused across callers and threads without setup.
     */
    public static final NineWayResolverA slot0 = new NineWayResolverA(0);
    public static final NineWayResolverA slot1 = new NineWayResolverA(1);
    public static final NineWayResolverA slot2 = new NineWayResolverA(2);
    public static final NineWayResolverA slot3 = new NineWayResolverA(3);
    public static final NineWayResolverA slot4 = new NineWayResolverA(4);
    public static final NineWayResolverA slot5 = new NineWayResolverA(5);
    public static final NineWayResolverA slot6 = new NineWayResolverA(6);
    public static final NineWayResolverA slot7 = new NineWayResolverA(7);
    public static final NineWayResolverA slot8 = new NineWayResolverA(8);
    /**
     * Read only by the switch in create, and final, so a given instance always resolves the same
     * type.
     */
    public final int index;

    /**
     * The index is not checked. new NineWayResolverA(12), for example, resolves a
     * FenroFenStateMachine, the same as slot8.
     */
    public NineWayResolverA(int index) {
        this.index = index;
    }

    /**
     * Works in two steps: a lookup by key (argument type, result type, null tag), then two casts
     * on the returned value. A missing binding makes Kodein throw. A bound value of another class
     * fails the concrete cast with ClassCastException. arg is handed on untouched, so its rules
     * are whatever the bound factory enforces.
     */
    @Override
    public final StateMachine create(String arg) {
        // No case carries its own checks. Which type comes out depends only on index, never on
        // arg.
        switch (this.index) {
            case 0:
                // The argument token comes from StringTokenSeven and the result token from
                // BalanceTypeToken. Both must match how the binding was registered, or the lookup
                // fails even though the raw classes look right.
                return (PassCodeStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenSeven().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new BalanceTypeToken().getSuperType()), PassCodeStateMachine.class), null, arg);
            case 1:
                return (WebViewStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenFortyTwo().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new BatchTypeToken().getSuperType()), WebViewStateMachine.class), null, arg);
            case 2:
                return (FixedStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTwentyFour().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ReceiverTypeToken().getSuperType()), FixedStateMachine.class), null, arg);
            case 3:
                // LanroTroCardSettingViewModel2 is cast through StateMachine like the others, so
                // it must be a StateMachine subtype or this line does not compile.
                return (LanroTroCardSettingViewModel2) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenEight().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new RateTypeToken().getSuperType()), LanroTroCardSettingViewModel2.class), null, arg);
            case 4:
                return (WithdrawStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTwentySix().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ProductTypeToken().getSuperType()), WithdrawStateMachine.class), null, arg);
            case 5:
                return (AccountOpeningStore) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTwentyTwo().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new AddressTypeToken().getSuperType()), AccountOpeningStore.class), null, arg);
            case 6:
                return (MyPageStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenFortyFive().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new MandateTypeToken().getSuperType()), MyPageStateMachine.class), null, arg);
            case 7:
                // The last explicit case. Index 7 maps here, with the argument token from
                // StringTokenSixteen and the result token from RefundTypeToken.
                return (SavingsStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenSixteen().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new RefundTypeToken().getSuperType()), SavingsStateMachine.class), null, arg);
            // Worked example: slot8.create(s) has index 8, matches none of cases 0 to 7 and ends
            // here. The key is StringTokenThirtySix paired with TicketTypeToken.
            default:
                return (FenroFenStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenThirtySix().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new TicketTypeToken().getSuperType()), FenroFenStateMachine.class), null, arg);
        }
    }
}
