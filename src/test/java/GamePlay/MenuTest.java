/*
 * Walks the main menu and the screens it opens. It covers wrap-around selection over seven items,
 * the volume screen's steps and its cancel key, the three instruction pages, the about screen, and
 * releasing and reloading sounds when the canvas is hidden and shown. The MIDlet starts once, and
 * each test must end back at the menu, which atTheMenu asserts.
 */
package GamePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.AboutScreen;
import unnamed.BattleScene;
import unnamed.HelpScreen;
import unnamed.HighScoreScreen;
import unnamed.MenuScreen;
import unnamed.MenuScreen2;
import unnamed.SplashScreen;
import unnamed.VolumeScreen;

public class MenuTest
{
	@BeforeClass
	public static void startGame()
	{
		Phone.start();
		Phone.keys(-6);
	}

	@Before
	public void atTheMenu()
	{
		assertTrue(Phone.screen() instanceof MenuScreen);
	}

	private static int selected()
	{
		return Phone.getInt(MenuScreen.class, "selected");
	}

	@Test
	public void menuWrapsOverSevenItemsAndOpensEach()
	{
		while(selected() != 0)
		{
			Phone.keys(-1);
		}
		// From item 0, one press up wraps to 6 and one press down wraps back to 0, so the items
		// run from 0 to 6.
		Phone.keys(-1);
		assertEquals(6, selected());
		Phone.keys(-2);
		assertEquals(0, selected());
		for(int i = 0; i < 6; i++)
		{
			Phone.keys(-2);
		}
		assertEquals(6, selected());

		Phone.openMenuItem(0);
		assertTrue(Phone.screen() instanceof BattleScene);
		// Leaving a battle takes two presses, the first of which shows HelpScreen.
		Phone.keys(-7);
		assertTrue(Phone.screen() instanceof HelpScreen);
		Phone.keys(-7);
		Class<?>[] opens = {BattleScene.class, HighScoreScreen.class, VolumeScreen.class, MenuScreen2.class, AboutScreen.class, SplashScreen.class};
		for(int item = 1; item <= 6; item++)
		{
			Phone.openMenuItem(item);
			assertEquals(opens[item - 1], Phone.screen().getClass());
			// Item 1 continues the battle, so it also needs two presses to get back.
			Phone.keys(item == 1 ? new int[] {-7, -7} : new int[] {-7});
		}
	}

	private static int volume()
	{
		return Phone.read(new Phone.Read<Integer>()
		{
			public Integer get()
			{
				return GameCanvas.volume;
			}
		});
	}

	@Test
	public void soundStepsByTwentyOrByOneWhileHeldAndRightSoftKeyPutsItBack()
	{
		Phone.openMenuItem(3);
		assertEquals(80, ((VolumeScreen)Phone.screen()).volumeLevel);
		// The screen starts at 80 and a step is 20, so two steps reach the cap of 100. Six steps
		// down from 100 stop at 0.
		Phone.keys(-4, -4);
		assertEquals(100, volume());
		Phone.keys(-3, -3, -3, -3, -3, -3);
		assertEquals(0, volume());
		// Held rather than pressed, the key raises the volume gradually, and the wait ends once it
		// reaches 5.
		Phone.press(54);
		Phone.waitFor("the volume rises", new Phone.Check()
		{
			public boolean holds()
			{
				return GameCanvas.volume >= 5;
			}
		}, 3000);
		Phone.release(54);
		int held = volume();
		// This key keeps the changed volume.
		Phone.keys(-6);
		assertEquals(held, volume());

		Phone.openMenuItem(3);
		Phone.press(52);
		Phone.waitFor("the volume falls", new Phone.Check()
		{
			public boolean holds()
			{
				return GameCanvas.volume < held;
			}
		}, 3000);
		Phone.release(52);
		Phone.keys(-4);
		// This key undoes the changes made on this visit, so after the fall and the step the
		// volume is back at held.
		Phone.keys(-7);
		assertEquals(held, volume());
	}

	@Test
	public void instructionsTurnThreePagesAndStopAtTheEnds()
	{
		Phone.openMenuItem(4);
		MenuScreen2 help = (MenuScreen2)Phone.screen();
		// Three presses from page 0 stop at the last page, 2, and two presses back from page 1
		// stop at 0.
		Phone.keys(-4, -4, -4);
		assertEquals(2, Phone.getInt(help, "selectedIndex"));
		Phone.keys(-3);
		assertEquals(1, Phone.getInt(help, "selectedIndex"));
		Phone.keys(-3, -3);
		assertEquals(0, Phone.getInt(help, "selectedIndex"));
		Phone.keys(-7);
	}

	@Test
	public void aboutOpensAndGoesBack()
	{
		Phone.openMenuItem(5);
		assertTrue(Phone.screen() instanceof AboutScreen);
		Phone.keys(-7);
	}

	@Test
	public void hidingReleasesTheSoundsAndShowingRestartsThem()
	{
		final Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		Phone.set(new Runnable()
		{
			public void run()
			{
				// Making a blank Canvas current hides the game canvas, which releases its sounds;
				// making the game canvas current again shows it.
				display.setCurrent(new Canvas()
				{
					protected void paint(Graphics g)
					{
					}
				});
			}
		});
		Phone.waitFor("the sounds are released", new Phone.Check()
		{
			public boolean holds()
			{
				return Phone.canvas.getResourceLoader().getSound(0) == null;
			}
		}, 3000);
		Phone.set(new Runnable()
		{
			public void run()
			{
				display.setCurrent(Phone.canvas);
			}
		});
		Phone.waitFor("the sounds are loaded again", new Phone.Check()
		{
			public boolean holds()
			{
				return Phone.canvas.getResourceLoader().getSound(0) != null;
			}
		}, 3000);
		assertNotNull(Phone.canvas.getResourceLoader().getSound(0).getPlayer());
		// After the reload the music is playing again, not just loaded.
		assertEquals(Player.STARTED, Phone.canvas.getResourceLoader().getSound(0).getPlayer().getState());
	}
}
