/*
 * Shows image 13 over image 0 between levels, loading levelUpSet on show and releasing it on hide.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StartScreen2 extends Screen {
   public StartScreen2(GamePlay.GameCanvas canvas) {
      super(canvas);
   }

   public final void onShow() {
      this.canvas.getResourceLoader().loadImages(ResourceLoader.levelUpSet);
   }

   public final void onHide() {
      this.canvas.getResourceLoader().releaseImages(ResourceLoader.levelUpSet);
   }

   /**
    * -7 goes to MenuScreen and sets menu state 10. -6 builds a new BattleScene and calls
    * startLevel through getScreen, so setScreen must make it current at once.
    */
   public final void onKey(int keyCode, int action) {
      if(action == 2) {
         if(keyCode == -7) {
            this.canvas.setScreen(new MenuScreen(this.canvas));
            this.canvas.setMenuState(10);
         } else if(keyCode == -6) {
            this.canvas.setScreen(new BattleScene(this.canvas));
            BattleScene scene = (BattleScene)this.canvas.getScreen();
            scene.startLevel();
         }
      }

   }

   public final void update() {
   }

   public final void paint(Graphics graphics) {
      SpriteDrawer.drawImage(graphics, this.canvas, 0, 0, 0);
      SpriteDrawer.drawImage(graphics, this.canvas, 13, 90, 70);
   }
}
