/*
 * Resolves one of seven state machine types from the application DI container by the index in each
 * instance, passing the caller's String to the bound factory. create maps index to a pair of type
 * tokens: String as argument type and the concrete class as result type. It fetches the untagged
 * binding from the direct view of AppDi.getAppDi(), then casts the result through StateMachine to
 * that class. Cases handle indices 0 to 5; slot6 and any unmatched index resolve a FlowMachine
 * through default.
 */
package app.di.types;

import app.di.AppDi;
import app.di.modules.SimpleFactory;
import app.statemachine.StateMachine;
import app.auth.state.SettingTopStateMachine;
import app.remittance.RemittanceLimitViewModel;
import app.notifications.list.NotificationsListStateMachine;
import app.savings.placement.SavingsPlacementStateMachine;
import app.soltenor.PhoneStore;
import app.phoneauth.flow.ResonaAuthStateMachine;
import analysis.FlowMachine;
import org.kodein.di.DIAwareKt;
import org.kodein.type.GenericJVMTypeTokenDelegate;
import org.kodein.type.TypeTokensJVMKt;

public final class SevenWayResolver implements SimpleFactory {
    /**
     * Seven shared instances for indices 0 to 6. Only slots 0 to 5 match an explicit case.
     */
    public static final SevenWayResolver slot0 = new SevenWayResolver(0);
    public static final SevenWayResolver slot1 = new SevenWayResolver(1);
    public static final SevenWayResolver slot2 = new SevenWayResolver(2);
    public static final SevenWayResolver slot3 = new SevenWayResolver(3);
    public static final SevenWayResolver slot4 = new SevenWayResolver(4);
    public static final SevenWayResolver slot5 = new SevenWayResolver(5);
    public static final SevenWayResolver slot6 = new SevenWayResolver(6);
    /**
     * Fixed at construction and unchecked. For example, new SevenWayResolver(9) behaves exactly
     * like slot6.
     */
    public final int index;

    public SevenWayResolver(int index) {
        this.index = index;
    }

    /**
     * No caching: each call re-reads the global container and allocates new tokens. An unbound key
     * raises Kodein's not-found error, and a mismatched bound class raises ClassCastException on
     * the concrete cast.
     */
    @Override
    public final StateMachine create(String arg) {
        switch (this.index) {
            case 0:
                // Index 0 builds its key from StringTokenTwentyThree (argument, raw String) and
                // ReminderTypeToken (result, raw SettingTopStateMachine). Both must match the
                // registered binding.
                return (SettingTopStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTwentyThree().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ReminderTypeToken().getSuperType()), SettingTopStateMachine.class), null, arg);
            case 1:
                return (RemittanceLimitViewModel) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTwelve().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ChargeTypeToken().getSuperType()), RemittanceLimitViewModel.class), null, arg);
            case 2:
                return (NotificationsListStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenFour().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new LedgerTypeToken().getSuperType()), NotificationsListStateMachine.class), null, arg);
            case 3:
                return (SavingsPlacementStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenFourteen().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new NoticeTypeToken().getSuperType()), SavingsPlacementStateMachine.class), null, arg);
            case 4:
                // PhoneStore is returned as a StateMachine like the rest. Callers that need
                // PhoneStore members must cast again.
                return (PhoneStore) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenThirtyOne().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new TaxTypeToken().getSuperType()), PhoneStore.class), null, arg);
            case 5:
                return (ResonaAuthStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenThirteen().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new TokenTypeToken().getSuperType()), ResonaAuthStateMachine.class), null, arg);
            // Worked example: slot6.create(s) has index 6, skips cases 0 to 5 and resolves
            // FlowMachine. The key is StringTokenFortyFour with ContractGroupTypeToken.
            default:
                return (FlowMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenFortyFour().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ContractGroupTypeToken().getSuperType()), FlowMachine.class), null, arg);
        }
    }
}
