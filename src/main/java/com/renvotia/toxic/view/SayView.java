/*
 * Shows one Say entry from the say layout: writer avatar, nick, creation time formatted by
 * $.format.friendlyTime, and text. say() fills the views; a null entry or writer is swapped for an
 * empty object, so missing data shows as empty text and the app logo.
 */
package com.renvotia.toxic.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvotia.toxic.$;
import com.renvotia.toxic.R;
import com.renvotia.toxic.model.data.NickAvatar;
import com.renvotia.toxic.model.data.Say;
import com.renvotia.toxic.util.StringUtils;

public class SayView extends ConstraintLayout {
	
	public Say say;
	
	public ImageView avatar;
	public TextView nick;
	public TextView time;
	public TextView sayText;
	
	public SayView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		LayoutInflater.from(context).inflate(R.layout.say, this);
		
		initView();
	}

	public SayView(Context context, Say say) {
		this(context, LayoutInflater.from(context), say);
	}

	public SayView(Context context, LayoutInflater inflater, Say say) {
		super(context);
		inflater.inflate(R.layout.say, this);
		
		initView();
		
		say(say);
	}

	public void say(Say say) {
		// The field keeps the given value, even null; only the rendering uses the substitute.
		this.say = say;
		
		if (null == say) {
			say = new Say();
		}
		
		NickAvatar w = say.getWriter();
		
		if (null == w) {
			w = new NickAvatar();
		}
		
		time.setText($.format.friendlyTime(say.getCreateTime()));
		nick.setText($.nonull(w.getNick()));
		
		// w is never null here, so only a blank avatar, as judged by StringUtils.isBlank, selects
		// the logo resource; Glide takes either the resource id or the avatar string as its model.
		final Object model = null == w || StringUtils.isBlank(w.getAvatar()) ? R.drawable.logo_toxic : w.getAvatar();
		
		Glide.with(this)
				.load(model)
				.apply($.OVAL_IMAGE)
				.into(avatar);
		sayText.setText($.nonull(say.getData()));
	}

	private void initView() {
		avatar = (ImageView) findViewById(R.id.avatar);
		nick = (TextView) findViewById(R.id.nick);
		time = (TextView) findViewById(R.id.time);
		sayText = (TextView) findViewById(R.id.sayText);
	}
}
