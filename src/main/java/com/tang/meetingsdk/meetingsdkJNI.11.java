package com.tang.meetingsdk;

/**
 * Each native method needs a matching symbol exported by the native library; renaming a method,
 * this class or its package, or changing a parameter type, makes the first call throw
 * UnsatisfiedLinkError. In each call the first long is the address of the native object, and the
 * proxy argument after it is passed so the Java object stays reachable while the call runs.
 */
public class meetingsdkJNI {
/******************************************************************************
 *
 * Event notify to user
 *
 *****************************************************************************/
/**
 *  
 * \brief User event interface.
 *
 */
public static final native void IQSUserService_SetEvent(long jarg1, IQSUserService jarg1_, long jarg2, IQSUserServiceEvent jarg2_);
/**
 * The result is a native address, not the Java object passed to SetEvent; a value of 0 means no
 * object and must not be wrapped as if it were one.
 */
public static final native long IQSUserService_GetEvent(long jarg1, IQSUserService jarg1_);
/**
 *  
 * \brief Get count of current all users.
 *
 */
public static final native long IQSUserService_OnlineUserCount(long jarg1, IQSUserService jarg1_);
/**
 *  
 * \brief Return users details.
 *
 */
public static final native long IQSUserService_GetAt(long jarg1, IQSUserService jarg1_, long jarg2);
/**
 *  
 * \brief Return current logined user details.
 *
 */
public static final native long IQSUserService_Self(long jarg1, IQSUserService jarg1_);
/**
 *  
 * \brief Return host details.
 *
 */
public static final native long IQSUserService_Host(long jarg1, IQSUserService jarg1_);




/**
 *  
 * \brief Set user power.
 *
 */
public static final native boolean IQSUserService_SetPowers(long jarg1, IQSUserService jarg1_, long jarg2, long jarg3, long jarg4);
/**
 *  
 * \brief Remove user power.
 *
 */
public static final native boolean IQSUserService_RemovePowers(long jarg1, IQSUserService jarg1_, long jarg2, long jarg3, long jarg4);
/**
 *  
 * \brief Update user power.
 *
 */
public static final native boolean IQSUserService_SwitchUserPower(long jarg1, IQSUserService jarg1_, long jarg2, long jarg3, long jarg4);
/**
 *  
 * \brief Recover user his normal power.
 *
 */
public static final native boolean IQSUserService_RecoverUserPower(long jarg1, IQSUserService jarg1_, long jarg2, long jarg3);
/**
 *  
 * \brief Kick user out meeting.
 *
 */
public static final native boolean IQSUserService_Kickout(long jarg1, IQSUserService jarg1_, long jarg2);




/**
 *  
 * \brief Add user custom attribute.
 *
 */
public static final native boolean IQSUserService_UpdateUserCustomStr(long jarg1, IQSUserService jarg1_, String jarg2, long jarg3);


/**
 *  
 * \brief Get count of waiting room users.
 *
 */
public static final native long IQSUserService_WaitingRoomUserCount(long jarg1, IQSUserService jarg1_);
/**
 *  
 * \brief Return waiting users details.
 *
 */
public static final native long IQSUserService_GetWaitingUserAt(long jarg1, IQSUserService jarg1_, long jarg2);
/**
 *  
 * \brief Get count of current phone users.
 *
 */
public static final native long IQSUserService_PhoneUserCount(long jarg1, IQSUserService jarg1_);




/**
 *  
 * \brief Update user raw data.
 *
 */
public static final native boolean IQSUserService_UpdateUserRawData(long jarg1, IQSUserService jarg1_, long jarg2, String jarg3);




/**
 *  
 * \brief Update user stored attribute.
 *
 */
public static final native boolean IQSUserService_UpdateUserStoreAttribute(long jarg1, IQSUserService jarg1_, long jarg2, String jarg3, String jarg4);
/**
 *  
 * \brief Get online user vector.
 *
 */

public static final native void IQSUserService_GetOnlineUsers(long jarg1, IQSUserService jarg1_, long jarg2);

/**
 * Binds the Java object to its native director so native virtual calls reach Java overrides;
 * mem_own records whether Java is responsible for deleting the native object, and weak_global
 * makes the native side hold only a weak global reference, so the Java object can be collected
 * while native code still points at it.
 */
public static final native void IQSUserService_director_connect(IQSUserService obj, long cptr, boolean mem_own, boolean weak_global);
/**
 * True hands deletion of the native object to the Java proxy; false gives it back to native code,
 * after which the proxy must not delete it.
 */
public static final native void IQSUserService_change_ownership(IQSUserService obj, long cptr, boolean take_or_release);
/********************************************************************* 
* Event notify to host
*********************************************************************/
public static final native void IQSVideoStreamEvent_OnQueryVideoAssignedToHardwareResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, long jarg3);
/**
 * These event entries call the native implementation of each notification; a Java subclass
 * receives notifications by overriding the proxy methods once its director is connected.
 */
