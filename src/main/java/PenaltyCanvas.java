/*
 * Runs a penalty shootout on a full-screen canvas. Each call to paint both draws a frame and
 * advances the game, so animation counters, goal tallies and screen changes all move one step per
 * repaint. The state field picks the screen: play, win, round intro or score summary. During play,
 * round 0 is handed to a ShootoutScreen; rounds 1 to 3 then alternate a player shot (stage 0) and
 * an opponent shot (stage 1), with the one-frame stages 2 and 3 swapping sprite sets and clearing
 * per-shot fields between them. keyPressed only sets flags and counters that the next paint acts
 * on: the power meter, the shot, the dive and the panel slides. chooseShot turns the frozen marker
 * and meter fill into a target index and rolls the save, and after each opponent shot the pair
 * count and goal margin decide whether the match is won, lost or goes on.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * - PENALTY CANVAS -
 */
final class PenaltyCanvas extends FullCanvas {

    /**
     * Owner of shared data: screen size, the Display, the footer image on game.soccerCanvas, the
     * matchesWon counter and the currentScreen code that is written before the display is handed
     * back to game.soccerCanvas.
     */
    SoccerChallenge_N40 game;
    /**
     * Raised by one only when a match is won in the opponent-shot stage. It also sets how fast the
     * opponent's kick phases advance, and the save odds in chooseShot.
     */
    byte round;//0 - Training, 1 - Quarter-final, 2 - Semi-final, 3 - Final, 4 - Won
    /**
     * Checked first by both paint and keyPressed. The back key works only in state 0, and key 5
     * means a different action in each state.
     */
    byte state;//0 - PenaltyCanvas, 1 - Won Screen(Display Game Reults), 2 - Display Lap Number, Start, 3 - Score Summary
    /**
     * Copied once from the game in the constructor, so a later change to the game's size is not
     * seen here. Much of the layout mixes these with fixed pixel positions.
     */
    int width;
    int height;
    /**
     * Guards loadImages and unloadImages so each runs once per pair. It is set even when an image
     * load throws, so a failed set is not retried until unloadImages clears the flag.
     */
    boolean imagesLoaded;
    /**
     * False while the power marker swings. The first key 5 press sets it, which freezes powerLevel
     * and starts filling powerMeter. Only resetRound clears it again.
     */
    boolean powerCharging;
    /**
     * Set once the result panel has landed and the goal has been counted and held for ten frames.
     * After that, key 5 can start raising the panel. In stage 1 it stays false when the match
     * ends, because state changes instead.
     */
    boolean resultShown;
    /**
     * Shared frame count with two uses: the opponent's 20-frame wait before kicking, and the
     * 10-frame hold after a result panel lands. It is cleared when each shot's panel finishes
     * rising or while a panel is still dropping, not by resetRound.
     */
    int frameCounter;
    /**
     * Recomputed as game.matchesWon plus trainingScore whenever the summary is drawn or the canvas
     * is left.
     */
    int totalScore;
    int trainingScore;
    /**
     * Stages 2 and 3 last a single paint. They draw the loading bar, swap sprite sets and end by
     * setting stage 1 or 0.
     */
    int stage;//0 - Player shoots, 1 - Opponent shoots, 2/3 - Loading next stage
    /**
     * Toggled by the pause key. While true, paint draws only the pause bar, which also freezes
     * every counter that paint advances, and every key check below that tests it is skipped.
     */
    boolean paused;
    /**
     * One generator feeds the opponent's target, the one-in-three miss rolls and the save roll.
     */
    Random rng;
    /**
     * Raised in the player-shot stage, and only for an on-target shot (index below 9) that was not
     * saved.
     */
    int playerGoals;
    int opponentGoals;
    /**
     * Counts completed opponent shots, so it equals the number of full shot pairs taken. It and
     * both goal tallies are cleared by restartMatch and resetMatch, never by resetRound.
     */
    int shotCount;
    Image background;
    Image door;
    Image panel;
    /**
     * These ball frames are shared by both stages. The flight frames are drawn in order 1 to 4 for
     * the player's shot and 4 to 1 for the opponent's.
     */
    Image ballOnSpot;
    Image ballFlight1;
    Image ballFlight2;
    Image ballFlight3;
    Image ballFlight4;
    Image ballWaiting;
    /**
     * Always six slots, but the player-shot stage fills only 4 and 5 and the opponent-shot stage
     * only 0 to 4. Each stage draws just the slots it fills.
     */
    Image[] opponentImages;
    /**
     * Seven marker frames, one for each powerLevel value from 0 to 6.
     */
    Image[] powerImages;
    /**
     * This and the step and kick sprites below are reloaded per stage. The player-shot stage draws
     * them around the goal at y 94; the opponent-shot stage draws them at the bottom of the screen
     * for the dive.
     */
    Image playerStand;
    Image leftStep1;
    Image leftStep2;
    Image leftStep3;
    Image leftStep4;
    Image rightStep1;
    Image rightStep2;
    Image rightStep3;
    Image rightStep4;
    Image playerKick;
    /**
     * In stage 0 it is 0 while aiming and then counts 1 to 9, one per paint. In stage 1 it is 0
     * while waiting and then counts 1 to 8 at a pace set by round. It stops at 9 or 8, and only
     * resetRound puts it back to 0.
     */
    int kickPhase;//Ball frame
    /**
     * Slide offset of the score panel, stepped by 2 between 0 (hidden) and 26 (fully down). Key 5
     * sets 24 to start the climb back. In state 2 the same field slides the round panel up.
     */
    int panelOffset;
    /**
     * In stage 0 it comes from chooseShot's roll before the ball moves. In stage 1 it is set by a
     * dive that matches the shot's target in time. Either way it turns the shot into a save.
     */
    int keeperReacted;//0 - Keeper Did not Reacted, 1 - Keeper Reacted
    /**
     * Index into targetX/targetY (0 to 19) in stage 0 and into keeperX/keeperY (0 to 10) in stage
     * 1. In both stages an index under 9 means on target.
     */
    int shotTarget;
    /**
     * Marker position 0 to 6, moved by one per paint until charging starts. Values 0 to 2 are
     * drawn left of centre, 3 centred, and 4 to 6 right of centre.
     */
    int powerLevel;
    int powerDirection;//0 - Increse & 1 - Decrease
    /**
     * Steps by 5 from 0 and is clamped at 60, so it is always a multiple of 5 up to 60. Those are
     * exactly the values chooseShot handles.
     */
    int powerMeter;//Power meter fill, rises while charging
    /**
     * Holds the last one-in-three miss roll made by chooseShot.
     */
    int randomRoll;
    /**
     * The 0-to-8 roll that decides whether the player's shot is saved.
     */
    int saveRoll;
    /**
     * Keypad digit of the chosen dive in stage 1, or 0 for none. A dive can be chosen only while
     * this is 0, so there is one dive per shot.
     */
    int diveChoice;
    /**
     * Dive animation step 0 to 4, raised once per paint after a dive is chosen. The dive can only
     * save on steps 2 and 3.
     */
    int shotStep;
    /**
     * Paint counter that slows the opponent's kick: its phase advances every third paint in round
     * 1, every second in round 2 and every paint in round 3.
     */
    int shotTimer;
    /**
     * Written on every paint of kick phase 8 in stage 1. It is drawn after the goal image, so the
     * text sits on top.
     */
    int resultKind;//0=nothing 2-goal 3-miss 4-save
    /**
     * Shot end points for the player, indexed by shotTarget. Indices 0 to 8 form a 3 by 3 grid
     * inside the goal, 9 to 12 run up the left side at x 10, 13 to 16 up the right side at x 115,
     * and 17 to 19 lie along the top at y 40.
     */
    int targetX[] =
            {27, 64, 101, 27, 64, 101, 27, 64, 101, 10, 10, 10, 10, 115, 115, 115, 115, 27, 64, 101};
    /**
     * Rows 90, 70 and 55 of the on-target grid match the low, middle and high fill bands in
     * chooseShot. The value 40 lies above all three.
     */
    int targetY[] =
            {90, 90, 90, 70, 70, 70, 55, 55, 55, 90, 70, 55, 40, 90, 70, 55, 40, 40, 40, 40};
    /**
     * The opponent's target is rolled from 0 to 10. Indices 0 to 8 form a grid with columns 0, 64
     * and 128 and rows 120, 102 and 88. Indices 9 and 10 sit at y 62 and count as misses.
     */
    int keeperX[] =
            {0, 64, 128, 0, 64, 128, 0, 64, 128, 0, 64, 128};//Ball targets when the opponent shoots
    int keeperY[] =
            {120, 120, 120, 102, 102, 102, 88, 88, 88, 62, 62, 62};//Ball targets when the opponent shoots
    /**
     * Handles round 0: it receives the key events and draws each frame until it sets its disposed
     * flag.
     */
    ShootoutScreen trainingScreen;

    /**
     * Constructor
     */
    public PenaltyCanvas(SoccerChallenge_N40 game) {
        // No images are loaded here; loadImages runs from showNotify once the canvas is shown.
        rng = new Random();
        this.game = game;
        trainingScreen = new ShootoutScreen(game);
        width = game.screenWidth;
        height = game.screenHeight;
    }

