/*
 * Checks the Exit item: UP from the first menu item wraps to Exit, and fire ends the MIDlet with
 * screen 26 set.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() {
        Phone phone = Phone.startAtMenu(Phone.JAD);
        phone.press(Phone.UP);
        phone.press(Phone.FIRE);
        phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != phone.game);
        assertEquals(26, SoccerChallenge_N40.currentScreen);
    }
}
