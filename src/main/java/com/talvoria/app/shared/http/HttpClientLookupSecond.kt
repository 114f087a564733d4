package com.talvoria.app.shared.http

import io.ktor.client.HttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves an [HttpClient] from the component's own scope, or from the root scope otherwise. */
internal fun httpClientLookupSecond(
    component: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
): () -> HttpClient = {
    (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
        .get<HttpClient>(HttpClient::class, qualifier, parameters)
}
