/*
 * Asks the ad API for one ad on the calling thread and posts the outcome to the UI thread. It
 * reads the ration keys, device model, system version, screen size, device id and network
 * operator, encodes each value and fills them into adapter.adUrlTemplate. On HTTP 200 it parses
 * the body into adapter.baiduAd and builds the ad HTML, which the UI thread then shows.
 */
package com.adsmogo.adapters.api;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

class LoadAdTask implements Runnable {
	private final BaiduAdapter adapter;

	LoadAdTask(BaiduAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		Ration ration = adapter.getRation();
		DisplayMetrics metrics = adapter.activity.getResources().getDisplayMetrics();
		TelephonyManager telephony = (TelephonyManager) adapter.activity.getSystemService(Context.TELEPHONY_SERVICE);
		// q, appid, tp, brd, bdr, sw, sh, sn, nop, im, g, ip, swi, act
		String[] values = { ration.key2, ration.key, Build.MODEL, Build.BRAND, Build.VERSION.RELEASE,
				String.valueOf(metrics.widthPixels), String.valueOf(metrics.heightPixels),
				GetUserInfo.getImei(adapter.activity), telephony.getNetworkOperator(), "", "", "", "", "" };
		for (int i = 0; i < values.length; i++) {
			values[i] = BaiduAdapter.urlEncode(values[i]);
		}
		// Stays null on a non-200 status or an IOException, and the UI-thread callback turns null
		// into notifyAdResult(false, null).
		String html = null;
		try {
			// The template takes the fourteen values in the order of the comment above, one per
			// format specifier; the cast passes the array itself as the argument list.
			HttpURLConnection connection = (HttpURLConnection) new URL(String.format(adapter.adUrlTemplate,
					(Object[]) values)).openConnection();
			if (connection.getResponseCode() == 200) {
				// The \\A delimiter makes next() return the whole body as one token; an empty body
				// has no token, so parseAd gets "".
				Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
				adapter.baiduAd = BaiduAdapter.parseAd(scanner.hasNext() ? scanner.next() : "");
				html = adapter.buildAdHtml();
			}
			connection.disconnect();
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "baidu api request err:" + e);
		}
		final String adHtml = html;
		adapter.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adHtml == null) {
					adapter.notifyAdResult(false, null);
				} else {
					adapter.showAdHtml(adHtml);
				}
			}
		});
	}
}
