/*
 * Drives the training mini-game through the phone harness, from the menu to a finished session.
 * The player is steered under the ball until the first header, the header count is then set
 * directly to check how the end score is derived, and Play Again is checked to reset the count. A
 * header off the edge of the head is then staged by placing the ball by hand. Finally the test
 * picks the shootout and checks that the Quarter-final starts.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TrainingTest {

    @Test
    public void theBallIsHeadedAndTheScoreIsHeadersByTenThenPlayAgainOrShootout() {
        Phone phone = Phone.startAtMenu(Phone.JAD);
        PenaltyCanvas penalty = phone.game.gameCanvas;
        ShootoutScreen training = penalty.trainingScreen;
        phone.press(Phone.FIRE);
        phone.press(Phone.FIRE);
        phone.press(Phone.FIRE);
        phone.waitFor("the training", () -> training.state == 0);
        phone.press(Phone.FIRE);
        phone.waitFor("the intro panel to slide away", () -> training.introDone);

        // the player runs under the ball until he heads it
        int held = 0;
        while (training.headers == 0) {
            assertEquals("the ball was missed", 0, training.state);
            // Steer toward the ball with a two-pixel dead zone on either side, so the player stops
            // once roughly underneath it instead of jittering left and right.
            int wanted = training.ball.x > training.keeper.x + 2 ? Phone.RIGHT : training.ball.x < training.keeper.x - 2 ? Phone.LEFT : 0;
            // Key events go out only when the wanted direction changes, releasing the old key
            // before pressing the new one.
            if (wanted != held) {
                if (held != 0) {
                    phone.display().keyReleased(held);
                }
                if (wanted != 0) {
                    phone.display().keyPressed(wanted);
                }
                held = wanted;
            }
            phone.settle(10);
        }
        if (held != 0) {
            phone.display().keyReleased(held);
        }
        assertEquals(1, training.headers);

        // With 23 headers, the score asserted below is 2, so only whole tens count.
        training.headers = 23;
        phone.hold(Phone.LEFT, () -> training.keeper.x < 20, "the player to run off to the left");
        phone.waitFor("the ball to drop", () -> training.state == 1);
        assertEquals(2, penalty.trainingScore);

        phone.press(Phone.FIRE);
        assertEquals("Play Again", 0, training.state);
        assertEquals(0, training.headers);
        phone.hold(Phone.RIGHT, () -> training.keeper.x > 108, "the player to run off to the right");
        phone.waitFor("the ball to drop", () -> training.state == 1);
        assertEquals(0, penalty.trainingScore);

        // a header at the edge of the head sends the ball up and away
        int headers = training.headers;
        training.ball.x = training.keeper.x - 25;
        training.ball.y = training.keeper.y;
        training.ball.dx = -1;
        training.ball.dy = 20;
        // Drawing the ball once runs the header check, since the count rises right after it.
        Phone.drawnText(training.ball::draw);
        assertEquals(headers + 1, training.headers);
        assertEquals(-8, training.ball.dx);
        assertTrue("the ball goes up", training.ball.dy < 0);

        // DOWN moves from Play Again to the next option before FIRE.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        phone.waitFor("the Quarter-final", () -> penalty.round == 1 && penalty.state == 2);
        assertTrue(Phone.drawnText(penalty::paint).contains("Quarter-final"));
    }
}
