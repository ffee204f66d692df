import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Runs the real MIDlet in MicroEmulator's headless mode and plays it through the emulator's key queue.
 */
final class Phone {

    /**
     * STAR and POUND are the character codes of '*' and '#'; the negative codes are the emulator's
     * navigation keys.
     */
    static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, STAR = 42, POUND = 35;
    static final String JAD = "SoccerChallenge_N40.jad";

    final SoccerChallenge_N40 game;

    private Phone(SoccerChallenge_N40 game) {
        this.game = game;
    }

    static Phone start(String jad, String... more) {
        // Three fixed arguments, any extra ones, then the MIDlet class last: with "--rms", "file"
        // there are six.
        String[] args = new String[4 + more.length];
        // The game must load through the test's class loader, or the cast below and the static
        // screen reads would see other classes.
        args[0] = "--usesystemclassloader";
        args[1] = "--propertiesjad";
        args[2] = jad;
        System.arraycopy(more, 0, args, 3, more.length);
        args[args.length - 1] = "SoccerChallenge_N40";
        Headless.main(args);
        Phone phone = new Phone((SoccerChallenge_N40) MIDletBridge.getCurrentMIDlet());
        // Screen 1 is the intro.
        phone.waitFor("the intro", () -> SoccerChallenge_N40.currentScreen == 1);
        return phone;
    }

    /** Starts the game and goes past the intro to the main menu. */
    static Phone startAtMenu(String jad, String... more) {
        Phone phone = start(jad, more);
        phone.press(FIRE);
        phone.waitFor("the main menu", () -> SoccerChallenge_N40.currentScreen == 2);
        return phone;
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
    }

    Displayable current() {
        return display().getCurrent();
    }

    /** A key pressed and released, as the emulator passes it to the shown canvas. */
    void press(int key) {
        // Each press is a press and a release, then a wait for the timer to react.
        display().keyPressed(key);
        display().keyReleased(key);
        settle();
    }

    void hold(int key, BooleanSupplier until, String what) {
        display().keyPressed(key);
        waitFor(what, until);
        display().keyReleased(key);
    }

    /** Gives the emulator's event queue and the game's timer a few ticks. */
    void settle() {
        settle(250);
    }

    void settle(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The form's command, chosen as the player chooses it. */
    void command(Form form, String label) {
        Command command = null;
        try {
            // getCommands is not public, so it is reached by reflection.
            java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
            commands.setAccessible(true);
            for (Object c : (java.util.Vector<?>) commands.invoke(form)) {
                // The last command with the label wins; with none, null is passed on.
                if (((Command) c).getLabel().equals(label)) {
                    command = (Command) c;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The command goes through the display, as a player's choice does.
        display().commandAction(command, form);
        settle();
    }

    void waitFor(String what, BooleanSupplier condition) {
        // Each wait polls every 20 ms for at most 20 seconds, and a failure names the screen
        // shown.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what + " (screen " + SoccerChallenge_N40.currentScreen + ")");
            }
            settle(20);
        }
    }

    /** The text that the menu canvas draws on its screen now. */
    List<String> menuText() {
        return drawnText(game.soccerCanvas::paint);
    }

    /** The text that a paint draws, on a screen whose paint changes nothing. */
    static List<String> drawnText(Consumer<Graphics> paint) {
        final List<String> texts = new ArrayList<String>();
        // Only drawString records anything; the other calls draw nothing.
        paint.accept(new Graphics() {
            public void drawString(String text, int x, int y, int anchor) {
                texts.add(text);
            }

            public void setFont(Font font) {
            }

            public void setColor(int red, int green, int blue) {
            }

            public void setColor(int rgb) {
            }

            public void fillRect(int x, int y, int width, int height) {
            }

            public void drawRect(int x, int y, int width, int height) {
            }

            public void drawLine(int x1, int y1, int x2, int y2) {
            }

            public void drawImage(Image image, int x, int y, int anchor) {
            }
        });
        return texts;
    }

    /** The text that a form shows. */
    static String text(Form form) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            // Every item must be a StringItem; Form.append(String) adds one.
            text.append(((StringItem) form.get(i)).getText());
        }
        return text.toString();
    }

