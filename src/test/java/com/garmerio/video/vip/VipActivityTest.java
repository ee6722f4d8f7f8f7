package com.garmerio.video.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.batian.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose config file this repository does
 * not hold (see README), so the screen is set up by the steps VipActivity's
 * onCreate runs after it; the button gets the screen's own listener class.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

	@Test
	public void theButtonOpensTheCardScreen() throws Exception {
		VipActivity activity = Robolectric.buildActivity(VipActivity.class).get();
		ReflectionHelpers.setField(activity, "context", activity);
		activity.setContentView(R.layout.activity_vip);
		View button = activity.findViewById(R.id.vip_btn_card);
		// The listener is built by reflection from the class named with $1, taking the activity as
		// its only argument, so the screen's own click code runs without onCreate.
		button.setOnClickListener(ReflectionHelpers.callConstructor(
				Class.forName(VipActivity.class.getName() + "$1").asSubclass(View.OnClickListener.class),
				ClassParameter.from(VipActivity.class, activity)));

		button.performClick();

		// The click names CardActivity explicitly in the intent it starts.
		assertEquals(CardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
