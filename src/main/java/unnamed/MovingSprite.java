/*
 * A horizontally moving sprite. Direction 2 moves right by 4 on each move call and draws the
 * source frame at x 0, while direction 1 moves left by 4 and draws the frame at x 30. Any other
 * direction neither moves nor draws. getKind returns the add argument.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import GamePlay.GameCanvas;

public final class MovingSprite extends Sprite
{
	private int kind;
	private int speed2;
	private int direction;
	public MovingSprite(GameCanvas canvas, int x, int y, int frameHeight, int add, int speed, int direct)
	{
		super(canvas, x, y, 39, 60, 14, 4, 0, 0, 0, 0, 0);
		this.kind=add;
		this.direction = direct;
		this.speed2 = 4;
	}

	public final void paint(Graphics g)
	{
		if(direction == 1)
		{
			SpriteDrawer.drawFrame(g, owner, 39, posX, posY, 30, 0, 15, 14);
		}
		if(direction == 2)
		{
			SpriteDrawer.drawFrame(g, owner, 39, posX, posY, 0, 0, 15, 14);
		}
	}
	public final int getPosX()
	{
		return posX;
	}
	public final int getKind()
	{
		return kind;
	}
	public final void move()
	{
		if(direction == 2)
		{
			posX += speed2;
		}
		else if(direction == 1)
		{
			posX -= speed2;
		}
	}
}
