/*
 * Ensures an images folder, with parents, exists in the app cache.
 */
package com.selritra.smdq.asyncimage;

import com.selritra.smdq.App;

import java.io.File;

public class AsyncImageUtil {

	public static void initCache() {
		new File(App.context.getCacheDir(), "images").mkdirs();
	}
}
