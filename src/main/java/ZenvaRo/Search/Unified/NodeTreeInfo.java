/*
 * Pairs a search's flat result array with its serialized tree, exactly as passed in.
 */
package ZenvaRo.Search.Unified;

import ZenvaRo.Search.SearchResult;

public class NodeTreeInfo {

	public SearchResult[] searchResults;
	
	public String jsonResult;
	
	public NodeTreeInfo (SearchResult[] resultList, String serializedTree) {
		this.searchResults = resultList;
		this.jsonResult = serializedTree;
	}

}
