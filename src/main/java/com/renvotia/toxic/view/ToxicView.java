/*
 * Feed card for one Toxic item, inflated from the toxic layout: writer avatar and name, text, and
 * say, forward and like counts. Taps on the icons, counts and text all reach this view's onClick,
 * which passes them to the OnClick callback set through onClick(); with no callback they do
 * nothing. toxicCount() refreshes only the counts from the held item after they change.
 */
package com.renvotia.toxic.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvotia.toxic.$;
import com.renvotia.toxic.R;
import com.renvotia.toxic.model.data.NickAvatar;
import com.renvotia.toxic.model.data.Toxic;
import com.renvotia.toxic.util.StringUtils;

public class ToxicView extends ConstraintLayout implements View.OnClickListener {
	
	public Toxic toxic;
	public ImageView avatar;
	
	public ImageView sayIcon;
	public TextView sayCount;
	
	public ImageView shareIcon;
	public TextView shareCount;
	
	public ImageView likeIcon;
	public TextView likeCount;
	
	public TextView writer;
	public TextView toxicText;
	
	public OnClick oc;
	
	public ToxicView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		LayoutInflater.from(context).inflate(R.layout.toxic, this);
		initView();
	}

	public ToxicView(Context context, Toxic toxic) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.toxic, this);
		initView();
		toxic(toxic);
	}

	/**
	 * Returns this so the callback can be chained onto construction.
	 */
	public ToxicView onClick(OnClick onClick) {
		this.oc = onClick;
	    return this;
	}

	public void toxic(Toxic toxic) {
		if (null == toxic) {
			toxic = new Toxic();
		}

		// Unlike DishView, the field stores the substitute, so toxic is not null after this call.
		this.toxic = toxic;

		NickAvatar w = toxic.getWriter();
		String writerName = toxic.writerName();

		final Object model = null == w || StringUtils.isBlank(w.getAvatar()) ? R.drawable.logo_toxic : w.getAvatar();

		Glide.with(this)
				.load(model)
				.apply($.OVAL_IMAGE)
				.into(avatar);
		
		writer.setText(writerName);

		sayCount.setText(String.valueOf($.nonull(toxic.getSay())));
		shareCount.setText(String.valueOf($.nonull(toxic.getForward())));
		likeCount.setText(String.valueOf($.nonull(toxic.getLike())));

		// $.format.toxic turns the data into lines, which are joined with newlines for display.
		toxicText.setText(StringUtils.join($.format.toxic(toxic.getData()), "\n"));
	}

	public void toxicCount() {
		// Nothing to refresh until an item has been stored.
		if (null == toxic) {
			return;
		}
		
		shareCount.setText(String.valueOf($.nonull(toxic.getForward())));
		likeCount.setText(String.valueOf($.nonull(toxic.getLike())));
		sayCount.setText(String.valueOf($.nonull(toxic.getSay())));
	}

	@Override
	public void onClick(View v) {
		if (null != oc) {
			// The checks are separate ifs, but the target views differ, so one tap fires at most
			// one callback.
			if (v == sayCount || v == sayIcon)
			{
				oc.onSayClick(this);
			}
			
			if (v == likeCount || v == likeIcon) {
				oc.onLikeClick(this);
			}
			
			if (v == shareCount || v == shareIcon)
			{
				oc.onShareClick(this);
			}
			
			if (v == toxicText) {
				oc.onToxicClick(this);
			}
		}
	}

	private void initView() {
		avatar = (ImageView) findViewById(R.id.avatar);
		
		sayIcon = (ImageView) findViewById(R.id.sayIcon);
		shareIcon = (ImageView) findViewById(R.id.shareIcon);
		likeIcon = (ImageView) findViewById(R.id.likeIcon);
		
		sayCount = (TextView) findViewById(R.id.sayCount);
		likeCount = (TextView) findViewById(R.id.likeCount);
		shareCount = (TextView) findViewById(R.id.shareCount);
		
		writer = (TextView) findViewById(R.id.writer);
		toxicText = (TextView) findViewById(R.id.toxicText);
		
		// The avatar and writer name get no listener, so tapping them reaches no callback.
		sayIcon.setOnClickListener(this);
		sayCount.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
		shareCount.setOnClickListener(this);
		likeIcon.setOnClickListener(this);
		likeCount.setOnClickListener(this);
		toxicText.setOnClickListener(this);
	}
	
	/**
	 * Each method receives the card itself, so a handler can read its toxic and refresh its
	 * counts.
	 */
	public interface OnClick {
        void onToxicClick(ToxicView toxicView);

        void onSayClick(ToxicView toxicView);

        void onLikeClick(ToxicView toxicView);

        void onShareClick(ToxicView toxicView);
    }
}
