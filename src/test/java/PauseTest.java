/*
 * Checks pausing a shootout: POUND toggles the paused flag and blocks fire, STAR opens the
 * four-item pause menu, Continue returns to the canvas, and Main Menu keeps the match, so the
 * menu's first item resumes it.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PauseTest {

    @Test
    public void poundPausesStarOpensThePauseMenuAndContinueReturnsToTheGame() {
        Phone phone = Phone.startAtMenu(Phone.JAD);
        phone.enterShootout();
        PenaltyCanvas penalty = phone.game.gameCanvas;
        phone.press(Phone.POUND);
        assertTrue(penalty.paused);
        phone.press(Phone.FIRE);
        assertFalse("fire does nothing while paused", penalty.powerCharging);
        phone.press(Phone.POUND);
        assertFalse(penalty.paused);

        phone.press(Phone.STAR);
        phone.waitFor("the pause menu", () -> SoccerChallenge_N40.currentScreen == 100);
        assertSame(phone.game.soccerCanvas, phone.current());
        assertEquals(java.util.Arrays.asList("Continue", "New Game", "Main Menu", "Exit"), phone.menuText());
        phone.press(Phone.FIRE);
        assertEquals(999, SoccerChallenge_N40.currentScreen);
        assertSame(penalty, phone.current());

        phone.press(Phone.STAR);
        phone.waitFor("the pause menu", () -> SoccerChallenge_N40.currentScreen == 100);
        // Two DOWN from Continue select Main Menu.
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertEquals(2, SoccerChallenge_N40.currentScreen);
        // With a match under way, the main menu's first item reads Continue, and fire on it
        // returns to the same match at round 1 and the first kick.
        assertEquals("Continue", phone.menuText().get(0));
        phone.press(Phone.FIRE);
        assertSame(penalty, phone.current());
        assertEquals(1, penalty.round);
        assertEquals(0, penalty.stage);
    }
}
