/*
 * Plays real battles through Phone. The MIDlet starts once per class, every test begins a new game
 * from the menu and ends by backing out to it, and the helpers read BattleScene's fields by
 * reflection or on the event thread. The tests cover the player's shots and ammo, buying, removing
 * and rebuilding towers, upgrading a lane's tile, spawning and levelling, and pausing.
 */
package GamePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.BattleScene;
import unnamed.CodeEntry;
import unnamed.Enemy;
import unnamed.GameData;
import unnamed.HelpScreen;
import unnamed.MenuScreen;
import unnamed.MovingSprite;
import unnamed.Tile;
import unnamed.Tower;

public class BattleTest
{
	/**
	 * Lane n maps to SLOTS[n - 1], so slot takes lanes 1 to 4.
	 */
	private static final String[] SLOTS = {"slotOne", "slotTwo", "slotThree", "slotFour"};
	private static final String[] TILES = {"towerOne", "towerTwo", "towerThree", "towerFour"};

	@BeforeClass
	public static void startGame()
	{
		Phone.start();
		// This press leaves the start screen for the menu, which openMenuItem in newGame asserts.
		Phone.keys(-6);
	}

	@Before
	public void newGame()
	{
		Phone.openMenuItem(0);
		assertTrue(Phone.screen() instanceof BattleScene);
	}

	@After
	public void backToTheMenu()
	{
		// The first press opens the help screen, as the pause test shows, and the second returns
		// to the menu.
		Phone.keys(-7, -7);
		assertTrue(Phone.screen() instanceof MenuScreen);
	}

	private static GameData lanes()
	{
		return (GameData)Phone.get(BattleScene.class, "lanes");
	}

	private static int battle(String field)
	{
		return Phone.getInt(BattleScene.class, field);
	}

	private static Tower slot(int lane)
	{
		return (Tower)Phone.get(BattleScene.class, SLOTS[lane - 1]);
	}

	private static int[] player()
	{
		// All four values are taken in one event-thread call, so they come from the same moment of
		// the game.
		return Phone.read(new Phone.Read<int[]>()
		{
			public int[] get()
			{
				CodeEntry p = BattleScene.getPlayer();
				return new int[] {p.getHealth(), p.getMoney(), p.getLevel(), p.getScore()};
			}
		});
	}

	private static void setPlayer(final int health, final int money)
	{
		Phone.set(new Runnable()
		{
			public void run()
			{
				BattleScene.getPlayer().setHealth(health);
				BattleScene.getPlayer().setMoney(money);
			}
		});
	}

	/** Waits for an enemy and answers its lane. */
	private static int laneWithEnemy()
	{
		Phone.waitFor("an enemy spawns", new Phone.Check()
		{
			public boolean holds()
			{
				return laneOf() > 0;
			}
		}, 8000);
		// laneOf answers the lowest-numbered lane with an enemy, or 0 when no lane has one.
		return Phone.read(new Phone.Read<Integer>()
		{
			public Integer get()
			{
				return laneOf();
			}
		});
	}

	private static int laneOf()
	{
		for(int lane = 1; lane <= 4; lane++)
		{
			if(lanes().getPrimaryList(lane).size() > 0)
			{
				return lane;
			}
		}
		return 0;
	}

	private static void chooseRow(int row)
	{
		// The loop always presses at least once, so a row that is already selected is reached
		// again only after the selection goes round.
		do
		{
			Phone.keys(-4);
		}
		while(battle("selectedRow") != row);
	}

	private static void chooseSlot(int slot)
	{
		// Unlike chooseRow, nothing is pressed when the slot is already selected.
		while(battle("selectedSlot") != slot)
		{
			Phone.keys(-2);
		}
	}

	private static int missiles(final int lane)
	{
		return Phone.read(new Phone.Read<Integer>()
		{
			public Integer get()
			{
				return lanes().getTertiaryList(lane).size();
			}
		});
	}

	/** Counts the twentieth kill and waits for the next level. */
	private static void twentiethKill(final int level)
	{
		Phone.set(new Runnable()
		{
			public void run()
			{
				// Set between two updates, so the next update sees twenty kills and raises the
				// level.
				GameData.kills = 20;
			}
		});
		Phone.waitFor("level " + level, new Phone.Check()
		{
			public boolean holds()
			{
				return BattleScene.getPlayer().getLevel() == level;
			}
		}, 1000);
	}

