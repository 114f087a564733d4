/*
 * Picks which server-version-specific adapter, settings object and server address the app uses,
 * and builds the page address for a given module. Each choice reads the current server version
 * string from the user info store again and tests it by substring or regex, so the result follows
 * whatever version is stored at call time. Koin injects the dependencies lazily and resolves them
 * on first use. Module paths depend on the PRODUCT constant: one product loads a page from the
 * product address, one loads a local H5 file, and the rest use an enterprise info page whose query
 * carries user, device and module data.
 */
package com.talvoria.app.shared.service

import com.talvoria.app.shared.api.Version20AdapterApi
import com.talvoria.app.shared.api.Version30AdapterApi
import com.talvoria.app.shared.api.Version50AdapterApi
import com.talvoria.app.shared.api.VersionAdapterInterface
import com.talvoria.app.shared.config.AppFiling
import com.talvoria.app.shared.config.VersionAdapterSetting2x
import com.talvoria.app.shared.config.VersionAdapterSetting3x
import com.talvoria.app.shared.config.VersionAdapterSetting52x
import com.talvoria.app.shared.config.VersionAdapterSettingInterface
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.LocalModuleQueries
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.dao.platform.PRODUCT
import com.talvoria.app.shared.localH5Path

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VersionAdapterFactoryService : KoinComponent {
    private val version20AdapterApi by inject<Version20AdapterApi>()
    private val version30AdapterApi by inject<Version30AdapterApi>()
    private val version50AdapterApi by inject<Version50AdapterApi>()
    private val versionAdapterSetting2x by inject<VersionAdapterSetting2x>()
    private val versionAdapterSetting3x by inject<VersionAdapterSetting3x>()
    private val versionAdapterSetting52x by inject<VersionAdapterSetting52x>()

    private val userInfoDao by inject<UserInfoDao>()
    private val companyDao by inject<CompanyDao>()
    private val deviceInfoDao by inject<DeviceInfoDao>()
    private val database by inject<NGDatabase>()

    /**
     * Read from the database on each access rather than stored in a field.
     */
    private val moduleDao: LocalModuleQueries
        get() = database.localModuleQueries

    /**
     * Checks run in order and the first match wins. "5.1.20P2" gives the 2.0 adapter. "5.1.40" and
     * "5.1.50(" give the 3.0 adapter. A bare "5.1.50" and "5.2.0" fall through to the 5.0 adapter.
     */
    fun getVersionAdapterApi(): VersionAdapterInterface {
        return when {
            isServiceVersionBelow30x() && !isServiceVersion52x() -> version20AdapterApi
            isServiceVersionFrom30To50() || isServiceVersion50() -> version30AdapterApi
            else -> version50AdapterApi
        }
    }

    /**
     * The 5.2.0 test comes first, so it wins over the below-3.0 test. Any other version, including
     * 5.1.30 through 5.1.50, gets the 3.x settings.
     */
    fun getVersionAdapterSetting(): VersionAdapterSettingInterface {
        return when {
            isServiceVersion52x() -> versionAdapterSetting52x
            isServiceVersionBelow30x() -> versionAdapterSetting2x
            else -> versionAdapterSetting3x
        }
    }

    /**
     * Uses the same condition as the 2.0 adapter branch, so the address goes with the adapter that
     * was chosen.
     */
    fun getAddress(): String? {
        return if (isServiceVersionBelow30x() && !isServiceVersion52x())
            companyDao.getNetCallAddress()
        else
            companyDao.getProductAddress()
    }

    private fun isServiceVersion20P2(): Boolean {
        return userInfoDao.getCurrentServerVersion().contains("5.1.20P2")
    }

    private fun isServiceVersion30x(): Boolean {
        return userInfoDao.getCurrentServerVersion().contains("5.1.30")
    }

    private fun isServiceVersion52x(): Boolean {
        return userInfoDao.getCurrentServerVersion().contains("5.2.0")
    }

    private fun isServiceVersion40x(): Boolean {
        return userInfoDao.getCurrentServerVersion().contains("5.1.40")
    }

    /**
     * Only 5.1.20 counts as below 3.0 here. The substring test also matches 5.1.20P2.
     */
    private fun isServiceVersionBelow30x(): Boolean {
        return isServiceVersion20x()
    }

    private fun isServiceVersion20x(): Boolean {
        return userInfoDao.getCurrentServerVersion().contains("5.1.20")
    }

    /**
     * The search is unanchored, so the pattern may appear anywhere in the version string.
     */
    private fun isServiceVersionFrom30To50(): Boolean {
        return Regex("5.1.[34]0").containsMatchIn(userInfoDao.getCurrentServerVersion())
    }

    /**
     * The opening bracket is part of the match, so a bare "5.1.50" is not counted.
     */
    private fun isServiceVersion50(): Boolean {
        return userInfoDao.getCurrentServerVersion().contains("5.1.50(")
    }

    fun getCurrentAppFiling(): String {
        return AppFiling.getAppFilingVal(PRODUCT)
    }

    fun getModuleSourcePath(module: String): String {
        var platform = deviceInfoDao.getDeviceType()
        // The MFPWD module replaces the device type with "reset". The d6c branch ignores platform
        // and always sends android.
        if (module == "MFPWD") {
            platform = "reset"
        }
        return if (PRODUCT == "d6g") {
            "${companyDao.getProductAddress()}/d6g/static/app/?platform=${platform}#/"
        } else if (PRODUCT == "d6c") {
            localH5Path + "/D6c/index.html?platform=android"
        } else {
            // A missing user id falls back to an empty string, and no matching module row leaves
            // routeType empty. A null product address gives http. Null values in the template,
            // such as a missing company id or ucode, are written as the text "null".
            val moduleSchemaEntry =
                moduleDao.getModuleByCode(userInfoDao.getUserId() ?: "", module).executeAsOneOrNull()
            // Use the same scheme as the product address
            val defaultScheme =
                if (companyDao.getProductAddress()?.startsWith("https") == true) "https" else "http"
            "${defaultScheme}://appserver.example/EnterpriseInfoService/wechat/pages/index.html?NGCorpId=${companyDao.getEnterpriseInfo()?.companyId}&deviceId=${deviceInfoDao.getDeviceCode()}&userid=${userInfoDao.getUserName()}_${companyDao.getNetcallAccount()?.ucode}&platform=${platform}&plantform=${platform}&module=${module}&requestType=${module}&productVersion=${userInfoDao.getCurrentServerVersion()}&routeType=${moduleSchemaEntry?.module_route ?: ""}"
        }
    }
}