public static final native void IQSVideoStreamEvent_OnAssignVideoToHardwareResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, long jarg3);
public static final native void IQSVideoStreamEvent_OnVideoShareStarted(long jarg1, IQSVideoStreamEvent jarg1_, String jarg2, long jarg3, boolean jarg4);
public static final native void IQSVideoStreamEvent_OnVideoShareStopped(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, boolean jarg3);
public static final native void IQSVideoStreamEvent_OnVideoViewStarted(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, boolean jarg3);
public static final native void IQSVideoStreamEvent_OnStartCarouselResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2);
public static final native void IQSVideoStreamEvent_OnStopCarouselResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2);
public static final native void IQSVideoStreamEvent_OnQueryCarouselStatusResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, long jarg3);
public static final native void IQSVideoStreamEvent_OnViewResolutionChangedResult(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, boolean jarg3);




/**
 * The five trailing longs are matched to the native parameters by position only, so their order
 * must not change on either side.
 */
public static final native void IQSVideoStreamEvent_OnVideoCommentOpened(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);


public static final native void IQSVideoStreamEvent_OnVideoCommentClosed(long jarg1, IQSVideoStreamEvent jarg1_, long jarg2);


/**
 * Same director binding and ownership rules as for IQSUserService; weak_global applies to event
 * sinks as well.
 */
