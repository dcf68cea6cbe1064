import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The tracks: menu on the title, powerup for a new weapon, explosion on a shake, win at a level's
 * end and lose at a death.
 */
public class SoundTest {
    @Test
    public void eachMomentPlaysItsTrack() throws Exception {
        Game game = Phone.game();
        assertEquals(0, playing(game, 0));
        Phone.press(game, Game.KEY_NUM5, 1);
        Game.level = 1;
        game.setMode(1);
        Phone.step(game, 30);
        Phone.press(game, Game.KEY_NUM6, 20);
        assertEquals(10, game.recoilTimer);
        assertEquals(2, playing(game, 2));
        game.shake = true;
        Phone.step(game, 1);
        assertEquals(3, playing(game, 3));
        game.gameState = 10;
        Phone.step(game, 1);
        assertEquals(1, playing(game, 1));
        game.setMode(2);
        game.energy = 0;
        for (int i = 0; i < 200 && game.gameState != 1; i++) {
            Phone.step(game, 1);
        }
        assertEquals(4, playing(game, 4));
        // a track number without a track is skipped, and the sound goes on
        Field sound = Game.class.getDeclaredField("sound");
        sound.setAccessible(true);
        ((SoundManager) sound.get(game)).playSlot5();
        game.playSound(1);
        assertEquals(1, playing(game, 1));
    }

    /**
     * The track the game's sound manager last started, waited for up to a second.
     */
    private static int playing(Game game, int expected) throws Exception {
        Field sound = Game.class.getDeclaredField("sound");
        sound.setAccessible(true);
        Field current = SoundManager.class.getDeclaredField("currentTrack");
        current.setAccessible(true);
        Object manager = sound.get(game);
        for (int i = 0; i < 50 && current.getInt(manager) != expected; i++) {
            Thread.sleep(20);
        }
        return current.getInt(manager);
    }
}
