/*
 * Derives a response class from a request model's class name.
 */
package com.mob.shop.biz.api.model;

public class ClassResolver {
    public static Class<?> resolveInClass(AbstractJsonModel model) {
        String className = model.getClass().getName();
        // Replaces every "Out" in the name, so com.a.LoginOut becomes com.a.LoginIn; if no such
        // class exists the result is Object.class.
        className = className.replaceAll("Out", "In");
        Class<?> clsIn;
        try {
            clsIn = Class.forName(className);
        } catch (ClassNotFoundException e) {
            clsIn = Object.class;
        }
        return clsIn;
    }
}
