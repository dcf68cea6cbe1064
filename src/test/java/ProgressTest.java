/*
 * Drives a Game along whole progress paths with the Phone helpers, which load a level, advance
 * frames and hold keys, then checks the resulting gameState codes, lives, energy, map cells and
 * boss fields. Positions are set directly in pixels, mostly as a cell count times 24. Each loop
 * has a frame cap, so a failed condition ends the loop and its assertion fails instead of hanging
 * the run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * From title to win: death and lives, the end of a level, flight and both bosses.
 */
public class ProgressTest {
    @Test
    public void losingAllEnergyPlaysTheDeathTakesALifeAndRestartsTheLevel() throws Exception {
        Game game = Phone.level(1);
        // At 52 * 24 = 1248, one frame is enough for the cell at column 56, row 10 to change from
        // 'B' to 'b'. The restart later expects it back as 'B'.
        game.player.x = 52 * 24;
        Phone.step(game, 1);
        assertEquals('b', game.tiles[56][10]);
        // Energy 10 is low enough for the hits here to drain it. The loop runs while the state is
        // 2 or 9, for at most 200 frames, and records whether the player's state ever reaches 5.
        game.energy = 10;
        boolean died = false;
        for (int i = 0; i < 200 && (game.gameState == 2 || game.gameState == 9); i++) {
            Phone.step(game, 1);
            died |= game.player.state == 5;
        }
        assertTrue(died);
        // After the death the game is in state 1, and lives have gone from 3 to 2.
        assertEquals(1, game.gameState);
        assertEquals(2, game.lives);
        // After 25 more frames play is back in state 2 with energy refilled to 100, the cell
        // restored and the player near the start, left of x 48, two cells.
        Phone.step(game, 25);
        assertEquals(2, game.gameState);
        assertEquals(100, game.energy);
        assertEquals('B', game.tiles[56][10]);
        assertTrue(game.player.x < 48);
    }

    @Test
    public void theLastLifeOrALostEscortShowsGameOverThenTheTitle() throws Exception {
        Game game = Phone.level(1);
        // With one life and no energy, the loop ends in state 3, and 62 more frames lead to state
        // 0.
        game.lives = 1;
        game.energy = 0;
        for (int i = 0; i < 200 && (game.gameState == 2 || game.gameState == 9); i++) {
            Phone.step(game, 1);
        }
        assertEquals(3, game.gameState);
        Phone.step(game, 62);
        assertEquals(0, game.gameState);
        game = Phone.level(1);
        // gameOver is read through the class, so it is static and carries over to the fresh level.
        // It alone forces state 3 within one frame.
        Game.gameOver = true;
        Phone.step(game, 1);
        assertEquals(3, game.gameState);
    }

    @Test
    public void reachingTheExitLoadsTheNextLevel() throws Exception {
        Game game = Phone.level(1);
        // 101 * 24 = 2424 puts the player just short of the exit. Sixteen frames of KEY_NUM6 reach
        // it, which gives state 10 with pendingExit and frozen both set.
        game.player.x = 101 * 24;
        Phone.press(game, Game.KEY_NUM6, 16);
        assertEquals(10, game.gameState);
        assertTrue(game.pendingExit && game.frozen);
        // Thirty frames finish the exit into state 1 for level 2, with the static inputMode at 2.
        // Another 22 frames start play.
        Phone.step(game, 30);
        assertEquals(1, game.gameState);
        assertEquals(2, Game.level);
        assertEquals(2, Game.inputMode);
        Phone.step(game, 22);
        assertEquals(2, game.gameState);
    }

    @Test
    public void theExitBeamEndsLevelThreeAfterThePlayerFliesAway() throws Exception {
        Game game = Phone.level(3);
        game.player.x = 54 * 24;
        game.player.y = 5 * 24 - 39;
        Phone.step(game, 2);
        game.player.x = 10 * 24;
        game.player.y = 576 - 39;
        for (int i = 0; i < 80 && game.gameState == 2; i++) {
            Phone.step(game, 1);
        }
        assertEquals(10, game.gameState);
    }

