/*
 * Wraps a meeting's stream service: the constructor and resetMeeting bind it to a meeting and
 * fetch the service, and the query methods read streams from it. getStreamList copies each loaded
 * stream into a StreamInfo, adds the device ID for video streams, and keeps only the stream types
 * allowed by the filter mode held in the TangService singleton.
 */
package com.cydelix.sdk.manager;

import com.tang.meetingsdk.IMeeting;
import com.tang.meetingsdk.IMeetingGroup;
import com.tang.meetingsdk.IQSStream;
import com.tang.meetingsdk.IQSStreamHelper;
import com.tang.meetingsdk.IQSStreamService;
import com.tang.meetingsdk.IQSStreamVector;
import com.tang.meetingsdk.IQSVideoStream;
import com.tang.meetingsdk.QSStreamType;
import com.tang.meetingsdk.bean.StreamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StreamManager implements IManager {

    /**
     * Taken from the bound meeting in resetMeeting; getStreamList and getStreamInfo check it for
     * null before use.
     */
    private IQSStreamService streamService;
    private IMeeting iMeeting;

    StreamManager(IMeeting iMeeting) {
        // A null meeting makes resetMeeting return false, so construction throws with the class
        // name as message instead of leaving the manager unbound.
        if (!resetMeeting(null,iMeeting))
            throw new RuntimeException(this.getClass().getName());
    }

    @Override
    public boolean releaseOnQuit() {
        return true;
    }

    @Override
    public boolean resetMeeting(IMeetingGroup meetingGroup, IMeeting iMeeting) {
        if (iMeeting != null) {
            this.iMeeting = iMeeting;
            streamService = iMeeting.GetStreamService();
            return true;
        }
        return false;
    }

    /**
     * 获取流列表
     *
     * @return list
     */
    public List<StreamInfo> getStreamList() {
        List<StreamInfo> list = new ArrayList<>();
        if (Objects.isNull(streamService)) return list;
        // The vector is destroyed at the end whether or not it held streams, so only the values
        // copied into each StreamInfo outlive this call.
        IQSStreamVector streamVector = streamService.LoadStreamList();
        if (streamVector.Count() > 0) {
            // Read once per call. Mode 1 keeps desktop, whiteboard and speaker video streams, 2
            // only desktop and whiteboard, 3 only video, and 0 or any other value keeps every
            // stream. E.g. in mode 2 a list holding one video and one whiteboard stream yields a
            // one-element result.
            int filter = TangService.getInstance().getStreamFilterMode();
            for (int i = 0; i < streamVector.Count(); i++) {
                IQSStream stream = streamVector.GetAt(i);
                StreamInfo streamInfo = new StreamInfo(stream.GetStreamType(),
                        stream.GetStreamId(), stream.GetSourceId());
                if (stream.GetStreamType() == QSStreamType.video) {
                    // The listed stream carries no device ID, so video streams are fetched again
                    // by ID and converted to a video stream to read it; a failed conversion leaves
                    // the device ID unset.
                    IQSVideoStream videostream = IQSStreamHelper.convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, stream.GetStreamId()));
                    if (Objects.nonNull(videostream)) {
                        streamInfo.setDeviceId(videostream.GetDeviceId());
                    }
                }
                //过滤主画面流类型
                if (filter == 1) {
                    if (streamInfo.getStreamType() == QSStreamType.desktop || streamInfo.getStreamType() == QSStreamType.whiteboard) {
                        //过滤共享流
                        list.add(streamInfo);
                    }
                    // Speaker status is looked up from the stream's source ID through TangService,
                    // so a source with no matching user counts as not a speaker.
                    if (streamInfo.getStreamType() == QSStreamType.video && TangService.getInstance().isSpeaker(streamInfo.getSourceId())) {
                        //过滤视频主讲人
                        list.add(streamInfo);
                    }
                } else if (filter == 2) {
                    if (streamInfo.getStreamType() == QSStreamType.desktop || streamInfo.getStreamType() == QSStreamType.whiteboard) {
                        //过滤共享流
                        list.add(streamInfo);
                    }
                } else if (filter == 3) {
                    if (streamInfo.getStreamType() == QSStreamType.video) {
                        //过滤全部视频流
                        list.add(streamInfo);
                    }
                } else {
                    list.add(streamInfo);
                }
            }
        }
        streamVector.Destroy();
        return list;
    }

    /**
     * 获取流信息
     *
     * @param streamType 流类型
     * @param streamId   流ID
     * @return IQSStream
     */
    public IQSStream getStreamInfo(QSStreamType streamType, long streamId) {
        // Null when no stream service is bound; otherwise whatever the service returns for this
        // type and ID.
        if (Objects.nonNull(streamService)) {
            return streamService.GetStream(streamType, streamId);
        }
        return null;
    }

    /**
     * 获取流的设备ID
     *
     * @param streamType 流类型
     * @param streamId   流ID
     * @return DeviceID
     */
    public String getStreamDeviceId(QSStreamType streamType, long streamId) {
        // Non-video types and video streams that cannot be found or converted both yield the
        // string "0".
        if (streamType == QSStreamType.video) {
            IQSVideoStream videostream = IQSStreamHelper.convert2IQSVideoStream(streamService.GetStream(QSStreamType.video, streamId));
            if (Objects.nonNull(videostream)) {
                return videostream.GetDeviceId();
            }
        }
        return "0";
    }


}
