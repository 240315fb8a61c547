/*
 * Shows the player's name and level, fetches the tables for the profile's game type and level, and
 * lets the player pick one to start. init places the panels at offset 3 and calls onShown
 * directly, which sends the request. parseResponse fills the parallel arrays and the two-column
 * list, then posts event 219 so handleMessage can activate the list. Picking a table runs the
 * opening slide, whose last tick calls releaseMemory with leaving false to store the choice and
 * start the table. Back keys call releaseMemory at once with leaving true, which shows a
 * ConfirmScreen. Failures post event 220, shown full screen.
 */
package unnamed;

public final class TableListScreen extends BaseScreen implements Labels, Settings {
    public HeaderLabel headerLabel;
    public TabList headerRow;
    public TabList tableList;
    public String[] tableNames;
    public String[] tableCodes;
    public int[] tableIds;
    public int[] tableLimits;
    public int tableCount;
    public boolean listLoaded;

    public final void init() {
        super.init();
        final String levelText = Game.formatLevel(super.game.session.playerLevel) + " (online)";
        this.headerLabel = new HeaderLabel(this);
        this.headerLabel.style.normalColor = super.game.palette[1];
        this.headerLabel.setBounds(0, 106, 240, 14);
        this.headerLabel.style.flags = 65536;
        this.headerLabel.style.borderColor = -256;
        this.headerLabel.style.hidden = true;
        this.headerLabel.setText(super.game.session.profile.userName + " " + levelText);
        // If name and level don't fit 240 pixels on one line, the text is rebuilt so it wraps
        // between the name and the level.
        if (this.headerLabel.needsWrap(240)) {
            this.headerLabel.setTextWrapped(super.game.session.profile.userName, 240, " " + levelText, true);
        }
        this.headerRow = new TabList(this);
        this.headerRow.columns = 2;
        this.headerRow.style.normalColor = super.game.palette[1];
        this.headerRow.style.flags = 50397184;
        this.headerRow.style.borderColor = -15839;
        this.headerRow.style.focusBorderColor = -15839;
        this.headerRow.style.fillColor = -16372208;
        this.headerRow.style.focusColor = -16372208;
        this.headerRow.style.hidden = true;
        this.headerRow.setBounds(40, 122, 160, 14);
        this.headerRow.setColumn(0, "Table");
        this.headerRow.setColumn(1, "Players");
        this.tableList = new TabList(this);
        this.tableList.columns = 2;
        this.tableList.style.normalColor = super.game.palette[1];
        this.tableList.style.flags = 65536;
        this.tableList.style.fillColor = -16372208;
        this.tableList.style.borderColor = -15839;
        this.tableList.style.hidden = true;
        this.tableList.setBounds(40, 138, 160, 65);
        this.createPanels();
        this.setFullScreen(false);
        super.saveCommands();
        // State 0 with enforce false puts the panels at offset 3 without a timer. No slide runs,
        // so onShown is called here rather than by advanceState.
        super.state = 0;
        super.advanceState(false);
        this.onShown();
    }

    public final void handleKey(final int key) {
        super.handleKey(key);
        if (super.state != 0) {
            return;
        }
        // In full screen an error is showing, and the three listed keys leave at once, without a
        // slide.
        if (super.fullScreen) {
            switch (key) {
                case 8388608:
                case 33554432:
                case 67108864: {
                    super.leaving = true;
                    super.restoreMenu();
                    this.releaseMemory();
                    return;
                }
            }
        }
        switch (key) {
            case 8388608:
            case 67108864: {
                // Selecting works only after the list has arrived with a table in it. The open slide
                // ends in state 7, whose tick calls releaseMemory with leaving false to start the
                // table.
                if (this.listLoaded && this.tableCount > 0) {
                    super.leaving = false;
                    super.restoreMenu();
                    super.beginOpenTransition();
                    return;
                }
                return;
            }
            case 16777216:
            case 33554432: {
                this.hideLoader();
                super.leaving = true;
                super.restoreMenu();
                this.releaseMemory();
                return;
            }
        }
    }

