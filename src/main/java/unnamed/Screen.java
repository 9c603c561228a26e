/*
 * Base class for every screen. GameCanvas calls onShow and onHide on a switch, onKey on each key
 * event, and paint on each repaint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import GamePlay.GameCanvas;

public abstract class Screen
{
	public Screen(GameCanvas canvas)
	{
		this.canvas = canvas;
	}

	public abstract void onShow();

	public abstract void onHide();

	public abstract void onKey(int key, int style);

	public abstract void update();

	public abstract void paint(Graphics g);

	public  GameCanvas canvas;
}
