package ZenvaRo.AccessibleUtils;

/**
 * Accessible action helpers; the bridge hands this on, though no caller uses a member yet.
 */
public class AccessibleActionUtils {
}
