package app.prefs;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.utils.Log;

import java.util.Iterator;

import org.webrtc.utils.AlivcLog;

// Class for string building, logging and other helper logic related to string operations
public abstract class StringLogUtils {

    /**
     * Appends an enum's ordinal to the builder and logs the result
     */
    public static void logInfoWithOrdinal(org.webrtc.ali.a_2 value, StringBuilder stringBuilder, String tag) {
        // The ordinal is appended, not the name, so the logged number shifts if constants are
        // reordered. The caller's builder keeps the appended text after the call.
        stringBuilder.append(value.ordinal());
        AlivcLog.i(tag, stringBuilder.toString());
    }

    /**
     * Concatenates two strings using StringBuilder
     */
    public static String concatTwo(String str1, String str2) {
        // The StringBuilder(String) constructor throws NullPointerException when str1 is null,
        // while a null str2 is appended as "null".
        return new StringBuilder(str1).append(str2).toString();
    }

    /**
     * Concatenates three strings using StringBuilder
     */
    public static String concatThree(String str1, String str2, String str3) {
        // str1 must be non-null because the constructor reads its length; null str2 or str3 become
        // "null".
        return new StringBuilder(str1).append(str2).append(str3).toString();
    }

    /**
     * Logs exception message using StringBuilder and AlivcLog
     */
    public static void logExceptionAlivc(Exception exception, StringBuilder stringBuilder, String tag) {
        // getMessage() may return null, which appends the text "null". The caller's builder is
        // modified in place.
        stringBuilder.append(exception.getMessage());
        AlivcLog.e(tag, stringBuilder.toString());
    }

    /**
     * Subtracts an offset from the value, scales it and adds a base
     */
    public static float scaleOffset(float value, float offset, float scale, float base) {
        // Example: value 5, offset 2, scale 3, base 1 gives (5 - 2) * 3 + 1 = 10.
        return (value - offset) * scale + base;
    }

    /**
     * Creates a new pack object and lets the receiver fill it
     */
    public static com.tencent.beacon.pack.a_2.a_3 newPackData(com.tencent.beacon.pack.a_2 receiver) {
        // The object is created here so that receiver.a works on it before it is returned to the
        // caller.
        com.tencent.beacon.pack.a_2.a_3 pack = new com.tencent.beacon.pack.a_2.a_3();
        receiver.a(pack);
        return pack;
    }

    /**
     * Gets a boolean preference value from SharedPreferences
     */
    public static Boolean getBooleanPref(Boolean value, SharedPreferences prefs, String key) {
        // The Boolean default is unboxed, so a null default throws NullPointerException. A value
        // stored under key with another type throws ClassCastException.
        return prefs.getBoolean(key, value);
    }

    /**
     * Advances the iterator and returns a new ClassCastException for the caller to throw
     */
    public static ClassCastException castFailure(Iterator iterator) {
        // This consumes one element. It throws NoSuchElementException on an exhausted iterator and
        // NullPointerException on a null element. The exception is returned, not thrown.
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * Gets a float preference value from SharedPreferences
     */
    public static Float getFloatPref(Float value, SharedPreferences prefs, String key) {
        // The default is unboxed; a null default throws NullPointerException.
        return prefs.getFloat(key, value);
    }

    /**
     * Gets an int preference value from SharedPreferences
     */
    public static Integer getIntPref(Integer value, SharedPreferences prefs, String key) {
        // The default is unboxed; a null default throws NullPointerException.
        return prefs.getInt(key, value);
    }

    /**
     * Gets a long preference value from SharedPreferences
     */
    public static Long getLongPref(Long value, SharedPreferences prefs, String key) {
        // The default is unboxed; a null default throws NullPointerException.
        return prefs.getLong(key, value);
    }

    /**
     * Appends an integer to string using StringBuilder
     */
    public static String appendInt(int count, String str) {
        // Example: count 3, str "item" gives "item3". A null str throws NullPointerException.
        return new StringBuilder(str).append(count).toString();
    }

    /**
     * Appends integer and string to builder
     */
    public static String appendIntWithSuffix(int start, String str, String suffix) {
        return new StringBuilder(str).append(start).append(suffix).toString();
    }

    /**
     * Appends a value taken from the RecyclerView to the builder and returns the result
     */
    public static String appendViewValue(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(recyclerView.y());
        return stringBuilder.toString();
    }

    /**
     * Appends long value to string using StringBuilder
     */
    public static String appendLong(String str, long l) {
        return new StringBuilder(str).append(l).toString();
    }

    /**
     * Appends string and fragment to builder
     */
    public static String appendFragment(String str, Fragment fragment, String extra) {
        // The fragment is appended through its toString, and a null fragment gives "null".
        return new StringBuilder(str).append(fragment).append(extra).toString();
    }

    /**
     * Concatenates two strings simply
     */
    public static String joinTwo(String str1, String str2) {
        // Unlike concatTwo, a null str1 yields "null" here instead of throwing.
        return str1 + str2;
    }

    /**
     * Joins three strings
     */
    public static String joinThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    /**
     * Concatenates five strings using StringBuilder
     */
    public static String concatFour(String str1, String str2, String str3, String str4, String str5) {
        // All five parts are appended in argument order.
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5).toString();
    }

    /**
     * Appends two strings to passed StringBuilder
     */
    public static String appendTwo(StringBuilder sb, String str1, String str2) {
        // This mutates the caller's builder, and the returned string includes any earlier
        // contents.
        sb.append(str1); sb.append(str2);
        return sb.toString();
    }

    /**
     * Creates StringBuilder with suffix string
     */
    public static StringBuilder newBuilderWithInt(int value, String str1, String str2) {
        return new StringBuilder(str1).append(value).append(str2);
    }

    /**
     * Creates new StringBuilder and appends string
     */
    public static StringBuilder newBuilderWith(String str) {
        // Starting from an empty builder means a null str appends "null" instead of throwing.
        return new StringBuilder().append(str);
    }

    /**
     * Builds StringBuilder with int and string parts
     */
    public static StringBuilder newBuilderMixed(String str1, int start, int total, String str2, String str3) {
        // The order is str1, start, str2, total, str3. Example: "Page ", 2, 5, " of ", "" gives
        // "Page 2 of 5".
        return new StringBuilder(str1).append(start).append(str2).append(total).append(str3);
    }

    /**
     * Creates StringBuilder and appends two strings
     */
    public static StringBuilder newBuilderTwo(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    /**
     * Creates StringBuilder and appends three strings
     */
    public static StringBuilder newBuilderThree(String str1, String str2, String str3) {
        return new StringBuilder(str1).append(str2).append(str3);
    }

    /**
     * Builds StringBuilder from five string parts
     */
    public static StringBuilder newBuilderFour(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Logs Exception using Log.e with string builder message
     */
    public static void logExceptionWechat(Exception exception, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(exception.getMessage());
        Log.e(tag, stringBuilder.toString());
    }

    /**
     * Appends four strings to passed StringBuilder in sequence
     */
    public static void appendFourStrings(String str1, String str2, String str3, String str4, StringBuilder sb) {
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Appends an integer to the builder and logs the result
     */
    public static void appendIntAndLog(StringBuilder builder, int value, String tag) {
        builder.append(value);
        AlivcLog.i(tag, builder.toString());
    }

    /**
     * Appends an int, a string, another int and another string in sequence
     */
    public static void appendMixed(StringBuilder builder, int value, String str1, int str2, String str3) {
        // The parameter str2 is an int and is appended as decimal digits.
        builder.append(value);
        builder.append(str1);
        builder.append(str2);
        builder.append(str3);
    }
}
