/*
 * Resolves one of eight state machine types from the application DI container, picked by a fixed
 * integer index and built with the caller's String as factory argument. create switches on index,
 * builds a Kodein key from two type tokens (String argument, concrete result) and asks the direct
 * view of AppDi.getAppDi() for the untagged binding. Any index with no case of its own, including
 * slot7, falls to default and yields a NotificationsDetailsStateMachine.
 */
package app.di.types;

import app.di.AppDi;
import app.di.modules.SimpleFactory;
import app.statemachine.StateMachine;
import app.card.MyCardTopStateMachine;
import app.savings.addaccount.AddSavingAccountStateMachine;
import tradingstatus.TradingStatusStateMachine;
import searchaddress.SearchAddressStore;
import withdraw.SavingsWithdrawStateMachine;
import app.securitypassword.PasswordResetMachine;
import pelrorix.UpdPelroRixStore;
import app.detail.NotificationsDetailsStateMachine;
import org.kodein.di.DIAwareKt;
import org.kodein.type.GenericJVMTypeTokenDelegate;
import org.kodein.type.TypeTokensJVMKt;

public final class EightWayResolver implements SimpleFactory {
    /**
     * Shared instances for indices 0 to 7. Each holds only its final index, so one constant can
     * serve every caller that needs that type.
     */
    public static final EightWayResolver slot0 = new EightWayResolver(0);
    public static final EightWayResolver slot1 = new EightWayResolver(1);
    public static final EightWayResolver slot2 = new EightWayResolver(2);
    public static final EightWayResolver slot3 = new EightWayResolver(3);
    public static final EightWayResolver slot4 = new EightWayResolver(4);
    public static final EightWayResolver slot5 = new EightWayResolver(5);
    public static final EightWayResolver slot6 = new EightWayResolver(6);
    public static final EightWayResolver slot7 = new EightWayResolver(7);
    /**
     * Chooses the branch in create. It is set once in the constructor and never range-checked, so
     * any int is accepted.
     */
    public final int index;

    public EightWayResolver(int index) {
        this.index = index;
    }

    /**
     * Each call fetches the container again and builds new token objects, so nothing is cached
     * here. If no binding matches the key, Kodein throws; if the bound value is not the expected
     * class, the casts throw ClassCastException.
     */
    @Override
    public final StateMachine create(String arg) {
        switch (this.index) {
            case 0:
                // typeToken turns the Type from each helper's getSuperType into a Kodein
                // TypeToken, and the delegate pairs it with the raw class. The result is the key
                // (String from StringTokenFortyThree, MyCardTopStateMachine from
                // ReceiptLineTypeToken); null selects the untagged binding and arg is passed to
                // its factory.
                return (MyCardTopStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenFortyThree().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ReceiptLineTypeToken().getSuperType()), MyCardTopStateMachine.class), null, arg);
            case 1:
                return (AddSavingAccountStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenThirtyEight().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new RegionTypeToken().getSuperType()), AddSavingAccountStateMachine.class), null, arg);
            case 2:
                return (TradingStatusStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTwentyFive().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SubscriptionTypeToken().getSuperType()), TradingStatusStateMachine.class), null, arg);
            case 3:
                return (SearchAddressStore) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenNineteen().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SessionTypeToken().getSuperType()), SearchAddressStore.class), null, arg);
            case 4:
                return (SavingsWithdrawStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenSeventeen().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SettlementTypeToken().getSuperType()), SavingsWithdrawStateMachine.class), null, arg);
            case 5:
                return (PasswordResetMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTwentyOne().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new InstallmentTypeToken().getSuperType()), PasswordResetMachine.class), null, arg);
            case 6:
                return (UpdPelroRixStore) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenThirtyFive().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ExchangeTypeToken().getSuperType()), UpdPelroRixStore.class), null, arg);
            // Worked example: slot7.create(s) has index 7, matches none of cases 0 to 6 and lands
            // here. new EightWayResolver(-1) and new EightWayResolver(8) do the same.
            default:
                return (NotificationsDetailsStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenOne().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ReceiptTypeToken().getSuperType()), NotificationsDetailsStateMachine.class), null, arg);
        }
    }
}
