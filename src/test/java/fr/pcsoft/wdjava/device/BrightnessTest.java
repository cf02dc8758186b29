/*
 * Sets automatic brightness with the Robolectric application as context and no window open, then
 * reads the mode back.
 */
package fr.pcsoft.wdjava.device;

import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrightnessTest {
	@Test
	public void automaticBrightnessIsSetWhileNoWindowIsOpen() {
		// The context is set first, before any BrightnessControl call.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		BrightnessControl.setBrightnessPercent(BrightnessControl.AUTO_BRIGHTNESS);
		assertTrue(BrightnessControl.isAutoBrightness());
	}
}
