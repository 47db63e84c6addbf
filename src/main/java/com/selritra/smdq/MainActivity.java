/*
 * Hosts a single content frame whose fragment is swapped between the home content, a date fragment
 * and any fragment handed in by callers. The back flag records that something other than home is
 * showing, so the back key returns home first and only asks to quit from home. On launch it copies
 * a bundled database from assets into private storage if absent, and after two seconds a handler
 * message slides and fades the welcome image away.
 */
package com.selritra.smdq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.selritra.smdq.utils.Confirm;
import com.selritra.smdq.utils.EventFinish;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class MainActivity extends BaseActivity {

	ContentFragment contentFragment; /* 用来点普通八字测算的时候使用 */
	Fragment old; /* 用来记录最后一个点击的Fragment */
	DateConverterFragment converterFragment; /* 用来接受点查询流年命运传过来的参数 */
	/**
	 * Set when another fragment replaces the frame; showContent and the back handler clear it.
	 */
	boolean back = false;
	ImageView img_welcome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_main);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		img_welcome = findViewById(R.id.a_main_img_welcome);
		// After 2000 ms the handler animates the welcome image out; it ignores the message code.
		handler.sendEmptyMessageDelayed(1, 2000);
		// The copy runs synchronously on the main thread, so it finishes before init commits the
		// first fragment.
		chdb();
		init();// 初始化
	}

	private void init() {
		FragmentTransaction str = getSupportFragmentManager().beginTransaction();
		contentFragment = new ContentFragment();
		str.replace(R.id.content_frame, contentFragment);
		str.commit();
		old = contentFragment;
	}

	/**
	 * Marks back so the next back press returns to the home content.
	 */
	public void setShowFragment(Fragment fragment) {
		FragmentTransaction str = getSupportFragmentManager().beginTransaction();
		str.replace(R.id.content_frame, fragment);
		str.commit();
		back = true;
	}

	// 跳到流年命运
	public void setShowDateFragment(Date date) {
		// A new fragment is built per call and kept so the back handler can call getDatePrams on
		// it.
		converterFragment = new DateConverterFragment(date);
		FragmentTransaction str = getSupportFragmentManager().beginTransaction();
		str.replace(R.id.content_frame, converterFragment);
		str.commit();
		back = true;
	}

	@Override
	public void showMenu() {
		slidingMenu.toggle();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down is handled, so each press acts once, not again on key-up.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
					if (back) {
						// If home is already checked the frame is restored here; otherwise the
						// home button is checked instead.
						if (mFrag.group.getCheckedRadioButtonId() == R.id.f_menu_btn_home) {
							// converterFragment is never reset, so once a date fragment has been
							// shown this runs on every later back press.
							if (converterFragment != null)
								converterFragment.getDatePrams();
							showContent();
						}
						else
							mFrag.group.check(R.id.f_menu_btn_home);
						back = false;
						return true;
					}
					else if (!slidingMenu.isMenuShowing()) {
						Quit();// 退出
						return true;
					}
					break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private void Quit() {
		Confirm.Show(this, "退出应用", "您确定要退出该应用吗?", new EventFinish() {

			@Override
			public void onFinish(Object obj) {
				// A null result leaves the activity open; any non-null result finishes it.
				if (obj != null)
					MainActivity.this.finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// commitAllowingStateLoss is used because results can arrive before the activity resumes,
		// when a plain commit could throw; back is not cleared here.
		if (requestCode == 1 && resultCode == 1) {
			FragmentTransaction ftr = getSupportFragmentManager().beginTransaction();
			ftr.replace(R.id.content_frame, contentFragment);
			ftr.commitAllowingStateLoss();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void showContent() {
		// Reuses the one contentFragment instance created in init rather than building a new one.
		FragmentTransaction ftr = getSupportFragmentManager().beginTransaction();
		ftr.replace(R.id.content_frame, contentFragment);
		ftr.commitAllowingStateLoss();
		old = contentFragment;
		back = false;
	}

	public MenuFragment getMenu() {
		return mFrag;
	}

	public void hiddenMenu() {
		if (slidingMenu.isMenuShowing())
			slidingMenu.toggle();
	}

	public void hiddenInput() {
		// Any failure, such as getCurrentFocus returning null with no focused view, is swallowed,
		// making the call a no-op.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}


	/**
	 * Copies only when no file named suanming.rdb exists; e.g. files [a, suanming.rdb] returns at
	 * once, while an empty list copies.
	 */
	private void chdb(){
		String[] fileName = fileList();
		if(fileName==null||fileName.length==0){
			createdb();
			return;
		}
		for(String f: fileName){
			if(f.equals("suanming.rdb")){
				return;
			}
		}
		createdb();
	}

	private void createdb(){
		try (InputStream in = getResources().getAssets().open("suanming.rdb");
				FileOutputStream fo = openFileOutput("suanming.rdb",MODE_PRIVATE)) {
			byte[] buffer = new byte[1024];
			int len = -1 ;
			// read returns -1 at end of stream, and len bounds each write, so a final 300-byte
			// chunk writes just 300 bytes.
			while((len = in.read(buffer))!=-1) {
				fo.write(buffer,0,len);
				fo.flush();
			}
		} catch (IOException e) {
			// A partial copy is deleted, so the next launch copies again.
			e.printStackTrace();
			deleteFile("suanming.rdb");
		}
	}


	/**
	 * Built during activity construction on the main thread, so it uses that looper and the
	 * animation starts on the UI thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Slides the image left by its own full width with no vertical movement.
			TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF,-1f,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0f);
			// The 1000 ms set on the set applies to both child animations.
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setDuration(1000);
			animationSet.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// GONE keeps the image from snapping back, as the view returns to its start
					// state once the animation ends.
					img_welcome.setVisibility(View.GONE);
				}
			});

			// Fades to half opacity while sliding.
			AlphaAnimation aa= new AlphaAnimation(1,0.5f);
			animationSet.addAnimation(aa);
			animationSet.addAnimation(ta);

			img_welcome.startAnimation(animationSet);
		}
	};



}
