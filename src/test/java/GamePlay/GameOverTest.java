/*
 * Ends battles by setting health to 0 and checks where the game goes next: name entry when the
 * score makes the table, ResultScreen when it does not. Names are typed and edited key by key.
 * They are then checked both on HighScoreScreen and in the store that ScoreManager reads, which
 * the two tests share.
 */
package GamePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.BattleScene;
import unnamed.CodeEntry;
import unnamed.HighScoreScreen;
import unnamed.MenuScreen;
import unnamed.NameEntryScreen;
import unnamed.ResultScreen;
import unnamed.ScoreManager;

public class GameOverTest
{
	@BeforeClass
	public static void startGame()
	{
		Phone.start();
		Phone.keys(-6);
	}

	/** From the menu: a new game whose player falls with the given score. */
	private static void fallWithScore(final int score)
	{
		Phone.openMenuItem(0);
		Phone.set(new Runnable()
		{
			public void run()
			{
				BattleScene.getPlayer().setScore(score);
				BattleScene.getPlayer().setHealth(0);
			}
		});
		Phone.waitFor("the battle ends", new Phone.Check()
		{
			public boolean holds()
			{
				// This runs on the event thread inside waitFor, so the canvas is read directly
				// rather than through Phone.screen.
				return !(Phone.canvas.getScreen() instanceof BattleScene);
			}
		}, 2000);
	}

	private static String name()
	{
		CodeEntry player = BattleScene.getPlayer();
		// Only the first getLength chars of the buffer hold typed text.
		return new String(player.getChars(), 0, player.getLength());
	}

	private static String entry(Vector scores, int place)
	{
		CodeEntry entry = (CodeEntry)scores.elementAt(place);
		return entry.getName() + " " + entry.getScore();
	}

	@Test
	public void newHighScoreTakesANameAndIsListedBestFirst()
	{
		fallWithScore(5000);
		assertTrue(Phone.screen() instanceof NameEntryScreen);
		// The letters and the digit are typed, while '#' and -1 add nothing.
		Phone.keys('A', 'b', '1', '#', -1);
		assertEquals("Ab1", name());
		// Key 8 deletes the 1. Then only five of the six letters fit, so a name holds at most
		// seven chars.
		Phone.keys(8, 'C', 'D', 'E', 'F', 'G', 'H');
		assertEquals("AbCDEFG", name());
		// Eight deletes clear seven chars; the extra one changes nothing.
		Phone.keys(8, 8, 8, 8, 8, 8, 8, 8);
		assertEquals("", name());
		Phone.keys('A', 'n', 'n', -7);
		assertTrue(Phone.screen() instanceof MenuScreen);

		fallWithScore(6000);
		// Confirming this way saves the name and starts a new battle with full health and no
		// score.
		Phone.keys('B', 'o', -6);
		assertTrue(Phone.screen() instanceof BattleScene);
		assertEquals(106, BattleScene.getPlayer().getHealth());
		assertEquals(0, BattleScene.getPlayer().getScore());
		Phone.keys(-7, -7);

		Phone.openMenuItem(2);
		Vector listed = (Vector)Phone.get(Phone.screen(), "scores");
		assertEquals("Bo 6000", entry(listed, 0));
		assertEquals("Ann 5000", entry(listed, 1));
		Vector stored = Phone.read(new Phone.Read<Vector>()
		{
			public Vector get()
			{
				ScoreManager table = new ScoreManager();
				table.open();
				Vector scores = table.getScores();
				table.close();
				return scores;
			}
		});
		assertEquals("Bo 6000", entry(stored, 0));
		assertEquals("Ann 5000", entry(stored, 1));
		assertTrue(Phone.screen() instanceof HighScoreScreen);
		Phone.keys(-7);
	}

	@Test
	public void scoreBelowFiveBetterOnesShowsGameOver()
	{
		// Five entries of 1000 fill the table, so a score of 0 does not beat the fifth and the
		// game shows ResultScreen.
		Phone.set(new Runnable()
		{
			public void run()
			{
				ScoreManager table = new ScoreManager();
				table.open();
				for(int i = 0; i < 5; i++)
				{
					table.addScore(new CodeEntry(null, 0, 0, 1000, 0, 0, "Top"));
				}
				table.close();
			}
		});
		fallWithScore(0);
		assertTrue(Phone.screen() instanceof ResultScreen);
		// One key returns to the menu; the other starts a new battle.
		Phone.keys(-7);
		assertTrue(Phone.screen() instanceof MenuScreen);
		fallWithScore(0);
		assertTrue(Phone.screen() instanceof ResultScreen);
		Phone.keys(-6);
		assertTrue(Phone.screen() instanceof BattleScene);
		Phone.keys(-7, -7);
	}
}
