/*
 * Drives GuiGridShell against the sapstub GridControl and checks cell geometry, toolbar button
 * states, a context button opening its menu, and an unknown button id.
 */
package ZenvaRo.SapGui.Wrappers;

import static org.junit.Assert.*;

import ZenvaRo.SapGui.SapScriptingResultType;

import org.junit.Before;
import org.junit.Test;

import sapstub.GridControl;

public class GuiGridShellTest {

	private GridControl.ScriptingShell shell;

	private GuiGridShell grid;

	@Before
	public void openGrid() {
		// Each test builds a new shell, so it gets its own window and its own unopened menu.
		shell = new GridControl.ScriptingShell();
		grid = new GuiGridShell(shell, SapScriptingResultType.JAVA_OBJECT);
	}

	@Test
	public void cellGeometry() {
		// Column 2 starts after widths 80 and 120, so left is 200; row 5 times height 18 gives top
		// 90.
		assertEquals(200, grid.getCellLeft(2, "5"));
		assertEquals(90, grid.getCellTop(2, "5"));
		assertEquals(60, grid.getCellWidth(2, "5"));
		assertEquals(18, grid.getCellHeight(2, "5"));
	}

	@Test
	public void toolbarButtonEnabled() throws Exception {
		// Position 0 is SORT, which is enabled; position 1 is DELETE, which is disabled.
		assertEquals(Boolean.TRUE, grid.getToolbarButtonEnabled(0));
		assertEquals(Boolean.FALSE, grid.getToolbarButtonEnabled(1));
	}

	@Test
	public void pressingContextButtonOpensItsMenu() throws Exception {
		grid.pressToolbarContextButton("EXPORT");
		assertTrue(shell.getControl().getContextMenu().isVisible());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownButtonIdReachesCaller() throws Exception {
		grid.pressToolbarContextButton("NO_SUCH_BUTTON");
	}
}
