package com.talvoria.app.shared.http

import com.talvoria.app.shared.SystemBehavior
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [SystemBehavior] from the component's own scope, or from the root scope otherwise. */
internal fun systemBehaviorLookup(
    component: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
): () -> SystemBehavior = {
    (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
        .get<SystemBehavior>(SystemBehavior::class, qualifier, parameters)
}
