package com.garmerio.video.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.batian.tv.R;
import com.garmerio.video.activity.BaseActivity;

/**
 * The VIP screen that every VIP gate opens when access is refused. It leads to CardActivity, where
 * a card code is activated.
 */
public class VipActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip);
		findViewById(R.id.vip_btn_card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CardActivity opens a new VipActivity when it closes, so this one makes way.
				startActivity(new Intent(context, CardActivity.class));
				finish();
			}
		});
	}
}
