/*
 * An element typed STAGGERED_RECYCLER_VIEW whose value is itself a list of elements. It also
 * stores an action handler next to that list, which getHandler returns.
 */
package com.evvovel.appandroid.adapter.model;

import java.util.List;

public class AdapterDataStaggeredRecyclerView extends AdapterDataGenericElementWithValue<List<AdapterDataGenericElement>> {

	private static String mKey = "STAGGERED_RECYCLER_VIEW";
	private AdapterDataActionHandler handler;
	
	public AdapterDataStaggeredRecyclerView(AdapterDataActionHandler handler,List<AdapterDataGenericElement> elements) {
		super(AdapterDataElementType.STAGGERED_RECYCLER_VIEW, mKey,elements);
		this.handler = handler;
	}

	public AdapterDataActionHandler getHandler() {
		return handler;
	}
}
