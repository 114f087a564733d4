/*
 * Reads identity cards over NFC for an Android activity: detected NfcB tags go to a HolyReader
 * instance, and its results become ScanIDCardResponse values. init must run first, with an
 * Activity context. It configures the reader, picks device info from the device code, and prepares
 * the pending intent, filter and tech list that startRead and stopRead use for foreground
 * dispatch. Each tag intent passed to newIntent starts a read. Its outcome reaches parseResult
 * through mOnReadCardListener, which re-arms or stops dispatch according to isOneTimeRead and then
 * hands a success or error to the registered callback.
 */
package com.talvoria.nova.idcardreader

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.NfcB
import android.util.Log
import android.widget.Toast
import com.talvoria.app.shared.Failure
import com.talvoria.app.shared.StatusOr
import com.talvoria.app.shared.dao.platform.DeviceInfoDao
import com.talvoria.app.shared.dao.platform.NGLog
import com.talvoria.app.shared.jsplugin.scanidcard.ScanIDCardResponse
import com.talvoria.nova.utils.BitmapUtils
import com.talvoria.nova.utils.GetRealPath
import com.talvoria.nova.utils.saveTempImageFile
import com.veritrans.IdReader.HolyReader
import com.veritrans.IdReader.OnReadCardListener
import com.veritrans.IdReader.domain.IdCard
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class YfIDcardReader : IdCardReaderInterface {
    lateinit var context: Context

    private val deviceInfoDao: DeviceInfoDao by KoinJavaComponent.inject(DeviceInfoDao::class.java)
    private var callback: ((StatusOr<ScanIDCardResponse>) -> Unit)? =
        null

    /**
     * When true, parseResult disables dispatch after each result; when false, it re-enables
     * dispatch so the next card can be read.
     */
    private var isOneTimeRead = true

    private var mHolyReader: HolyReader? = null

    private var mNfcAdapter: NfcAdapter? = null
    private var mNfcPendingIntent: PendingIntent? = null
    private var mTagDetectedIntentFilter: IntentFilter? = null
    private var mTechLists: Array<Array<String>>? = null
    private var mTagIntent: Intent? = null
    private var transctionId: String? = null

    companion object {
        const val TAG = "YlIDcardReader"

        const val DEFAULT_IP = "117.186.240.34"
        const val DEFAULT_PORT = 25801
        const val DEFAULT_DOMAIN = "id.veritrans.cn"
        const val APPID = "YOUR_APP_ID"
        const val APPKEY = "YOUR_APP_KEY"

        /**
         * Created on first access and reused after that.
         */
        val INSTANCE by lazy {
            YfIDcardReader()
        }
    }



    /**
     * Must run before startRead, stopRead or newIntent, because they read the lateinit context and
     * the NFC fields set here; those methods later cast the context to Activity.
     */
    override fun init(context: Context) {
        this.context = context
        mHolyReader = HolyReader(context, DEFAULT_IP, DEFAULT_PORT)
        mHolyReader?.apply {
            //设置appid和appkey
            SetAppidKey(APPID, APPKEY)
            setDomainServer(DEFAULT_DOMAIN)
            SetBufFlg(true)
        }
        // Runs after the reader is built, because setDeviceInfo applies its value to mHolyReader.
        setDeviceInfo()
        initNfc()
    }

    private fun setDeviceInfo() {
        Log.w("YfIDcardReader", "imei=${deviceInfoDao.getDeviceCode()}")
        // 设备码 -> 读卡器设备信息
        val map = mapOf(
            "f2bb89a0cf2d6a4b" to "84E0F4201002FF01",
            "5958febc828d6748" to "84E0F4201001FF01",
            "579a2c5211b98726" to "84E0F4201001FF01",
        )
        mHolyReader?.apply {
            // A device code found in the map is replaced by its mapped reader string; any other
            // code is passed through unchanged.
            SetDeviceInfo(map[deviceInfoDao.getDeviceCode()] ?: deviceInfoDao.getDeviceCode())
        }
    }

    private fun initNfc() {
        val defaultAdapter = NfcAdapter.getDefaultAdapter(context.applicationContext)
        mNfcAdapter = defaultAdapter
        // Returning here leaves the pending intent and filter null, so startRead later returns
        // without enabling dispatch.
        if (defaultAdapter == null) {
            Toast.makeText(context, "设备不支持NFC!", Toast.LENGTH_LONG).show()
            return
        }
        if (!defaultAdapter.isEnabled) {
            Toast.makeText(context, "请确认NFC功能是否开启!", Toast.LENGTH_LONG).show()
            return
        }
        //获取客户端隔空感应技术
        val mIntent = Intent(context, context.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Mutable, so the system can add the detected tag to the intent.
        mNfcPendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_MUTABLE)
        //过滤器
        mTagDetectedIntentFilter =
            IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
            }
        // Only tags exposing the NfcB technology trigger dispatch.
        mTechLists = arrayOf<Array<String>>(arrayOf<String>(NfcB::class.java.name))
    }

    /**
     * The mode is stored before anything else, so parseResult uses it even when dispatch cannot be
     * enabled; Android requires foreground dispatch to be enabled while the activity is resumed.
     */
    override fun startRead(isOneTimeRead:Boolean) {
        this.isOneTimeRead = isOneTimeRead
        with(mNfcAdapter) {
            if (mNfcAdapter != null) {
                if (mNfcPendingIntent == null) {
                    return
                }
                if (mTagDetectedIntentFilter == null) {
                    return
                }
                mNfcAdapter?.enableForegroundDispatch(
                    context as Activity,
                    mNfcPendingIntent,
                    arrayOf(mTagDetectedIntentFilter!!),
                    mTechLists
                )
            }
        }

    }

    override fun stopRead() {
        NGLog.debug(TAG, "onPause")
        try {

            if (null != mNfcAdapter) {
                //结束隔空感应技术
                mNfcAdapter!!.disableForegroundDispatch(context as Activity)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Trims address and issuer, and maps issuingDate to validDate; headimgPath first holds the
     * Base64 avatar, which parseResult replaces with a file path.
     */
    fun parse(data: IdCard) =
        ScanIDCardResponse(
            address = data.address.trim(),
            birthDate = data.birthday,
            expiryDate = data.expiryDate,
            national = data.ethnic,
            gender = data.gender,
            idNumber = data.number,
            issuer = data.issuing.trim(),
            name = data.name,
            validDate = data.issuingDate,
            headimgPath = data.avatarJpgBase64
        )

    /**
     * Both overloads funnel into parseResult: one with a card, the other with only a device string
     * and no card.
     */
    var mOnReadCardListener: OnReadCardListener = object : OnReadCardListener {
        override fun onFinish(result: Int, idCard: IdCard) {
            NGLog.debug(TAG, "onFinish=$idCard")
            parseResult(result, idCard)
        }

        override fun onFinish(result: Int, device: String) {
            NGLog.debug(TAG, "onFinish=$device")
            parseResult(result, device = device)
        }
    }

    /**
     * Result 0 with a card yields Success; results 1, 2, 4 and 5 each have a fixed message; any
     * other code includes the card's errMsg. Every error also shows a toast.
     */
    fun parseResult(result: Int, idCard: IdCard? = null, device: String = "") {
        Log.w(TAG,"isOneTimeRead=$isOneTimeRead")
        // Dispatch is re-armed or stopped before the callback runs, and even when no callback is
        // set.
        if(!isOneTimeRead){
            startRead(isOneTimeRead)
        }else{
            stopRead()
        }
        if (callback != null) {
            when (result) {
                0 -> idCard.let {
                    if (it != null) {
                        val parse = parse(it)
                        val headimgPath = parse.headimgPath
                        // The Base64 avatar is decoded, written to a temporary image file, and its
                        // absolute path replaces the Base64 text in the response.
                        val bitmap = BitmapUtils.base64ImageToBitmap(headimgPath)
                        val uri = saveTempImageFile(context, bitmap)
                        val GetRealPath = GetRealPath.getFileAbsolutePath(context, uri)
                        parse.headimgPath = GetRealPath
                        val success = StatusOr.Success(parse)
                        // The bitmap is recycled only after it has been saved, because the file
                        // holds the data from then on.
                        if (!bitmap.isRecycled)
                            bitmap.recycle()
                        callback?.invoke(success)
                    } else {
                        callback?.invoke(StatusOr.Error("未知错误", Failure.NOT_FOUND))
                        showToast("未知错误")
                    }
                }
                1 -> {
                    callback?.invoke(StatusOr.Error("身份证接触不良!", Failure.NOT_FOUND))
                    showToast("身份证接触不良")
                }
                2 -> {
                    callback?.invoke(StatusOr.Error("网络连接超时!", Failure.NOT_FOUND))
                    showToast("网络连接超时")
                }
                4 -> {
                    callback?.invoke(StatusOr.Error("头像解析失败!", Failure.NOT_FOUND))
                    showToast("头像解析失败")
                }
                5 -> {
                    callback?.invoke(StatusOr.Error("排队中,3秒后重试!", Failure.NOT_FOUND))
                    showToast("排队中,3秒后重试!")
                }
                else -> {
                    // When idCard is null the message ends in "null".
                    callback?.invoke(StatusOr.Error("未知错误,${idCard?.errMsg}", Failure.NOT_FOUND))
                    showToast("读卡失败,${idCard?.errMsg}")
                }
            }
        }
    }

    private var scope = CoroutineScope(Dispatchers.Main)
    /**
     * The toast runs in a Main-dispatcher coroutine, so it lands on the main thread whichever
     * thread calls this.
     */
    private fun showToast(msg: String) {
        scope.launch {
            Toast.makeText(
                context,
                msg,
                Toast.LENGTH_LONG
            ).show()
        }

    }

    fun setTransctionId(id: String?) {
        this.transctionId = id
    }

    /**
     * 创建唯一请求id
     */
    fun getTransctionId(): String {
        val max = 99999
        // nextInt(99999) gives 0 to 99998, padded to five digits; millis 123 with rand 42 gives
        // "12300042".
        val rand = Random().nextInt(max)
        return String.format("%d%05d", System.currentTimeMillis(), rand)
    }

    override fun newIntent(nfcIntent: Intent?) {
        mTagIntent = nfcIntent
        // Each tag intent starts a read with a fresh id, and the result arrives later on
        // mOnReadCardListener.
        mHolyReader?.nfcReadCard(getTransctionId(), mTagIntent, mOnReadCardListener)
        NGLog.debug(TAG, "onNewIntent=${nfcIntent?.action}")
    }

    override fun setCallback(callback: (StatusOr<ScanIDCardResponse>) -> Unit) {
        this.callback = callback
    }

    override fun close(context: Context) {

    }

}
