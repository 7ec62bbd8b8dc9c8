/*
 * Shows a grid of 100 level cells and opens GameActivity for a tapped cell if that level is
 * unlocked. The highest unlocked level is read from preferences into Constants.MAX_UNLOCK_LEVEL in
 * onCreate. Each tap records the chosen level in Constants and in preferences before the unlock
 * check.
 */
package com.telnevex.tfboyscaige;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.telnevex.tfboyscaige.adapter.MapAdapter;

import java.util.ArrayList;

public class MapActivity extends AppCompatActivity {

	private ArrayList<Integer> datas;
	private GridView gridviewMap;
	private MapAdapter adapter;
	private Button btnMapBack;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		sp = getSharedPreferences(Constants.SHARED_PREFERENCE_PREFIX, MODE_PRIVATE);
		Constants.MAX_UNLOCK_LEVEL = sp.getInt(Constants.MAX_LEVEL_PREFIX, 0);
		datas = new ArrayList<>();
		gridviewMap = findViewById(R.id.gridview_map);
		gridlist();

	}

	public void gridlist() {
		// Each cell holds its own index, 0 to 99, so a tap's position is the level number.
		for (int i = 0; i < 100; i++) {
			datas.add(i);
		}
		adapter = new MapAdapter(datas, MapActivity.this);
		gridviewMap.setAdapter(adapter);
		gridviewMap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int po, long id) {
				// The level is stored before the check, whether or not it is unlocked. For
				// example, with MAX_UNLOCK_LEVEL 3, tapping cell 5 stores 5 and then only shows
				// the toast.
				Constants.CURRENT_LEVEL = po;
				SharedPreferences.Editor edit = sp.edit();
				edit.putInt(Constants.CURRENT_LEVEL_PREFIX, Constants.CURRENT_LEVEL);
				edit.commit();

				if (po <= Constants.MAX_UNLOCK_LEVEL) {
					startActivity(new Intent(MapActivity.this, GameActivity.class));

				} else {
					Toast.makeText(MapActivity.this, "请先解锁前面的关卡", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}


}
