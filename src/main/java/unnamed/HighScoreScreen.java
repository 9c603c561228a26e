/*
 * Reads the score list once at construction, between open and close on the score manager, so the
 * list shown does not change while the screen is open. Key -7 returns to the menu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import GamePlay.GameCanvas;

public final class HighScoreScreen extends Screen
{
	private Vector scores = null;

	public HighScoreScreen(GameCanvas canvas)
	{
		super(canvas);
		canvas.getScoreManager().open();
		// The Vector is expected to hold CodeEntry objects, because paint casts each element to
		// that type.
		scores = canvas.getScoreManager().getScores();
		canvas.getScoreManager().close();
	}

   public final void onShow()
   {
	   canvas.getResourceLoader().loadImages(ResourceLoader.highScoreSet);
   }

   public final void onHide()
   {
	   canvas.getResourceLoader().releaseImages(ResourceLoader.highScoreSet);
   }

   public final void onKey(int key, int style)
   {
	   if(style == 2)
	   {
		   if(key == -7)
		   {
				this.canvas.setScreen(new MenuScreen(this.canvas));
		   }
	   }
   }

   public final void update()
   {
   }

   public final void paint(Graphics g)
   {
		SpriteDrawer.drawImage(g, canvas, 22, 0, 0);
		SpriteDrawer.drawImage(g, canvas, 12, 140, 30);
		for(int i = 0; i < scores.size(); i++)
		{
			System.out.println(scores.size());
			// Each row sits 25 px below the last, starting at y 70, with the rank at x 50, the
			// name at x 70 and the score at x 210; anchor 20 is Graphics.TOP | Graphics.LEFT.
			g.drawString(String.valueOf(i + 1) + ".  ", 50, 70 + i*25, 20);
			g.drawString(((CodeEntry)scores.elementAt(i)).getName(), 70, 70 + i*25, 20);
			g.drawString(String.valueOf(((CodeEntry)scores.elementAt(i)).getScore()), 210, 70 + i*25, 20);
		}
	}
}
