/*
 * Uploads one file per call, on a new thread, as a multipart POST through one shared OkHttp
 * client, and reports progress and the result to FSUploadCallBack on that thread. upload hands out
 * a task id and starts runUpload, which registers the Call in RUNNING so cancelUpload can cancel
 * it, and removes it when the call ends. ProgressBody counts bytes as OkHttp writes them, and
 * runUpload caps those reports at 99 so that 100 arrives only with the URL that parseDownUrl finds
 * in the reply.
 */
package com.sellelor.uc.base.file;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Upload of one file to the file server ("FS") over HTTP: a multipart POST of the file with the
 * user, file type and service (app) id. Progress and the result reach the caller through
 * FSUploadCallBack, on the upload thread.
 */
public class FileTransportFS {
    private static final String TAG = "FileTransportFS";

    /** compState values */
    public static final int STATE_OK = 0;
    public static final int STATE_FAIL = 1;

    /**
     * Shared by all uploads; the first id handed out is 1.
     */
    private static final AtomicLong TASK_ID = new AtomicLong(0);
    /**
     * Calls in flight, keyed by task id; runUpload adds the entry just before execute and removes
     * it when the call ends.
     */
    private static final Map<Long, Call> RUNNING = new ConcurrentHashMap<>();

    /**
     * OkHttp applies the write timeout to each stalled write, not to the whole upload, so a large
     * file can take longer than 120 seconds in total.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public interface FSUploadCallBack {
        /**
         * @param askID          id of the upload task
         * @param compState      0 while running or done, 1 on failure
         * @param percent        0..100; 100 comes only with the download URL
         * @param downUrl        where the uploaded file can be fetched, once percent is 100
         * @param separate       the server's reply text when the upload ends
         */
        void callBack(long askID, String sourceFileName, String sourceFilePath, int compState, int percent,
                      String downUrl, String separate);
    }

    /**
     * Cancels a running upload; an unknown or finished id does nothing.
     */
    public static void cancelUpload(long taskId) {
        // Removing first means a second cancel, or runUpload's own cleanup, finds nothing to act
        // on.
        Call call = RUNNING.remove(taskId);
        if (call != null) {
            // execute then throws an IOException, which runUpload treats as a cancel and reports
            // nowhere.
            call.cancel();
        }
    }

    /**
     * Returns at once; the outcome reaches the caller only through callBack.
     */
    static long upload(final String url, final String filePath, final int userId, final String fileType,
                       final int serviceType, final FSUploadCallBack callBack, final boolean logAll) {
        // incrementAndGet keeps ids unique across threads.
        final long taskId = TASK_ID.incrementAndGet();
        final File file = new File(filePath);
        // Each upload gets its own thread, so every callback, progress included, runs off the
        // caller's thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runUpload(taskId, url, file, userId, fileType, serviceType, callBack, logAll);
            }
        }, "fs-upload-" + taskId);
        thread.start();
        return taskId;
    }

    private static void runUpload(final long taskId, String url, final File file, int userId, String fileType,
                                  int serviceType, final FSUploadCallBack callBack, boolean logAll) {
        // A missing path or a directory fails at once with percent 0, before any request is built.
        if (!file.isFile()) {
            fail(taskId, file, callBack, "file not found");
            return;
        }
        // The part is labelled application/zip whatever the file holds.
        RequestBody fileBody = new ProgressBody(RequestBody.create(file, MediaType.parse("application/zip")),
                new ProgressListener() {
                    @Override
                    public void onProgress(long written, long total) {
                        // 100 is kept for the reply with the download URL.
                        int percent = total <= 0 ? 0 : (int) Math.min(99, written * 100 / total);
                        // Example: 512 of 1024 bytes gives 50; a fully written body gives min(99,
                        // 100) = 99.
                        callBack.callBack(taskId, file.getName(), file.getAbsolutePath(), STATE_OK, percent, null, null);
                    }
                });
        // A null fileType is sent as "0", and serviceType goes out as app_id.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf(userId))
                .addFormDataPart("file_type", fileType == null ? "0" : fileType)
                .addFormDataPart("app_id", String.valueOf(serviceType))
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = CLIENT.newCall(request);
        // Registered before execute, so cancelUpload can reach the call while execute blocks.
        RUNNING.put(taskId, call);
        // execute blocks this thread until the reply arrives; try-with-resources closes the
        // response on every path.
        try (Response response = call.execute()) {
            ResponseBody responseBody = response.body();
            // The body is read even on an HTTP error, so it can go into the failure reason.
            String text = responseBody == null ? "" : responseBody.string();
            // A non-2xx status fails with code and body, e.g. "http 500 <body>".
            if (!response.isSuccessful()) {
                fail(taskId, file, callBack, "http " + response.code() + " " + text);
                return;
            }
            String downUrl = parseDownUrl(text);
            // A 2xx reply with no usable URL, or with a nonzero code, still fails, with the whole
            // reply as the reason.
            if (downUrl == null) {
                fail(taskId, file, callBack, text);
                return;
            }
            // FileTransportManager passes logAll as logLevel == 0.
            if (logAll) {
                Log.i(TAG, "upload done, task " + taskId + ", url " + downUrl);
            }
            // The one report with percent 100; separate carries the raw reply text.
            callBack.callBack(taskId, file.getName(), file.getAbsolutePath(), STATE_OK, 100, downUrl, text);
        } catch (IOException e) {
            // A canceled call ends with only a log line and no failure callback.
            if (call.isCanceled()) {
                Log.i(TAG, "upload canceled, task " + taskId);
                return;
            }
            // Other I/O errors, such as timeouts, fail with the exception message, which
            // String.valueOf turns into "null" when absent.
            fail(taskId, file, callBack, String.valueOf(e.getMessage()));
        } finally {
            // Runs on every exit, early returns included, so a finished call does not stay in
            // RUNNING.
            RUNNING.remove(taskId);
        }
    }

    private static void fail(long taskId, File file, FSUploadCallBack callBack, String reason) {
        Log.w(TAG, "upload failed, task " + taskId + ": " + reason);
        // Failure reports carry percent 0 and no URL; the reason goes in separate.
        callBack.callBack(taskId, file.getName(), file.getAbsolutePath(), STATE_FAIL, 0, null, reason);
    }

    /**
     * The download URL from a reply such as {"code":0,"data":{"down_url":"..."}}; null when the
     * reply reports an error or has no URL.
     */
    static String parseDownUrl(String text) {
        try {
            // Text that is not a JSON object throws here and yields null.
            JSONObject json = new JSONObject(text);
            // A missing code counts as success; a nonzero one, e.g. {"code":500}, rejects the
            // reply even when it holds a URL.
            if (json.has("code") && json.optInt("code", 0) != 0) {
                return null;
            }
            // Top-level keys are tried before those under data, so
            // {"url":"a","data":{"down_url":"b"}} gives "a".
            String url = findUrl(json);
            if (url == null) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    url = findUrl(data);
                }
            }
            return url;
        } catch (Exception e) {
            return null;
        }
    }

    private static String findUrl(JSONObject json) {
        // Keys are tried in this order, and the first non-empty value wins.
        for (String key : new String[]{"down_url", "downUrl", "url"}) {
            // The "" default makes a missing key and an empty value alike; a number comes back as
            // its text.
            String value = json.optString(key, "");
            if (!value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    interface ProgressListener {
        void onProgress(long written, long total);
    }

    /**
     * Counts the bytes as they are written to the connection.
     */
    static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        ProgressBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // A length of -1 (unknown) or 0 makes every report 0 percent.
            final long total = contentLength();
            // A fresh counter per writeTo call, so writing the body again reports from zero.
            Sink counting = new ForwardingSink(sink) {
                private long written = 0;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Example: total 10240 with writes of 2048 gives 20, 40, 60, 80 and 100.
                    int percent = total <= 0 ? 0 : (int) (written * 100 / total);
                    // Reports only when the whole percent changes, so many small writes cost at
                    // most one callback per percent.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(written, total);
                    }
                }
            };
            // The delegate writes into a buffer over the counting sink, so counts arrive per
            // written segment, not per byte.
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Pushes the last buffered bytes through the counter; without it they would stay in
            // this buffer and never reach the connection.
            buffered.flush();
        }
    }
}
