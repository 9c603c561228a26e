/*
 * Shows the help images. Key -7 returns to the menu and sets menu state 8, and key -6 goes
 * straight to a new BattleScene.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import GamePlay.GameCanvas;

public final class HelpScreen extends Screen
{
	public HelpScreen(GameCanvas canvas)
	{
		super(canvas);
	}

	public final void onShow()
	{
		this.canvas.getResourceLoader().loadImages(ResourceLoader.helpSet);
	}

	public final void onHide()
	{
		this.canvas.getResourceLoader().releaseImages(ResourceLoader.helpSet);
	}

	public final void onKey(int key, int keyPresentStyle)
	{
		if(keyPresentStyle == 2)
		{
			if(key == -7)
			{
				this.canvas.setScreen(new MenuScreen(this.canvas));
				// State 8 makes Continue open a BattleScene without initLevel or startLevel.
				this.canvas.setMenuState(8);
			}
			else if(key == -6)
			{
				// Unlike New Game in MenuScreen, neither initLevel nor startLevel is called here.
				this.canvas.setScreen(new BattleScene(canvas));
			}
		}
	}

	public final void update()
	{
	}

	public final void paint(Graphics g)
	{
	  	SpriteDrawer.drawImage(g, canvas, 0, 0, 0);
	  	SpriteDrawer.drawImage(g, canvas, 17, 70 + 20, 70);
	}
}
