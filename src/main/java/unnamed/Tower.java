/*
 * Models a placed tower. configure gives it a column and a type, and the type fixes its damage,
 * health, range and cooldown. draw shows it in its row, and triggerAttack makes the next draw show
 * a second pose once. retreat, or health at 0, parks it at column 10 with damage 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Tower extends Sprite {
   private int column;
   private int damage;
   private int cooldown;
   private int state2;
   private int range;
   private int health;
   private int type;

   /**
    * The type is fixed at 0 here, so the switch always takes the default. damage, health, range,
    * state2 and cooldown stay 0 until configure runs.
    */
   public Tower(GamePlay.GameCanvas canvas, int column, int reserved1, int reserved2, int reserved3) {
      // The base position is x 275, y column*30, with state 3 and speed 0. draw uses neither and
      // works out y from column.
      super(canvas, 275, column * 30, 33, 50 * 3, 50, 3, 3, 0, 0, 0, 0);
      this.column = column;
      this.type = 0;
      switch(this.type) {
      case 1:
         this.damage = 8;
         this.health = 30;
         this.range = 200;
         this.state2 = 3;
         this.cooldown = 5;
         break;
      case 2:
         this.damage = 10;
         this.health = 60;
         this.range = 220;
         this.state2 = 3;
         this.cooldown = 3;
      case 0:
      default:
      }
   }

   /**
    * Type 1 gives damage 8, health 30, range 200, cooldown 5. Type 2 gives damage 10, health 60,
    * range 220, cooldown 3, both with state2 3. Any other type keeps the earlier stats, so a new
    * tower stays at health 0 and is not drawn.
    */
   public final void configure(int column, int type) {
      this.column = column;
      this.type = type;
      switch(this.type) {
      case 1:
         this.damage = 8;
         this.health = 30;
         this.range = 200;
         this.state2 = 3;
         this.cooldown = 5;
         break;
      case 2:
         this.damage = 10;
         this.health = 60;
         this.range = 220;
         this.state2 = 3;
         this.cooldown = 3;
      default:
      }
   }

   /**
    * Setting health to 0 makes draw skip it from now on; the argument is not used.
    */
   public final void retreat(int value) {
      this.column = 10;
      this.health = 0;
      this.damage = 0;
      this.type = 0;
   }

   public final int getColumn() {
      return this.column;
   }

   /**
    * At health 0 or below nothing is drawn, and the tower parks at column 10 with damage 0. For
    * example, column 2 draws at y 2*40-35 = 45, and type 2 reads source x 30.
    */
   public final void draw(Graphics graphics) {
      if(this.health > 0) {
         // state2 3 draws the cell at x 230. state2 2, set by triggerAttack, draws at x 235 with a
         // cell of image 39 at x 220, then resets to 3, so that pose lasts exactly one draw.
         if(this.state2 == 3) {
            SpriteDrawer.drawFrame(graphics, this.owner, 33, 230, this.column * 40 - 35, this.type * 30 - 30, 0, 30, 30);
         } else if(this.state2 == 2) {
            SpriteDrawer.drawFrame(graphics, this.owner, 33, 235, this.column * 40 - 35, this.type * 30 - 30, 0, 30, 30);
            SpriteDrawer.drawFrame(graphics, this.owner, 39, 220, this.column * 40 - 25, 15, 0, 14, 14);
            this.state2 = 3;
         }
      } else {
         this.damage = 0;
         this.column = 10;
      }

   }

   public final int getType() {
      return this.type;
   }

   public final int getRange() {
      return this.range;
   }

   public final int getDamage() {
      return this.damage;
   }

   public final int getCooldown() {
      return this.cooldown;
   }

   /**
    * Only stores the value; this class never changes cooldown by itself.
    */
   public final void setCooldown(int cooldown) {
      this.cooldown = cooldown;
   }

   public final void triggerAttack(int value) {
      this.state2 = 2;
   }

   public final int getHealth() {
      return this.health;
   }

   public final void setHealth(int health) {
      this.health = health;
   }
}