	@Test
	public void newGameFiresFourShotsThatComeBackAndKillWithOne()
	{
		int[] start = player();
		assertEquals(106, start[0]);
		assertEquals(30, start[1]);
		assertEquals(1, start[2]);
		assertEquals(0, start[3]);

		int lane = laneWithEnemy();
		while(battle("selectedColumn") != lane)
		{
			Phone.keys(-2);
		}
		// The press fires in the enemy's column, which the loop above selected.
		Phone.keys(-5);
		Phone.waitFor("the enemy dies", new Phone.Check()
		{
			public boolean holds()
			{
				return BattleScene.getPlayer().getScore() > 0;
			}
		}, 4000);
		assertEquals(1, player()[3]);
		assertEquals(31, player()[1]);
		// The counter restarts at 1 for each level, as twentiethKill shows further down, so one
		// kill reads 2.
		assertEquals(2, GameData.kills);

		// Waiting for a full four and a low frame counter leaves room for five presses before any
		// shot comes back. The fifth press fires nothing, so ammo ends at 0 with four new
		// missiles.
		Phone.waitFor("four shots and time before the next comes back", new Phone.Check()
		{
			public boolean holds()
			{
				return battle("ammo") == 4 && Phone.getInt(Phone.canvas.getScreen(), "frameCounter") < 10;
			}
		}, 5000);
		int before = missiles(lane);
		Phone.keys(-5, -5, -5, -5, -5);
		assertEquals(0, battle("ammo"));
		assertEquals(before + 4, missiles(lane));
		Phone.waitFor("a shot comes back", new Phone.Check()
		{
			public boolean holds()
			{
				return battle("ammo") == 1;
			}
		}, 4000);
	}

	@Test
	public void towersAreBoughtShootTheirLaneAndAreRemovedForTwenty()
	{
		chooseRow(1);
		// Choosing row 1 enters phase 1 and costs nothing, so money stays at 30.
		Phone.keys(-5);
		assertEquals(1, battle("phase"));
		assertEquals(30, player()[1]);

		int lane = laneWithEnemy();
		// 200 money covers a tower, which costs 50: 200 becomes 150.
		setPlayer(106, 200);
		chooseRow(1);
		Phone.keys(-5);
		assertEquals(3, battle("phase"));
		chooseSlot(lane);
		Phone.keys(-5);
		assertEquals(150, player()[1]);
		assertEquals(lane, slot(lane).getColumn());
		assertEquals(1, slot(lane).getType());
		final int shotLane = lane;
		Phone.waitFor("the tower shoots", new Phone.Check()
		{
			public boolean holds()
			{
				Vector enemies = lanes().getPrimaryList(shotLane);
				// The shot shows either as a kill or as the first enemy in the lane dropping below
				// 10 health.
				return BattleScene.getPlayer().getScore() > 0 || enemies.size() > 0 && ((Enemy)enemies.elementAt(0)).getHealth() < 10;
			}
		}, 4000);

		chooseRow(3);
		Phone.keys(-5);
		assertEquals(4, battle("phase"));
		chooseSlot(lane);
		int money = player()[1];
		Phone.keys(-5);
		// Removing a tower refunds 20 and sets its column to 10, the value a free slot holds.
		assertEquals(money + 20, player()[1]);
		assertEquals(10, slot(lane).getColumn());
		final Enemy striker = Phone.read(new Phone.Read<Enemy>()
		{
			public Enemy get()
			{
				// An enemy advanced 50 steps is striking, as RulesTest checks. It replaces every
				// enemy in the lane, so the strikes come from it alone.
				Enemy enemy = new Enemy(Phone.canvas, 0, 30, 4, shotLane, 1);
				for(int i = 0; i < 50; i++)
				{
					enemy.advance();
				}
				lanes().getPrimaryList(shotLane).removeAllElements();
				lanes().getPrimaryList(shotLane).addElement(enemy);
				BattleScene.getPlayer().setHealth(1000);
				// Past a cooldown and a regeneration step, with no enemy spawning.
				for(int i = 0; i < 60; i++)
				{
					GameCanvas.frame = 50;
					Phone.canvas.getScreen().update();
				}
				return enemy;
			}
		});
		// With the removed tower at 0 health the strikes go to the player, and the enemy,
		// untouched, keeps its 10.
		assertEquals(0, slot(lane).getHealth());
		assertEquals(10, striker.getHealth());
		assertTrue(player()[0] < 1000);
		chooseRow(2);
		Phone.keys(-5);
		// Two presses on row 2 cost 100 and leave a type 2 tower in the slot.
		Phone.keys(-5);
		assertEquals(money + 20 - 100, player()[1]);
		assertEquals(2, slot(lane).getType());
	}

