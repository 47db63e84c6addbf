/*
 * One-method callback; Confirm passes it the dialog or null.
 */
package com.selritra.smdq.utils;

public interface EventFinish {
	void onFinish(Object obj);
}
