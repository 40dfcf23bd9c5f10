/*
 * Returns the state set of an accessible context by asking the context itself; a null context
 * throws NullPointerException.
 */
package ZenvaRo.AccessibleUtils;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleStateSet;

/**
 * Reads properties of accessible contexts.
 */
public class AccessibleContextUtils {

	public AccessibleStateSet getAccessibleStateSetFromContext(AccessibleContext context) {
		return context.getAccessibleStateSet();
	}
}
