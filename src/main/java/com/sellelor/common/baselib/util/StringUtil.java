/*
 * Static string helpers: lenient parsing of numbers and phone digits, joining lists and arrays
 * with separators, URL encoding and decoding, one-slot array growth, character-class checks and
 * masking of e-mail addresses and mobile numbers. Parsing and decoding helpers log failures
 * through LogUtil and return a default or the input rather than throwing.
 */
package com.sellelor.common.baselib.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private static final String TAG = "StringUtil";
    
    public static boolean isEmpty(String str){
        boolean isEmpty = false;
        // Null, whitespace-only and the exact text "null" count as empty; " null " does not, since
        // the "null" check uses the untrimmed string.
        isEmpty = str == null || str.trim().equals("") || str.equals("null");
        return isEmpty;
    }
	public static long parsePhoneToLong(String store) {
		long ret = 0;
		if(TextUtils.isEmpty(store)){
			return ret;
		}
        int len = store.length();  
        StringBuffer sb = new StringBuffer();  
        for (int i = 0; i < len; i++) {  
            char a = store.charAt(i);   
            // Keeps only digits, e.g. "+1 (555) 010-1234" becomes "15550101234".
            if (Character.isDigit(a)) {  
                sb.append(a);  
            }  
        }  
        try
		{
        	// No digits at all, or a value above Long.MAX_VALUE, throws here and 0 is returned.
        	ret = Long.parseLong(sb.toString());
		} catch (NumberFormatException e) {
			LogUtil.w(TAG, "parsePhoneToLong->exception: %s", e.getMessage());
		}
        return ret;
    }  
	
	/*
	 * 字符串相等(包括null字符串相等判断)
	 * */
	public static boolean equal(String str1, String str2){
		if(str1 == null && str2 == null){
			return true;
		}else if(str1 != null){
			return str1.equals(str2);
		}else{
			return false;
		}
    }  
	
	public static long parseStringToLong(String value, long defaultValue){
		value = value == null ? "" : value.trim();
        // Accepts only an optional minus sign followed by digits; a matching value that overflows
        // long falls into the catch and returns defaultValue.
        if(value.matches("[-]?\\d+")){
			try {
				return Long.parseLong(value);
			} catch (NumberFormatException e) {
				LogUtil.e(TAG, "parseStringToLong Error with Sring value = " + value);
				return defaultValue;
			}
        }else{
            return defaultValue;
        }
	}
    
	public static int parseStringToInt(String value){
		return parseStringToInt(value, 0);
	}
    public static int parseStringToInt(String value, int defaultValue){
        value = value == null ? "" : value.trim();
        if(value.matches("[-]?\\d+")){
			try {
				return Integer.parseInt(value);
			} catch (NumberFormatException e) {
				LogUtil.e(TAG, "parseStringToInt Error with Sring value = " + value);
				// A digit string that overflows int returns 0 here rather than defaultValue.
				return 0;
			}
        }else{
            return defaultValue;
        }
    }
    
    public static String parseListToStr(List list, String connector){
        if(list == null){
            return "";
        }
        int count = list.size();
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < count; i++){
            sb.append(list.get(i));
            if(i != (count -1)){
                sb.append(connector);
            }
        }
        return sb.toString();
    }

    public static int[] arrayList2IntArray(List<Integer> list){
    	// A null list or a null element throws NullPointerException, the latter from unboxing.
    	int[] ret = new int[list.size()];
    	for(int i = 0; i < list.size(); i++){
    		ret[i] = list.get(i);
    	}
    	return ret;
    }
    
    public static String decode(String message){
    	if(isEmpty(message)){
    		return "";
    	}
        try { 
        	// A "+" decodes to a space; malformed input such as a lone "%" throws
        	// IllegalArgumentException, and the text is then returned unchanged.
        	message = URLDecoder.decode(message, "utf-8");
        } catch (UnsupportedEncodingException|IllegalArgumentException e) { 
			LogUtil.e(TAG, "decode exception: " + e);
		} 
        return message;
    }
    
    public static String urlEncode(String content){
    	if(StringUtil.isEmpty(content)){
    		return content;
    	}
    	try{
    		content = URLEncoder.encode(content, "utf-8");
			// URLEncoder writes spaces as "+"; a literal plus is already "%2B" by now, so only
			// former spaces become "%20".
			content = content.replace("+", "%20");
    	}catch(Exception e){
			LogUtil.e(TAG, "encode exception: " + e);
    	}
    	return content;
    }

	public static String getMonthDayListString(List<Integer> list, char separator) {
		if (VerifyUtil.isNullOrEmpty(list)) {
			return "";
		}
		StringBuffer sbBuffer = new StringBuffer();
		for (Integer monthDay : list) {
			sbBuffer.append(monthDay).append(separator);
		}
		if (sbBuffer.length() > 0) {
			// Drops the one trailing separator, e.g. [1, 15] with ',' builds "1,15," and returns
			// "1,15".
			return sbBuffer.substring(0, sbBuffer.length() - 1);
		}
		return sbBuffer.toString();
	}
	
	public static String getWeekDayStringByList(List<String> weekDayList, char separator) {
		if (VerifyUtil.isNullOrEmpty(weekDayList)) {
			return "";
		}
		StringBuffer sbBuffer = new StringBuffer();
		for (String weekDay : weekDayList) {
			sbBuffer.append(weekDay).append(separator);
		}
		if (sbBuffer.length() > 0) {
			return sbBuffer.substring(0, sbBuffer.length() - 1);
		}
		return sbBuffer.toString();
		
		
	}
	public static int[] add(final int[] values, final int value) {
        final int[] newArray = (int[]) copyArrayGrow1(values, Integer.TYPE);
        newArray[newArray.length-1] = value;
        return newArray;
	}
	
	/**
	 * A non-null array keeps its own component type, and newArrayComponentType is used only for
	 * null, e.g. add(null, 7) gives [7] and add([1,2], 3) gives [1,2,3].
	 */
	private static Object copyArrayGrow1(Object array, Class newArrayComponentType) {
        if (array != null) {
            int arrayLength = Array.getLength(array);
            Object newArray = Array.newInstance(array.getClass().getComponentType(), arrayLength + 1);
            System.arraycopy(array, 0, newArray, 0, arrayLength);
            return newArray;
        }
        return Array.newInstance(newArrayComponentType, 1);
    }
	
	public static String parseIntArrayToStr(int[] arr){
        if(arr == null){
            return "";
        }
        int count = arr.length;
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < count; i++){
            sb.append(arr[i]);
            if(i != (count -1)){
                sb.append(',');
            }
        }
        return sb.toString();
    }
	
	public static String parseLongArrayToStr(long[] arr){
        if(arr == null){
            return "";
        }
        int count = arr.length;
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < count; i++){
            sb.append(arr[i]);
            if(i != (count -1)){
                sb.append(',');
            }
        }
        return sb.toString();
    }
	
	/**
	 * With a null array the new one-slot array takes the object's class, e.g. add(null, "x") gives
	 * a String[]; otherwise storing an incompatible object, such as 5 into a String[], throws
	 * ArrayStoreException.
	 */
	public static Object[] add(final Object[] values, final Object object) {
        Class<?> clss = null;
        if (values != null) {
            clss = values.getClass();
        } else if (object != null) {
            clss = object.getClass();
        } else {
            clss = Object.class;
        }
        final Object[] newArray = (Object[]) copyArrayGrow1(values, clss);
        newArray[newArray.length-1] = object;
        return newArray;
    }

	public static String subString(String content, int start, int end){
    	if(content == null) {
			return content;
		}
    	int len = content.length();
    	// end is clamped to the length but start is not, e.g. ("abcdef", 2, 10) gives "cdef"; a
    	// start beyond the clamped end throws.
    	if(end < len){
    		return content.substring(start, end);
    	}else{
			return content.substring(start, len);
		}
    }

    public static boolean isChinese(String str){
    	// find() means one ideograph from U+4E00 to U+9FA5 anywhere is enough; a null str throws.
    	String regEx = "[\\u4e00-\\u9fa5]+";
    	Pattern p = Pattern.compile(regEx);
    	Matcher m = p.matcher(str);
    	return m.find();
	}

	public static boolean isNumeric(String str){
		if(str == null || "".equals(str.trim())){
			return false;
		}
		// Only ASCII digits match, so " 12" is false even though it passes the blank check.
		Pattern pattern = Pattern.compile("^[0-9]*$");
		return pattern.matcher(str).matches();
	}

	/**
	 * unicode转字符串（如emoji被转出16进制的unicode码字符串）
	 * @param str unicode 码字符串
	 * @return 转码后的字符串
	 */
	public static String unicodeToString(String str) {
		if(isEmpty(str)){
			return str;
		}
		String value = str.replace("0x", "\\");
		StringBuilder buffer = new StringBuilder();
		String[] hex = value.split("\\\\u");
		for (int i = 1; i < hex.length; i++) {
			/**************这里就是把unicode 16进制的码，转换成10进制，之后把10进制转成char**************/
			int data = Integer.parseInt(hex[i],16);
			buffer.append((char) data);
		}
		return buffer.toString();
	}

	// 为匿名化提供的API
	private static String getStarString(final String src, final int startIndex, final int endIndex) {
		// Out-of-range or reversed indexes return src unchanged; otherwise [startIndex, endIndex)
		// becomes '*', e.g. ("abcdef", 2, 6) gives "ab****".
		if (startIndex >= src.length() || startIndex < 0 || endIndex > src.length() || endIndex < 0){
			return src;
		}
		if (startIndex >= endIndex){
			return src;
		}
		StringBuilder starbuf = new StringBuilder();
		for (int i = startIndex; i < endIndex; i++){
			starbuf.append("*");
		}
		return src.substring(0, startIndex)+starbuf+src.substring(endIndex);
	}
	public static String emailReplaceWithStar(final String deptEmail){
		if (isEmpty(deptEmail)){
			return "";
		}
		String[] subDeptEmail = deptEmail.split("@");
		int size = subDeptEmail.length;
		StringBuilder finalEmail = new StringBuilder();
		if (size > 1){
			String main = subDeptEmail[0];
			String domain = subDeptEmail[1];
			int dot = domain.indexOf('.');
			String c = dot < 0 ? domain : domain.substring(0, dot);
			String suffix = dot < 0 ? "" : domain.substring(dot);
			String mainAfterReplace = getStarString(main,2,main.length());
			String cAfterReplace = getStarString(c,2,c.length());
			finalEmail.append(mainAfterReplace).append("@").append(cAfterReplace).append(suffix);
		}
		return finalEmail.toString();
	}
	public static String mobileReplaceWithStar(final String mobile){
		if (isEmpty(mobile)){
			return "";
		}
		// Each digit with three digits before it and four after becomes '*', e.g. "12345678901"
		// gives "123****8901"; non-digit separators break the run.
		return mobile.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
	}
}
