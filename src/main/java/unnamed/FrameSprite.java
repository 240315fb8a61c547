/*
 * Wraps a Sprite with a frame index and a draw offset. paint draws the current frame at that
 * offset, and nextFrame steps through the frames in a cycle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite {
    public int offsetX = 0;
    public int offsetY = 0;
    public int frameIndex = 0;
    public Sprite sprite = null;

    public final void setSprite(Sprite newSprite) {
        initSprite(newSprite, 0);
    }

    /**
     * Resets the offset and frame to 0 and sets both colors to 16777215 on the sprite's own colors
     * object.
     */
    private void initSprite(Sprite newSprite, int initialFrameIndex) {
        this.offsetX = 0;
        this.offsetY = 0;
        this.frameIndex = 0;
        this.sprite = newSprite;

        if (this.sprite != null) {
            this.sprite.colors.primaryColor = 16777215;
            this.sprite.colors.secondaryColor = 16777215;
        }
    }

    public final void paint(Graphics graphics) {
        if (this.sprite != null) {
            this.sprite.draw(graphics, this.frameIndex, this.offsetX, this.offsetY);
        }
    }

    public final void setPosition(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    /**
     * Needs a sprite to be set; with 4 frames, index 3 wraps to 0.
     */
    public final void nextFrame() {
        this.frameIndex = (this.frameIndex + 1) % this.sprite.frameCount;
    }

    public final int getFrameCount() {
        return this.sprite.frameCount;
    }
}
