package ZenvaRo.Utils.Scaling;

/**
 * The screen's scale factor as the caller reports it, for example 1.5 at 144 dpi.
 */
public class ScreenData {

	public double scaleFactor;

	public ScreenData(double scaleFactor) {
		this.scaleFactor = scaleFactor;
	}
}