    @Test
    public void theJetpackLiftsWhileFuelLastsFollowedByTheViewAndLands() throws Exception {
        Game game = Phone.level(3);
        // Level 3 starts with locked set. The ground is 576 - 39 = 537, the y where the player
        // rests.
        assertTrue(game.locked);
        game.player.x = 30 * 24;
        Phone.step(game, 2);
        int ground = 576 - 39;
        // Twenty frames of KEY_NUM2 lift the player more than 100 pixels and leave fuel at 230 or
        // less from 250. The view follows: the player stays on screen while a 1-pixel strip at y
        // 575 drops off it.
        Phone.press(game, Game.KEY_NUM2, 20);
        assertTrue(game.player.y < ground - 100);
        assertTrue(game.fuel <= 250 - 20);
        assertTrue(game.isOnScreen(game.player.x, game.player.y, 29, 39));
        assertFalse(game.isOnScreen(game.player.x, ground + 38, 29, 1));
        // The jump flag is polled for up to 200 frames. Two more frames then settle the player
        // exactly on 537.
        for (int i = 0; i < 200 && game.player.jumping; i++) {
            Phone.step(game, 1);
        }
        assertFalse(game.player.jumping);
        Phone.step(game, 2);
        assertEquals(ground, game.player.y);
        // With fuel at 0 the same key moves the player at most 8 pixels up.
        game.fuel = 0;
        Phone.press(game, Game.KEY_NUM2, 10);
        assertTrue(game.player.y >= ground - 8);
    }

    @Test
    public void theLevelFourBossCanBeFoughtAndBeaten() throws Exception {
        // At x 1440 the boss exists and bossState is 5.
        Game game = Phone.level(4);
        game.player.x = 60 * 24;
        Phone.step(game, 2);
        assertNotNull(game.boss);
        assertEquals(5, game.bossState);
        // Each round refills energy so the player survives, fires once and waits 6 frames, until
        // the boss timer reaches 2.
        for (int i = 0; i < 10 && game.boss.timer < 2; i++) {
            game.energy = 100;
            Phone.press(game, Game.KEY_NUM5, 1);
            Phone.step(game, 6);
        }
        assertTrue(game.boss.timer >= 2);
        // Setting the timer to 94 skips most of the fight. Shooting then takes it to 95, and up to
        // 30 frames let the boss finish with at least 21 hits counted.
        game.boss.timer = 94;
        for (int i = 0; i < 10 && game.boss.timer < 95; i++) {
            game.energy = 100;
            Phone.press(game, Game.KEY_NUM5, 1);
            Phone.step(game, 6);
        }
        for (int i = 0; i < 30 && !game.boss.finished; i++) {
            game.energy = 100;
            Phone.step(game, 1);
        }
        assertTrue(game.boss.finished);
        assertTrue(game.bossHits >= 21);
        // Standing 40 pixels right of originX ends the level in state 10 with playerAlive cleared.
        game.player.x = game.boss.originX + 40;
        Phone.step(game, 2);
        assertEquals(10, game.gameState);
        assertFalse(game.playerAlive);
    }

    @Test
    public void beatingTheLevelFiveBossShowsTheWinScreenAndTheNextGamesGlassStillRises() throws Exception {
        Game game = Phone.level(5);
        Phone.press(game, Game.KEY_NUM7, 1);
        Phone.press(game, Game.KEY_NUM7, 1);
        game.player.x = 56 * 24;
        Phone.step(game, 2);
        assertEquals(5, game.bossState);
        // Cell 56 gives bossState 5. Four frames at cell 66 bring the type-16 boss and a type-12
        // helper, and the helper must still be alive three frames later.
        game.player.x = 66 * 24;
        Phone.step(game, 4);
        Enemy boss = Phone.enemy(game, 16), helper = Phone.enemy(game, 12);
        assertNotNull(boss);
        assertNotNull(helper);
        Phone.step(game, 3);
        assertFalse(helper.dead);
        // The boss is left with 3 energy. Each round sets offsetX to player.x - boss.x - 40, then
        // fires and waits 4 frames, until dying is set.
        boss.energy = 3;
        for (int i = 0; i < 20 && !boss.dying; i++) {
            boss.offsetX = game.player.x - boss.x - 40;
            game.energy = 100;
            Phone.press(game, Game.KEY_NUM5, 1);
            Phone.step(game, 4);
        }
        assertTrue(boss.dying);
        // The win runs through state 10, then state 4 after 31 frames, then state 0 after 62 more.
        Phone.step(game, 2);
        assertEquals(10, game.gameState);
        Phone.step(game, 31);
        assertEquals(4, game.gameState);
        Phone.step(game, 62);
        assertEquals(0, game.gameState);
        // A fresh level-3 game must still raise the type-9 glass while KEY_NUM2 is held.
        game = Phone.level(3);
        game.player.x = 12 * 24;
        Phone.step(game, 2);
        Enemy glass = Phone.enemy(game, 9);
        Phone.press(game, Game.KEY_NUM2, 10);
        assertTrue(glass.offsetY < 0);
    }
}
