/*
 * Draws a circular progress indicator: a light-gray full ring, an orange arc that sweeps clockwise
 * from the top in proportion to progress/max, and the whole percentage in white at the centre. The
 * setters and onDraw all synchronize on the view, so a redraw reads a matching max and progress
 * pair. Because the setters use postInvalidate, they can be called off the UI thread.
 */
package com.veltelix.song.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** 圆形进度条：灰色圆环、进度圆弧、中间百分比 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int max = 100;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置最大值 */
	public synchronized void setMax(int max) {
		this.max = max;
		postInvalidate();
	}

	/** 设置进度（可在任意线程调用） */
	public synchronized void setProgress(int progress) {
		// Clamps into [0, max]: with max 100, an input of 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// The stroke is 4dp converted to pixels.
		float stroke = 4 * getResources().getDisplayMetrics().density;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// The radius is inset by half the stroke so the ring stays inside the view. At density 1
		// in a 200x100 px view, cx is 100, cy is 50 and r is 48.
		float r = Math.min(cx, cy) - stroke / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(Color.rgb(0xFF, 0x99, 0x00));
		oval.set(cx - r, cy - r, cx + r, cy + r);
		// The arc starts at -90 degrees, which is the top, and 25 of 100 sweeps 90 degrees; a max
		// of 0 or less divides by 1 instead.
		canvas.drawArc(oval, -90, 360f * progress / (max > 0 ? max : 1), false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setTextSize(r * 0.6f);
		paint.setTextAlign(Paint.Align.CENTER);
		// Integer division truncates, so 2 of 3 shows "66%".
		String text = (max > 0 ? progress * 100 / max : 0) + "%";
		// Shifting the baseline by half of ascent plus descent centres the text vertically on cy.
		canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
