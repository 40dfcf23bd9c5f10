package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;

/**
 * Wraps a scripting shell object of the host program.
 */
public class GuiShell
{
	private final Object mJacobWrapper;

	private final SapScriptingResultType mResultType;

	public GuiShell (Object jacobWrapper,SapScriptingResultType ResultType) {
		mJacobWrapper = jacobWrapper;
		mResultType = ResultType;
	}

	/**
	 * The shell's Swing control, as the scripting object hands it on.
	 */
	protected Object getSapShellControl() {
		return SapReflectionHelper.callMethod(mJacobWrapper, "getControl", new Object[0]);
	}
}
