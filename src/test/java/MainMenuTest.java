/*
 * Checks main menu navigation: four of the seven items show at a time, followed by the two scroll
 * marks; UP and DOWN wrap between the first and last item; and fire on the third item flips its
 * sound label without leaving the menu.
 */
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainMenuTest {

    @Test
    public void upAndDownWrapOverTheSevenItemsTheListScrollsAndSoundToggles() {
        Phone phone = Phone.startAtMenu(Phone.JAD);
        SoccerCanvas menu = phone.game.soccerCanvas;
        assertEquals(Arrays.asList("Start Game", "Instructions", "Sound On", "Top Score", "^", "v"), phone.menuText());

        // From index 0, UP wraps to index 6, and the window moves to the last four items.
        phone.press(Phone.UP);
        assertEquals(6, menu.menuIndex);
        assertEquals(Arrays.asList("Top Score", "Global Scorecard", "About Sampleworks", "Exit", "^", "v"), phone.menuText());
        phone.press(Phone.DOWN);
        assertEquals(0, menu.menuIndex);

        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertTrue(phone.menuText().contains("Sound Off"));
        phone.press(Phone.FIRE);
        assertTrue(phone.menuText().contains("Sound On"));
        assertEquals(2, SoccerChallenge_N40.currentScreen);
    }
}
