/*
 * Keeps a Context for keyguard work. The context is stored only when LockScreenManage is called
 * explicitly, since that is a void method, not a constructor.
 */
package com.melnoria.disablelockscreen;

import android.app.KeyguardManager;
import android.content.Context;

public class LockScreenManager {
	private KeyguardManager mKeyguardManager;
	private KeyguardManager.KeyguardLock mKeyguardLock;
	private Context mContext;
	
	public void LockScreenManage(Context context){
		mContext=context;
	}
	public static void init(){
		
	}
}