public static final native void IQSVideoStreamEvent_director_connect(IQSVideoStreamEvent obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IQSVideoStreamEvent_change_ownership(IQSVideoStreamEvent obj, long cptr, boolean take_or_release);
/**
 *  
 * \brief Play a video
 *
 */
public static final native boolean IQSVideoStream_StartView__SWIG_0(long jarg1, IQSVideoStream jarg1_, long jarg2, IMemeoryRender jarg2_, long jarg3, long jarg4);
/**
 *  
 * \brief Play a video
 *
 */
public static final native boolean IQSVideoStream_StartView__SWIG_1(long jarg1, IQSVideoStream jarg1_, long jarg2, IMemeoryRender jarg2_, long jarg3);
/**
 *  
 * \brief Play a video
 *
 */
public static final native boolean IQSVideoStream_StartView__SWIG_2(long jarg1, IQSVideoStream jarg1_, long jarg2, IMemeoryRender jarg2_);
/**
 *  
 * \brief Stop playing a video
 *
 */
public static final native boolean IQSVideoStream_StopView(long jarg1, IQSVideoStream jarg1_);
/**
 *  
 * \brief Share a video device
 *
 */
public static final native boolean IQSVideoStream_StartShare(long jarg1, IQSVideoStream jarg1_, String jarg2);
/**
 *  
 * \brief Change share device. The share video will be replaced completely.
 *
 */
public static final native boolean IQSVideoStream_ChangeShareDevice(long jarg1, IQSVideoStream jarg1_, String jarg2);
/**
 *  
 * \brief Stop sharing a video
 *
 */
public static final native boolean IQSVideoStream_StopShare__SWIG_0(long jarg1, IQSVideoStream jarg1_);
/**
 *  
 * \brief Stop the video user shared.
 *
 */
public static final native boolean IQSVideoStream_StopShare__SWIG_1(long jarg1, IQSVideoStream jarg1_, long jarg2);
/**
 *  
 * \brief Return share video device id.
 *
 */
public static final native String IQSVideoStream_GetDeviceId(long jarg1, IQSVideoStream jarg1_);
public static final native boolean IQSVideoStream_CloseComment(long jarg1, IQSVideoStream jarg1_);
public static final native boolean IQSVideoStream_ChangeViewResolution(long jarg1, IQSVideoStream jarg1_, long jarg2, long jarg3);
public static final native boolean IQSVideoStream_SetVideoQualityLevelSupport(long jarg1, IQSVideoStream jarg1_, long jarg2);
public static final native boolean IQSVideoStream_UpdateRecordingVideo(long jarg1, IQSVideoStream jarg1_, long jarg2, long jarg3);
/**
 * The render proxy is passed with its address, but this declaration keeps it reachable only until
 * the call returns; a caller that expects frames later must hold its own reference.
 */
public static final native boolean IQSVideoStream_OpenComment(long jarg1, IQSVideoStream jarg1_, long jarg2, IMemeoryRender jarg2_);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IQSVideoStream_director_connect(IQSVideoStream obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IQSVideoStream_change_ownership(IQSVideoStream obj, long cptr, boolean take_or_release);
/**
 * Converts the address of the derived native object to the address of its base type; with multiple
 * inheritance the two values can differ, so the raw address must not be reused as a base address
 * without this call.
 */
public static final native long IQSVideoStreamEvent_SWIGUpcast(long jarg1);
/**
 * Same conversion for IQSVideoStream; base-typed calls must be given the converted value.
 */
public static final native long IQSVideoStream_SWIGUpcast(long jarg1);
/******************************************************************************
 *
 * Event notify to host
 *
 *****************************************************************************/
public static final native void IQSWhiteboardStreamEvent_OnWhiteboardInstanceAdded(long jarg1, IQSWhiteboardStreamEvent jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, IComment jarg6_);
/**
 * Only the address-sized argument is passed here, with no proxy, so nothing on the Java side is
 * kept reachable by this call.
 */
public static final native void IQSWhiteboardStreamEvent_OnWhiteboardInstanceRemoved(long jarg1, IQSWhiteboardStreamEvent jarg1_, long jarg2);


/**
 * Same director binding and ownership rules as for the other event proxies.
 */
public static final native void IQSWhiteboardStreamEvent_director_connect(IQSWhiteboardStreamEvent obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IQSWhiteboardStreamEvent_change_ownership(IQSWhiteboardStreamEvent obj, long cptr, boolean take_or_release);
//当前白板收到发包数据
public static final native void IQSWhiteboardStream_PushRecordData(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6, int jarg7);
/**
 * The Rect is passed as a Java object, not as an address and proxy pair, unlike the other object
 * arguments in this class.
 */
public static final native void IQSWhiteboardStream_SetRecordRect(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, long jarg3, Rect jarg4);
public static final native void IQSWhiteboardStream_RecordUserHead(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, int jarg3, long jarg4, long jarg5, String jarg6);
public static final native boolean IQSWhiteboardStream_StartRecord(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, long jarg3);
public static final native void IQSWhiteboardStream_StopRecord(long jarg1, IQSWhiteboardStream jarg1_);
public static final native boolean IQSWhiteboardStream_StartShare(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, long jarg3, long jarg4);
public static final native boolean IQSWhiteboardStream_StopShare(long jarg1, IQSWhiteboardStream jarg1_);
/**
 * 
 * \brief Add page data to host screen.
 *
 */
public static final native boolean IQSWhiteboardStream_AddPage(long jarg1, IQSWhiteboardStream jarg1_, int jarg2, int jarg3);
/**
 * 
 * \brief Remove page data from host screen.
 *
 */
public static final native boolean IQSWhiteboardStream_RemovePage(long jarg1, IQSWhiteboardStream jarg1_, int jarg2);
/**
 *  
 * \brief Resize page data.
 *
 */
public static final native boolean IQSWhiteboardStream_ResizePage(long jarg1, IQSWhiteboardStream jarg1_, int jarg2, int jarg3, int jarg4);
/**
 * 
 * \brief Clear all data from host screen.
 *
 */
public static final native boolean IQSWhiteboardStream_ClearPage(long jarg1, IQSWhiteboardStream jarg1_, int jarg2, int jarg3);
/**
 *  
 * \brief Turn to a page of things.
 *
 */
public static final native boolean IQSWhiteboardStream_TurnToPage(long jarg1, IQSWhiteboardStream jarg1_, int jarg2);
/**
 *  
 * \brief Return current active page.
 *
 */
public static final native long IQSWhiteboardStream_GetCurrentPageIndex(long jarg1, IQSWhiteboardStream jarg1_);
/**
 *  
 * \brief Return page count.
 *
 */
public static final native long IQSWhiteboardStream_GetPageCount(long jarg1, IQSWhiteboardStream jarg1_);
/**
 *  
 * \brief Add a graphic.
 *
 */
public static final native boolean IQSWhiteboardStream_AddFigure(long jarg1, IQSWhiteboardStream jarg1_, long jarg2, String jarg3);
/**
 *  
 * \brief Delete a graphic from whiteboard.
 *
 */
public static final native boolean IQSWhiteboardStream_DelFigure(long jarg1, IQSWhiteboardStream jarg1_, long jarg2);
/**
 *  
 * \brief Get Whiteboard comment.
 *
 */
public static final native long IQSWhiteboardStream_GetComment__SWIG_0(long jarg1, IQSWhiteboardStream jarg1_);
/**
 *  
 * \brief Get comment with index in comments array.
 *
 */
public static final native long IQSWhiteboardStream_GetComment__SWIG_1(long jarg1, IQSWhiteboardStream jarg1_, long jarg2);
/**
 *  
 * \brief Set user mouse cursors.
 *
 */
public static final native boolean IQSWhiteboardStream_SetMouseCursors(long jarg1, IQSWhiteboardStream jarg1_, String jarg2, String jarg3, int jarg4);

public static final native long IQSWhiteboardStream_GetNextSerial(long jarg1, IQSWhiteboardStream jarg1_);



/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IQSWhiteboardStream_director_connect(IQSWhiteboardStream obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IQSWhiteboardStream_change_ownership(IQSWhiteboardStream obj, long cptr, boolean take_or_release);
/**
 * Same base-address conversion as for the video stream types.
 */
public static final native long IQSWhiteboardStreamEvent_SWIGUpcast(long jarg1);
public static final native long IQSWhiteboardStream_SWIGUpcast(long jarg1);
//最近删除的图层ID
public static final native long IRemoveGraphicData_GraphicID(long jarg1, IRemoveGraphicData jarg1_);
//最近删除的图层对应的页面ID
public static final native int IRemoveGraphicData_PageID(long jarg1, IRemoveGraphicData jarg1_);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IRemoveGraphicData_director_connect(IRemoveGraphicData obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IRemoveGraphicData_change_ownership(IRemoveGraphicData obj, long cptr, boolean take_or_release);
/**
 * Base-typed calls on this object need the converted address, not the raw one.
 */
public static final native long IRemoveGraphicData_SWIGUpcast(long jarg1);
public static final native long IRemoveGraphicsData_Count(long jarg1, IRemoveGraphicsData jarg1_);
public static final native long IRemoveGraphicsData_GetAt(long jarg1, IRemoveGraphicsData jarg1_, long jarg2);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IRemoveGraphicsData_director_connect(IRemoveGraphicsData obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IRemoveGraphicsData_change_ownership(IRemoveGraphicsData obj, long cptr, boolean take_or_release);
/**
 * Base-typed calls on this object need the converted address, not the raw one.
 */
public static final native long IRemoveGraphicsData_SWIGUpcast(long jarg1);
//保存页ID
public static final native int ISavePageData_PageID(long jarg1, ISavePageData jarg1_);
//文件路径
public static final native String ISavePageData_FileName(long jarg1, ISavePageData jarg1_);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void ISavePageData_director_connect(ISavePageData obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void ISavePageData_change_ownership(ISavePageData obj, long cptr, boolean take_or_release);
/**
 * Base-typed calls on this object need the converted address, not the raw one.
 */
public static final native long ISavePageData_SWIGUpcast(long jarg1);
/******************************************************************************
 *
 * Device notify to user
 *
 *****************************************************************************/
public static final native void IVideoDeviceMgrEvent_OnDeviceAdded(long jarg1, IVideoDeviceMgrEvent jarg1_, String jarg2);
public static final native void IVideoDeviceMgrEvent_OnDeviceRemoved(long jarg1, IVideoDeviceMgrEvent jarg1_, String jarg2);
public static final native void IVideoDeviceMgrEvent_OnDeviceStatusChanged(long jarg1, IVideoDeviceMgrEvent jarg1_, String jarg2, long jarg3, int jarg4);


/**
 * Same director binding and ownership rules; with a weak global reference the device event sink
 * must be kept alive by the caller.
 */
public static final native void IVideoDeviceMgrEvent_director_connect(IVideoDeviceMgrEvent obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IVideoDeviceMgrEvent_change_ownership(IVideoDeviceMgrEvent obj, long cptr, boolean take_or_release);
/**
 *  
 * \brief Get device count.
 *
 */
public static final native long IVideoDeviceMgr_Count(long jarg1, IVideoDeviceMgr jarg1_);
/**
 *  
 * \brief Get current video device id.
 *
 */
public static final native String IVideoDeviceMgr_GetCurrentDevice(long jarg1, IVideoDeviceMgr jarg1_);
/**
 *  
 * \brief Find a device by id.
 *
 */
public static final native long IVideoDeviceMgr_FindDevice(long jarg1, IVideoDeviceMgr jarg1_, String jarg2);
/**
 *  
 * \brief Change default device.
 *
 */
public static final native boolean IVideoDeviceMgr_SetDefaultDevice(long jarg1, IVideoDeviceMgr jarg1_, String jarg2);
public static final native void IVideoDeviceMgr_Destory(long jarg1, IVideoDeviceMgr jarg1_);
public static final native boolean IVideoDeviceMgr_GetCameraPermission(long jarg1, IVideoDeviceMgr jarg1_);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IVideoDeviceMgr_director_connect(IVideoDeviceMgr obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IVideoDeviceMgr_change_ownership(IVideoDeviceMgr obj, long cptr, boolean take_or_release);
/**
 * The event proxy is reachable only for the length of this call through this declaration; with a
 * weak global director reference, native code alone would not keep it alive afterwards.
 */
public static final native void IVideoDeviceMgr_SetEvent(long jarg1, IVideoDeviceMgr jarg1_, long jarg2, IVideoDeviceMgrEvent jarg2_);
/**
 * Returns a native address; a result of 0 means no device and must not be wrapped as one.
 */
public static final native long IVideoDeviceMgr_GetDevice(long jarg1, IVideoDeviceMgr jarg1_, long jarg2);
public static final native boolean IVideoDeviceMgr_IsSupportMultiVideoShare(long jarg1, IVideoDeviceMgr jarg1_);
public static final native String IVideoDevice_DeviceID(long jarg1, IVideoDevice jarg1_);
public static final native String IVideoDevice_DisplayName(long jarg1, IVideoDevice jarg1_);
public static final native boolean IVideoDevice_GetResolution(long jarg1, IVideoDevice jarg1_, long jarg2, long jarg3, long jarg4);
public static final native boolean IVideoDevice_GetOptimumCapability(long jarg1, IVideoDevice jarg1_, long jarg2, long jarg3, long jarg4, long jarg5);
public static final native boolean IVideoDevice_IsOccupied(long jarg1, IVideoDevice jarg1_);
/******************************************************************************
 *
 * Event notify to user
 *
 *****************************************************************************/
public static final native void ISpeakerDeviceMgrEvent_OnDeviceAdded(long jarg1, ISpeakerDeviceMgrEvent jarg1_, String jarg2);
public static final native void ISpeakerDeviceMgrEvent_OnDeviceRemoved(long jarg1, ISpeakerDeviceMgrEvent jarg1_, String jarg2);
public static final native void ISpeakerDeviceMgrEvent_OnVolumeReport(long jarg1, ISpeakerDeviceMgrEvent jarg1_, long jarg2);
public static final native void ISpeakerDeviceMgrEvent_OnRealtimeVolumeReport(long jarg1, ISpeakerDeviceMgrEvent jarg1_, long jarg2);
public static final native void ISpeakerDeviceMgrEvent_OnErrorCodeReport(long jarg1, ISpeakerDeviceMgrEvent jarg1_, long jarg2);


/**
 * Same director binding and ownership rules as for the other event proxies.
 */
public static final native void ISpeakerDeviceMgrEvent_director_connect(ISpeakerDeviceMgrEvent obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void ISpeakerDeviceMgrEvent_change_ownership(ISpeakerDeviceMgrEvent obj, long cptr, boolean take_or_release);
/**
 *  
 * \brief Get device count.
 *
 */
public static final native long ISpeakerDeviceMgr_Count(long jarg1, ISpeakerDeviceMgr jarg1_);
/**
 *  
 * \brief Get current speaker device id.
 *
 */
public static final native String ISpeakerDeviceMgr_GetCurrentDevice(long jarg1, ISpeakerDeviceMgr jarg1_);
/**
 *  
 * \brief Find a device by id.
 *
 */
public static final native boolean ISpeakerDeviceMgr_FindDevice(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
/**
 *  
 * \brief Change default device.
 *
 */
public static final native boolean ISpeakerDeviceMgr_SetDefaultDevice(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
public static final native boolean ISpeakerDeviceMgr_ResetDefaultDevice(long jarg1, ISpeakerDeviceMgr jarg1_);
public static final native void ISpeakerDeviceMgr_Destory(long jarg1, ISpeakerDeviceMgr jarg1_);
public static final native String ISpeakerDeviceMgr_GetDeviceID(long jarg1, ISpeakerDeviceMgr jarg1_, long jarg2);
public static final native String ISpeakerDeviceMgr_GetDeviceName(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
public static final native String ISpeakerDeviceMgr_GetTopologyId(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
public static final native boolean ISpeakerDeviceMgr_IsOccupied(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
public static final native int ISpeakerDeviceMgr_GetVolume(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2);
public static final native boolean ISpeakerDeviceMgr_SetVolume(long jarg1, ISpeakerDeviceMgr jarg1_, String jarg2, long jarg3);
/**
 * Takes a bare address with no proxy, so no Java object is kept reachable by this call.
 */
public static final native void ISpeakerDeviceMgr_SetVoeBase(long jarg1, ISpeakerDeviceMgr jarg1_, long jarg2);


/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void ISpeakerDeviceMgr_director_connect(ISpeakerDeviceMgr obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void ISpeakerDeviceMgr_change_ownership(ISpeakerDeviceMgr obj, long cptr, boolean take_or_release);
/**
 * As with the video device manager, the caller must hold the event proxy if a weak global director
 * reference is used.
 */
public static final native void ISpeakerDeviceMgr_SetEvent(long jarg1, ISpeakerDeviceMgr jarg1_, long jarg2, ISpeakerDeviceMgrEvent jarg2_);
public static final native void ITeamMgrEvent_OnStartTeamsSucceed(long jarg1, ITeamMgrEvent jarg1_);
public static final native void ITeamMgrEvent_OnStartTeamsFailed(long jarg1, ITeamMgrEvent jarg1_, int jarg2);
public static final native void ITeamMgrEvent_OnStopTeamsSucceed(long jarg1, ITeamMgrEvent jarg1_);
public static final native void ITeamMgrEvent_OnStopTeamsFailed(long jarg1, ITeamMgrEvent jarg1_);
public static final native void ITeamMgrEvent_OnTeamsStatusChanged(long jarg1, ITeamMgrEvent jarg1_, boolean jarg2);
public static final native void ITeamMgrEvent_OnTeamsInfoChanged(long jarg1, ITeamMgrEvent jarg1_);
/**
 * The user is passed as an address and proxy pair, so the IUser proxy stays reachable during the
 * notification.
 */
public static final native void ITeamMgrEvent_OnUserJoinedTeam(long jarg1, ITeamMgrEvent jarg1_, long jarg2, IUser jarg2_, String jarg3);
public static final native void ITeamMgrEvent_OnTeamChatMessageReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3);
public static final native void ITeamMgrEvent_OnInviteUserToTeamReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3);
public static final native void ITeamMgrEvent_OnIgnoreUserInviteReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2);
public static final native void ITeamMgrEvent_OnAcceptUserInviteReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2);
public static final native void ITeamMgrEvent_OnAssignUserToTeamReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3);
public static final native void ITeamMgrEvent_OnRemoveUserFromTeamReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3);
public static final native void ITeamMgrEvent_OnSwitchAssignedUserToTeamReceived(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3, String jarg4);
public static final native void ITeamMgrEvent_OnUserLeaveMeeting(long jarg1, ITeamMgrEvent jarg1_, long jarg2);
public static final native void ITeamMgrEvent_OnUserLeftTeam(long jarg1, ITeamMgrEvent jarg1_, long jarg2, String jarg3);
public static final native void ITeamMgrEvent_OnJoinTeamSucceed(long jarg1, ITeamMgrEvent jarg1_);
public static final native void ITeamMgrEvent_OnJoinTeamFailed(long jarg1, ITeamMgrEvent jarg1_, long jarg2);
public static final native void ITeamMgrEvent_OnLeaveTeamSucceed(long jarg1, ITeamMgrEvent jarg1_);
public static final native void ITeamMgrEvent_OnLeaveTeamFailed(long jarg1, ITeamMgrEvent jarg1_, long jarg2);
public static final native int IUndoInfo_PageId(long jarg1, IUndoInfo jarg1_);
/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IUndoInfo_director_connect(IUndoInfo obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IUndoInfo_change_ownership(IUndoInfo obj, long cptr, boolean take_or_release);
/**
 * Base-typed calls on this object need the converted address, not the raw one.
 */
public static final native long IUndoInfo_SWIGUpcast(long jarg1);
/**
 * Base-typed calls on this object need the converted address, not the raw one.
 */
public static final native long IUserData_SWIGUpcast(long jarg1);
public static final native long IUserData_UserID(long jarg1, IUserData jarg1_);
/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IUserData_director_connect(IUserData obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IUserData_change_ownership(IUserData obj, long cptr, boolean take_or_release);
public static final native long IUserPropertiesEvent_Count(long jarg1, IUserPropertiesEvent jarg1_);
public static final native long IUserPropertiesEvent_GetAt(long jarg1, IUserPropertiesEvent jarg1_, long jarg2);
/**
 * Same director binding and ownership rules as for the other proxies.
 */
public static final native void IUserPropertiesEvent_director_connect(IUserPropertiesEvent obj, long cptr, boolean mem_own, boolean weak_global);
public static final native void IUserPropertiesEvent_change_ownership(IUserPropertiesEvent obj, long cptr, boolean take_or_release);
/**
 * Each get and set pair reads or writes one field of the native UpdateInfo structure.
 */
public static final native String IUserPropertiesEvent_UpdateInfo_m_pPropertyName_get(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_);
public static final native void IUserPropertiesEvent_UpdateInfo_m_pPropertyName_set(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_, String jarg2);
public static final native long IUserPropertiesEvent_UpdateInfo_m_pOldValue_get(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_);
/**
 * The VariantValue is passed as an address and proxy pair; the proxy is reachable only for the
 * length of the call.
 */
public static final native void IUserPropertiesEvent_UpdateInfo_m_pOldValue_set(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_, long jarg2, VariantValue jarg2_);
public static final native long IUserPropertiesEvent_UpdateInfo_m_pNewValue_get(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_);
public static final native void IUserPropertiesEvent_UpdateInfo_m_pNewValue_set(long jarg1, IUserPropertiesEvent.UpdateInfo jarg1_, long jarg2, VariantValue jarg2_);
/**
 * Returns only an address, with no proxy attached here, so the caller has to wrap or track it.
 */
public static final native long IUserVector_CreateVector();
/**
 * The index is an int while Size returns a long, so entries beyond Integer.MAX_VALUE cannot be
 * reached through this call.
 */
public static final native long IUserVector_Get(long jarg1, int jarg2);
public static final native long IUserVector_Size(long jarg1);
/**
 * The user proxy is passed with its address so it stays reachable while it is added.
 */
public static final native void IUserVector_Add(long jarg1, long jarg2, IUser jarg2_);
public static final native long IUser_ID(long jarg1, IUser jarg1_);
public static final native String IUser_Name(long jarg1, IUser jarg1_);
public static final native String IUser_Phone(long jarg1, IUser jarg1_);
public static final native String IUser_Email(long jarg1, IUser jarg1_);
public static final native int IUser_Type(long jarg1, IUser jarg1_);
public static final native boolean IUser_GetPropertyValue(long jarg1, IUser jarg1_, String jarg2, long jarg3, VariantValue jarg3_);
public static final native long IUser_AllPropertys(long jarg1, IUser jarg1_);
public static final native long IUser_Roles(long jarg1, IUser jarg1_);
public static final native int IUser_GetClientType(long jarg1, IUser jarg1_);
public static final native long IUser_ClientVersion(long jarg1, IUser jarg1_);


}
