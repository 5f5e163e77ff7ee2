package com.evlalin.generic.util;

import android.support.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import timber.log.Timber;

/**
 * Reads model properties by the names the config gives. None of these methods throws: a name that
 * cannot be resolved gives null.
 */
public class ReflectionUtils {

	/**
	 * Packages searched, in this order, for a model class named in the config.
	 */
	private static final String[] MODEL_PACKAGES = {
			"com.evlalin.generic.model.viewtype",
			"com.evlalin.generic.model.request"
	};

	/**
	 * Resolves a simple class name as written in the config, for example "Article" or
	 * "RegistrationRequest". Returns null for null or an unknown name.
	 */
	@Nullable
	public static Class<?> getModelObjectClassByName(@Nullable String name) {
		if (name == null || name.isEmpty()) return null;

		for (String modelPackage : MODEL_PACKAGES) {
			try {
				return Class.forName(modelPackage + "." + name);
			} catch (ClassNotFoundException e) {
				// Try the next package
			}
		}
		Timber.w("Model class %s not found", name);
		return null;
	}

	/**
	 * Reads a property of target. A dotted path such as "homeTeamImage.original.file" reads each
	 * step from the value of the one before. Each step calls getName(), isName(), hasName() or
	 * name(), whichever exists first, and otherwise reads the field itself; methods are preferred
	 * because they also work on managed Realm objects and cover computed values. Returns null when
	 * a step is missing or gives null.
	 */
	@Nullable
	public static Object getFieldValueOrMethodReturnValue(@Nullable Object target, @Nullable String propertyPath) {
		if (target == null || propertyPath == null) return null;

		Object value = target;
		for (String name : propertyPath.split("\\.")) {
			if (value == null) return null;
			value = getPropertyValue(value, name);
		}
		return value;
	}

	/**
	 * Reads the field named fieldName of target, declared in its class or a superclass, whatever
	 * its visibility. Returns null when there is no such field.
	 */
	@Nullable
	public static Object getFieldValue(@Nullable Object target, @Nullable String fieldName) {
		if (target == null || fieldName == null) return null;

		Field field = findField(target.getClass(), fieldName);
		if (field == null) return null;

		try {
			field.setAccessible(true);
			return field.get(target);
		} catch (Exception e) {
			Timber.w(e, "Field %s of %s could not be read", fieldName, target.getClass().getSimpleName());
			return null;
		}
	}

	/**
	 * Finds the field named name in cls or its superclasses. Returns null when there is none.
	 */
	@Nullable
	public static Field findField(@Nullable Class<?> cls, @Nullable String name) {
		if (name == null) return null;

		for (Class<?> current = cls; current != null; current = current.getSuperclass()) {
			try {
				return current.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// Look in the superclass
			}
		}
		return null;
	}

	@Nullable
	private static Object getPropertyValue(Object target, String name) {
		Method method = findPropertyMethod(target.getClass(), name);
		if (method == null) return getFieldValue(target, name);

		try {
			method.setAccessible(true);
			return method.invoke(target);
		} catch (Exception e) {
			Timber.w(e, "Method %s of %s failed", method.getName(), target.getClass().getSimpleName());
			return null;
		}
	}

	/**
	 * The first non-static, parameterless, non-void method named getName, isName, hasName or name
	 * in cls or its superclasses (Object excluded).
	 */
	@Nullable
	private static Method findPropertyMethod(Class<?> cls, String name) {
		if (name.isEmpty()) return null;

		String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		String[] methodNames = {"get" + capitalized, "is" + capitalized, "has" + capitalized, name};
		for (String methodName : methodNames) {
			for (Class<?> current = cls; current != null && current != Object.class; current = current.getSuperclass()) {
				try {
					Method method = current.getDeclaredMethod(methodName);
					if (method.getReturnType() != void.class && !Modifier.isStatic(method.getModifiers())) {
						return method;
					}
				} catch (NoSuchMethodException e) {
					// Look in the superclass
				}
			}
		}
		return null;
	}
}
