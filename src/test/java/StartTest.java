/*
 * Starts the MIDlet through Phone.start and TTerminator.instance, then checks the Game it
 * publishes in the static screen field. That Game must be the current Display, show state 0, reach
 * level 1 in state 2 after KEY_NUM5 is pressed and released, and clear screen on commandAction.
 * The sleeps give the game's own running time to act.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {
    @Test
    public void theMidletShowsTheTitleFireStartsLevelOneAndExitEndsIt() throws Exception {
        Phone.start();
        // Clearing screen first means the read after startApp can only see a Game made by this
        // start.
        TTerminator.screen = null;
        Thread.sleep(200);
        TTerminator.instance.startApp();
        Game game = TTerminator.screen;
        Thread.sleep(300);
        assertSame(game, Display.getDisplay(TTerminator.instance).getCurrent());
        assertEquals(0, game.gameState);
        game.keyPressed(Game.KEY_NUM5);
        Thread.sleep(300);
        game.keyReleased(Game.KEY_NUM5);
        Thread.sleep(2000);
        assertEquals(1, Game.level);
        assertEquals(2, game.gameState);
        game.commandAction(null, game);
        assertNull(TTerminator.screen);
    }
}
