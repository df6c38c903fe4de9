/*
 * Resolves one of six state machine types from the application DI container by a fixed
 * per-instance index, with the caller's String as factory argument. create turns the index into a
 * Kodein key of argument and result type tokens, asks the direct view of AppDi.getAppDi() for the
 * untagged binding, and casts the value to the concrete class. Indices 0 to 4 have cases; slot5
 * and every other index fall to default and get an AddressStore.
 */
package app.di.types;

import address.store.AddressStore;
import app.di.AppDi;
import app.di.modules.SimpleFactory;
import app.statemachine.StateMachine;
import app.deposit.store.DepositHeaderStateMachine;
import app.pushsetting.PushSettingStateMachine;
import app.branch.flow.KeywordBranchSearchStateMachine;
import app.screen.TransactionStateMachine;
import app.bradarix.BradaRixStateMachine;
import org.kodein.di.DIAwareKt;
import org.kodein.type.GenericJVMTypeTokenDelegate;
import org.kodein.type.TypeTokensJVMKt;

public final class SixWayResolver implements SimpleFactory {
    /**
     * Six shared instances for indices 0 to 5. The last of these, slot5, is the only one reaching
     * default.
     */
    public static final SixWayResolver slot0 = new SixWayResolver(0);
    public static final SixWayResolver slot1 = new SixWayResolver(1);
    public static final SixWayResolver slot2 = new SixWayResolver(2);
    public static final SixWayResolver slot3 = new SixWayResolver(3);
    public static final SixWayResolver slot4 = new SixWayResolver(4);
    public static final SixWayResolver slot5 = new SixWayResolver(5);
    /**
     * Any int is accepted. Values below 0 or above 4 all select AddressStore.
     */
    public final int index;

    public SixWayResolver(int index) {
        this.index = index;
    }

    /**
     * Every call repeats the container fetch and token construction. Lookup failure or a wrong
     * bound class surfaces as an exception from Kodein or from the cast.
     */
    @Override
    public final StateMachine create(String arg) {
        switch (this.index) {
            case 0:
                // Index 0 pairs StringTokenFifteen (raw String) with DeviceTypeToken (raw
                // DepositHeaderStateMachine) and asks for the binding without a tag.
                return (DepositHeaderStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenFifteen().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new DeviceTypeToken().getSuperType()), DepositHeaderStateMachine.class), null, arg);
            case 1:
                return (PushSettingStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenNine().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new FeeTypeToken().getSuperType()), PushSettingStateMachine.class), null, arg);
            case 2:
                return (KeywordBranchSearchStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenThirty().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new SplitTypeToken().getSuperType()), KeywordBranchSearchStateMachine.class), null, arg);
            case 3:
                return (TransactionStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenEighteen().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ReportTypeToken().getSuperType()), TransactionStateMachine.class), null, arg);
            case 4:
                return (BradaRixStateMachine) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenSix().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ScheduleTypeToken().getSuperType()), BradaRixStateMachine.class), null, arg);
            // Worked example: slot5.create(s) has index 5, matches none of 0 to 4 and builds its
            // key from StringTokenTwentyNine and AlertTypeToken.
            default:
                return (AddressStore) (StateMachine) DIAwareKt.getDirect(AppDi.getAppDi()).Instance(new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new StringTokenTwentyNine().getSuperType()), String.class), new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new AlertTypeToken().getSuperType()), AddressStore.class), null, arg);
        }
    }
}
