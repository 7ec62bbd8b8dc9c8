package com.telnevex.tfboyscaige;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Tells the player how to contribute songs.
 */
public class ContributeActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contribute);
	}
}
