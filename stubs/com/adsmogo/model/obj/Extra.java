/* Stand-in for the AdsMogo ad SDK. */
package com.adsmogo.model.obj;

/** The banner's colours, as hex without '#'. */
public class Extra {
	public String bgColor;
	public String textColor;
}
