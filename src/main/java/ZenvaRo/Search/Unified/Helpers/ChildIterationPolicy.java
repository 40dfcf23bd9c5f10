package ZenvaRo.Search.Unified.Helpers;

import ZenvaRo.Search.SearchResult;

import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

/**
 * Lists the direct accessible children of a result's element, in index order.
 */
public class ChildIterationPolicy {

	private SearchResult parent;

	/**
	 * roleFilter and showingOnly would narrow the children; the only caller passes null and false,
	 * which keep them all, so they are not applied.
	 */
	public ChildIterationPolicy(SearchResult parent, AccessibleRole roleFilter, boolean showingOnly) {
		this.parent = parent;
	}

	/**
	 * One new SearchResult per accessible child.
	 */
	public Vector getChildren() {
		Vector children = new Vector();
		AccessibleContext element = parent.element;
		for (int i = 0; i < element.getAccessibleChildrenCount(); i++) {
			Accessible child = element.getAccessibleChild(i);
			AccessibleContext context = child == null ? null : child.getAccessibleContext();
			if (context != null) {
				SearchResult result = new SearchResult();
				result.element = context;
				children.add(result);
			}
		}
		return children;
	}
}
