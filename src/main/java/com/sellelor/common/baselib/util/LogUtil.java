/*
 * Formats log messages with String.format and forwards them to LogBaseUtil.INSTANCE as "[tag]"
 * followed by a space and the text. The public d, i, w and e overloads pass through two private
 * log helpers into the six-argument log. That method formats the text, appends any throwable's
 * toString and picks a LogBaseUtil method by level; WARN, ERROR and ASSERT all go to its e method.
 * The v overloads have empty bodies, so verbose output never reaches LogBaseUtil.
 */
package com.sellelor.common.baselib.util;

import android.content.Context;
import android.util.Log;

public class LogUtil {
    /**
     * Lowest level that passes the level >= LOG_LEVEL checks; Android's Log.DEBUG is 3, so DEBUG
     * and above pass and only VERBOSE (2) would be filtered.
     */
    private static final int LOG_LEVEL = 3;
    private static final String PREFIX = " ";
    
    private LogUtil() {
    }

    // verbose output is disabled
    public static void v(final String tag, final String format, final Object... args) {
    }

    public static void v(final String tag, final String msg, final Throwable throwable) {
    }
    
    public static void d(final String tag, final String format, final Object... args) {
    	log(tag,Log.DEBUG,format,args);
    }

    public static void d(final String tag, final String msg, final Throwable throwable) {
    	// The throwable overloads also treat msg as a format string with no arguments, so a stray
    	// "%d" in msg fails formatting and the raw text is logged instead.
    	log(tag,throwable,Log.DEBUG,msg);
    }
    
    public static void i(final String tag, final String format, final Object... args) {
    	log(tag, Log.INFO, format, args);
    }
    
    public static void i(Context context, final String tag, final String format, final Object... args) {
    	log(context, tag, null, Log.INFO, format, args);
    }

    public static void i(final String tag, final String msg, final Throwable throwable) {
        log(tag,throwable,Log.INFO,msg);
    }
    
    public static void w(final String tag, final String format, final Object... args) {
        log(tag, Log.WARN, format, args);
    }

    public static void w(final String tag, final String msg, final Throwable throwable) {
        log(tag,throwable,Log.WARN,msg);
    }

    public static void e(final String tag, final String format, final Object... args) {
    	log(tag, Log.ERROR, format, args);
    }

    public static void e(final String tag, final String msg, final Throwable throwable) {
    	log(tag,throwable,Log.ERROR,msg);
    }

    private static void log(final String tag, final int level, final String format, final Object... msg){
    	log(tag,null,level,format,msg);
    }

    private static void log(final String tag, final Throwable throwable, final int level, final String format, final Object... msg){
    	log(null,tag,throwable,level,format,msg);
    }
    
    private static void log( final Context context, final String tag, final Throwable throwable, final int level, String format, final Object... msg){
    	// Example: tag "Net", format "code=%d" and argument 5 give "[Net] code=5".
    	String prefix = "[" + tag + "]";
    	if(format == null){
    		format = "";
    	}
    	String realMsg;
    	try {
    		realMsg = String.format(PREFIX + format,msg);
		} catch (Exception e) {
			LogBaseUtil.INSTANCE.e("exception:"+e.getMessage());
			realMsg = PREFIX + format;
		}
    	switch (level) {
	    	case Log.VERBOSE: 
	    		if(level >= LOG_LEVEL){
					if(throwable == null){
						LogBaseUtil.INSTANCE.v(prefix + realMsg);
					}else{
						LogBaseUtil.INSTANCE.v(prefix + realMsg + throwable);
					}
	    		}break;
	    	case Log.DEBUG: 
	    		if(level >= LOG_LEVEL){
					if(throwable == null){
						LogBaseUtil.INSTANCE.d(prefix + realMsg);
					}else{
						LogBaseUtil.INSTANCE.d(prefix + realMsg + throwable);
					}
	    		}break;
	    	case Log.INFO: 
	    		if(level >= LOG_LEVEL){
					if(throwable == null){
						LogBaseUtil.INSTANCE.i(prefix + realMsg);
					}else{
						LogBaseUtil.INSTANCE.i(prefix + realMsg + throwable);
					}
	    		}break;
	    	case Log.WARN: 
	    		if(level >= LOG_LEVEL){
					if(throwable == null){
						LogBaseUtil.INSTANCE.e(prefix + realMsg);
					}else{
						LogBaseUtil.INSTANCE.e(prefix + realMsg + throwable);
					}
	    		}break;
	    	case Log.ERROR: 
	    		if(level >= LOG_LEVEL){
					if(throwable == null){
						LogBaseUtil.INSTANCE.e(prefix + realMsg);
					}else{
						LogBaseUtil.INSTANCE.e(prefix + realMsg + throwable);
					}
	    		}break;
	    	case Log.ASSERT: 
	    		if(level >= LOG_LEVEL){
					if(throwable == null){
						LogBaseUtil.INSTANCE.e(prefix + realMsg);
					}else{
						LogBaseUtil.INSTANCE.e(prefix + realMsg + throwable);
					}
	    		}break;
	    	default:break;
		}
    }

	/**
	 * Logs with an empty tag, so the prefix is "[]", and at WARN level, so output goes through
	 * LogBaseUtil's e method rather than i.
	 */
	public static void i(String format, Object... msg) {
		log("", Log.WARN, format, msg);
	}
}
