package GamePlay;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MIDletGame extends MIDlet {
	private static GameCanvas canvas;

	public MIDletGame() 
	{
		canvas = new GameCanvas(this);
	}

public void startApp()
	{
		Display.getDisplay(this).setCurrent(canvas);
	}

	public void pauseApp() 
	{
	}

	public void destroyApp(boolean unconditional) 
	{
		exit();
	}
	/**
	 * Frees every sound's player, drops the canvas, then reports the MIDlet as ended.
	 */
	public void exit()
	{
		canvas.getResourceLoader().releaseSounds();
		canvas = null;
		notifyDestroyed();
	}
}
