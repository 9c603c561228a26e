/*
 * Starts one battle and leaves it so BattleScene's static state exists; each test then builds a
 * fresh scene and fills its lanes by hand. update forces a non-spawning frame, and enemy places an
 * enemy moved a given number of steps, so every change the tests see comes from the enemies,
 * missiles and towers they set up. The last two tests check RandomUtil and ScoreManager directly.
 */
package GamePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.BattleScene;
import unnamed.CodeEntry;
import unnamed.Enemy;
import unnamed.GameData;
import unnamed.MenuScreen;
import unnamed.MovingSprite;
import unnamed.RandomUtil;
import unnamed.ScoreManager;
import unnamed.Tower;

/**
 * The battle's rules, run through a BattleScene that is not on screen: while the menu shows, the
 * canvas updates no battle, so each update here is one step of the rules.
 */
public class RulesTest
{
	private BattleScene scene;
	private GameData lanes;

	@BeforeClass
	public static void startGame()
	{
		Phone.start();
		Phone.keys(-6);
		Phone.openMenuItem(0);
		Phone.keys(-7, -7);
		assertTrue(Phone.screen() instanceof MenuScreen);
	}

	@Before
	public void newBattle()
	{
		Phone.set(new Runnable()
		{
			public void run()
			{
				scene = new BattleScene(Phone.canvas);
				// initLevel runs on the event thread before lanes is read, so lanes is the one
				// this scene uses.
				scene.initLevel();
			}
		});
		// lanes is a static field of BattleScene, read by reflection.
		lanes = (GameData)Phone.get(BattleScene.class, "lanes");
	}

	/** Runs the given updates, none of them on a spawning frame. */
	private void update(final int times)
	{
		Phone.set(new Runnable()
		{
			public void run()
			{
				for(int i = 0; i < times; i++)
				{
					// Frame 50 is set before every update, as in BattleTest, so no enemy spawns
					// between steps.
					GameCanvas.frame = 50;
					scene.update();
				}
			}
		});
	}

	private Enemy enemy(int lane, int kind, int steps)
	{
		Enemy enemy = new Enemy(Phone.canvas, 0, 30 + kind - 1, 4, lane, kind);
		for(int i = 0; i < steps; i++)
		{
			// The steps move the enemy along its lane before it is listed: 50 steps make a kind 1
			// enemy strike, and 75 steps make a kind 3 enemy strike.
			enemy.advance();
		}
		lanes.getPrimaryList(lane).addElement(enemy);
		return enemy;
	}

	private static Tower slot(String name)
	{
		return (Tower)Phone.get(BattleScene.class, name);
	}

	@Test
	public void missilesAndTowerAimAtTheLeadEnemyAndTheTowerShootsEveryThirtyOneUpdates()
	{
		Enemy first = enemy(1, 1, 25);
		Enemy lead = enemy(1, 3, 25);
		Enemy tied = enemy(1, 3, 25);
		// A player missile of kind 10 in lane 1 hits the lead kind 3 enemy, taking it from 40 to
		// 30, and is removed. Of the two kind 3 enemies at the same step, the earlier-listed one
		// is the lead, so tied keeps 40.
		lanes.getTertiaryList(1).addElement(new MovingSprite(Phone.canvas, 40, 20, 39, 10, 1, 1));
		slot("slotOne").configure(1, 1);
		update(1);
		assertEquals(30, lead.getHealth());
		assertEquals(0, lanes.getTertiaryList(1).size());
		update(4);
		assertEquals(30, lead.getHealth());
		// The tower's first shot comes on the sixth update and costs 8, from 30 to 22. The next
		// comes 31 updates later, from 22 to 14.
		update(1);
		assertEquals(22, lead.getHealth());
		update(30);
		assertEquals(22, lead.getHealth());
		update(1);
		assertEquals(14, lead.getHealth());
		assertEquals(10, first.getHealth());
		assertEquals(40, tied.getHealth());
	}

	@Test
	public void anOffScreenMissileThatHitsIsTheOnlyOneRemoved()
	{
		Enemy enemy = enemy(2, 1, 0);
		Vector missiles = lanes.getTertiaryList(2);
		missiles.addElement(new MovingSprite(Phone.canvas, -20, 60, 39, 1, 2, 1));
		missiles.addElement(new MovingSprite(Phone.canvas, -15, 60, 39, 1, 2, 1));
		MovingSprite inFlight = new MovingSprite(Phone.canvas, 200, 60, 39, 1, 2, 1);
		missiles.addElement(inFlight);
		// Both missiles left of the screen are gone after one update, yet the enemy loses only 1
		// health, so only one of them hits. The one at 200 stays.
		update(1);
		assertEquals(9, enemy.getHealth());
		assertEquals(1, missiles.size());
		assertSame(inFlight, missiles.elementAt(0));
	}

	@Test
	public void onlyTypeOneTowersRegainHealthUpToThirty()
	{
		Tower one = slot("slotTwo");
		Tower two = slot("slotThree");
		one.configure(2, 1);
		one.setHealth(27);
		two.configure(3, 2);
		two.setHealth(50);
		// A type 1 tower at 27 gains nothing for 48 updates and 2 on the 49th, then stops at 30.
		// The type 2 tower stays at 50.
		update(48);
		assertEquals(27, one.getHealth());
		update(1);
		assertEquals(29, one.getHealth());
		update(51);
		assertEquals(30, one.getHealth());
		assertEquals(50, two.getHealth());
	}

