package ZenvaRo.SapGui.Wrappers.Helpers;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

/**
 * Works the buttons of a toolbar; a button's id is its component name.
 */
public class ToolbarHelper
{
	private final Container mToolBar;

	public ToolbarHelper (Object toolbar) {
		mToolBar = (Container)toolbar;
	}

	/**
	 * Clicks the button with that id; throws IllegalArgumentException when there is none.
	 */
	public void pressContextButton(String id) {
		Component[] buttons = mToolBar.getComponents();
		for (int i = 0; i < buttons.length; i++) {
			if (id.equals(buttons[i].getName())) {
				((AbstractButton)buttons[i]).doClick();
				return;
			}
		}
		throw new IllegalArgumentException("No toolbar button with id " + id);
	}

	public boolean getButtonEnabled(int pos) {
		return mToolBar.getComponent(pos).isEnabled();
	}
}
