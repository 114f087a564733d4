package com.sellelor.dsbridge.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sellelor.dsbridge.CompletionHandler;
import com.sellelor.dsbridge.OnReturnValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge for pages using dsbridge.js.
 * <p>
 * JavaScript to native: the page calls window._dsbridge.call("namespace.method", json) where json
 * holds "data" (the argument) and, for an asynchronous call, "_dscbstub" (the name of its callback
 * function). The method is looked up on the object added with addJavascriptObject under that
 * namespace ("" when none), and must carry @JavascriptInterface: method(Object) answers at once,
 * method(Object, CompletionHandler) answers through the handler. The call returns
 * {"code":0,"data":...}, or code -1 when nothing answered.
 * <p>
 * Native to JavaScript: callHandler(method, args) runs window._handleMessageFromNative; calls made
 * before the page has registered its handlers (it signals that with "_dsb.dsinit") wait until then.
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String INNER_NAMESPACE = "_dsb";
    private static boolean isDebug = false;

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<String, NativeHandler> nativeHandlers = new HashMap<>();
    private final Map<Integer, OnReturnValue> returnValueHandlers = new HashMap<>();
    private final List<String> pendingCalls = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean jsReady = false;
    private int callId = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Turns WebView remote debugging on or off, and with it the bridge's error logging.
     */
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
        isDebug = enabled;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
        addJavascriptObject(new InnerJavascriptInterface(), INNER_NAMESPACE);
    }

    /**
     * Makes the @JavascriptInterface methods of object callable from the page as
     * "namespace.method" (just "method" for a null or empty namespace).
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /**
     * A native api answered by a handler object instead of a @JavascriptInterface method.
     */
    protected interface NativeHandler {
        void handle(Object arg, CompletionHandler<Object> handler);
    }

    /**
     * Makes handler callable from the page as name ("namespace.method"); it wins over an object
     * method of the same name.
     */
    protected void registerNativeHandler(String name, NativeHandler handler) {
        nativeHandlers.put(name, handler);
    }

    /**
     * Calls the page's JavaScript handler method with args.
     */
    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /**
     * Calls the page's JavaScript handler method with args; handler receives its return value.
     */
    public void callHandler(String method, Object[] args, OnReturnValue handler) {
        JSONObject info = new JSONObject();
        int id;
        synchronized (returnValueHandlers) {
            id = ++callId;
            if (handler != null) {
                returnValueHandlers.put(id, handler);
            }
        }
        try {
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", new JSONArray(Arrays.asList(args == null ? new Object[0] : args)).toString());
        } catch (JSONException e) {
            logError("callHandler " + method + ": " + e.getMessage());
            return;
        }
        // Only a page that has signalled dsinit takes the call now; any other page (also one a link,
        // redirect, reload or going back brought in) keeps it until its own dsinit.
        String script = "(function(m){if(window._dsbReady){window._handleMessageFromNative(m)}"
                + "else{(window._dsbPending=window._dsbPending||[]).push(m)}})(" + info + ")";
        synchronized (pendingCalls) {
            if (!jsReady) {
                pendingCalls.add(script);
                return;
            }
        }
        evaluateOnMain(script);
    }

    @Override
    public void loadUrl(String url) {
        synchronized (pendingCalls) {
            jsReady = false;
        }
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        synchronized (pendingCalls) {
            jsReady = false;
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    private void evaluateOnMain(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private void logError(String message) {
        if (isDebug) {
            Log.e(TAG, message);
        }
    }

    private String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
        } catch (JSONException ignore) {
            // cannot fail for a plain key
        }
        String name = methodName == null ? "" : methodName.trim();
        int dot = name.lastIndexOf('.');
        String namespace = dot >= 0 ? name.substring(0, dot) : "";
        String method = dot >= 0 ? name.substring(dot + 1) : name;
        Object arg = null;
        String callback = null;
        try {
            JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
            if (args.has("_dscbstub")) {
                callback = args.getString("_dscbstub");
            }
            if (args.has("data")) {
                arg = args.get("data");
                if (arg == JSONObject.NULL) {
                    arg = null;
                }
            }
        } catch (JSONException e) {
            logError("bad arguments of " + name + ": " + e.getMessage());
            return ret.toString();
        }
        NativeHandler nativeHandler = nativeHandlers.get(name);
        if (nativeHandler != null) {
            nativeHandler.handle(arg, new JsCompletionHandler(callback));
            try {
                ret.put("code", 0);
            } catch (JSONException ignore) {
                // cannot fail for a plain key
            }
            return ret.toString();
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            logError("no JavaScript object for namespace \"" + namespace + "\" (" + name + ")");
            return ret.toString();
        }
        Class<?> cls = target.getClass();
        Method found;
        boolean async = false;
        try {
            found = cls.getMethod(method, Object.class, CompletionHandler.class);
            async = true;
        } catch (NoSuchMethodException e) {
            try {
                found = cls.getMethod(method, Object.class);
            } catch (NoSuchMethodException ex) {
                logError("no method " + name + "(Object) or " + name + "(Object, CompletionHandler)");
                return ret.toString();
            }
        }
        if (found.getAnnotation(JavascriptInterface.class) == null) {
            logError(name + " is not annotated with @JavascriptInterface");
            return ret.toString();
        }
        found.setAccessible(true);
        try {
            if (async) {
                found.invoke(target, arg, new JsCompletionHandler(callback));
                ret.put("code", 0);
            } else {
                Object result = found.invoke(target, arg);
                ret.put("code", 0);
                ret.put("data", result);
            }
        } catch (Exception e) {
            logError("call " + name + " failed: " + e);
        }
        return ret.toString();
    }

    private class BridgeInterface {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return DWebView.this.call(methodName, argStr);
        }
    }

    private class InnerJavascriptInterface {
        /**
         * The page has registered its handlers: calls waiting for it go out now.
         */
        @JavascriptInterface
        public void dsinit(Object args) {
            List<String> calls;
            synchronized (pendingCalls) {
                jsReady = true;
                calls = new ArrayList<>(pendingCalls);
                pendingCalls.clear();
            }
            // Marks this page ready (a new page starts unmarked) and hands it the calls it kept.
            evaluateOnMain("window._dsbReady=true;(function next(q){if(q.length){try{"
                    + "window._handleMessageFromNative(q.shift())}finally{next(q)}}})(window._dsbPending||[])");
            for (String script : calls) {
                evaluateOnMain(script);
            }
        }

        /**
         * A JavaScript handler's answer to callHandler: {id, data, complete}.
         */
        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public void returnValue(Object args) throws JSONException {
            JSONObject json = (JSONObject) args;
            int id = json.getInt("id");
            boolean complete = json.optBoolean("complete", true);
            Object data = json.has("data") ? json.get("data") : null;
            final Object value = data == JSONObject.NULL ? null : data;
            final OnReturnValue handler;
            synchronized (returnValueHandlers) {
                handler = complete ? returnValueHandlers.remove(id) : returnValueHandlers.get(id);
            }
            if (handler != null) {
                mainHandler.post(() -> handler.onValue(value));
            }
        }

        @JavascriptInterface
        public boolean hasNativeMethod(Object args) throws JSONException {
            JSONObject json = (JSONObject) args;
            String name = json.getString("name").trim();
            if (nativeHandlers.containsKey(name)) {
                return true;
            }
            int dot = name.lastIndexOf('.');
            Object target = javaScriptNamespaceInterfaces.get(dot >= 0 ? name.substring(0, dot) : "");
            if (target == null) {
                return false;
            }
            String method = dot >= 0 ? name.substring(dot + 1) : name;
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getAnnotation(JavascriptInterface.class) != null) {
                    return true;
                }
            }
            return false;
        }
    }

    private class JsCompletionHandler implements CompletionHandler<Object> {
        private final String callback;
        private boolean done = false;

        JsCompletionHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            if (callback == null || done) {
                return;
            }
            done = true;
            JSONObject wrapper = new JSONObject();
            try {
                wrapper.put("data", retValue == null ? JSONObject.NULL : JSONObject.wrap(retValue));
            } catch (JSONException e) {
                logError("complete " + callback + ": " + e.getMessage());
            }
            evaluateOnMain("try{" + callback + "(" + wrapper + ".data);}finally{delete window." + callback + ";}");
        }

        @Override
        public void complete() {
            complete(null);
        }
    }
}
