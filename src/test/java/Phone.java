import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * MicroEmulator's headless phone, started once with the MIDlet as users start it, and games that
 * a test steps tick by tick on its own thread.
 */
final class Phone {
    private static Graphics screen;

    static synchronized void start() throws Exception {
        if (TTerminator.instance == null) {
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "TTerminator"});
            for (int i = 0; i < 100 && TTerminator.screen == null; i++) {
                Thread.sleep(50);
            }
            screen = Image.createImage(240, 320).getGraphics();
        }
    }

    /**
     * A new game on the running phone; the MIDlet's own loop is stopped first so that only the
     * test moves the game, and the game's random numbers start from one seed, so that enemies
     * that turn and fire at random act the same in every run.
     */
    static Game game() throws Exception {
        start();
        TTerminator.screen = null;
        Thread.sleep(200);
        Field random = Game.class.getDeclaredField("random");
        random.setAccessible(true);
        ((Random) random.get(null)).setSeed(1);
        return new Game();
    }

    /**
     * A game in play at the start of level n, reached from the title as the player reaches it.
     */
    static Game level(int n) throws Exception {
        Game game = game();
        press(game, Game.KEY_NUM5, 1);
        Game.level = n;
        game.setMode(1);
        step(game, 30);
        return game;
    }

    /**
     * The first live enemy of the given type, or null.
     */
    static Enemy enemy(Game game, int type) {
        for (int i = 0; i < game.enemies.length; i++) {
            if (game.enemies[i] != null && game.enemies[i].type == type) {
                return game.enemies[i];
            }
        }
        return null;
    }

    static void step(Game game, int ticks) {
        for (int i = 0; i < ticks; i++) {
            game.tick(screen);
        }
    }

    /**
     * Holds a key down for the given ticks, then lets it go and steps one more tick.
     */
    static void press(Game game, int key, int ticks) {
        game.keyPressed(key);
        step(game, ticks);
        game.keyReleased(key);
        step(game, 1);
    }
}
