/*
 * Base for moving game objects. Of its constructor arguments it stores only the owner canvas,
 * current position, state and speed, and it also keeps the starting position.
 */
package unnamed;

public abstract class Sprite {
   protected GamePlay.GameCanvas owner;
   protected int posX;
   protected int posY;
   private int clampedX;
   private int clampedY;
   protected int state;
   protected int speed;

   public Sprite(GamePlay.GameCanvas owner, int posX, int posY, int imageId, int sheetWidth, int frameWidth, int frameCount, int state, int reserved, int speed, int reservedX, int reservedY) {
      this.owner = owner;
      this.posX = posX;
      this.posY = posY;
      // clampedX and clampedY hold the starting position and never change.
      this.clampedX = this.posX;
      this.clampedY = this.posY;
      this.state = state;
      this.speed = speed;
   }

   /**
    * Returns the starting x; getOriginX returns the current x.
    */
   public int getPosX() {
      return this.clampedX;
   }

   public int getPosY() {
      return this.clampedY;
   }

   public final int getOriginX() {
      return this.posX;
   }
}