    /** A copy of the game's JAD whose score server is the one on this port of this machine. */
    static String jadWithScoreServer(int port) throws IOException {
        File jad = File.createTempFile("SoccerChallenge_N40", ".jad");
        jad.deleteOnExit();
        String text = new String(Files.readAllBytes(Paths.get(JAD)), "UTF-8");
        // The JAD's server address must contain "localhost:8765" exactly, or the copy keeps the
        // old port.
        Files.write(jad.toPath(), text.replace("localhost:8765", "localhost:" + port).getBytes("UTF-8"));
        return jad.getPath();
    }

    static int freePort() throws IOException {
        // The socket closes on return, so the port is free but not held.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** From the main menu's first item to the first kick of the Quarter-final. */
    void enterShootout() {
        while (game.soccerCanvas.menuIndex != 0) {
            press(UP);
        }
        press(FIRE);
        // Mode 1 is Shootout; from 0, one step down reaches it.
        if (game.soccerCanvas.modeIndex != 1) {
            press(DOWN);
        }
        press(FIRE);
        // Screen 201 is the Shootout text; fire leads to the round panel, state 2.
        waitFor("the Shootout text", () -> SoccerChallenge_N40.currentScreen == 201);
        press(FIRE);
        PenaltyCanvas penalty = game.gameCanvas;
        // From the panel, fire starts the first kick, state 0 and stage 0.
        waitFor("the Quarter-final panel", () -> current() == penalty && penalty.round == 1 && penalty.state == 2);
        press(FIRE);
        waitFor("the first kick", () -> penalty.state == 0 && penalty.stage == 0);
    }

    /** The player's kick: fire starts the power meter, fire again shoots; fire after the result goes on. */
    void shoot() {
        PenaltyCanvas penalty = game.gameCanvas;
        // The first fire starts the power meter; the wait after it lets the meter fill before the
        // second fire shoots.
        press(FIRE);
        press(FIRE);
        waitFor("the kick's result", () -> penalty.resultShown);
        press(FIRE);
        waitFor("the opponent's kick", () -> penalty.stage == 1 && penalty.kickPhase == 0);
    }

    /** Where the opponent's last kick went: the next kick clears the canvas's own. */
    int opponentTarget;

    /** The opponent's kick, dived for where it goes or not at all; fire after the result goes on. Returns the result shown. */
    int faceKick(boolean dive) {
        PenaltyCanvas penalty = game.gameCanvas;
        // The opponent's target is read only once the kick reaches phase 3.
        waitFor("the opponent to shoot", () -> penalty.kickPhase >= 3);
        opponentTarget = penalty.shotTarget;
        if (dive) {
            // the key that dives for each target the opponent picks
            int[] keys = {'7', '8', '9', '4', '8', '6', '1', '2', '3', '5', '5'};
            // The table is indexed by target, so it covers targets 0 to 10; 9 and 10 both press
            // '5'.
            press(keys[opponentTarget]);
        }
        // A kick can also end the round or the match, screen 9, with no result left to pass.
        waitFor("the kick's result", () -> penalty.resultShown || penalty.state != 0 || SoccerChallenge_N40.currentScreen == 9);
        int result = penalty.resultKind;
        // Fire is pressed only when a result is shown.
        if (penalty.resultShown) {
            press(FIRE);
            waitFor("the next kick", () -> penalty.stage == 0 && penalty.kickPhase == 0);
        }
        return result;
    }

    /** Plays the Quarter-final to a loss: the opponent is let score until the match is lost. */
    void loseMatch() {
        enterShootout();
        PenaltyCanvas penalty = game.gameCanvas;
        // two kicks in, the opponent leads 2:0
        penalty.opponentGoals = 2;
        penalty.shotCount = 2;
        while (SoccerChallenge_N40.currentScreen != 9) {
            shoot();
            // Zeroing the player's goals after each kick keeps the player from catching up, so the
            // loop ends at You Lose.
            penalty.playerGoals = 0;
            faceKick(false);
        }
    }

    /** Loses a match, then goes on past You Lose and the scorecard to the 'Submit your score' prompt. */
    void loseMatchToThePrompt() {
        loseMatch();
        // Fire passes You Lose, then the scorecard, to the prompt on screen 13.
        press(FIRE);
        press(FIRE);
        waitFor("the prompt", () -> SoccerChallenge_N40.currentScreen == 13);
    }
}
