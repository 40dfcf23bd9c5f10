package ZenvaRo.Search;

import ZenvaRo.Utils.Scaling.ScalingService;

import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;

/**
 * One found element with its unique id, its parent's id and its scaled position on screen.
 */
public class SearchResult {

	private static long lastId = 0;

	public AccessibleContext element;

	public long id = nextId();

	public long parentId;

	public Rectangle position;

	private static synchronized long nextId() {
		return ++lastId;
	}

	/**
	 * With updatePosition, sets position to the element's scaled bounds on screen; it stays null
	 * when the element has no component or is not on screen.
	 */
	public void updateBeforeSave(boolean updatePosition, ScalingService scalingService) {
		AccessibleComponent component = element.getAccessibleComponent();
		if (!updatePosition || component == null)
			return;
		Point location = component.getLocationOnScreen();
		if (location != null)
			position = scalingService.scale(new Rectangle(location, component.getSize()));
	}
}
