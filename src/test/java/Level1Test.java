/*
 * Plays level 1 through key presses and ticks on the headless phone, then checks the player's
 * position, camera and shots against known cell edges of the map.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Walking, jumping and shooting on level 1, whose ground top is at y 264 with a one-cell gap at
 * columns 12 and 13 and a one-cell ledge at columns 19 to 21.
 */
public class Level1Test {
    @Test
    public void aTapTurnsAndHoldingWalks() throws Exception {
        Game game = Phone.level(1);
        int x = game.player.x;
        Phone.press(game, Game.KEY_NUM4, 1);
        assertEquals(x, game.player.x);
        // play() subtracts cameraX from player.x to place the view, so a turn shows up as a new
        // camera offset while x stays the same.
        assertEquals(120, game.cameraX);
        Phone.press(game, Game.KEY_NUM6, 1);
        assertEquals(x, game.player.x);
        assertEquals(91, game.cameraX);
        Phone.press(game, Game.KEY_NUM6, 5);
        assertTrue(game.player.x >= x + 24);
        // 225 is 264 minus the player's height of 39, so the player is standing on the ground top.
        assertEquals(225, game.player.y);
    }

    @Test
    public void aJumpRisesAndLands() throws Exception {
        Game game = Phone.level(1);
        game.keyPressed(Game.KEY_NUM2);
        int top = game.player.y;
        for (int i = 0; i < 6; i++) {
            Phone.step(game, 1);
            top = Math.min(top, game.player.y);
        }
        game.keyReleased(Game.KEY_NUM2);
        // The top of the jump must be at least 32 pixels above the standing position.
        assertTrue(top <= 225 - 32);
        Phone.step(game, 15);
        // A fall that enters row 11 is snapped back to the cell top: (y + 38) / 24 * 24 - 39 gives
        // 225.
        assertEquals(225, game.player.y);
        assertTrue(Game.onGround);
    }

    @Test
    public void walkingOffAnEdgeFallsIntoTheGap() throws Exception {
        Game game = Phone.level(1);
        game.player.x = 10 * 24;
        Phone.press(game, Game.KEY_NUM6, 12);
        Phone.step(game, 5);
        // Columns 12 and 13 are open, so the player drops into the gap and stands on the row
        // below, whose top is at 288.
        assertEquals(288 - 39, game.player.y);
        assertTrue(Game.onGround);
    }

    @Test
    public void aWallStopsAWalk() throws Exception {
        Game game = Phone.level(1);
        game.player.x = 16 * 24;
        Phone.press(game, Game.KEY_NUM6, 20);
        // The ledge at column 19 starts at x 456. A walk into it is undone, so the right edge
        // stays at or before 456 and less than 6 pixels short of it.
        assertTrue(game.player.x + game.player.width <= 19 * 24);
        assertTrue(game.player.x + game.player.width > 19 * 24 - 6);
        assertEquals(225, game.player.y);
    }

    @Test
    public void aShotLeavesInEachOfTheFourAimDirections() throws Exception {
        Game game = Phone.level(1);
        int[] straight = shot(game);
        assertTrue(straight[0] > 0 && straight[1] == 0);
        Phone.press(game, Game.KEY_NUM9, 1);
        int[] down = shot(game);
        assertTrue(down[0] > 0 && down[1] > 0);
        Phone.press(game, Game.KEY_NUM7, 1);
        Phone.press(game, Game.KEY_NUM7, 1);
        int[] diagonal = shot(game);
        assertTrue(diagonal[0] > 0 && diagonal[1] < 0);
        Phone.press(game, Game.KEY_NUM7, 1);
        int[] up = shot(game);
        assertTrue(up[0] == 0 && up[1] < 0);
    }

    /**
     * Fires once and returns how far the new shot moved in one tick.
     */
    private static int[] shot(Game game) {
        int before = game.bullets.size();
        Phone.press(game, Game.KEY_NUM5, 1);
        // The shot can take a few ticks to appear, so the loop steps up to four more ticks until
        // the list grows.
        for (int i = 0; i < 4 && game.bullets.size() == before; i++) {
            Phone.step(game, 1);
        }
        assertEquals(before + 1, game.bullets.size());
        Bullet bullet = (Bullet) game.bullets.lastElement();
        int x = bullet.x, y = bullet.y;
        Phone.step(game, 1);
        int[] step = {bullet.x - x, bullet.y - y};
        // Twenty more ticks pass so that this shot is out of the way before the next aim is tried.
        Phone.step(game, 20);
        return step;
    }
}
