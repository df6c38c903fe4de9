package app.di.types;

import app.di.AppDi;
import app.di.modules.KeyedFactory;
import app.statemachine.StateMachine;
import app.statemachine.StateMachineArg;
import mycard.settings.deposit.DepositCardSettingState;
import mycard.settings.deposit.DepositCardSettingStateMachine;
import org.kodein.di.internal.j_2;
import org.kodein.type.c_2;
import org.kodein.type.v_2;
import scope.BindingScope;

/**
 * One shared instance, built once in the static initializer; the private constructor allows no
 * other.
 */
public final class StateResolver implements KeyedFactory {
    public static final StateResolver INSTANCE;

    @Override
    public final StateMachine create(String key, Object initialState) {
        // initialState must be a DepositCardSettingState or null; any other type throws
        // ClassCastException.
        DepositCardSettingState state = (DepositCardSettingState) initialState;
        BindingScope scope = org.kodein.di.b_2.c(AppDi.getAppDi());
        // The key and the state travel together in one StateMachineArg, the key at construction
        // and the state added after.
        StateMachineArg<DepositCardSettingState> arg = new StateMachineArg(key);
        arg.add(state);
        org.kodein.type.c_2<StateMachineArg<DepositCardSettingState>> argToken = new c_2(v_2.d(new ListResultTwoTypeToken().a()), StateMachineArg.class);
        c_2<DepositCardSettingStateMachine> resultToken = new c_2(v_2.d(new OfferTypeToken().a()), DepositCardSettingStateMachine.class);
        return (DepositCardSettingStateMachine) (StateMachine) ((j_2) scope).d(argToken, resultToken, null, arg);
    }

    private StateResolver() {
    }

    static {
        StateResolver instance = new StateResolver();
        INSTANCE = instance;
    }
}