	@Test
	public void upgradeSpendsTwentyForFullHealthAndRaisesTheColumnToThree()
	{
		final int column = battle("selectedColumn");
		Tile tile = (Tile)Phone.get(BattleScene.class, TILES[column - 1]);
		setPlayer(50, 30);
		// An upgrade spends 20 for full health and one tile level: 30 money gives 106 health, 10
		// money and level 2, while 10 money alone changes nothing.
		Phone.keys(-6);
		assertEquals(106, player()[0]);
		assertEquals(10, player()[1]);
		assertEquals(2, tile.getLevel());
		setPlayer(50, 10);
		Phone.keys(-6);
		assertEquals(50, player()[0]);
		assertEquals(10, player()[1]);
		assertEquals(2, tile.getLevel());
		setPlayer(50, 40);
		// With 40 money, two upgrades spend both twenties and reach level 3.
		Phone.keys(-6, -6);
		assertEquals(106, player()[0]);
		assertEquals(0, player()[1]);
		assertEquals(3, tile.getLevel());

		Phone.keys(-5);
		MovingSprite missile = Phone.read(new Phone.Read<MovingSprite>()
		{
			public MovingSprite get()
			{
				return (MovingSprite)lanes().getTertiaryList(column).lastElement();
			}
		});
		// The expected kind is 10 plus 15 for each of the two upgrades.
		assertEquals(10 + 15 + 15, missile.getKind());
	}

	@Test
	public void enemiesSpawnOnTheWrapWalkInAndStrikeAndKillsRaiseTheLevel()
	{
		laneWithEnemy();
		// An array, so the anonymous Runnable can write the count back.
		final int[] count = new int[1];
		Phone.set(new Runnable()
		{
			public void run()
			{
				for(int lane = 1; lane <= 4; lane++)
				{
					count[0] += lanes().getPrimaryList(lane).size();
				}
				// Setting the frame to GameData.speed makes the next update a spawning one, unlike
				// the 50 used elsewhere.
				GameCanvas.frame = GameData.speed;
			}
		});
		Phone.waitFor("more enemies spawn", new Phone.Check()
		{
			public boolean holds()
			{
				int now = 0;
				for(int lane = 1; lane <= 4; lane++)
				{
					now += lanes().getPrimaryList(lane).size();
				}
				return now > count[0];
			}
		}, 1000);
		final Enemy enemy = Phone.read(new Phone.Read<Enemy>()
		{
			public Enemy get()
			{
				return (Enemy)lanes().getPrimaryList(laneOf()).elementAt(0);
			}
		});
		final int x = enemy.getPosX();
		Phone.waitFor("the enemy walks in", new Phone.Check()
		{
			public boolean holds()
			{
				return enemy.getPosX() > x;
			}
		}, 1000);
		Phone.waitFor("an enemy strikes the player", new Phone.Check()
		{
			public boolean holds()
			{
				return BattleScene.getPlayer().getHealth() < 106;
			}
		}, 6000);

		// Reaching level 2 restarts the kill counter at 1, and reaching level 3 adds 50 money.
		twentiethKill(2);
		assertEquals(1, GameData.kills);
		int money = player()[1];
		twentiethKill(3);
		assertEquals(money + 50, player()[1]);
	}

	@Test
	public void pauseResumesTheSameBattleAlsoThroughContinue()
	{
		CodeEntry player = BattleScene.getPlayer();
		setPlayer(106, 77);
		// This press pauses on the help screen, and the next one resumes the same player object.
		Phone.keys(-7);
		assertTrue(Phone.screen() instanceof HelpScreen);
		Phone.keys(-6);
		assertTrue(Phone.screen() instanceof BattleScene);
		assertSame(player, BattleScene.getPlayer());
		Phone.keys(-7, -7);
		// Two presses reach the menu with menu state 8. Item 1 then continues the same battle with
		// its 77 money.
		assertEquals(8, Phone.canvas.getMenuState());
		Phone.openMenuItem(1);
		assertTrue(Phone.screen() instanceof BattleScene);
		assertSame(player, BattleScene.getPlayer());
		assertEquals(77, player()[1]);
	}
}
