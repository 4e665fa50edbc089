/*
 * Hosts one BaiduAdapter under Robolectric. It supplies the activity, scheduler and config center
 * that the adapter asks for, and records the listener's success or failure in result. start builds
 * the activity and a local AdServer, points the answer and the adapter's URL template at that
 * server, and calls handle. await then pumps the main looper until the listener answers or a
 * WebView exists, and render and tap drive that WebView's JavaScript interface and client by hand.
 * Calls go start, await, then render or tap, since the latter read adapter.webView. run does this
 * for the file named by the ad system property.
 */
package com.adsmogo.adapters.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.controller.AdsMogoCore;
import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.model.obj.Extra;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.Scheduler;
import com.baidu.mobads.AdServer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The AdsMogo host and renderer for BaiduAdapter, against the ad-server stand-in: README's command. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterExample implements AdsMogoConfigInterface, AdsMogoAdapter.AdsMogoCoreListener {
	/**
	 * start replaces this host with the local server's address in both the answer and
	 * adapter.adUrlTemplate, so requests and links reach AdServer.
	 */
	static final String AD_HOST = "http://mobads.baidu.com";
	Activity activity;
	AdsMogoConfigCenter configCenter;
	Scheduler scheduler = new Scheduler();
	Ration ration = new Ration();
	AdsMogoCore core = new AdsMogoCore();
	AdServer server;
	BaiduAdapter adapter;
	/**
	 * Stays null until a listener callback arrives; await and render poll it.
	 */
	String result;
	ViewGroup resultView;

	@Override
	public WeakReference<Activity> getActivityReference() {
		// The field keeps the activity strongly reachable, so this weak reference does not lose
		// it.
		return new WeakReference<Activity>(activity);
	}

	@Override
	public Scheduler getScheduler() {
		return scheduler;
	}

	@Override
	public AdsMogoConfigCenter getAdsMogoConfigCenter() {
		return configCenter;
	}

	@Override
	public void requestAdSuccess(ViewGroup viewGroup, int type, int width, int height) {
		resultView = viewGroup;
		result = "requestAdSuccess type " + type + ", " + width + "x" + height;
		System.out.println(result);
	}

	@Override
	public void requestAdFail(ViewGroup viewGroup) {
		result = "requestAdFail";
		System.out.println(result);
	}

	/** The stand-in serves the answer (null: holds it); the adapter asks for an ad of that type. */
	void start(String answer, int adType) throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Extra extra = new Extra();
		extra.bgColor = "ffffcc";
		extra.textColor = "333333";
		configCenter = new AdsMogoConfigCenter(adType, extra);
		ration.key = "app-key";
		ration.key2 = "query-key";
		server = new AdServer();
		// A null answer stays null, so the server leaves the ad request unanswered.
		server.answer = answer == null ? null : answer.replace(AD_HOST, server.url);
		adapter = new BaiduAdapter(this, ration);
		adapter.setAdsMogoCore(core, this);
		adapter.adUrlTemplate = adapter.adUrlTemplate.replace(AD_HOST, server.url);
		adapter.handle();
	}

	/** Idles the main looper until the listener answers or the ad's page is loading. */
	void await() throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds; results posted through runOnUiThread only
		// run when the main looper is idled here.
		for (int i = 0; i < 500 && result == null && adapter.webView == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The renderer: a picture's onload or onerror, then the page's end; waits for a show log. */
	void render(boolean pictureLoads) throws InterruptedException {
		// The last loadDataWithBaseURL call holds the ad HTML the adapter loaded.
		String html = shadowOf(adapter.webView).getLastLoadDataWithBaseURL().data;
		System.out.println("WebView loaded: " + html);
		// Only a page with a picture reports through the JavaScript interface; a text-only page
		// goes straight to the page end.
		if (html.contains("<img")) {
			AdJavaScriptInterface page = (AdJavaScriptInterface) shadowOf(adapter.webView)
					.getJavascriptInterface("javaScriptInterface");
			if (pictureLoads)
				page.adsmogoImageOnload();
			else
				page.adsmogoImageOnError();
		}
		// Robolectric's WebView renders nothing, so the page end is signalled by calling the
		// client directly.
		shadowOf(adapter.webView).getWebViewClient().onPageFinished(adapter.webView, "about:blank");
		// After a success, waits up to about five seconds for a second request, the show log;
		// after a failure the loop ends at once.
		for (int i = 0; i < 500 && result.startsWith("requestAdSuccess") && server.requests.size() < 2; i++) {
			Thread.sleep(10);
		}
	}

	/** Taps the ad's link; returns the Intent that it starts. */
	Intent tap() {
		String html = shadowOf(adapter.webView).getLastLoadDataWithBaseURL().data;
		// Adding 6 skips past href=' itself; the link ends at the next single quote, so
		// href='tel:10086' gives tel:10086, and &amp; is turned back into &.
		int start = html.indexOf("href='") + 6;
		String link = html.substring(start, html.indexOf('\'', start)).replace("&amp;", "&");
		shadowOf(adapter.webView).getWebViewClient().shouldOverrideUrlLoading(adapter.webView, link);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		System.out.println("tap starts " + intent.getAction() + " " + intent.getData() + ", clicks: "
				+ core.getClickCount(ration));
		return intent;
	}

	static String read(String path) throws IOException {
		// With \\A as delimiter the whole file is one token; an empty file makes next() throw
		// NoSuchElementException.
		return new Scanner(new File(path), "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void run() throws Exception {
		// Type 2 is the type for which the adapter requests an ad; type 1 fails with no request.
		start(read(System.getProperty("ad")), 2);
		await();
		// A null webView means await ended on the listener's answer or ran out of rounds, leaving
		// no page to render or tap.
		if (adapter.webView != null) {
			render(true);
			tap();
		}
		System.out.println("stand-in got: " + server.requests);
		// Stops the HTTP server so its port and thread are released.
		server.stop();
	}
}
