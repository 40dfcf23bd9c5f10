/*
 * Walks the window from Example.openWindow and checks the JSON tree and the result list. The tests
 * cover the visit order, the attributes, the hidden subtree, scaling and timeouts.
 */
package ZenvaRo.Search.Unified;

import static org.junit.Assert.*;

import ZenvaRo.Utils.Scaling.ScreenData;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.swing.JFrame;

import org.junit.Test;

import example.Example;

public class NodeHierarchyDFSTest {

	/**
	 * The walk must produce exactly one top-level node, the frame.
	 */
	private static JsonObject root(NodeTreeInfo info) {
		JsonArray tree = Json.createReader(new StringReader(info.jsonResult)).readArray();
		assertEquals(1, tree.size());
		return tree.getJsonObject(0);
	}

	/** The first node with that elementType, depth first, or null. */
	private static JsonObject find(JsonObject node, String elementType) {
		if (elementType.equals(node.getString("elementType")))
			return node;
		JsonArray children = node.getJsonArray("children");
		for (int i = 0; children != null && i < children.size(); i++) {
			JsonObject found = find(children.getJsonObject(i), elementType);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Node ids in the order the walk visits them, the last child first; checks each parentId. */
	private static void visitOrder(JsonObject node, long parentId, List ids) {
		long id = node.getJsonNumber("nodeId").longValue();
		assertEquals(parentId, node.getJsonNumber("parentId").longValue());
		ids.add(Long.valueOf(id));
		JsonArray children = node.getJsonArray("children");
		for (int i = children == null ? -1 : children.size() - 1; i >= 0; i--)
			visitOrder(children.getJsonObject(i), id, ids);
	}

	@Test
	public void walksWindowIntoJsonTreeAndResultList() {
		NodeTreeInfo info = Example.walk(Example.openWindow(), true, null);
		JsonObject root = root(info);

		List expected = new ArrayList();
		// The root's expected parentId is taken from the first result, since the walk picks it.
		// Each child must then carry its parent's nodeId.
		visitOrder(root, info.searchResults[0].parentId, expected);
		List visited = new ArrayList();
		for (int i = 0; i < info.searchResults.length; i++)
			visited.add(Long.valueOf(info.searchResults[i].id));
		// The result list must hold the same ids in the same order as the JSON tree, read with the
		// last child first.
		assertEquals(expected, visited);

		// Class id 5 maps the frame's nested context class back to JFrame.
		assertEquals("javax.swing.JFrame", root.getJsonObject("attrMap").getString("cls"));
		assertEquals("Container", root.getString("elementType"));
		assertEquals("User", find(root, "Text").getJsonObject("attrMap").getString("name"));
		JsonObject field = find(root, "InputBox").getJsonObject("attrMap");
		assertEquals("text", field.getString("role"));
		// Comes from the label that setLabelFor attached in openWindow.
		assertEquals("User", field.getString("virtualname"));
		JsonObject ok = find(root, "Button");
		assertEquals("OK", ok.getJsonObject("attrMap").getString("name"));
		assertEquals("push button", ok.getJsonObject("attrMap").getString("role"));
		assertTrue(ok.getJsonObject("position").getInt("width") > 0);
		assertEquals("Remember me", find(root, "CheckBox").getJsonObject("attrMap").getString("name"));
	}

	@Test
	public void visibleOnlyDropsHiddenSubtree() {
		JFrame frame = Example.openWindow();
		// The same frame is walked twice. The quotes match only the JSON string value of the
		// hidden panel's button.
		assertFalse(Example.walk(frame, true, null).jsonResult.contains("\"Hidden\""));
		assertTrue(Example.walk(frame, false, null).jsonResult.contains("\"Hidden\""));
	}

	@Test
	public void positionIsScaledByScreenFactor() {
		JFrame frame = Example.openWindow();
		JsonObject position = root(Example.walk(frame, true, new ScreenData(2))).getJsonObject("position");
		// At factor 2 each side doubles; a 300-pixel-wide frame reports 600.
		assertEquals(frame.getWidth() * 2, position.getInt("width"));
		assertEquals(frame.getHeight() * 2, position.getInt("height"));
	}

	@Test
	public void passedTimeoutWalksNothing() {
		// A timeout of -1 is already past, so one call completes the walk with no results.
		NodeHierarchyDFS dfs = new NodeHierarchyDFS(Example.openWindow().getAccessibleContext(), true, -1, null);
		dfs.continueSearch();
		assertTrue(dfs.isCompleted());
		assertEquals(0, dfs.getResultList().length);
	}

	@Test
	public void deadlineMidWalkStillGivesPartialJson() {
		NodeHierarchyDFS dfs = new NodeHierarchyDFS(Example.openWindow().getAccessibleContext(), true, 5000, null) {
			// Reports a timeout as soon as one result exists, which stops the walk right after the
			// root.
			protected boolean hasTimedOut(long timeoutMax) {
				return resultList.size() > 0;
			}
		};
		dfs.continueSearch();
		JsonObject root = root(new NodeTreeInfo(dfs.getResultList(), dfs.getResultAsJsonString()));
		assertEquals("javax.swing.JFrame", root.getJsonObject("attrMap").getString("cls"));
		// Only the root was collected, yet the JSON still parses as a tree with one node.
		assertEquals(1, dfs.getResultList().length);
	}
}
