/*
 * Reads cell geometry from a grid shell control and operates its toolbar, reaching the control's
 * members by reflection. Each cell getter formats a "Cell(column,row)" id, passes it to the
 * control's getInnerObjectRect, and parses the comma-separated reply into a Rectangle. Toolbar
 * calls read the control's mToolBar field inside a task that is handed to the control's
 * safeRunWait. Any exception the task throws is carried back and rethrown to the caller.
 */
package ZenvaRo.SapGui.Wrappers;

import ZenvaRo.SapGui.SapReflectionHelper;
import ZenvaRo.SapGui.SapScriptingResultType;
import ZenvaRo.SapGui.Wrappers.Helpers.ToolbarHelper;

import java.awt.Rectangle;

import javax.swing.JPanel;

public class GuiGridShell extends GuiShell
{
	private final JPanel mGridControl; 
	
	public GuiGridShell (Object jacobWrapper,SapScriptingResultType ResultType) {
		super (jacobWrapper,ResultType);
		// The superclass's shell control must be a JPanel, or the cast throws ClassCastException;
		// every reflective call below targets this object.
		mGridControl = (JPanel)getSapShellControl();
	}
	
	/**
	 * Each of the four cell getters fetches and parses the whole rectangle again and keeps one
	 * field; for example, column 2 and row "5" query "Cell(2,5)".
	 */
	public int getCellLeft(int columnIndex, String row) {
		return getInnerObjectRect(makeCellInnerObjectString(columnIndex, row)).x;	
	}
	
	public int getCellTop(int columnIndex, String row) {
		return getInnerObjectRect(makeCellInnerObjectString(columnIndex, row)).y;
	}
	
	public int getCellWidth(int columnIndex, String row) {
		return getInnerObjectRect(makeCellInnerObjectString(columnIndex, row)).width;	
	}
	
	public int getCellHeight(int columnIndex, String row) {
		return getInnerObjectRect(makeCellInnerObjectString(columnIndex, row)).height;	
	}
	
	public void pressToolbarContextButton(final String strID) throws Exception {
		safeRunWait(new Runnable(){
			public void run() {
			Object toolbar = SapReflectionHelper.getField(mGridControl, "mToolBar");
			ToolbarHelper toolbarHelper = new ToolbarHelper(toolbar);				
			toolbarHelper.pressContextButton(strID);
			}
		});
	}
	
	public Boolean getToolbarButtonEnabled(final int pos) throws Exception {
		// A one-element array is used because the anonymous task can only capture final locals,
		// yet it must hand back a value.
		final Boolean result [] = new Boolean[1];
		safeRunWait(new Runnable(){
			public void run() {
			Object toolbar = SapReflectionHelper.getField(mGridControl, "mToolBar");
			ToolbarHelper toolbarHelper = new ToolbarHelper(toolbar);	
			result[0] = toolbarHelper.getButtonEnabled(pos);
			}
		});
		return result[0];
	}
	
	private static String makeCellInnerObjectString(int columnIndex, String row) {
		return new StringBuffer().append("Cell(").append(columnIndex).append(",").append(row).append(")").toString();
	}
	
	private Rectangle getInnerObjectRect(String cellId) {
		// A reply of "10,20,30,40" yields x=10, y=20, width=30, height=40; fewer than four parts
		// throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
		// NumberFormatException.
		String xywh = (String)SapReflectionHelper.callMethod(mGridControl, "getInnerObjectRect", new Object[]{cellId });
		String[] rect = xywh.split(",");
		return new Rectangle(Integer.parseInt(rect[0]), Integer.parseInt(rect[1]), Integer.parseInt(rect[2]), Integer.parseInt(rect[3]));
	}
	
	// Runs the task through the grid control's safeRunWait and rethrows any exception the task raised
	private void safeRunWait (final Runnable task) throws Exception {
		final Exception[] capturedException = new Exception[1];
		Runnable taskWithExceptionHandling = new Runnable() {
			public void run() {
				try {
					task.run();
				}catch(Exception e) {
					capturedException[0] = e;
				}
			}
		};
		SapReflectionHelper.callMethodOrThrow(mGridControl, "safeRunWait", new Object[]{taskWithExceptionHandling});
		// The check runs after callMethodOrThrow returns, so a task failure reaches the caller as
		// the task's own exception.
		if(capturedException[0] != null) 
			throw capturedException[0];
	}
}
