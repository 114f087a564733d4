/*
 * Zips the configured log directory and extra files into one archive on a background thread,
 * uploads it through the file transport service, then posts a feedback mail carrying the download
 * link, the caller's request data and a description, reporting results to UploadCallback. Control
 * runs upload(), then the worker thread, a handler message, doUpload, an environment fetch
 * (skipped when cached and an archive exists), uploadLogByFs and sendMail; with no archive,
 * doUpload goes straight from the environment fetch to sendMail. One shared instance keeps the
 * fluent-setter configuration across uploads, so with() must run first and the setters before
 * upload(). isCanceled and currentTaskId link cancel() to the handler and the transfer callback.
 */
package com.sellelor.log.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sellelor.common.utils.DateUtil;
import com.sellelor.common.utils.LogUtil;
import com.sellelor.common.utils.SystemUtils;
import com.sellelor.log.Constant;
import com.sellelor.log.LogManager;
import com.sellelor.log.service.ServiceProvider;
import com.sellelor.log.utils.URLCache;
import com.sellelor.log.utils.ZipUtil;
import com.sellelor.uc.base.file.FileTransportFS;
import com.sellelor.uc.base.file.FileTransportManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogUploader {
    private static final String TAG = "LogUploader";

    /**
     * Message codes for the handler: the first carries the finished archive in msg.obj, the second
     * means no archive was made; both end in doUpload.
     */
    private static final int LOG_SERVICE_EXIT_FILE = 1;
    private static final int LOG_SERVICE_UNEXIT_FILE = 2;

    /**
     * Shared by every caller, so configuration, cache and per-upload fields persist from one
     * upload to the next.
     */
    private static LogUploader instance;
    private Context context;

    // 日志根目录路径（务必保证日志文件所在根目录并非时时刻刻被打印打开）
    private String logPath;
    // 其他需要打包的文件列表或文件夹列表
    private List<String> otherFiles;
    // 产品名称
    private String productType = Constant.DEFAULT_PRODUCT_TYPE;
    /**
     * Defaults to the CAS server from LogManager, read in the constructor; casUrl() replaces it.
     */
    private String casUrl;
    private String logServerUrl;
    /**
     * Created in doUpload when the environment is fetched; sendMail uses it for the feedback
     * request.
     */
    private ServiceProvider serviceProvider;
    /**
     * Filled with the first environment entry; once set, an upload that has an archive skips the
     * environment request.
     */
    private URLCache urlCache;
    private UploadCallback uploadCallback;
    private LogSubmitReq req;
    /**
     * Last task id reported by the transfer callback; cancel() passes it to
     * FileTransportFS.cancelUpload, and it stays 0 until the first callback.
     */
    private long currentTaskId;
    private int userId;
    private String mDesc;
    /**
     * Reset by each upload(), set by cancel(), and read by the handler and the transfer callback
     * to drop further work.
     */
    private boolean isCanceled = false;

    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread that runs the
     * constructor, that is the first caller of with(); doUpload therefore runs there rather than
     * on the zipping thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 用户主动取消上传后，不接收任何回调
            if (isCanceled) {
                return;
            }
            switch (msg.what) {
                case LOG_SERVICE_EXIT_FILE:
                    File logFile = (File) msg.obj;
                    doUpload(logFile);
                    break;
                case LOG_SERVICE_UNEXIT_FILE:
                    doUpload(null);
                    break;
            }
        }
    };

    private LogUploader() {
        urlCache = new URLCache();
        casUrl = LogManager.INSTANCE.getCasServer();
    }

    /**
     * Creates the instance on the first call only; the context is stored from that call, and later
     * calls return the same object with the earlier context and settings.
     */
    public static LogUploader with(Context context) {
        if (instance == null) {
            synchronized (LogUploader.class) {
                instance = new LogUploader();
                instance.context = context;
            }
        }
        return instance;
    }

    /**
     * @param logPath 日志文件路径
     */
    public LogUploader logPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    /**
     * @param otherFiles 其他需要打包的文件列表或文件夹列表
     */
    public LogUploader otherFiles(List<String> otherFiles) {
        this.otherFiles = otherFiles;
        return this;
    }

    /**
     * @param casUrl 传入外部的casUrl，则不使用默认casUrl
     */
    public LogUploader casUrl(String casUrl) {
        this.casUrl = casUrl;
        return this;
    }

    /**
     * @param logServerUrl 日志服务地址
     */
    public LogUploader logServerUrl(String logServerUrl) {
        this.logServerUrl = logServerUrl;
        return this;
    }

    /**
     * @param productType 產品類型
     */
    public LogUploader productType(String productType) {
        this.productType = productType;
        return this;
    }

    /**
     * 传入异步回调实现
     */
    public LogUploader uploadCallback(UploadCallback callback) {
        this.uploadCallback = callback;
        return this;
    }

    public LogUploader userId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * @param submitReq 日志所附带的数据
     */
    public void upload(LogSubmitReq submitReq, String desc) {
        // Cleared first so a cancel from an earlier upload does not make the handler drop this
        // upload's message.
        isCanceled = false;
        this.req = submitReq;
        this.mDesc = desc;
        // Zipping runs off the caller's thread; its result comes back only through the handler.
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null, empty or whitespace-only path counts as no log directory.
                    boolean logPathValid = logPath != null && logPath.trim().length() > 0;
                    boolean otherFilesValid = otherFiles != null && otherFiles.size() > 0;

                    File fileLog = null;
                    File fileOther = null;

                    // Every intermediate and final zip goes in this temp folder under the app's
                    // external "Files" directory, which deleteZip later empties.
                    final String unexistZipPath = getBasePath() + File.separator + "temp";
                    final File unexistZipDir = new File(unexistZipPath);
                    if (!unexistZipDir.exists()) {
                        unexistZipDir.mkdir();
                    }
                    // 使用线程确保在压缩完毕后再上传，如果文件夹都不存在则完成回调
                    if (logPathValid) {
                        String path = unexistZipPath + File.separator + "log.zip";
                        // The log directory becomes temp/log.zip; fileLog stays null if zipping
                        // fails.
                        boolean success = ZipUtil.zipLogFiles(logPath, path, 2147483647L);
                        if (success) {
                            fileLog = new File(path);
                        }
                    }
                    if (otherFilesValid) {
                        String path = unexistZipPath + File.separator + "other.zip";
                        List<File> files = new ArrayList<>();
                        // Each entry may name a file or a folder and is wrapped as given, without
                        // checking that it exists.
                        for (String filepath : otherFiles) {
                            files.add(new File(filepath));
                        }
                        boolean success = ZipUtil.zipFiles(files, path, 2147483647L);
                        if (success) {
                            fileOther = new File(path);
                        }
                    }
                    File resultZipFile;
                    boolean zipSuccess;
                    // The final archive is built when at least one part exists; if only log.zip
                    // was made, the list passed on is [log.zip, null].
                    if ((fileLog != null && fileLog.exists()) || (fileOther != null && fileOther.exists())) {
                        // Named by the local time to the second, so two uploads in the same second
                        // share a path.
                        String zipPath = unexistZipPath + File.separator + DateUtil.getDateTime("yyyy_MM_dd_HH_mm_ss", new Date()) + ".zip";
                        zipSuccess = ZipUtil.zipFiles(Arrays.asList(fileLog, fileOther), zipPath);
                        LogUtil.i(TAG, "sdk zipSuccess -->" + zipSuccess + " , path -->" + zipPath);
                        if (zipSuccess) {
                            resultZipFile = new File(zipPath);
                            if (resultZipFile.exists()) {
                                final File existZipFile = resultZipFile;
                                Message msg = new Message();
                                msg.what = LOG_SERVICE_EXIT_FILE;
                                msg.obj = existZipFile;
                                handler.sendMessage(msg);
                                // Returning here keeps the no-file message below from also being
                                // sent; each run posts exactly one message.
                                return;
                            }
                        }
                    } else {
                        LogUtil.i(TAG, "no zip files");
                    }
                    // 执行至此处，表明没有可上传的zip文件
                    sendEmptyFileMessage();
                } catch (Exception e) {
                    // Any failure while zipping, such as getBasePath finding no external storage,
                    // is treated as having no archive, so the feedback mail is still sent without
                    // a log link.
                    sendEmptyFileMessage();
                }
            }
        }.start();
    }

    /**
     * Sets the flag, then asks the transfer layer to stop the last reported task; exceptions are
     * printed, not rethrown.
     */
    public void cancel() {
        try {
            isCanceled = true;
            FileTransportFS.cancelUpload(currentTaskId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送没有日志文件夹或文件的信号
    private void sendEmptyFileMessage() {
        Message msg = new Message();
        msg.what = LOG_SERVICE_UNEXIT_FILE;
        handler.sendMessage(msg);
    }

    /**
     * Stamps the device type and app version on req, then either uploads the archive at once using
     * the cached environment or fetches the environment first; the first entry of a successful
     * reply is cached and leads to the upload or, with no archive, directly to sendMail. Every
     * failure path reports onFail with -1 and deletes the archive.
     */
    private void doUpload(final File zipFile) {
        req.setDeviceType("2");
        req.setProductVersion(SystemUtils.INSTANCE.getAppVersion(context));

        req.setZipFile(zipFile);
        // 有cache，直接使用cache
        if (urlCache.getEnvResp() != null && (zipFile != null)) {
            LogUtil.i(TAG, "doUpload -> use cas cache");
            uploadLogByFs(zipFile);
            return;
        }
        // 无cache，需要先获取cas资源
        serviceProvider = new ServiceProvider(logServerUrl, casUrl);
        LogUtil.i(TAG, "doUpload -> no cache, getCasEnv...");
        serviceProvider.getCasEnvService()
                .getCasEnv(productType)
                .enqueue(new Callback<ReturnData<List<DefaultEnvResp>>>() {
                    @Override
                    public void onResponse(Call<ReturnData<List<DefaultEnvResp>>> call, Response<ReturnData<List<DefaultEnvResp>>> response) {
                        ReturnData<List<DefaultEnvResp>> body = response.body();
                        if (body != null && body.isOK()) {
                            List<DefaultEnvResp> data = body.getData();
                            if (data != null && data.size() > 0) {
                                // Only the first entry of the list is used.
                                DefaultEnvResp casEnv = data.get(0);
                                urlCache.setEnvResp(casEnv);
                                // The log server from the cached environment replaces the URL
                                // given through logServerUrl().
                                serviceProvider.setLogServerUrl(urlCache.getLogServerUrl());
                                if (zipFile != null) {
                                    uploadLogByFs(zipFile);
                                } else {
                                    // No archive: the mail goes with an empty link and a null
                                    // file, so sendMail skips cleanup.
                                    sendMail("", null);
                                }

                            } else {
                                LogUtil.i(TAG, "doUpload -> getCasEnv failed, unexpected data");
                                uploadError(-1, "getCasEnv failed, unexpected data");

                                if (zipFile != null) {
                                    // Only the final archive is removed here; log.zip and
                                    // other.zip stay in the temp folder.
                                    zipFile.delete();
                                }
                            }
                        } else {
                            // An HTTP error or a non-OK reply fails the upload like a network error.
                            uploadError(-1, "get default cas env failed");
                            if (zipFile != null) {
                                zipFile.delete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnData<List<DefaultEnvResp>>> call, Throwable t) {
                        uploadError(-1, "get default cas env failed");
                        LogUtil.e(TAG, "get default cas failed", t);

                        if (zipFile != null) {
                            zipFile.delete();
                        }
                    }
                });
    }

    private void uploadLogByFs(final File zipFile) {
        // The transfer address is the cached file-server URL with "/ucfserver" appended.
        String grpcAddress = urlCache.getFsServerUrl() + "/ucfserver";
        String path = zipFile.getAbsolutePath();
        String fileType = "0";
        int serviceType = 82;
        FileTransportManager.instance()
                .fsUpload(grpcAddress, path, userId, fileType, serviceType, new FileTransportFS.FSUploadCallBack() {
                    @Override
                    public void callBack(long askID, String sourceFileName, String sourceFilePath, int compState, int percent, String downUrl, String separate) {
                        // Called repeatedly as the transfer progresses; each call records the task
                        // id so cancel() can target it.
                        currentTaskId = askID;
                        // 用户主动取消上传后，取消当前任务
                        if (isCanceled) {
                            // A cancel during transfer calls cancel() again so the transfer layer
                            // stops this task, and no progress or result is reported.
                            cancel();
                            return;
                        }
                        LogUtil.i(TAG, "uploadLogByFs -> percent = " + percent);
                        if (uploadCallback != null) {
                            uploadCallback.onProgress(percent);
                        }
                        // With state 0 a mail is sent once percent reaches 100; state 1 reports
                        // onFail with code 1 and deletes the archive; other states only report
                        // progress.
                        if (compState == 0) {
                            if (percent >= 100) {
                                LogUtil.i(TAG, "uploadLogByFs -> zipFile path = " + zipFile.getAbsolutePath() + ", downUrl = " + downUrl);
                                // Without a download link there is nothing to mail, so the upload
                                // ends with onFail code 1.
                                if (downUrl == null) {
                                    uploadError(1, "downUrl is null");
                                    LogUtil.w(TAG, "uploadLogByFs -> downUrl is null, failed.");
                                    return;
                                }
                                sendMail(downUrl, zipFile);
                            }
                        } else if (compState == 1) {
                            uploadError(1, "upload failed");
                            zipFile.delete();
                        }
                    }
                });
    }

    /**
     * Copies the contact fields of req, the description and, when req carries MeetingData, every
     * meeting field onto a feedback request and posts it; success needs an HTTP success and a body
     * status of 0, and anything else reports onFail with -1.
     */
    private void sendMail(final String logUrl, final File zipFile) {
        LogUtil.i(TAG, "sendMail -> ");
        FeedbackMailVSecReq sendMailReq = new FeedbackMailVSecReq();
        sendMailReq.setLogUrl(logUrl);
        // The user id comes from req, not from the userId field, which is used only for the file
        // transfer.
        sendMailReq.setUserId(req.getUserId());
        sendMailReq.setDeviceType(req.getDeviceType());
        sendMailReq.setEmail(req.getEmail());
        sendMailReq.setName(req.getName());
        sendMailReq.setPhone(req.getPhone());
        sendMailReq.setProductVersion(req.getProductVersion());
        // 用户日志描述
        sendMailReq.setDescription(mDesc);

        MeetingData data = req.getData();
        if (data != null) {
            sendMailReq.setMeetStatus(data.getMeetStatus());
            sendMailReq.setConferenceId(data.getConferenceId());
            sendMailReq.setTempConferenceId(data.getTempConferenceId());
            sendMailReq.setBillingCode(data.getBillingCode());
            sendMailReq.setPcode1(data.getPcode1());
            sendMailReq.setPcode2(data.getPcode2());
            sendMailReq.setHostUserId(data.getHostUserId());
            sendMailReq.setOsVersion(data.getOsVersion());
            sendMailReq.setOsLanguage(data.getOsLanguage());
            sendMailReq.setFormSDK(data.getFormSDK());
            sendMailReq.setPlatFromVersion(data.getPlatFromVersion());
            sendMailReq.setNetWorkConnetType(data.getNetWorkConnetType());
            sendMailReq.setConfTitle(data.getConfTitle());
        }
        serviceProvider.getLogHttpService()
                .feedbackMailVSec(sendMailReq)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        LogUtil.i(TAG, "feedbackMailVSec response received");
                        if (response.isSuccessful()) {
                            final BaseResponse<String> sendMailResp = response.body();
                            if (sendMailResp != null && sendMailResp.getStatus() == 0) {
                                if (uploadCallback != null) {
                                    uploadCallback.onSuccess();
                                }
                            } else {
                                uploadError(-1, "send mail failed");
                            }
                        } else {
                            uploadError(-1, "send mail failed");
                        }
                        // Once a reply arrives, whether success or not, the temp folder is emptied
                        // and old logs removed; a network failure below deletes only the archive.
                        if (zipFile != null) {
                            // 上传完成后删除压缩文件
                            deleteLogFiles(zipFile);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        uploadError(-1, "send mail failed");
                        if (zipFile != null) {
                            zipFile.delete();
                        }
                        LogUtil.e(TAG, "feedbackMailVSec failed", t);
                    }
                });
    }


    /**
     * Forwards to the callback if one is set; codes are -1 for environment and mail failures and 1
     * for transfer failures.
     */
    private void uploadError(int compState, String error) {
        if (uploadCallback != null) {
            uploadCallback.onFail(compState, error);
        }
    }


    private void deleteLogFiles(File zipFile) {
        LogUtil.i("tangphone", "--> delete log files");
        // The archive's parent is the temp folder, so log.zip, other.zip and any other leftover
        // files there go too.
        deleteZip(zipFile.getParent());      // 删除所产生的zip文件
        // 有可能文件夹都不存在，但仍执行删除
        deleteBeforeYesterdayLogFiles(logPath);  // 删除logPath下早于今天零点的所有日志文件
    }

    private void deleteZip(String path) {
        // 移除压缩文件
        File zipDir = new File(path);
        // listFiles returns null when the path is missing or not a folder, leaving nothing to
        // delete; only direct children are removed, and File.delete fails on folders that are not
        // empty.
        File[] files = zipDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    // 移除logPath下早于今天零点的所有日志文件
    private void deleteBeforeYesterdayLogFiles(String path) {
        // With no log path configured there are no log files to clear.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        File[] files = file.listFiles();
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The cutoff is local midnight today: at 15:30, a file last modified yesterday at 23:59 is
        // deleted and one modified today at 00:01 is kept.
        long beforeYesterday = today.getTime().getTime();

        if (files != null) {
            // Only direct entries of the log folder are checked; a folder is removed only when it
            // is empty.
            for (File f : files) {
                if (f.lastModified() < beforeYesterday) {
                    boolean isDeleted = f.delete();
                    LogUtil.i(TAG, "file del -->" + isDeleted);
                }
            }
        }
    }

    private String getBasePath() {
        // getExternalFilesDir returns null when external storage is unavailable, which makes this
        // throw; inside upload() that is caught and handled as no archive.
        return context.getExternalFilesDir("Files").getAbsolutePath();
    }
}
