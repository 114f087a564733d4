// Stand-in for Veritrans IdReader's HolyReader (the SDK is not served). The real reader passes the
// card's NFC exchange to the Veritrans decoding service, which serves only a registered app id and
// key. No service is reachable from here and the app holds no registered key, so a read answers as
// for an unregistered app: a tag without an ID card fails as a contact error (1), any card is
// refused by the service (RESULT_NOT_AUTHORIZED) with its reason in errMsg. It opens no connection.
package com.veritrans.IdReader;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;

import com.veritrans.IdReader.domain.IdCard;

public class HolyReader {
    public static final int RESULT_CONTACT_ERROR = 1;
    public static final int RESULT_NOT_AUTHORIZED = 6;

    private final Context context;
    private final String serverIp;
    private final int serverPort;
    private String appId;
    private String appKey;
    private String domainServer;
    private boolean bufFlag;
    private String deviceInfo;

    public HolyReader(Context context, String ip, int port) {
        this.context = context;
        this.serverIp = ip;
        this.serverPort = port;
    }

    public void SetAppidKey(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setDomainServer(String domain) {
        this.domainServer = domain;
    }

    public void SetBufFlg(boolean flag) {
        this.bufFlag = flag;
    }

    public void SetDeviceInfo(String info) {
        this.deviceInfo = info;
    }

    public void nfcReadCard(String transactionId, Intent tagIntent, final OnReadCardListener listener) {
        final int result;
        final IdCard card;
        if (tagIntent == null || tagIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG) == null) {
            result = RESULT_CONTACT_ERROR;
            card = new IdCard("no ID card tag in the intent");
        } else {
            result = RESULT_NOT_AUTHORIZED;
            card = new IdCard("appid " + appId + " is not authorised by the decoding service");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFinish(result, card);
        });
    }
}
