/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes for 146 layouts,
 * and also answers the reverse lookups the binding library asks a mapper for. A static table turns
 * each R.layout id into a dense internal id from 1 to 146. getDataBinder divides that internal id
 * among three switch helpers, and each helper checks the root view's tag against one exact
 * "layout/<name>_0" string before it builds the matching binding class. getLayoutId goes the other
 * way, from tag string to R.layout id, and convertBrIdToString names the eight BR ids. All tables
 * are filled once in static initializers and are only read afterwards.
 */
package com.talvoria.nova;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.nova.databinding.ActivityCameraOcrBindingImpl;
import com.talvoria.nova.databinding.ActivityChatChoiceBindingImpl;
import com.talvoria.nova.databinding.ActivityChatDetailBindingImpl;
import com.talvoria.nova.databinding.ActivityChatMessageBindingImpl;
import com.talvoria.nova.databinding.ActivityChatReportBindingImpl;
import com.talvoria.nova.databinding.ActivityDetectionBindingImpl;
import com.talvoria.nova.databinding.ActivityGroupChatDetailBindingImpl;
import com.talvoria.nova.databinding.ActivityGroupMemberBindingImpl;
import com.talvoria.nova.databinding.ActivityGroupShareFileBindingImpl;
import com.talvoria.nova.databinding.ActivityHikMonitorBindingImpl;
import com.talvoria.nova.databinding.ActivityImageScannerBindingImpl;
import com.talvoria.nova.databinding.ActivityLoadingLayoutBindingImpl;
import com.talvoria.nova.databinding.ActivityLoginBindingImpl;
import com.talvoria.nova.databinding.ActivityMainBindingImpl;
import com.talvoria.nova.databinding.ActivityMeetingBindingImpl;
import com.talvoria.nova.databinding.ActivityModifyGroupNameBindingImpl;
import com.talvoria.nova.databinding.ActivityModifyGroupSubjectBindingImpl;
import com.talvoria.nova.databinding.ActivityNgCameraBindingImpl;
import com.talvoria.nova.databinding.ActivityNormalWebviewBindingImpl;
import com.talvoria.nova.databinding.ActivityPersonDetailBindingImpl;
import com.talvoria.nova.databinding.ActivityPreviewFileBindingImpl;
import com.talvoria.nova.databinding.ActivityReceiveSharedBindingImpl;
import com.talvoria.nova.databinding.ActivityScanBindingImpl;
import com.talvoria.nova.databinding.ActivitySelectContactsBindingImpl;
import com.talvoria.nova.databinding.ActivityTest1BindingImpl;
import com.talvoria.nova.databinding.ActivityWebviewBindingImpl;
import com.talvoria.nova.databinding.ActivityX5WebviewBindingImpl;
import com.talvoria.nova.databinding.BadgeNumTextBindingImpl;
import com.talvoria.nova.databinding.CameraUiContainerBindingImpl;
import com.talvoria.nova.databinding.CameraUiModelBindingImpl;
import com.talvoria.nova.databinding.ComponentBaseCardHeadBindingImpl;
import com.talvoria.nova.databinding.ComponentCardEmptyAreaBindingImpl;
import com.talvoria.nova.databinding.ComponentCardInformBindingImpl;
import com.talvoria.nova.databinding.ComponentChatMessageViewpagerBindingImpl;
import com.talvoria.nova.databinding.ComponentDialogLoadBindingImpl;
import com.talvoria.nova.databinding.ComponentForgetButtonBindingImpl;
import com.talvoria.nova.databinding.ComponentForgetPasswordItemEditTextBindingImpl;
import com.talvoria.nova.databinding.ComponentForgetPasswordItemTextBindingImpl;
import com.talvoria.nova.databinding.ComponentGridviewLayoutBindingImpl;
import com.talvoria.nova.databinding.ComponentInformLayoutBindingImpl;
import com.talvoria.nova.databinding.ComponentListCardBodyBindingImpl;
import com.talvoria.nova.databinding.ComponentListCardItemBindingImpl;
import com.talvoria.nova.databinding.ComponentNgDialogClickRecordingBindingImpl;
import com.talvoria.nova.databinding.ComponentNgDialogClockInMessageBindingImpl;
import com.talvoria.nova.databinding.ComponentNgDialogHoldRecordingBindingImpl;
import com.talvoria.nova.databinding.ComponentNgDialogListBindingImpl;
import com.talvoria.nova.databinding.ComponentNgDialogListItemBindingImpl;
import com.talvoria.nova.databinding.ComponentNgDialogLoadingBindingImpl;
import com.talvoria.nova.databinding.ComponentNgDialogNormalBindingImpl;
import com.talvoria.nova.databinding.ComponentNgDialogSimpleBindingImpl;
import com.talvoria.nova.databinding.ComponentNgDialogWarningMessageBindingImpl;
import com.talvoria.nova.databinding.ComponentNgDownloadingDialogBindingImpl;
import com.talvoria.nova.databinding.ComponentNgEdittextBindingImpl;
import com.talvoria.nova.databinding.ComponentNgFormFieldViewBindingImpl;
import com.talvoria.nova.databinding.ComponentNgFormTwoValueFieldViewBindingImpl;
import com.talvoria.nova.databinding.ComponentReportCardBodyBindingImpl;
import com.talvoria.nova.databinding.FormInputViewLayoutBindingImpl;
import com.talvoria.nova.databinding.FragmentAboutBindingImpl;
import com.talvoria.nova.databinding.FragmentAuthorizeBindingImpl;
import com.talvoria.nova.databinding.FragmentBottomNavigationSettingBindingImpl;
import com.talvoria.nova.databinding.FragmentCameraBindingImpl;
import com.talvoria.nova.databinding.FragmentCardChangeBindingImpl;
import com.talvoria.nova.databinding.FragmentChangePasswordBindingImpl;
import com.talvoria.nova.databinding.FragmentChangePasswordWithoutTokenBindingImpl;
import com.talvoria.nova.databinding.FragmentChatChoiceBindingImpl;
import com.talvoria.nova.databinding.FragmentCommonMoreBindingImpl;
import com.talvoria.nova.databinding.FragmentContactBindingImpl;
import com.talvoria.nova.databinding.FragmentContactDetailBindingImpl;
import com.talvoria.nova.databinding.FragmentDetectionBindingImpl;
import com.talvoria.nova.databinding.FragmentFeedbackBindingImpl;
import com.talvoria.nova.databinding.FragmentGalleryBindingImpl;
import com.talvoria.nova.databinding.FragmentHomeBindingImpl;
import com.talvoria.nova.databinding.FragmentHomepageBindingImpl;
import com.talvoria.nova.databinding.FragmentLoginBindingImpl;
import com.talvoria.nova.databinding.FragmentMessageBindingImpl;
import com.talvoria.nova.databinding.FragmentMessageSettingBindingImpl;
import com.talvoria.nova.databinding.FragmentMi8WorkBindingImpl;
import com.talvoria.nova.databinding.FragmentNativeMoreBindingImpl;
import com.talvoria.nova.databinding.FragmentOrgListBindingImpl;
import com.talvoria.nova.databinding.FragmentOrgcheckBindingImpl;
import com.talvoria.nova.databinding.FragmentPersonalSettingBindingImpl;
import com.talvoria.nova.databinding.FragmentPreviewFileBindingImpl;
import com.talvoria.nova.databinding.FragmentPushDetectionBindingImpl;
import com.talvoria.nova.databinding.FragmentRetrievePasswordBindingImpl;
import com.talvoria.nova.databinding.FragmentSearchBindingImpl;
import com.talvoria.nova.databinding.FragmentSecuritySettingBindingImpl;
import com.talvoria.nova.databinding.FragmentSelectContactBindingImpl;
import com.talvoria.nova.databinding.FragmentSelectGroupChatBindingImpl;
import com.talvoria.nova.databinding.FragmentServiceSettingBindingImpl;
import com.talvoria.nova.databinding.FragmentSettingBindingImpl;
import com.talvoria.nova.databinding.FragmentShareQrCodeBindingImpl;
import com.talvoria.nova.databinding.FragmentShowQrCodeBindingImpl;
import com.talvoria.nova.databinding.FragmentUploadBindingImpl;
import com.talvoria.nova.databinding.FragmentWebviewBindingImpl;
import com.talvoria.nova.databinding.ItemAppCenterBindingImpl;
import com.talvoria.nova.databinding.ItemAppCenterTitleBindingImpl;
import com.talvoria.nova.databinding.ItemCardMoveBindingImpl;
import com.talvoria.nova.databinding.ItemChangeOrgBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageReceiveFileBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageReceiveImageBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageReceiveTextBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageReceiveVideoBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageReceiveVoiceBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageSendFileBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageSendImageBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageSendTextBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageSendVideoBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageSendVoiceBindingImpl;
import com.talvoria.nova.databinding.ItemChatMessageTimeBindingImpl;
import com.talvoria.nova.databinding.ItemChatReceiveImageBindingImpl;
import com.talvoria.nova.databinding.ItemChatSendImageBindingImpl;
import com.talvoria.nova.databinding.ItemCommonFavLayoutBindingImpl;
import com.talvoria.nova.databinding.ItemContactBindingImpl;
import com.talvoria.nova.databinding.ItemGroupMemberContactsBindingImpl;
import com.talvoria.nova.databinding.ItemHomepageCardBindingImpl;
import com.talvoria.nova.databinding.ItemHomepageListCardBindingImpl;
import com.talvoria.nova.databinding.ItemHomepageModuleCardBindingImpl;
import com.talvoria.nova.databinding.ItemHomepageReportCardBindingImpl;
import com.talvoria.nova.databinding.ItemHomepageWebviewCardBindingImpl;
import com.talvoria.nova.databinding.ItemMessageListBindingImpl;
import com.talvoria.nova.databinding.ItemMessageSettingBindingImpl;
import com.talvoria.nova.databinding.ItemModuleAddOrDeleteBindingImpl;
import com.talvoria.nova.databinding.ItemModuleBadgeBindingImpl;
import com.talvoria.nova.databinding.ItemModuleBindingImpl;
import com.talvoria.nova.databinding.ItemModuleListViewBindingImpl;
import com.talvoria.nova.databinding.ItemModuleMessageListBindingImpl;
import com.talvoria.nova.databinding.ItemNavigationMoveBindingImpl;
import com.talvoria.nova.databinding.ItemPersonContactBindingImpl;
import com.talvoria.nova.databinding.ItemReceiveShareBindingImpl;
import com.talvoria.nova.databinding.ItemSelectContactsGroupBindingImpl;
import com.talvoria.nova.databinding.ItemSelectContactsPersonBindingImpl;
import com.talvoria.nova.databinding.ItemSelectGroupChatLayoutBindingImpl;
import com.talvoria.nova.databinding.ItemShareFileBindingImpl;
import com.talvoria.nova.databinding.ItemTotalPersonBindingImpl;
import com.talvoria.nova.databinding.ItemUploadPicBindingImpl;
import com.talvoria.nova.databinding.ItemVideoPictureBindingImpl;
import com.talvoria.nova.databinding.LayoutNumberGridEditorBindingImpl;
import com.talvoria.nova.databinding.LayoutSelectGroupUserBindingImpl;
import com.talvoria.nova.databinding.PopwindowAddChatGroupBindingImpl;
import com.talvoria.nova.databinding.PopwindowChatMessageBindingImpl;
import com.talvoria.nova.databinding.PopwindowMessageRecordBindingImpl;
import com.talvoria.nova.databinding.SimpleTextItemBindingImpl;
import com.talvoria.nova.databinding.ViewCommonSwitchBindingImpl;
import com.talvoria.nova.databinding.ViewOcrConfirmResultBindingImpl;
import com.talvoria.nova.databinding.ViewOcrCropBindingImpl;
import com.talvoria.nova.databinding.ViewOcrTakePictureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method here overrides a DataBinderMapper method that the binding runtime calls. The
 * class keeps no instance fields and only reads its static tables after they are built, so any
 * number of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 146 in the sorted order of the layout file names. 0 is
   * never used as an id because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCAMERAOCR = 1;

  /**
   * The ids are consecutive with no gaps, and getDataBinder relies on that. Each block of 50 ids
   * belongs to exactly one helper method, so a gap or a duplicated number would push layouts into
   * a helper that has no case for them, and that helper would return null.
   */
  private static final int LAYOUT_ACTIVITYCHATCHOICE = 2;

  private static final int LAYOUT_ACTIVITYCHATDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCHATMESSAGE = 4;

  private static final int LAYOUT_ACTIVITYCHATREPORT = 5;

  private static final int LAYOUT_ACTIVITYDETECTION = 6;

  private static final int LAYOUT_ACTIVITYGROUPCHATDETAIL = 7;

  private static final int LAYOUT_ACTIVITYGROUPMEMBER = 8;

  private static final int LAYOUT_ACTIVITYGROUPSHAREFILE = 9;

  private static final int LAYOUT_ACTIVITYHIKMONITOR = 10;

  private static final int LAYOUT_ACTIVITYIMAGESCANNER = 11;

  private static final int LAYOUT_ACTIVITYLOADINGLAYOUT = 12;

  /**
   * Traced: R.layout.activity_login maps to 13, and (13 - 1) / 50 = 0 sends it to
   * internalGetViewDataBinding0, which accepts only the tag "layout/activity_login_0".
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYMAIN = 14;

  private static final int LAYOUT_ACTIVITYMEETING = 15;

  private static final int LAYOUT_ACTIVITYMODIFYGROUPNAME = 16;

  private static final int LAYOUT_ACTIVITYMODIFYGROUPSUBJECT = 17;

  private static final int LAYOUT_ACTIVITYNGCAMERA = 18;

  private static final int LAYOUT_ACTIVITYNORMALWEBVIEW = 19;

  private static final int LAYOUT_ACTIVITYPERSONDETAIL = 20;

  private static final int LAYOUT_ACTIVITYPREVIEWFILE = 21;

  private static final int LAYOUT_ACTIVITYRECEIVESHARED = 22;

  private static final int LAYOUT_ACTIVITYSCAN = 23;

  private static final int LAYOUT_ACTIVITYSELECTCONTACTS = 24;

  private static final int LAYOUT_ACTIVITYTEST1 = 25;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 26;

  private static final int LAYOUT_ACTIVITYX5WEBVIEW = 27;

  /**
   * Ids follow the full layout name, so badge_num_text (28) comes after every activity_ layout and
   * before camera_ui_container (29).
   */
  private static final int LAYOUT_BADGENUMTEXT = 28;

  private static final int LAYOUT_CAMERAUICONTAINER = 29;

  private static final int LAYOUT_CAMERAUIMODEL = 30;

  private static final int LAYOUT_COMPONENTBASECARDHEAD = 31;

  private static final int LAYOUT_COMPONENTCARDEMPTYAREA = 32;

  private static final int LAYOUT_COMPONENTCARDINFORM = 33;

  private static final int LAYOUT_COMPONENTCHATMESSAGEVIEWPAGER = 34;

  private static final int LAYOUT_COMPONENTDIALOGLOAD = 35;

  private static final int LAYOUT_COMPONENTFORGETBUTTON = 36;

  private static final int LAYOUT_COMPONENTFORGETPASSWORDITEMEDITTEXT = 37;

  private static final int LAYOUT_COMPONENTFORGETPASSWORDITEMTEXT = 38;

  private static final int LAYOUT_COMPONENTGRIDVIEWLAYOUT = 39;

  private static final int LAYOUT_COMPONENTINFORMLAYOUT = 40;

  private static final int LAYOUT_COMPONENTLISTCARDBODY = 41;

  private static final int LAYOUT_COMPONENTLISTCARDITEM = 42;

  private static final int LAYOUT_COMPONENTNGDIALOGCLICKRECORDING = 43;

  private static final int LAYOUT_COMPONENTNGDIALOGCLOCKINMESSAGE = 44;

  private static final int LAYOUT_COMPONENTNGDIALOGHOLDRECORDING = 45;

  private static final int LAYOUT_COMPONENTNGDIALOGLIST = 46;

  private static final int LAYOUT_COMPONENTNGDIALOGLISTITEM = 47;

  private static final int LAYOUT_COMPONENTNGDIALOGLOADING = 48;

  private static final int LAYOUT_COMPONENTNGDIALOGNORMAL = 49;

  /**
   * 50 is the last id that internalGetViewDataBinding0 handles, since (50 - 1) / 50 = 0. If this
   * constant were renumbered above 50, the id would be routed to helper 1, which has no case for
   * it, and getDataBinder would return null.
   */
  private static final int LAYOUT_COMPONENTNGDIALOGSIMPLE = 50;

  /**
   * This is the first id of the second helper: (51 - 1) / 50 = 1. Its case therefore appears at
   * the top of internalGetViewDataBinding1, not in helper 0.
   */
  private static final int LAYOUT_COMPONENTNGDIALOGWARNINGMESSAGE = 51;

  private static final int LAYOUT_COMPONENTNGDOWNLOADINGDIALOG = 52;

  private static final int LAYOUT_COMPONENTNGEDITTEXT = 53;

  private static final int LAYOUT_COMPONENTNGFORMFIELDVIEW = 54;

  private static final int LAYOUT_COMPONENTNGFORMTWOVALUEFIELDVIEW = 55;

  private static final int LAYOUT_COMPONENTREPORTCARDBODY = 56;

  /**
   * form_input_view_layout sorts between the component_ and fragment_ names, which is why it gets
   * 57 and sits between them.
   */
  private static final int LAYOUT_FORMINPUTVIEWLAYOUT = 57;

  private static final int LAYOUT_FRAGMENTABOUT = 58;

  private static final int LAYOUT_FRAGMENTAUTHORIZE = 59;

  private static final int LAYOUT_FRAGMENTBOTTOMNAVIGATIONSETTING = 60;

  private static final int LAYOUT_FRAGMENTCAMERA = 61;

  private static final int LAYOUT_FRAGMENTCARDCHANGE = 62;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 63;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORDWITHOUTTOKEN = 64;

  private static final int LAYOUT_FRAGMENTCHATCHOICE = 65;

  private static final int LAYOUT_FRAGMENTCOMMONMORE = 66;

  private static final int LAYOUT_FRAGMENTCONTACT = 67;

  private static final int LAYOUT_FRAGMENTCONTACTDETAIL = 68;

  private static final int LAYOUT_FRAGMENTDETECTION = 69;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 70;

  private static final int LAYOUT_FRAGMENTGALLERY = 71;

  private static final int LAYOUT_FRAGMENTHOME = 72;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 73;

  private static final int LAYOUT_FRAGMENTLOGIN = 74;

  private static final int LAYOUT_FRAGMENTMESSAGE = 75;

  private static final int LAYOUT_FRAGMENTMESSAGESETTING = 76;

  private static final int LAYOUT_FRAGMENTMI8WORK = 77;

  private static final int LAYOUT_FRAGMENTNATIVEMORE = 78;

  /**
   * This constant is declared before FRAGMENTORGLIST but is numbered 80. The numbering follows the
   * layout names, and fragment_org_list sorts ahead of fragment_orgcheck because '_' comes before
   * 'c'. Only the number affects routing, so the order of the declarations has no effect.
   */
  private static final int LAYOUT_FRAGMENTORGCHECK = 80;

  /**
   * 79 lies in the second helper's range of 51 to 100, like its neighbour 80, so both cases appear
   * in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTORGLIST = 79;

  private static final int LAYOUT_FRAGMENTPERSONALSETTING = 81;

  private static final int LAYOUT_FRAGMENTPREVIEWFILE = 82;

  private static final int LAYOUT_FRAGMENTPUSHDETECTION = 83;

  private static final int LAYOUT_FRAGMENTRETRIEVEPASSWORD = 84;

  private static final int LAYOUT_FRAGMENTSEARCH = 85;

  private static final int LAYOUT_FRAGMENTSECURITYSETTING = 86;

  private static final int LAYOUT_FRAGMENTSELECTCONTACT = 87;

  private static final int LAYOUT_FRAGMENTSELECTGROUPCHAT = 88;

  private static final int LAYOUT_FRAGMENTSERVICESETTING = 89;

  private static final int LAYOUT_FRAGMENTSETTING = 90;

  private static final int LAYOUT_FRAGMENTSHAREQRCODE = 91;

  private static final int LAYOUT_FRAGMENTSHOWQRCODE = 92;

  private static final int LAYOUT_FRAGMENTUPLOAD = 93;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 94;

  /**
   * item_app_center (95) and item_app_center_title (96) keep the prefix ordering: the shorter name
   * sorts first.
   */
  private static final int LAYOUT_ITEMAPPCENTER = 95;

  private static final int LAYOUT_ITEMAPPCENTERTITLE = 96;

  private static final int LAYOUT_ITEMCARDMOVE = 97;

  private static final int LAYOUT_ITEMCHANGEORG = 98;

  private static final int LAYOUT_ITEMCHATMESSAGERECEIVEFILE = 99;

  /**
   * 100 is the top of helper 1's range, since (100 - 1) / 50 = 1. The next id gives (101 - 1) / 50
   * = 2.
   */
  private static final int LAYOUT_ITEMCHATMESSAGERECEIVEIMAGE = 100;

  /**
   * This is the first id routed to internalGetViewDataBinding2, so its case opens that helper's
   * switch.
   */
  private static final int LAYOUT_ITEMCHATMESSAGERECEIVETEXT = 101;

  private static final int LAYOUT_ITEMCHATMESSAGERECEIVEVIDEO = 102;

  private static final int LAYOUT_ITEMCHATMESSAGERECEIVEVOICE = 103;

  private static final int LAYOUT_ITEMCHATMESSAGESENDFILE = 104;

  private static final int LAYOUT_ITEMCHATMESSAGESENDIMAGE = 105;

  private static final int LAYOUT_ITEMCHATMESSAGESENDTEXT = 106;

  private static final int LAYOUT_ITEMCHATMESSAGESENDVIDEO = 107;

  private static final int LAYOUT_ITEMCHATMESSAGESENDVOICE = 108;

  private static final int LAYOUT_ITEMCHATMESSAGETIME = 109;

  private static final int LAYOUT_ITEMCHATRECEIVEIMAGE = 110;

  private static final int LAYOUT_ITEMCHATSENDIMAGE = 111;

  private static final int LAYOUT_ITEMCOMMONFAVLAYOUT = 112;

  /**
   * Traced: R.layout.item_contact maps to 113, and (113 - 1) / 50 = 2 selects
   * internalGetViewDataBinding2, which builds ItemContactBindingImpl only when the tag equals
   * "layout/item_contact_0".
   */
  private static final int LAYOUT_ITEMCONTACT = 113;

  private static final int LAYOUT_ITEMGROUPMEMBERCONTACTS = 114;

  private static final int LAYOUT_ITEMHOMEPAGECARD = 115;

  private static final int LAYOUT_ITEMHOMEPAGELISTCARD = 116;

  private static final int LAYOUT_ITEMHOMEPAGEMODULECARD = 117;

  private static final int LAYOUT_ITEMHOMEPAGEREPORTCARD = 118;

  private static final int LAYOUT_ITEMHOMEPAGEWEBVIEWCARD = 119;

  private static final int LAYOUT_ITEMMESSAGELIST = 120;

  private static final int LAYOUT_ITEMMESSAGESETTING = 121;

  /**
   * item_module gets 122, ahead of item_module_add_or_delete (123), because a name that is a
   * prefix of another sorts first.
   */
  private static final int LAYOUT_ITEMMODULE = 122;

  private static final int LAYOUT_ITEMMODULEADDORDELETE = 123;

  private static final int LAYOUT_ITEMMODULEBADGE = 124;

  private static final int LAYOUT_ITEMMODULELISTVIEW = 125;

  private static final int LAYOUT_ITEMMODULEMESSAGELIST = 126;

  private static final int LAYOUT_ITEMNAVIGATIONMOVE = 127;

  private static final int LAYOUT_ITEMPERSONCONTACT = 128;

  private static final int LAYOUT_ITEMRECEIVESHARE = 129;

  private static final int LAYOUT_ITEMSELECTCONTACTSGROUP = 130;

  private static final int LAYOUT_ITEMSELECTCONTACTSPERSON = 131;

  private static final int LAYOUT_ITEMSELECTGROUPCHATLAYOUT = 132;

  private static final int LAYOUT_ITEMSHAREFILE = 133;

  private static final int LAYOUT_ITEMTOTALPERSON = 134;

  private static final int LAYOUT_ITEMUPLOADPIC = 135;

  private static final int LAYOUT_ITEMVIDEOPICTURE = 136;

  private static final int LAYOUT_LAYOUTNUMBERGRIDEDITOR = 137;

  private static final int LAYOUT_LAYOUTSELECTGROUPUSER = 138;

  private static final int LAYOUT_POPWINDOWADDCHATGROUP = 139;

  private static final int LAYOUT_POPWINDOWCHATMESSAGE = 140;

  private static final int LAYOUT_POPWINDOWMESSAGERECORD = 141;

  private static final int LAYOUT_SIMPLETEXTITEM = 142;

  private static final int LAYOUT_VIEWCOMMONSWITCH = 143;

  private static final int LAYOUT_VIEWOCRCONFIRMRESULT = 144;

  private static final int LAYOUT_VIEWOCRCROP = 145;

  /**
   * 146 is the highest internal id: (146 - 1) / 50 = 2. Both the lookup table capacity and the
   * InnerLayoutIdLookup size match this count. An id of 151 or more would give methodIndex 3,
   * which no branch in getDataBinder handles.
   */
  private static final int LAYOUT_VIEWOCRTAKEPICTURE = 146;

  /**
   * Keys are R.layout resource ids and values are internal ids. SparseIntArray keeps its keys
   * sorted and finds them by binary search, so a lookup among 146 entries takes about 8
   * comparisons. The initial capacity of 146 lets the static block fill it without growing the
   * backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(146);

  static {
    // The block runs once, when the class is initialized, so every entry is present before any
    // getDataBinder call reads the table. Each R.layout id must appear only once here, because
    // putting a repeated key would replace the earlier internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_ocr, LAYOUT_ACTIVITYCAMERAOCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_choice, LAYOUT_ACTIVITYCHATCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_detail, LAYOUT_ACTIVITYCHATDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_message, LAYOUT_ACTIVITYCHATMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_report, LAYOUT_ACTIVITYCHATREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detection, LAYOUT_ACTIVITYDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_chat_detail, LAYOUT_ACTIVITYGROUPCHATDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_member, LAYOUT_ACTIVITYGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_share_file, LAYOUT_ACTIVITYGROUPSHAREFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hik_monitor, LAYOUT_ACTIVITYHIKMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_scanner, LAYOUT_ACTIVITYIMAGESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading_layout, LAYOUT_ACTIVITYLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting, LAYOUT_ACTIVITYMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_group_name, LAYOUT_ACTIVITYMODIFYGROUPNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_group_subject, LAYOUT_ACTIVITYMODIFYGROUPSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ng_camera, LAYOUT_ACTIVITYNGCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_normal_webview, LAYOUT_ACTIVITYNORMALWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_detail, LAYOUT_ACTIVITYPERSONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_file, LAYOUT_ACTIVITYPREVIEWFILE);
    // Each line pairs a layout resource with the constant of the same name. Pairing a resource
    // with the wrong constant would route it to another layout's case, whose tag comparison would
    // then throw for every correctly tagged view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receive_shared, LAYOUT_ACTIVITYRECEIVESHARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_contacts, LAYOUT_ACTIVITYSELECTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test1, LAYOUT_ACTIVITYTEST1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_x5_webview, LAYOUT_ACTIVITYX5WEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.badge_num_text, LAYOUT_BADGENUMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_ui_container, LAYOUT_CAMERAUICONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_ui_model, LAYOUT_CAMERAUIMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_base_card_head, LAYOUT_COMPONENTBASECARDHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_card_empty_area, LAYOUT_COMPONENTCARDEMPTYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_card_inform, LAYOUT_COMPONENTCARDINFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_chat_message_viewpager, LAYOUT_COMPONENTCHATMESSAGEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_dialog_load, LAYOUT_COMPONENTDIALOGLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_forget_button, LAYOUT_COMPONENTFORGETBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_forget_password_item_edit_text, LAYOUT_COMPONENTFORGETPASSWORDITEMEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_forget_password_item_text, LAYOUT_COMPONENTFORGETPASSWORDITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_gridview_layout, LAYOUT_COMPONENTGRIDVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_inform_layout, LAYOUT_COMPONENTINFORMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_list_card_body, LAYOUT_COMPONENTLISTCARDBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_list_card_item, LAYOUT_COMPONENTLISTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_dialog_click_recording, LAYOUT_COMPONENTNGDIALOGCLICKRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_dialog_clock_in_message, LAYOUT_COMPONENTNGDIALOGCLOCKINMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_dialog_hold_recording, LAYOUT_COMPONENTNGDIALOGHOLDRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_dialog_list, LAYOUT_COMPONENTNGDIALOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_dialog_list_item, LAYOUT_COMPONENTNGDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_dialog_loading, LAYOUT_COMPONENTNGDIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_dialog_normal, LAYOUT_COMPONENTNGDIALOGNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_dialog_simple, LAYOUT_COMPONENTNGDIALOGSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_dialog_warning_message, LAYOUT_COMPONENTNGDIALOGWARNINGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_downloading_dialog, LAYOUT_COMPONENTNGDOWNLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_edittext, LAYOUT_COMPONENTNGEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_form_field_view, LAYOUT_COMPONENTNGFORMFIELDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_ng_form_two_value_field_view, LAYOUT_COMPONENTNGFORMTWOVALUEFIELDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_report_card_body, LAYOUT_COMPONENTREPORTCARDBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_input_view_layout, LAYOUT_FORMINPUTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorize, LAYOUT_FRAGMENTAUTHORIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_navigation_setting, LAYOUT_FRAGMENTBOTTOMNAVIGATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_change, LAYOUT_FRAGMENTCARDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password_without_token, LAYOUT_FRAGMENTCHANGEPASSWORDWITHOUTTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_choice, LAYOUT_FRAGMENTCHATCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_more, LAYOUT_FRAGMENTCOMMONMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_detail, LAYOUT_FRAGMENTCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detection, LAYOUT_FRAGMENTDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_setting, LAYOUT_FRAGMENTMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mi8_work, LAYOUT_FRAGMENTMI8WORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_native_more, LAYOUT_FRAGMENTNATIVEMORE);
    // fragment_org_list maps to 79 and fragment_orgcheck to 80. This follows the sort order of the
    // layout names, not the order of the constant declarations above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_list, LAYOUT_FRAGMENTORGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orgcheck, LAYOUT_FRAGMENTORGCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_setting, LAYOUT_FRAGMENTPERSONALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_file, LAYOUT_FRAGMENTPREVIEWFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_detection, LAYOUT_FRAGMENTPUSHDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retrieve_password, LAYOUT_FRAGMENTRETRIEVEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_security_setting, LAYOUT_FRAGMENTSECURITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_contact, LAYOUT_FRAGMENTSELECTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_group_chat, LAYOUT_FRAGMENTSELECTGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_setting, LAYOUT_FRAGMENTSERVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_qr_code, LAYOUT_FRAGMENTSHAREQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_qr_code, LAYOUT_FRAGMENTSHOWQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload, LAYOUT_FRAGMENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_center, LAYOUT_ITEMAPPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_center_title, LAYOUT_ITEMAPPCENTERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_move, LAYOUT_ITEMCARDMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_org, LAYOUT_ITEMCHANGEORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_receive_file, LAYOUT_ITEMCHATMESSAGERECEIVEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_receive_image, LAYOUT_ITEMCHATMESSAGERECEIVEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_receive_text, LAYOUT_ITEMCHATMESSAGERECEIVETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_receive_video, LAYOUT_ITEMCHATMESSAGERECEIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_receive_voice, LAYOUT_ITEMCHATMESSAGERECEIVEVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_send_file, LAYOUT_ITEMCHATMESSAGESENDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_send_image, LAYOUT_ITEMCHATMESSAGESENDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_send_text, LAYOUT_ITEMCHATMESSAGESENDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_send_video, LAYOUT_ITEMCHATMESSAGESENDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_send_voice, LAYOUT_ITEMCHATMESSAGESENDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_time, LAYOUT_ITEMCHATMESSAGETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_receive_image, LAYOUT_ITEMCHATRECEIVEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_send_image, LAYOUT_ITEMCHATSENDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_fav_layout, LAYOUT_ITEMCOMMONFAVLAYOUT);
    // This entry is the first step of the item_contact trace: a lookup of R.layout.item_contact
    // returns 113.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_member_contacts, LAYOUT_ITEMGROUPMEMBERCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_card, LAYOUT_ITEMHOMEPAGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_list_card, LAYOUT_ITEMHOMEPAGELISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_module_card, LAYOUT_ITEMHOMEPAGEMODULECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_report_card, LAYOUT_ITEMHOMEPAGEREPORTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_webview_card, LAYOUT_ITEMHOMEPAGEWEBVIEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_list, LAYOUT_ITEMMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_setting, LAYOUT_ITEMMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_module, LAYOUT_ITEMMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_module_add_or_delete, LAYOUT_ITEMMODULEADDORDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_module_badge, LAYOUT_ITEMMODULEBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_module_list_view, LAYOUT_ITEMMODULELISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_module_message_list, LAYOUT_ITEMMODULEMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation_move, LAYOUT_ITEMNAVIGATIONMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_person_contact, LAYOUT_ITEMPERSONCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_share, LAYOUT_ITEMRECEIVESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_contacts_group, LAYOUT_ITEMSELECTCONTACTSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_contacts_person, LAYOUT_ITEMSELECTCONTACTSPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_group_chat_layout, LAYOUT_ITEMSELECTGROUPCHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_file, LAYOUT_ITEMSHAREFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_total_person, LAYOUT_ITEMTOTALPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_pic, LAYOUT_ITEMUPLOADPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_picture, LAYOUT_ITEMVIDEOPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_number_grid_editor, LAYOUT_LAYOUTNUMBERGRIDEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_select_group_user, LAYOUT_LAYOUTSELECTGROUPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_add_chat_group, LAYOUT_POPWINDOWADDCHATGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_chat_message, LAYOUT_POPWINDOWCHATMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popwindow_message_record, LAYOUT_POPWINDOWMESSAGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_text_item, LAYOUT_SIMPLETEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_switch, LAYOUT_VIEWCOMMONSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ocr_confirm_result, LAYOUT_VIEWOCRCONFIRMRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ocr_crop, LAYOUT_VIEWOCRCROP);
    // After this line the table holds 146 entries, one per constant. A layout that has a binding
    // class but no entry here would make getDataBinder return null for it without any error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ocr_take_picture, LAYOUT_VIEWOCRTAKEPICTURE);
  }

  /**
   * Handles internal ids 1 to 50. Each case accepts only the exact tag string expected on that
   * layout's root view and then builds that layout's binding over the given view. Any other tag
   * throws IllegalArgumentException, so a view from a different layout is reported rather than
   * bound to the wrong class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the dense id from INTERNAL_LAYOUT_ID_LOOKUP, never the raw R.layout id, and
    // the case labels are the LAYOUT_* constants.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCAMERAOCR: {
        // The comparison calls equals on the literal, so it can't throw on the tag. A tag that is
        // not a String, such as an Integer, fails the comparison and reaches the throw below.
        if ("layout/activity_camera_ocr_0".equals(tag)) {
          // component is passed to the binding constructor as received; this method does not check
          // it.
          return new ActivityCameraOcrBindingImpl(component, view);
        }
        // The message joins the received tag by string concatenation, so a tag that is not a
        // String appears through its toString value. For example, a login-layout view that reaches
        // this case reports "Received: layout/activity_login_0".
        throw new IllegalArgumentException("The tag for activity_camera_ocr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATCHOICE: {
        if ("layout/activity_chat_choice_0".equals(tag)) {
          return new ActivityChatChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATDETAIL: {
        if ("layout/activity_chat_detail_0".equals(tag)) {
          return new ActivityChatDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATMESSAGE: {
        if ("layout/activity_chat_message_0".equals(tag)) {
          return new ActivityChatMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATREPORT: {
        if ("layout/activity_chat_report_0".equals(tag)) {
          return new ActivityChatReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_report is invalid. Received: " + tag);
      }
      // Reached for id 6: (6 - 1) / 50 = 0, and only "layout/activity_detection_0" passes the
      // check.
      case  LAYOUT_ACTIVITYDETECTION: {
        if ("layout/activity_detection_0".equals(tag)) {
          return new ActivityDetectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCHATDETAIL: {
        if ("layout/activity_group_chat_detail_0".equals(tag)) {
          return new ActivityGroupChatDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_chat_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMEMBER: {
        if ("layout/activity_group_member_0".equals(tag)) {
          return new ActivityGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPSHAREFILE: {
        if ("layout/activity_group_share_file_0".equals(tag)) {
          return new ActivityGroupShareFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_share_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHIKMONITOR: {
        if ("layout/activity_hik_monitor_0".equals(tag)) {
          return new ActivityHikMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hik_monitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGESCANNER: {
        if ("layout/activity_image_scanner_0".equals(tag)) {
          return new ActivityImageScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOADINGLAYOUT: {
        if ("layout/activity_loading_layout_0".equals(tag)) {
          return new ActivityLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // A root view tagged with any other suffix, for example "layout/activity_main_1", fails this
      // exact comparison and throws. Only the _0 form of each layout's tag is accepted anywhere in
      // these helpers.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETING: {
        if ("layout/activity_meeting_0".equals(tag)) {
          return new ActivityMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYGROUPNAME: {
        if ("layout/activity_modify_group_name_0".equals(tag)) {
          return new ActivityModifyGroupNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_group_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYGROUPSUBJECT: {
        if ("layout/activity_modify_group_subject_0".equals(tag)) {
          return new ActivityModifyGroupSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_group_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNGCAMERA: {
        if ("layout/activity_ng_camera_0".equals(tag)) {
          return new ActivityNgCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ng_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNORMALWEBVIEW: {
        if ("layout/activity_normal_webview_0".equals(tag)) {
          return new ActivityNormalWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_normal_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONDETAIL: {
        if ("layout/activity_person_detail_0".equals(tag)) {
          return new ActivityPersonDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWFILE: {
        if ("layout/activity_preview_file_0".equals(tag)) {
          return new ActivityPreviewFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIVESHARED: {
        if ("layout/activity_receive_shared_0".equals(tag)) {
          return new ActivityReceiveSharedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_receive_shared is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCAN: {
        if ("layout/activity_scan_0".equals(tag)) {
          return new ActivityScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTCONTACTS: {
        if ("layout/activity_select_contacts_0".equals(tag)) {
          return new ActivitySelectContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_contacts is invalid. Received: " + tag);
      }
      // Reached for id 25, halfway through helper 0's range: (25 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYTEST1: {
        if ("layout/activity_test1_0".equals(tag)) {
          return new ActivityTest1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYX5WEBVIEW: {
        if ("layout/activity_x5_webview_0".equals(tag)) {
          return new ActivityX5WebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_x5_webview is invalid. Received: " + tag);
      }
      // The first id after the activity_ layouts, 28, still lands in helper 0, because the range
      // split depends only on the number and not on the name prefix.
      case  LAYOUT_BADGENUMTEXT: {
        if ("layout/badge_num_text_0".equals(tag)) {
          return new BadgeNumTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for badge_num_text is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERAUICONTAINER: {
        if ("layout/camera_ui_container_0".equals(tag)) {
          return new CameraUiContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_ui_container is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERAUIMODEL: {
        if ("layout/camera_ui_model_0".equals(tag)) {
          return new CameraUiModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_ui_model is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTBASECARDHEAD: {
        if ("layout/component_base_card_head_0".equals(tag)) {
          return new ComponentBaseCardHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_base_card_head is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTCARDEMPTYAREA: {
        if ("layout/component_card_empty_area_0".equals(tag)) {
          return new ComponentCardEmptyAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_card_empty_area is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTCARDINFORM: {
        if ("layout/component_card_inform_0".equals(tag)) {
          return new ComponentCardInformBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_card_inform is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTCHATMESSAGEVIEWPAGER: {
        if ("layout/component_chat_message_viewpager_0".equals(tag)) {
          return new ComponentChatMessageViewpagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_chat_message_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTDIALOGLOAD: {
        if ("layout/component_dialog_load_0".equals(tag)) {
          return new ComponentDialogLoadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_dialog_load is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTFORGETBUTTON: {
        if ("layout/component_forget_button_0".equals(tag)) {
          return new ComponentForgetButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_forget_button is invalid. Received: " + tag);
      }
      // The tag string repeats the whole layout name, so a misspelled or shortened name in the
      // literal would make every correctly tagged view for this layout throw.
      case  LAYOUT_COMPONENTFORGETPASSWORDITEMEDITTEXT: {
        if ("layout/component_forget_password_item_edit_text_0".equals(tag)) {
          return new ComponentForgetPasswordItemEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_forget_password_item_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTFORGETPASSWORDITEMTEXT: {
        if ("layout/component_forget_password_item_text_0".equals(tag)) {
          return new ComponentForgetPasswordItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_forget_password_item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTGRIDVIEWLAYOUT: {
        if ("layout/component_gridview_layout_0".equals(tag)) {
          return new ComponentGridviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_gridview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTINFORMLAYOUT: {
        if ("layout/component_inform_layout_0".equals(tag)) {
          return new ComponentInformLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_inform_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTLISTCARDBODY: {
        if ("layout/component_list_card_body_0".equals(tag)) {
          return new ComponentListCardBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_list_card_body is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTLISTCARDITEM: {
        if ("layout/component_list_card_item_0".equals(tag)) {
          return new ComponentListCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_list_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTNGDIALOGCLICKRECORDING: {
        if ("layout/component_ng_dialog_click_recording_0".equals(tag)) {
          return new ComponentNgDialogClickRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_dialog_click_recording is invalid. Received: " + tag);
      }
      // Reached for id 44: (44 - 1) / 50 = 0.
      case  LAYOUT_COMPONENTNGDIALOGCLOCKINMESSAGE: {
        if ("layout/component_ng_dialog_clock_in_message_0".equals(tag)) {
          return new ComponentNgDialogClockInMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_dialog_clock_in_message is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTNGDIALOGHOLDRECORDING: {
        if ("layout/component_ng_dialog_hold_recording_0".equals(tag)) {
          return new ComponentNgDialogHoldRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_dialog_hold_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTNGDIALOGLIST: {
        if ("layout/component_ng_dialog_list_0".equals(tag)) {
          return new ComponentNgDialogListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_dialog_list is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTNGDIALOGLISTITEM: {
        if ("layout/component_ng_dialog_list_item_0".equals(tag)) {
          return new ComponentNgDialogListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_dialog_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTNGDIALOGLOADING: {
        if ("layout/component_ng_dialog_loading_0".equals(tag)) {
          return new ComponentNgDialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTNGDIALOGNORMAL: {
        if ("layout/component_ng_dialog_normal_0".equals(tag)) {
          return new ComponentNgDialogNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_dialog_normal is invalid. Received: " + tag);
      }
      // Last case of helper 0, id 50: (50 - 1) / 50 = 0. The next id, 51, is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_COMPONENTNGDIALOGSIMPLE: {
        if ("layout/component_ng_dialog_simple_0".equals(tag)) {
          return new ComponentNgDialogSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_dialog_simple is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this helper. That can't happen for ids 1 to 50
    // while each of them has a case above. getDataBinder returns this null unchanged.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, with the same tag check, constructor call and throw in each
   * case as helper 0. An id outside that range that is routed here matches no case and yields
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only ids whose (id - 1) / 50 equals 1 reach this switch, so every label here must be a
    // constant from 51 to 100.
    switch(internalId) {
      // Reached for id 51: (51 - 1) / 50 = 1. This is the lowest id in this helper.
      case  LAYOUT_COMPONENTNGDIALOGWARNINGMESSAGE: {
        if ("layout/component_ng_dialog_warning_message_0".equals(tag)) {
          return new ComponentNgDialogWarningMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_dialog_warning_message is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTNGDOWNLOADINGDIALOG: {
        if ("layout/component_ng_downloading_dialog_0".equals(tag)) {
          return new ComponentNgDownloadingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_downloading_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTNGEDITTEXT: {
        if ("layout/component_ng_edittext_0".equals(tag)) {
          return new ComponentNgEdittextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_edittext is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTNGFORMFIELDVIEW: {
        if ("layout/component_ng_form_field_view_0".equals(tag)) {
          return new ComponentNgFormFieldViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_form_field_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTNGFORMTWOVALUEFIELDVIEW: {
        if ("layout/component_ng_form_two_value_field_view_0".equals(tag)) {
          return new ComponentNgFormTwoValueFieldViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_ng_form_two_value_field_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTREPORTCARDBODY: {
        if ("layout/component_report_card_body_0".equals(tag)) {
          return new ComponentReportCardBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_report_card_body is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMINPUTVIEWLAYOUT: {
        if ("layout/form_input_view_layout_0".equals(tag)) {
          return new FormInputViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_input_view_layout is invalid. Received: " + tag);
      }
      // Reached for id 58: fragment_about is the first fragment_ layout and the first fragment
      // case.
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHORIZE: {
        if ("layout/fragment_authorize_0".equals(tag)) {
          return new FragmentAuthorizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authorize is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMNAVIGATIONSETTING: {
        if ("layout/fragment_bottom_navigation_setting_0".equals(tag)) {
          return new FragmentBottomNavigationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_navigation_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERA: {
        if ("layout/fragment_camera_0".equals(tag)) {
          return new FragmentCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDCHANGE: {
        if ("layout/fragment_card_change_0".equals(tag)) {
          return new FragmentCardChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_change is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new FragmentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORDWITHOUTTOKEN: {
        if ("layout/fragment_change_password_without_token_0".equals(tag)) {
          return new FragmentChangePasswordWithoutTokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password_without_token is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATCHOICE: {
        if ("layout/fragment_chat_choice_0".equals(tag)) {
          return new FragmentChatChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONMORE: {
        if ("layout/fragment_common_more_0".equals(tag)) {
          return new FragmentCommonMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACT: {
        if ("layout/fragment_contact_0".equals(tag)) {
          return new FragmentContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTDETAIL: {
        if ("layout/fragment_contact_detail_0".equals(tag)) {
          return new FragmentContactDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETECTION: {
        if ("layout/fragment_detection_0".equals(tag)) {
          return new FragmentDetectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERY: {
        if ("layout/fragment_gallery_0".equals(tag)) {
          return new FragmentGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEPAGE: {
        if ("layout/fragment_homepage_0".equals(tag)) {
          return new FragmentHomepageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
      }
      // Traced: R.layout.fragment_login gives 74, and (74 - 1) / 50 = 1 lands here. activity_login
      // (13) and fragment_login (74) have separate cases and separate tag strings, so a view from
      // one can't pass the other's check.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGESETTING: {
        if ("layout/fragment_message_setting_0".equals(tag)) {
          return new FragmentMessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMI8WORK: {
        if ("layout/fragment_mi8_work_0".equals(tag)) {
          return new FragmentMi8WorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mi8_work is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNATIVEMORE: {
        if ("layout/fragment_native_more_0".equals(tag)) {
          return new FragmentNativeMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_native_more is invalid. Received: " + tag);
      }
      // Id 79 is listed before id 80, following the number order, while the constant declarations
      // list them the other way round. A switch matches by value, so neither order affects
      // routing.
      case  LAYOUT_FRAGMENTORGLIST: {
        if ("layout/fragment_org_list_0".equals(tag)) {
          return new FragmentOrgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_org_list is invalid. Received: " + tag);
      }
      // Reached for id 80: (80 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTORGCHECK: {
        if ("layout/fragment_orgcheck_0".equals(tag)) {
          return new FragmentOrgcheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_orgcheck is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALSETTING: {
        if ("layout/fragment_personal_setting_0".equals(tag)) {
          return new FragmentPersonalSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREVIEWFILE: {
        if ("layout/fragment_preview_file_0".equals(tag)) {
          return new FragmentPreviewFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUSHDETECTION: {
        if ("layout/fragment_push_detection_0".equals(tag)) {
          return new FragmentPushDetectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_detection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRETRIEVEPASSWORD: {
        if ("layout/fragment_retrieve_password_0".equals(tag)) {
          return new FragmentRetrievePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECURITYSETTING: {
        if ("layout/fragment_security_setting_0".equals(tag)) {
          return new FragmentSecuritySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTCONTACT: {
        if ("layout/fragment_select_contact_0".equals(tag)) {
          return new FragmentSelectContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTGROUPCHAT: {
        if ("layout/fragment_select_group_chat_0".equals(tag)) {
          return new FragmentSelectGroupChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_group_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVICESETTING: {
        if ("layout/fragment_service_setting_0".equals(tag)) {
          return new FragmentServiceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREQRCODE: {
        if ("layout/fragment_share_qr_code_0".equals(tag)) {
          return new FragmentShareQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWQRCODE: {
        if ("layout/fragment_show_qr_code_0".equals(tag)) {
          return new FragmentShowQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOAD: {
        if ("layout/fragment_upload_0".equals(tag)) {
          return new FragmentUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new FragmentWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      // Reached for id 95: the item_ layouts begin here but continue into helper 2 from id 101.
      case  LAYOUT_ITEMAPPCENTER: {
        if ("layout/item_app_center_0".equals(tag)) {
          return new ItemAppCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPCENTERTITLE: {
        if ("layout/item_app_center_title_0".equals(tag)) {
          return new ItemAppCenterTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_center_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARDMOVE: {
        if ("layout/item_card_move_0".equals(tag)) {
          return new ItemCardMoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_move is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANGEORG: {
        if ("layout/item_change_org_0".equals(tag)) {
          return new ItemChangeOrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_org is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGERECEIVEFILE: {
        if ("layout/item_chat_message_receive_file_0".equals(tag)) {
          return new ItemChatMessageReceiveFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_receive_file is invalid. Received: " + tag);
      }
      // Last case of helper 1, id 100: (100 - 1) / 50 = 1. The next item_chat_message layout, id
      // 101, starts internalGetViewDataBinding2.
      case  LAYOUT_ITEMCHATMESSAGERECEIVEIMAGE: {
        if ("layout/item_chat_message_receive_image_0".equals(tag)) {
          return new ItemChatMessageReceiveImageBindingImpl(component, view);
        }
        // As in every case, the tag check is the only thing standing between a wrongly tagged view
        // and a binding class that doesn't match its layout.
        throw new IllegalArgumentException("The tag for item_chat_message_receive_image is invalid. Received: " + tag);
      }
    }
    // Returned only when an id routed here has no case, which means the id table and the switch
    // ranges have fallen out of step.
    return null;
  }

  /**
   * Handles internal ids 101 to 146. It uses the same pattern as the other helpers but has 46
   * cases rather than 50, because 146 ids leave a short final block.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids from 147 to 150 would also compute methodIndex 2 and reach this switch, but no constant
    // has those values, so none can arrive here.
    switch(internalId) {
      // Reached for id 101: (101 - 1) / 50 = 2.
      case  LAYOUT_ITEMCHATMESSAGERECEIVETEXT: {
        if ("layout/item_chat_message_receive_text_0".equals(tag)) {
          return new ItemChatMessageReceiveTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_receive_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGERECEIVEVIDEO: {
        if ("layout/item_chat_message_receive_video_0".equals(tag)) {
          return new ItemChatMessageReceiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_receive_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGERECEIVEVOICE: {
        if ("layout/item_chat_message_receive_voice_0".equals(tag)) {
          return new ItemChatMessageReceiveVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_receive_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGESENDFILE: {
        if ("layout/item_chat_message_send_file_0".equals(tag)) {
          return new ItemChatMessageSendFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_send_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGESENDIMAGE: {
        if ("layout/item_chat_message_send_image_0".equals(tag)) {
          return new ItemChatMessageSendImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_send_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGESENDTEXT: {
        if ("layout/item_chat_message_send_text_0".equals(tag)) {
          return new ItemChatMessageSendTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_send_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGESENDVIDEO: {
        if ("layout/item_chat_message_send_video_0".equals(tag)) {
          return new ItemChatMessageSendVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_send_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGESENDVOICE: {
        if ("layout/item_chat_message_send_voice_0".equals(tag)) {
          return new ItemChatMessageSendVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_send_voice is invalid. Received: " + tag);
      }
      // item_chat_message_time (109) has its own binding class and tag, distinct from the send and
      // receive message layouts around it.
      case  LAYOUT_ITEMCHATMESSAGETIME: {
        if ("layout/item_chat_message_time_0".equals(tag)) {
          return new ItemChatMessageTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_time is invalid. Received: " + tag);
      }
      // item_chat_receive_image (110) is a separate layout from item_chat_message_receive_image
      // (100). The two are handled in different helpers and accept different tag strings.
      case  LAYOUT_ITEMCHATRECEIVEIMAGE: {
        if ("layout/item_chat_receive_image_0".equals(tag)) {
          return new ItemChatReceiveImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_receive_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATSENDIMAGE: {
        if ("layout/item_chat_send_image_0".equals(tag)) {
          return new ItemChatSendImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_send_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONFAVLAYOUT: {
        if ("layout/item_common_fav_layout_0".equals(tag)) {
          return new ItemCommonFavLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_fav_layout is invalid. Received: " + tag);
      }
      // The final step of the item_contact trace: 113 matches this case, and the tag must equal
      // "layout/item_contact_0".
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ItemContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPMEMBERCONTACTS: {
        if ("layout/item_group_member_contacts_0".equals(tag)) {
          return new ItemGroupMemberContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_member_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGECARD: {
        if ("layout/item_homepage_card_0".equals(tag)) {
          return new ItemHomepageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGELISTCARD: {
        if ("layout/item_homepage_list_card_0".equals(tag)) {
          return new ItemHomepageListCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGEMODULECARD: {
        if ("layout/item_homepage_module_card_0".equals(tag)) {
          return new ItemHomepageModuleCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage_module_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGEREPORTCARD: {
        if ("layout/item_homepage_report_card_0".equals(tag)) {
          return new ItemHomepageReportCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage_report_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGEWEBVIEWCARD: {
        if ("layout/item_homepage_webview_card_0".equals(tag)) {
          return new ItemHomepageWebviewCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homepage_webview_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGELIST: {
        if ("layout/item_message_list_0".equals(tag)) {
          return new ItemMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESETTING: {
        if ("layout/item_message_setting_0".equals(tag)) {
          return new ItemMessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_setting is invalid. Received: " + tag);
      }
      // Reached for id 122: (122 - 1) / 50 = 2.
      case  LAYOUT_ITEMMODULE: {
        if ("layout/item_module_0".equals(tag)) {
          return new ItemModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_module is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODULEADDORDELETE: {
        if ("layout/item_module_add_or_delete_0".equals(tag)) {
          return new ItemModuleAddOrDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_module_add_or_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODULEBADGE: {
        if ("layout/item_module_badge_0".equals(tag)) {
          return new ItemModuleBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_module_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODULELISTVIEW: {
        if ("layout/item_module_list_view_0".equals(tag)) {
          return new ItemModuleListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_module_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODULEMESSAGELIST: {
        if ("layout/item_module_message_list_0".equals(tag)) {
          return new ItemModuleMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_module_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAVIGATIONMOVE: {
        if ("layout/item_navigation_move_0".equals(tag)) {
          return new ItemNavigationMoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_navigation_move is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERSONCONTACT: {
        if ("layout/item_person_contact_0".equals(tag)) {
          return new ItemPersonContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_person_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVESHARE: {
        if ("layout/item_receive_share_0".equals(tag)) {
          return new ItemReceiveShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTCONTACTSGROUP: {
        if ("layout/item_select_contacts_group_0".equals(tag)) {
          return new ItemSelectContactsGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_contacts_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTCONTACTSPERSON: {
        if ("layout/item_select_contacts_person_0".equals(tag)) {
          return new ItemSelectContactsPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_contacts_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTGROUPCHATLAYOUT: {
        if ("layout/item_select_group_chat_layout_0".equals(tag)) {
          return new ItemSelectGroupChatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_group_chat_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHAREFILE: {
        if ("layout/item_share_file_0".equals(tag)) {
          return new ItemShareFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOTALPERSON: {
        if ("layout/item_total_person_0".equals(tag)) {
          return new ItemTotalPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_total_person is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPLOADPIC: {
        if ("layout/item_upload_pic_0".equals(tag)) {
          return new ItemUploadPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOPICTURE: {
        if ("layout/item_video_picture_0".equals(tag)) {
          return new ItemVideoPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_picture is invalid. Received: " + tag);
      }
      // Reached for id 137: (137 - 1) / 50 = 2.
      case  LAYOUT_LAYOUTNUMBERGRIDEDITOR: {
        if ("layout/layout_number_grid_editor_0".equals(tag)) {
          return new LayoutNumberGridEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_number_grid_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSELECTGROUPUSER: {
        if ("layout/layout_select_group_user_0".equals(tag)) {
          return new LayoutSelectGroupUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_group_user is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWADDCHATGROUP: {
        if ("layout/popwindow_add_chat_group_0".equals(tag)) {
          return new PopwindowAddChatGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_add_chat_group is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWCHATMESSAGE: {
        if ("layout/popwindow_chat_message_0".equals(tag)) {
          return new PopwindowChatMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_chat_message is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWMESSAGERECORD: {
        if ("layout/popwindow_message_record_0".equals(tag)) {
          return new PopwindowMessageRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_message_record is invalid. Received: " + tag);
      }
      // Reached for id 142. The four layouts after it, up to 146, complete this helper.
      case  LAYOUT_SIMPLETEXTITEM: {
        if ("layout/simple_text_item_0".equals(tag)) {
          return new SimpleTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMMONSWITCH: {
        if ("layout/view_common_switch_0".equals(tag)) {
          return new ViewCommonSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_common_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOCRCONFIRMRESULT: {
        if ("layout/view_ocr_confirm_result_0".equals(tag)) {
          return new ViewOcrConfirmResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ocr_confirm_result is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOCRCROP: {
        if ("layout/view_ocr_crop_0".equals(tag)) {
          return new ViewOcrCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ocr_crop is invalid. Received: " + tag);
      }
      // Last case of the whole mapper, id 146: (146 - 1) / 50 = 2. A layout added after this one
      // would need a new constant, a table entry, a case and a tag key, all with matching numbers
      // and strings.
      case  LAYOUT_VIEWOCRTAKEPICTURE: {
        if ("layout/view_ocr_take_picture_0".equals(tag)) {
          return new ViewOcrTakePictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ocr_take_picture is invalid. Received: " + tag);
      }
    }
    // Returned when an id routed here matches none of the cases above.
    return null;
  }

  /**
   * Traced for a known layout: INTERNAL_LAYOUT_ID_LOOKUP turns R.layout.item_contact into 113, the
   * root tag is read, methodIndex = (113 - 1) / 50 = 2, and internalGetViewDataBinding2 compares
   * the tag with "layout/item_contact_0" before it constructs ItemContactBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so any layout id outside these 146
    // layouts yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // When the id is 0 the whole block is skipped and null is returned without reading the view,
    // so an unknown layout never triggers the tag checks.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helper compares exactly the value that is
      // checked for null here.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged view fails here with its own message, before any helper runs. The helpers
        // would otherwise report it as an invalid tag with "Received: null".
        throw new RuntimeException("view must have a tag");
      }
      // Each helper covers 50 ids; ids start at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division maps ids 1 to 50 to 0, 51 to 100 to 1, and 101 to 146 to 2. A methodIndex
      // of 3 or more matches no branch and falls through to the final null.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here covers three cases: an unknown layout id, a methodIndex with no branch, and a
    // helper that found no case.
    return null;
  }

  /**
   * Returns null for every input, including a null or empty array, an unknown layout, and a known
   * layout whose first view is tagged. The only other outcome is a RuntimeException when the first
   * view of a known layout has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check comes before the lookup, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag checks, turning the string a root view carries back into its R.layout id. For
   * example, "layout/fragment_home_0" returns R.layout.fragment_home, while a null tag or any
   * string not in the map returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here means InnerLayoutIdLookup is not touched, so a null tag does not trigger that
    // class's static initializer.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block. The 146-entry map is
    // therefore built on the first getLayoutId call with a non-null tag, not when this class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, because unboxing the null returned for a
    // miss would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its name through InnerBrLookup. Ids 0 to 7 are known: 7 gives "viewModel" and
   * 0 gives "_all". Any other id returns null, because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, reading sKeys here is what first initializes the holder class
    // and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists two further mappers whose layouts are not in these tables. Each call builds a fresh list
   * with two newly constructed mappers, so a caller can change the returned list without affecting
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The fully qualified names are needed because both dependency classes share this class's
    // simple name, DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second mapper comes from another package under the same class name. Its layouts and tags
    // are resolved by that mapper, not by the tables here.
    result.add(new cn.seldenix.open.count.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class whose table is built only when convertBrIdToString first reads sKeys. JVM class
   * initialization runs the static block once even if several threads arrive together, and after
   * that the table is only read.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 8 covers ids 0 to 7 exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is fixed as "_all". Ids 1 to 7 follow the ASCII order of the names, which is why the
      // capitalized "Presenter" comes before the lower-case ones.
      sKeys.put(0, "_all");
      // The name is stored with its capital letter, and convertBrIdToString returns it exactly as
      // stored.
      sKeys.put(1, "Presenter");
      sKeys.put(2, "adapterAdd");
      sKeys.put(3, "adapterRemove");
      sKeys.put(4, "authorizeViewModel");
      // gridLayoutManager1 and gridLayoutManager2 get consecutive ids, 5 and 6, because their
      // names differ only in the last character.
      sKeys.put(5, "gridLayoutManager1");
      sKeys.put(6, "gridLayoutManager2");
      // 7 is the highest BR id this mapper can name; 8 and above return null.
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * A holder for the tag-to-layout map that getLayoutId reads. It is built on first use and keyed
   * by the same "layout/<name>_0" strings the helpers compare against, so the two directions agree
   * only if both are edited together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(146) rounds its table up to 256 buckets, with a resize threshold of 0.75 × 256 =
     * 192. The 146 entries therefore go in without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(146);

    static {
      // The values use the fully qualified R class, which names the same R.layout ids that fill
      // INTERNAL_LAYOUT_ID_LOOKUP. So getLayoutId of a tag, passed back to getDataBinder, reaches
      // the case that accepts that same tag.
      sKeys.put("layout/activity_camera_ocr_0", com.talvoria.nova.R.layout.activity_camera_ocr);
      sKeys.put("layout/activity_chat_choice_0", com.talvoria.nova.R.layout.activity_chat_choice);
      sKeys.put("layout/activity_chat_detail_0", com.talvoria.nova.R.layout.activity_chat_detail);
      sKeys.put("layout/activity_chat_message_0", com.talvoria.nova.R.layout.activity_chat_message);
      sKeys.put("layout/activity_chat_report_0", com.talvoria.nova.R.layout.activity_chat_report);
      sKeys.put("layout/activity_detection_0", com.talvoria.nova.R.layout.activity_detection);
      sKeys.put("layout/activity_group_chat_detail_0", com.talvoria.nova.R.layout.activity_group_chat_detail);
      sKeys.put("layout/activity_group_member_0", com.talvoria.nova.R.layout.activity_group_member);
      sKeys.put("layout/activity_group_share_file_0", com.talvoria.nova.R.layout.activity_group_share_file);
      sKeys.put("layout/activity_hik_monitor_0", com.talvoria.nova.R.layout.activity_hik_monitor);
      sKeys.put("layout/activity_image_scanner_0", com.talvoria.nova.R.layout.activity_image_scanner);
      sKeys.put("layout/activity_loading_layout_0", com.talvoria.nova.R.layout.activity_loading_layout);
      sKeys.put("layout/activity_login_0", com.talvoria.nova.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.talvoria.nova.R.layout.activity_main);
      sKeys.put("layout/activity_meeting_0", com.talvoria.nova.R.layout.activity_meeting);
      sKeys.put("layout/activity_modify_group_name_0", com.talvoria.nova.R.layout.activity_modify_group_name);
      sKeys.put("layout/activity_modify_group_subject_0", com.talvoria.nova.R.layout.activity_modify_group_subject);
      sKeys.put("layout/activity_ng_camera_0", com.talvoria.nova.R.layout.activity_ng_camera);
      sKeys.put("layout/activity_normal_webview_0", com.talvoria.nova.R.layout.activity_normal_webview);
      sKeys.put("layout/activity_person_detail_0", com.talvoria.nova.R.layout.activity_person_detail);
      sKeys.put("layout/activity_preview_file_0", com.talvoria.nova.R.layout.activity_preview_file);
      sKeys.put("layout/activity_receive_shared_0", com.talvoria.nova.R.layout.activity_receive_shared);
      sKeys.put("layout/activity_scan_0", com.talvoria.nova.R.layout.activity_scan);
      sKeys.put("layout/activity_select_contacts_0", com.talvoria.nova.R.layout.activity_select_contacts);
      sKeys.put("layout/activity_test1_0", com.talvoria.nova.R.layout.activity_test1);
      sKeys.put("layout/activity_webview_0", com.talvoria.nova.R.layout.activity_webview);
      sKeys.put("layout/activity_x5_webview_0", com.talvoria.nova.R.layout.activity_x5_webview);
      sKeys.put("layout/badge_num_text_0", com.talvoria.nova.R.layout.badge_num_text);
      sKeys.put("layout/camera_ui_container_0", com.talvoria.nova.R.layout.camera_ui_container);
      sKeys.put("layout/camera_ui_model_0", com.talvoria.nova.R.layout.camera_ui_model);
      sKeys.put("layout/component_base_card_head_0", com.talvoria.nova.R.layout.component_base_card_head);
      sKeys.put("layout/component_card_empty_area_0", com.talvoria.nova.R.layout.component_card_empty_area);
      sKeys.put("layout/component_card_inform_0", com.talvoria.nova.R.layout.component_card_inform);
      sKeys.put("layout/component_chat_message_viewpager_0", com.talvoria.nova.R.layout.component_chat_message_viewpager);
      sKeys.put("layout/component_dialog_load_0", com.talvoria.nova.R.layout.component_dialog_load);
      sKeys.put("layout/component_forget_button_0", com.talvoria.nova.R.layout.component_forget_button);
      sKeys.put("layout/component_forget_password_item_edit_text_0", com.talvoria.nova.R.layout.component_forget_password_item_edit_text);
      sKeys.put("layout/component_forget_password_item_text_0", com.talvoria.nova.R.layout.component_forget_password_item_text);
      sKeys.put("layout/component_gridview_layout_0", com.talvoria.nova.R.layout.component_gridview_layout);
      sKeys.put("layout/component_inform_layout_0", com.talvoria.nova.R.layout.component_inform_layout);
      sKeys.put("layout/component_list_card_body_0", com.talvoria.nova.R.layout.component_list_card_body);
      sKeys.put("layout/component_list_card_item_0", com.talvoria.nova.R.layout.component_list_card_item);
      sKeys.put("layout/component_ng_dialog_click_recording_0", com.talvoria.nova.R.layout.component_ng_dialog_click_recording);
      sKeys.put("layout/component_ng_dialog_clock_in_message_0", com.talvoria.nova.R.layout.component_ng_dialog_clock_in_message);
      sKeys.put("layout/component_ng_dialog_hold_recording_0", com.talvoria.nova.R.layout.component_ng_dialog_hold_recording);
      sKeys.put("layout/component_ng_dialog_list_0", com.talvoria.nova.R.layout.component_ng_dialog_list);
      sKeys.put("layout/component_ng_dialog_list_item_0", com.talvoria.nova.R.layout.component_ng_dialog_list_item);
      sKeys.put("layout/component_ng_dialog_loading_0", com.talvoria.nova.R.layout.component_ng_dialog_loading);
      sKeys.put("layout/component_ng_dialog_normal_0", com.talvoria.nova.R.layout.component_ng_dialog_normal);
      sKeys.put("layout/component_ng_dialog_simple_0", com.talvoria.nova.R.layout.component_ng_dialog_simple);
      sKeys.put("layout/component_ng_dialog_warning_message_0", com.talvoria.nova.R.layout.component_ng_dialog_warning_message);
      sKeys.put("layout/component_ng_downloading_dialog_0", com.talvoria.nova.R.layout.component_ng_downloading_dialog);
      sKeys.put("layout/component_ng_edittext_0", com.talvoria.nova.R.layout.component_ng_edittext);
      sKeys.put("layout/component_ng_form_field_view_0", com.talvoria.nova.R.layout.component_ng_form_field_view);
      sKeys.put("layout/component_ng_form_two_value_field_view_0", com.talvoria.nova.R.layout.component_ng_form_two_value_field_view);
      sKeys.put("layout/component_report_card_body_0", com.talvoria.nova.R.layout.component_report_card_body);
      sKeys.put("layout/form_input_view_layout_0", com.talvoria.nova.R.layout.form_input_view_layout);
      sKeys.put("layout/fragment_about_0", com.talvoria.nova.R.layout.fragment_about);
      sKeys.put("layout/fragment_authorize_0", com.talvoria.nova.R.layout.fragment_authorize);
      sKeys.put("layout/fragment_bottom_navigation_setting_0", com.talvoria.nova.R.layout.fragment_bottom_navigation_setting);
      sKeys.put("layout/fragment_camera_0", com.talvoria.nova.R.layout.fragment_camera);
      sKeys.put("layout/fragment_card_change_0", com.talvoria.nova.R.layout.fragment_card_change);
      sKeys.put("layout/fragment_change_password_0", com.talvoria.nova.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_change_password_without_token_0", com.talvoria.nova.R.layout.fragment_change_password_without_token);
      sKeys.put("layout/fragment_chat_choice_0", com.talvoria.nova.R.layout.fragment_chat_choice);
      sKeys.put("layout/fragment_common_more_0", com.talvoria.nova.R.layout.fragment_common_more);
      sKeys.put("layout/fragment_contact_0", com.talvoria.nova.R.layout.fragment_contact);
      sKeys.put("layout/fragment_contact_detail_0", com.talvoria.nova.R.layout.fragment_contact_detail);
      sKeys.put("layout/fragment_detection_0", com.talvoria.nova.R.layout.fragment_detection);
      sKeys.put("layout/fragment_feedback_0", com.talvoria.nova.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_gallery_0", com.talvoria.nova.R.layout.fragment_gallery);
      // Used in the getLayoutId example: "layout/fragment_home_0" returns R.layout.fragment_home,
      // which INTERNAL_LAYOUT_ID_LOOKUP maps to 72, and (72 - 1) / 50 = 1.
      sKeys.put("layout/fragment_home_0", com.talvoria.nova.R.layout.fragment_home);
      sKeys.put("layout/fragment_homepage_0", com.talvoria.nova.R.layout.fragment_homepage);
      sKeys.put("layout/fragment_login_0", com.talvoria.nova.R.layout.fragment_login);
      sKeys.put("layout/fragment_message_0", com.talvoria.nova.R.layout.fragment_message);
      sKeys.put("layout/fragment_message_setting_0", com.talvoria.nova.R.layout.fragment_message_setting);
      sKeys.put("layout/fragment_mi8_work_0", com.talvoria.nova.R.layout.fragment_mi8_work);
      sKeys.put("layout/fragment_native_more_0", com.talvoria.nova.R.layout.fragment_native_more);
      // As in the other table, fragment_org_list and fragment_orgcheck are distinct keys. A tag
      // for one never returns the other's layout id.
      sKeys.put("layout/fragment_org_list_0", com.talvoria.nova.R.layout.fragment_org_list);
      sKeys.put("layout/fragment_orgcheck_0", com.talvoria.nova.R.layout.fragment_orgcheck);
      sKeys.put("layout/fragment_personal_setting_0", com.talvoria.nova.R.layout.fragment_personal_setting);
      sKeys.put("layout/fragment_preview_file_0", com.talvoria.nova.R.layout.fragment_preview_file);
      sKeys.put("layout/fragment_push_detection_0", com.talvoria.nova.R.layout.fragment_push_detection);
      sKeys.put("layout/fragment_retrieve_password_0", com.talvoria.nova.R.layout.fragment_retrieve_password);
      sKeys.put("layout/fragment_search_0", com.talvoria.nova.R.layout.fragment_search);
      sKeys.put("layout/fragment_security_setting_0", com.talvoria.nova.R.layout.fragment_security_setting);
      sKeys.put("layout/fragment_select_contact_0", com.talvoria.nova.R.layout.fragment_select_contact);
      sKeys.put("layout/fragment_select_group_chat_0", com.talvoria.nova.R.layout.fragment_select_group_chat);
      sKeys.put("layout/fragment_service_setting_0", com.talvoria.nova.R.layout.fragment_service_setting);
      sKeys.put("layout/fragment_setting_0", com.talvoria.nova.R.layout.fragment_setting);
      sKeys.put("layout/fragment_share_qr_code_0", com.talvoria.nova.R.layout.fragment_share_qr_code);
      sKeys.put("layout/fragment_show_qr_code_0", com.talvoria.nova.R.layout.fragment_show_qr_code);
      sKeys.put("layout/fragment_upload_0", com.talvoria.nova.R.layout.fragment_upload);
      sKeys.put("layout/fragment_webview_0", com.talvoria.nova.R.layout.fragment_webview);
      sKeys.put("layout/item_app_center_0", com.talvoria.nova.R.layout.item_app_center);
      sKeys.put("layout/item_app_center_title_0", com.talvoria.nova.R.layout.item_app_center_title);
      sKeys.put("layout/item_card_move_0", com.talvoria.nova.R.layout.item_card_move);
      sKeys.put("layout/item_change_org_0", com.talvoria.nova.R.layout.item_change_org);
      sKeys.put("layout/item_chat_message_receive_file_0", com.talvoria.nova.R.layout.item_chat_message_receive_file);
      sKeys.put("layout/item_chat_message_receive_image_0", com.talvoria.nova.R.layout.item_chat_message_receive_image);
      sKeys.put("layout/item_chat_message_receive_text_0", com.talvoria.nova.R.layout.item_chat_message_receive_text);
      sKeys.put("layout/item_chat_message_receive_video_0", com.talvoria.nova.R.layout.item_chat_message_receive_video);
      sKeys.put("layout/item_chat_message_receive_voice_0", com.talvoria.nova.R.layout.item_chat_message_receive_voice);
      sKeys.put("layout/item_chat_message_send_file_0", com.talvoria.nova.R.layout.item_chat_message_send_file);
      sKeys.put("layout/item_chat_message_send_image_0", com.talvoria.nova.R.layout.item_chat_message_send_image);
      sKeys.put("layout/item_chat_message_send_text_0", com.talvoria.nova.R.layout.item_chat_message_send_text);
      sKeys.put("layout/item_chat_message_send_video_0", com.talvoria.nova.R.layout.item_chat_message_send_video);
      sKeys.put("layout/item_chat_message_send_voice_0", com.talvoria.nova.R.layout.item_chat_message_send_voice);
      sKeys.put("layout/item_chat_message_time_0", com.talvoria.nova.R.layout.item_chat_message_time);
      sKeys.put("layout/item_chat_receive_image_0", com.talvoria.nova.R.layout.item_chat_receive_image);
      sKeys.put("layout/item_chat_send_image_0", com.talvoria.nova.R.layout.item_chat_send_image);
      sKeys.put("layout/item_common_fav_layout_0", com.talvoria.nova.R.layout.item_common_fav_layout);
      // The reverse of the item_contact trace: this tag returns R.layout.item_contact, which maps
      // back to internal id 113.
      sKeys.put("layout/item_contact_0", com.talvoria.nova.R.layout.item_contact);
      sKeys.put("layout/item_group_member_contacts_0", com.talvoria.nova.R.layout.item_group_member_contacts);
      sKeys.put("layout/item_homepage_card_0", com.talvoria.nova.R.layout.item_homepage_card);
      sKeys.put("layout/item_homepage_list_card_0", com.talvoria.nova.R.layout.item_homepage_list_card);
      sKeys.put("layout/item_homepage_module_card_0", com.talvoria.nova.R.layout.item_homepage_module_card);
      sKeys.put("layout/item_homepage_report_card_0", com.talvoria.nova.R.layout.item_homepage_report_card);
      sKeys.put("layout/item_homepage_webview_card_0", com.talvoria.nova.R.layout.item_homepage_webview_card);
      sKeys.put("layout/item_message_list_0", com.talvoria.nova.R.layout.item_message_list);
      sKeys.put("layout/item_message_setting_0", com.talvoria.nova.R.layout.item_message_setting);
      sKeys.put("layout/item_module_0", com.talvoria.nova.R.layout.item_module);
      sKeys.put("layout/item_module_add_or_delete_0", com.talvoria.nova.R.layout.item_module_add_or_delete);
      sKeys.put("layout/item_module_badge_0", com.talvoria.nova.R.layout.item_module_badge);
      sKeys.put("layout/item_module_list_view_0", com.talvoria.nova.R.layout.item_module_list_view);
      sKeys.put("layout/item_module_message_list_0", com.talvoria.nova.R.layout.item_module_message_list);
      sKeys.put("layout/item_navigation_move_0", com.talvoria.nova.R.layout.item_navigation_move);
      sKeys.put("layout/item_person_contact_0", com.talvoria.nova.R.layout.item_person_contact);
      sKeys.put("layout/item_receive_share_0", com.talvoria.nova.R.layout.item_receive_share);
      sKeys.put("layout/item_select_contacts_group_0", com.talvoria.nova.R.layout.item_select_contacts_group);
      sKeys.put("layout/item_select_contacts_person_0", com.talvoria.nova.R.layout.item_select_contacts_person);
      sKeys.put("layout/item_select_group_chat_layout_0", com.talvoria.nova.R.layout.item_select_group_chat_layout);
      sKeys.put("layout/item_share_file_0", com.talvoria.nova.R.layout.item_share_file);
      sKeys.put("layout/item_total_person_0", com.talvoria.nova.R.layout.item_total_person);
      sKeys.put("layout/item_upload_pic_0", com.talvoria.nova.R.layout.item_upload_pic);
      sKeys.put("layout/item_video_picture_0", com.talvoria.nova.R.layout.item_video_picture);
      sKeys.put("layout/layout_number_grid_editor_0", com.talvoria.nova.R.layout.layout_number_grid_editor);
      sKeys.put("layout/layout_select_group_user_0", com.talvoria.nova.R.layout.layout_select_group_user);
      sKeys.put("layout/popwindow_add_chat_group_0", com.talvoria.nova.R.layout.popwindow_add_chat_group);
      sKeys.put("layout/popwindow_chat_message_0", com.talvoria.nova.R.layout.popwindow_chat_message);
      sKeys.put("layout/popwindow_message_record_0", com.talvoria.nova.R.layout.popwindow_message_record);
      sKeys.put("layout/simple_text_item_0", com.talvoria.nova.R.layout.simple_text_item);
      sKeys.put("layout/view_common_switch_0", com.talvoria.nova.R.layout.view_common_switch);
      sKeys.put("layout/view_ocr_confirm_result_0", com.talvoria.nova.R.layout.view_ocr_confirm_result);
      sKeys.put("layout/view_ocr_crop_0", com.talvoria.nova.R.layout.view_ocr_crop);
      // After this entry the map holds 146 keys, the same count as INTERNAL_LAYOUT_ID_LOOKUP. A
      // layout added to one table but not the other would either bind by id but return 0 from
      // getLayoutId, or the reverse.
      sKeys.put("layout/view_ocr_take_picture_0", com.talvoria.nova.R.layout.view_ocr_take_picture);
    }
  }
}
