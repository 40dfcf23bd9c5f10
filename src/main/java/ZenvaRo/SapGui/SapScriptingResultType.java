package ZenvaRo.SapGui;

/**
 * How a wrapper hands its results back to the caller.
 */
public enum SapScriptingResultType {
	JAVA_OBJECT
}
