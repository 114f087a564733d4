/*
 * Singleton bridge that reports network state to native code. initialize stores a weak reference
 * to the context, registers a receiver for connectivity-change broadcasts and calls native initTM.
 * On each broadcast the receiver recomputes a four-int snapshot (carrier, network type, connection
 * status and link type, as enum ordinals) and passes it to native connectChanged. The same
 * snapshot, and the system proxy read by reflection, are also copied into caller arrays on
 * request. close unregisters the receiver, drops the context and the instance, and calls native
 * freeTM.
 */
package com.cydelix.tang.network;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class NetworkUtils {

    /**
     * Connectivity broadcast action used both for the IntentFilter and for the action check in
     * ConnectReceiver.
     */
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";  

    /**
     * Created lazily by getInstance and reset by close, so the next getInstance after close builds
     * a new object.
     */
    private static NetworkUtils instance_ = null;
    /**
     * Weak so this singleton does not keep the context alive. Every use dereferences it, so
     * initialize must have run and the context must still be reachable.
     */
    private WeakReference<Context> weak_ctx_ = null;
    private ConnectReceiver conn_receiver_ = null;

    private NetworkUtils() {
        super();
    }

    public static NetworkUtils getInstance() {
        if (instance_ == null) {
            instance_ = new NetworkUtils();
        }
        return instance_;
    }

    public int initialize(Context ctx) {
        weak_ctx_ = new WeakReference<Context>(ctx);
        registerConnectReceiver(ctx);
        
    	initTM();
        // weak_ctx_ has just been assigned, so this yields 0.
        return weak_ctx_ == null ? -1 : 0;
    }

    public void close() {
        // Must run before weak_ctx_ is cleared, because unRegisterConnectReceiver reads the
        // context through it.
        unRegisterConnectReceiver();
        weak_ctx_ = null;
        instance_ = null;
        freeTM();
    }

    /**
     * lph needs at least four slots and receives carrier, network type, status and link type in
     * that order.
     */
    public void getNetworkInfo(int[] lph) {
        int[] ret = getNetworkInfo(weak_ctx_.get());
        lph[0] = ret[0];
        lph[1] = ret[1];
        lph[2] = ret[2];
        lph[3] = ret[3];
    }

    /**
     * proxy needs at least three slots (host, port, exclusion list); it is left untouched when no
     * proxy is found.
     */
    public void getUserProxy(String[] proxy) {
        String[] ret = getUserProxy();
        if (ret != null) {
        	proxy[0] = ret[0];
        	proxy[1] = ret[1];
        	proxy[2] = ret[2];
        }
    }

    private int[] getNetworkInfo(Context ctx) {
    	// Slot order and the enum ordinals form the contract with native connectChanged;
    	// reordering enum constants changes the numbers sent.
    	int[] lph = new int[4];
        TransNetworkType networkType = TransNetworkType.NWT_INVALID;
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        MobileCarrier mobileCarr = MobileCarrier.MC_UNKNOWN;
        LinkType linkType = LinkType.LT_SINGLE;
        
        // No active network gives all zeros: unknown carrier, invalid type, offline and single
        // link.
        if (netInfo == null) {
        	lph[0] = MobileCarrier.MC_UNKNOWN.ordinal();
        	lph[1] = TransNetworkType.NWT_INVALID.ordinal();
        	lph[2] = ConnectStatus.CS_OFFLINE.ordinal();
        	lph[3] = LinkType.LT_SINGLE.ordinal();
            return lph;
        }
        else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = TransNetworkType.NWT_WLAN;
        }
        else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            networkType = TransNetworkType.NWT_ETH;
        }
        else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Only mobile networks get a generation and a carrier. Wi-Fi and Ethernet keep
            // MC_UNKNOWN, and other network types stay NWT_INVALID.
            networkType = getNetworkClass(ctx);
            mobileCarr = getProvidersName(ctx);
        }
        
        ConnectStatus connStatus = ConnectStatus.CS_OFFLINE;
        if (netInfo.isConnected()) {
            connStatus= ConnectStatus.CS_ONLINE;
        }
        
        // Example: a China Unicom SIM on LTE gives NWT_4G here, so linkType becomes LT_DOUBLE and
        // a connected snapshot is {2, 3, 1, 1}.
        if (mobileCarr == MobileCarrier.MC_CHINA_UNICOM &&
            (networkType == TransNetworkType.NWT_3G || networkType == TransNetworkType.NWT_4G)) {
            linkType = LinkType.LT_DOUBLE;
        }

        lph[0] = mobileCarr.ordinal();
        lph[1] = networkType.ordinal();
        lph[2] = connStatus.ordinal();
        lph[3] = linkType.ordinal();
        
        String networkConn = mobileCarr.toString() + networkType.toString();
        
        return lph;
    }

    private String[] getUserProxy() {
        String[] ret = null;

        try {
            Method classMethod = null;
            try {
                // Looked up by reflection; if the method is absent the result is null.
                classMethod = ConnectivityManager.class.getMethod("getProxy");
            } catch (NoSuchMethodException exc) {
                 return ret;
            }
            
            ConnectivityManager connMgr = (ConnectivityManager) weak_ctx_.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            Object oProxy = classMethod.invoke(connMgr);
            if (oProxy == null) {  
                return null;
            }

            ret = getUserProxy(oProxy);
        } catch (Exception exc) {
        }

        // Any exception during invocation or while reading the proxy fields is swallowed, so
        // callers see null.
        return ret;
    }

    private void registerConnectReceiver(Context ctx) {
        if (conn_receiver_ == null) {
            conn_receiver_ = new NetworkUtils.ConnectReceiver();
        }

        IntentFilter intFilt = new IntentFilter();
        intFilt.addAction(CONNECTIVITY_CHANGE_ACTION);
        intFilt.setPriority(1000);
        ctx.registerReceiver(conn_receiver_, intFilt);
    }

    private void unRegisterConnectReceiver() {
        // Skipped if the context was collected; conn_receiver_ is cleared only when unregistration
        // actually happens.
        if (weak_ctx_.get() != null && conn_receiver_ != null) {
            weak_ctx_.get().unregisterReceiver(conn_receiver_);
            conn_receiver_ = null;
        }
    }

    public class ConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(CONNECTIVITY_CHANGE_ACTION)) {
                // Reads the stored weak context, not the context argument passed to onReceive.
                connectChanged(weak_ctx_.get());
            }
        }
    }

    private void connectChanged(Context ctx) {
    	int[] lph = getNetworkInfo(ctx);
        connectChanged(lph[0], lph[1], lph[2], lph[3]);
    }

    private static TransNetworkType getNetworkClass(Context ctx) {
        int networkType;
        try {
            // A SecurityException here yields NWT_INVALID rather than propagating.
            networkType =  ((TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
        } catch (SecurityException exc) {
            return TransNetworkType.NWT_INVALID;
        }
        // Cases map radio technologies to generations; unlisted codes, including UNKNOWN, fall
        // through to NWT_INVALID.
        switch (networkType) {
        case TelephonyManager.NETWORK_TYPE_1xRTT:
            return TransNetworkType.NWT_2G;
        case TelephonyManager.NETWORK_TYPE_CDMA: 
            return TransNetworkType.NWT_2G;
        case TelephonyManager.NETWORK_TYPE_EDGE: 
            return TransNetworkType.NWT_2G;
        case TelephonyManager.NETWORK_TYPE_EVDO_0: 
            return TransNetworkType.NWT_3G;
        case TelephonyManager.NETWORK_TYPE_EVDO_A: 
            return TransNetworkType.NWT_3G;
        case TelephonyManager.NETWORK_TYPE_GPRS: 
            return TransNetworkType.NWT_2G;
        case TelephonyManager.NETWORK_TYPE_HSDPA: 
            return TransNetworkType.NWT_3G;
        case TelephonyManager.NETWORK_TYPE_HSPA: 
            return TransNetworkType.NWT_3G;
        case TelephonyManager.NETWORK_TYPE_HSUPA: 
            return TransNetworkType.NWT_3G;
        case TelephonyManager.NETWORK_TYPE_UMTS: 
            return TransNetworkType.NWT_3G;
		case 14: // EHRPD
			return TransNetworkType.NWT_3G;
		case 15: // HSPAP
			return TransNetworkType.NWT_3G;
		case 13: // LTE
			return TransNetworkType.NWT_4G;
		case 11: // IDEN
			return TransNetworkType.NWT_2G;
		case 12: // EVDO_B
			return TransNetworkType.NWT_3G;
        case TelephonyManager.NETWORK_TYPE_UNKNOWN: 
            return TransNetworkType.NWT_INVALID;
        default: 
            return TransNetworkType.NWT_INVALID;
        }
    }

    private static MobileCarrier getProvidersName(Context ctx) {
    	TelephonyManager telMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        MobileCarrier carr = MobileCarrier.MC_UNKNOWN;
        
        try {
        	// Without READ_PHONE_STATE the carrier stays MC_UNKNOWN. Any exception, including one
        	// from a null subscriber id, is swallowed with the same result.
        	if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
        		String IMSI = telMgr.getSubscriberId();
            	// The carrier is chosen by the first matching subscriber-id prefix; ids with other
            	// prefixes stay MC_UNKNOWN.
            	if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
            		carr = MobileCarrier.MC_CHINA_MOBILE;
            	}
            	else if (IMSI.startsWith("46001")) {
            		carr = MobileCarrier.MC_CHINA_UNICOM;
            	}
            	else if (IMSI.startsWith("46003")) {
            		carr = MobileCarrier.MC_CHINA_TELCOM;
            	}
        	}
        }
        catch (java.lang.Exception exc) {
        }
        
    	return carr;
    }

    static private String[] getUserProxy(Object oProxy) throws Exception {
        String[] proxy = new String[3];

        // Reflection assumes the returned object is an android.net.ProxyProperties; a missing
        // class or a failed cast propagates to the caller's catch.
        Class<?> classReflect = Class.forName("android.net.ProxyProperties");
        Method classMethod = classReflect.getMethod("getHost");
        proxy[0] = (String) classMethod.invoke(oProxy);

        classMethod = classReflect.getMethod("getPort");
        proxy[1] = String.valueOf((Integer) classMethod.invoke(oProxy));

        classMethod = classReflect.getMethod("getExclusionList");
        proxy[2] = (String) classMethod.invoke(oProxy);

        // A null host means no proxy, which is reported as null.
        return (proxy[0] != null) ? proxy : null;
    }

    public static enum MobileCarrier {
        MC_UNKNOWN,
        MC_CHINA_MOBILE,
        MC_CHINA_UNICOM,
        MC_CHINA_TELCOM
    };

    public static enum TransNetworkType {
        NWT_INVALID,
        NWT_ETH,
        NWT_WLAN,
        NWT_4G,
        NWT_3G,
        NWT_2G
    };

    public static enum ConnectStatus {
        CS_OFFLINE,
        CS_ONLINE
    };

    public static enum LinkType {
        LT_SINGLE,
        LT_DOUBLE
    };

    /**
     * Receives the four ordinals in the same order as the lph snapshot.
     */
    public static native void connectChanged(int carr, int type, int status, int link);

    /**
     * initTM is called from initialize, and freeTM from close after the receiver is gone.
     */
    public native void initTM();
    public native void freeTM();
} // class NetworkUtils
