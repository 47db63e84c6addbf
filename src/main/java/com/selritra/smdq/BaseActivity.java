/*
 * Hosts a sliding menu: once created, it puts a MenuFragment into the menu frame, and the back key
 * closes that menu when it is open.
 */
package com.selritra.smdq;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class BaseActivity extends FragmentActivity {

	SlidingMenu slidingMenu;
	MenuFragment mFrag;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// onPostCreate runs after onCreate, so the content view holding menu_frame is already in
		// place.
		slidingMenu = findViewById(R.id.menu_frame);
		mFrag = new MenuFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, mFrag).commit();
	}

	public void showMenu() {
	}

	public void showContent() {
	}

	@Override
	public void onBackPressed() {
		if (slidingMenu.isMenuShowing())
			slidingMenu.toggle();
	}
}
