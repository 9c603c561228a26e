/*
 * Models one enemy that walks right along one of four lanes, then halts near the right edge and
 * repeats a timed cycle. advance moves it and runs deathTimer, which switches state between 1
 * (walking), 2 and 3. draw picks a frame from state and kind, and isStriking reports the tick each
 * cycle when the timer is 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Enemy extends Sprite {
   private int frame;
   private int lane;
   private int damage;
   private int deathTimer = 0;
   private int despawnOffset;
   private int health;
   private int kind;

   /**
    * The super call starts it at x -20 with state 1 and speed initialSpeed. Lanes 1 to 4 override
    * startY: lane 1 gives 30-20 = 10, lane 2 gives 50, lane 3 gives 85, lane 4 gives 127; any
    * other lane keeps startY.
    */
   public Enemy(GamePlay.GameCanvas canvas, int startY, int imageId, int initialSpeed, int lane, int kind) {
      super(canvas, -20, startY, imageId, 30 * 4, 30, 4, 1, 0, initialSpeed, 0, 0);
      this.lane = lane;
      switch(this.lane) {
      case 1:
         this.posY = 30 * this.lane - 20;
         break;
      case 2:
         this.posY = 30 * this.lane - 10;
         break;
      case 3:
         this.posY = 30 * this.lane - 5;
         break;
      case 4:
         this.posY = 30 * this.lane + 7;
      }

      this.kind = kind;
      this.frame = 0;
      // Kinds 1 to 3 trade speed for toughness: speed 4, 3, 2; damage 3, 5, 10; health 10, 20,
      // 40. Other kinds keep initialSpeed and deathTimer 0.
      switch(this.kind) {
      // despawnOffset sets the halt line at 320 minus it: x 170 for kind 1, 140 for kind 2, 110
      // for kind 3, and 320 for any other kind.
      case 1:
         this.damage = 3;
         this.health = 10;
         this.despawnOffset = 150;
         this.state = 1;
         this.deathTimer = 3;
         this.speed = 4;
         break;
      case 2:
         this.damage = 5;
         this.health = 20;
         this.despawnOffset = 180;
         this.state = 1;
         this.deathTimer = 5;
         this.speed = 3;
         break;
      case 3:
         this.damage = 10;
         this.health = 40;
         this.despawnOffset = 210;
         this.state = 1;
         this.deathTimer = 10;
         this.speed = 2;
      }

   }

   /**
    * Kinds 1 to 3 use images 30 to 32 in 30x30 cells: state 1 cycles source x 0, 30 and 60; state
    * 3 shows x 30; other states show x 90, and kinds 1 and 2 add a cell of image 39. Other kinds
    * draw nothing.
    */
   public final void draw(Graphics graphics) {
      if(this.state == 1) {
         switch(this.kind) {
         case 1:
            SpriteDrawer.drawFrame(graphics, this.owner, 30, this.posX, this.posY, this.frame * 30, 0, 30, 30);
            break;
         case 2:
            SpriteDrawer.drawFrame(graphics, this.owner, 31, this.posX, this.posY, this.frame * 30, 0, 30, 30);
            break;
         case 3:
            SpriteDrawer.drawFrame(graphics, this.owner, 32, this.posX, this.posY, this.frame * 30, 0, 30, 30);
         }
      } else if(this.state == 3) {
         switch(this.kind) {
         case 1:
            SpriteDrawer.drawFrame(graphics, this.owner, 30, this.posX, this.posY, 2 * 15, 0, 30, 30);
            break;
         case 2:
            SpriteDrawer.drawFrame(graphics, this.owner, 31, this.posX, this.posY, 2 * 15, 0, 30, 30);
            break;
         case 3:
            SpriteDrawer.drawFrame(graphics, this.owner, 32, this.posX, this.posY, 2 * 15, 0, 30, 30);
         }
      } else {
         switch(this.kind) {
         case 1:
            SpriteDrawer.drawFrame(graphics, this.owner, 30, this.posX, this.posY, 3 * 30, 0, 30, 30);
            SpriteDrawer.drawFrame(graphics, this.owner, 39, this.posX + 30, this.posY + 10, 15, 0, 14, 14);
            break;
         case 2:
            SpriteDrawer.drawFrame(graphics, this.owner, 31, this.posX, this.posY, 3 * 30, 0, 30, 30);
            SpriteDrawer.drawFrame(graphics, this.owner, 39, this.posX + 30, this.posY + 10, 15, 0, 14, 14);
            break;
         case 3:
            SpriteDrawer.drawFrame(graphics, this.owner, 32, this.posX, this.posY, 3 * 30, 0, 30, 30);
         }
      }

   }

   public final void setHealth(int health) {
      this.health = health;
   }

   /**
    * Returns the current x, while Sprite.getPosX returns the starting x.
    */
   public final int getPosX() {
      return this.posX;
   }

   public final int getPosY() {
      return this.posY;
   }

   public final int getHealth() {
      return this.health;
   }

   public final int getKind() {
      return this.kind;
   }

   public final int getLane() {
      return this.lane;
   }

   public final int getDamage() {
      return this.damage;
   }

   public final int getDeathTimer() {
      return this.deathTimer;
   }

   /**
    * For kinds 1 to 3 this first turns true when the starting timer runs out past the halt line,
    * then once every 31 ticks.
    */
   public final boolean isStriking() {
      return this.deathTimer == 0;
   }

   public final void advance() {
      ++this.frame;
      if(this.frame == 3) {
         this.frame = 0;
      }

      if(this.state == 1) {
         // Only state 1 moves, so states 2 and 3 hold position.
         this.posX += this.speed;
      }

      // Example for kind 1: past x 170 the timer goes 2, 1, 0 while it still walks. Then 30 with
      // state 2, which stops it; at 20 it turns to state 3 until 0, so state 2 lasts 10 ticks and
      // state 3 lasts 21.
      if(this.posX > 320 - this.despawnOffset) {
         if(this.deathTimer <= 0) {
            this.deathTimer = 30;
            this.state = 2;
         } else {
            --this.deathTimer;
            if(this.deathTimer == 30 - 10) {
               this.state = 3;
            }
         }
      }

   }
}
