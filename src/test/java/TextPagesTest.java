/*
 * Checks the Instructions and About pages: DOWN and UP turn pages, DOWN past the last page keeps
 * it, and fire goes back to the main menu at screen 2.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TextPagesTest {

    @Test
    public void instructionsAndAboutTurnPagesWithUpAndDownAndFireGoesBack() {
        Phone phone = Phone.startAtMenu(Phone.JAD);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertEquals(21, SoccerChallenge_N40.currentScreen);
        assertTrue(phone.menuText().contains("training-"));
        phone.press(Phone.DOWN);
        assertTrue(phone.menuText().contains("Shootout-"));
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        assertTrue("the last page stays", phone.menuText().contains("9: jump bottom right"));
        phone.press(Phone.UP);
        assertTrue(phone.menuText().contains("1: jump top left"));
        phone.press(Phone.FIRE);
        assertEquals(2, SoccerChallenge_N40.currentScreen);

        // The menu keeps index 1 after Instructions, so four DOWN reach index 5, About
        // Sampleworks; from index 0 they would reach Global Scorecard instead.
        for (int i = 0; i < 4; i++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        assertEquals(25, SoccerChallenge_N40.currentScreen);
        assertTrue(phone.menuText().contains("Did you know that"));
        // About also has a second page, shown with DOWN.
        phone.press(Phone.DOWN);
        assertTrue(phone.menuText().contains("menu of games @"));
        phone.press(Phone.FIRE);
        assertEquals(2, SoccerChallenge_N40.currentScreen);
    }
}
