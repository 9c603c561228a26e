/*
 * Holds all images and sounds in arrays indexed by fixed ids. Screens pass one of the static id
 * sets to loadImages on show and to releaseImages on hide, then read images by id through
 * getImage. Sounds are all loaded at once by loadSounds and read through getSound. A failed image
 * load prints the error and leaves the slot unchanged, and a failed sound load stores null, so
 * both getters can return null.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class ResourceLoader {
   /**
    * The position in this array is the image id used by the image sets and the numeric ids
    * elsewhere. Reordering entries changes every id.
    */
   private static String[] imagePaths = new String[]{"/BG_play.png", "/amluong.png", "/amthanh.png", "/big_num.png", "/chugt.png", "/datkyluc.png", "/dongy.png", "/firstBG.png", "/gameover.png", "/gthieu.png", "/hoitieng.png", "/huongdan.png", "/kyluc.png", "/levelup.png", "/logofpt.png", "/loihd.png", "/menu.png", "/pause.png", "/quaylai.png", "/selection.png", "/small_num.png", "/wingame.png", "/sub_menu.png", "/thietlap.png", "/thoat.png", "/text_box.png", "/thangroi.png", "/datkyluc.png", "/bar.png", "/chonlinh.png", "/linh_1.png", "/linh_2.png", "/linh_3.png", "/linh_minh.png", "/loihd2.png", "/loihd3.png", "/mau.png", "/muiten.png", "/phao.png", "/pic_dan.png", "/xoalinh.png"};
   /**
    * Assigned in the static block from imagePaths.length. Java runs static initializers in textual
    * order, so imagePaths already holds its array by then.
    */
   private static final int imageCount;
   private Image[] images;
   private static final String[] musicPaths;
   public static final int musicCount;
   private SoundPlayer[] sounds;
   public static final int[] startSet;
   public static final int[] menuSet;
   public static final int[] instructionSet;
   public static final int[] aboutSet;
   public static final int[] exitSet;
   public static final int[] highScoreSet;
   public static final int[] volumeSet;
   public static final int[] battleSet;
   public static final int[] helpSet;
   public static final int[] gameOverSet;
   public static final int[] levelUpSet;
   public static final int[] nameEntrySet;

   /**
    * canvas is not kept. The arrays are sized from the static counts, so each id in imagePaths and
    * musicPaths has a slot.
    */
   public ResourceLoader(GamePlay.GameCanvas canvas) {
      this.images = new Image[imageCount];
      this.sounds = new SoundPlayer[musicCount];
   }

   public final Image getImage(int index) {
      return this.images[index];
   }

   private boolean loadImage(int index) {
      try {
         this.images[index] = Image.createImage(imagePaths[index]);
         return true;
      } catch (Exception e) {
         System.err.println(e.toString());
         return false;
      }
   }

   /**
    * Loads the ids in order, and a failure does not stop the rest. Loading an id again creates a
    * new image that replaces the slot.
    */
   public final void loadImages(int[] indices) {
      if(indices == null) {
         return;
      }

      for(int i = 0; i < indices.length; ++i) {
         this.loadImage(indices[i]);
         System.out.println(Integer.toString(i));
      }

   }

   /**
    * An id found in two sets, such as 0 or 7, is cleared by releasing either set, and getImage
    * then returns null until it is loaded again.
    */
   public final void releaseImages(int[] indices) {
      if(indices == null) {
         return;
      }

      for(int i = 0; i < indices.length; ++i) {
         this.images[indices[i]] = null;
      }

   }

   public final void loadSounds() {
      for(int i = 0; i < musicCount; ++i) {
         this.sounds[i] = this.loadSound(i);
         System.out.println(Integer.toString(i));
      }

   }

   public final void releaseSounds() {
      for(int i = 0; i < musicCount; ++i) {
         this.sounds[i].release();
         this.sounds[i] = null;
      }

   }

   /**
    * Opens the resource as a stream with content type audio/midi; any exception is printed and
    * null is returned.
    */
   private SoundPlayer loadSound(int index) {
      SoundPlayer player = null;

      try {
         player = SoundPlayer.create(this.getClass().getResourceAsStream(musicPaths[index]), "audio/midi");
      } catch (Exception e) {
         System.out.println(e.toString() + "1");
      }

      return player;
   }

   public final SoundPlayer getSound(int index) {
      return this.sounds[index];
   }

   static {
      Font.getFont(0, 0, 16);
      Font.getFont(0, 0, 16);
      Font.getFont(0, 1, 16);
      Font.getFont(0, 1, 16);
      Font.getFont(0, 2, 16);
      Font.getFont(0, 3, 16);
      Font.getFont(0, 4, 16);
      Font.getFont(0, 1, 16);
      imageCount = imagePaths.length;
      musicPaths = new String[]{"/themes.mid"};
      musicCount = musicPaths.length;
      // Each set lists indices into imagePaths. battleSet, helpSet, gameOverSet, levelUpSet and
      // nameEntrySet all include id 0.
      startSet = new int[]{7};
      menuSet = new int[]{16, 19};
      instructionSet = new int[]{7, 15, 11, 22, 34, 35, 37};
      aboutSet = new int[]{7, 4, 9, 22, 18};
      exitSet = new int[]{14, 7, 24, 16};
      highScoreSet = new int[]{7, 3, 12, 18, 22};
      volumeSet = new int[]{7, 22, 6, 1, 2, 18, 23};
      battleSet = new int[]{0, 28, 36, 20, 30, 31, 32, 33, 39, 38, 29, 19, 40};
      helpSet = new int[]{17, 0};
      gameOverSet = new int[]{8, 0};
      levelUpSet = new int[]{13, 0};
      nameEntrySet = new int[]{0, 5};
   }
}
