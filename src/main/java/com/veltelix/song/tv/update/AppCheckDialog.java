/*
 * Shows an update prompt for an AppCheckBean: the bean's HTML content fills a scrollable text
 * view, and the OK button passes the bean to AppCheckBean.downloadApp and then closes the dialog.
 * When isForce is true, the back key cannot cancel the dialog and the cancel button is hidden, so
 * OK is the only button left.
 */
package com.veltelix.song.tv.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltelix.song.tv.R;
import com.veltelix.song.tv.util.UmengUtil;

public class AppCheckDialog extends Dialog implements View.OnClickListener{

	private TextView contentTextView;
	private Button btn_ok;
	private Button btn_cancel;
	private Context context;
	private AppCheckBean appCheckBean;
	private boolean isForce;
	
	public AppCheckDialog(Context context,AppCheckBean appCheckBean,boolean isForce) {
		// The layout is set in the constructor, so its views already exist when onCreate looks
		// them up.
		super(context, R.style.style_dialog);
		this.context = context;
		this.appCheckBean = appCheckBean;
		this.isForce = isForce;
		setContentView(R.layout.app_update_dialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null bean closes the dialog before any view is touched, because both the text and the
		// download step read it.
		if(appCheckBean==null){
			dismiss();
			return;
		}
		// The event code is sent only after a bean is known, so a dialog with no bean records no
		// event.
		UmengUtil.getInstance().onEvent(getContext(), "A0008");
		contentTextView = (TextView)findViewById(R.id.content);
		btn_ok = (Button)findViewById(R.id.btn_ok);
		btn_cancel = (Button)findViewById(R.id.btn_cancel);
		if(isForce){
			this.setCancelable(false);
			btn_cancel.setVisibility(View.GONE);
		}else{
			this.setCancelable(true);
			btn_cancel.setVisibility(View.VISIBLE);
		}
		// The scrolling movement method lets long content scroll inside the text view.
		contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		contentTextView.setText(Html.fromHtml(appCheckBean.getContent()));
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		// Focus starts on OK so key navigation begins there, even when cancel is hidden.
		btn_ok.requestFocus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			AppCheckBean.downloadApp(context, appCheckBean);
			dismiss();
			break;
		case R.id.btn_cancel:
			dismiss();
			break;

		default:
			break;
		}
	}

}
