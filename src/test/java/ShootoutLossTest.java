/*
 * Checks the end of a lost match: the menu shows You Lose with Play Again first, fire shows a
 * scorecard of zeros at screen 99, and fire again reaches the prompt at screen 13.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShootoutLossTest {

    @Test
    public void aLostMatchLeadsToYouLoseThenTheScorecard() {
        Phone phone = Phone.startAtMenu(Phone.JAD);
        phone.loseMatch();
        assertEquals("Play Again", phone.game.soccerCanvas.menuItems[0]);
        assertTrue(phone.menuText().contains("You Lose"));
        phone.press(Phone.FIRE);
        assertEquals(99, SoccerChallenge_N40.currentScreen);
        assertTrue(phone.menuText().containsAll(java.util.Arrays.asList("Training Score: 0", "Matches Won: 0", "Total Score: 0")));
        phone.press(Phone.FIRE);
        assertEquals(13, SoccerChallenge_N40.currentScreen);
    }
}
