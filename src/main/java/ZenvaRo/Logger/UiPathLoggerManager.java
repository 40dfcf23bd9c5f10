package ZenvaRo.Logger;

/**
 * Hands out the one logger that the bridge writes to.
 */
public class UiPathLoggerManager {

	private static UiPathLogger logger = new UiPathLogger();

	public static UiPathLogger getLogger() {
		return logger;
	}
}
