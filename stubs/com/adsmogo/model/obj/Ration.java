/* Stand-in for the AdsMogo ad SDK (an ad service): only the members that this project calls. */
package com.adsmogo.model.obj;

/** One ad network's place in the rotation: key is its app id, key2 its query id. */
public class Ration {
	public String key;
	public String key2;
}
