/*
 * Checks the Start Game choice: fire opens the mode list at screen 20, and UP and DOWN move
 * between the two modes. Training shows its text at screen 200, then runs on the penalty canvas in
 * round 0. After New Game from the pause menu, the Shootout shows its text at 201, then the
 * Quarter-final panel.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartGameTest {

    @Test
    public void startGameOffersTrainingOrShootoutWithTheirTextsAndFireStartsThem() {
        Phone phone = Phone.startAtMenu(Phone.JAD);
        PenaltyCanvas penalty = phone.game.gameCanvas;
        phone.press(Phone.FIRE);
        assertEquals(20, SoccerChallenge_N40.currentScreen);
        assertTrue(phone.menuText().containsAll(java.util.Arrays.asList("Training", "Shootout")));
        // UP selects mode 1 and DOWN mode 0; fire on mode 0 starts training.
        phone.press(Phone.UP);
        assertEquals(1, phone.game.soccerCanvas.modeIndex);
        phone.press(Phone.DOWN);
        assertEquals(0, phone.game.soccerCanvas.modeIndex);

        phone.press(Phone.FIRE);
        assertEquals(200, SoccerChallenge_N40.currentScreen);
        assertTrue(phone.menuText().contains("a good footballer"));
        phone.press(Phone.FIRE);
        phone.waitFor("the training", () -> phone.current() == penalty && penalty.trainingScreen.state == 0);
        assertEquals(0, penalty.round);

        // the pause menu's New Game leads back to the choice
        phone.press(Phone.STAR);
        phone.waitFor("the pause menu", () -> SoccerChallenge_N40.currentScreen == 100);
        // One DOWN from Continue selects New Game.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertEquals(20, SoccerChallenge_N40.currentScreen);
        // DOWN selects the Shootout, which leads to screen 201.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertEquals(201, SoccerChallenge_N40.currentScreen);
        assertTrue(phone.menuText().contains("Penalty Shootout"));
        phone.press(Phone.FIRE);
        phone.waitFor("the Quarter-final", () -> phone.current() == penalty && penalty.round == 1 && penalty.state == 2);
        assertTrue(Phone.drawnText(penalty::paint).contains("Quarter-final"));
        assertSame(penalty, phone.current());
    }
}
