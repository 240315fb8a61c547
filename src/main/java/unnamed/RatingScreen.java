/*
 * Lets the player pick a rating from a list of ten and sends it with an HTTP GET, then shows a
 * thank-you or an error full screen and returns to a ProfileScreen. init snaps the panels to
 * offset 7 and runs the closing slide, and keys count only once state 0 is reached. Leaving runs
 * the opening slide, whose final tick calls releaseMemory to stop the animation timer and show the
 * next screen.
 */
package unnamed;

public final class RatingScreen extends BaseScreen implements Labels, Settings {
    public Menu menu;
    public Timer timer;
    public boolean ratingSent;

    public final void init() {
        super.init();
        final int top = super.game.contentTop + 2;
        // The list is centered with a margin of one font width plus 4 on each side; a font width
        // of 8 gives width 216 at left 12.
        final int width = 240 - (super.game.font.getWidth() + 4) * 2;
        final int left = (240 - width) / 2;
        this.menu = new Menu(this);
        this.menu.wrapAround = false;
        this.menu.setBounds(left, top, width, super.game.contentHeight - 4);
        this.menu.style.normalColor = super.game.palette[2];
        this.menu.style.borderColor = -1;
        this.menu.style.hidden = true;
        this.menu.layout = 1;
        this.menu.style.focusBorderColor = -1;
        this.menu.style.focusColor = -16711817;
        this.menu.style.flags = 65536;
        // Items are added from index 9 down to 0. The value sent is 10 minus the selected index.
        for (int i = 9; i >= 0; --i) {
            this.menu.addItem(Labels.items[i]);
        }
        this.createPanels();
        // Timer 5000 drives the menu's frame animation in onTimer, separate from the slide timer
        // 5001.
        this.timer = Timer.create(5000);
        this.timer.schedule(300L, true);
        this.setFullScreen(false);
        super.saveCommands();
        this.ratingSent = false;
        super.setActiveWidget(this.menu);
        // State 3 makes advanceState place the panels at offset 7, so the closing slide starts
        // from there.
        super.state = 3;
        super.advanceState(false);
        super.beginCloseTransition();
    }

    public final void handleKey(final int key) {
        super.handleKey(key);
        if (super.state != 0) {
            return;
        }
        // In full screen the title box shows the result or the error. The three listed keys leave,
        // and 16777216 is ignored.
        if (super.fullScreen) {
            switch (key) {
                case 8388608:
                case 33554432:
                case 67108864: {
                    this.setFullScreen(false);
                    super.leaving = true;
                    super.restoreMenu();
                    super.beginOpenTransition();
                    return;
                }
                case 16777216: {
                    return;
                }
            }
        }
        switch (key) {
            case 8388608:
            case 67108864: {
                // ratingSent blocks a second request; with index 2 selected, the rating sent is 8.
                if (!this.ratingSent) {
                    this.sendRating(10 - this.menu.selectedIndex);
                    return;
                }
                return;
            }
            case 16777216:
            case 33554432: {
                this.hideLoader();
                super.leaving = true;
                super.restoreMenu();
                super.beginOpenTransition();
                return;
            }
        }
    }

    public final void onShown() {
        Game.applyState(4, 5);
        this.saveMenu();
        this.refresh();
    }

    /**
     * Runs at the end of the leaving slide. The animation timer is stopped before the screen is
     * replaced.
     */
    public final void releaseMemory() {
        this.timer.cancel();
        super.releaseMemory();
        ScreenManager.show(new ProfileScreen());
    }

    /**
     * ratingSent is set and the thank-you shown before any reply arrives. The reply only posts
     * event 219, which handleMessage ignores.
     */
    private void sendRating(final int rating) {
        final StringBuffer sb = new StringBuffer();
        sb.append(super.game.serviceUrl).append("rate_game/");
        sb.append("?sessionid=");
        sb.append(super.game.sessionId);
        sb.append("&rating=");
        sb.append(rating);
        final String url = sb.toString();
        this.ratingSent = true;
        this.httpQueue.addGetRequest(url, this);
        this.setTitle(" Rating Sent" + "\n" + "Thank You");
        this.setActiveWidget(null);
        this.setFullScreenRegion(true, 4, -1);
    }

    public final void onTimer(final int id) {
        if (id == 5001) {
            this.advanceState(true);
        }
        if (id == 5000) {
            // The frame cycles 0, 1, 2, 3 and back to 0.
            this.menu.frame = (this.menu.frame + 1 & 0x3);
            this.refresh();
        }
    }

    public final void handleMessage(final int message, final int arg1, final int arg2) {
        super.handleMessage(message, arg1, arg2);
        switch (message) {
            case 219: {
                return;
            }
            // An error from showError replaces the title with its message in full screen, after
            // which the full-screen keys lead back.
            case 220: {
                this.hideLoader();
                this.setTitle(super.errorMessage);
                this.setActiveWidget(null);
                this.setFullScreenRegion(true, 4, -1);
                return;
            }
            default: {}
        }
    }

    public final void parseResponse(final HttpRequest httpRequest, final Node node) throws Exception {
        EventQueue.enqueue(219, 0, 0);
    }
}
