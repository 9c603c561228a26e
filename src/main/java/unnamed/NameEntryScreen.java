/*
 * Lets the player type a name into the BattleScene player's character buffer. Keys -7 and -6 save
 * the player to the score manager and then go to the menu or to a new BattleScene. Backspace
 * removes the last character when there is one, and any other pressed key is appended. paint shows
 * the buffer in red in the large font.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import GamePlay.GameCanvas;

public final class NameEntryScreen extends Screen
{
	public NameEntryScreen(GameCanvas canvas)
	{
		super(canvas);
	}
	public final void onShow()
	{
		canvas.getResourceLoader().loadImages(ResourceLoader.nameEntrySet);
	}

	public final void onHide()
	{
		canvas.getResourceLoader().releaseImages(ResourceLoader.nameEntrySet);
	}

	public final void onKey(int key, int keyPresentStyle)
	{
		if(keyPresentStyle == 2)
		{
			// Keys -7 and -6 store the name the same way: name copied from chars, reset(0), then
			// the score added between open and close.
			if(key == -7)
			{
				BattleScene.getPlayer().setName(BattleScene.getPlayer().getChars());
				BattleScene.getPlayer().reset(0);
				canvas.getScoreManager().open();
				canvas.getScoreManager().addScore(BattleScene.getPlayer());
				canvas.getScoreManager().close();
				this.canvas.setScreen(new MenuScreen(canvas));
				// Per MenuScreen's Continue rules, state 0 makes Continue do nothing.
				this.canvas.setMenuState(0);
			}
			else if(key == -6)
			{
				BattleScene.getPlayer().setName(BattleScene.getPlayer().getChars());
				BattleScene.getPlayer().reset(0);
				canvas.getScoreManager().open();
				canvas.getScoreManager().addScore(BattleScene.getPlayer());
				canvas.getScoreManager().close();
				// The new scene gets startLevel without initLevel.
				this.canvas.setScreen(new BattleScene(canvas));
				((BattleScene)canvas.getScreen()).startLevel();
			}
			else if(keyPresentStyle == 2)
			{
				// key code 8 is backspace
				if(key == 8)
				{
					// The length check keeps backspace from deleting from an empty buffer.
					if(0 < BattleScene.getPlayer().getLength())
					{
						BattleScene.getPlayer().deleteChar();
					}
				}
				else
				{
					// The key code is narrowed to a char; for example, 97 becomes 'a'.
					char keyChar = (char)key;
					BattleScene.getPlayer().appendChar(keyChar);
				}
			}
		}
	}

	public final void update()
	{
	}

	public final void paint(Graphics g)
	{
		SpriteDrawer.drawImage(g, canvas, 0, 0, 0);
		SpriteDrawer.drawImage(g, canvas, 5, 70, 70);
		g.setFont(GameCanvas.largeFont);
		g.setColor(0xff0000);
		// The name is drawn at x 130 and y 121 (70 + 51).
		g.drawString(new String(BattleScene.getPlayer().getChars()), 130, 70 + 51, 20);
	}
}
