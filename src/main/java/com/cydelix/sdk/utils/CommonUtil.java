/*
 * Bridges plain Java values and the native meeting SDK's wrapper types. getPropertyValue calls an
 * object's public GetPropertyValue by reflection to fill a VariantValue, and getVariantValue turns
 * that variant into the Java type of the given default, falling back to the default whenever types
 * do not match. Other helpers copy long lists into native unsigned int arrays, vectors and point
 * vectors and back, dump a variant as JSON, read a wrapper's swigCPtr handle, and build
 * timestamped engine log paths. No state is kept between calls.
 */
package com.cydelix.sdk.utils;

import com.tang.meetingsdk.PointVector;
import com.tang.meetingsdk.SWIGTYPE_p_std__vectorT_Point_t;
import com.tang.meetingsdk.SWIGTYPE_p_std__vectorT_unsigned_int_t;
import com.tang.meetingsdk.SWIGTYPE_p_unsigned_int;
import com.tang.meetingsdk.UINT32Vector;
import com.tang.meetingsdk.VariantType;
import com.tang.meetingsdk.VariantValue;
import com.tang.meetingsdk.intArray;
import com.tang.meetingsdk.meetingsdk;
import com.tang.meetingsdk.utils.TangLogUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Data format conversion utility function class
 *
 */

public class CommonUtil {
    public static String checkLogPath(String path) {
        return null;
    }

    /**
     * Get audio log file path or null.
     * @param dir The log directory will save log file.
     */
    public static String getAudioEngineLogPath(String dir) {
        if (isEmpty(dir)) {
            return null;
        }
        // The timestamp goes down to milliseconds, so two calls on the same directory give
        // different names unless they fall in the same millisecond; a null or "" directory yields
        // null instead of a path relative to the working directory.
        return new File(dir, String.format(Locale.getDefault(), "AudioEngine_%s.log",
                new SimpleDateFormat("yyyy-MM-dd[HH-mm-ss-SSS]", java.util.Locale.getDefault()).format(new Date(System.currentTimeMillis())))).getAbsolutePath();
    }

    /**
     * Get video log file path or null.
     * @param dir The log directory will save log file.
     */
    public static String getVideoEngineLogPath(String dir) {
        if (isEmpty(dir)) {
            return null;
        }
        // Same naming scheme as the audio path, with the AVEngine_ prefix.
        return new File(dir, String.format(Locale.getDefault(), "AVEngine_%s.log",
                new SimpleDateFormat("yyyy-MM-dd[HH-mm-ss-SSS]", java.util.Locale.getDefault()).format(new Date(System.currentTimeMillis())))).getAbsolutePath();
    }

