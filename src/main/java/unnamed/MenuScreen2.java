/*
 * Shows three help pages one at a time, with the current page in selectedIndex, kept between 0 and
 * 2. Key presses with action 2 turn the page or return to MenuScreen. The page images are loaded
 * on show and released on hide.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen2 extends Screen {
   private int selectedIndex;

   public MenuScreen2(GamePlay.GameCanvas canvas) {
      super(canvas);
   }

   public final void onShow() {
      this.canvas.getResourceLoader().loadImages(ResourceLoader.instructionSet);
   }

   public final void onHide() {
      this.canvas.getResourceLoader().releaseImages(ResourceLoader.instructionSet);
   }

   public final void onKey(int keyCode, int action) {
      if(action == 2) {
         if(keyCode == -7) {
            this.canvas.setScreen(new MenuScreen(this.canvas));
         }

         // Any of these four codes steps back one page, stopping at page 0; the next test steps
         // forward, stopping at page 2.
         if(keyCode == -3 || keyCode == 83 || keyCode == 115 || keyCode == 52) {
            if(this.selectedIndex > 0) {
               --this.selectedIndex;
            }
         }

         if(keyCode == -4 || keyCode == 100 || keyCode == 68 || keyCode == 54) {
            if(this.selectedIndex < 2) {
               ++this.selectedIndex;
            }
         }

      }
   }

   public final void update() {
   }

   public final void paint(Graphics graphics) {
      SpriteDrawer.drawImage(graphics, this.canvas, 22, 0, 0);
      SpriteDrawer.drawImage(graphics, this.canvas, 11, 125, 20 + 10);
      // Page 0 draws only the right marker (image 37, source x 0) at x 300, page 2 only the left
      // one (source x 20) at x 0, page 1 both. So a marker appears on each side that has another
      // page.
      switch(this.selectedIndex) {
      case 0:
         SpriteDrawer.drawImage(graphics, this.canvas, 15, 20, 20 + 35);
         SpriteDrawer.drawFrame(graphics, this.canvas, 37, 300, 20 + 80, 0, 0, 20, 38);
         return;
      case 1:
         SpriteDrawer.drawFrame(graphics, this.canvas, 37, 0, 20 + 80, 20, 0, 20, 38);
         SpriteDrawer.drawImage(graphics, this.canvas, 34, 20, 20 + 35);
         SpriteDrawer.drawFrame(graphics, this.canvas, 37, 300, 20 + 80, 0, 0, 20, 38);
         return;
      case 2:
         SpriteDrawer.drawFrame(graphics, this.canvas, 37, 0, 20 + 80, 20, 0, 20, 38);
         SpriteDrawer.drawImage(graphics, this.canvas, 35, 20, 20 + 35);
         return;
      default:
      }
   }
}
