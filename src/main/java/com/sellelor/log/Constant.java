/*
 * Shared constants for log file transfer: status and error codes, transfer count limits, result
 * keys, folder names and two base URLs. Several codes share a value: FT_FAIL and FT_FINISH are
 * both 1, FT_SUCCEED_FINISH and FT_ERROR_NETSESSION_EXCEPTION are both 3, and
 * FT_ERROR_P2P_SERVICE_NOTOPEN and FS_ERROR_DEL_PERMISSION are both 21. A code alone therefore
 * cannot tell these apart.
 */
package com.sellelor.log;

public class Constant {

    /**
     * This is Integer.MAX_VALUE, so an int size can never exceed it.
     */
    public static final int MAX_LOG_ZIP_FILE_SIZE = 2147483647;

    public static final String LOG_TEMP_PATH = "temp/";

    public static final int FT_OK = 0;
    public static final int FT_FAIL = 1;
    /**
     * 等待执行
     */
    public static final int FT_WAIT = 2;
    public static final int FT_FINISH = 1;
    /**
     * 手动操作成功完成
     */
    public static final int FT_SUCCEED_FINISH = 3;
    /**
     * 参数错误
     */
    public static final int FT_ERROR_PARAMETER = 11;
    /**
     * 文件存储空间不足
     */
    public static final int FT_ERROR_SPACE_NOT_ENOUGH = 5;
    /**
     * NET SESSION异常
     */
    public static final int FT_ERROR_NETSESSION_EXCEPTION  = 3;
    /**
     * 中转FSS异常
     */
    public static final int FT_ERROR_SERVER_EXCEPTION = 6;
    /**
     * 连接FSS异常
     */
    public static final int FT_ERROR_NETCONNECT_EXCEPTION = 33;
    /**
     * FS服务未开启
     */
    public static final int FT_ERROR_FS_SERVICE_NOTOPEN = 20;
    /**
     * P2P服务未开启
     */
    public static final int FT_ERROR_P2P_SERVICE_NOTOPEN = 21;
    /**
     * 任务不存在
     */
    public static final int FT_ERROR_TASK_NOT_EXIST = 22;
    public static final int FS_ERROR_DEL_PERMISSION = 21;
    /**
     * no idle work thread
     */
    public static final int FT_ERROR_NO_IDLE_WORK_THREAD = 23;

    public static final int FT_FS_MAXUPLOADCOUNT = 1;
    public static final int FT_FS_MAXDOWNLOADCOUNT = 1;

    public static final int FT_ERROR_WORK_EVENT_EXCEPTION = 24;
    public static final int FT_ERROR_WORK_THREAD_EXCEPTION = 25;

    /**
     * This is not final, so any code may reassign it while the app runs.
     */
    public static String DEFAULT_PRODUCT_TYPE = "meeting";
    public static final int FS_APPID_LOG = 82;

    public static final String FILE_KEY_TASKID = "task_id";
    public static final String FILE_KEY_ERRORCODE = "error_code";

    public static final int FT_P2P_CALLBACK_OK = 1;
    public static final int FT_P2P_MAXTASKCOUNT = 1;

    /**
     * 上传/下载过程中进行了中断操作
     */
    public static final int FT_UPLOAD_INTERRUPT = 7;

    /**
     * Names of the log, temp and other folders.
     */
    public static class LogPathConstant {
        public static final String LOG = "log";
        public static final String TEMP = "temp";
        public static final String OTHER = "other";
    }


    /**
     * Online and offline base addresses, kept as plain strings.
     */
    public static class CasServerUrl {
        public static final String ONLINE = "https://cas.example";
        public static final String OFFLINE = "http://testcloud.example";
    }

}
