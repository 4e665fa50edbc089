/*
 * Shows a lock or unlock image that flips the "islocked" preference on each tap and starts
 * LockScreenService again to apply it. The service reads the same "conf" file and key, so both
 * names must stay in step. The service is started once in onCreate and again after every toggle.
 */
package com.melnoria.disablelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public class MainActivity extends Activity 
	implements View.OnClickListener,
			   ViewSwitcher.ViewFactory{
	
	private ImageSwitcher switcher;
	SharedPreferences conf;
	Intent service;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		
		switcher=(ImageSwitcher)findViewById(R.id.switcher);
		
		// The factory must be set before setImageResource, because the switcher builds its image
		// views through makeView.
		switcher.setFactory(this);
		switcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		switcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
		switcher.setOnClickListener(this);
		
		conf=getSharedPreferences("conf",MODE_PRIVATE);
		
		// This uses the same false default as the service, so the image matches what the service
		// applies.
		if(conf.getBoolean("islocked", false))
			switcher.setImageResource(R.drawable.lock);
		else
			switcher.setImageResource(R.drawable.unlock);
		service=new Intent();
		service.setClass(this, LockScreenService.class);
		this.startService(service);
		
		
		
	}
	@Override
	public void onClick(View v) {
		if(conf.getBoolean("islocked", false)){
			switcher.setImageResource(R.drawable.unlock);
			// commit() writes synchronously, so the value is stored before startService below
			// delivers onStartCommand.
			conf.edit().putBoolean("islocked",false).commit();
		}else{
			
			
			switcher.setImageResource(R.drawable.lock);
			conf.edit().putBoolean("islocked",true).commit();
			
		}
		// Starting a service that is already running just runs onStartCommand again with the new
		// flag.
		startService(service);
		
	}
	@Override
	public View makeView() {
		return new ImageView(this);
	}
	

	
	

}
