/*
 * Shows the about images and returns to a new MenuScreen when key -7 is pressed. Its images are
 * loaded in onShow and released in onHide, so they exist only while the screen is current.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import GamePlay.GameCanvas;

public final class AboutScreen extends Screen
{
  public AboutScreen(GameCanvas canvas)
  {
      super(canvas);
	  new AboutData();
  }
  public final void onShow()
  {
	  canvas.getResourceLoader().loadImages(ResourceLoader.aboutSet);
  }
  public final void onHide()
  {
     canvas.getResourceLoader().releaseImages(ResourceLoader.aboutSet);
  }
  public final void onKey(int key, int keyPresentStyle)
  {
     if(keyPresentStyle == 2)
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
	  SpriteDrawer.drawImage(g, canvas, 4, 70 + 15, 50);
	  SpriteDrawer.drawImage(g, canvas, 9, 88 + 40, 30);
  }
}
