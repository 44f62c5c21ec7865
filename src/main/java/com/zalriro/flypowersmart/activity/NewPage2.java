/*
 * Displays the activity_page2 layout, with no further setup, state or event handling.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zalriro.flypowersmart.R;

public class NewPage2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page2);
	}

}
