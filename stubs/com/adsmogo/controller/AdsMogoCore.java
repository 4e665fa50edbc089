/* Stand-in for the AdsMogo ad SDK. */
package com.adsmogo.controller;

import com.adsmogo.model.obj.Ration;

import java.util.HashMap;
import java.util.Map;

public class AdsMogoCore {
	private final Map<Ration, Integer> clicks = new HashMap<Ration, Integer>();

	public void countClick(Ration ration) {
		clicks.put(ration, getClickCount(ration) + 1);
	}

	public int getClickCount(Ration ration) {
		Integer count = clicks.get(ration);
		return count == null ? 0 : count;
	}
}
