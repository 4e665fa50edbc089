/* Stand-in for the AdsMogo ad SDK. */
package com.adsmogo.controller.adsmogoconfigsource;

import com.adsmogo.model.obj.Extra;

public class AdsMogoConfigCenter {
	public static class AdsMogoConfigData {
		Extra extra;

		public Extra getExtra() {
			return extra;
		}
	}

	public static class AdsMogoConfigDataList {
		AdsMogoConfigData curConfigData = new AdsMogoConfigData();

		public AdsMogoConfigData getCurConfigData() {
			return curConfigData;
		}
	}

	public final AdsMogoConfigDataList adsMogoConfigDataList = new AdsMogoConfigDataList();
	private final int adType;

	public AdsMogoConfigCenter(int adType, Extra extra) {
		this.adType = adType;
		adsMogoConfigDataList.curConfigData.extra = extra;
	}

	public int getAdType() {
		return adType;
	}
}
