/*
 * Base for screens framed by a top and a bottom panel that slide between heights taken from
 * SlideOffsets. Timer 5001 drives the slides through onTimer and advanceState. The begin methods
 * set state and stepCounter and start that timer, and each tick moves both panels one step. A
 * finished closing or revert slide calls onShown; a finished opening slide calls releaseMemory,
 * which subclasses override to switch screens. HTTP replies reach handleResponse, which hands a
 * good reply to parseResponse and a failure to showError, and showError posts event 220 for the
 * subclass's handleMessage.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BaseScreen extends ScreenContainer implements Settings, ResponseListener {
    public Panel topPanel;
    public Panel bottomPanel;
    public boolean fullScreen;
    public int state;
    public int stepCounter;
    public boolean leaving;
    public boolean commandsSaved;
    public boolean menuSaved;
    public Timer transitionTimer;
    public static boolean opening = false;
    public String errorMessage;

    public void init() {
        super.init();
        this.state = 0;
        this.stepCounter = 0;
        this.style.fillColor = 0xFF000000;
        this.style.hidden = false;
        this.style.borderColor = -1;
        this.style.focusBorderColor = -1;
        this.style.focusColor = -256;
        this.style.normalColor = this.game.screenTextColor;
        Game.setLoading(false, 0);
        this.menuSaved = false;
        this.commandsSaved = false;
    }

    /**
     * The bottom panel is placed so its lower edge sits at y 297; a sprite 40 high starts at y
     * 257. advanceState later replaces both y values with slide offsets.
     */
    public final void createPanels() {
        topPanel = new Panel(this, (byte)0);
        topPanel.sprite = game.topSprite;
        topPanel.setBounds(0, 0, game.topSprite.width, game.topSprite.height);
        bottomPanel = new Panel(this, (byte)1);
        bottomPanel.sprite = game.bottomSprite;
        bottomPanel.setBounds(0, 297 - game.bottomSprite.height, game.bottomSprite.width, game.bottomSprite.height);
    }

    public final void showLoader() {
        Game.showLoader();
    }

    public final void hideLoader() {
        Game.hideLoader();
    }

    public final void setFullScreen(boolean value) {
        setFullScreenRegion(value, -1, -1);
    }

    /**
     * The fullScreen flag recorded here is what subclass key handlers test to tell a full-screen
     * message from the normal view.
     */
    public final void setFullScreenRegion(boolean value, int startWidget, int endWidget) {
        this.game.titleBox.setFullScreenRegion(value, startWidget, endWidget);
        this.fullScreen = value;
        this.refresh();
    }

    public final void setTitle(String text) {
        this.game.titleBox.setTitle(text);
    }

    // Steps the slide animation of the top and bottom panels; states 1, 2 and 5 move one offset per call.
    public final void advanceState(boolean enforce) {
        int newState;
        boolean updateUi = false;
        // State 7 is set when an opening slide reaches step 7. This next tick stops the timer,
        // parks the screen in state 3 and runs releaseMemory, where subclasses switch screens.
        if (this.state == 7) {
            this.state = 3;
            this.transitionTimer.cancel();
            this.transitionTimer = null;
            this.releaseMemory();
            newState = 7;
        } else if (this.state == 0) {
            newState = 3;
        } else if (this.state == 3) {
            newState = 7;
        } else if (this.state == 4) {
            newState = 0;
        } else if (this.state == 1) {
            updateUi = true;
            --this.stepCounter;
            newState = this.stepCounter;
            if (this.stepCounter == 3) {
                this.state = 0;
                this.transitionTimer.cancel();
                this.transitionTimer = null;
                this.onShown();
            }
        } else if (this.state == 2) {
            updateUi = true;
            ++this.stepCounter;
            newState = this.stepCounter;
            if (this.stepCounter == 7) {
                this.state = 7;
            }
        } else if (this.state == 5) {
            updateUi = true;
            --this.stepCounter;
            newState = this.stepCounter;
            if (this.stepCounter == 0) {
                this.state = 4;
                this.transitionTimer.cancel();
                this.transitionTimer = null;
                this.onShown();
            }
        } else {
            newState = 0;
        }
        topPanel.setY(SlideOffsets.topSlideY[newState]);
        bottomPanel.setY(SlideOffsets.bottomSlideY[newState]);
        // Only the stepping states repaint, and only when enforce is set; callers placing panels
        // during init pass false.
        if (updateUi && enforce) {
            this.refresh();
        }
    }

    /**
     * The default only runs the garbage collector; subclasses override it and call super before
     * switching screens.
     */
    public void releaseMemory() {
        System.gc();
    }

    /**
     * Runs once a closing or revert slide has finished; the default does nothing.
     */
    public void onShown() {
    }

    /**
     * Starts the slide that ends in releaseMemory. The step starts at 0 only in state 4, otherwise
     * at 3, so the slide begins at the offset the panels already show: state 4 shows index 0 and
     * state 0 shows index 3.
     */
    public final void beginOpenTransition() {
        opening = true;
        this.setActiveWidget(null);
        if (this.transitionTimer != null) {
            this.transitionTimer = null;
        }
        if (this.state == 4) {
            this.stepCounter = 0;
        } else {
            this.stepCounter = 3;
        }
        this.state = 2;
        this.transitionTimer = Timer.create(5001);
        this.transitionTimer.schedule(200L, true);
    }

    /**
     * Starts the slide from offset 7, the position shown in state 3, that ends in state 0 with
     * onShown.
     */
    public final void beginCloseTransition() {
        opening = false;
        if (this.transitionTimer != null) {
            this.transitionTimer = null;
        }
        this.stepCounter = 7;
        this.state = 1;
        this.transitionTimer = Timer.create(5001);
        this.transitionTimer.schedule(200L, true);
    }

    /**
     * Starts the slide from offset 7 down to 0 that ends in state 4 with onShown.
     */
    public final void beginRevertTransition() {
        opening = false;
        if (this.transitionTimer != null) {
            this.transitionTimer = null;
        }
        this.stepCounter = 7;
        this.state = 5;
        this.transitionTimer = Timer.create(5001);
        this.transitionTimer.schedule(200L, true);
    }

    /**
     * Only the slide timer is handled here; subclasses with other timers override this and must
     * keep forwarding 5001.
     */
    public void onTimer(int id) {
        if (id == 5001) {
            this.advanceState(true);
        }
    }

    public final void restoreMenu() {
        if (this.menuSaved) {
            this.showMenu(Game.currentMenu());
            this.menuSaved = false;
        }
    }

    /**
     * The current menu becomes the active widget, and the flag tells restoreMenu to show it again.
     */
    public final void saveMenu() {
        this.setActiveWidget(Game.currentMenu());
        this.menuSaved = true;
    }

    public final void restoreCommands() {
        if (this.commandsSaved) {
            this.showMenu(this.game.titleBox);
            this.commandsSaved = false;
        }
    }

    public final void saveCommands() {
        this.setActiveWidget(this.game.titleBox);
        this.commandsSaved = true;
    }

    /**
     * The Graphics is kept in the graphics field before the container paints.
     */
    public void paintScreen(Graphics g) {
        this.graphics = g;
        super.paintScreen(g);
    }

    /**
     * A negative result code carries the error text in the response. A parsed reply whose second child
     * is not 0 carries it in the third child. Any exception, a parse failure included, goes to
     * showError, using toString when the message is null or empty. Always returns false.
     */
    public final boolean handleResponse(HttpRequest request) {
        try {
            if (request.resultCode < 0) {
                throw new Exception(new String(request.response));
            }
            final Node node = Node.parse(request.response);
            final int status = node.child(1).asInt();
            if (status != 0) {
                throw new Exception(node.child(2).text);
            }
            this.parseResponse(request, node);
        }
        catch (Exception ex) {
            this.showError((ex.getMessage() != null && ex.getMessage().length() != 0) ? ex.getMessage() : ex.toString());
        }
        return false;
    }

    /**
     * Runs only for replies whose status child is 0. An exception thrown here reaches showError
     * through handleResponse's catch.
     */
    public void parseResponse(HttpRequest request, Node node) throws Exception {
    }

    /**
     * The text is stored before the event is queued, so the handler for event 220, run later from
     * the queue, can read errorMessage.
     */
    public final void showError(String msg) {
        this.errorMessage = msg;
        EventQueue.enqueue(220, 0, 0);
    }
}
