/*
 * Registers the shared layer's Koin definitions: the platform storage and SQLite database, the two
 * DAOs, the HTTP clients, and the server APIs and services. Every entry is a single, so Koin
 * builds it lazily on first request and then hands the same instance to every injector.
 * Constructor arguments come from get(), which Koin resolves by type when the instance is created,
 * so a missing definition surfaces only at that first request, not at start-up. The column
 * adapters at the top are used only by the database definition in platformModule.
 */
package com.talvoria.app.shared.koin

import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.talvoria.app.shared.DEFAULT_DB_FILE_NAME
import com.talvoria.app.shared.api.AppServerApi
import com.talvoria.app.shared.api.AttachmentApi
import com.talvoria.app.shared.api.AuthenticationApi
import com.talvoria.app.shared.api.AutoClockApi
import com.talvoria.app.shared.api.ChangePasswordApi
import com.talvoria.app.shared.api.ChatApi
import com.talvoria.app.shared.api.CollectApi
import com.talvoria.app.shared.api.DeviceAuthApi
import com.talvoria.app.shared.api.EventTrackingApi
import com.talvoria.app.shared.api.FaceDetectionApi
import com.talvoria.app.shared.api.FeedbackServerApi
import com.talvoria.app.shared.api.FileApi
import com.talvoria.app.shared.api.InformListApi
import com.talvoria.app.shared.api.KnowledgeShareApi
import com.talvoria.app.shared.api.ModuleServerApi
import com.talvoria.app.shared.api.OftenUseUpdateApi
import com.talvoria.app.shared.api.OrgApi
import com.talvoria.app.shared.api.PushApi
import com.talvoria.app.shared.api.ReportDataApi
import com.talvoria.app.shared.api.RetrievePasswordApi
import com.talvoria.app.shared.api.RightKeyApi
import com.talvoria.app.shared.api.SafetySettingApi
import com.talvoria.app.shared.api.ScanPCQRCodeLoginApi
import com.talvoria.app.shared.api.StaffInfoApi
import com.talvoria.app.shared.api.Version20AdapterApi
import com.talvoria.app.shared.api.Version30AdapterApi
import com.talvoria.app.shared.api.Version50AdapterApi
import com.talvoria.app.shared.api.VersionCheckApi
import com.talvoria.app.shared.api.VideoSurveillanceApi
import com.talvoria.app.shared.api.WarningMessageApi
import com.talvoria.app.shared.chat.ChatDBService
import com.talvoria.app.shared.chat.data.MessageChatType
import com.talvoria.app.shared.config.VersionAdapterSetting2x
import com.talvoria.app.shared.config.VersionAdapterSetting3x
import com.talvoria.app.shared.config.VersionAdapterSetting52x
import com.talvoria.app.shared.d6c.D6cApi
import com.talvoria.app.shared.d6c.D6cService
import com.talvoria.app.shared.dao.CategoryType
import com.talvoria.app.shared.dao.ChatGroup
import com.talvoria.app.shared.dao.ChatMessage
import com.talvoria.app.shared.dao.CompanyDao
import com.talvoria.app.shared.dao.LocalCategory
import com.talvoria.app.shared.dao.LocalModule
import com.talvoria.app.shared.dao.ModuleType
import com.talvoria.app.shared.dao.NGDatabase
import com.talvoria.app.shared.dao.UserInfoDao
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.dao.platform.SecureKVStorage
import com.talvoria.app.shared.dao.platform.Setting
import com.talvoria.app.shared.http.Client
import com.talvoria.app.shared.http.getLoginClient
import com.talvoria.app.shared.http.getLogoutClient
import com.talvoria.app.shared.log.AliyunLog
import com.talvoria.app.shared.service.AttachmentService
import com.talvoria.app.shared.service.AutoClockService
import com.talvoria.app.shared.service.BottomNavigationService
import com.talvoria.app.shared.service.ChangePasswordService
import com.talvoria.app.shared.service.ChatHttpService
import com.talvoria.app.shared.service.DeviceAuthService
import com.talvoria.app.shared.service.EventTrackingService
import com.talvoria.app.shared.service.FaceDetectionService
import com.talvoria.app.shared.service.FeedbackService
import com.talvoria.app.shared.service.FileService
import com.talvoria.app.shared.service.InformListService
import com.talvoria.app.shared.service.KnowledgeShareService
import com.talvoria.app.shared.service.LoginService
import com.talvoria.app.shared.service.ModuleMessageService
import com.talvoria.app.shared.service.ModuleService
import com.talvoria.app.shared.service.OrgService
import com.talvoria.app.shared.service.PushService
import com.talvoria.app.shared.service.ReportDataService
import com.talvoria.app.shared.service.RetrievePasswordService
import com.talvoria.app.shared.service.RightKeyService
import com.talvoria.app.shared.service.RssService
import com.talvoria.app.shared.service.SafetySettingService
import com.talvoria.app.shared.service.ScanPCQRCodeLoginService
import com.talvoria.app.shared.service.ScanUploadService
import com.talvoria.app.shared.service.StaffInfoService
import com.talvoria.app.shared.service.TokenService
import com.talvoria.app.shared.service.VersionAdapterFactoryService
import com.talvoria.app.shared.service.VersionCheckService
import com.talvoria.app.shared.service.WarningMessageService
import com.talvoria.app.shared.webview.NGWebview
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * A list of strings kept in one TEXT column, comma separated; "" is the empty list.
 */
