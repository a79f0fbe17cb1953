/*
 * Converts sp to px by the scaled density, rounding positive sizes to the nearest pixel.
 */
package org.welsalor.base.util;

public class DimenUtil {
	public static int spToPx(float sp, float scaledDensity) {
		return (int) (sp * scaledDensity + 0.5f);
	}
}
