/*
 * A sprite that draws a 50x50 frame from image 38 at x 275. column sets the y value (column * 40 -
 * 45) and row sets the source offset (row * 50 - 50). For example, column 3 gives 75 and row 2
 * gives 50. row starts at 1 and is read and changed through getLevel and setLevel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import GamePlay.GameCanvas;

public final class Tile extends Sprite
{
	private int column;
	private int row;
	private int timer = 10;
	
	public Tile(GameCanvas canvas, int kind, int posX, int posY)
	{
		super(canvas, 275, kind * 30, 38, 150, 50, 3, 0, 0, 0, 0, 0);
		this.column = kind;
		this.row = 1;
	}
	public final void paint(Graphics g)
	{
		SpriteDrawer.drawFrame(g, owner, 38, 275, column * 40 - 45, row * 50 - 50, 0, 50, 50);
	}
	public final void setLevel(int newRow)
	{
		row = newRow;
	}
	public final void setTimer(int newValue)
	{
		timer = newValue;
	}
	public final int getTimer()
	{
		return timer;
	}
	public final int getLevel()
	{
		return row;
	}
}
