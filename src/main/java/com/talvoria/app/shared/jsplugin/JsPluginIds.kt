/*
 * String ids, one for each native plugin that JavaScript can call. A plugin passes one as its
 * pluginId, and AbstractJsPlugin copies it into every response it builds, including the
 * permission-refused and error responses.
 */
package com.talvoria.app.shared.jsplugin

// JS 插件的 id
const val SCAN_ID_CARD_PLUGIN = "scanIDCard"
const val HIK_CAMERA_PLUGIN = "hikVisionPreview"
const val WIFI_INFO_PLUGIN = "wifiInfo"
const val RECORDING_PLUGIN = "recording"
const val SETTING_PLUGIN = "getSettingInfo"
const val IMAGE_SCANNER_PLUGIN = "imageScanner"
const val SUPPORT_IMAGE_SCANNER_PLUGIN = "isSupportImageScanner"
const val CAMERA_COUNT_PLUGIN = "cameraCount"
const val START_MAP_PLUGIN = "startMap"
const val MULTIPLE_PICTURES_PLUGIN = "multiplePictures"
const val H5_DATABASE = "h5_database"
const val COPY_TEXT_PLUGIN = "copyText"
const val FAV_FORWARD_PLUGIN ="selectFavFile"
const val SAVE_BASE64_IMAGE_PLUGIN = "saveBase64Image"
const val FACE_DETECTION_PLUGIN ="checkFace"
const val FACE_CHECK_IN_PLUGIN ="faceCheckin"
const val LOGOUT_PLUGIN = "logout"
const val PUT_USERINFO_PLUGIN = "putUserInfo"
