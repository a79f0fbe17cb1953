/*
 * Paints its whole area with two gradients multiplied together: white to the hue colour across,
 * and white to black downward. Only the hue can be set; saturation and value stay at 1, so the
 * right edge shows the pure hue.
 */
package org.welsalor.base.widget.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Saturation (left to right) and value (top to bottom) square for the current hue.
 */
public class AmbilWarnaSquare extends View {
	private final Paint paint = new Paint();
	/**
	 * HSV triple as HSVToColor reads it; index 0 is the hue in degrees.
	 */
	private final float[] color = { 1.f, 1.f, 1.f };

	public AmbilWarnaSquare(Context context) {
		this(context, null);
	}

	public AmbilWarnaSquare(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHue(float hue) {
		color[0] = hue;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Shader value = new LinearGradient(0.f, 0.f, 0.f, getMeasuredHeight(), Color.WHITE, Color.BLACK,
				Shader.TileMode.CLAMP);
		Shader saturation = new LinearGradient(0.f, 0.f, getMeasuredWidth(), 0.f, Color.WHITE,
				Color.HSVToColor(color), Shader.TileMode.CLAMP);
		// Multiplying makes the top-left white, the bottom edge black and the top-right the full
		// hue.
		paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(0.f, 0.f, getMeasuredWidth(), getMeasuredHeight(), paint);
	}
}
