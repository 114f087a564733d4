/*
 * Receives chat events from the meeting's native chat manager, forwards them to registered
 * ChatCallBack listeners and sends outgoing messages. resetMeeting, which the constructor also
 * calls, registers this object as the chat manager's event sink. Each plain chat message is added
 * to a short history before the listeners are notified. Custom and waiting-room messages are only
 * forwarded. The send methods pass straight to iChatMgr. delete and finalize log the native
 * pointer in hex as the object is torn down.
 */
package com.cydelix.sdk.manager;

import com.cydelix.sdk.callback.ChatCallBack;
import com.tang.meetingsdk.IChatMessage;
import com.tang.meetingsdk.IChatMgr;
import com.tang.meetingsdk.IChatMgrEvent;
import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.SWIGTYPE_p_wchar_t;
import com.tang.meetingsdk.StringHelper;
import com.tang.meetingsdk.bean.HistoryMessage;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager extends IChatMgrEvent implements IManager {
    /**
     * History capacity. When a fourth message arrives the oldest is dropped, so at most three are
     * kept.
     */
    private static final int MAX_HISTORY_MSG = 3;
    private IChatMgr iChatMgr;
    private List<ChatCallBack> chatCallBackList;
    /**
     * Created on the first received chat message, so it stays null until then.
     */
    private Deque<HistoryMessage> messages;

    ChatManager(IMeeting iMeeting) {
        if (!resetMeeting(null, iMeeting)) {
            throw new RuntimeException(this.getClass().getName());
        }
    }

    @Override
    public boolean resetMeeting(IMeetingGroup iMeetingGroup, IMeeting iMeeting) {
        if (iMeeting != null) {
            iChatMgr = iMeeting.GetChatMgr();
            if (iChatMgr != null) {
                iChatMgr.SetEvent(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean releaseOnQuit() {
        clearChatCallBackList();
        TangLogUtil.d("ChatManager releaseOnQuit", true);
        return true;
    }

    public List<HistoryMessage> getHistoryMessages(){
        // Returns null if no chat message has arrived yet. Otherwise it returns a copy, oldest
        // first, so callers cannot change the stored history.
        return messages == null ? null : new ArrayList<>(messages);
    }

    @Override
    public void OnRecvChatMessage(IChatMessage msg) {
        if (messages == null) {
            messages = new ArrayDeque<>();
        }
        // Trims before adding. With three stored messages A, B, C, a new D removes A and leaves B,
        // C, D.
        if (messages.size() >= MAX_HISTORY_MSG) {
            messages.removeFirst();
        }
        messages.addLast(new HistoryMessage(msg));
        for (ChatCallBack chatCallBack : getChatCallBackList()) {
            if (chatCallBack != null) {
                chatCallBack.onRecvChatMessage(msg);
            }
        }
    }

    @Override
    public void OnRecvChatCustomMsg(IChatMessage msg) {
        for (ChatCallBack chatCallBack : getChatCallBackList()) {
            if (chatCallBack != null) {
                chatCallBack.onRecvChatCustomMsg(msg);
            }
        }
    }

    @Override
    public void OnRecvWaitingRoomChatMessage(IChatMessage msg) {
        for (ChatCallBack chatCallBack : getChatCallBackList()) {
            if (chatCallBack != null) {
                chatCallBack.onRecvWaitingRoomChatMessage(msg);
            }
        }
    }

    public boolean sendMessage(String pszRecvGUID, String pszMsg) {
        // The text is converted to a native wide-char buffer for SendMessage. The buffer is freed
        // after the call returns, on success or failure.
        SWIGTYPE_p_wchar_t pWstr = StringHelper.CreateWChar(pszMsg);
        boolean res = iChatMgr.SendMessage(pszRecvGUID, pWstr);
        StringHelper.DeleteWChar(pWstr);
        return res;
    }

    public boolean sendCustomMessage(String msg, String recvGUID) {
        return iChatMgr.SendCustomMessage(msg, recvGUID);
    }

    public boolean sendWaitingRoomMessage(String msg, String devId) {
        return iChatMgr.SendWaitingRoomMessage(msg, devId);
    }

    public boolean saveMessages(String path, long len) {
        return iChatMgr.SaveMessages(path, len);
    }

    @Override
    public synchronized void delete() {
        super.delete();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s delete:ox%s", this.getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    @Override
    protected void finalize() {
        super.finalize();
        TangLogUtil.w(String.format(Locale.getDefault(), "%s finalize:ox%s", this.getClass().getSimpleName(), Long.toHexString(getCPtr(this))), true);
    }

    /**
     * synchronized lazy creation of a CopyOnWriteArrayList, so dispatch loops can iterate while
     * listeners are added or removed.
     */
    private synchronized List<ChatCallBack> getChatCallBackList() {
        if (chatCallBackList == null) {
            chatCallBackList = new CopyOnWriteArrayList<>();
        }
        return chatCallBackList;
    }

    public void addChatCallBackList(ChatCallBack callBack) {
        if (!getChatCallBackList().contains(callBack)) {
            getChatCallBackList().add(callBack);
        }
    }

    public void removeChatCallBackList(ChatCallBack callBack) {
        if (getChatCallBackList().contains(callBack)) {
            getChatCallBackList().remove(callBack);
        }
    }

    public void clearChatCallBackList() {
        getChatCallBackList().clear();
    }
}
