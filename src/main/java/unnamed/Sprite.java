/*
 * Loads an image strip and draws one frame of it by drawing a region: the frames are equal-width
 * cells laid left to right, each as tall as the image.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// ============================================================================
// Sprite: an image strip of equal frames side by side
// ============================================================================
public final class Sprite {
	private final Image image;
	public final int width;
	public final int height;
	public final int frameCount;
	/** The frame a widget draws. */
	public int frame;
	public final Colors colors = new Colors();

	public static final class Colors {
		public int primaryColor;
		public int secondaryColor;
	}

	public Sprite(String resource, int frameCount) throws IOException {
		image = Image.createImage(resource);
		this.frameCount = frameCount;
		// Integer division: a 100-pixel strip of 4 frames gives 25-pixel frames, and any leftover
		// pixels at the right are never drawn.
		width = image.getWidth() / frameCount;
		height = image.getHeight();
	}

	public final void draw(Graphics g, int frame, int x, int y) {
		// Frame n starts at n*width, so frame 2 of 25-pixel frames is the region from x 50;
		// transform 0 draws it unrotated.
		g.drawRegion(image, frame * width, 0, width, height, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
