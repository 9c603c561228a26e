/*
 * Adjusts the shared canvas volume, which is always applied to sound 0. If sound 0 is not already
 * started, the constructor sets it looping and plays it. Keys -4 and -3 change the volume by 20.
 * Holding one of three keys raises it by 1 per paint, and holding one of three others lowers it,
 * until the key is released. Key -7 writes volumeLevel into the canvas volume and returns to the
 * menu, while -6 returns without changing it. paint runs update itself and draws one bar for each
 * full 20.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import GamePlay.GameCanvas;

public final class VolumeScreen extends Screen
{
	/**
	 * MenuScreen sets this to the canvas volume right after construction.
	 */
	public int volumeLevel;
	// 1 raises, 2 lowers the volume while the key is held
	private int direction = 0;
	public VolumeScreen(GameCanvas canvas)
	{
		super(canvas);
		// Checking the state first avoids starting a player that is already playing.
		if(canvas.getResourceLoader().getSound(0).getPlayer().getState() != Player.STARTED)
		{
			try
			{
				this.canvas.getResourceLoader().getSound(0).setLooping(-1);
				this.canvas.getResourceLoader().getSound(0).play();
			}
			catch (MediaException e)
			{
				System.out.println(e.toString());
			}
		}
	}

	public final void onShow()
	{
	 	this.canvas.getResourceLoader().loadImages(ResourceLoader.volumeSet);
	}
	public final void onHide()
	{
		this.canvas.getResourceLoader().releaseImages(ResourceLoader.volumeSet);
	}

	public final void onKey(int key, int style)
	{
		if(style == 2)
		{
			switch (key)
			{
			   case -7:  							this.canvas.volume = volumeLevel;
														this.canvas.getResourceLoader().getSound(0).setVolume(this.canvas.volume);
					  									this.canvas.setScreen(new MenuScreen(this.canvas));
					  									break;
			   case -6:  							this.canvas.setScreen(new MenuScreen(this.canvas)); return;
			   case 54:case 70: case 102:		direction = 1; return;
			   case 52:case 83: case 115:		direction = 2; return;
			   // Clamped at the top: 90 + 20 gives 110, which is stored as 100.
			   case -4:										this.canvas.volume += 20;
														if(this.canvas.volume > 100)this.canvas.volume = 100;
														this.canvas.getResourceLoader().getSound(0).setVolume(this.canvas.volume);
														break;
				case -3:	
				  										// Clamped at the bottom: 10 - 20 gives -10, which is
				  										// stored as 0.
				  										this.canvas.volume -= 20;
														if(this.canvas.volume < 0)this.canvas.volume = 0;
														this.canvas.getResourceLoader().getSound(0).setVolume(this.canvas.volume);
														break;
			}
		}
		else if(style == 1)
		{
			// Only releasing one of the six hold keys stops the change; other releases leave
			// direction as it is.
			if(key == 54 || key == 70 || key == 102
				|| key == 52 || key == 83 || key == 115)
			{
				direction = 0;
			}
		}
	}
	public final void update()
	{
		// Changes the volume by one step for each paint, so at one paint per 50 ms tick it moves
		// about 20 a second while a key is held.
		if(direction == 1)
		  	{
		    	this.canvas.volume++;
		      	if(this.canvas.volume > 100)this.canvas.volume = 100;
		     	this.canvas.getResourceLoader().getSound(0).setVolume(this.canvas.volume);
		  	}
		    else if(direction == 2)
		    {
		    	this.canvas.volume--;
		      	if(this.canvas.volume < 0)this.canvas.volume = 0;
		     	this.canvas.getResourceLoader().getSound(0).setVolume(this.canvas.volume);
			}
	}
	public final void paint(Graphics g)
	{
		// GameCanvas.paint only updates a BattleScene, so this screen advances itself here.
		update();
		SpriteDrawer.drawImage(g, canvas,22, 0, 0);
		SpriteDrawer.drawImage(g, canvas,23, 130, 30);
		SpriteDrawer.drawImage(g, canvas,6, 17, 200);
		SpriteDrawer.drawImage(g, canvas,2, 40, 110);
		// One bar for each full 20, 25 px apart from x 110; a level such as 57 draws two.
		switch(canvas.volume / 20 * 20)
		{
		// A volume below 20 rounds to 0, matches no case and draws no bars.
		case 20: SpriteDrawer.drawImage(g, canvas,1, 110, 105); break;
		case 40: SpriteDrawer.drawImage(g, canvas,1, 110, 105);
				 SpriteDrawer.drawImage(g, canvas,1, 135, 105); break;
		case 60: SpriteDrawer.drawImage(g, canvas,1, 110, 105);
				 SpriteDrawer.drawImage(g, canvas,1, 135, 105);
				 SpriteDrawer.drawImage(g, canvas,1, 160, 105); break;
		case 80: SpriteDrawer.drawImage(g, canvas,1, 110, 105);
				 SpriteDrawer.drawImage(g, canvas,1, 135, 105);
				 SpriteDrawer.drawImage(g, canvas,1, 160, 105);
				 SpriteDrawer.drawImage(g, canvas,1, 185, 105); break;
		case 100:SpriteDrawer.drawImage(g, canvas,1, 110, 105);
				 SpriteDrawer.drawImage(g, canvas,1, 135, 105);
				 SpriteDrawer.drawImage(g, canvas,1, 160, 105);
				 SpriteDrawer.drawImage(g, canvas,1, 185, 105);
				 SpriteDrawer.drawImage(g, canvas,1, 210, 105); break;
		}
	}
}
