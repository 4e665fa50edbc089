/*
 * Checks BaiduAdapter end to end through BaiduAdapterExample and its local AdServer. The tests
 * cover these cases: the request carries the ration keys, and a shown ad sends a show log. A
 * picture that fails to load, an empty or non-JSON answer and another ad type each end in failure.
 * The 50-second timeout fires, and a tap opens the phone number or the click URL and counts a
 * click. serve stops the previous server and builds a fresh host for each answer.
 */
package com.adsmogo.adapters.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest {
	/**
	 * Starts with no server; every test calls serve or start, so stopServer has one to stop.
	 */
	BaiduAdapterExample host = new BaiduAdapterExample();
	String textAd;

	@Before
	public void readSample() throws Exception {
		textAd = BaiduAdapterExample.read("src/test/java/com/adsmogo/adapters/api/text-ad.json");
	}

	@After
	public void stopServer() {
		host.server.stop();
	}

	/** A new host asks for an ad that the stand-in answers; returns the listener's answer. */
	String serve(String answer, int adType) throws Exception {
		if (host.server != null) {
			host.server.stop();
		}
		host = new BaiduAdapterExample();
		host.start(answer, adType);
		host.await();
		return host.result;
	}

	@Test
	public void textAdIsShownAndLogged() throws Exception {
		serve(textAd, 2);
		host.render(true);
		// The listener is handed the adapter's own WebView as the ad view.
		assertSame(host.adapter.webView, host.resultView);
		assertEquals("requestAdSuccess type 44, 320x50", host.result);
		// The first request is the ad query, with ration.key2 as q and ration.key as appid; the
		// second is the show log.
		assertTrue(host.server.requests.get(0).contains("&q=query-key&appid=app-key&"));
		assertTrue(host.server.requests.get(1).contains("&v=api_mongo"));
	}

	@Test
	public void pictureThatFailsToLoadFails() throws Exception {
		// With a picture URL set, render(false) can report an image error only when the page holds
		// an img tag.
		serve(textAd.replace("\"w_picurl\":\"\"", "\"w_picurl\":\"http://bakery.example.com/a.png\""), 2);
		host.render(false);
		assertEquals("requestAdFail", host.result);
	}

	@Test
	public void otherAdTypeFailsWithoutRequest() throws Exception {
		assertEquals("requestAdFail", serve(textAd, 1));
		assertTrue(host.server.requests.isEmpty());
	}

	@Test
	public void answerWithNoAdOrNotJsonFails() throws Exception {
		assertEquals("requestAdFail", serve("{\"ad\":[]}", 2));
		assertEquals("requestAdFail", serve("busy", 2));
	}

	@Test
	public void noAnswerTimesOutAfterFiftySeconds() throws Exception {
		// With a null answer the server never replies, so only the adapter's timer ends the
		// request: after 49 seconds there is no result, and the 50th second brings the failure.
		host.start(null, 2);
		shadowOf(Looper.getMainLooper()).idleFor(49, TimeUnit.SECONDS);
		assertNull(host.result);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals("requestAdFail", host.result);
	}

	@Test
	public void tapDialsPhoneOrOpensClickUrlAndCountsIt() throws Exception {
		// A phone of 10086 makes the tap open tel:10086; with the empty phone of the sample, the
		// link is the click URL wrapped in the ad host's ad.html.
		serve(textAd.replace("\"phone\":\"\"", "\"phone\":\"10086\""), 2);
		Intent intent = host.tap();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("tel:10086", intent.getDataString());
		assertEquals(1, host.core.getClickCount(host.ration));
		// serve replaces host, so this second tap is on a fresh adapter and core with their own
		// click count.
		serve(textAd, 2);
		assertTrue(host.tap().getDataString().startsWith("http://mobads.baidu.com/ad.html?url="
				+ BaiduAdapter.urlEncode("http://bakery.example.com/?from=ad") + "&"));
	}
}
