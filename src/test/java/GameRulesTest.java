/*
 * Checks Game's static helpers for aiming and box overlap, then loads level 1 on the headless
 * phone to check cell blocking, number parsing and map text.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules that aiming, collisions and the tables rest on.
 */
public class GameRulesTest {
    @Test
    public void anglesAndTrigonometryFollowTheAimingCode() {
        assertEquals(0, Game.angleTo(10, 0));
        assertEquals(45, Game.angleTo(10, 10));
        assertEquals(90, Game.angleTo(0, 10));
        assertEquals(135, Game.angleTo(-10, 10));
        assertEquals(180, Game.angleTo(-10, 0));
        // With y up, a negative dy lies below the horizon, so angles there run from 180 to 359.
        assertEquals(225, Game.angleTo(-10, -10));
        assertEquals(315, Game.angleTo(10, -10));
        assertEquals(512, Game.sin(90));
        assertEquals(-512, Game.cos(180));
        assertEquals(0, Game.cos(90));
        assertEquals(Game.sin(30), Game.sin(390));
        // A value scaled by 512 comes back with >> 9: 24 * -512 = -12288, and -12288 >> 9 is -24.
        assertEquals(-24, 24 * Game.cos(180) >> 9);
    }

    @Test
    public void boxesCellsAndTablesFollowTheMapRules() throws Exception {
        assertTrue(Game.hitTest(0, 0, 10, 10, 9, 9, 10, 10));
        // Boxes that only share an edge do not overlap.
        assertFalse(Game.hitTest(0, 0, 10, 10, 10, 0, 10, 10));
        Game game = Phone.level(1);
        // The far edge counts: 225 + 39 = 264, which lands in row 11, the ground row, so the box
        // is blocked.
        assertFalse(game.isFreeAt(24, 264 - 39, 29, 39));
        assertTrue(game.isFreeAt(24, 264 - 40, 29, 39));
        // A negative x starts at column -1, which lies outside the map and so counts as blocked.
        assertFalse(game.isFreeAt(-5, 100, 10, 10));
        assertArrayEquals(new short[] {3, -12, 40}, Game.parseShorts("3,-12,\n40\n"));
        assertEquals('1', Game.readResource("/l1").charAt(0));
    }
}
