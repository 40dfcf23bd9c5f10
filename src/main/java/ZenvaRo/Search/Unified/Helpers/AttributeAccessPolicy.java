package ZenvaRo.Search.Unified.Helpers;

import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleRelationSet;

/**
 * Reads an element's attributes by id: 0 role, 1 name, 2 virtualname, 5 cls; null for other ids.
 */
public class AttributeAccessPolicy {

	private AccessibleContext element;

	public AttributeAccessPolicy(AccessibleContext element) {
		this.element = element;
	}

	public Object GetValue(Integer id) {
		switch (id.intValue()) {
		case 0:
			return element.getAccessibleRole().toDisplayString(Locale.ENGLISH);
		case 1:
			return element.getAccessibleName();
		case 2:
			return getVirtualName();
		case 5:
			// A Swing or AWT context class is nested in its component's class
			Class contextClass = element.getClass();
			Class outer = contextClass.getEnclosingClass();
			return (outer != null ? outer : contextClass).getName();
		default:
			return null;
		}
	}

	/**
	 * The accessible name, else the name of the element that labels this one.
	 */
	private String getVirtualName() {
		String name = element.getAccessibleName();
		AccessibleRelationSet relations = element.getAccessibleRelationSet();
		if (name != null || relations == null || !relations.contains(AccessibleRelation.LABELED_BY))
			return name;
		Object[] labels = relations.get(AccessibleRelation.LABELED_BY).getTarget();
		return labels.length > 0 ? ((Accessible) labels[0]).getAccessibleContext().getAccessibleName() : null;
	}
}
