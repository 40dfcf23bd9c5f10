/*
 * Scales rectangles by one fixed factor.
 */
package ZenvaRo.Utils.Scaling;

import java.awt.Rectangle;

/**
 * Multiplies screen rectangles by one scale factor.
 */
public class ScalingService {

	private double factor;

	public ScalingService(double factor) {
		this.factor = factor;
	}

	/**
	 * Each coordinate is multiplied and rounded on its own; at factor 1.5, (10, 20, 33, 7) becomes
	 * (15, 30, 50, 11).
	 */
	public Rectangle scale(Rectangle rect) {
		return new Rectangle((int) Math.round(rect.x * factor), (int) Math.round(rect.y * factor),
				(int) Math.round(rect.width * factor), (int) Math.round(rect.height * factor));
	}
}
