/* Stand-in for the AdsMogo ad SDK. */
package com.adsmogo.adapters;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.adsmogo.controller.AdsMogoCore;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.model.obj.Ration;

import java.lang.ref.WeakReference;

public abstract class AdsMogoAdapter {
	public interface AdsMogoCoreListener {
		void requestAdSuccess(ViewGroup viewGroup, int type, int width, int height);

		void requestAdFail(ViewGroup viewGroup);
	}

	protected WeakReference<AdsMogoConfigInterface> adsMogoConfigInterfaceReference;
	protected WeakReference<AdsMogoCore> adsMogoCoreReference;
	protected AdsMogoCoreListener adsMogoCoreListener;
	private final Ration ration;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable timeOut = new Runnable() {
		@Override
		public void run() {
			requestTimeOut();
		}
	};

	public AdsMogoAdapter(AdsMogoConfigInterface adsMogoConfigInterface, Ration ration) {
		adsMogoConfigInterfaceReference = new WeakReference<AdsMogoConfigInterface>(adsMogoConfigInterface);
		this.ration = ration;
	}

	public void setAdsMogoCore(AdsMogoCore adsMogoCore, AdsMogoCoreListener listener) {
		adsMogoCoreReference = new WeakReference<AdsMogoCore>(adsMogoCore);
		adsMogoCoreListener = listener;
	}

	public Ration getRation() {
		return ration;
	}

	protected void startTimer(int timeOutMillis) {
		handler.postDelayed(timeOut, timeOutMillis);
	}

	protected void shoutdownTimer() {
		handler.removeCallbacks(timeOut);
	}

	public abstract void handle();

	public abstract void finish();

	public abstract void clearCache();

	public abstract Ration click();

	public abstract void onPageComplete();

	public abstract void requestTimeOut();
}
