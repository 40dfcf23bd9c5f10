/*
 * Walks an accessibility tree depth-first from a root context within a time limit, producing a
 * flat list of results and a nested JSON tree. The constructor seeds a stack with the root. Each
 * pass of continueSearch pops a node: processParent stores that node's JSON builder in resultMap
 * under its id and adds it to resultList, then determineChildren pushes the children that pass the
 * filter and records their ids on the parent's container. The walk ends when the stack empties or
 * the deadline passes; continueSearch can be called again and resumes from the remaining stack.
 * getResultAsJsonString then rebuilds the nesting from resultMap, starting at the root id.
 */
package ZenvaRo.Search.Unified;

import ZenvaRo.AccessibleUtils.AccessibleActionUtils;
import ZenvaRo.AccessibleUtils.AccessibleContextUtils;
import ZenvaRo.Logger.UiPathLogger;
import ZenvaRo.Logger.UiPathLoggerManager;
import ZenvaRo.Search.SearchResult;
import ZenvaRo.Search.Unified.Helpers.AttributeAccessPolicy;
import ZenvaRo.Search.Unified.Helpers.ChildIterationPolicy;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.Utils.Scaling.ScalingService;
import ZenvaRo.Utils.Scaling.ScalingServiceFactory;
import ZenvaRo.Utils.Scaling.ScreenData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonBuilderFactory;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public class NodeHierarchyDFS {

	
	protected SearchResult parentSearchResult;
	/**
	 * Children are pushed in order, so the last child is popped first; this LIFO order is what
	 * makes the walk depth-first.
	 */
	protected Stack parentStack= new Stack();
	/**
	 * Maps a Long node id to its NodeJsonContainer.
	 */
	protected Map resultMap= new HashMap();
	protected List resultList= new ArrayList();
	/**
	 * Set only when the stack runs empty; after a timeout this stays false, but isCompleted still
	 * returns true.
	 */
	protected boolean completed = false;
	protected long timeoutMaxLimit;
	
	protected boolean visibleOnly;
	
	/**
	 * 2^32 - 1; determineChildren skips any child whose id is larger.
	 */
	protected static long ID_MAX = 4294967295L;
	
	protected UiPathLogger logger= UiPathLoggerManager.getLogger();
	protected ScalingService scalingService;
	
	public NodeHierarchyDFS (AccessibleContext element, boolean visibleOnly, long timeout, ScreenData screenData) {
		// This is an absolute deadline: created at time T with a timeout of 5000, the walk stops
		// after T+5000 however many times continueSearch is called.
		timeoutMaxLimit = System.currentTimeMillis()+timeout;
		scalingService = ScalingServiceFactory.getScalingService(screenData);
		this.visibleOnly = visibleOnly;

		SearchResult currParentResult = new SearchResult();

		currParentResult.element = element;
		parentSearchResult = currParentResult;
		parentStack.push(currParentResult);
		
	}
	
	protected boolean hasTimedOut(long timeoutMax) {
		return System.currentTimeMillis()>timeoutMax;
	}
	
	public boolean isCompleted() {
		return completed || hasTimedOut(timeoutMaxLimit);
	}
	
	public void continueSearch() {
		
		// The deadline is checked only between nodes, so one slow node can run past it.
		while(!isCompleted()) {
			
			if (parentStack.empty ()) {
				completed = true;
				break;
			}
			
			SearchResult currParentResult = (SearchResult) parentStack.pop();
			// This must come first, because determineChildren looks up the container that
			// processParent has just put into resultMap.
			processParent(currParentResult );
			determineChildren(currParentResult, currParentResult.id);	

		}
	}
	
	
	public String getResultAsJsonString () {
		
		JsonArrayBuilder rootJsonAA = Json.createArrayBuilder();
		rootJsonAA.add(buildJsonHierarchyFromParent(new Long(parentSearchResult.id)));
		
		return rootJsonAA.build().toString();
	}
	
	
	public SearchResult[] getResultList()
	{
		return (SearchResult[]) resultList.toArray(new SearchResult[resultList.size()]);
	}
	
	
	/**
	 * Recursion depth equals tree depth. A child id recorded for a node that was never popped
	 * before timeout has no map entry, so it is logged and left out.
	 */
	protected JsonObject buildJsonHierarchyFromParent (Long parentid) {
		
		NodeJsonContainer parentContainer = (NodeJsonContainer) resultMap.get(parentid);
		if(parentContainer == null) {
			logger.error("Result Map does not contain a node with id "+parentid);
			return null;
		}
		
		JsonArrayBuilder childAA = null;
		if(!parentContainer.childrenIds.isEmpty()) {
			childAA = Json.createArrayBuilder();
			for(int i=0; i<parentContainer.childrenIds.size(); i++) {
				JsonObject child = buildJsonHierarchyFromParent((Long)parentContainer.childrenIds.get(i));
				if(child != null)
					childAA.add(child);
			}
			// Only nodes with children get a "children" key; leaf nodes have none.
			parentContainer.jsonBuilder.add("children", childAA.build());
		}
		
		return parentContainer.jsonBuilder.build();
	}
	
	protected void processParent (SearchResult parentResult) {
		AccessibleContext element = parentResult.element;
		
		AttributeAccessPolicy attrAccess= new AttributeAccessPolicy(element);
		JsonBuilderFactory factory = Json.createBuilderFactory(null);
		JsonObjectBuilder attrMap = factory.createObjectBuilder();
		JsonObjectBuilder node = Json.createBuilderFactory(null).createObjectBuilder().add ("nodeId", parentResult.id).add("parentId", parentResult.parentId) ;

		// The position is computed here with the scaling service and written only when it is
		// non-null.
		parentResult.updateBeforeSave(true,scalingService);		
		if(parentResult.position != null) {
		JsonObjectBuilder rect = Json.createBuilderFactory(null).createObjectBuilder().add("x", parentResult.position.x).add("y", parentResult.position.y).add("width", parentResult.position.width).add("height", parentResult.position.height);
		node.add("position",rect.build());
		}
		
		try
	  	{
			// Pairs the attribute ids passed to AttributeAccessPolicy.GetValue with the JSON key
			// each value is stored under.
			Map idNameMap = new HashMap();
			 
			  idNameMap.put(new Integer(0),"role");
			  idNameMap.put(new Integer(1),"name");
			  idNameMap.put(new Integer(2),"virtualname");
			  idNameMap.put(new Integer(5),"cls");
			  
			  Iterator i = idNameMap.keySet().iterator();
			  while(i.hasNext())
			  {
				  Integer param = (Integer)i.next();	  
				  Object attrValue = attrAccess.GetValue(param);
				  UpdateJsonAttrMap(attrMap, idNameMap.get(param).toString(),attrValue);
			  }
	  	}
	    catch(Throwable e)
	    {	
	      // If one attribute throws, the remaining attributes are not read, but the node is still
	      // stored below with whatever was collected.
	      logger.exception("Exception", e);

	    }	
	    
		node.add("attrMap", attrMap);
		node.add("elementType", GetElementType(element));
		resultMap.put(new Long(parentResult.id), new NodeJsonContainer(node));
		resultList.add(parentResult);
	}
	
	
	protected void determineChildren (SearchResult parentResult, long parentId) {
		NodeJsonContainer parentContainer = (NodeJsonContainer) resultMap.get(new Long(parentId));
		if(parentContainer == null) {
			logger.error("parentContainer is null for parent id "+parentId);
			return;
		}

		ChildIterationPolicy iterPolicy = new ChildIterationPolicy(parentResult, null, false);	

		Vector vec = iterPolicy.getChildren();
		
		for(int i=0; i < vec.size(); i++) {
			
			SearchResult currResult = (SearchResult) vec.elementAt(i);
			
			// A child with an oversized id is neither recorded nor descended into.
			if(currResult.id>ID_MAX)
				continue;
			// When visibleOnly is set, an invisible child is skipped together with its whole
			// subtree.
			if(!visibleOnly || isVisible(currResult.element)) {
				
				// parentId is set while the child is pushed, before processParent writes it into
				// the child's JSON.
				currResult.parentId = parentId;
				parentContainer.addChildId(new Long(currResult.id));
				parentStack.push(currResult);
			}
		}
	}
	
	
	protected boolean isVisible(AccessibleContext element)
	{
		boolean visible = true;
		AccessibleStateSet ass = getAccessibleContextUtils().getAccessibleStateSetFromContext(element);
		
		// An element counts as visible only when its state set holds both SHOWING and VISIBLE.
		if ((!ass.contains(AccessibleState.SHOWING)) || (!ass.contains(AccessibleState.VISIBLE)))
		{
			 visible = false;
		}
		return visible;
	}
	
	private void UpdateJsonAttrMap(JsonObjectBuilder jAttrMap,String attrName, Object attrValue)
	 { 
		// A null or empty name and a null value are ignored, and empty strings are dropped too.
		// Only String and Integer values are stored; any other type is logged.
		if( jAttrMap == null || attrName==null || attrName.length() == 0 || attrValue == null)
			return;
		  if(attrValue instanceof String) {
			  String  value = (String) attrValue;
			  if(value.length() > 0) 
				  jAttrMap.add(attrName, value);
		  }
		  else if (attrValue instanceof Integer)
		  {
			  jAttrMap.add(attrName, (Integer)attrValue);
		  }
		  else logger.error("Invalid type of attrValue for key: " + attrName);
	 }
	
	private String GetElementType(AccessibleContext element)
	{
		if (element == null)
		{
			return "None";
		}
		// Editable text is checked before the role, so such an element is always "InputBox". A
		// role of UNKNOWN or a failed role lookup gives "None", sliders also map to "InputBox",
		// and any unmatched role gives "Container".
		if (element.getAccessibleEditableText() != null)
		{
			return "InputBox";
		}
		AccessibleRole role = AccessibleRole.UNKNOWN;
		try
		{
			role = element.getAccessibleRole();
		}
		catch (Exception e)
		{
			logger.error("Failed to get AccessibleRole: " + e.getMessage());
			return "None";
		}
		if (role == AccessibleRole.UNKNOWN)
		{
			return "None";
		}
		if (role == AccessibleRole.ICON)
		{
			return "Icon";
		}
		if ((role == AccessibleRole.PUSH_BUTTON) || (role == AccessibleRole.TOGGLE_BUTTON))
		{
			return "Button";
		}
		if (role == AccessibleRole.CHECK_BOX)
		{
			return "CheckBox";
		}
		if (role == AccessibleRole.COMBO_BOX)
		{
			return "DropDown";
		}
		if (role == AccessibleRole.RADIO_BUTTON)
		{
			return "RadioButton";
		}
		if ((role == AccessibleRole.TEXT) || (role == AccessibleRole.LABEL))
		{
			return "Text";
		}
		if (role == AccessibleRole.PAGE_TAB)
		{
			return "TabPage";
		}
		if (role == AccessibleRole.PAGE_TAB_LIST)
		{
			return "TabPageContainer";
		}
		if (role == AccessibleRole.LIST)
		{
			return "List";
		}
		if (role == AccessibleRole.LIST_ITEM)
		{
			return "ListItem";
		}
		if (role == AccessibleRole.TOOL_BAR)
		{
			return "ToolBar";
		}
		if (role == AccessibleRole.TABLE)
		{
			return "Table";
		}
		if (role ==AccessibleRole.SLIDER)
		{
			return "InputBox";
		}
		if (role ==AccessibleRole.PASSWORD_TEXT)
		{
			return "InputBoxPassword";
		}
		return "Container";
	}
	
	protected final AccessibleContextUtils getAccessibleContextUtils()
	{
		return getAccessBridge().getAccContextUtils();
	}
	
	protected final AccessibleActionUtils getAccessibleActionUtils()
	{
		return getAccessBridge().getAccActionUtils();
	}
	
	protected final UiPathBridgeImpl getAccessBridge()
	{
		return UiPathBridgeImpl.theAccessBridge;
	}
	
	
	
	/**
	 * Holds a node's JSON builder and its children's ids in the order they were pushed.
	 */
	protected static class NodeJsonContainer {
		public JsonObjectBuilder jsonBuilder;
		public List childrenIds= new ArrayList();
		
		
		public NodeJsonContainer (JsonObjectBuilder builder) {
			this.jsonBuilder = builder;
		}
		
		
		
		public void addChildId(Long childId) {
			childrenIds.add(childId);
		}
	}
}
