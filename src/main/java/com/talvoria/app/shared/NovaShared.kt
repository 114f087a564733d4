/*
 * Starts Koin for the shared code: it stores the package id in PRODUCT, then runs the caller's
 * setup and loads the shared modules plus a module holding the caller's Aes and SystemBehavior.
 */
package com.talvoria.app.shared

import com.talvoria.app.shared.dao.platform.PRODUCT
import com.talvoria.app.shared.koin.apiModule
import com.talvoria.app.shared.koin.httpModule
import com.talvoria.app.shared.koin.platformModule
import com.talvoria.app.shared.koin.shareDaoModule
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module

const val DEFAULT_DB_FILE_NAME = "ngDatabase.db"

/**
 * This overload takes no setup lambda and forwards an empty declaration.
 */
fun initKoin(
    aes: Aes,
    systemBehavior: SystemBehavior,
    packageId: String
): KoinApplication = initKoin(aes, systemBehavior, packageId) {}

fun initKoin(
    aes: Aes,
    systemBehavior: SystemBehavior,
    packageId: String,
    appDeclaration: KoinAppDeclaration = {}
): KoinApplication {
    // Platform-provided implementations registered as singletons
    val injectModule = module {
        single<Aes> { aes }
        single<SystemBehavior> { systemBehavior }
    }
    // Set before startKoin, so PRODUCT already holds the package id while Koin loads the modules.
    PRODUCT = packageId
    // startKoin registers one global instance, so a second call without stopping Koin fails.
    return startKoin {
        appDeclaration()
        modules(platformModule(), shareDaoModule, httpModule, apiModule, injectModule)
    }
}
