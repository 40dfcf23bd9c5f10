package example;

import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.Wrappers.GuiGridShell;
import ZenvaRo.Search.Unified.NodeHierarchyDFS;
import ZenvaRo.Search.Unified.NodeTreeInfo;
import ZenvaRo.Utils.Scaling.ScreenData;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import sapstub.GridControl;

/**
 * Does the caller's part: walks a small window of its own into a JSON tree, then drives the grid
 * shell of the host program's stand-in in stubs/.
 */
public class Example {

	/**
	 * Shows a window with a labelled text field, a button, a check box and a hidden panel.
	 */
	public static JFrame openWindow() {
		JFrame frame = new JFrame("Example");
		JPanel panel = new JPanel();
		JLabel label = new JLabel("User");
		JTextField user = new JTextField(10);
		label.setLabelFor(user);
		panel.add(label);
		panel.add(user);
		panel.add(new JButton("OK"));
		panel.add(new JCheckBox("Remember me"));
		JPanel hidden = new JPanel();
		hidden.add(new JButton("Hidden"));
		hidden.setVisible(false);
		panel.add(hidden);
		frame.add(panel);
		frame.pack();
		frame.setVisible(true);
		return frame;
	}

	/**
	 * Walks the window until the walk completes and packs the results.
	 */
	public static NodeTreeInfo walk(JFrame frame, boolean visibleOnly, ScreenData screenData) {
		NodeHierarchyDFS dfs = new NodeHierarchyDFS(frame.getAccessibleContext(), visibleOnly, 5000, screenData);
		while (!dfs.isCompleted())
			dfs.continueSearch();
		return new NodeTreeInfo(dfs.getResultList(), dfs.getResultAsJsonString());
	}

	public static void main(String[] args) throws Exception {
		NodeTreeInfo info = walk(openWindow(), true, new ScreenData(1.5));
		System.out.println(info.jsonResult);
		System.out.println(info.searchResults.length + " results");

		GridControl.ScriptingShell shell = new GridControl.ScriptingShell();
		GuiGridShell grid = new GuiGridShell(shell, SapScriptingResultType.JAVA_OBJECT);
		for (int column = 0; column < 3; column += 2)
			System.out.println("Cell(" + column + ",5): left " + grid.getCellLeft(column, "5") + ", top " + grid.getCellTop(column, "5")
					+ ", width " + grid.getCellWidth(column, "5") + ", height " + grid.getCellHeight(column, "5"));
		System.out.println("button 0 enabled: " + grid.getToolbarButtonEnabled(0) + ", button 1 enabled: " + grid.getToolbarButtonEnabled(1));
		grid.pressToolbarContextButton("EXPORT");
		JPopupMenu menu = shell.getControl().getContextMenu();
		System.out.print("EXPORT opened a menu, visible " + menu.isVisible() + ":");
		for (int i = 0; i < menu.getComponentCount(); i++)
			System.out.print(" [" + ((JMenuItem) menu.getComponent(i)).getText() + "]");
		System.out.println();
		System.exit(0);
	}
}
