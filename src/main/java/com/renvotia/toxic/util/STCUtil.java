/*
 * Switches the status bar to dark text and icons, trying a MIUI window extra flag first, then a
 * Flyme layout flag, then the standard Android 6.0 light-status-bar flag. Both vendor methods
 * reach hidden members by reflection and report failure by returning false, which lets
 * statusBarLightMode fall through to the next option. The returned code tells the caller which
 * path worked.
 */
package com.renvotia.toxic.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class STCUtil {
	
	/**
	 * 设置状态栏黑色字体图标，
	 * 适配4.4以上版本MIUUI、Flyme和6.0以上版本其他Android
	 * @param activity
	 * @return  1:MIUUI 2:Flyme 3:android6.0 0:未设置
	 */
	public static int statusBarLightMode(Activity activity) {
		int result = 0;
		// Below KitKat nothing is tried and 0 comes back.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (MIUISetStatusBarLightMode(activity, true)) {
				result = 1;
			} else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
				result = 2;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// LAYOUT_FULLSCREEN also lets content draw under the status bar, so the layout
				// must allow for that inset.
				activity.getWindow().getDecorView()
						.setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
										| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				result = 3;
			}
		}
		return result;
	}

	/**
	 * 设置状态栏字体图标为深色（MIUI）
	 *
	 * @param activity 要设置的窗口   
	 * @param darkmode     是否深色
	 * @return boolean 成功执行返回true   
	 */   
	public static boolean MIUISetStatusBarLightMode(Activity activity, boolean darkmode) {
		boolean result = false;   
		Window window = activity.getWindow();   
		   
		if (window != null) {
			Class clazz = window.getClass();
			try {   
				   
				int darkModeFlag = 0;
				// Any failure here, such as this class being absent off MIUI, returns false before
				// the system flag below is touched.
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				darkModeFlag = field.getInt(layoutParams);
				
				Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
				if (darkmode) {   
					extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
				} else {   
					// Passing 0 as value with darkModeFlag as mask clears just that bit and leaves
					// other extra flags alone.
					extraFlagField.invoke(window, 0, darkModeFlag);
				}   
				result = true;   
			}
			catch (Exception e) {
				return false;
			}

			// 6.0 以上同时使用系统 API 设置
			try {
				// Errors here are swallowed and do not change the result, which reflects only the
				// MIUI call.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (darkmode) {
						activity.getWindow().getDecorView()
								.setSystemUiVisibility(
										View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
												| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
					} else {
						activity.getWindow().getDecorView()
								.setSystemUiVisibility(0);
					}
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * 设置状态栏图标为深色和魅族特定的文字风格
	 * 可以用来判断是否为Flyme用户
	 * @param window 需要设置的窗口
	 * @param dark   是否把状态栏字体及图标颜色设置为深色
	 * @return  boolean 成功执行返回true
	 */
	public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark){   
		boolean result=false;
		if(window!=null){
			try{
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				// Access is opened because these fields may not be public; the flag is read with
				// getInt(null) as a static field.
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// The edited params only take effect once written back to the window.
				window.setAttributes(lp);   
				result=true;
			}catch(Exception e){
			}
		}   
		return result;   
	}   
}
