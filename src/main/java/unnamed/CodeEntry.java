package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CodeEntry {
   private GamePlay.GameCanvas owner;
   private int imageIndex;
   private int level;
   private int health;
   private int money;
   private int score;
   private int limit;
   private int length;
   private String name;
   private char[] chars;

   public CodeEntry(GamePlay.GameCanvas canvas) {
      this.owner = canvas;
      this.imageIndex = 20;
      this.level = 1;
      this.score = 0;
      this.limit = 120;
      this.health = 5;
      this.name = "";
      this.length = 0;
      this.chars = new char[7];
   }

   public CodeEntry(GamePlay.GameCanvas canvas, int slot, int level, int score, int limit, int health, String name) {
      this.owner = canvas;
      this.imageIndex = 20;
      this.level = level;
      this.score = score;
      this.limit = limit;
      this.health = health;
      this.name = name;
      this.length = 0;
      this.chars = new char[7];
   }

   public final void draw(Graphics graphics, SpriteDrawer drawer) {
      SpriteDrawer.drawNumber(graphics, this.owner, this.imageIndex, this.score, 10, 195, 211);
      SpriteDrawer.drawFrame(graphics, this.owner, 36, 197, 176, 0, 0, this.health, 9);
      SpriteDrawer.drawNumber(graphics, this.owner, this.imageIndex, this.money, 10, 215, 194);
   }

   public final void setLevel(int level) {
      this.level = level;
   }

   public final void setMoney(int money) {
      this.money = money;
   }

   public final void setScore(int score) {
      this.score = score;
   }

   public final void setHealth(int health) {
      this.health = health;
      if(this.health < 0) {
         this.health = 0;
      }

   }

   public final void setName(char[] source) {
      this.name = new String(source);
   }

   public final void reset(int value) {
      this.length = 0;
   }

   public final void appendChar(char c) {
      if(this.length < 7) {
         // only ASCII letters and digits are accepted
         if(c >= 65 && c <= 90 || c >= 97 && c <= 122 || c >= 48 && c <= 57) {
            this.chars[this.length] = c;
            ++this.length;
         }

      }
   }

   public final void deleteChar() {
      if(this.length >= 0) {
         if(this.length > 0) {
            --this.length;
         }

         this.chars[this.length] = '\u0000';
      }
   }

   public final int getLevel() {
      return this.level;
   }

   public final int getScore() {
      return this.score;
   }

   public final int getLimit() {
      return this.limit;
   }

   public final int getHealth() {
      return this.health;
   }

   public final int getMoney() {
      return this.money;
   }

   public final String getName() {
      return this.name;
   }

   public final int getLength() {
      return this.length;
   }

   public final char[] getChars() {
      return this.chars;
   }
}