    /**
     * Saves the menu, then requests the list for this session, game type and level, keeping the
     * loader visible until event 219 or 220 arrives.
     */
    public final void onShown() {
        Game.applyState(4, 3);
        this.saveMenu();
        final StringBuffer sb = new StringBuffer();
        sb.append(super.game.baseUrl);
        sb.append(super.game.gamePath);
        sb.append("/get_table_list/");
        sb.append("?sessionid=");
        sb.append(super.game.sessionId);
        sb.append("&gametype=");
        sb.append(super.game.session.profile.gameType);
        sb.append("&level=");
        sb.append(super.game.session.profile.level);
        this.httpQueue.addGetRequest(sb.toString(), this);
        this.showLoader();
        this.refresh();
    }

    /**
     * Reached from advanceState after the opening slide, or directly from the leave keys; the
     * leaving flag picks the path.
     */
    public final void releaseMemory() {
        super.releaseMemory();
        if (super.leaving) {
            ScreenManager.show(new ConfirmScreen());
            return;
        }
        // selectedIndex indexes the arrays filled by parseResponse, and refreshCost is taken from
        // playerLevel before startTable runs.
        final int selectedIndex = this.tableList.selectedIndex;
        super.game.selectedTableName = this.tableNames[selectedIndex];
        super.game.selectedTableCode = this.tableCodes[selectedIndex];
        super.game.selectedTableLimit = this.tableLimits[selectedIndex];
        super.game.session.playerLevel -= super.game.refreshCost;
        super.game.startTable();
    }

    public final void onTimer(final int id) {
        if (id == 5001) {
            this.advanceState(true);
        }
    }

    public final void handleMessage(final int message, final int arg1, final int arg2) {
        super.handleMessage(message, arg1, arg2);
        switch (message) {
            case 219: {
                this.hideLoader();
                this.setActiveWidget(this.tableList);
                // listLoaded turns true only here, and that unlocks selection in handleKey.
                this.listLoaded = true;
                this.refresh();
                return;
            }
            case 220: {
                this.hideLoader();
                // The error text replaces the title in full screen, and the leave keys in
                // handleKey then take over.
                this.setTitle(super.errorMessage);
                this.setActiveWidget(null);
                this.setFullScreenRegion(true, 4, -1);
                this.refresh();
                return;
            }
            default: {}
        }
    }

    public final void parseResponse(final HttpRequest httpRequest, final Node node) throws Exception {
        // The arrays are sized by the smaller of the count in child 3 and the entries present. A
        // declared 5 with 3 entries gives 3 slots; a declared 2 with 4 entries gives 2, and the
        // extra entries fail the bound check.
        final int declaredCount = node.child(3).asInt();
        int entryCount = 0;
        for (Node counted = node.nextSibling(128, null); counted != null; counted = node.nextSibling(128, counted)) {
            ++entryCount;
        }
        this.tableCount = Math.min(declaredCount, entryCount);
        this.tableNames = new String[this.tableCount];
        this.tableCodes = new String[this.tableCount];
        this.tableIds = new int[this.tableCount];
        this.tableLimits = new int[this.tableCount];
        Node previous = null;
        // tableCount is reset and reused as the fill index. It ends as the number of accepted
        // entries, which may be below the array length.
        this.tableCount = 0;
        Node entry;
        do {
            if ((entry = node.nextSibling(128, previous)) != null) {
                final int tableId = entry.child(1).asInt();
                final int limit = entry.child(8).asInt();
                final int maxPlayers = entry.child(5).asInt();
                final int players = entry.child(6).asInt();
                final String name = entry.child(3).text;
                final String code = entry.child(4).text;
                // Rejected entries, with a negative id or limit, an empty name or code, or
                // maxPlayers not above 0, leave no gap because tableCount advances only on
                // acceptance.
                if (this.tableCount < this.tableIds.length && tableId >= 0 && limit >= 0 && name.length() > 0 && code.length() > 0 && maxPlayers > 0) {
                    // The table column shows tableId plus 1, so id 0 appears as 1, and the player
                    // column reads like "2 / 6".
                    this.tableList.setColumn(0, Integer.toString(tableId + 1));
                    this.tableList.setColumn(1, players + " / " + maxPlayers);
                    this.tableIds[this.tableCount] = tableId;
                    this.tableLimits[this.tableCount] = limit;
                    this.tableNames[this.tableCount] = entry.child(3).text;
                    this.tableCodes[this.tableCount] = entry.child(4).text;
                    ++this.tableCount;
                }
                previous = entry;
            }
        } while (entry != null);
        // Posting 219 lets handleMessage activate the list once the arrays are filled.
        EventQueue.enqueue(219, 0, 0);
    }
}
