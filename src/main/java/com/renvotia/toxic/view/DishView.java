/*
 * Card view for one Toxic item, inflated from the dish layout and filled by toxic(). What it shows
 * depends on the taste: tasty shows the display date with view, say and like counts; stale shows
 * the refusal hint and wanted time; any other taste shows only the wanted time. initView looks up
 * the child views once and must run before toxic().
 */
package com.renvotia.toxic.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvotia.toxic.$;
import com.renvotia.toxic.R;
import com.renvotia.toxic.model.data.Toxic;
import com.renvotia.toxic.model.data.ToxicTaste;
import com.renvotia.toxic.util.TimeUtil;

public class DishView extends ConstraintLayout {
	
	public Toxic toxic;
	
	public TextView atHint;
	public TextView createAt;
	public TextView viewCount;
	public TextView sayCount;
	public TextView likeCount;
	public TextView refuseHint;
	public TextView toxicText;
	public TextView wantAt;
	public ViewGroup countLayout;
	
	/**
	 * Constructor for XML inflation; the views keep their layout defaults until toxic() is called.
	 */
	public DishView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		LayoutInflater.from(context).inflate(R.layout.dish, this);
		
		initView();
	}

	public DishView(Context context, Toxic toxic) {
	    this(context, LayoutInflater.from(context), toxic);
	}

	public DishView(Context context, LayoutInflater inflater, Toxic toxic) {
		super(context);
		inflater.inflate(R.layout.dish, this);
		
		initView();
		
		toxic(toxic);
	}

	public void toxic(Toxic toxic) {
		// The field keeps the caller's value, even null, while the rendering below uses an empty
		// Toxic in its place.
		this.toxic = toxic;
	   
	    if (null == toxic) {
	        toxic = new Toxic();
	    }
	    
	    createAt.setText($.format.date(toxic.getCreateTime()));
		toxicText.setText(toxic.getData());
		
		String wantAtStr = "期望时间：" + $.format.date(toxic.getAt());

		// Each branch both shows and hides views, so refilling the card with an item of another
		// taste never leaves the old hint or counts visible.
		if (ToxicTaste.TASTY.is(toxic.getTaste())) {
			String atStr = "展示时间\n" + TimeUtil.format(toxic.getAt(), "yyyy.MM.dd");
			
			$.show(countLayout, atHint);
			$.hide(wantAt, refuseHint);
			
			atHint.setText(atStr);
			viewCount.setText(String.valueOf($.nonull(toxic.getView())));
			sayCount.setText(String.valueOf($.nonull(toxic.getSay())));
			likeCount.setText(String.valueOf($.nonull(toxic.getLike())));
		} else if (ToxicTaste.STALE.is(toxic.getTaste())) {
			$.show(refuseHint, wantAt);
			$.hide(countLayout, atHint);
			
			wantAt.setText(wantAtStr);
		}
		else {
			$.show(wantAt);
			$.hide(refuseHint, countLayout, atHint);
			
			wantAt.setText(wantAtStr);
		}
	}

	private void initView() {
		countLayout = (ViewGroup) findViewById(R.id.countLayout);
		
		toxicText = (TextView) findViewById(R.id.toxicText);
		wantAt = (TextView) findViewById(R.id.wantAt);
		viewCount = (TextView) findViewById(R.id.viewCount);
		sayCount = (TextView) findViewById(R.id.sayCount);
		likeCount = (TextView) findViewById(R.id.likeCount);
		createAt = (TextView) findViewById(R.id.createAt);
		atHint = (TextView) findViewById(R.id.atHint);
		refuseHint = (TextView) findViewById(R.id.refuseHint);
	}
}
