package com.avast.android.dialogs.core;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Stand-in for the dialogs library's base fragment, which no registry serves: a support-library
 * DialogFragment that shows, in the theme getTheme() gives, the view that build() sets.
 */
public abstract class BaseDialogFragment extends DialogFragment {

	public static class Builder {
		private View view;

		public Builder setView(View view) {
			this.view = view;
			return this;
		}
	}

	protected abstract Builder build(Builder builder);

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setContentView(build(new Builder()).view);
		return dialog;
	}
}
