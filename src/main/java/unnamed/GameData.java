/*
 * Keeps twelve vectors in three groups of four, each group addressed by a cursor from 1 to 4, plus
 * the static kills and speed that drive level progress. clearAll empties every vector and sets
 * kills back to 1. updateSpeed reads and changes the BattleScene player's level and money, and
 * then sets speed, which GameCanvas uses as the limit at which its frame counter wraps.
 */
package unnamed;

import java.util.Vector;

public final class GameData
{
	private Vector primaryListOne, primaryListTwo, primaryListThree, primaryListFour;
	private Vector secondaryListOne, secondaryListTwo, secondaryListThree, secondaryListFour;
	private Vector tertiaryListOne, tertiaryListTwo, tertiaryListThree, tertiaryListFour;
	/**
	 * speed stays 0 until updateSpeed runs; while it is 0, the GameCanvas frame test resets frame
	 * to 0 on every tick.
	 */
	public static int kills = 1, speed;

	public GameData()
	{
		primaryListOne   = new Vector();
		primaryListTwo   = new Vector();
		primaryListThree = new Vector();
		primaryListFour  = new Vector();
		secondaryListOne   = new Vector();
		secondaryListTwo   = new Vector();
		secondaryListThree = new Vector();
		secondaryListFour  = new Vector();
		tertiaryListOne   = new Vector();
		tertiaryListTwo   = new Vector();
		tertiaryListThree = new Vector();
		tertiaryListFour  = new Vector();
	}
	/**
	 * Cursors 1 to 4 select a vector; any other value returns null, so callers must pass a value
	 * in that range. The other two getters follow the same rule.
	 */
	public final Vector getPrimaryList(int cursor)
	{
		if(cursor == 1)return this.primaryListOne;
		if(cursor == 2)return this.primaryListTwo;
		if(cursor == 3)return this.primaryListThree;
		if(cursor == 4)return this.primaryListFour;
		return null;
	}
	public final Vector getSecondaryList(int cursor)
	{
		if(cursor == 1)return this.secondaryListOne;
		if(cursor == 2)return this.secondaryListTwo;
		if(cursor == 3)return this.secondaryListThree;
		if(cursor == 4)return this.secondaryListFour;
		return null;
	}
	public final Vector getTertiaryList(int cursor)
	{
		if(cursor == 1)return this.tertiaryListOne;
		if(cursor == 2)return this.tertiaryListTwo;
		if(cursor == 3)return this.tertiaryListThree;
		if(cursor == 4)return this.tertiaryListFour;
		return null;
	}
	public final void clearAll()
	{
		this.primaryListOne.removeAllElements();
		this.primaryListTwo.removeAllElements();
		this.primaryListThree.removeAllElements();
		this.primaryListFour.removeAllElements();
		this.secondaryListOne.removeAllElements();
		this.secondaryListTwo.removeAllElements();
		this.secondaryListThree.removeAllElements();
		this.secondaryListFour.removeAllElements();
		this.tertiaryListOne.removeAllElements();
		this.tertiaryListTwo.removeAllElements();
		this.tertiaryListThree.removeAllElements();
		this.tertiaryListFour.removeAllElements();
		// Returns kills to its starting value, matching the reset in updateSpeed.
		kills = 1;
	}

    /**
     * kills is not advanced here; once it has reached 20 the player moves on and it is reset
     * to 1.
     */
    public static void updateSpeed()
    {
 		if(kills >= 20)
       {
			// Example: at level 5 with 20 kills, the player becomes level 6; since 6 % 3 is 0, 50
			// money is added, and the switch then sets speed to 70.
			BattleScene.getPlayer().setLevel(BattleScene.getPlayer().getLevel() + 1);
			kills = 1;
			// Every third level pays 50 money.
			if(BattleScene.getPlayer().getLevel() % 3 == 0)
			{
				BattleScene.getPlayer().setMoney(BattleScene.getPlayer().getMoney() + 50);
			}
		}
		// Levels 1-2 give 100, 3-4 give 80, all others 70; at 50 ms a tick, 100 means a 101-tick
		// cycle, about 5 s.
		switch (BattleScene.getPlayer().getLevel())
		{
	     case 1:
	     case 2:    speed = 100;break;
		 case 3:
		 case 4:    speed = 80; break;
	     case 5:
	     case 6:    speed = 70; break;
	     // Covers level 7 and above, and also level 0, which MenuScreen's continue path sets.
	     default:   speed = 70;
		}
    }
}
