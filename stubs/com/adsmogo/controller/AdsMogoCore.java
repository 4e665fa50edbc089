/* Stand-in for the AdsMogo ad SDK (an ad service): only the members that this project calls. */
package com.adsmogo.controller;

import com.adsmogo.model.obj.Ration;

import java.util.HashMap;
import java.util.Map;

public class AdsMogoCore {
	private final Map<Ration, Integer> clicks = new HashMap<Ration, Integer>();

	public synchronized void countClick(Ration ration) {
		clicks.put(ration, getClickCount(ration) + 1);
	}

	public synchronized int getClickCount(Ration ration) {
		Integer count = clicks.get(ration);
		return count == null ? 0 : count;
	}
}
