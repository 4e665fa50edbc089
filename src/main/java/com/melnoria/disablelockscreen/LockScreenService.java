/*
 * Turns the lock screen off or back on each time the service is started, following the "islocked"
 * flag in the private "conf" preferences. onCreate fetches the keyguard lock and preferences
 * before any start command arrives. onDestroy re-enables the keyguard so the lock screen comes
 * back when the service stops.
 */
package com.melnoria.disablelockscreen;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public class LockScreenService extends Service{
	private KeyguardManager mKeyguardManager;
	private KeyguardManager.KeyguardLock mKeyguardLock;
	SharedPreferences conf;
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		mKeyguardManager =(KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		mKeyguardLock=mKeyguardManager.newKeyguardLock("LockScreen");
		conf=getSharedPreferences("conf",MODE_PRIVATE);
	}
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    if(mKeyguardLock!=null){
	    	mKeyguardLock.reenableKeyguard();
	    
	    }
    }
	@SuppressWarnings("deprecation")
	@Override
	public int onStartCommand(Intent intent,int flag,int startid){
		
		// A missing key reads as false, so on first run the keyguard is disabled.
		if(conf.getBoolean("islocked", false))
			mKeyguardLock.reenableKeyguard();
		else
			mKeyguardLock.disableKeyguard();
		// START_STICKY asks the system to recreate the service after it is killed. The intent is
		// ignored, so a restart with a null intent still works.
		return START_STICKY;
		
	}
	@Override
	public IBinder onBind(Intent i) {
		// Binding is not offered. The service is only started.
		return null;
		
	}
}
