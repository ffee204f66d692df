/*
 * Checks the start: once the intro shows, the game's canvas is on screen, and fire opens the main
 * menu with Start Game as its first item.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class StartTest {

    @Test
    public void loadingBarThenIntroThenFireOpensTheMainMenu() {
        Phone phone = Phone.start(Phone.JAD);
        assertSame(phone.game.soccerCanvas, phone.current());
        phone.press(Phone.FIRE);
        phone.waitFor("the main menu", () -> SoccerChallenge_N40.currentScreen == 2);
        assertEquals("Start Game", phone.game.soccerCanvas.menuItems[0]);
    }
}