private val stringListAdapter = object : ColumnAdapter<List<String>, String> {
    // The isEmpty check is required because splitting "" on "," yields one empty string, not an
    // empty list; for example, "a,b" decodes to [a, b]. Elements must not contain commas, or they
    // read back as several elements.
    override fun decode(databaseValue: String): List<String> =
        if (databaseValue.isEmpty()) emptyList() else databaseValue.split(",")

    // Inverse of decode: both an empty list and a list holding only "" encode to "", and both read
    // back as the empty list.
    override fun encode(value: List<String>): String = value.joinToString(",")
}

/** Module types are stored by their type string ("native", ...); an unknown one reads as NATIVE. */
private val moduleTypeAdapter = object : ColumnAdapter<ModuleType, String> {
    // Scans every constant for a matching type string; an unrecognised value loads as NATIVE
    // instead of throwing, and it is written back as NATIVE's type string if that row is saved
    // again.
    override fun decode(databaseValue: String): ModuleType =
        ModuleType.values().firstOrNull { it.type == databaseValue } ?: ModuleType.NATIVE

    // Stores the type string, not the constant's name or ordinal, so renaming or reordering
    // constants leaves existing rows readable as long as each type string stays the same.
    override fun encode(value: ModuleType): String = value.type
}

/** Card types are stored by their type string ("category_native", ...); an unknown one reads as NATIVE. */
private val categoryTypeAdapter = object : ColumnAdapter<CategoryType, String> {
    // Same lookup as the module adapter: an unmatched string becomes CategoryType.NATIVE rather
    // than an exception.
    override fun decode(databaseValue: String): CategoryType =
        CategoryType.values().firstOrNull { it.type == databaseValue } ?: CategoryType.NATIVE

    override fun encode(value: CategoryType): String = value.type
}

/** Chat types are stored by their type string ("chat", ...); an unknown one reads as CHAT. */
private val messageChatTypeAdapter = object : ColumnAdapter<MessageChatType, String> {
    // An unmatched string becomes MessageChatType.CHAT, so an unknown chat type is read as an
    // ordinary chat.
    override fun decode(databaseValue: String): MessageChatType =
        MessageChatType.values().firstOrNull { it.type == databaseValue } ?: MessageChatType.CHAT

    override fun encode(value: MessageChatType): String = value.type
}

/**
 * Platform pieces: preferences, secure storage, device identity, remote log and the local
 * database file [DEFAULT_DB_FILE_NAME], created or migrated to the schema version on first use.
 */
fun platformModule(): Module = module {
    // androidContext() works only if the application context was registered when Koin was started;
    // otherwise each of these definitions fails when it is first requested.
    single { Setting(androidContext()) }
    single { SecureKVStorage(androidContext()) }
    // Its second argument is resolved by type from the container when the DAO is first created.
    single { DeviceInfoDao(androidContext(), get()) }
    single { AliyunLog(androidContext()) }
    single {
        // The driver opens DEFAULT_DB_FILE_NAME with NGDatabase.Schema. The adapters are
        // positional: there is one Adapter per table with custom column types, in NGDatabase's
        // parameter order, and LocalModule's two column adapters must follow that table's column
        // order.
        NGDatabase(
            AndroidSqliteDriver(NGDatabase.Schema, androidContext(), DEFAULT_DB_FILE_NAME),
            ChatGroup.Adapter(stringListAdapter),
            ChatMessage.Adapter(messageChatTypeAdapter),
            LocalCategory.Adapter(categoryTypeAdapter),
            LocalModule.Adapter(stringListAdapter, moduleTypeAdapter),
        )
    }
}

