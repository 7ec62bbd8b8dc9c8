package com.avast.android.dialogs.fragment;

import com.avast.android.dialogs.core.BaseDialogFragment;

/**
 * Stand-in for the dialogs library's simple dialog: its subclass builds all of the content.
 */
public abstract class SimpleDialogFragment extends BaseDialogFragment {
}
