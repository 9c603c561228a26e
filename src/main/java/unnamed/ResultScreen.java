/*
 * Shows image 8 over image 0 and offers two ways out: back to MenuScreen, or straight into a new
 * BattleScene.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ResultScreen extends Screen {
   public ResultScreen(GamePlay.GameCanvas canvas) {
      super(canvas);
   }

   public final void onShow() {
      this.canvas.getResourceLoader().loadImages(ResourceLoader.gameOverSet);
   }

   public final void onHide() {
      this.canvas.getResourceLoader().releaseImages(ResourceLoader.gameOverSet);
   }

   /**
    * -7 goes to the menu and calls setMenuState with 12, then with 0. For -6 the cast on getScreen
    * needs setScreen to make the new BattleScene current before it returns.
    */
   public final void onKey(int keyCode, int action) {
      if(action == 2) {
         if(keyCode == -7) {
            this.canvas.setScreen(new MenuScreen(this.canvas));
            this.canvas.setMenuState(12);
            this.canvas.setMenuState(0);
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
      SpriteDrawer.drawImage(graphics, this.canvas, 8, 90, 70);
      graphics.setFont(GamePlay.GameCanvas.smallFont);
      graphics.setColor(0xff0000);
   }
}
