/*
 * Builds and inspects request parameters held as NameValuePair lists or JSON objects. format
 * produces a URL-encoded form body. getParamsStr produces a readable string that leaves out any
 * name isPrivateInfomation flags, and contains checks whether a parameter name is present.
 */
package com.sellelor.common.baselib.util;

import com.sellelor.common.baselib.base.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class ParameterUtil {
    
	private static final String TAG = "ParameterUtil";
	
    private static final String NAME_VALUE_SEPARATOR = "=";
    private static final String REQUEST_PWD  = "password";
    private static final String PARAMETER_SEPARATOR = "&";

    private ParameterUtil() {
    }

    /**
     * Returns a String that is suitable for use as an <code>application/x-www-form-urlencoded</code> list of parameters in an HTTP PUT or HTTP POST.
     * 
     * @param parameters The parameters to include.
     * @param charset The encoding to use.
     * @return An <code>application/x-www-form-urlencoded</code> string
     */
    public static String format(final Iterable<? extends NameValuePair> parameters, final String charset) {
        final StringBuilder sb = new StringBuilder();
        for (NameValuePair parameter : parameters) {
            final String encodedName = encodeFormFields(parameter.getName(), charset);
            final String encodedValue = encodeFormFields(parameter.getValue(), charset);
            if (sb.length() > 0) {
                sb.append(PARAMETER_SEPARATOR);
            }
            sb.append(encodedName);
            // A null value writes only the encoded name with no "=", e.g. [("a","1"), ("b",null)]
            // gives "a=1&b".
            if (encodedValue != null) {
                sb.append(NAME_VALUE_SEPARATOR);
                sb.append(encodedValue);
            }
        }
        return sb.toString();
    }

    private static String encodeFormFields(final String content, final String charset) {
		if (content == null) {
			return null;
		}
		// A null charset falls back to UTF-8; an unsupported charset name falls back to the
		// platform-default URLEncoder.encode.
		final String s = charset != null ? charset : "UTF-8";
		try {
			return URLEncoder.encode(content, s);
		}catch(UnsupportedEncodingException ex) {
			return URLEncoder.encode(content);
		}
	}
    
    public static boolean isPrivateInfomation(String key){
        if(key == null){
            return false;
        }
        
        // Case-sensitive substring test, so "userpassword" is private but "Password" is not.
        if(key.contains(REQUEST_PWD)){
            return true;
        }
        
        return false;
    }
    
    public static String getParamsStr(List<NameValuePair> list){
    	if(list == null) {
			return "";
		}
        StringBuilder ret = new StringBuilder();
        String match = "";
        for (NameValuePair nvp : list) {
            match = nvp.getName();
            if (ParameterUtil.isPrivateInfomation(match)) {
                continue;
            }
            // Values are appended without URL-encoding, and each kept pair ends with "&", e.g.
            // [("user","a"), ("password","x")] gives "user=a&".
            ret.append(nvp.getName()).append(NAME_VALUE_SEPARATOR).append(nvp.getValue());
            ret.append('&');
        }
        return ret.toString();
    }

	/**
	 * 根据参数名判断是否存在
	 * @param list 参数列表
	 * @param name 参数名
	 * @return 是否存在
	 */
	public static boolean contains(List<NameValuePair> list, String name){
		if (list == null) {
			return false;
		}
		for (NameValuePair nvp : list) {
			// Matches names ignoring case; name must not be null, since equalsIgnoreCase is called
			// on it.
			if(name.equalsIgnoreCase(nvp.getName())){
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据参数名判断是否存在
	 * @param json 参数
	 * @param name 参数名
	 * @return 是否存在
	 */
	public static boolean contains(JSONObject json, String name){
		if (json == null){
			return false;
		}
		return json.has(name);
	}

	public static String getParamsStr(JSONObject json){
		if (json == null) {
			return "";
		}
		return json.toString();
	}
}
