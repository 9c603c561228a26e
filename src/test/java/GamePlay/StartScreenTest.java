/*
 * Checks the game's first screen change: after Phone starts the game, key code -6 must replace the
 * start screen with the menu, at volume 80 with sound 0 playing.
 */
package GamePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.MenuScreen;
import unnamed.StartScreen;

public class StartScreenTest
{
	/**
	 * Runs once for the whole class, not before each test.
	 */
	@BeforeClass
	public static void startGame()
	{
		Phone.start();
	}

	@Test
	public void leftSoftKeyOpensTheMenuWithTheMusicPlaying()
	{
		assertTrue(Phone.screen() instanceof StartScreen);
		Phone.keys(-6);
		assertTrue(Phone.screen() instanceof MenuScreen);
		assertEquals(80, GameCanvas.volume);
		assertEquals(Player.STARTED, Phone.canvas.getResourceLoader().getSound(0).getPlayer().getState());
	}
}
