/* Stand-in for the AdsMogo ad SDK. */
package com.adsmogo.model.obj;

/** An ad network's keys: key its app id, key2 its query id. */
public class Ration {
	public String key;
	public String key2;
}
