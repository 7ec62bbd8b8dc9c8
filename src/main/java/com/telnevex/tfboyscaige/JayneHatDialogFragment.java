/*
 * Shows the dialog that follows a solved level, built from the next_level layout inside the dialog
 * builder. When levels remain, it shows a next-level button and gives five coins once through the
 * hosting GameActivity. On the last level that button is hidden. The topic and answer texts also
 * come from that activity, which getActivity() is cast to, so the dialog must only be shown over a
 * GameActivity. Each button calls back into the activity, with nextLevel or reStart, and then
 * dismisses the dialog.
 */
package com.telnevex.tfboyscaige;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

public class JayneHatDialogFragment extends SimpleDialogFragment {
	public static String TAG = "jayne";

	private Button btnNextLevel;
	private Button btnBack;
	private TextView tvAnswer;
	private TextView tvTitle;
	private TextView tvCoin;
	private TextView tvNextLevel;


	/**
	 * Attaches a new instance under TAG through the activity's support fragment manager.
	 */
	public static void show(FragmentActivity activity) {
		new JayneHatDialogFragment().show(activity.getSupportFragmentManager(), TAG);
	}

	@Override
	public int getTheme() {
		return R.style.JayneHatDialogTheme;

	}

	@Override
	public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.next_level, null);
		builder.setView(view);

		btnNextLevel = view.findViewById(R.id.button_next_level);
		btnNextLevel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((GameActivity) getActivity()).nextLevel();
				dismiss();
			}
		});
		tvCoin = view.findViewById(R.id.tv_next_level_coin);

		tvTitle = view.findViewById(R.id.tv_next_level_title);
		// Levels are counted from 0, so only the level numbered TOTAL_LEVEL - 1 takes the else
		// branch and shows the final title. For example, with TOTAL_LEVEL 10, levels 0 to 8 offer
		// the next-level button.
		if (Constants.CURRENT_LEVEL < Constants.TOTAL_LEVEL - 1) {//如果没有通关则显示
			btnNextLevel.setVisibility(View.VISIBLE);
			tvTitle.setText("回答正确");
			// Only the first build adds the coins. A dialog rebuilt after a rotation gets back the
			// arguments set here, so it adds none.
			if (getArguments() == null) {
				setArguments(new Bundle());
				((GameActivity) getActivity()).addCoin(5);
			}
			// The "+5" label depends only on IS_ADD_COIN, not on whether this build added the
			// coins.
			if (Constants.IS_ADD_COIN) {
				tvCoin.setText("+5");
			}
		} else {
			btnNextLevel.setVisibility(View.GONE);
			tvTitle.setText("恭喜通关了");
		}


		tvNextLevel = view.findViewById(R.id.tv_next_level);
		tvNextLevel.setText(((GameActivity) getActivity()).getCurrentTopic());

		tvAnswer = view.findViewById(R.id.tv_topic);
		tvAnswer.setText("答案: " + ((GameActivity) getActivity()).getCurrentAnswer());
		btnBack = view.findViewById(R.id.button_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((GameActivity) getActivity()).reStart();
				dismiss();
			}
		});
		return builder;
	}

}
