/*
 * Leaving the start screen with this key instead of the other opens the menu with volume 0 and the
 * music only prefetched, not started.
 */
package GamePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.MenuScreen;

public class MutedStartTest
{
	@BeforeClass
	public static void startGame()
	{
		Phone.start();
	}

	@Test
	public void rightSoftKeyOpensTheMenuWithTheMusicNotStarted()
	{
		Phone.keys(-7);
		assertTrue(Phone.screen() instanceof MenuScreen);
		assertEquals(0, GameCanvas.volume);
		assertEquals(Player.PREFETCHED, Phone.canvas.getResourceLoader().getSound(0).getPlayer().getState());
	}
}
