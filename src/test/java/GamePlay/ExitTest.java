/*
 * Menu item 6 shows SplashScreen. Backing out returns to the menu, while confirming leaves the
 * music prefetched and ends the MIDlet about two seconds after the press.
 */
package GamePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.MenuScreen;
import unnamed.SplashScreen;

public class ExitTest
{
	@Test
	public void exitGoesBackOrStopsTheMusicAndEndsTheMidletTwoSecondsLater() throws InterruptedException
	{
		Phone.start();
		Phone.keys(-6);
		Phone.openMenuItem(6);
		assertTrue(Phone.screen() instanceof SplashScreen);
		Phone.keys(-7);
		assertTrue(Phone.screen() instanceof MenuScreen);

		Phone.openMenuItem(6);
		// Timed from just before the confirming press.
		long pressed = System.currentTimeMillis();
		Phone.keys(-6);
		assertEquals(Player.PREFETCHED, Phone.canvas.getResourceLoader().getSound(0).getPlayer().getState());
		// Polled from this thread: the ending MIDlet's event thread stops answering.
		while(MIDletBridge.getCurrentMIDlet() instanceof MIDletGame && System.currentTimeMillis() - pressed < 5000)
		{
			Thread.sleep(10);
		}
		long took = System.currentTimeMillis() - pressed;
		// The window allows for timing slack on either side of two seconds.
		assertTrue("ended after " + took + " ms", took >= 1900 && took < 3000);
	}
}
