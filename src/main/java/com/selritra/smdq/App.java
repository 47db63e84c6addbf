/*
 * Stores the application context in a static field and initialises the image cache before the base
 * startup runs.
 */
package com.selritra.smdq;

import android.app.Application;
import android.content.Context;

import com.selritra.smdq.asyncimage.AsyncImageUtil;

/**
 * 定义基础类的一些属性
 */
public class App extends Application {
	public static Context context;

	@Override
	public void onCreate() {
		context = getApplicationContext();
		AsyncImageUtil.initCache();
		super.onCreate();
	}
}
