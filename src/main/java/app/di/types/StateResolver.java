/*
 * Builds the DepositCardSettingStore from the application DI container, using a string key and an
 * initial DepositCardSettingState. create wraps both in one StateMachineArg and resolves the
 * untagged factory bound for that argument type. A single shared instance is exposed through
 * INSTANCE.
 */
package app.di.types;

import app.di.AppDi;
import app.di.modules.KeyedFactory;
import app.statemachine.StateMachine;
import app.statemachine.StateMachineArg;
import mycard.settings.deposit.DepositCardSettingState;
import mycard.settings.deposit.DepositCardSettingStore;
import org.kodein.di.DIAwareKt;
import org.kodein.type.GenericJVMTypeTokenDelegate;
import org.kodein.type.TypeTokensJVMKt;
import org.kodein.di.DirectDI;

public final class StateResolver implements KeyedFactory {
    /**
     * Assigned once in the static block. The constructor is private, so no other instances exist.
     */
    public static final StateResolver INSTANCE;

    @Override
    public final StateMachine create(String key, Object initialState) {
        // The cast throws ClassCastException for any other state type.
        DepositCardSettingState state = (DepositCardSettingState) initialState;
        DirectDI scope = DIAwareKt.getDirect(AppDi.getAppDi());
        StateMachineArg<DepositCardSettingState> arg = new StateMachineArg(key);
        // The state is added before resolution, so the factory receives the key and the state
        // together in one argument.
        arg.add(state);
        // The argument type here is StateMachineArg, not String, so the binding must be registered
        // with the type from ListResultTwoTypeToken.
        GenericJVMTypeTokenDelegate<StateMachineArg<DepositCardSettingState>> argToken = new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new ListResultTwoTypeToken().getSuperType()), StateMachineArg.class);
        GenericJVMTypeTokenDelegate<DepositCardSettingStore> resultToken = new GenericJVMTypeTokenDelegate(TypeTokensJVMKt.typeToken(new OfferTypeToken().getSuperType()), DepositCardSettingStore.class);
        // The null tag selects the untagged binding; a missing one makes Kodein throw.
        return (DepositCardSettingStore) (StateMachine) scope.Instance(argToken, resultToken, null, arg);
    }

    private StateResolver() {
    }

    static {
        StateResolver instance = new StateResolver();
        INSTANCE = instance;
    }
}
