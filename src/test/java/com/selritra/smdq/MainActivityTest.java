/*
 * Robolectric tests that drive a real MainActivity. Each test pushes back keys, menu checks,
 * clicks or child results, then drains the main looper and reads the fragment in content_frame.
 * The tests cover launch setup and the database file, menu and back navigation, the quit dialog,
 * and the lunar date round trip. A nested class saves a launch screenshot.
 */
package com.selritra.smdq;

import static android.content.DialogInterface.*;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.Bitmap;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * A field initializer, so each test method gets its own fully created activity.
	 */
	MainActivity a = Robolectric.setupActivity(MainActivity.class);

	Object content() {
		// Fragment transactions commit later on the main looper, so they must run before the
		// lookup.
		idleMainLooper();
		return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	void back() {
		// Down and up are both sent, since the back action fires on key up.
		a.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(ACTION_UP, KEYCODE_BACK));
		idleMainLooper();
	}

	@Test
	public void startLaunchAndDatabase() throws Exception {
		assertTrue(new File(App.context.getCacheDir(), "images").isDirectory());
		assertTrue(content() instanceof ContentFragment);
		// Advances the clock 3.2 seconds, after which the welcome image must be gone.
		idleMainLooper(3200, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, a.img_welcome.getVisibility());
		File db = a.getFileStreamPath("suanming.rdb");
		assertEquals(512, db.length());
		// Relaunching with full storage must leave the existing 512-byte file untouched.
		Robolectric.setupActivity(Full.class);
		assertEquals(512, db.length());
		db.delete();
		// With no file present, a failed write must leave no file behind.
		Robolectric.setupActivity(Full.class);
		assertFalse(db.exists());
	}

	/** Storage is full. */
	public static class Full extends MainActivity {
		@Override
		public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
			// super opens the real file as usual, then the returned stream targets /dev/full,
			// where every write fails for lack of space.
			super.openFileOutput(name, mode);
			return new FileOutputStream("/dev/full");
		}
	}

	@Test
	public void menuBackAndChildResult() {
		a.hiddenMenu();
		a.showMenu();
		// check fires MenuFragment's listener, which opens the converter and hides the menu.
		a.getMenu().group.check(R.id.f_menu_btn_date);
		// A result code of 2 leaves the converter showing, while code 1 below brings home back.
		a.onActivityResult(1, 2, null);
		assertTrue(content() instanceof DateConverterFragment);
		assertFalse(a.slidingMenu.isMenuShowing());
		back();
		assertTrue(content() instanceof ContentFragment);
		// Going back also resets the menu selection to home.
		assertEquals(R.id.f_menu_btn_home, a.getMenu().group.getCheckedRadioButtonId());
		a.findViewById(R.id.f_content_btn_menu).performClick();
		// With the menu open, back only closes it, so no quit dialog appears.
		back();
		assertFalse(a.slidingMenu.isMenuShowing());
		assertNull(getLatestAlertDialog());
		a.getMenu().group.check(R.id.f_menu_btn_date);
		// Lets the converter transaction commit before the result arrives.
		content();
		a.onActivityResult(1, 1, null);
		assertTrue(content() instanceof ContentFragment);
	}

	@Test
	public void backOnHomeAsksToQuit() {
		back();
		var dialog = getLatestAlertDialog();
		assertEquals("退出应用", shadowOf(dialog).getTitle());
		// Cancel leaves the activity running; only confirm finishes it.
		dialog.getButton(BUTTON_NEGATIVE).performClick();
		idleMainLooper();
		assertFalse(a.isFinishing());
		dialog.getButton(BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertTrue(a.isFinishing());
	}

	@Test
	public void yearFateConvertsAndBackHandsDateHome() {
		content();
		// Month 1 is February, because picker months count from zero.
		a.contentFragment.picker.updateDate(2024, 1, 10);
		a.findViewById(R.id.f_content_btn_year).performClick();
		TextView text = ((DateConverterFragment) content()).text;
		assertEquals("2024甲辰年正月初一", text.getText().toString());
		((DatePicker) a.findViewById(R.id.f_converter_date)).updateDate(2024, 1, 11);
		assertEquals("2024甲辰年正月初二", text.getText().toString());
		// Back from the converter hands its date home, so the home picker shows day 11.
		back();
		assertEquals(11, a.contentFragment.picker.getDayOfMonth());
	}

	/** The start. */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Launch {

		@Test
		public void launch() throws Exception {
			View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
			// Runs four seconds of posted work before capturing, under native graphics so pixels
			// are real.
			idleMainLooper(4, TimeUnit.SECONDS);
			screen.buildDrawingCache();
			// The path is relative to the test working directory.
			screen.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/launch.png"));
		}
	}
}
