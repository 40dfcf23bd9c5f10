package ZenvaRo.Utils.Scaling;

/**
 * Makes the scaling service for a screen; with no ScreenData the factor is 1.
 */
public class ScalingServiceFactory {

	public static ScalingService getScalingService(ScreenData screenData) {
		return new ScalingService(screenData == null ? 1 : screenData.scaleFactor);
	}
}