	@Test
	public void enemiesStrikeTheTowerWhileItStandsThenThePlayer()
	{
		Tower tower = slot("slotOne");
		tower.configure(1, 1);
		Enemy striker = enemy(1, 1, 50);
		assertTrue(striker.isStriking());
		// A strike costs a standing tower 3, from 30 to 27, and the player nothing. At 0 health
		// the tower is skipped and the player pays 3, from 106 to 103.
		update(1);
		assertEquals(27, tower.getHealth());
		assertEquals(106, BattleScene.getPlayer().getHealth());

		tower.setHealth(0);
		update(1);
		assertEquals(0, tower.getHealth());
		assertEquals(103, BattleScene.getPlayer().getHealth());
	}

	@Test
	public void enemyMissilesHitATowerOnlyWhileItHasHealthAndCostHealthPastIt()
	{
		Enemy shooter = enemy(3, 3, 75);
		assertTrue(shooter.isStriking());
		// A kind 3 enemy at 75 steps fires a kind 10 missile into the lane's secondary list.
		update(1);
		assertEquals(1, lanes.getSecondaryList(3).size());
		assertEquals(10, ((MovingSprite)lanes.getSecondaryList(3).elementAt(0)).getKind());
		lanes.getPrimaryList(3).removeAllElements();
		lanes.getSecondaryList(3).removeAllElements();

		Tower tower = slot("slotFour");
		tower.configure(4, 1);
		Vector missiles = lanes.getSecondaryList(4);
		missiles.addElement(new MovingSprite(Phone.canvas, 240, 127, 39, 10, 4, 2));
		// A missile at 240 costs a standing tower 10, from 30 to 20, and is removed.
		update(1);
		assertEquals(20, tower.getHealth());
		assertEquals(0, missiles.size());

		tower.setHealth(0);
		missiles.addElement(new MovingSprite(Phone.canvas, 240, 127, 39, 10, 4, 2));
		// With the tower at 0, the missile at 240 passes it. Moved to 280, it is removed and costs
		// the player 10, from 106 to 96.
		update(1);
		assertEquals(1, missiles.size());
		assertEquals(106, BattleScene.getPlayer().getHealth());
		missiles.setElementAt(new MovingSprite(Phone.canvas, 280, 127, 39, 10, 4, 2), 0);
		update(1);
		assertEquals(0, missiles.size());
		assertEquals(96, BattleScene.getPlayer().getHealth());
	}

	@Test
	public void twoKillsInOneUpdateAtNineteenStillRaiseTheLevel()
	{
		enemy(1, 1, 0).setHealth(0);
		enemy(2, 1, 0).setHealth(0);
		GameData.kills = 19;
		// Two kills at 19 leave 21, above 20. The next update still raises the level to 2 and
		// restarts the count at 1.
		update(1);
		assertEquals(21, GameData.kills);
		update(1);
		assertEquals(2, BattleScene.getPlayer().getLevel());
		assertEquals(1, GameData.kills);
	}

	@Test
	public void aDestroyedTowerFreesItsSlot()
	{
		Tower tower = slot("slotTwo");
		tower.configure(2, 2);
		tower.setHealth(0);
		// Drawing a tower at 0 health sets its column to 10, the value of a free slot.
		tower.draw(Image.createImage(320, 240).getGraphics());
		assertEquals(10, tower.getColumn());
	}

	@Test
	public void randomNumbersRunFromOneToTheEndAndAnEmptyRangeThrows() throws Exception
	{
		Random random = new Random();
		for(int i = 0; i < 200; i++)
		{
			int n = RandomUtil.nextInRange(random, 1, 4);
			assertTrue(n >= 1 && n <= 4);
		}
		// A range of one value answers that value, and an empty range such as 1 to 0 throws.
		assertEquals(1, RandomUtil.nextInRange(random, 1, 1));
		try
		{
			RandomUtil.nextInRange(random, 1, 0);
			fail("to 0 must throw");
		}
		catch(Exception expected)
		{
		}
	}

	@Test
	public void scoreTableKeepsTheBestFiveBestFirst()
	{
		Vector scores = Phone.read(new Phone.Read<Vector>()
		{
			public Vector get()
			{
				ScoreManager table = new ScoreManager();
				table.open();
				assertTrue(table.isNewHighScore(new CodeEntry(null, 0, 0, 0, 0, 0, "")));
				// Traced through addScore: after 30, 10, 50, 20 and 60 the table is 60, 50, 30,
				// 20, 10. The second 50 goes after the first and pushes 10 out, and 5 is inserted
				// last and dropped.
				int[] points = {30, 10, 50, 20, 60, 50, 5};
				for(int i = 0; i < points.length; i++)
				{
					table.addScore(new CodeEntry(null, 0, 0, points[i], 0, 0, "p" + i));
				}
				// The fifth place now holds 20, so 21 qualifies and 20 does not.
				assertTrue(table.isNewHighScore(new CodeEntry(null, 0, 0, 21, 0, 0, "")));
				assertFalse(table.isNewHighScore(new CodeEntry(null, 0, 0, 20, 0, 0, "")));
				Vector result = table.getScores();
				table.close();
				return result;
			}
		});
		String[] expected = {"p4 60", "p2 50", "p5 50", "p0 30", "p3 20"};
		assertEquals(5, scores.size());
		for(int i = 0; i < 5; i++)
		{
			CodeEntry entry = (CodeEntry)scores.elementAt(i);
			assertEquals(expected[i], entry.getName() + " " + entry.getScore());
		}
	}
}
