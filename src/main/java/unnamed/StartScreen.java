/*
 * The first screen shown. Keys -7 and -6 both set canvas.active to false and open the menu. -7
 * sets the shared volume to 0, while -6 loops and plays sound 0 and sets the volume to 80. Because
 * active is now false, showNotify reloads and replays the sounds after the canvas is hidden and
 * shown again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

import GamePlay.GameCanvas;

public final class StartScreen extends Screen 
{
	private long startTime = System.currentTimeMillis();

	public StartScreen(GameCanvas owner) 
	{
		super(owner);
	}

	public final void onShow()
	{
		canvas.getResourceLoader().loadImages(ResourceLoader.startSet);
	}

	public final void onHide() 
	{
		canvas.getResourceLoader().releaseImages(ResourceLoader.startSet);
	}

	public final void onKey(int key, int keyPresentStyle) 
	{
		if(keyPresentStyle == 2) 
		{
			if(key == -7)
			{
				// start with the music muted
				canvas.active = false;
				canvas.setScreen(new MenuScreen(canvas));
				GameCanvas.volume = 0;
				// The volume is applied to sound 0 after the screen switch.
				canvas.getResourceLoader().getSound(0).setVolume(GameCanvas.volume);
			}
			else if(key == -6)
			{
				// start with the music playing
				canvas.active = false;
				canvas.setScreen(new MenuScreen(canvas));
				// Looping is set before play so the music repeats from its first run.
				canvas.getResourceLoader().getSound(0).setLooping(-1);
				try 
				{
					canvas.getResourceLoader().getSound(0).play();
				} 
				catch (MediaException e) 
				{
					System.out.println("Oh shit!!! Can't start music");
				}
				GameCanvas.volume = 80;
				canvas.getResourceLoader().getSound(0).setVolume(GameCanvas.volume);
			}
		}
	}

	public final void update()
	{
	}

	public final void paint(Graphics g)
	{
		SpriteDrawer.drawImage(g, canvas, 7, 0, 0);
	}
}
