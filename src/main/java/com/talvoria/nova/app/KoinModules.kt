/*
 * Declares the app's Koin definitions as three module bodies: AppInfo as a single built from two
 * resolved stores, the long-lived chat, storage, upload and media singletons plus the screens'
 * view models, and the web bridge plugins as factories. Singles are created on first request and
 * shared afterwards. Each viewModelOf resolves its constructor's parameters from the container.
 * Every jsPlugin factory needs its caller to supply parametersOf(activity, lifecycle) in that
 * order. The JvmName gives Java callers these members as statics of KoinModulesKt.
 */
@file:JvmName("KoinModulesKt")

package com.talvoria.nova.app

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import com.talvoria.nova.bean.AppInfo
import com.talvoria.nova.jsplugin.BaseJsPlugin
import com.talvoria.nova.jsplugin.CameraCountJsPlugin
import com.talvoria.nova.jsplugin.CopyTextJsPlugin
import com.talvoria.nova.jsplugin.EncodeQRCodePlugin
import com.talvoria.nova.jsplugin.FaceCheckinJsPlugin
import com.talvoria.nova.jsplugin.FaceDetectionJsPlugin
import com.talvoria.nova.jsplugin.FavForwardPlugin
import com.talvoria.nova.jsplugin.GetSettingJSPlugin
import com.talvoria.nova.jsplugin.H5DBPJsPlugin
import com.talvoria.nova.jsplugin.HikCameraPreviewJsPlugin
import com.talvoria.nova.jsplugin.IdCardReaderJsPlugin
import com.talvoria.nova.jsplugin.IdcardOcrJsPlugin
import com.talvoria.nova.jsplugin.ImageScannerJsPlugin
import com.talvoria.nova.jsplugin.LocationProviderPlugin
import com.talvoria.nova.jsplugin.LogoutJsPlugin
import com.talvoria.nova.jsplugin.MultiplePicturesJsPlugin
import com.talvoria.nova.jsplugin.NGCameraPlugin
import com.talvoria.nova.jsplugin.NoticeSettingPlugin
import com.talvoria.nova.jsplugin.OpenAlbumPlugin
import com.talvoria.nova.jsplugin.OpenFilePlugin
import com.talvoria.nova.jsplugin.PlayVideoPlugin
import com.talvoria.nova.jsplugin.PutUserInfoPlugin
import com.talvoria.nova.jsplugin.RecordingJsPlugin
import com.talvoria.nova.jsplugin.RouteToModulePlugin
import com.talvoria.nova.jsplugin.SaveBase64ImagePlugin
import com.talvoria.nova.jsplugin.ScanQRCodePlugin
import com.talvoria.nova.jsplugin.ShowBase64ImagePlugin
import com.talvoria.nova.jsplugin.ShowImagePlugin
import com.talvoria.nova.jsplugin.StartMapPlugin
import com.talvoria.nova.jsplugin.SupportImageScannerJsPlugin
import com.talvoria.nova.jsplugin.TakePhotoPlugin
import com.talvoria.nova.jsplugin.TakeVideoPlugin
import com.talvoria.nova.jsplugin.UpdateBadgerPlugin
import com.talvoria.nova.jsplugin.WIFIInfoJsPlugin
import com.talvoria.nova.message.ChatFileUploader
import com.talvoria.nova.message.ChatMessageManager
import com.talvoria.nova.message.ChatStore
import com.talvoria.nova.ui.MainViewModel
import com.talvoria.nova.ui.PreviewFileViewModel
import com.talvoria.nova.ui.ReceiveShareViewModel
import com.talvoria.nova.ui.about.AboutViewModel
import com.talvoria.nova.ui.about.FeedbackViewModel
import com.talvoria.nova.ui.authorize.AuthorizeViewModel
import com.talvoria.nova.ui.bottomNavigation.BottomNavigationViewModel
import com.talvoria.nova.ui.cardChange.CardChangeViewModel
import com.talvoria.nova.ui.changepassword.ChangePasswordViewModel
import com.talvoria.nova.ui.changepassword.SecurityViewModel
import com.talvoria.nova.ui.chat.viewmodel.ChatChoiceViewModel
import com.talvoria.nova.ui.chat.viewmodel.ChatDetailViewModel
import com.talvoria.nova.ui.chat.viewmodel.ChatMessageViewModel
import com.talvoria.nova.ui.chat.viewmodel.GroupMemberViewModel
import com.talvoria.nova.ui.chat.viewmodel.SelectContactsViewModel
import com.talvoria.nova.ui.chat.viewmodel.SelectGroupChatViewModel
import com.talvoria.nova.ui.homepage.viewModel.ContactViewModel
import com.talvoria.nova.ui.homepage.viewModel.HomePageViewModel
import com.talvoria.nova.ui.homepage.viewModel.HomeViewModel
import com.talvoria.nova.ui.homepage.viewModel.MessageViewModel
import com.talvoria.nova.ui.homepage.viewModel.Mi8WorkViewModel
import com.talvoria.nova.ui.homepage.viewModel.ScanQRCodeViewModel as HomeScanViewModel
import com.talvoria.nova.ui.homepage.viewModel.SettingViewModel
import com.talvoria.nova.ui.login.LoginViewModel
import com.talvoria.nova.ui.login.ServiceSettingViewModel
import com.talvoria.nova.ui.meeting.MeetingViewModel
import com.talvoria.nova.ui.messagesetting.MessageSettingModel
import com.talvoria.nova.ui.moremodels.CommonMoreViewModel
import com.talvoria.nova.ui.orgcheck.OrgCheckViewModel
import com.talvoria.nova.ui.personal.PersonalSettingViewModel
import com.talvoria.nova.ui.persondetail.PersonDetailViewModel
import com.talvoria.nova.ui.push.PushDetectionViewModel
import com.talvoria.nova.ui.retrievepassword.ChangePasswordWithOutTokenViewModel
import com.talvoria.nova.ui.retrievepassword.RetrievePasswordViewModel
import com.talvoria.nova.ui.scan.ScanQRCodeViewModel as CameraScanViewModel
import com.talvoria.nova.ui.upload.UploadFilesViewModel
import com.talvoria.nova.utils.MediaPlayerManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.ModuleDeclaration