    /**
     * Get object property
     *
     * @param property     Property key
     * @param object       Object instance
     * @param defaultValue The default value, can be {@link String}, {@link Integer}, {@link Long} ,
     *                     {@link Float}, {@link Double}, {@link Boolean} type
     * @return Return property value
     */
    public static <M, T> T getPropertyValue(String property, M object, T defaultValue) {
        if (null == object) {
            return defaultValue;
        }
        try {
            // getDeclaredMethod searches only the runtime class itself, not its superclasses, so
            // an inherited GetPropertyValue is not found and the default is returned.
            Method method = object.getClass().getDeclaredMethod("GetPropertyValue", String.class, VariantValue.class);
            method.setAccessible(true);
            if (Modifier.isPublic(method.getModifiers())) {
                VariantValue value = new VariantValue();
                // The native call reports success as a boolean; only then is the variant
                // converted, and it is cleared on both the success and failure paths once read.
                if ((boolean) method.invoke(object, property, value)) {
                    T result = getVariantValue(value, defaultValue);
                    meetingsdk.VariantValueClear(value);
                    return result;
                }
                meetingsdk.VariantValueClear(value);
            }
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the lookup fails, the method is not public, the call returns false, or any
        // reflection step throws.
        return defaultValue;
    }

    public static String printVariantJsonValue(VariantValue value) {
        if (value == null) {
            return null;
        }

        JSONObject object = new JSONObject();
        try {
            VariantType type = null;
            // The finally writes "vt" even when swigToEnum throws on an unknown type code; that
            // exception then goes to the outer catch, so the result holds only the "unknown(n)"
            // entry.
            try {
                type = VariantType.swigToEnum(value.getM_vt());
            } finally {
                object.put("vt", type != null ? type.toString() : "unknown(" + value.getM_vt() + ")");
            }
            // One extra key named after the type carries the value, e.g. an i4 of 5 gives
            // {"vt":"vt_i4","vt_i4":5}.
            if (value.getM_vt() == VariantType.vt_bstr.swigValue()) {
                object.put("vt_bstr", value.getM_strVal());
            } else if (value.getM_vt() == VariantType.vt_i4.swigValue()) {
                object.put("vt_i4", value.getM_i4Val());
            } else if (value.getM_vt() == VariantType.vt_ui4.swigValue()) {
                object.put("vt_ui4", value.getM_ui4Val());
            } else if (value.getM_vt() == VariantType.vt_i8.swigValue()) {
                object.put("vt_i8", value.getM_i8Val());
            } else if (value.getM_vt() == VariantType.vt_ui8.swigValue()) {
                object.put("vt_ui8", value.getM_ui8Val());
            } else if (value.getM_vt() == VariantType.vt_r4.swigValue()) {
                object.put("vt_r4", value.getM_r4Val());
            } else if (value.getM_vt() == VariantType.vt_r8.swigValue()) {
                object.put("vt_r8", value.getM_r8Val());
            } else if (value.getM_vt() == VariantType.vt_bool.swigValue()) {
                object.put("vt_bool", value.getM_bVal());
            } else if (value.getM_vt() == VariantType.vt_set.swigValue()) {
                object.put("vt_set", String.valueOf(value.getM_pSetVal()));
            } else {
                object.put("vt_set", String.valueOf(value.getM_pSetVal()));
            }
        } catch (Exception e) {
            TangLogUtil.e("printVariantJsonValue error, " + e.getMessage());
        }
        return object.toString();

    }

    /**
     * The variant is converted through a string and the static valueOf of defaultValue's class.
     * When the variant type does not fit the requested type, str stays null and defaultValue
     * is returned.
     */
    public static <T> T getVariantValue(VariantValue value, T defaultValue) {
        // A null or vt_empty variant gives the default without looking at the requested type.
        if (null == value || value.getM_vt() == VariantType.vt_empty.swigValue()) {
            return defaultValue;
        }
        String str = null;
        // The default's runtime class picks the target type, so a null default matches no branch
        // and comes back as null.
        if (defaultValue instanceof String) {
            if (value.getM_vt() == VariantType.vt_bstr.swigValue()) {
                str = value.getM_strVal();
            } else if ((value.getM_vt() & VariantType.vt_set.swigValue()) == VariantType.vt_set.swigValue()) {
                long len = meetingsdk.VariantValueSetSize(value);
                str = "";
                for (long i = 0; i < len; i++) {
                    VariantValue val = new VariantValue();
                    meetingsdk.VariantValueSetAt(value, i, val);
                    // Each element is put in front of the text built so far, so i4 elements 1, 2,
                    // 3 give "1;", then "2;1;", then "3;2;1;"; an empty set gives "", which is
                    // returned as is.
                    str = val.getM_i4Val() + ";" + str;
                }
            }
        } else if (defaultValue instanceof Integer) {
            if (value.getM_vt() == VariantType.vt_i4.swigValue()) {
                str = String.valueOf(value.getM_i4Val());
            }
        } else if (defaultValue instanceof Long) {
            // A Long default accepts ui4, ui8 and i8 variants; ui8 goes through longValue(), so
            // values above Long.MAX_VALUE wrap to negative.
            if (value.getM_vt() == VariantType.vt_ui4.swigValue()) {
                str = String.valueOf(value.getM_ui4Val());
            } else if (value.getM_vt() == VariantType.vt_ui8.swigValue()) {
                str = String.valueOf(value.getM_ui8Val().longValue());
            } else if (value.getM_vt() == VariantType.vt_i8.swigValue()) {
                str = String.valueOf(value.getM_i8Val());
            }
        } else if (defaultValue instanceof Float) {
            // Float and Double each accept r4 and r8, so an r8 parsed into a Float is rounded to
            // float precision.
            if (value.getM_vt() == VariantType.vt_r4.swigValue()) {
                str = String.valueOf(value.getM_r4Val());
            } else if (value.getM_vt() == VariantType.vt_r8.swigValue()) {
                str = String.valueOf(value.getM_r8Val());
            }
        } else if (defaultValue instanceof Double) {
            if (value.getM_vt() == VariantType.vt_r4.swigValue()) {
                str = String.valueOf(value.getM_r4Val());
            } else if (value.getM_vt() == VariantType.vt_r8.swigValue()) {
                str = String.valueOf(value.getM_r8Val());
            }
        } else if (defaultValue instanceof Boolean) {
            if (value.getM_vt() == VariantType.vt_bool.swigValue()) {
                str = String.valueOf(value.getM_bVal());
            }
        }
        if (str == null) {
            return defaultValue;
        }
        try {
            Method method;
            // String has no valueOf(String), so its valueOf(Object) is used; the boxed types each
            // have a public static valueOf(String) that parses str.
            if (defaultValue.getClass() == String.class) {
                method = defaultValue.getClass().getDeclaredMethod("valueOf", Object.class);
            } else {
                method = defaultValue.getClass().getDeclaredMethod("valueOf", String.class);
            }
            method.setAccessible(true);
            Object result = null;
            if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())) {
                result = method.invoke(defaultValue.getClass(), str);
            }
            method.setAccessible(false);
            // result stays null when the found valueOf is not public static, and that null is
            // returned instead of the default; a parse failure lands in the catch and gives the
            // default.
            return (T) result;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean isEmpty(String str) {
        // Only null and the zero-length string count as empty; whitespace does not.
        return str == null || str.equals("");
    }

    /**
     * Converts a list of IDs to an intArray.
     *
     * @param vector An array of IDs
     * @return the array, or null if the list is null or empty
     */
    public static intArray intArray4List(List<Long> vector) {
        // null is returned for both a null and an empty list, so callers must treat null as "no
        // IDs".
        if (vector != null && !vector.isEmpty()) {
            intArray array = new intArray(vector.size());
            for (int i = 0; i < vector.size(); i++) {
                array.setitem(i, vector.get(i));
            }
            return array;
        }
        return null;
    }

    /**
     * Reads values from a native unsigned int pointer into a list.
     *
     * @param varpointer native pointer to the values
     * @param vectorsize number of values to read
     */
    public static List<Long> vector2List(SWIGTYPE_p_unsigned_int varpointer, long vectorsize) {
        List<Long> vectorlist = new ArrayList<>();
        // Exactly vectorsize items are read from the pointer, so the caller must make sure the
        // native memory holds at least that many.
        intArray pointx = intArray.frompointer(varpointer);
        if (pointx != null) {
            for (int i = 0; i < vectorsize; i++) {
                vectorlist.add(pointx.getitem(i));
            }
        }
        return vectorlist;
    }

    /**
     * Converts the values to a native unsigned int pointer, or null if there are none.
     *
     * @param array Java arrays of type long
     */
    public static SWIGTYPE_p_unsigned_int list2Vector(long... array) {
        // Called with no arguments or a null array, this returns null rather than a zero-length
        // buffer.
        if (array != null && array.length > 0) {
            intArray rightNew = new intArray(array.length);
            for (int i = 0; i < array.length; i++) {
                rightNew.setitem(i, array[i]);
            }
            return rightNew.cast();
        }
        return null;
    }

    /**
     * Converts the list to a native unsigned int pointer, or null if it is null or empty.
     */
    public static SWIGTYPE_p_unsigned_int list2Vector(List<Long> list) {
        if (list != null && list.size() > 0) {
            intArray rightNew = new intArray(list.size());
            for (int i = 0; i < list.size(); i++) {
                rightNew.setitem(i, list.get(i));
            }
            return rightNew.cast();
        }
        return null;
    }


    /**
     * Converts the list to a native vector of unsigned ints.
     */
    public static SWIGTYPE_p_std__vectorT_unsigned_int_t intVector4List(List<Long> list) {
        // Unlike the intArray helpers, an empty list gives an empty vector rather than null; the
        // list itself must not be null.
        SWIGTYPE_p_std__vectorT_unsigned_int_t vectort = UINT32Vector.CreateVector();
        for (Long integer : list) {
            UINT32Vector.VectorAdd(vectort, integer.longValue());
        }
        return vectort;
    }

    /**
     * Converts [x, y] pairs to a native point vector; entries with fewer than two values are skipped.
     */
    public static SWIGTYPE_p_std__vectorT_Point_t vector4Point(List<List<Integer>> list) {
        SWIGTYPE_p_std__vectorT_Point_t PointVTML = PointVector.CreateVector();
        for (List<Integer> pot : list) {
            if (pot == null || pot.size() < 2) {
                continue;
            }
            // Only the first two values are used; any further values in an entry are ignored.
            PointVector.Add(PointVTML, pot.get(0), pot.get(1));
        }
        return PointVTML;
    }

    public static <T> boolean checkSwigPointer(T object) {
        if (object == null) {
            return false;
        }
        Field field = null;
        try {
            // Only the runtime class's own swigCPtr is checked, not its superclasses; an object
            // lacking that field counts as having no pointer.
            field = object.getClass().getDeclaredField("swigCPtr");
            field.setAccessible(true);
            long swigPointer = (long) field.get(object);
            return swigPointer != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (field != null) {
                field.setAccessible(false);
            }
        }
    }

    public static <T> long getSwigPointer(T object) {
        if (object == null) {
            return 0;
        }
        Field field = null;
        Class classType = object.getClass();
        // Walks up the class chain until a declared swigCPtr is found, so subclasses of a wrapper
        // also work; 0 means null input or no such field before Object.
        while (classType != null && classType != Object.class) {
            try {
                field = classType.getDeclaredField("swigCPtr");
                field.setAccessible(true);
                return (long) field.get(object);
            } catch (Exception e) {
                classType = classType.getSuperclass();
            } finally {
                if (field != null) {
                    field.setAccessible(false);
                }
            }
        }
        return 0;
    }
}
