/*
 * Sends both kinds of message at SEVERE level to the logger named ZenvaRo; exception also passes
 * the throwable on to the record.
 */
package ZenvaRo.Logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the bridge's errors through java.util.logging.
 */
public class UiPathLogger {

	private Logger logger = Logger.getLogger("ZenvaRo");

	public void error(String message) {
		logger.log(Level.SEVERE, message);
	}

	public void exception(String message, Throwable e) {
		logger.log(Level.SEVERE, message, e);
	}
}
