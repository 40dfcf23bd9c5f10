package ZenvaRo.SapGui;

import ZenvaRo.Logger.UiPathLoggerManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads fields and calls methods of the host program's objects by name, private and inherited
 * ones included.
 */
public class SapReflectionHelper {

	public static Object getField(Object target, String name) {
		for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("No field " + name + " in " + target.getClass().getName());
	}

	/**
	 * Calls the method with that name and argument count; logs and returns null when that fails.
	 */
	public static Object callMethod(Object target, String name, Object[] args) {
		try {
			return callMethodOrThrow(target, name, args);
		} catch (Exception e) {
			UiPathLoggerManager.getLogger().exception("Calling " + name + " failed", e);
			return null;
		}
	}

	/**
	 * Calls the method with that name and argument count; throws the method's own exception, or
	 * NoSuchMethodException when there is no such method.
	 */
	public static Object callMethodOrThrow(Object target, String name, Object[] args) throws Exception {
		for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
			Method[] methods = c.getDeclaredMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == args.length) {
					methods[i].setAccessible(true);
					try {
						return methods[i].invoke(target, args);
					} catch (InvocationTargetException e) {
						if (e.getCause() instanceof Error)
							throw (Error) e.getCause();
						throw (Exception) e.getCause();
					}
				}
			}
		}
		throw new NoSuchMethodException(name + " in " + target.getClass().getName());
	}
}
