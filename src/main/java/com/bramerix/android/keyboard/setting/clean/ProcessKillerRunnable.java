/*
 * Walks the services the system reports as running. For each one whose process name is not this
 * app's package name, it tries to stop that process's package: first through
 * killBackgroundProcesses, then by calling ActivityManager's forceStopPackage through reflection
 * twice. A failure on one entry is swallowed, and the loop moves on to the next entry.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.app.ActivityManager;
import android.content.Context;

import com.bramerix.android.keyboard.AnyApplication;

import java.lang.reflect.Method;
import java.util.Iterator;

final class ProcessKillerRunnable implements Runnable
    {
    final BoostResultActivity activity;
    
    ProcessKillerRunnable(BoostResultActivity boostResultActivity) {
	activity = boostResultActivity;
    }
    
    public final void run()
    {
	String packagename = null;
	ActivityManager am= (ActivityManager) AnyApplication.
		appContext.getSystemService(Context.ACTIVITY_SERVICE);
	// At most 100 entries are returned, and a package with several running services is handled
	// once for each service.
	java.util.List list=am.getRunningServices(100);
	Iterator it = list.iterator();
	while ( it.hasNext() ) {
	    ActivityManager.RunningServiceInfo rsi = (ActivityManager.RunningServiceInfo) it.next();
	    packagename = rsi.process;
	    if (!rsi.process.equals(AnyApplication.appContext.getPackageName())) {
		try
		{
		    // Sub-process names look like "package:name"; keep only the package part
		    int index = packagename.indexOf(":");
		    if (index != -1) {
			packagename = packagename.split(":")[0];
		    }
		    am.killBackgroundProcesses(packagename);
		    // Any exception from here to the end of the try, for example when the reflective
		    // method is not found or the call is refused, skips the remaining steps for this entry
		    // only.
		    Method forceStopPackage =am.getClass().getDeclaredMethod("forceStopPackage", new Class[] { String.class });
		    forceStopPackage.setAccessible(true);
		    forceStopPackage.invoke(am, new Object[] {
			packagename });
		    ActivityManager am2 = (ActivityManager) AnyApplication.
			    appContext.getSystemService(Context.ACTIVITY_SERVICE);

			Class<?>  amclass2 = Class.forName("android.app.ActivityManager");
			Method destroyPackageMethod2 = amclass2.getMethod("forceStopPackage",String.class);
			destroyPackageMethod2.invoke(am2,packagename);
		} catch (Exception e) {  
		}
	    } 
	}  
    }  
    }