    /**
     * Load Images
     */
    public final void loadImages() {
        // Runs once until unloadImages is called. It first asks the main canvas to release its
        // images, then loads this screen's set.
        if (!imagesLoaded) {
            game.soccerCanvas.releaseImages();
            try {
                // Round 0 loads no stage sprites, only the six-slot array and the shared images
                // below. The stage sprites arrive when training ends and loadFirstStageImages
                // runs.
                if (round == 0) {
                    opponentImages = new Image[6];
                } else {
                    opponentImages = new Image[6];
                    // Only stages 0 and 1 load a sprite set here. In stages 2 and 3 the next
                    // paint's loading step supplies the sprites.
                    switch (stage) {
                        case 0:
                            // Here's opp 1 images.
                            background = Image.createImage("/bg1.png");
                            door = Image.createImage("/door1.png");
                            // This set fills only slots 4 and 5, the only opponent slots that
                            // stage 0 draws.
                            opponentImages[4] = Image.createImage("/ms4.png");
                            opponentImages[5] = Image.createImage("/ms5.png");
                            playerStand = Image.createImage("/eg0.png");
                            leftStep1 = Image.createImage("/eg1l.png");
                            leftStep2 = Image.createImage("/eg2l.png");
                            leftStep3 = Image.createImage("/eg3l.png");
                            leftStep4 = Image.createImage("/eg4l.png");
                            rightStep1 = Image.createImage("/eg1r.png");
                            rightStep2 = Image.createImage("/eg2r.png");
                            rightStep3 = Image.createImage("/eg3r.png");
                            rightStep4 = Image.createImage("/eg4r.png");
                            playerKick = Image.createImage("/eg5.png");
                            break;
                        case 1:
                            // Here's opp 2 images.
                            background = Image.createImage("/bg2.png");
                            door = Image.createImage("/door2.png");
                            // This set fills slots 0 to 4, the kick frames that stage 1 draws in
                            // phases 0 to 8.
                            opponentImages[0] = Image.createImage("/es0.png");
                            opponentImages[1] = Image.createImage("/es1.png");
                            opponentImages[2] = Image.createImage("/es2.png");
                            opponentImages[3] = Image.createImage("/es3.png");
                            opponentImages[4] = Image.createImage("/es4.png");
                            playerStand = Image.createImage("/mg0.png");
                            leftStep1 = Image.createImage("/mg1l.png");
                            leftStep2 = Image.createImage("/mg2l.png");
                            leftStep3 = Image.createImage("/mg3l.png");
                            leftStep4 = Image.createImage("/mg4l.png");
                            rightStep1 = Image.createImage("/mg1r.png");
                            rightStep2 = Image.createImage("/mg2r.png");
                            rightStep3 = Image.createImage("/mg3r.png");
                            rightStep4 = Image.createImage("/mg4r.png");
                            playerKick = Image.createImage("/mg5.png");
                            break;
                    }
                }

                // But here common images loaded
                panel = Image.createImage("/panel.png");
                // The shared ball and marker images are the same for both stages, so the stage
                // loaders never replace them.
                ballOnSpot = Image.createImage("/ball0.png");
                ballFlight1 = Image.createImage("/ball1.png");
                ballFlight2 = Image.createImage("/ball2.png");
                ballFlight3 = Image.createImage("/ball3.png");
                ballFlight4 = Image.createImage("/ball4.png");
                ballWaiting = Image.createImage("/ball5.png");
                powerImages = new Image[7];
                powerImages[0] = Image.createImage("/ar0.png");
                powerImages[1] = Image.createImage("/ar1.png");
                powerImages[2] = Image.createImage("/ar2.png");
                powerImages[3] = Image.createImage("/ar3.png");
                powerImages[4] = Image.createImage("/ar4.png");
                powerImages[5] = Image.createImage("/ar5.png");
                powerImages[6] = Image.createImage("/ar6.png");
            } catch (Exception e) {
                // An exception stops the remaining loads, so images after the failing one stay
                // unset; the flag below is still set.
                System.out.println("Error in image loading" + e);
            }
            imagesLoaded = true;
        }
    }

    /**
     * Unload Images
     */
    public final void unloadImages() {
        // Drops every image reference and requests a collection. Only after this can loadImages
        // run again.
        if (imagesLoaded) {
            try {
                panel = null;
                background = null;
                door = null;
                ballOnSpot = null;
                ballFlight1 = null;
                ballFlight2 = null;
                ballFlight3 = null;
                ballFlight4 = null;
                ballWaiting = null;
                powerImages[0] = null;
                powerImages[1] = null;
                powerImages[2] = null;
                powerImages[3] = null;
                powerImages[4] = null;
                powerImages[5] = null;
                powerImages[6] = null;
                opponentImages[0] = null;
                opponentImages[1] = null;
                opponentImages[2] = null;
                opponentImages[3] = null;
                opponentImages[4] = null;
                opponentImages[5] = null;
                playerStand = null;
                leftStep1 = null;
                leftStep2 = null;
                leftStep3 = null;
                leftStep4 = null;
                rightStep1 = null;
                rightStep2 = null;
                rightStep3 = null;
                rightStep4 = null;
                playerKick = null;
                // Asks the VM to reclaim the images just released, before other screens load
                // theirs.
                System.gc();
                imagesLoaded = false;
            } catch (Exception e) {
                System.out.println("Error in image loading" + e);
            }
        }
    }

    public final void showNotify() {
        // The platform calls showNotify each time the canvas becomes visible; the imagesLoaded
        // guard keeps a reshow from loading again.
        loadImages();
    }

