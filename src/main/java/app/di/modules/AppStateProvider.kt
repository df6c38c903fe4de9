@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules

import app.authflow.AppStateMachine
import app.authflow.AuthFlowFactory
import app.detail.loader.NoticeLoader
import app.emergency.error.EmergencyErrorSource
import app.misc.sideeffect.EffectRunner
import app.di.modules3.AuthRepositoryTypeToken
import app.repository2.AuthRepository
import env.Env
import firststep.FirstStepProcessor
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Resolves six untagged dependencies and passes them positionally to AuthFlowFactory.create, so
 * any reordering must be mirrored on both sides. The AuthRepository lookup uses the
 * AuthRepositoryTypeToken token: its type argument, not its name, decides the match. A failed
 * lookup propagates out of the multiton retrieval.
 */
internal object AppStateProvider : (BindingDI<Any>, String) -> AppStateMachine {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(binding: BindingDI<Any>, key: String): AppStateMachine =
        AuthFlowFactory.create(
            binding.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(AuthRepositoryTypeToken().superType) as JVMTypeToken<AuthRepository>, AuthRepository::class.java), null),
            binding.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SessionContextTypeToken().superType) as JVMTypeToken<EffectRunner>, EffectRunner::class.java), null),
            binding.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(StorageTypeTokenA().superType) as JVMTypeToken<FirstStepProcessor>, FirstStepProcessor::class.java), null),
            binding.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(StorageTypeTokenB().superType) as JVMTypeToken<NoticeLoader>, NoticeLoader::class.java), null),
            binding.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(StorageTypeTokenC().superType) as JVMTypeToken<EmergencyErrorSource>, EmergencyErrorSource::class.java), null),
            binding.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ProfileTypeTokenA().superType) as JVMTypeToken<Env>, Env::class.java), null),
        )
}
