// Stand-in for the Aliyun SLS Android producer SDK: instead of shipping logs to the log service,
// each log (with the config's tags) is written to logcat and reported to the callback as sent.
package com.aliyun.sls.android.producer;

import java.util.Map;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        StringBuilder line = new StringBuilder();
        line.append(config.getProject()).append('/').append(config.getLogstore());
        for (Map.Entry<String, String> tag : config.getTags().entrySet()) {
            line.append(' ').append(tag.getKey()).append('=').append(tag.getValue());
        }
        for (Map.Entry<String, String> content : log.getContent().entrySet()) {
            line.append(' ').append(content.getKey()).append('=').append(content.getValue());
        }
        String text = line.toString();
        android.util.Log.i("LogProducerClient", text);
        if (callback != null) {
            int size = text.length();
            callback.onCall(LogProducerResult.LOG_PRODUCER_OK.ordinal(), "", "", size, size);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
