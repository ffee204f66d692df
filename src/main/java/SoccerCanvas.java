/*
 * Drives the menu, help, result and score screens of the game on one full-screen canvas: a loading
 * bar, the intro image, the main, mode and pause menus, paged help texts, scorecards and a
 * top-five table. The static SoccerChallenge_N40.currentScreen decides what paint draws, and both
 * paint and the key handlers change it, so the next repaint shows the new screen. keyPressed
 * handles list movement itself and sends select actions through handleSelect, which starts play by
 * setting fields on the game canvas and making that canvas current. Screens 15 to 18 do their work
 * inside paint: they reload the menu images, relabel the first menu entry and jump to a pause,
 * prompt or result screen.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The images, menu labels, selection indices and page counters in its fields are shared by paint,
 * keyPressed and handleSelect; the game reference supplies screen size, font, display and the
 * other displayables it switches to.
 */
final class SoccerCanvas
extends FullCanvas {
    SoccerChallenge_N40 game;
    Image loadingImage;
    Image introImage;
    /**
     * Drawn behind the highlighted entry of each list, while buttonImage is drawn behind every
     * other entry.
     */
    Image selectedButtonImage;
    Image buttonImage;
    /**
     * Neither releaseImages nor reloadImages touches this image, so it stays loaded from
     * construction onward.
     */
    Image footerImage;
    Image backgroundImage;
    /**
     * Entry 0's label also acts as state: handleSelect reads "Start Game", "Continue" or "Play
     * Again" to decide what choosing it does, and entry 2 flips between the two sound labels.
     */
    String[] menuItems;
    String[] modeItems;
    String[] pauseItems;
    /**
     * Rebuilt on each paint of a text screen and handed to drawPagedText.
     */
    String[] textLines;
    /**
     * One-based page of the current text screen; handleSelect sets it to 0 and the up key can push
     * it lower, but drawPagedText clamps it into 1..pageCount each time it draws.
     */
    public int page;
    int pageCount;
    /**
     * Width in pixels of the loading bar's red fill; it grows by 5 per paint and is reset once it
     * reaches 100, so it never passes the bar's 100-pixel outline.
     */
    byte loadProgress;
    /**
     * Counts 0..100 and wraps; nothing in this class reads it.
     */
    public int frame;
    /**
     * While true, the select, up and down key handlers do nothing; the pound and star handlers
     * ignore it.
     */
    boolean inputLocked;
    /**
     * Set false when the pound key leaves the submit prompt and true when the star key moves on
     * from screens 11 or 13.
     */
    boolean submitGlobal;
    /**
     * Set by transition screen 15 and cleared by "New Game" or "Play Again"; while true, screen 20
     * hands straight to the game canvas instead of showing the mode list.
     */
    boolean gameInProgress;
    int menuIndex;
    int pauseIndex;
    /**
     * This class sets it to 0 when it shows itself after a transition screen and to 2 when it
     * makes the game canvas current; the top-score screen draws its table only while it is 0.
     */
    int canvasTarget;
    int modeIndex;
    /**
     * Highest valid index into modeItems, used by the up and down keys to wrap modeIndex.
     */
    int maxModeIndex;
    /**
     * playerNames and scores are parallel six-slot arrays filled by loadScores; the table shows
     * the first five, and slot 5 holds the sixth parsed score or the total stored when the pound
     * key is pressed on the submit prompt.
     */
    String[] playerNames;
    int[] scores;

    /**
     * Each image is loaded in turn inside one try, so a failure prints the trace and leaves that
     * image and every later one in the list null.
     */
    public SoccerCanvas(SoccerChallenge_N40 game) {
        this.playerNames = new String[]{"A", "B", "C", "D", "E", "F"};
        this.scores = new int[]{0, 0, 0, 0, 0, 0};
        this.menuItems = new String[]{"Start Game", "Instructions", "Sound On", "Top Score", "Global Scorecard", "About Sampleworks", "Exit"};
        this.modeItems = new String[]{"Training", "Shootout"};
        this.pauseItems = new String[]{"Continue", "New Game", "Main Menu", "Exit"};
        this.maxModeIndex = 1;
        this.game = game;
        try {
            this.backgroundImage = Image.createImage("/menu.png");
            this.introImage = Image.createImage("/intro.png");
            this.loadingImage = Image.createImage("/loading.png");
            this.footerImage = Image.createImage("/p.png");
            this.buttonImage = Image.createImage("/btn1.png");
            this.selectedButtonImage = Image.createImage("/btn2.png");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops this canvas's menu images, keeping footerImage, then asks for garbage collection;
     * reloadImages restores only the background and the two button images, so the intro and
     * loading images stay null afterward.
     */
    public final void releaseImages() {
        this.backgroundImage = null;
        this.selectedButtonImage = null;
        this.buttonImage = null;
        this.introImage = null;
        this.loadingImage = null;
        System.gc();
    }

    /**
     * Calls the game canvas's unloadImages before creating the menu background and button images;
     * the intro and loading images are not recreated here.
     */
    private void reloadImages() {
        this.game.gameCanvas.unloadImages();
        try {
            this.backgroundImage = Image.createImage("/menu.png");
            this.buttonImage = Image.createImage("/btn1.png");
            this.selectedButtonImage = Image.createImage("/btn2.png");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears a fixed 250 by 250 area to black, draws the screen chosen by currentScreen, then
     * paints black the area that starts at the screen's bottom-right corner. Some cases also
     * change currentScreen or the current displayable, so a paint can move the flow on.
     */
    public final void paint(Graphics graphics) {
        graphics.setFont(this.game.font);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, 250, 250);
        switch (SoccerChallenge_N40.currentScreen) {
            case 0: {
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
                // Loading screen: the image sits centred on white, and a 100 by 8 pixel bar 20
                // pixels above the bottom edge fills in red as loadProgress grows.
                graphics.drawImage(this.loadingImage, this.game.screenWidth / 2, this.game.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                graphics.setColor(255, 255, 255);
                graphics.fillRect(this.game.screenWidth / 2 - 50, this.game.screenHeight - 20, 100, 8);
                graphics.setColor(255, 0, 0);
                this.loadProgress += 5;
                graphics.fillRect(this.game.screenWidth / 2 - 50, this.game.screenHeight - 20, this.loadProgress, 8);
                graphics.setColor(0, 0, 0);
                graphics.drawRect(this.game.screenWidth / 2 - 50, this.game.screenHeight - 20, 100, 8);
                // Progress rises 5 per paint, so after 20 paints it reaches 100, is reset to 0 and
                // the intro screen takes over on the next repaint.
                if (this.loadProgress < 100) break;
                this.loadProgress = 0;
                SoccerChallenge_N40.currentScreen = 1;
                break;
            }
            case 1: {
                graphics.drawImage(this.introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                break;
            }
            case 2: {
                graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                // Only four slots are drawn, 15 pixels apart, starting 32 pixels below a sixth of
                // the screen height; the seven menu entries are scrolled through them.
                for (int n = 0; n <= 3; ++n) {
                    // While the selection is one of the first four entries, slots show entries
                    // 0..3 and the highlight follows menuIndex.
                    if (this.menuIndex < 4) {
                        if (n == this.menuIndex) {
                            graphics.drawImage(this.selectedButtonImage, this.game.screenWidth / 2, this.game.screenHeight / 6 - 6 + n * 15 + 38, Graphics.TOP | Graphics.HCENTER);
                            graphics.setColor(255, 0, 0);
                            TextPainter.drawText(graphics, this.menuItems[n], this.game.screenWidth / 2, this.game.screenHeight / 6 - 3 + n * 15 + 38, Graphics.TOP | Graphics.LEFT, 0, TextPainter.menuStyle);
                        } else {
                            graphics.drawImage(this.buttonImage, this.game.screenWidth / 2, this.game.screenHeight / 6 - 6 + n * 15 + 38, Graphics.TOP | Graphics.HCENTER);
                            TextPainter.drawText(graphics, this.menuItems[n], this.game.screenWidth / 2, this.game.screenHeight / 6 - 3 + n * 15 + 38, Graphics.TOP | Graphics.LEFT, 0, TextPainter.menuStyle);
                        }
                    } else {
                        // the list is scrolled so that the selected item sits in the last slot
                        graphics.drawImage(n == 3 ? this.selectedButtonImage : this.buttonImage, this.game.screenWidth / 2, this.game.screenHeight / 6 - 6 + n * 15 + 38, Graphics.TOP | Graphics.HCENTER);
                        // With menuIndex 6 the offset is 3, so slots 0..3 show entries 3..6 and
                        // the last entry sits highlighted in slot 3.
                        TextPainter.drawText(graphics, this.menuItems[n + (this.menuIndex - 3)], this.game.screenWidth / 2, this.game.screenHeight / 6 - 3 + n * 15 + 38, Graphics.TOP | Graphics.LEFT, 0, TextPainter.menuStyle);
                    }
                }
                // The "{" and "}" markers are drawn on the main menu whatever the selection, at
                // the top and bottom right.
                TextPainter.drawText(graphics, "{", this.game.screenWidth - 18, this.game.screenHeight / 6 - 8 + 30, Graphics.TOP | Graphics.LEFT);
                TextPainter.drawText(graphics, "}", this.game.screenWidth - 18, this.game.screenHeight - 15, Graphics.TOP | Graphics.LEFT);
                break;
            }
            case 9: {
                graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                // Outline colour 104,136,84 around white text, centred on the screen.
                SoccerCanvas.drawOutlinedText(graphics, "You Lose", this.game.screenWidth / 2, this.game.screenHeight / 2, 104, 136, 84, 255, 255, 255);
                break;
            }
            case 10: {
                graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                graphics.setColor(255, 255, 255);
                // The white rectangle is 2 pixels larger on each side than the black box drawn
                // over it, which leaves a white frame.
                graphics.fillRect(8, this.game.screenHeight / 2 - 32, this.game.screenWidth - 16, 59);
                graphics.setColor(0, 0, 0);
                graphics.fillRect(10, this.game.screenHeight / 2 - 30, this.game.screenWidth - 20, 55);
                graphics.setColor(255, 255, 255);
                TextPainter.drawText(graphics, "Scorecard", this.game.screenWidth / 2, this.game.screenHeight / 2 - 25, Graphics.TOP | Graphics.LEFT);
                graphics.drawLine(12, this.game.screenHeight / 2 - 25 + 9, this.game.screenWidth - 14, this.game.screenHeight / 2 - 25 + 9);
                TextPainter.drawText(graphics, "Training Score: " + this.game.gameCanvas.trainingScore, this.game.screenWidth / 2, this.game.screenHeight / 2 - 12, Graphics.TOP | Graphics.LEFT);
                graphics.drawLine(12, this.game.screenHeight / 2 - 12 + 9, this.game.screenWidth - 14, this.game.screenHeight / 2 - 12 + 9);
                TextPainter.drawText(graphics, "Matches Won: " + this.game.matchesWon, this.game.screenWidth / 2, this.game.screenHeight / 2 + 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawLine(12, this.game.screenHeight / 2 + 9, this.game.screenWidth - 14, this.game.screenHeight / 2 + 9);
                // The total is the sum of matches won and the training score.
                TextPainter.drawText(graphics, "Total Score: " + (this.game.matchesWon + this.game.gameCanvas.trainingScore), this.game.screenWidth / 2, this.game.screenHeight / 2 + 15, Graphics.TOP | Graphics.LEFT);
                // Anchored by its bottom edge at a fixed y of 128 rather than at screenHeight.
                graphics.drawImage(this.footerImage, this.game.screenWidth / 2, 128, Graphics.BOTTOM | Graphics.HCENTER);
                break;
            }
            case 13: {
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
                this.textLines = new String[]{"Submit your score", "to compete with gamers", "all round the globe.", "(This feature will", "depend on carrier", "networks and handset", "compatibility.)"};
                this.drawPagedText(graphics, this.textLines, 65, 7);
                // The two labels match the keys keyPressed handles on screen 13: pound declines,
                // star goes to the submit form with submitGlobal set.
                TextPainter.drawText(graphics, "No(#)", this.game.screenWidth - 25, this.game.screenHeight - 15, Graphics.TOP | Graphics.LEFT);
                TextPainter.drawText(graphics, "Yes(*)", 35, this.game.screenHeight - 15, Graphics.TOP | Graphics.LEFT);
                break;
            }
            case 15: {
                // Screens 15 to 18 last one paint each: they show the loading strip, swap the game
                // images for the menu images, set the next screen and show this canvas again.
                this.drawLoadingText(graphics);
                this.reloadImages();
                // Relabelling entry 0 makes a later menu selection resume the game through the
                // "Continue" branch of handleSelect.
                this.menuItems[0] = "Continue";
                this.gameInProgress = true;
                this.pauseIndex = 0;
                SoccerChallenge_N40.currentScreen = 100;
                this.canvasTarget = 0;
                this.game.display.setCurrent(this.game.soccerCanvas);
                break;
            }
            case 16: {
                this.drawLoadingText(graphics);
                this.reloadImages();
                this.menuItems[0] = "Play Again";
                // Leads to the submit prompt drawn by case 13.
                SoccerChallenge_N40.currentScreen = 13;
                this.canvasTarget = 0;
                this.game.display.setCurrent(this.game.soccerCanvas);
                break;
            }
            case 17: {
                this.drawLoadingText(graphics);
                this.reloadImages();
                // The background is replaced with bg2.png for the "You Lose" screen; case 18 does
                // the same for the scorecard.
                this.backgroundImage = null;
                try {
                    this.backgroundImage = Image.createImage("/bg2.png");
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                this.menuItems[0] = "Play Again";
                this.canvasTarget = 0;
                SoccerChallenge_N40.currentScreen = 9;
                this.game.display.setCurrent(this.game.soccerCanvas);
                break;
            }
            case 18: {
                this.drawLoadingText(graphics);
                this.reloadImages();
                try {
                    this.backgroundImage = Image.createImage("/bg2.png");
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                this.menuItems[0] = "Play Again";
                this.canvasTarget = 0;
                SoccerChallenge_N40.currentScreen = 10;
                this.game.display.setCurrent(this.game.soccerCanvas);
                break;
            }
            case 20: {
                // With no game in progress the mode list is drawn, its buttons 20 pixels apart
                // around the vertical middle, with modeIndex highlighted.
                if (!this.gameInProgress) {
                    graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                    for (int n = 0; n < this.modeItems.length; ++n) {
                        graphics.drawImage(n == this.modeIndex ? this.selectedButtonImage : this.buttonImage, this.game.screenWidth / 2, this.game.screenHeight / 2 - 8 + n * 20, Graphics.TOP | Graphics.HCENTER);
                        TextPainter.drawText(graphics, this.modeItems[n], this.game.screenWidth / 2, this.game.screenHeight / 2 - 5 + n * 20, Graphics.TOP | Graphics.LEFT, 0, TextPainter.menuStyle);
                    }
                    break;
                }
                // A game already in progress hands control straight back to the game canvas.
                this.canvasTarget = 2;
                this.game.display.setCurrent(this.game.gameCanvas);
                // falls through
            }
            case 200: {
                // Training intro, also reached from case 20; its 11 lines at 6 per page make 2
                // pages, the second holding 5 lines.
                this.textLines = new String[]{"To be", "a good footballer", "you need skill.", "To be truly great,", "requires a lot", "of training too.", "The training mode", "helps warm your", "thumbs and gets the", "adrenaline flowing", "to help you score."};
                graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                this.drawPagedText(graphics, this.textLines, 50, 6);
                graphics.drawImage(this.footerImage, this.game.screenWidth / 2, this.game.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
                break;
            }
            case 21: {
                // 20 lines at 6 per page make 4 pages, the last holding 2 lines.
                this.textLines = new String[]{"training-", "use keys left/", "right to move.", "10 successful ", "hearders get", "you 1 point", "Shootout-", "use fire/5 key", "to select direction", "and power to shoot", "to defend your goal.", "use Key-", "1: jump top left", "2: jump up", "3: jump top right", "4: jump left", "5: jump down", "6: jump right", "7: jump bottom left", "9: jump bottom right"};
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
                graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                this.drawPagedText(graphics, this.textLines, 55, 6);
                TextPainter.drawText(graphics, "Instructions", this.game.screenWidth / 2, 40, Graphics.TOP | Graphics.LEFT, 0, TextPainter.menuStyle);
                break;
            }
            case 23: {
                // Drawn only while canvasTarget is 0; otherwise the screen stays cleared to black.
                if (this.canvasTarget == 0) {
                    graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                    TextPainter.drawText(graphics, "Top Score", this.game.screenWidth / 2, 35, Graphics.TOP | Graphics.LEFT, 0, TextPainter.menuStyle);
                    int y = 65;
                    SoccerCanvas.drawOutlinedText(graphics, "TOP5", 25, 50, 104, 136, 84, 166, 255, 11);
                    SoccerCanvas.drawOutlinedText(graphics, "Name", 65, 50, 104, 136, 84, 166, 255, 11);
                    SoccerCanvas.drawOutlinedText(graphics, "Score", 100, 50, 104, 136, 84, 166, 255, 11);
                    // scores.length - 1 limits the table to rows 0..4, so slot 5 is never shown.
                    for (int row = 0; row < this.scores.length - 1; ++row) {
                        graphics.setColor(166, 255, 11);
                        graphics.drawLine(10, y - 3, this.game.screenWidth - 15, y - 3);
                        SoccerCanvas.drawOutlinedText(graphics, "" + (row + 1), 25, y, 104, 136, 84, 166, 255, 11);
                        SoccerCanvas.drawOutlinedText(graphics, this.playerNames[row], 65, y, 104, 136, 84, 166, 255, 11);
                        SoccerCanvas.drawOutlinedText(graphics, "" + this.scores[row], 100, y, 104, 136, 84, 166, 255, 11);
                        // Rows start at y 65 and step 12 pixels, so the fifth row sits at y 113,
                        // with a green rule 3 pixels above each row.
                        y += 12;
                    }
                }
                break;
            }
            case 24: {
                this.textLines = new String[]{"Retrieval of", "Global Scorecard", "will depend on", "carrier networks", "and handset", "compatibility"};
                graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                this.drawPagedText(graphics, this.textLines, 50, 6);
                TextPainter.drawText(graphics, "Global Scorecard", this.game.screenWidth / 2, 35, Graphics.TOP | Graphics.LEFT, 0, TextPainter.menuStyle);
                // Pound returns to the main menu; star opens the scorecard form with requestType
                // 1.
                TextPainter.drawText(graphics, "Back", this.game.screenWidth - 25, this.game.screenHeight - 15, Graphics.TOP | Graphics.LEFT);
                TextPainter.drawText(graphics, "Continue", 35, this.game.screenHeight - 15, Graphics.TOP | Graphics.LEFT);
                break;
            }
            case 25: {
                // 12 lines at 6 per page make exactly 2 full pages.
                this.textLines = new String[]{"Did you know that", "Fugu is a fatal", "delicacy?", "Now experience", "the same heart", "pounding but yet", "deliciously prepared", "menu of games @", "www.sampleworks.example", "What are you", "waiting for?", "Get Hooked!"};
                graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                TextPainter.drawText(graphics, "About Sampleworks", this.game.screenWidth / 2, 35, Graphics.TOP | Graphics.LEFT, 0, TextPainter.menuStyle);
                this.drawPagedText(graphics, this.textLines, 55, 6);
                break;
            }
            case 26: {
                // Choosing the last main-menu entry maps to screen 26, so the app is destroyed
                // during the next paint.
                this.game.destroyApp(false);
                this.game.notifyDestroyed();
                break;
            }
            case 99: {
                // Same scorecard layout as case 10; here a select key goes through handleSelect to
                // the submit prompt.
                graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                graphics.setColor(255, 255, 255);
                graphics.fillRect(8, this.game.screenHeight / 2 - 32, this.game.screenWidth - 16, 59);
                graphics.setColor(0, 0, 0);
                graphics.fillRect(10, this.game.screenHeight / 2 - 30, this.game.screenWidth - 20, 55);
                graphics.setColor(255, 255, 255);
                TextPainter.drawText(graphics, "Scorecard", this.game.screenWidth / 2, this.game.screenHeight / 2 - 25, Graphics.TOP | Graphics.LEFT);
                graphics.drawLine(12, this.game.screenHeight / 2 - 25 + 9, this.game.screenWidth - 14, this.game.screenHeight / 2 - 25 + 9);
                TextPainter.drawText(graphics, "Training Score: " + this.game.gameCanvas.trainingScore, this.game.screenWidth / 2, this.game.screenHeight / 2 - 12, Graphics.TOP | Graphics.LEFT);
                graphics.drawLine(12, this.game.screenHeight / 2 - 12 + 9, this.game.screenWidth - 14, this.game.screenHeight / 2 - 12 + 9);
                TextPainter.drawText(graphics, "Matches Won: " + this.game.matchesWon, this.game.screenWidth / 2, this.game.screenHeight / 2 + 1, Graphics.TOP | Graphics.LEFT);
                graphics.drawLine(12, this.game.screenHeight / 2 + 9, this.game.screenWidth - 14, this.game.screenHeight / 2 + 9);
                TextPainter.drawText(graphics, "Total Score: " + (this.game.matchesWon + this.game.gameCanvas.trainingScore), this.game.screenWidth / 2, this.game.screenHeight / 2 + 15, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(this.footerImage, this.game.screenWidth / 2, 128, Graphics.BOTTOM | Graphics.HCENTER);
                break;
            }
            case 100: {
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
                graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                for (int n = 0; n < this.pauseItems.length; ++n) {
                    // Pause-menu buttons are 16 pixels apart, starting a quarter of the way down
                    // the screen plus 4 pixels.
                    graphics.drawImage(n == this.pauseIndex ? this.selectedButtonImage : this.buttonImage, this.game.screenWidth / 2, this.game.screenHeight / 4 - 8 + n * 16 + 12, Graphics.TOP | Graphics.HCENTER);
                    TextPainter.drawText(graphics, this.pauseItems[n], this.game.screenWidth / 2, this.game.screenHeight / 4 - 5 + n * 16 + 12, Graphics.TOP | Graphics.LEFT, 0, TextPainter.menuStyle);
                }
                break;
            }
            case 201: {
                // Shootout intro: 12 lines at 6 per page make 2 pages.
                this.textLines = new String[]{"Penalty Shootout", "pits you against", "some of the toughest", "teams to test your", "ability to score", "under pressure.", "Score with three", "increasing levels", "of difficulty to take", "your team from the", "Quarter finals to", "victory in the finals"};
                graphics.drawImage(this.backgroundImage, this.game.screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                this.drawPagedText(graphics, this.textLines, 50, 6);
                graphics.drawImage(this.footerImage, this.game.screenWidth / 2, this.game.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
                break;
            }
            case 999: {
                // Screen 999 is set when play resumes; it draws only a white band with "PAUSED" in
                // the bold medium system font across the middle.
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, this.game.screenHeight / 2 - 10, this.game.screenWidth, 20);
                graphics.setColor(0, 0, 0);
                graphics.drawString("PAUSED", this.game.screenWidth / 2, this.game.screenHeight / 2 - 8, Graphics.TOP | Graphics.HCENTER);
            }
        }
        graphics.setColor(0, 0, 0);
        graphics.fillRect(this.game.screenWidth, this.game.screenHeight, 250, 250);
    }

    /**
     * Steps frame through 0..100, wrapping to 0, and requests a repaint so the current screen is
     * redrawn.
     */
    public final void advanceFrame() {
        this.frame = this.frame < 100 ? this.frame + 1 : 0;
        this.repaint();
    }

    @Override
    public final void keyPressed(int keyCode) {
        // Each negative key code shares a case with a keypad constant, so both keys act the same.
        // The up and down codes fall through into the 2 and 8 handlers after turning pages.
        switch (keyCode) {
            case -7: 
            case KEY_POUND: {
                // On the global scorecard notice, pound goes back to the main menu.
                if (SoccerChallenge_N40.currentScreen == 24) {
                    SoccerChallenge_N40.currentScreen = 2;
                    return;
                }
                if (SoccerChallenge_N40.currentScreen != 13) return;
                this.submitGlobal = false;
                // The finished game's total is stored in slot 5, the one slot the top-score table
                // never shows.
                this.scores[5] = this.game.gameCanvas.totalScore;
                // A total below all five shown scores returns to the menu; a total equal to or
                // above any of them opens the submit form. With scores 10, 8, 6, 4, 2, a total of
                // 3 opens the form because it is not below 2.
                if (this.game.gameCanvas.totalScore < this.scores[0] && this.game.gameCanvas.totalScore < this.scores[1] && this.game.gameCanvas.totalScore < this.scores[2] && this.game.gameCanvas.totalScore < this.scores[3] && this.game.gameCanvas.totalScore < this.scores[4]) {
                    // not a top score: back to the main menu
                    SoccerChallenge_N40.currentScreen = 2;
                    this.game.display.setCurrent(this.game.soccerCanvas);
                    return;
                }
                this.game.display.setCurrent(this.game.submitForm);
                return;
            }
            case -6: 
            case KEY_STAR: {
                // Screen 12 is set before the check below, which does not list it, so handleSelect
                // still runs but matches no branch and only resets page.
                if (SoccerChallenge_N40.currentScreen == 24) {
                    SoccerChallenge_N40.currentScreen = 12;
                    this.game.scorecardForm.requestType = 1;
                    this.game.display.setCurrent(this.game.scorecardForm);
                } else if (SoccerChallenge_N40.currentScreen == 11) {
                    this.submitGlobal = true;
                    this.game.display.setCurrent(this.game.scorecardForm);
                } else if (SoccerChallenge_N40.currentScreen == 13) {
                    this.submitGlobal = true;
                    this.game.display.setCurrent(this.game.submitForm);
                }
                // Screens 7, 10, 11 and 13 stop here; any other screen is passed to handleSelect
                // as a select.
                if (SoccerChallenge_N40.currentScreen == 10 || SoccerChallenge_N40.currentScreen == 7 || SoccerChallenge_N40.currentScreen == 13 || SoccerChallenge_N40.currentScreen == 11) return;
                this.handleSelect();
                return;
            }
            case -5: 
            case KEY_NUM5: {
                if (!this.inputLocked) {
                    // Screens 7, 10, 11, 13 and 9 are excluded from the general select; of these
                    // only 10 and 9 move on, to the submit prompt and the second scorecard, while
                    // 7, 11 and 13 ignore the key.
                    if (SoccerChallenge_N40.currentScreen != 10 && SoccerChallenge_N40.currentScreen != 7 && SoccerChallenge_N40.currentScreen != 13 && SoccerChallenge_N40.currentScreen != 11 && SoccerChallenge_N40.currentScreen != 9) {
                        this.handleSelect();
                        return;
                    }
                    if (SoccerChallenge_N40.currentScreen == 10) {
                        SoccerChallenge_N40.currentScreen = 13;
                        this.game.display.setCurrent(this.game.soccerCanvas);
                        return;
                    }
                    if (SoccerChallenge_N40.currentScreen == 9) {
                        SoccerChallenge_N40.currentScreen = 99;
                        this.game.display.setCurrent(this.game.soccerCanvas);
                        return;
                    }
                }
                return;
            }
            case -1: {
                // on text screens the up key turns back a page, then moves the selection up as well
                if (SoccerChallenge_N40.currentScreen == 25 || SoccerChallenge_N40.currentScreen == 201 || SoccerChallenge_N40.currentScreen == 200 || SoccerChallenge_N40.currentScreen == 21) {
                    // Going below page 1 is harmless because drawPagedText clamps it back to 1 at
                    // the next paint.
                    --this.page;
                }
            }
            case KEY_NUM2: {
                if (!this.inputLocked) {
                    if (SoccerChallenge_N40.currentScreen == 2) {
                        // Wraps from the first entry to the last: at 0 it becomes 0 + 6 = 6.
                        this.menuIndex = this.menuIndex <= 0 ? this.menuIndex + (this.menuItems.length - 1) : this.menuIndex - 1;
                        return;
                    }
                    if (SoccerChallenge_N40.currentScreen == 20) {
                        // At 0 it wraps to maxModeIndex, 1.
                        this.modeIndex = this.modeIndex <= 0 ? this.modeIndex + this.maxModeIndex : this.modeIndex - 1;
                        return;
                    }
                    if (SoccerChallenge_N40.currentScreen == 100) {
                        this.pauseIndex = this.pauseIndex <= 0 ? this.pauseIndex + (this.pauseItems.length - 1) : this.pauseIndex - 1;
                        return;
                    }
                }
                return;
            }
            case -2: {
                // on text screens the down key turns to the next page, then moves the selection down as well
                if (SoccerChallenge_N40.currentScreen == 21 || SoccerChallenge_N40.currentScreen == 25 || SoccerChallenge_N40.currentScreen == 200 || SoccerChallenge_N40.currentScreen == 201) {
                    // A page past the last is clamped back to pageCount when drawn.
                    ++this.page;
                }
            }
            case KEY_NUM8: {
                if (!this.inputLocked) {
                    if (SoccerChallenge_N40.currentScreen == 2) {
                        // Wraps from the last entry (index 6) back to 0.
                        this.menuIndex = this.menuIndex >= this.menuItems.length - 1 ? 0 : this.menuIndex + 1;
                        return;
                    }
                    if (SoccerChallenge_N40.currentScreen == 20) {
                        this.modeIndex = this.modeIndex >= this.maxModeIndex ? 0 : this.modeIndex + 1;
                        return;
                    }
                    if (SoccerChallenge_N40.currentScreen == 100) {
                        this.pauseIndex = this.pauseIndex >= this.pauseItems.length - 1 ? 0 : this.pauseIndex + 1;
                        return;
                    }
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Acts on the select key for the current screen: leaves info screens, toggles sound, opens a
     * main-menu choice, runs a pause-menu or mode choice, or starts play on the game canvas. Every
     * path ends by resetting page to 0 so the next text screen opens at its first page.
     */
    private void handleSelect() {
        // The intro, top-score, about and instruction screens all return to the main menu on
        // select.
        if (SoccerChallenge_N40.currentScreen == 1 || SoccerChallenge_N40.currentScreen == 23 || SoccerChallenge_N40.currentScreen == 25 || SoccerChallenge_N40.currentScreen == 210 || SoccerChallenge_N40.currentScreen == 21) {
            SoccerChallenge_N40.currentScreen = 2;
        } else if (SoccerChallenge_N40.currentScreen == 2 && this.menuIndex == 2) {
            if (this.menuItems[2].equals("Sound On")) {
                this.menuItems[2] = "Sound Off";
            } else if (this.menuItems[2].equals("Sound Off")) {
                this.menuItems[2] = "Sound On";
            }
        } else if (SoccerChallenge_N40.currentScreen == 2) {
            // Main-menu entries map to screens by adding 20: entry 0 gives 20 (mode list), 1 gives
            // 21 (instructions), 3 gives 23, 4 gives 24, 5 gives 25 and 6 gives 26 (exit).
            SoccerChallenge_N40.currentScreen = this.menuIndex + 20;
            // "Play Again" on entry 0 clears the finished game: the round and match are reset and
            // both score counters are set to 0 before the mode list shows.
            if (this.menuItems[0].equals("Play Again") && this.menuIndex == 0) {
                this.gameInProgress = false;
                this.game.gameCanvas.resetRound();
                this.game.gameCanvas.restartMatch();
                this.game.matchesWon = this.game.gameCanvas.trainingScore = 0;
            }
            if (this.menuItems[0].equals("Start Game") && this.menuIndex == 0) {
                this.game.gameCanvas.totalScore = 0;
            }
            // "Continue" overrides the 20 set above: the game images are loaded and the game
            // canvas is shown with screen 999.
            if (this.menuItems[0].equals("Continue") && this.menuIndex == 0) {
                SoccerChallenge_N40.currentScreen = 999;
                this.game.gameCanvas.loadImages();
                this.canvasTarget = 2;
                this.game.display.setCurrent(this.game.gameCanvas);
            }
        } else if (SoccerChallenge_N40.currentScreen == 100) {
            switch (this.pauseIndex) {
                case 0: {
                    // Resuming keeps the game canvas's state as it is and only switches display.
                    SoccerChallenge_N40.currentScreen = 999;
                    this.canvasTarget = 2;
                    this.game.display.setCurrent(this.game.gameCanvas);
                    break;
                }
                case 1: {
                    // New Game clears the counters and the in-progress flag so screen 20 shows the
                    // mode list instead of handing back to the game.
                    this.gameInProgress = false;
                    this.game.matchesWon = this.game.gameCanvas.trainingScore = 0;
                    SoccerChallenge_N40.currentScreen = 20;
                    this.game.display.setCurrent(this.game.soccerCanvas);
                    break;
                }
                case 2: {
                    SoccerChallenge_N40.currentScreen = 2;
                    this.game.display.setCurrent(this.game.soccerCanvas);
                    break;
                }
                case 3: {
                    // Screen 26 makes the next paint destroy the app.
                    SoccerChallenge_N40.currentScreen = 26;
                }
            }
        } else if (SoccerChallenge_N40.currentScreen == 20) {
            switch (this.modeIndex) {
                case 0: {
                    // Mode 0 opens the training intro and mode 1 the shootout intro; select on
                    // those intros then starts play.
                    SoccerChallenge_N40.currentScreen = 200;
                    break;
                }
                case 1: {
                    SoccerChallenge_N40.currentScreen = 201;
                }
            }
        } else if (SoccerChallenge_N40.currentScreen == 200) {
            // Starting training: the training screen is reset and marked not disposed, the game
            // canvas is set to round 0 and state 0, then made current.
            this.game.gameCanvas.trainingScreen.reset();
            this.game.gameCanvas.trainingScreen.disposed = false;
            this.game.gameCanvas.round = 0;
            this.canvasTarget = 2;
            this.game.gameCanvas.state = 0;
            this.game.display.setCurrent(this.game.gameCanvas);
        } else if (SoccerChallenge_N40.currentScreen == 201) {
            // Starting a shootout: round and match are reset, round set to 1 and state to 2 before
            // the game canvas is made current.
            this.game.gameCanvas.resetRound();
            this.game.gameCanvas.resetMatch();
            this.game.gameCanvas.round = 1;
            this.canvasTarget = 2;
            this.game.gameCanvas.state = 2;
            this.game.display.setCurrent(this.game.gameCanvas);
        } else if (SoccerChallenge_N40.currentScreen == 99) {
            SoccerChallenge_N40.currentScreen = 13;
            this.game.display.setCurrent(this.game.soccerCanvas);
        }
        // Runs after every branch, including screens that match none.
        this.page = 0;
    }

    /**
     * Paints a 15-pixel white strip along the bottom edge with "LOADING..." centred in black.
     */
    private void drawLoadingText(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        int y = this.game.screenHeight - 15;
        graphics.fillRect(0, y, this.game.screenWidth, 15);
        graphics.setColor(0, 0, 0);
        graphics.drawString("LOADING...", this.game.screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Draws the text four times in the outline colour, shifted one pixel left, right, down and up,
     * then once in the main colour on top. The anchor is TOP|HCENTER, so x is the text's
     * horizontal centre.
     */
    public static void drawOutlinedText(Graphics graphics, String text, int x, int y, int outlineRed, int outlineGreen, int outlineBlue, int red, int green, int blue) {
        graphics.setColor(outlineRed, outlineGreen, outlineBlue);
        graphics.drawString(text, x - 1, y, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString(text, x + 1, y, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString(text, x, y + 1, Graphics.TOP | Graphics.HCENTER);
        graphics.drawString(text, x, y - 1, Graphics.TOP | Graphics.HCENTER);
        graphics.setColor(red, green, blue);
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
    }

    private void drawPagedText(Graphics graphics, String[] lines, int top, int linesPerPage) {
        // Page count rounds up: 11 lines at 6 per page gives 11 / 6 + 1 = 2.
        this.pageCount = lines.length % linesPerPage == 0 ? lines.length / linesPerPage : lines.length / linesPerPage + 1;
        // Clamps page into 1..pageCount, undoing a reset to 0 or a key press past either end.
        if (this.page < 1) {
            this.page = 1;
        }
        if (this.page > this.pageCount) {
            this.page = this.pageCount;
        }
        // Iterates the line indices of the current page, e.g. page 2 at 6 per page covers indices
        // 6..11.
        for (int line = this.page * linesPerPage - linesPerPage; line < this.page * linesPerPage; ++line) {
            // Each line is placed 9 pixels below the previous one, starting at top for the first
            // line of the page.
            TextPainter.drawText(graphics, lines[line], this.game.screenWidth / 2, top + (line - this.page * linesPerPage + linesPerPage) * 9, Graphics.TOP | Graphics.LEFT);
            if (line == lines.length - 1) {
                // Reaching the last line moves the index past the page's end so a short last page
                // stops after its final line: with 11 lines, page 2 stops after index 10.
                line = 100;
            }
        }
        // A first page of several shows only "}", the last page only "{", a middle page both, and
        // a single page neither.
        if (this.page == 1 && this.pageCount != 1) {
            TextPainter.drawText(graphics, "}", this.game.screenWidth - 15, this.game.screenHeight - 20, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (this.page == this.pageCount && this.pageCount != 1) {
            TextPainter.drawText(graphics, "{", this.game.screenWidth - 15, this.game.screenHeight - 25, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (this.pageCount <= 1) return;
        TextPainter.drawText(graphics, "{", this.game.screenWidth - 15, this.game.screenHeight - 25, Graphics.TOP | Graphics.LEFT);
        TextPainter.drawText(graphics, "}", this.game.screenWidth - 15, this.game.screenHeight - 20, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Parses six name/score pairs from one string in the form
     * name@score/name*score~name^score(name)score!name#score%name&score, with an optional $ and
     * message at the end. For "A@5/B*4~C^3(D)2!E#1%F&0$Hi" the names are A to F, the scores 5 to 0
     * and the message is "Hi".
     */
    final void loadScores(String string) {
        try {
            // Each field is cut at the first occurrence of its delimiter, so the delimiters must
            // appear once each and in this order.
            this.playerNames[0] = string.substring(0, string.indexOf('@'));
            this.scores[0] = Integer.parseInt(string.substring(string.indexOf('@') + 1, string.indexOf('/')));
            this.playerNames[1] = string.substring(string.indexOf('/') + 1, string.indexOf('*'));
            this.scores[1] = Integer.parseInt(string.substring(string.indexOf('*') + 1, string.indexOf('~')));
            this.playerNames[2] = string.substring(string.indexOf('~') + 1, string.indexOf('^'));
            this.scores[2] = Integer.parseInt(string.substring(string.indexOf('^') + 1, string.indexOf('(')));
            this.playerNames[3] = string.substring(string.indexOf('(') + 1, string.indexOf(')'));
            this.scores[3] = Integer.parseInt(string.substring(string.indexOf(')') + 1, string.indexOf('!')));
            this.playerNames[4] = string.substring(string.indexOf('!') + 1, string.indexOf('#'));
            this.scores[4] = Integer.parseInt(string.substring(string.indexOf('#') + 1, string.indexOf('%')));
            this.playerNames[5] = string.substring(string.indexOf('%') + 1, string.indexOf('&'));
            // With a $ the sixth score ends at the $ and the remainder becomes the game's
            // scoreMessage; without one the sixth score runs to the end of the string.
            if (string.indexOf("$") != -1) {
                this.scores[5] = Integer.parseInt(string.substring(string.indexOf('&') + 1, string.indexOf('$')));
                this.game.scoreMessage = string.substring(string.indexOf('$') + 1, string.length());
                return;
            }
            this.scores[5] = Integer.parseInt(string.substring(string.indexOf('&') + 1, string.length()));
            return;
        }
        catch (Exception e) {
            // A missing delimiter or a non-numeric score lands here; entries parsed before the
            // failure keep their new values and the later ones keep their old ones.
            e.printStackTrace();
            return;
        }
    }
}