val shareDaoModule: Module = module {
    // UserInfoDao takes two dependencies and CompanyDao takes one, each resolved by type when the
    // DAO is first injected.
    single { UserInfoDao(get(), get()) }
    single { CompanyDao(get()) }
}

/**
 * "loginClient" carries the token and account headers; "logoutClient" is the plain one.
 */
val httpModule: Module = module {
    // The two clients are registered under names, so an injection point must ask for "loginClient"
    // or "logoutClient" explicitly; an unqualified lookup does not match either of them.
    single(named("loginClient")) { getLoginClient(get(), get(), get(), get(), get()) }
    single(named("logoutClient")) { getLogoutClient(get()) }
    // This is the only unnamed client definition, and a plain get() of type Client resolves to it.
    single { Client() }
}

/**
 * The server APIs and version settings, and the services the app and the APIs' users inject.
 */
val apiModule: Module = module {
    // Each API takes one argument from an unqualified get(), so it receives the unnamed definition
    // of whatever type its constructor declares.
    single { AppServerApi(get()) }
    single { AttachmentApi(get()) }
    single { AuthenticationApi(get()) }
    single { AutoClockApi(get()) }
    single { ChangePasswordApi(get()) }
    single { ChatApi(get()) }
    single { CollectApi(get()) }
    single { DeviceAuthApi(get()) }
    single { EventTrackingApi(get()) }
    single { FaceDetectionApi(get()) }
    single { FeedbackServerApi(get()) }
    single { FileApi(get()) }
    single { InformListApi(get()) }
    single { KnowledgeShareApi(get()) }
    single { ModuleServerApi(get()) }
    single { OftenUseUpdateApi(get()) }
    single { OrgApi(get()) }
    single { PushApi(get()) }
    single { ReportDataApi(get()) }
    single { RetrievePasswordApi(get()) }
    single { RightKeyApi(get()) }
    single { SafetySettingApi(get()) }
    single { ScanPCQRCodeLoginApi(get()) }
    single { StaffInfoApi(get()) }
    single { Version20AdapterApi(get()) }
    single { Version30AdapterApi(get()) }
    single { Version50AdapterApi(get()) }
    single { VersionCheckApi(get()) }
    single { VideoSurveillanceApi(get()) }
    single { WarningMessageApi(get()) }
    single { D6cApi(get()) }
    // The version settings take no arguments, and each is one instance shared by all injectors.
    single { VersionAdapterSetting2x() }
    single { VersionAdapterSetting3x() }
    single { VersionAdapterSetting52x() }

    // Services take no constructor arguments. Those shown fetch their dependencies through Koin's
    // inject delegate on first use, so the order of definitions here does not matter even when one
    // service depends on another, as RssService does on VersionAdapterFactoryService.
    single { AttachmentService() }
    single { AutoClockService() }
    single { BottomNavigationService() }
    single { ChangePasswordService() }
    single { ChatDBService() }
    single { ChatHttpService() }
    single { D6cService() }
    single { DeviceAuthService() }
    single { EventTrackingService() }
    single { FaceDetectionService() }
    single { FeedbackService() }
    single { FileService() }
    single { InformListService() }
    single { KnowledgeShareService() }
    single { LoginService() }
    single { ModuleMessageService() }
    single { ModuleService() }
    // NGWebview is also a single, so every caller that injects it shares one instance.
    single { NGWebview() }
    single { OrgService() }
    single { PushService() }
    single { ReportDataService() }
    single { RetrievePasswordService() }
    single { RightKeyService() }
    single { RssService() }
    single { SafetySettingService() }
    single { ScanPCQRCodeLoginService() }
    single { ScanUploadService() }
    single { StaffInfoService() }
    single { TokenService() }
    single { VersionAdapterFactoryService() }
    single { VersionCheckService() }
    single { WarningMessageService() }
}
