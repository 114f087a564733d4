/*
 * Result holder with an error code, message, body and a free "other" slot; code 0 means success,
 * and ok() and error() build codes 0 and -1.
 */
package com.sellelor.common.baselib.util;

public class ReturnMessage {
	public int errorCode;
	public String errorMessage;
	public Object body;
	public Object other;
	
	public ReturnMessage() {
	}
	
	public ReturnMessage(int errorCode) {
		this(errorCode, null, null);
	}
	
	public ReturnMessage(int errorCode, String errorMessage) {
		this(errorCode, errorMessage, null);
	}
	
	public ReturnMessage(int errorCode, String errorMessage, Object body) {
		this();
		// Every constructor except the no-argument one logs the code and the body's string form at
		// verbose level.
		LogBaseUtil.INSTANCE.v("ReturnMessageconstructor->errorCode = " + errorCode+ ", body = " + body);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.body = body;
	}

	public boolean isSuccessFul() {
		return (0 == this.errorCode ? true : false);
	}
    
	public boolean isValid(){
	    // Needs success and a non-null body, so ok() is successful but not valid.
	    return isSuccessFul() && body != null;
	}

	@Override
	public String toString() {
		return "ReturnMessage [errorCode=" + errorCode + ", errorMessage="
				+ errorMessage + ", body=" + body + "]";
	}
	
	public static ReturnMessage ok(){
		return new ReturnMessage(0);
	}
	
	public static ReturnMessage error(){
		return new ReturnMessage(-1);
	}
}
