/*
 * Holds one bridge instance, made when the class loads, and its two helper objects; each helper is
 * made once and handed out by its getter.
 */
package ZenvaRo;

import ZenvaRo.AccessibleUtils.AccessibleActionUtils;
import ZenvaRo.AccessibleUtils.AccessibleContextUtils;

/**
 * The bridge; its one instance, theAccessBridge, hands on the accessibility helpers.
 */
public class UiPathBridgeImpl {

	/**
	 * Every caller reaches these same helper objects through this field.
	 */
	public static final UiPathBridgeImpl theAccessBridge = new UiPathBridgeImpl();

	private AccessibleContextUtils accContextUtils = new AccessibleContextUtils();

	private AccessibleActionUtils accActionUtils = new AccessibleActionUtils();

	public AccessibleContextUtils getAccContextUtils() {
		return accContextUtils;
	}

	public AccessibleActionUtils getAccActionUtils() {
		return accActionUtils;
	}
}