/**
 * The app's own objects that replace what the old app kept in its UserInfo: the signed-in
 * company, organisation and user, read from the shared stores.
 */
val migrationModuleDeclaration: ModuleDeclaration = {
    single { AppInfo(get(), get()) }
}

/**
 * The app's long-lived services (one per process): the chat connection, its history and file
 * uploads, and the media player; and the screens' view models.
 */
val serviceModuleDeclaration: ModuleDeclaration = {
    single { ChatMessageManager() }
    single { ChatStore(androidContext()) }
    single { ChatFileUploader() }
    single { MediaPlayerManager() }

    viewModelOf(::AboutViewModel)
    viewModelOf(::AuthorizeViewModel)
    viewModelOf(::BottomNavigationViewModel)
    viewModelOf(::CardChangeViewModel)
    viewModelOf(::ChangePasswordViewModel)
    viewModelOf(::ChangePasswordWithOutTokenViewModel)
    viewModelOf(::ChatChoiceViewModel)
    viewModelOf(::ChatDetailViewModel)
    viewModelOf(::ChatMessageViewModel)
    viewModelOf(::CommonMoreViewModel)
    viewModelOf(::ContactViewModel)
    viewModelOf(::FeedbackViewModel)
    viewModelOf(::GroupMemberViewModel)
    viewModelOf(::HomePageViewModel)
    viewModelOf(::HomeViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::MainViewModel)
    viewModelOf(::MeetingViewModel)
    viewModelOf(::MessageSettingModel)
    viewModelOf(::MessageViewModel)
    viewModelOf(::Mi8WorkViewModel)
    viewModelOf(::OrgCheckViewModel)
    viewModelOf(::PersonDetailViewModel)
    viewModelOf(::PersonalSettingViewModel)
    viewModelOf(::PreviewFileViewModel)
    viewModelOf(::PushDetectionViewModel)
    viewModelOf(::ReceiveShareViewModel)
    viewModelOf(::RetrievePasswordViewModel)
    viewModelOf(::SecurityViewModel)
    viewModelOf(::SelectContactsViewModel)
    viewModelOf(::SelectGroupChatViewModel)
    viewModelOf(::ServiceSettingViewModel)
    viewModelOf(::SettingViewModel)
    viewModelOf(::UploadFilesViewModel)
    viewModelOf(::CameraScanViewModel)
    viewModelOf(::HomeScanViewModel)
}

