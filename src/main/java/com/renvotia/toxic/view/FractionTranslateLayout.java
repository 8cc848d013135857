/*
 * Layout whose vertical position is set as a fraction of its own height, so it can be animated
 * through getFractionY and setFractionY. Each size change records the current size, and each
 * fraction update notifies an optional listener.
 */
package com.renvotia.toxic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FractionTranslateLayout extends RelativeLayout {

	private int screenWidth;
	private int screenHeight;
	private float fractionY;
	
	private OnLayoutTranslateListener onLayoutTranslateListener;

	public FractionTranslateLayout(Context context) {
		super(context);
	}

	public FractionTranslateLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public FractionTranslateLayout(Context context, AttributeSet attributeSet, int style) {
		super(context, attributeSet, style);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		screenWidth = w;
		screenHeight = h;
		
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public float getFractionY() {
		return fractionY;
	}

	public void setFractionY(float fractionY) {
		this.fractionY = fractionY;
		// Before the first size change the height is 0 and y stays 0; with height 800 and fraction
		// 0.5, y becomes 400.
		setY(screenHeight > 0 ? screenHeight * fractionY : 0);
		
		// fractionY 为 +-1 时完全移出，设为透明
        if (fractionY == 1 || fractionY == -1) {
            setAlpha(0);
		}
		else {
			if (fractionY < 1 || fractionY > -1) {
				if (getAlpha() != 1) {
					setAlpha(1);
				}
			}
		}
		
		if (null != onLayoutTranslateListener) {
			onLayoutTranslateListener.onLayoutTranslate(this, fractionY);
		}
	}
	
	public void setOnLayoutTranslateListener(OnLayoutTranslateListener listener) {
		onLayoutTranslateListener = listener;
	}

	public interface OnLayoutTranslateListener {
		void onLayoutTranslate(FractionTranslateLayout fractionTranslateLayout, float fractionY);
	}
}
