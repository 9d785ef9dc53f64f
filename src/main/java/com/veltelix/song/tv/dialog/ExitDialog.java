/*
 * Exit confirmation dialog: OK finishes every activity recorded by AppManager and then dismisses,
 * while cancel only dismisses.
 */
package com.veltelix.song.tv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.veltelix.song.tv.AppManager;
import com.veltelix.song.tv.R;

/** 退出确认对话框 */
public class ExitDialog extends Dialog implements View.OnClickListener {

	public ExitDialog(Activity context) {
		super(context, R.style.style_dialog);
		setContentView(R.layout.exit_dialog);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		final View cancel = findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(this);
		// 显示后取消按钮获得焦点
		cancel.post(new Runnable() {
			@Override
			public void run() {
				// Runs from the view's message queue once the dialog layout is attached, so the
				// focus request is not lost before the dialog shows.
				cancel.requestFocus();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			AppManager.getAppManager().finishAllActivity();
		}
		dismiss();
	}
}
