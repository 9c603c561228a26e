/*
 * Runs the game: the constructor loads sounds, shows a StartScreen, creates the shared sprite
 * drawer and score manager, and then starts a maximum-priority thread. That thread ticks about
 * every 50 ms, advancing the static frame counter and asking for a repaint. paint hands drawing to
 * the current Screen, updating it first only when it is a BattleScene. Key presses and releases go
 * to the current screen's onKey as type 2 or 1. Screens switch through setScreen and reach shared
 * objects, the menu state and the static volume through this canvas.
 */
package GamePlay;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

import unnamed.BattleScene;
import unnamed.GameData;
import unnamed.RandomUtil;
import unnamed.ResourceLoader;
import unnamed.ScoreManager;
import unnamed.Screen;
import unnamed.SpriteDrawer;
import unnamed.StartScreen;

public final class GameCanvas extends Canvas implements Runnable
{
	private MIDletGame midlet;
	
	public final static Font largeFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE);
	public final static Font mediumFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
	public final static Font smallFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
	
	/**
	 * Counts from 0 up to GameData.speed and then wraps to 0; with speed 100 it takes the values
	 * 0..100, a 101-tick cycle.
	 */
	public static int frame = 0;
	/**
	 * Shared with StartScreen and VolumeScreen, and applied to every sound again when showNotify
	 * reloads them.
	 */
	public static int volume = 0;
	private long frameStart, frameTime;
	/**
	 * StartScreen sets this to false when it leaves, and only then does showNotify reload and
	 * replay the sounds.
	 */
	public boolean active;
	private SpriteDrawer sprites;
	private Screen screen;
	private ResourceLoader resourceLoader;
	/**
	 * The constructor has already loaded the sounds, so the first showNotify must not load them
	 * again.
	 */
	private boolean firstShow;
	private ScoreManager scoreManager;
	private int menuState = 0;
	
	public GameCanvas(MIDletGame midlet) 
	{
		Runtime.getRuntime().gc();
		setFullScreenMode(true);
		
		this.midlet = midlet;
		this.resourceLoader = new ResourceLoader(this);
		resourceLoader.loadSounds();

		new RandomUtil(this);

		// screen is still null during construction, so onShow is called directly; setScreen would
		// first call onHide on the null screen.
		if(screen == null) 
		{
			screen = new StartScreen(this);
		}
		screen.onShow();
		firstShow = true;
		active = true;
		
		sprites = new SpriteDrawer();
		scoreManager = new ScoreManager();
		// The same open, use, close pairing is used later by HighScoreScreen and NameEntryScreen.
		scoreManager.open();
		scoreManager.close();
		
		Thread loop = new Thread(this);
		loop.setPriority(Thread.MAX_PRIORITY);
		loop.start();
	}
	public void run() 
	{
		while(true)
		{
			frameStart = System.currentTimeMillis();
			if(frame >= GameData.speed)frame = 0;
			else frame++;
			// repaint only queues a paint request, so frameTime measures the loop body rather than
			// the drawing.
			repaint();
			frameTime = System.currentTimeMillis() - frameStart;
			// Sleeps for the rest of the 50 ms slot, so a 12 ms pass sleeps 38 ms; a pass of 50 ms
			// or more does not sleep.
			if(frameTime < 50)
			{
				try
				{
					Thread.sleep(50 - frameTime);
				}
				catch(InterruptedException e)
				{
					System.out.println ("error at thread sleep in run - num 1");
					System.out.println(e.getMessage());
				}
			}
		}
	}
	private void handleKey(int key, int type)
	{
		screen.onKey(key,type);
	}

	// key event type 2 means pressed, 1 means released
	protected final void keyPressed(int key)
	{
		handleKey(key,2);
	}

	protected final void keyReleased(int key)
	{
		handleKey(key,1);
	}

	protected final void paint(Graphics graphics) 
	{
		// Only a BattleScene is advanced here; VolumeScreen calls its own update from inside its
		// paint.
		if(BattleScene.class == screen.getClass() )
		{
			screen.update();
		}
		screen.paint(graphics);
	}

	public final void setScreen(Screen s) 
	{
		try
		{
			// The old screen releases its images before the new one loads its own.
			screen.onHide();
			screen = s;
			screen.onShow();
		}
		catch(NullPointerException e)
		{
			System.out.println("screen is null");
			System.out.println(e.getMessage());
		}
	}
	public final ResourceLoader getResourceLoader() 
	{
		return resourceLoader;
	}
	public final SpriteDrawer getSprites() {
		return sprites;
	}
	public final ScoreManager getScoreManager() {
		return scoreManager;
	}
	public final MIDletGame getMidlet() {
		return midlet;
	}
	public final Screen getScreen() 
	{
	    return screen;
	}
	public final int getMenuState() 
	{
		return menuState;
	}
	public final void setMenuState(int state) 
	{
		menuState = state;
	}
	/**
	 * Releases every sound once any music slot is loaded; showNotify reloads them when the canvas
	 * comes back.
	 */
	protected final void hideNotify() 
	{
		for(int i = 0; i < ResourceLoader.musicCount; i++)
		{
			if(resourceLoader.getSound(i) != null)
			{
				resourceLoader.releaseSounds();
			}
		}	
	}

	/**
	 * Skips the first show, then reloads the sounds and plays each music slot at the stored
	 * volume, but only after active has become false.
	 */
	protected final void showNotify()
	{
		if(firstShow)
		{
			firstShow = false;
		}  
		else
		{
			if(!active)
			{
				resourceLoader.loadSounds();
				for(int i = 0; i < ResourceLoader.musicCount; i++)
				{
					try 
					{
						resourceLoader.getSound(i).setVolume(volume);
						resourceLoader.getSound(i).play();
					} 
					catch (MediaException e) 
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
}
