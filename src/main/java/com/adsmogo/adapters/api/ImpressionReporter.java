/*
 * Sends one GET to the adapter's click-log URL on its own thread, reading only the status code,
 * and logs any IOException instead of failing.
 */
package com.adsmogo.adapters.api;

import com.adsmogo.util.L;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class ImpressionReporter extends Thread {
	private final BaiduAdapter adapter;

	ImpressionReporter(BaiduAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(adapter.buildClickLogUrl()).openConnection();
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "baidu api show log err:" + e);
		}
	}
}
