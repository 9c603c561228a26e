/*
 * Seven-entry main menu. The selected index is static, so the cursor keeps its place across new
 * MenuScreen instances. Four key codes move the cursor up, four move it down, and four act on the
 * current entry by opening another screen. New Game and Continue also set up a BattleScene and use
 * the canvas menu state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import GamePlay.GameCanvas;

public final class MenuScreen extends Screen
{
	/**
	 * Stays between 0 and 6 because both moves wrap modulo 7.
	 */
	private static int selected = 0;
	public MenuScreen(GameCanvas canvas)
	{
		super(canvas);
	}
	public final void onShow()
	{
		canvas.getResourceLoader().loadImages(ResourceLoader.menuSet);
	}

	public final void onHide()
	{
		canvas.getResourceLoader().releaseImages(ResourceLoader.menuSet);
	}

	public final void onKey(int key, int style)
	{
		if(style == 2)
		{
			switch(key)
			{
			case  -1:
			case  50:
			case  84:
			// Adding 7 before the subtraction keeps the result non-negative; for example, 0
			// becomes (0 + 6) % 7 = 6.
			case 116: 	selected = ((selected + 7 - 1) % 7); break;
			case  -2:
			case  56:
			case  66:
			// Wraps downward from the last entry: 6 becomes 0.
			case  98: 	selected = (selected + 1) % 7; break;
			case   -5:
			case   53:
			case   71:
			case  103:  switch(selected) 
		            	{
							case 0:	// New Game
					  		// The casts below depend on setScreen having installed the new
					  		// BattleScene as the current screen.
					  		canvas.setScreen(new BattleScene(canvas));
					  		((BattleScene)canvas.getScreen()).initLevel();
					  		((BattleScene)canvas.getScreen()).startLevel();
					  		// State 8 lets Continue resume later without setting the level up
					  		// again.
					  		canvas.setMenuState(8);
					  		break;
							case 1:	// Continue Game
								// Continue depends on the menu state: -5 restarts with level and
								// score at 0, 8 opens a BattleScene without initLevel or
								// startLevel, 10 opens StartScreen2, 12 starts a new level, any
								// other state does nothing.
								switch(canvas.getMenuState())
								{
									case -5:
									canvas.setScreen(new BattleScene(canvas));
									((BattleScene)canvas.getScreen()).initLevel();
									BattleScene.getPlayer().setLevel(0);
									BattleScene.getPlayer().setScore(0);
									((BattleScene)canvas.getScreen()).startLevel();
									canvas.setMenuState(8);
									break;
									case 8:
									canvas.setScreen(new BattleScene(canvas));
									break;
									case 10:
									canvas.setScreen(new StartScreen2(canvas));
		  							break;
									case 12:
									canvas.setScreen(new BattleScene(canvas));
				  					((BattleScene)canvas.getScreen()).initLevel();
				  					((BattleScene)canvas.getScreen()).startLevel();
				  					canvas.setMenuState(8);
									break;
								}
								break;
							case 2:	// HighScore
								this.canvas.setScreen(new HighScoreScreen(canvas));
								break;
							case 3:	// Sound
		  						this.canvas.setScreen(new VolumeScreen(canvas));
		  						((VolumeScreen)canvas.getScreen()).volumeLevel = this.canvas.volume;
		  						break;
							case 4:
		  						this.canvas.setScreen(new MenuScreen2(canvas));
		  						break;
							case 5:	// About
		  						this.canvas.setScreen(new AboutScreen(canvas));
		  						break;
							case 6:
                 				this.canvas.setScreen(new SplashScreen(canvas));
								break;
		  			}
				break;
			}
     	}
	}

	public final void update()
	{
	}

	public final void paint(Graphics g)
	{
		SpriteDrawer.drawImage(g, canvas,16, 0, 0);
		// The two markers go 21 px apart per entry from y 90; for example, entry 3 is drawn at y
		// 153.
		SpriteDrawer.drawImage(g, canvas,19, 105, 90 + selected * 21);
		SpriteDrawer.drawImage(g, canvas,19, 200, 90 + selected * 21);
	}
}
