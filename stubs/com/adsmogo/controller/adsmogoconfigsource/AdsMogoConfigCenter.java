/* Stand-in for the AdsMogo ad SDK (an ad service): only the members that this project calls. */
package com.adsmogo.controller.adsmogoconfigsource;

import com.adsmogo.model.obj.Extra;

public class AdsMogoConfigCenter {
	public static class AdsMogoConfigData {
		private final Extra extra;

		AdsMogoConfigData(Extra extra) {
			this.extra = extra;
		}

		public Extra getExtra() {
			return extra;
		}
	}

	public static class AdsMogoConfigDataList {
		private final AdsMogoConfigData curConfigData;

		AdsMogoConfigDataList(AdsMogoConfigData curConfigData) {
			this.curConfigData = curConfigData;
		}

		public AdsMogoConfigData getCurConfigData() {
			return curConfigData;
		}
	}

	public final AdsMogoConfigDataList adsMogoConfigDataList;
	private final int adType;

	public AdsMogoConfigCenter(int adType, Extra extra) {
		this.adType = adType;
		adsMogoConfigDataList = new AdsMogoConfigDataList(new AdsMogoConfigData(extra));
	}

	public int getAdType() {
		return adType;
	}
}
