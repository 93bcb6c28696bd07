/*
 * Reads a static field by reflection through the system class loader without initializing the
 * class. Any failure, including a missing class or field, returns null.
 */
package com.valdanor.deviceid.util;

import java.lang.reflect.Field;

public class ReflectUtil {
    public static Object getStaticField(String className, String fieldName) {
        Object result = null;
        try {
            Class<?> aClass = Class.forName(className, false, ClassLoader.getSystemClassLoader());
            Field field = aClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            result = field.get(null);
        } catch (Exception ignore) {
        }
        return result;
    }
}
