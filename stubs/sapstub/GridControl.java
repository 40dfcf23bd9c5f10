/*
 * Stand-in for SAP GUI for Java, the host program, which is not rebuilt here. It is a plain grid
 * control and a scripting shell object that shows it in a window, with only what GuiGridShell
 * reaches.
 */
package sapstub;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Grid control: columns 80, 120 and 60 wide, rows 18 high, and a toolbar with the buttons SORT,
 * DELETE (disabled) and EXPORT, a context button that opens a popup menu.
 */
public class GridControl extends JPanel {

	private final int[] mColumnWidths = {80, 120, 60};

	private final int mRowHeight = 18;

	private final JToolBar mToolBar = new JToolBar();

	private final JPopupMenu mContextMenu = new JPopupMenu();

	public GridControl() {
		super(new BorderLayout());
		mToolBar.add(makeButton("SORT", true));
		mToolBar.add(makeButton("DELETE", false));
		final JButton export = makeButton("EXPORT", true);
		mToolBar.add(export);
		mContextMenu.add("Spreadsheet");
		mContextMenu.add("Local file");
		export.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mContextMenu.show(export, 0, export.getHeight());
			}
		});
		add(mToolBar, BorderLayout.NORTH);
	}

	public JPopupMenu getContextMenu() {
		return mContextMenu;
	}

	private static JButton makeButton(String id, boolean enabled) {
		JButton button = new JButton(id);
		button.setName(id);
		button.setEnabled(enabled);
		return button;
	}

	/**
	 * Answers "Cell(column,row)" with "x,y,width,height".
	 */
	private String getInnerObjectRect(String cellId) {
		String[] cell = cellId.substring("Cell(".length(), cellId.length() - 1).split(",");
		int column = Integer.parseInt(cell[0]);
		int x = 0;
		for (int i = 0; i < column; i++)
			x += mColumnWidths[i];
		return x + "," + Integer.parseInt(cell[1]) * mRowHeight + "," + mColumnWidths[column] + "," + mRowHeight;
	}

	/**
	 * Runs the task on the event thread and waits for it.
	 */
	private void safeRunWait(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	/**
	 * Scripting shell object: opens a window with a grid control and hands that control on.
	 */
	public static class ScriptingShell {

		private final GridControl mControl = new GridControl();

		public ScriptingShell() {
			JFrame frame = new JFrame("Grid");
			frame.add(mControl);
			frame.setSize(300, 200);
			frame.setVisible(true);
		}

		public GridControl getControl() {
			return mControl;
		}
	}
}
