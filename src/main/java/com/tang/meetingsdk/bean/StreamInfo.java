/*
 * Mutable record that describes one stream by its QSStreamType, stream id and source id, plus an
 * optional device id. Every field has a getter and a setter.
 */
package com.tang.meetingsdk.bean;

import com.tang.meetingsdk.QSStreamType;

public class StreamInfo {

    private QSStreamType streamType;
    
    /**
     * The ids are boxed Long values and may be null; unboxing a null id in arithmetic or in a
     * comparison with a primitive throws NullPointerException.
     */
    private Long streamId;
    
    private Long sourceId;
    
    private String deviceId;
    
    /**
     * Leaves deviceId null; use the four-argument constructor or setDeviceId when a device is
     * known.
     */
    public StreamInfo(QSStreamType streamType, Long streamId, Long sourceId) {
        this.streamType = streamType;
        this.streamId = streamId;
        this.sourceId = sourceId;
    }
    
    public StreamInfo(QSStreamType streamType, Long streamId, Long sourceId, String deviceId) {
        this.streamType = streamType;
        this.streamId = streamId;
        this.sourceId = sourceId;
        this.deviceId = deviceId;
    }

    public QSStreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(QSStreamType streamType) {
        this.streamType = streamType;
    }

    public Long getStreamId() {
        return streamId;
    }

    public void setStreamId(Long streamId) {
        this.streamId = streamId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    
}
