/*
 * Shows a closing screen and ends the MIDlet after a delay. Key -7 returns to MenuScreen. Key -6
 * stops sound 0, notes the time and sets elapsed as a flag. From then on each paint draws image 14
 * on top and, two seconds after the key, calls notifyDestroyed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

public final class SplashScreen extends Screen {
   private long startTime;
   private long elapsed = 0L;

   public SplashScreen(GamePlay.GameCanvas canvas) {
      super(canvas);
   }

   public final void onShow() {
      this.canvas.getResourceLoader().loadImages(ResourceLoader.exitSet);
   }

   public final void onHide() {
      this.canvas.getResourceLoader().releaseImages(ResourceLoader.exitSet);
   }

   public final void onKey(int keyCode, int action) {
      if(action == 2) {
         if(keyCode == -7) {
            this.canvas.setScreen(new MenuScreen(this.canvas));
         } else if(keyCode == -6) {
            // Any positive value turns on the exit branch in paint, and paint then overwrites it
            // with the current time.
            this.elapsed = 1L;

            try {
               // A MediaException on stop is ignored, so the exit still goes ahead.
               this.canvas.getResourceLoader().getSound(0).stop();
            } catch (MediaException e) {
            }

            this.startTime = System.currentTimeMillis();
         }
      }

   }

   public final void update() {
   }

   public final void paint(Graphics graphics) {
      SpriteDrawer.drawImage(graphics, this.canvas, 16, 0, 0);
      SpriteDrawer.drawImage(graphics, this.canvas, 24, 35 * 2, 35 * 2);
      // The delay is only checked inside paint, so the MIDlet ends at the first repaint after two
      // seconds.
      if(this.elapsed > 0L) {
         this.elapsed = System.currentTimeMillis();
         SpriteDrawer.drawImage(graphics, this.canvas, 14, 0, 0);
         // exit two seconds after the logo appears
         if(this.elapsed - this.startTime >= 2000L) {
            this.canvas.getMidlet().notifyDestroyed();
         }
      }

   }
}
