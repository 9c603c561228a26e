package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CodeEntry {
   private GamePlay.GameCanvas owner;
   private int imageIndex;
   private int cursor;
   private int width;
   private int rowY;
   private int posX;
   private int limit;
   private int length;
   private String text;
   private char[] chars;

   public CodeEntry(GamePlay.GameCanvas canvas) {
      this.owner = canvas;
      this.imageIndex = 20;
      this.cursor = 1;
      this.posX = 0;
      this.limit = 120;
      this.width = 5;
      this.text = "";
      this.length = 0;
      this.chars = new char[7];
   }

   public CodeEntry(GamePlay.GameCanvas canvas, int slot, int cursor, int posX, int limit, int width, String text) {
      this.owner = canvas;
      this.imageIndex = 20;
      this.cursor = cursor;
      this.posX = posX;
      this.limit = limit;
      this.width = width;
      this.text = text;
      this.length = 0;
      this.chars = new char[7];
   }

   public final void draw(Graphics graphics, SpriteDrawer drawer) {
      SpriteDrawer.drawNumber(graphics, this.owner, this.imageIndex, this.posX, 10, 195, 211);
      SpriteDrawer.drawFrame(graphics, this.owner, 36, 197, 176, 0, 0, this.width, 9);
      SpriteDrawer.drawNumber(graphics, this.owner, this.imageIndex, this.rowY, 10, 215, 194);
   }

   public final void setCursor(int cursor) {
      this.cursor = cursor;
   }

   public final void setRowY(int rowY) {
      this.rowY = rowY;
   }

   public final void setPosX(int posX) {
      this.posX = posX;
   }

   public final void setWidth(int width) {
      this.width = width;
      if(this.width < 0) {
         this.width = 0;
      }

   }

   public final void setText(char[] source) {
      this.text = new String(source);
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

   public final int getImageIndex() {
      return this.cursor;
   }

   public final int getPosX() {
      return this.posX;
   }

   public final int getLimit() {
      return this.limit;
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getRowY() {
      return this.rowY;
   }

   public final String getText() {
      return this.text;
   }

   public final int getLength() {
      return this.length;
   }

   public final char[] getChars() {
      return this.chars;
   }
}
