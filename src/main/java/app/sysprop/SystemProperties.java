/*
 * Reads system properties by looking up two static get methods by reflection once, then calling
 * the two-argument one from getProperty. If the lookup fails, the stack trace is printed and the
 * fields stay null, so the invoke in getProperty throws a NullPointerException that the final
 * catch absorbs, and an empty string comes back instead of defValue.
 */
package app.sysprop;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemProperties {

    public static Method getWithDefaultMethod;
    public static Method getMethod;

    static {
        try {
            // The static block runs once, when the class is first used.
            Class clazz = Class.forName("b.a.a");
            getWithDefaultMethod = clazz.getDeclaredMethod("get", String.class, String.class);

            getMethod = clazz.getDeclaredMethod("get", String.class);
            Log.i("SystemProperties", "SystemProperties  " + "sysPropGetWithDefault"
                    + "= " + getWithDefaultMethod + "," + "sysPropGet" + "=" + getMethod);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }



    public static String getProperty(String key, String defValue) {
        String value = "";
        try {
            // The receiver is null because the target method is static; any failure leaves value
            // as the empty string.
            value = (String) getWithDefaultMethod.invoke(null, key, defValue);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        } catch (InvocationTargetException ite) {
            ite.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("SystemProperties", "SystemProperties 2 " + "key=" + key + " value= " + value);
        return value;
    }


}