/**
 * The web bridge's plugins, a new one per web page: created with parametersOf(activity, lifecycle)
 * from the activity (its result registry) and following the page's lifecycle.
 */
val jsPluginModuleDeclaration: ModuleDeclaration = {
    factory(definition = CameraCountJsPluginFactory)
    jsPlugin(::CopyTextJsPlugin)
    jsPlugin(::EncodeQRCodePlugin)
    jsPlugin(::FaceCheckinJsPlugin)
    jsPlugin(::FaceDetectionJsPlugin)
    jsPlugin(::FavForwardPlugin)
    jsPlugin(::GetSettingJSPlugin)
    jsPlugin(::H5DBPJsPlugin)
    jsPlugin(::HikCameraPreviewJsPlugin)
    jsPlugin(::IdCardReaderJsPlugin)
    jsPlugin(::IdcardOcrJsPlugin)
    jsPlugin { context, registry -> ImageScannerJsPlugin(context, registry) }
    jsPlugin(::LocationProviderPlugin)
    jsPlugin(::LogoutJsPlugin)
    jsPlugin(::MultiplePicturesJsPlugin)
    jsPlugin(::NGCameraPlugin)
    jsPlugin(::NoticeSettingPlugin)
    jsPlugin(::OpenAlbumPlugin)
    jsPlugin(::OpenFilePlugin)
    jsPlugin(::PlayVideoPlugin)
    jsPlugin(::PutUserInfoPlugin)
    jsPlugin(::RecordingJsPlugin)
    jsPlugin(::RouteToModulePlugin)
    jsPlugin(::SaveBase64ImagePlugin)
    jsPlugin(::ScanQRCodePlugin)
    jsPlugin(::ShowBase64ImagePlugin)
    jsPlugin(::ShowImagePlugin)
    jsPlugin(::StartMapPlugin)
    jsPlugin(::SupportImageScannerJsPlugin)
    jsPlugin(::TakePhotoPlugin)
    jsPlugin(::TakeVideoPlugin)
    jsPlugin(::UpdateBadgerPlugin)
    jsPlugin(::WIFIInfoJsPlugin)
}

/**
 * A plugin factory of the CameraCountJsPluginFactory shape: parameter 0 is the activity, 1 the
 * lifecycle the plugin observes.
 */
private inline fun <reified T : BaseJsPlugin> Module.jsPlugin(
    crossinline create: (Context, ActivityResultRegistry) -> T
) {
    // Registered as a factory under the reified type T, so every get or inject builds a new
    // plugin. No instance is shared between pages, and each one is tied to the lifecycle passed
    // in. The plugin is created inside the factory body, after the parameters have been read, so
    // nothing about the activity is captured at declaration time.
    factory { parameters: ParametersHolder ->
        val activity = parameters.elementAt<ComponentActivity>(0, ComponentActivity::class)
        // Index 0 must be a ComponentActivity and index 1 a Lifecycle. Resolution fails if the
        // caller passes fewer values or values of other types. For example,
        // parametersOf(lifecycle, activity) breaks both lookups.
        val lifecycle = parameters.elementAt<Lifecycle>(1, Lifecycle::class)
        // The activity serves as the plugin's Context and supplies its ActivityResultRegistry.
        // Adding the plugin as an observer compiles only because BaseJsPlugin is a
        // LifecycleObserver. A newly added observer is first brought up to the lifecycle's current
        // state, so a plugin created mid-page still receives the earlier start events. It is
        // returned after registration.
        create(activity, activity.activityResultRegistry).also { lifecycle.addObserver(it) }
    }
}
