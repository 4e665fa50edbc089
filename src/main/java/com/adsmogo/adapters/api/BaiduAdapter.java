/*
 * Serves one banner ad from a JSON ad response and reports the result to the SDK core. handle()
 * walks the weakly held config, activity, scheduler and config center, returning silently if any
 * is gone, and rejects every ad type but 2. It then starts a 50-second timeout, sizes the banner
 * and schedules a LoadAdTask. parseAd, buildAdHtml and showAdHtml turn the response into a WebView
 * page. notifyAdResult closes each request once, whether it ends in success, failure or timeout.
 */
package com.adsmogo.adapters.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.controller.AdsMogoCore;
import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.model.obj.Baidu;
import com.adsmogo.model.obj.Extra;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.AdsMogoScreenCalc;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;
import com.adsmogo.util.Scheduler;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaiduAdapter extends AdsMogoAdapter {
	WebView webView;
	AdsMogoConfigInterface configInterface;
	AdsMogoConfigCenter configCenter;
	/**
	 * Holds fourteen %s placeholders, filled in order by String.format.
	 */
	String adUrlTemplate = "http://mobads.baidu.com/cpro/ui/mads.php?u=default&ie=1&n=1&tm=512&cm=512"
		+ "&at=3&v=api_mongo&q=%s&appid=%s&w=48&h=320"
		+ "&tp=%s&brd=%s&bdr=%s"
		+ "&sw=%s&sh=%s"
		+ "&sn=%s&nop=%s&im=%s"
		+ "&os=android"
		+ "&g=%s"
		+ "&ip=%s"
		+ "&swi=%s"
		+ "&act=%s";
	private double screenDensity;
	private double bannerHeight;
	private double adWidth;
	Activity activity;

	Extra extra;
	Baidu baiduAd;

	/**
	 * URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c". If the charset were rejected,
	 * the raw input would come back unchanged.
	 */
	static String urlEncode(String input) {
		try {
			input = URLEncoder.encode(input, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return input;
	}

	public BaiduAdapter(AdsMogoConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
		L.i("AdsMOGO SDK", "start baidu api");
	}

	@Override
	public void clearCache() {
		// The view is dropped so that a later request builds a fresh WebView in showAdHtml.
		if (webView != null) {
			webView.clearView();
			webView = null;
		}
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "Baidu Finished");
		// With the listener cleared, any later notifyAdResult call, for example from the timeout,
		// reports nothing.
		adsMogoCoreListener = null;
	}

	@Override
	public void handle() {
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null) {
			return;
		}
		WeakReference<Activity> activityReference = configInterface.getActivityReference();
		if (activityReference == null) {
			return;
		}
		activity = activityReference.get();
		if (activity == null) {
			return;
		}

		Scheduler scheduler = configInterface.getScheduler();
		if (scheduler == null) {
			return;
		}

		configCenter = configInterface.getAdsMogoConfigCenter();

		if (configCenter == null) {
			return;
		}

		// only the banner ad type is served by this adapter
		if (configCenter.getAdType() != 2) {
			
			L.e("AdsMOGO SDK","nonsupport type");
			notifyAdResult(false, null);
			return;
		}

		// Whichever of the timeout or the load task reaches notifyAdResult first decides the
		// outcome.
		startTimer(50 * 1000);

		screenDensity = AdsMogoScreenCalc.getDensity(activity);
		bannerHeight = AdsMogoScreenCalc.convertToScreenPixels(50, screenDensity);
		adWidth = AdsMogoScreenCalc.convertToScreenPixels(320, screenDensity);
		
		// extra supplies the background and text colours that buildAdHtml uses for text ads.
		extra = configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
		

		// If the task cannot be scheduled, the request fails at once instead of waiting out the 50
		// seconds.
		if (!scheduler.schedule(new LoadAdTask(this), 0, TimeUnit.SECONDS)) {
			notifyAdResult(false, null);
		}
	}

	final void notifyAdResult(boolean isSuccess, ViewGroup viewGroup) {
		// The timer is stopped first so that a timeout cannot fire after the result is known.
		shoutdownTimer();
		// If the activity is finishing, the method returns before clearing the listener, so no
		// success or failure is sent.
		if (activity == null || activity.isFinishing()) {
			return;
		}

		if (adsMogoCoreListener != null) {
			if (isSuccess) {
				new ImpressionReporter(this).start();
				// The width and height are cast to int, so any fractional pixels are truncated.
				adsMogoCoreListener.requestAdSuccess(viewGroup, 44, (int) adWidth, (int) bannerHeight);
			} else {
				adsMogoCoreListener.requestAdFail(viewGroup);
			}

			// Clearing the listener makes the report one-shot. A second call only stops the timer.
			adsMogoCoreListener = null;
		}
	}

	final void reportClick() {
		AdsMogoCore adsMogoCore = adsMogoCoreReference.get();
		if (adsMogoCore != null) {
			adsMogoCore.countClick(getRation());
		}
	}

	@Override
	public void onPageComplete() {
		reportClick();
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "baidu API time out");
		// webView is still null here if showAdHtml never ran.
		notifyAdResult(false, webView);
	}

	static Baidu parseAd(String result) {
		Baidu baiduAd = null;
		try {
			// Only the first element of "ad" is read. An empty array gives null without a log
			// line, and any missing key makes getString throw, which also gives null.
			JSONObject jsonObj = new JSONObject(result);
			JSONArray ad = jsonObj.getJSONArray("ad");
			if (ad.length() > 0) {
				JSONObject adObj = ad.getJSONObject(0);
				baiduAd = new Baidu();

				baiduAd.setId(adObj.getString("id")); 
				baiduAd.setSrc(adObj.getString("src")); 
				baiduAd.setTit(adObj.getString("tit")); 
				baiduAd.setDesc(adObj.getString("desc")); 
				baiduAd.setPhone(adObj.getString("phone")); 
				baiduAd.setSurl(adObj.getString("surl")); 
				baiduAd.setCurl(adObj.getString("curl")); 
				baiduAd.setClklogurl(adObj.getString("clklogurl")); 
				baiduAd.setAd_charge(adObj.getString("ad_charge")); 
				baiduAd.setType(adObj.getString("type")); 
				baiduAd.setW_picurl(adObj.getString("w_picurl")); 
				baiduAd.setActt(adObj.getString("actt")); 
				baiduAd.setPict(adObj.getString("pict")); 
				baiduAd.setStyt(adObj.getString("styt")); 
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "baidu api analysisJson err:" + e);
			return null;
		}
		return baiduAd;
	}

	void showAdHtml(String html) {
		if (activity == null) {
			return;
		}
		L.d("AdsMOGO SDK", "Serving LmMob type: banner");
		webView = new WebView(activity);
		// JavaScript and the "javaScriptInterface" bridge must be in place before loading, because
		// the markup from buildAdHtml calls window.javaScriptInterface in its image onload and
		// onerror handlers.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.addJavascriptInterface(new AdJavaScriptInterface(this), "javaScriptInterface");
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new AdWebViewClient(this));
	}

	/**
	 * This reads the baiduAd field and returns null while it is unset or its type matches neither
	 * branch.
	 */
	String buildAdHtml() {
		if (baiduAd == null) {
			L.e("AdsMOGO SDK", "getadHtml baidumidel is null");
			return null;
		}

		// ads with a phone number dial it, the others open the tracked click url
		String clickUrl;
		// For example, a phone of "4001234" gives "tel:4001234".
		if (!TextUtils.isEmpty(baiduAd.getPhone())) {
			clickUrl = "tel:" + baiduAd.getPhone();
		} else {
			clickUrl = String.format("http://mobads.baidu.com/ad.html?url=%s&sn=%s&clk=1",
					urlEncode(baiduAd.getCurl()), GetUserInfo.getImei(activity));
		}
		// The URL is HTML-escaped because it goes inside a single-quoted href, so an & becomes
		// &amp;.
		clickUrl = TextUtils.htmlEncode(clickUrl);

		String head = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style>";

		// endsWith is used, so any type string ending in "text" or "image" is accepted.
		if (baiduAd.getType().endsWith("text")) {
			String bgColor = extra.bgColor;
			String textColor = extra.textColor;
			String text = TextUtils.htmlEncode(baiduAd.getTit() + baiduAd.getDesc());
			if (TextUtils.isEmpty(baiduAd.getW_picurl())) {
				// The stored colours get a "#" prefix, so "FFFFFF" becomes #FFFFFF.
				return head + String.format("<a href='%s'><div style='width:320px;height:50px;background-color:%s'> <table width=\"320\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" ><tr height=\"50\"><td height=\"50\"align=\"left\" style=\"color:%s\">%s</td></tr></table></div></a>",
						clickUrl, "#" + bgColor, "#" + textColor, text);
			}
			// The 267-pixel table fills what the icon leaves: 320 - (44 + 3 + 6) = 267.
			return head + String.format("<a href='%s'><div style='width:320px;height:50px;background-color:%s'><img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\"style='width:44px;height:44px;float:left;padding-bottom:3; padding-left:3; padding-right:6; padding-top:3;' src='%s'></img> <table width=\"267\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" ><tr height=\"50\"><td height=\"50\"align=\"left\" style=\"color:%s\">%s</td></tr></table></div></a>",
					clickUrl, "#" + bgColor, TextUtils.htmlEncode(baiduAd.getW_picurl()), "#" + textColor, text);
		} else if (baiduAd.getType().endsWith("image")) {
			return head + String.format("<a href='%s'><img onerror=\"window.javaScriptInterface.adsmogoImageOnError();\" onload=\"window.javaScriptInterface.adsmogoImageOnload();\" width='320' height='50' src='%s'></img></a>",
					clickUrl, TextUtils.htmlEncode(baiduAd.getW_picurl()));
		}

		L.e("AdsMOGO SDK", "getadHtml nonsupport type");
		return null;
	}

	String buildClickLogUrl() {
		if (baiduAd == null) {
			return null;
		}
		// The result begins with "&", so clklogurl must already carry a query string.
		return String.format("%s&v=%s&extra2=nj0snjDsnj0snj0snj0sniskrHTsnjDsnH0snj0sn0Cb", baiduAd.getClklogurl(),
				"api_mongo");
	}

}