    /**
     * Paint
     */
    public final void paint(Graphics g) {
        // Drawing and game logic share this method: counters advance, goals are counted and state
        // changes here. So each paint is one game tick, and skipping this branch while paused
        // freezes play.
        if (paused == false) {
            //Backdrop        			
            g.setColor(0x00000000);
            // Clears a fixed 250 by 250 area, whatever the screen size.
            g.fillRect(0, 0, 250, 250);

            switch (state)//Game State
            {
                case 0://Penalty Canvas
                {
                    if (round == 0) {//Training
                        // Once training reports disposed, the flag is reset and round 1 begins
                        // through the round-intro screen (state 2). The first-stage sprites are
                        // loaded, then the display is handed to game.gameCanvas.
                        if (trainingScreen.disposed == false) {
                            trainingScreen.paint(g);
                        } else if (trainingScreen.disposed) {
                            trainingScreen.disposed = false;
                            round = 1;
                            state = 2;
                            loadFirstStageImages();
                            game.display.setCurrent(game.gameCanvas);
                        }
                    } else {//Start
                        switch (stage) {
                            case 0://Player shoots
                                //Draw Background And Goal
                                g.drawImage(background, width / 2, 0, g.TOP | g.HCENTER);
                                g.drawImage(door, width / 2, 50, g.TOP | g.HCENTER);

                                //Draw Ball On Penalty Spot And Player
                                if (kickPhase >= 0 && kickPhase < 9) {
                                    if (kickPhase > 0) {
                                        kickPhase++;
                                    }
                                    if (kickPhase < 5) {
                                        g.drawImage(ballOnSpot, width / 2, 112, g.VCENTER | g.HCENTER);
                                        g.drawImage(playerStand, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                    }
                                }

                                //Draw Moving Power Meter
                                if (kickPhase == 0) {
                                    // Until the first key 5 press, the marker swings 0 to 6 and
                                    // back. It turns on the frame after it reaches an end, so 0
                                    // and 6 are each shown for two frames.
                                    if (powerCharging == false) {
                                        if (powerDirection == 0) {
                                            if (powerLevel < 6) {
                                                powerLevel++;
                                            } else {
                                                powerDirection = 1;
                                            }
                                        } else if (powerLevel > 0) {
                                            powerLevel--;
                                        } else {
                                            powerDirection = 0;
                                        }
                                    } else if (powerMeter < 60) {
                                        powerMeter += 5;
                                    } else {
                                        powerMeter = 60;
                                        chooseShot();
                                        kickPhase = 1; //Initiate action
                                    }

                                    //Draw Power Meter                                 
                                    g.setColor(0xffff0000);//Red Outline
                                    g.fillRect(120, 65, 5, 60);
                                    g.setColor(0xffffffff);//White                                   
                                    g.fillRect(120, 65, 5, 60 - powerMeter);
                                    g.setColor(0x00000000);//Black Outline                                   
                                    g.drawRect(120, 65, 5, 60);

                                    //Draw Power Marker
                                    if (powerLevel >= 0 && powerLevel <= 2) {
                                        g.drawImage(powerImages[powerLevel], width / 2, 112, g.BOTTOM | g.RIGHT);// << LEFT
                                    } else if (powerLevel == 3) {
                                        g.drawImage(powerImages[powerLevel], width / 2, 112, Graphics.BOTTOM | Graphics.HCENTER);// << MIDDLE
                                    } else if (powerLevel >= 4 && powerLevel <= 6) {
                                        g.drawImage(powerImages[powerLevel], width / 2, 112, g.BOTTOM | g.LEFT);//RIGHT >>
                                    }
                                }

                                //Ball in motion
                                switch (kickPhase) {
                                    // Phase 4 still shows the ball on the spot, drawn above as for
                                    // every phase below 5, and adds opponent slot 4 at the left
                                    // edge.
                                    case 4:
                                        g.drawImage(opponentImages[4], 0, 43, Graphics.TOP | Graphics.LEFT);
                                        break;

                                    // Phases 5 to 9 draw the ball k fifths of the way from
                                    // (width/2, 120) to targetX/targetY[shotTarget], where k is
                                    // the phase minus 4. The figure at the goal steps further each
                                    // phase.
                                    case 5:
                                        // Without a save the figure stays central for shots over
                                        // the bar. It steps right for left and central goals and
                                        // for right-side misses, and steps left for right-hand
                                        // goals and left-side misses.
                                        if (keeperReacted == 0) {
                                            if (shotTarget == 17 || shotTarget == 18 || shotTarget == 19) {
                                                g.drawImage(playerStand, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                            }
                                            if (shotTarget == 0 || shotTarget == 1 || shotTarget == 3 || shotTarget == 4 || shotTarget == 6 || shotTarget == 7 || shotTarget == 13 || shotTarget == 14 || shotTarget == 15 || shotTarget == 16) {
                                                g.drawImage(rightStep1, width / 2 + 3, 94, Graphics.BOTTOM | Graphics.LEFT);
                                            }
                                            if (shotTarget == 2 || shotTarget == 5 || shotTarget == 8 || shotTarget == 9 || shotTarget == 10 || shotTarget == 11 || shotTarget == 12) {
                                                g.drawImage(leftStep1, width / 2 - 3, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                            }
                                        } else {
                                            switch (shotTarget) {
                                                case 0:
                                                    g.drawImage(leftStep1, width / 2 - 3, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 1:
                                                    g.drawImage(leftStep1, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 2:
                                                    g.drawImage(rightStep1, width / 2 + 3, 94, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;

                                                case 3:
                                                    g.drawImage(leftStep1, width / 2 - 3, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 4:
                                                    g.drawImage(leftStep1, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 5:
                                                    g.drawImage(rightStep1, width / 2 + 3, 94, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;

                                                case 6:
                                                    g.drawImage(leftStep1, width / 2 - 3, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 7:
                                                    g.drawImage(playerStand, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 8:
                                                    g.drawImage(rightStep1, width / 2 + 3, 94, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;
                                            }
                                        }
                                        // Worked example with width 128 and shotTarget 0 at (27,
                                        // 90): x = 64 + (-37)*1/5 = 64 - 7 = 57, and y = 120 -
                                        // 30/5 = 114. Java integer division truncates toward zero.
                                        g.drawImage(ballFlight1, width / 2 + (targetX[shotTarget] - width / 2) * 1 / 5, 120 - (120 - targetY[shotTarget]) * 1 / 5, g.VCENTER | g.HCENTER);
                                        // Opponent slot 5 is drawn only in this phase, near the
                                        // goal's top left.
                                        g.drawImage(opponentImages[5], 13, 37, g.TOP | g.LEFT);
                                        break;

                                    case 6:
                                        if (keeperReacted == 0) {
                                            if (shotTarget == 17 || shotTarget == 18 || shotTarget == 19) {
                                                g.drawImage(playerKick, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                            }
                                            if (shotTarget == 0 || shotTarget == 1 || shotTarget == 3 || shotTarget == 4 || shotTarget == 6 || shotTarget == 7 || shotTarget == 13 || shotTarget == 14 || shotTarget == 15 || shotTarget == 16) {
                                                g.drawImage(rightStep2, width / 2 + 6, 94, Graphics.BOTTOM | Graphics.LEFT);
                                            }
                                            if (shotTarget == 2 || shotTarget == 5 || shotTarget == 8 || shotTarget == 9 || shotTarget == 10 || shotTarget == 11 || shotTarget == 12) {
                                                g.drawImage(leftStep2, width / 2 - 6, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                            }
                                        } else {
                                            switch (shotTarget) {
                                                case 0:
                                                    g.drawImage(leftStep2, width / 2 - 6, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 1:
                                                    g.drawImage(leftStep2, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 2:
                                                    g.drawImage(rightStep2, width / 2 + 6, 94, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;

                                                case 3:
                                                    g.drawImage(leftStep2, width / 2 - 6, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 4:
                                                    g.drawImage(leftStep2, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 5:
                                                    g.drawImage(rightStep2, width / 2 + 6, 94, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;

                                                case 6:
                                                    // Targets 6 and 8 are in the high row, so the
                                                    // figure's pose is lifted to y 86 here, and to 79 in
                                                    // the next two phases.
                                                    g.drawImage(leftStep2, width / 2 - 1, 86, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 7:
                                                    g.drawImage(playerKick, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 8:
                                                    g.drawImage(rightStep2, width / 2 + 1, 86, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;
                                            }
                                        }
                                        // Same interpolation at two fifths; for the worked example
                                        // this gives x = 64 + (-74)/5 = 50 and y = 120 - 60/5 =
                                        // 108.
                                        g.drawImage(ballFlight2, width / 2 + (targetX[shotTarget] - width / 2) * 2 / 5, 120 - (120 - targetY[shotTarget]) * 2 / 5, g.VCENTER | g.HCENTER);
                                        break;

                                    case 7:
                                        if (keeperReacted == 0) {
                                            if (shotTarget == 17 || shotTarget == 18 || shotTarget == 19) {
                                                g.drawImage(playerKick, width / 2, 93, Graphics.BOTTOM | Graphics.HCENTER);
                                            }
                                            if (shotTarget == 0 || shotTarget == 1 || shotTarget == 3 || shotTarget == 4 || shotTarget == 6 || shotTarget == 7 || shotTarget == 13 || shotTarget == 14 || shotTarget == 15 || shotTarget == 16) {
                                                g.drawImage(rightStep3, width / 2 + 9, 94, Graphics.BOTTOM | Graphics.LEFT);
                                            }
                                            if (shotTarget == 2 || shotTarget == 5 || shotTarget == 8 || shotTarget == 9 || shotTarget == 10 || shotTarget == 11 || shotTarget == 12) {
                                                g.drawImage(leftStep3, width / 2 - 9, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                            }
                                        } else {
                                            switch (shotTarget) {
                                                case 0:
                                                    g.drawImage(leftStep3, width / 2 - 9, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 1:
                                                    g.drawImage(leftStep3, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 2:
                                                    g.drawImage(rightStep3, width / 2 + 9, 94, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;

                                                case 3:
                                                    g.drawImage(leftStep3, width / 2 - 9, 86, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 4:
                                                    g.drawImage(leftStep3, width / 2, 86, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 5:
                                                    g.drawImage(rightStep3, width / 2 + 9, 86, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;

                                                case 6:
                                                    g.drawImage(leftStep3, width / 2 - 2, 79, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 7:
                                                    g.drawImage(playerKick, width / 2, 93, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 8:
                                                    g.drawImage(rightStep3, width / 2 + 2, 79, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;
                                            }
                                        }
                                        g.drawImage(ballFlight3, width / 2 + (targetX[shotTarget] - width / 2) * 3 / 5, 120 - (120 - targetY[shotTarget]) * 3 / 5, g.VCENTER | g.HCENTER);
                                        break;

                                    case 8:
                                        if (keeperReacted == 0) {
                                            if (shotTarget == 17 || shotTarget == 18 || shotTarget == 19) {
                                                g.drawImage(playerKick, width / 2, 92, Graphics.BOTTOM | Graphics.HCENTER);
                                            }
                                            if (shotTarget == 0 || shotTarget == 1 || shotTarget == 3 || shotTarget == 4 || shotTarget == 6 || shotTarget == 7 || shotTarget == 13 || shotTarget == 14 || shotTarget == 15 || shotTarget == 16) {
                                                g.drawImage(rightStep3, width / 2 + 12, 94, Graphics.BOTTOM | Graphics.LEFT);
                                            }
                                            if (shotTarget == 2 || shotTarget == 5 || shotTarget == 8 || shotTarget == 9 || shotTarget == 10 || shotTarget == 11 || shotTarget == 12) {
                                                g.drawImage(leftStep3, width / 2 - 12, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                            }
                                        } else {
                                            switch (shotTarget) {
                                                case 0:
                                                    g.drawImage(leftStep3, width / 2 - 12, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 1:
                                                    g.drawImage(leftStep3, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 2:
                                                    g.drawImage(rightStep3, width / 2 + 12, 94, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;

                                                case 3:
                                                    g.drawImage(leftStep3, width / 2 - 12, 86, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 4:
                                                    g.drawImage(leftStep3, width / 2, 86, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 5:
                                                    g.drawImage(rightStep3, width / 2 + 12, 86, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;

                                                case 6:
                                                    g.drawImage(leftStep3, width / 2 - 3, 79, Graphics.BOTTOM | Graphics.RIGHT);
                                                    break;

                                                case 7:
                                                    g.drawImage(playerKick, width / 2, 92, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;

                                                case 8:
                                                    g.drawImage(rightStep3, width / 2 + 3, 79, Graphics.BOTTOM | Graphics.LEFT);
                                                    break;
                                            }
                                        }
                                        g.drawImage(ballFlight4, width / 2 + (targetX[shotTarget] - width / 2) * 4 / 5, 120 - (120 - targetY[shotTarget]) * 4 / 5, g.VCENTER | g.HCENTER);
                                        break;

                                    case 9:
                                        if (keeperReacted == 0) {
                                            // The ball lands exactly on its target. The text
                                            // depends on the index alone: 9 to 19 is a miss and 0
                                            // to 8 a goal, since this branch means no save.
                                            g.drawImage(ballWaiting, width / 2 + (targetX[shotTarget] - width / 2) * 5 / 5, 120 - (120 - targetY[shotTarget]) * 5 / 5, g.VCENTER | g.HCENTER);

                                            if (shotTarget == 17 || shotTarget == 18 || shotTarget == 19) {
                                                g.drawImage(playerStand, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                            }
                                            if (shotTarget == 0 || shotTarget == 1 || shotTarget == 3 || shotTarget == 4 || shotTarget == 6 || shotTarget == 7 || shotTarget == 13 || shotTarget == 14 || shotTarget == 15 || shotTarget == 16) {
                                                g.drawImage(rightStep4, width / 2 + 12, 94, Graphics.BOTTOM | Graphics.LEFT);
                                            }
                                            if (shotTarget == 2 || shotTarget == 5 || shotTarget == 8 || shotTarget == 9 || shotTarget == 10 || shotTarget == 11 || shotTarget == 12) {
                                                g.drawImage(leftStep4, width / 2 - 12, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                            }

                                            if (shotTarget >= 9 && shotTarget <= 19) {
                                                SoccerCanvas.drawOutlinedText(g, "MISSED !!", width / 2, height / 2, 104, 136, 84, 255, 255, 255);//Missed
                                            }
                                            if (shotTarget <= 8) {
                                                SoccerCanvas.drawOutlinedText(g, "GOAL !!!", width / 2, height / 2, 104, 136, 84, 255, 255, 255);//Goal
                                            }
                                        } else {
                                            switch (shotTarget) {
                                                case 0:
                                                    g.drawImage(leftStep4, width / 2 - 12, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                                    // With a save, the ball is drawn at a fixed spot
                                                    // beside the figure instead of at the target.
                                                    g.drawImage(ballFlight4, 39, 94, Graphics.TOP | Graphics.LEFT);
                                                    break;

                                                case 1:
                                                    g.drawImage(leftStep4, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    g.drawImage(ballFlight4, width / 2 - 9, 94, Graphics.TOP | Graphics.HCENTER);
                                                    break;

                                                case 2:
                                                    g.drawImage(rightStep4, width / 2 + 12, 94, Graphics.BOTTOM | Graphics.LEFT);
                                                    g.drawImage(ballFlight4, 127, 94, Graphics.TOP | Graphics.LEFT);
                                                    break;

                                                case 3:
                                                    g.drawImage(leftStep4, width / 2 - 15, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                                    g.drawImage(ballFlight4, 36, 94, Graphics.TOP | Graphics.LEFT);
                                                    break;

                                                case 4:
                                                    g.drawImage(leftStep4, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    g.drawImage(ballFlight4, width / 2 - 9, 94, Graphics.TOP | Graphics.HCENTER);
                                                    break;

                                                case 5:
                                                    g.drawImage(rightStep4, width / 2 + 12, 94, Graphics.BOTTOM | Graphics.LEFT);
                                                    g.drawImage(ballFlight4, 130, 94, Graphics.TOP | Graphics.LEFT);
                                                    break;

                                                case 6:
                                                    g.drawImage(leftStep4, width / 2 - 15, 94, Graphics.BOTTOM | Graphics.RIGHT);
                                                    g.drawImage(ballFlight4, 39, 94, Graphics.TOP | Graphics.LEFT);
                                                    break;

                                                case 7:
                                                    g.drawImage(playerStand, width / 2, 94, Graphics.BOTTOM | Graphics.HCENTER);
                                                    g.drawImage(ballFlight4, width / 2, 82, Graphics.TOP | Graphics.HCENTER);
                                                    break;

                                                case 8:
                                                    g.drawImage(rightStep4, width / 2 + 15, 94, Graphics.BOTTOM | Graphics.LEFT);
                                                    g.drawImage(ballFlight4, 129, 94, Graphics.TOP | Graphics.LEFT);
                                                    break;
                                            }
                                            // Every saved shot shows this text, whatever its
                                            // target.
                                            SoccerCanvas.drawOutlinedText(g, "GREAT SAVE!", width / 2, height / 2, 104, 136, 84, 255, 255, 255);//Saved
                                        }
                                        // While panelOffset is below 26 the panel drops 2 per
                                        // paint and frameCounter is held at 0, so from 0 it lands
                                        // after 13 paints. The goal is then counted on the first
                                        // landed paint, and 10 paints later resultShown is set.
                                        if (resultShown == false) {
                                            if (panelOffset < 26) {
                                                panelOffset += 2;
                                                frameCounter = 0;
                                            } else {
                                                if (frameCounter < 10) {
                                                    if (frameCounter == 0) {
                                                        // Only an unsaved on-target shot scores. The
                                                        // frameCounter == 0 test makes the count happen once
                                                        // per shot.
                                                        if (keeperReacted == 0) {
                                                            if (shotTarget < 9) {
                                                                playerGoals = playerGoals + 1;
                                                            }
                                                        }
                                                    }
                                                    frameCounter++;
                                                } else {
                                                    resultShown = true;
                                                }
                                            }
                                        } else {
                                            // Once the hold is over, the panel stays down with the
                                            // footer at 26 until key 5 sets 24. It then rises 2
                                            // per paint and, on reaching 0, sets stage 2, which
                                            // loads the opponent's stage on the next paint.
                                            if (panelOffset == 26) {
                                                g.drawImage(game.soccerCanvas.footerImage, width / 2, 128, Graphics.BOTTOM | Graphics.HCENTER);
                                            } else if (panelOffset > 0 && panelOffset <= 24) {
                                                panelOffset -= 2;
                                            } else if (panelOffset <= 0) {
                                                resultShown = false;
                                                stage = 2;//Load second stage
                                                frameCounter = 0;
                                            }
                                        }
                                        // The panel is drawn at y = panelOffset - 27, so 0 keeps
                                        // it above the screen and 26 brings it to y -1. The score
                                        // text rides 7 pixels lower than the panel.
                                        g.drawImage(panel, width / 2, -27 + panelOffset, Graphics.TOP | Graphics.HCENTER);
                                        TextPainter.drawText(g, (playerGoals) + " : " + (opponentGoals), width / 2, -20 + panelOffset, Graphics.TOP | Graphics.LEFT);
                                        break;
                                }

                                break;

                            case 1://Opponent shoots
                                //Draw Background
                                g.drawImage(background, width / 2, 0, g.TOP | g.HCENTER);

                                // Phases 1 to 7 advance on a timer that depends on round. The
                                // advance runs before the drawing below, so the new phase shows at
                                // once. In round 1 reaching phase 8 takes about 21 paints; in
                                // round 3 it takes 7.
                                if (kickPhase >= 1 && kickPhase < 8) {
                                    shotTimer++;
                                    switch (round) {
                                        case 1:
                                            if (shotTimer % 3 == 0) {
                                                kickPhase++;
                                            }
                                            break;

                                        case 2:
                                            if (shotTimer % 2 == 0) {
                                                kickPhase++;
                                            }
                                            break;

                                        case 3:
                                            kickPhase++;
                                            break;
                                    }
                                }

                                //Animate Opponent's Kick
                                switch (kickPhase) {
                                    // The opponent holds still for 20 paints before the run-up.
                                    // frameCounter was cleared when the previous shot's panel
                                    // finished rising.
                                    case 0:
                                        if (frameCounter < 20) {
                                            frameCounter++;
                                        } else {
                                            if (kickPhase == 0) {
                                                kickPhase = 1;
                                            }
                                        }
                                        g.drawImage(opponentImages[0], 71, 55, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(ballWaiting, width / 2, 82, g.VCENTER | g.HCENTER);
                                        break;

                                    case 1:
                                        g.drawImage(opponentImages[1], 68, 58, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(ballWaiting, width / 2, 82, g.VCENTER | g.HCENTER);
                                        break;

                                    case 2:
                                        g.drawImage(opponentImages[2], 66, 59, Graphics.TOP | Graphics.LEFT);

                                        // Rolled again on every paint spent in phase 2 (three
                                        // paints in round 1), so the last roll before phase 3 is
                                        // the one that counts. Taking the remainder before abs
                                        // gives 0 to 10.
                                        shotTarget = Math.abs(rng.nextInt() % 11); //Pick where the opponent shoots

                                        g.drawImage(ballWaiting, width / 2, 82, g.VCENTER | g.HCENTER);
                                        break;

                                    case 3:
                                        g.drawImage(opponentImages[3], 65, 59, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(ballWaiting, width / 2, 82, g.VCENTER | g.HCENTER);
                                        break;

                                    case 4:
                                        g.drawImage(opponentImages[4], 66, 59, Graphics.TOP | Graphics.LEFT);
                                        // Phases 4 to 7 move the ball k fifths of the way from
                                        // (width/2, 82) to keeperX/keeperY, where k is the phase
                                        // minus 3. With width 128 and target 0 at (0, 120), phase
                                        // 4 gives x = 64 - 64/5 = 52 and y = 82 + 38/5 = 89.
                                        g.drawImage(ballFlight4, width / 2 + (keeperX[shotTarget] - width / 2) * 1 / 5, 82 + (keeperY[shotTarget] - 82) * 1 / 5, g.VCENTER | g.HCENTER);
                                        break;

                                    case 5:
                                        g.drawImage(opponentImages[4], 66, 59, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(ballFlight3, width / 2 + (keeperX[shotTarget] - width / 2) * 2 / 5, 82 + (keeperY[shotTarget] - 82) * 2 / 5, g.VCENTER | g.HCENTER);
                                        break;

                                    case 6:
                                        g.drawImage(opponentImages[4], 66, 59, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(ballFlight2, width / 2 + (keeperX[shotTarget] - width / 2) * 3 / 5, 82 + (keeperY[shotTarget] - 82) * 3 / 5, g.VCENTER | g.HCENTER);
                                        break;

                                    case 7:
                                        g.drawImage(opponentImages[4], 66, 59, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(ballFlight1, width / 2 + (keeperX[shotTarget] - width / 2) * 4 / 5, 82 + (keeperY[shotTarget] - 82) * 4 / 5, g.VCENTER | g.HCENTER);
                                        break;

                                    case 8:
                                        g.drawImage(opponentImages[4], 66, 59, Graphics.TOP | Graphics.LEFT);
                                        // The ball is drawn at its target only when not saved.
                                        // resultKind is rewritten on each paint here: 2 for a goal
                                        // at targets 0 to 8, 3 for a miss at 9 or 10, and 4 for a
                                        // save.
                                        if (keeperReacted == 0) {
                                            g.drawImage(ballOnSpot, width / 2 + (keeperX[shotTarget] - width / 2) * 5 / 5, 82 + (keeperY[shotTarget] - 82) * 5 / 5, g.VCENTER | g.HCENTER);
                                            if (shotTarget < 9) {
                                                resultKind = 2;
                                            } else {
                                                resultKind = 3;
                                            }
                                        } else {
                                            resultKind = 4;
                                        }

                                        // Same drop, count and hold as in the player-shot stage,
                                        // but the count here also raises shotCount.
                                        if (resultShown == false) {
                                            if (panelOffset < 26) {
                                                panelOffset += 2;
                                                frameCounter = 0;
                                            } else {
                                                if (frameCounter < 10) {
                                                    if (frameCounter == 0) {
                                                        // shotCount rises once per opponent shot, so after
                                                        // this it holds the number of completed shot pairs.
                                                        shotCount++;
                                                        if (keeperReacted == 0) {
                                                            if (shotTarget < 9) {
                                                                opponentGoals = opponentGoals + 1;
                                                            }
                                                        }
                                                    }
                                                    frameCounter++;
                                                } else {
                                                    // After the hold, the first two pairs always
                                                    // continue. After three pairs a lead of 3 ends the
                                                    // match, after four pairs a lead of 2, and from the
                                                    // fifth pair on any lead. A smaller lead or a tie
                                                    // plays another pair; for example, 3:0 after three
                                                    // pairs is a win and 3:1 after four is also a win.
                                                    if (shotCount <= 2) {
                                                        resultShown = true;
                                                    } else if (shotCount == 3 || shotCount == 4) {
                                                        switch (shotCount) {
                                                            case 3:
                                                                if (playerGoals - opponentGoals >= 3) {
                                                                    // A win moves round on by one, so the final turns 3
                                                                    // into 4. It adds to game.matchesWon and switches to
                                                                    // the win screen; resultShown stays false because
                                                                    // the next paint is in state 1.
                                                                    switch (round) {
                                                                        case 1:
                                                                            round = 2;
                                                                            break;
                                                                        case 2:
                                                                            round = 3;
                                                                            break;
                                                                        case 3:
                                                                            round = 4;
                                                                            break;
                                                                    }
                                                                    game.matchesWon = game.matchesWon + 1;
                                                                    state = 1;
                                                                } else if (opponentGoals - playerGoals >= 3) {
                                                                    // The same margin going the other way loses the
                                                                    // match and leaves to the main canvas at once.
                                                                    exitToMenu();
                                                                } else {
                                                                    resultShown = true;
                                                                }
                                                                break;
                                                            case 4:
                                                                if (playerGoals - opponentGoals >= 2) {
                                                                    switch (round) {
                                                                        case 1:
                                                                            round = 2;
                                                                            break;
                                                                        case 2:
                                                                            round = 3;
                                                                            break;
                                                                        case 3:
                                                                            round = 4;
                                                                            break;
                                                                    }
                                                                    game.matchesWon = game.matchesWon + 1;
                                                                    state = 1;
                                                                } else if (opponentGoals - playerGoals >= 2) {
                                                                    exitToMenu();
                                                                } else {
                                                                    resultShown = true;
                                                                }
                                                                break;
                                                        }
                                                    } else if (shotCount >= 5) {
                                                        if (playerGoals > opponentGoals) {
                                                            switch (round) {
                                                                case 1:
                                                                    round = 2;
                                                                    break;
                                                                case 2:
                                                                    round = 3;
                                                                    break;
                                                                case 3:
                                                                    round = 4;
                                                                    break;
                                                            }
                                                            game.matchesWon = game.matchesWon + 1;
                                                            state = 1;
                                                        } else if (playerGoals < opponentGoals) {
                                                            exitToMenu();
                                                        } else {
                                                            resultShown = true;
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // The rise mirrors the player-shot stage but ends in
                                            // stage 3, which reloads the player-shot sprites. The
                                            // footer for the waiting panel is drawn further down,
                                            // after the goal image.
                                            if (panelOffset > 0 && panelOffset <= 24) {
                                                panelOffset -= 2;
                                            } else if (panelOffset <= 0) {
                                                resultShown = false;
                                                stage = 3;//Load first stage
                                                frameCounter = 0;
                                            }
                                        }
                                        g.drawImage(panel, width / 2, -27 + panelOffset, Graphics.TOP | Graphics.HCENTER);
                                        TextPainter.drawText(g, (playerGoals) + " : " + (opponentGoals), width / 2, -20 + panelOffset, Graphics.TOP | Graphics.LEFT);
                                        break;

                                }

                                //Draw Keeper Dive
                                switch (diveChoice) {
                                    case 0:
                                        // No dive chosen yet: the figure stands centred at the
                                        // bottom edge.
                                        g.drawImage(playerStand, width / 2, this.height, Graphics.BOTTOM | Graphics.HCENTER);
                                        break;

                                    // Key 1 covers target 6 at (0, 88), the high left spot in
                                    // keeperX/keeperY.
                                    case 1:
                                        if (shotStep < 4) {
                                            shotStep++;
                                            if (shotStep == 2 || shotStep == 3) {
                                                if (kickPhase >= 3 && kickPhase <= 7) {//Keeper acting if Keeper knows shot 1
                                                    if (shotTarget == 6) {
                                                        keeperReacted = 1;
                                                    }
                                                }
                                            }
                                        }
                                        switch (shotStep) {
                                            case 0:
                                                g.drawImage(leftStep1, width / 2, this.height, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;

                                            case 1:
                                                g.drawImage(leftStep2, width / 2 - 2, this.height - 15, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;

                                            case 2:
                                                g.drawImage(leftStep3, width / 2 - 4, this.height - 30, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;

                                            case 3:
                                                g.drawImage(leftStep3, width / 2 - 6, this.height - 40, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;

                                            case 4:
                                                g.drawImage(leftStep4, width / 2, this.height, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;
                                        }
                                        break;

                                    // Key 2 covers target 7 at (64, 88), the high central spot;
                                    // the figure only bobs up and down.
                                    case 2:
                                        if (shotStep < 4) {
                                            shotStep++;
                                            if (shotStep == 2 || shotStep == 3) {
                                                if (kickPhase >= 3 && kickPhase <= 7) {//Keeper acting if Keeper knows shot 2
                                                    if (shotTarget == 7) {
                                                        keeperReacted = 1;
                                                    }
                                                }
                                            }
                                        }
                                        switch (shotStep) {
                                            case 0:
                                                g.drawImage(playerKick, width / 2, this.height - 2, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;

                                            case 1:
                                                g.drawImage(playerKick, width / 2, this.height - 4, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;

                                            case 2:
                                                g.drawImage(playerKick, width / 2, this.height - 4, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;

                                            case 3:
                                                g.drawImage(playerKick, width / 2, this.height - 2, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;

                                            case 4:
                                                g.drawImage(playerStand, width / 2, this.height, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;
                                        }
                                        break;

                                    // Key 3 covers target 8 at (128, 88), the high right spot.
                                    case 3:
                                        if (shotStep < 4) {
                                            shotStep++;
                                            if (shotStep == 2 || shotStep == 3) {
                                                if (kickPhase >= 3 && kickPhase <= 7) {//Keeper acting if Keeper knows shot 3
                                                    if (shotTarget == 8) {
                                                        keeperReacted = 1;
                                                    }
                                                }
                                            }
                                        }
                                        switch (shotStep) {
                                            case 0:
                                                g.drawImage(rightStep1, width / 2, this.height, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;

                                            case 1:
                                                g.drawImage(rightStep2, width / 2 + 2, this.height - 15, Graphics.BOTTOM | Graphics.LEFT);
                                                break;

                                            case 2:
                                                g.drawImage(rightStep3, width / 2 + 4, this.height - 30, Graphics.BOTTOM | Graphics.LEFT);
                                                break;

                                            case 3:
                                                g.drawImage(rightStep3, width / 2 + 6, this.height - 40, Graphics.BOTTOM | Graphics.LEFT);
                                                break;

                                            case 4:
                                                g.drawImage(rightStep4, width / 2, this.height, Graphics.BOTTOM | Graphics.LEFT);
                                                break;
                                        }
                                        break;

                                    // Key 4 covers target 3 at (0, 102), the middle left spot,
                                    // with a lower and shorter dive than key 1.
                                    case 4:
                                        if (shotStep < 4) {
                                            shotStep++;
                                            if (shotStep == 2 || shotStep == 3) {
                                                if (kickPhase >= 3 && kickPhase <= 7) {//Keeper acting if Keeper knows shot 4
                                                    if (shotTarget == 3) {
                                                        keeperReacted = 1;
                                                    }
                                                }
                                            }
                                        }
                                        switch (shotStep) {
                                            case 0:
                                                g.drawImage(leftStep1, width / 2, this.height, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;

                                            case 1:
                                                g.drawImage(leftStep2, width / 2 - 4, this.height - 5, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;

                                            case 2:
                                                g.drawImage(leftStep3, width / 2 - 6, this.height - 10, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;

                                            case 3:
                                                g.drawImage(leftStep3, width / 2 - 8, this.height - 15, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;

                                            case 4:
                                                g.drawImage(leftStep4, width / 2, this.height, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;
                                        }
                                        break;

                                    // Keys 5 and 8 share one branch and are the only dive covering
                                    // two targets: 1 at (64, 120) and 4 at (64, 102).
                                    case 5:
                                    case 8:
                                        if (shotStep < 4) {
                                            shotStep++;
                                            if (shotStep == 2 || shotStep == 3) {
                                                if (kickPhase >= 3 && kickPhase <= 7) {//Keeper acting if Keeper knows shot 5 or 8
                                                    if (shotTarget == 1 || shotTarget == 4) {
                                                        keeperReacted = 1;
                                                    }
                                                }
                                            }
                                        }
                                        switch (shotStep) {
                                            case 0:
                                                g.drawImage(leftStep1, width / 2, this.height, g.BOTTOM | g.HCENTER);
                                                break;

                                            case 1:
                                                g.drawImage(leftStep2, width / 2, this.height, g.BOTTOM | g.HCENTER);
                                                break;

                                            case 2:
                                                g.drawImage(leftStep3, width / 2, this.height, g.BOTTOM | g.HCENTER);
                                                break;

                                            case 3:
                                                g.drawImage(leftStep3, width / 2, this.height, g.BOTTOM | g.HCENTER);
                                                break;

                                            case 4:
                                                g.drawImage(leftStep4, width / 2, this.height, g.BOTTOM | g.HCENTER);
                                                break;
                                        }
                                        break;

                                    // Key 6 covers target 5 at (128, 102), the middle right spot.
                                    case 6:
                                        if (shotStep < 4) {
                                            shotStep++;
                                            if (shotStep == 2 || shotStep == 3) {
                                                if (kickPhase >= 3 && kickPhase <= 7) {//Keeper acting if Keeper knows shot 6
                                                    if (shotTarget == 5) {
                                                        keeperReacted = 1;
                                                    }
                                                }
                                            }
                                        }
                                        switch (shotStep) {
                                            case 0:
                                                g.drawImage(rightStep1, width / 2, this.height, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;

                                            case 1:
                                                g.drawImage(rightStep2, width / 2 + 4, this.height - 5, Graphics.BOTTOM | Graphics.LEFT);
                                                break;

                                            case 2:
                                                g.drawImage(rightStep3, width / 2 + 6, this.height - 10, Graphics.BOTTOM | Graphics.LEFT);
                                                break;

                                            case 3:
                                                g.drawImage(rightStep3, width / 2 + 8, this.height - 15, Graphics.BOTTOM | Graphics.LEFT);
                                                break;

                                            case 4:
                                                g.drawImage(rightStep4, width / 2, this.height, Graphics.BOTTOM | Graphics.LEFT);
                                                break;
                                        }
                                        break;

                                    // Key 7 covers target 0 at (0, 120), the low left spot.
                                    case 7:
                                        if (shotStep < 4) {
                                            shotStep++;
                                            if (shotStep == 2 || shotStep == 3) {
                                                if (kickPhase >= 3 && kickPhase <= 7) {//Keeper acting if Keeper knows shot 7
                                                    if (shotTarget == 0) {
                                                        keeperReacted = 1;
                                                    }
                                                }
                                            }
                                        }
                                        switch (shotStep) {
                                            case 0:
                                                g.drawImage(leftStep1, width / 2, this.height, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;

                                            case 1:
                                                g.drawImage(leftStep2, width / 2, this.height, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;

                                            case 2:
                                                g.drawImage(leftStep3, width / 2, this.height, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;

                                            case 3:
                                                g.drawImage(leftStep3, width / 2, this.height, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;

                                            case 4:
                                                g.drawImage(leftStep4, width / 2, this.height, Graphics.BOTTOM | Graphics.RIGHT);
                                                break;
                                        }
                                        break;

                                    // Key 9 covers target 2 at (128, 120), the low right spot.
                                    case 9:
                                        if (shotStep < 4) {
                                            shotStep++;
                                            if (shotStep == 2 || shotStep == 3) {
                                                if (kickPhase >= 3 && kickPhase <= 7) {//Keeper acting if Keeper knows shot 9
                                                    if (shotTarget == 2) {
                                                        keeperReacted = 1;
                                                    }
                                                }
                                            }
                                        }
                                        switch (shotStep) {
                                            case 0:
                                                g.drawImage(rightStep1, width / 2, this.height, Graphics.BOTTOM | Graphics.HCENTER);
                                                break;

                                            case 1:
                                                g.drawImage(rightStep2, width / 2, this.height, Graphics.BOTTOM | Graphics.LEFT);
                                                break;

                                            case 2:
                                                g.drawImage(rightStep3, width / 2, this.height, Graphics.BOTTOM | Graphics.LEFT);
                                                break;

                                            case 3:
                                                g.drawImage(rightStep3, width / 2, this.height, Graphics.BOTTOM | Graphics.LEFT);
                                                break;

                                            case 4:
                                                g.drawImage(rightStep4, width / 2, this.height, Graphics.BOTTOM | Graphics.LEFT);
                                                break;
                                        }
                                        break;

                                }

                                //Draw Goal Posts
                                g.drawImage(door, width / 2, this.height, Graphics.BOTTOM | Graphics.HCENTER);

                                switch (resultKind) {
                                    case 2:
                                        SoccerCanvas.drawOutlinedText(g, "GOAL !!!", width / 2, this.height / 2, 104, 136, 84, 255, 255, 255);//Goal
                                        break;

                                    case 3:
                                        SoccerCanvas.drawOutlinedText(g, "MISSED !!", width / 2, this.height / 2, 104, 136, 84, 255, 255, 255);//Missed
                                        break;

                                    case 4:
                                        // The save text is raised 8 pixels above the other two
                                        // results.
                                        SoccerCanvas.drawOutlinedText(g, "GREAT SAVE!", width / 2, this.height / 2 - 8, 104, 136, 84, 255, 255, 255);//Great Save!
                                        break;
                                }

                                //Draw Game Results
                                if (panelOffset == 26) {
                                    if (resultShown == true) {
                                        g.drawImage(game.soccerCanvas.footerImage, width / 2, 128, Graphics.BOTTOM | Graphics.HCENTER);
                                    }
                                }
                                break;


                            case 2://Load second stage
                                // Draws the loading bar and swaps the sprite sets in the same
                                // paint. The loader ends by setting stage 1, so the next paint
                                // starts the opponent's shot.
                                g.setColor(0xffffffff);
                                g.fillRect(0, height / 2 - 10, width, 20);
                                g.setColor(0x00000000);
                                g.drawString("LAODING", width / 2, height / 2 - 8, Graphics.HCENTER | Graphics.TOP);
                                loadSecondStageImages();
                                break;

                            case 3://Load first stage
                                // Same as stage 2, but it loads the player-shot set and returns to
                                // stage 0 for the next pair.
                                g.setColor(0xffffffff);
                                g.fillRect(0, height / 2 - 10, width, 20);
                                g.setColor(0x00000000);
                                g.drawString("LAODING", width / 2, height / 2 - 8, Graphics.HCENTER | Graphics.TOP);
                                loadFirstStageImages();
                                break;
                        }
                    }
                }
                break;

                case 1://Won Screen(Display Game Reults)
                {
                    //Draw Background And Footer
                    g.drawImage(background, width / 2, 0, Graphics.TOP | Graphics.HCENTER);
                    g.drawImage(panel, width / 2, 0, Graphics.TOP | Graphics.HCENTER);
                    SoccerCanvas.drawOutlinedText(g, "You Win", width / 2, this.height / 2, 104, 136, 84, 255, 255, 255);
                    TextPainter.drawText(g, (playerGoals) + " : " + (opponentGoals), width / 2, 8, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(game.soccerCanvas.footerImage, width / 2, 128, Graphics.BOTTOM | Graphics.HCENTER);
                }
                break;

                case 2://Display Lap Number, Start
                {
                    //Draw Background
                    g.drawImage(background, width / 2, 0, Graphics.TOP | Graphics.HCENTER);
                    // panelOffset 0 holds the round panel in place until key 5 sets it to 2. It
                    // then rises 2 per paint, and on reaching 26 it is reset to 0 and play (state
                    // 0) begins, 13 paints after the key press.
                    g.drawImage(door, width / 2, 50, Graphics.TOP | Graphics.HCENTER);

                    //Draw And Animate Panel
                    g.drawImage(panel, width / 2, 0 - panelOffset, Graphics.TOP | Graphics.HCENTER);
                    if (panelOffset > 0 && panelOffset < 26) {
                        panelOffset += 2;
                    } else if (panelOffset == 26) {
                        panelOffset = 0;
                        state = 0;
                    }
                    
                    //Draw Lap Number And Footer
                    switch (round) {
                        case 1:
                            TextPainter.drawText(g, "Quarter-final",width / 2, 8 - panelOffset, Graphics.TOP | Graphics.LEFT);
                            break;
                        case 2:
                            TextPainter.drawText(g, "Semi-final",width / 2, 8 - panelOffset, Graphics.TOP | Graphics.LEFT);
                            break;
                        case 3:
                            TextPainter.drawText(g, "Final",width / 2, 8 - panelOffset, Graphics.TOP | Graphics.LEFT);
                            break;
                    }
                    g.drawImage(game.soccerCanvas.footerImage, width / 2, 128, Graphics.BOTTOM | Graphics.HCENTER);
                }
                break;

                case 3://Score Summary
                {
                    // Recomputed on each paint, so the summary always matches the current
                    // matchesWon.
                    totalScore = game.matchesWon + trainingScore;

                    //Draw Background And Footer
                    g.drawImage(background, width / 2, 0, Graphics.TOP | Graphics.HCENTER);

                    TextPainter.drawText(g, "Training: " + trainingScore, width / 2, height / 2 - 10, Graphics.TOP | Graphics.LEFT);
                    TextPainter.drawText(g, "Won: " + game.matchesWon, width / 2, height / 2, Graphics.TOP | Graphics.LEFT);
                    TextPainter.drawText(g, "Total Score: " + totalScore, width / 2, height / 2 + 15, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(game.soccerCanvas.footerImage, width / 2, 128, Graphics.BOTTOM | Graphics.HCENTER);
                }
                break;
            }
        } else {
            //Draw Game Pause Message
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            g.setColor(0xffffffff);
            g.fillRect(0, height / 2 - 10, width, 20);
            g.setColor(0x00000000);
            g.drawString("PAUSED", width / 2, height / 2 - 8, Graphics.HCENTER | Graphics.TOP);
        }
        //Clear Background Off Screen
        g.setColor(0x00000000);
        // Paints black from the screen's bottom-right corner outward, over anything drawn past the
        // screen size.
        g.fillRect(game.screenWidth, game.screenHeight, 250, 250);
    }//end of paint

    /**
     * Key Released
     */
    public final void keyReleased(int _key) {
        // Only training uses key releases. They go to the training screen in round 0 and are
        // ignored otherwise.
        if (round == 0) {
            trainingScreen.keyReleased(_key);
        }
    }

    /**
     * Key Pressed
     */
    public final void keyPressed(int _key) {
        // In round 0 the key goes to the training screen first and still falls through to the
        // switch below. There the pause and back keys apply, but the shot actions require round
        // above 0.
        if (round == 0) {
            trainingScreen.keyPressed(_key);
        }

        // Each action can be reached by a negative device code or by a digit key. The digits set
        // diveChoice, which paint turns into the dive, and a dive is accepted only in play (state
        // 0), in the opponent-shot stage and before any dive for this shot.
        switch (_key) {
            case -1:
            case KEY_NUM2:// 2 - dive Up
                if ((paused == false) && (state == 0) && (stage == 1) && (round > 0) && (diveChoice == 0)) {
                    // shotStep is cleared together with diveChoice, so the dive animation always
                    // starts from step 0.
                    shotStep = 0;
                    diveChoice = 2;
                }
                break;

            case -2:
            case KEY_NUM8:// 8 - dive Down
                if ((paused == false) && (state == 0) && (stage == 1) && (round > 0) && (diveChoice == 0)) {
                    shotStep = 0;
                    diveChoice = 8;
                }
                break;

            case -3:
            case KEY_NUM4:// 4 - dive Left
                if ((paused == false) && (state == 0) && (stage == 1) && (round > 0) && (diveChoice == 0)) {
                    shotStep = 0;
                    diveChoice = 4;
                }
                break;

            case -4:
            case KEY_NUM6:// 6 - dive Right
                if ((paused == false) && (state == 0) && (stage == 1) && (diveChoice == 0)) {
                    shotStep = 0;
                    diveChoice = 6;
                }
                break;

            case KEY_NUM1:// 1 - dive Diagonal Top Left
                if ((paused == false) && (state == 0) && (stage == 1) && (round > 0) && (diveChoice == 0)) {
                    shotStep = 0;
                    diveChoice = 1;
                }
                break;

            case KEY_NUM3:// 3 - dive Diagonal Top Right
                if ((paused == false) && (state == 0) && (stage == 1) && (round > 0) && (diveChoice == 0)) {
                    shotStep = 0;
                    diveChoice = 3;
                }
                break;

            case KEY_NUM7:// 7 - dive Diagonal Bottom Left
                if ((paused == false) && (state == 0) && (stage == 1) && (round > 0) && (diveChoice == 0)) {
                    shotStep = 0;
                    diveChoice = 7;
                }
                break;

            case KEY_NUM9:// 9 - dive Diagonal Bottom Right
                if ((paused == false) && (state == 0) && (stage == 1) && (diveChoice == 0)) {
                    shotStep = 0;
                    diveChoice = 9;
                }
                break;

            case -5:
            case KEY_NUM5:// 5 - shoot / confirm
                // Key 5 does nothing while paused. Otherwise its meaning depends on state, and in
                // play on stage.
                if (paused == false) {
                    switch (state) {
                        case 0:
                            if (round > 0) {
                                switch (stage) {
                                    case 0:
                                        // The first press starts the meter; a second press, while
                                        // the ball is still on the spot, shoots at the current
                                        // fill. A press during the flight does nothing.
                                        if (powerCharging == true) {
                                            if (kickPhase == 0) {
                                                chooseShot();
                                                kickPhase = 1; //Initiate action
                                            }
                                        } else {
                                            powerCharging = true;
                                        }
                                        // If the result panel is waiting fully down at 26, setting
                                        // 24 starts it rising, because the rise branch in paint
                                        // acts only on 24 or below.
                                        if (resultShown == true) {
                                            if (panelOffset == 26) {
                                                panelOffset = 24;
                                            }
                                        }
                                        break;

                                    case 1:
                                        // In stage 1, key 5 is a central dive (8) if no dive was
                                        // chosen yet. It also raises a waiting result panel, just
                                        // as in stage 0.
                                        if (diveChoice == 0) {
                                            shotStep = 0;
                                            diveChoice = 8;
                                        }
                                        if (resultShown == true) {
                                            if (panelOffset == 26) {
                                                panelOffset = 24;
                                            }
                                        }
                                        break;
                                }
                            }
                            break;

                        case 1:
                            switch (round) {
                                case 1:
                                case 2:
                                case 3:
                                    // The margins tested are the ones that led to the win screen.
                                    // A won match therefore restarts with the next round through
                                    // restartMatch, and the exitToMenu branches only apply if the
                                    // score no longer shows the win.
                                    if (shotCount == 3 || shotCount == 4) {
                                        switch (shotCount) {
                                            case 3:
                                                if (playerGoals - opponentGoals >= 3) {
                                                    restartMatch();
                                                } else if (opponentGoals - playerGoals >= 3) {
                                                    exitToMenu();
                                                }
                                                break;
                                            case 4:
                                                if (playerGoals - opponentGoals >= 2) {
                                                    restartMatch();
                                                } else if (opponentGoals - playerGoals >= 2) {
                                                    exitToMenu();
                                                }
                                                break;
                                        }
                                    } else if (shotCount >= 5) {
                                        if (playerGoals > opponentGoals) {
                                            restartMatch();
                                        } else if (playerGoals < opponentGoals) {
                                            exitToMenu();
                                        }
                                    }
                                    break;

                                case 4:
                                    // After the final (round 4), key 5 leaves for the hub screen
                                    // instead of starting another match.
                                    exitToHub();
                                    break;
                            }
                            break;

                        case 2:
                            // Starts the round panel's rise only from rest, so repeated presses
                            // while it moves have no effect.
                            if (panelOffset == 0) {
                                panelOffset = 2;
                            }
                            break;
                    }
                }
                break;

            case -7:
            case KEY_POUND:// softkey2 - pause
                // Works in every state, even during training. The repaint request makes the pause
                // bar, or the resumed frame, appear at once.
                paused = !paused;
                repaint();
                break;

            case -6:
            case KEY_STAR:// softkey1 - back to menu
                // Works only in play and when not paused. It hands the display to the main canvas
                // with screen code 15 and leaves all match fields untouched.
                if (paused == false) {
                    if (state == 0) {
                        game.currentScreen = 15;
                        game.display.setCurrent(game.soccerCanvas);
                    }
                }
                break;
        }
    }

    /**
     * Swaps in the images of the second stage
     */
    private void loadSecondStageImages() {
        //Release Stage 1 Images
        background = null;
        door = null;
        opponentImages[0] = null;
        opponentImages[1] = null;
        opponentImages[2] = null;
        opponentImages[3] = null;
        opponentImages[4] = null;
        opponentImages[5] = null;
        playerStand = null;
        leftStep1 = null;
        leftStep2 = null;
        leftStep3 = null;
        leftStep4 = null;
        rightStep1 = null;
        rightStep2 = null;
        rightStep3 = null;
        rightStep4 = null;
        playerKick = null;
        System.gc();
        try {
            //load 2nd opponent images
            background = Image.createImage("/bg2.png");
            door = Image.createImage("/door2.png");
            opponentImages[0] = Image.createImage("/es0.png");
            opponentImages[1] = Image.createImage("/es1.png");
            opponentImages[2] = Image.createImage("/es2.png");
            opponentImages[3] = Image.createImage("/es3.png");
            opponentImages[4] = Image.createImage("/es4.png");
            playerStand = Image.createImage("/mg0.png");
            leftStep1 = Image.createImage("/mg1l.png");
            leftStep2 = Image.createImage("/mg2l.png");
            leftStep3 = Image.createImage("/mg3l.png");
            leftStep4 = Image.createImage("/mg4l.png");
            rightStep1 = Image.createImage("/mg1r.png");
            rightStep2 = Image.createImage("/mg2r.png");
            rightStep3 = Image.createImage("/mg3r.png");
            rightStep4 = Image.createImage("/mg4r.png");
            playerKick = Image.createImage("/mg5.png");
        } catch (Exception e) {
            System.out.println("Error in image loading" + e);
        }
        // resetRound clears the per-shot fields for the opponent's shot; the goals and shotCount
        // carry over.
        resetRound();
        stage = 1;
    }

    /**
     * Swaps in the images of the first stage
     */
    private void loadFirstStageImages() {
        //Release 2nd Opp Images
        background = null;
        door = null;
        opponentImages[4] = null;
        opponentImages[5] = null;
        playerStand = null;
        leftStep1 = null;
        leftStep2 = null;
        leftStep3 = null;
        leftStep4 = null;
        rightStep1 = null;
        rightStep2 = null;
        rightStep3 = null;
        rightStep4 = null;
        playerKick = null;
        System.gc();
        try {
            //load 1st Opp Images            
            background = Image.createImage("/bg1.png");
            door = Image.createImage("/door1.png");
            opponentImages[4] = Image.createImage("/ms4.png");
            opponentImages[5] = Image.createImage("/ms5.png");
            playerStand = Image.createImage("/eg0.png");
            leftStep1 = Image.createImage("/eg1l.png");
            leftStep2 = Image.createImage("/eg2l.png");
            leftStep3 = Image.createImage("/eg3l.png");
            leftStep4 = Image.createImage("/eg4l.png");
            rightStep1 = Image.createImage("/eg1r.png");
            rightStep2 = Image.createImage("/eg2r.png");
            rightStep3 = Image.createImage("/eg3r.png");
            rightStep4 = Image.createImage("/eg4r.png");
            playerKick = Image.createImage("/eg5.png");
        } catch (Exception e) {
            System.out.println("Error in image loading" + e);
        }
        // Called both between shots and when a new round starts, so every player shot begins with
        // the meter empty and the marker at 0.
        resetRound();
        stage = 0;
    }

    /**
     * to reset all variables
     */
    final void resetRound() {
        // Clears only per-shot fields. frameCounter, the goals, shotCount, round and state are
        // left as they are.
        kickPhase = 0;
        powerMeter = 0;
        powerCharging = false;
        resultShown = false;
        resultKind = 0;
        panelOffset = 0;
        keeperReacted = 0;
        shotTarget = 0;
        powerLevel = 0;
        powerDirection = 0;
        powerMeter = 0;
        randomRoll = 0;
        saveRoll = 0;
        diveChoice = 0;
        shotStep = 0;
        shotTimer = 0;
    }

    /**
     * Clears the score and starts the next round from the first stage
     */
    final void restartMatch() {
        // Used after a won match: it clears the tally and loads the player-shot sprites, which
        // also resets the shot fields and sets stage 0. It then shows the round intro with the
        // panel at rest.
        shotCount = 0;
        playerGoals = 0;
        opponentGoals = 0;

        loadFirstStageImages();
        panelOffset = 0;
        state = 2;
    }

    /**
     * Clears the score and the round state
     */
    final void resetMatch() {
        // Does the same tally and shot reset as restartMatch, but touches neither the images nor
        // state.
        shotCount = 0;
        playerGoals = 0;
        opponentGoals = 0;

        resetRound();
        stage = 0;
        panelOffset = 0;
    }

    /**
     * Picks the shot target from the power meter fill and the power marker, then rolls whether the keeper saves.
     */
    private void chooseShot() {
        // The fill picks a row and the marker a column. Fills 0 to 15 aim low (targets 0 to 2), 20
        // to 30 middle (3 to 5) and 35 to 45 high (6 to 8); for these, markers 2 to 4 give left,
        // centre and right, markers 0 and 6 miss wide, and markers 1 and 5 miss wide one time in
        // three. For example, fill 25 with marker 4 gives target 5 at (101, 70).
        switch (powerMeter) {
            case 0:
            case 5:
            case 10:
            case 15:
                switch (powerLevel) {
                    case 0:
                        shotTarget = 9;
                        break;

                    case 1:
                        // abs(nextInt() % 3) is 0, 1 or 2, so a roll of 0, the wide miss, comes up
                        // one time in three.
                        randomRoll = Math.abs(rng.nextInt() % 3);
                        switch (randomRoll) {
                            case 0:
                                shotTarget = 9;
                                break;

                            case 1:
                            case 2:
                            case 3:
                                shotTarget = 0;
                                break;
                        }
                        break;

                    case 2:
                        shotTarget = 0;
                        break;

                    case 3:
                        shotTarget = 1;
                        break;

                    case 4:
                        shotTarget = 2;
                        break;

                    case 5:
                        randomRoll = Math.abs(rng.nextInt() % 3);
                        switch (randomRoll) {
                            case 0:
                                shotTarget = 13;
                                break;

                            case 1:
                            case 2:
                            case 3:
                                shotTarget = 2;
                                break;
                        }
                        break;

                    case 6:
                        shotTarget = 13;
                        break;
                }
                break;

            case 20:
            case 25:
            case 30:
                switch (powerLevel) {
                    case 0:
                        shotTarget = 10;
                        break;

                    case 1:
                        randomRoll = Math.abs(rng.nextInt() % 3);
                        switch (randomRoll) {
                            case 0:
                                shotTarget = 10;
                                break;

                            case 1:
                            case 2:
                            case 3:
                                shotTarget = 3;
                                break;
                        }
                        break;

                    case 2:
                        shotTarget = 3;
                        break;

                    case 3:
                        shotTarget = 4;
                        break;

                    case 4:
                        shotTarget = 5;
                        break;

                    case 5:
                        randomRoll = Math.abs(rng.nextInt() % 3);
                        switch (randomRoll) {
                            case 0:
                                shotTarget = 14;
                                break;

                            case 1:
                            case 2:
                            case 3:
                                shotTarget = 5;
                                break;
                        }
                        break;

                    case 6:
                        shotTarget = 14;
                        break;
                }
                break;

            case 35:
            case 40:
            case 45:
                switch (powerLevel) {
                    case 0:
                        shotTarget = 11;
                        break;

                    case 1:
                        randomRoll = Math.abs(rng.nextInt() % 3);
                        switch (randomRoll) {
                            case 0:
                                shotTarget = 11;
                                break;

                            case 1:
                            case 2:
                            case 3:
                                shotTarget = 6;
                                break;
                        }
                        break;

                    case 2:
                        shotTarget = 6;
                        break;

                    case 3:
                        shotTarget = 7;
                        break;

                    case 4:
                        shotTarget = 8;
                        break;

                    case 5:
                        randomRoll = Math.abs(rng.nextInt() % 3);
                        switch (randomRoll) {
                            case 0:
                                shotTarget = 15;
                                break;

                            case 1:
                            case 2:
                            case 3:
                                shotTarget = 8;
                                break;
                        }
                        break;

                    case 6:
                        shotTarget = 15;
                        break;
                }
                break;

            // At 50 or 55 only the three central marker positions can still score, each two times
            // in three; the rest go over the bar or wide.
            case 50:
            case 55:
                switch (powerLevel) {
                    case 0:
                        shotTarget = 11;
                        break;

                    case 1:
                        shotTarget = 12;
                        break;

                    case 2:
                        randomRoll = Math.abs(rng.nextInt() % 3);
                        switch (randomRoll) {
                            case 0:
                                shotTarget = 17;
                                break;

                            case 1:
                            case 2:
                            case 3:
                                shotTarget = 6;
                                break;
                        }
                        break;

                    case 3:
                        shotTarget = 18;
                        randomRoll = Math.abs(rng.nextInt() % 3);
                        switch (randomRoll) {
                            case 0:
                                shotTarget = 18;
                                break;

                            case 1:
                            case 2:
                            case 3:
                                shotTarget = 7;
                                break;
                        }
                        break;

                    case 4:
                        randomRoll = Math.abs(rng.nextInt() % 3);
                        switch (randomRoll) {
                            case 0:
                                shotTarget = 19;
                                break;

                            case 1:
                            case 2:
                            case 3:
                                shotTarget = 8;
                                break;
                        }
                        break;

                    case 5:
                        shotTarget = 16;
                        break;

                    case 6:
                        shotTarget = 15;
                        break;
                }
                break;

            // A full meter always misses, whatever the marker; charging reaches it on its own if
            // the second press never comes.
            case 60:
                switch (powerLevel) {
                    case 0:
                        shotTarget = 11;
                        break;

                    case 1:
                        shotTarget = 12;
                        break;

                    case 2:
                        shotTarget = 17;
                        break;

                    case 3:
                        shotTarget = 18;
                        break;

                    case 4:
                        shotTarget = 19;
                        break;

                    case 5:
                        shotTarget = 16;
                        break;

                    case 6:
                        shotTarget = 15;
                        break;
                }
                break;
        }

        // saveRoll is 0 to 8, so the keeper saves 2 in 9 shots in round 1, 3 in 9 in round 2 and 4
        // in 9 in round 3. For example, a roll of 2 is a save in round 2 but not in round 1.
        saveRoll = Math.abs(rng.nextInt() % 9);
        switch (round) {
            case 1:
                if (saveRoll <= 1) {//Keeper saves more often in later rounds
                    keeperReacted = 1;
                } else {
                    keeperReacted = 0;
                }
                break;

            case 2:
                if (saveRoll <= 2) {
                    keeperReacted = 1;
                } else {
                    keeperReacted = 0;
                }
                break;

            case 3:
                if (saveRoll <= 3) {
                    keeperReacted = 1;
                } else {
                    keeperReacted = 0;
                }
                break;
        }
        if (shotTarget > 8) {//A shot off target needs no save
            // So for targets 9 to 19 the save roll has no effect.
            keeperReacted = 0;
        }
    }//end of chooseShot

    /**
     * Leaves to the main canvas after winning the tournament
     */
    private void exitToHub() {
        // Refreshes totalScore, then shows the main canvas with screen code 18.
        totalScore = game.matchesWon + trainingScore;
        game.currentScreen = 18;
        game.display.setCurrent(game.soccerCanvas);
    }

    /**
     * Leaves to the main canvas after losing
     */
    private void exitToMenu() {
        // Runs when the margin rule loses a match, from paint or from the win screen's key
        // handler. It refreshes totalScore and shows the main canvas with screen code 17.
        totalScore = game.matchesWon + trainingScore;
        game.currentScreen = 17;
        game.display.setCurrent(game.soccerCanvas);
    }

    /**
     * Repaints the whole screen
     */
    public final void refresh() {
        // Requests a repaint of the whole width by height area. Since paint advances the game, the
        // rate of these calls sets the game speed.
        repaint(0, 0, width, height);
    }
}//end of penalty canvas
