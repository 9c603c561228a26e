package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Utility class for drawing images, frames, and numbers.
 */
public final class SpriteDrawer {
    /**
     * Draws an entire image.
     *
     * @param g               Graphics context.
     * @param canvas          Canvas providing the images.
     * @param imageIndex      Index of the image.
     * @param x               X coordinate.
     * @param y               Y coordinate.
     */
    public static void drawImage(Graphics g, GamePlay.GameCanvas canvas, int imageIndex, int x, int y) {
        // Anchor 20 is Graphics.TOP | Graphics.LEFT, so (x, y) is the top-left corner.
        g.drawImage(canvas.getResourceLoader().getImage(imageIndex), x, y, 20);
    }

    /**
     * Draws a specific frame from a sprite sheet.
     *
     * @param g          Graphics context.
     * @param canvas     Canvas providing the images.
     * @param imageIndex Index of the image.
     * @param x          X coordinate.
     * @param y          Y coordinate.
     * @param offsetX    X offset in the source image.
     * @param offsetY    Unused; the source Y offset is always 0.
     * @param frameW     Frame width.
     * @param frameH     Frame height.
     */
    public static void drawFrame(Graphics g, GamePlay.GameCanvas canvas, int imageIndex, int x, int y, int offsetX, int offsetY, int frameW, int frameH) {
        // Transform 0 draws the frame unrotated. The source y is fixed at 0, so frames must lie in
        // one row.
        g.drawRegion(canvas.getResourceLoader().getImage(imageIndex), offsetX, 0, frameW, frameH, 0, x, y, 20);
    }

    /**
     * Draws a number using digit sprites.
     * Only supports non-negative integers.
     *
     * @param g           Graphics context.
     * @param canvas      Canvas providing the images.
     * @param imageIndex  Index of the number sprite sheet.
     * @param value       Number to draw.
     * @param digitCount  Unused.
     * @param x           X coordinate.
     * @param y           Y coordinate.
     */
    public static void drawNumber(Graphics g, GamePlay.GameCanvas canvas, int imageIndex, int value, int digitCount, int x, int y) {
        int[] digits = new int[20];
        int count = 0;
        // The sheet holds ten digits side by side; an 80-pixel sheet gives 8-pixel digits.
        int digitWidth = canvas.getResourceLoader().getImage(imageIndex).getWidth() / 10;
        int digitHeight = canvas.getResourceLoader().getImage(imageIndex).getHeight();
        int n = value;

        // Handle zero as a special case.
        if (n == 0) {
            digits[0] = 0;
            count = 1;
        } else {
            // Extract digits from the number.
            while (n != 0 && count != 19) {
                digits[count++] = n % 10;
                n /= 10;
            }
        }

        // Draw each digit from left to right.
        for (int i = count - 1; i >= 0; i--) {
            g.drawRegion(canvas.getResourceLoader().getImage(imageIndex),
                    digitWidth * digits[i], 0, digitWidth, digitHeight,
                    0, x + digitWidth * (count - i - 1), y, 20);
        }
    }
}
