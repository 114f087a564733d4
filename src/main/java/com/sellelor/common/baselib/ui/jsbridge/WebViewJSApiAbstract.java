/*
 * Binds native handlers and JavaScript calls to one BridgeWebView, optionally under a "module."
 * namespace. The constructor stores the view and prefix, then runs the subclass's initHandler,
 * which registers handlers through registerHandler. fireEvent calls JavaScript-side handlers under
 * the same prefixed name.
 */
package com.sellelor.common.baselib.ui.jsbridge;

	public abstract class WebViewJSApiAbstract {
	    
	    private BridgeWebView webview;
	    private String prefix = null;
	    
	    public WebViewJSApiAbstract(String module,BridgeWebView webview) {
				this.webview = webview;
				if( module != null && !module.isEmpty()){
					prefix = module + ".";
				}
				// Runs during construction, so subclass fields assigned in the subclass's own
				// constructor are still unset inside initHandler.
				initHandler();
		}
	    
	    protected abstract void initHandler();
	    
	    protected void registerHandler(String event, BeeBridgeHandler handler){
	    	if( event != null && !event.isEmpty()){
	    		if(prefix != null && !prefix.isEmpty()){
	    			event = prefix + event;
	    		}
	    		webview.registerHandler(event, handler);
	    	}
	    }

	    /**
	     * Uses the given module in place of the stored prefix, e.g. ("pay", "open") registers
	     * "pay.open"; a null or empty module registers the bare event name.
	     */
	    protected void registerHandler(String module, String event, BeeBridgeHandler handler){
	    	if( event != null && !event.isEmpty()){
	    		if( module != null && !module.isEmpty()){
	    			event = module + "." + event;
	    		}
	    		webview.registerHandler(event, handler);
	    	}
	    }
	    
	    public void fireEvent(String event, String json, CallBackFunction callback){
	    	if( event != null && !event.isEmpty()){
	    		if( prefix != null && !prefix.isEmpty()){
	    			event = prefix + event;
	    		}
	    		webview.callHandler(event, json, callback);
	    	}
	    }

	    public void fireEvent(String event, String json){
	    	fireEvent(event, json, null);
	    }
	}
