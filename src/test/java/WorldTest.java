/*
 * Checks what the level maps produce once play reaches them: objects spawned from cell codes and
 * respawned after leaving the view, shots and hits, pickups and weapon modes, moving platforms,
 * pillars, traps and enemy behaviour. Each test loads a level through Phone, moves the player by
 * writing pixel positions, advances frames, and finds spawned pieces in the bullets list with
 * piece or in the enemies array.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * What the maps hold: spawning from the cells, combat, pickups and the level pieces.
 */
public class WorldTest {
    @Test
    public void aCodeSpawnsItsObjectMarksItsCellAndAnOffScreenPieceComesBack() throws Exception {
        Game game = Phone.level(1);
        // Two frames at cell 40 spawn a type-9 piece, and cell 45, row 10 turns from 'X' to 'x'.
        assertEquals('X', game.tiles[45][10]);
        game.player.x = 40 * 24;
        Phone.step(game, 2);
        assertNotNull(piece(game, 9));
        assertEquals('x', game.tiles[45][10]);
        // Back at cell 16 the piece is gone and 'X' is restored, so a return to cell 40 spawns it
        // again.
        game.player.x = 16 * 24;
        Phone.step(game, 2);
        assertEquals(null, piece(game, 9));
        assertEquals('X', game.tiles[45][10]);
        game.player.x = 40 * 24;
        Phone.step(game, 2);
        assertNotNull(piece(game, 9));
    }

    @Test
    public void aSoldierKilledByShotsAddsOneHundred() throws Exception {
        Game game = Phone.level(1);
        game.player.x = 26 * 24;
        Phone.step(game, 2);
        // The soldier spawned near cell 26 is the last enemies slot, with type 0.
        Enemy soldier = game.enemies[game.enemies.length - 1];
        assertEquals(0, soldier.type);
        // Each round turns toward the soldier with KEY_NUM4 or KEY_NUM6, walking 4 frames when
        // more than 90 pixels away and 1 otherwise, then fires and waits 4 frames. After at most
        // 60 rounds the kill must score exactly 100.
        for (int i = 0; i < 60 && !soldier.dying; i++) {
            int key = soldier.x < game.player.x ? Game.KEY_NUM4 : Game.KEY_NUM6;
            Phone.press(game, key, Math.abs(soldier.x - game.player.x) > 90 ? 4 : 1);
            Phone.press(game, Game.KEY_NUM5, 1);
            Phone.step(game, 4);
        }
        assertEquals(100, game.score);
    }

    @Test
    public void anEnemyShotCostsThePlayerEnergyAndAWallStopsAnAimedShot() throws Exception {
        Game game = Phone.level(1);
        game.player.x = 52 * 24;
        // At cell 52 the loop waits up to 100 frames for the first hit. That hit costs 10 energy
        // and sets both damaging and shielded.
        for (int i = 0; i < 100 && game.energy == 100; i++) {
            Phone.step(game, 1);
        }
        assertEquals(90, game.energy);
        assertTrue(game.player.damaging);
        assertTrue(game.shielded);
        // an aimed shot, as the level-5 boss fires, launched behind a wall ends at the wall
        game.player.x = 16 * 24;
        Actor aimed = new Actor(24 * 24, 240, 8, 8, 0, 0, false, 3, 0, 0, game);
        game.addActor(aimed);
        Phone.step(game, 20);
        assertTrue(aimed.finished);
    }

    @Test
    public void aPickupAddsAmmoAndHashSelectsItsSpreadingWeapon() throws Exception {
        Game game = Phone.level(1);
        game.player.x = 32 * 24;
        // Six frames of KEY_NUM6 from cell 32 take the pickup: stunTimer becomes 10 and cell 34,
        // row 10 shows 'r'.
        Phone.press(game, Game.KEY_NUM6, 6);
        assertEquals(10, game.stunTimer);
        assertEquals('r', game.tiles[34][10]);
        // KEY_POUND sets aimMode to 2. One shot then adds 3 entries to bullets, while stunTimer
        // falls to 9.
        Phone.press(game, Game.KEY_POUND, 1);
        assertEquals(2, game.player.aimMode);
        int before = game.bullets.size();
        Phone.press(game, Game.KEY_NUM5, 1);
        Phone.step(game, 1);
        assertEquals(before + 3, game.bullets.size());
        assertEquals(9, game.stunTimer);
    }

    @Test
    public void theEnemyBoundsSlideOnceWhenTheGlassComesUnderThem() throws Exception {
        Game game = Phone.level(3);
        game.player.x = 12 * 24;
        Phone.step(game, 2);
        // The type-9 glass is moved to x 48, y 240, with the player standing at x 96 on y 192.
        // After 60 frames, the private slideX of the type-27 piece, read by reflection, must be
        // -72, three cells.
        Enemy glass = Phone.enemy(game, 9);
        glass.x = 2 * 24;
        glass.y = 10 * 24;
        game.player.x = 4 * 24;
        game.player.y = 8 * 24 - game.player.height;
        Phone.step(game, 60);
        Field slide = Bullet.class.getDeclaredField("slideX");
        slide.setAccessible(true);
        assertEquals(-72, slide.getInt(piece(game, 27)));
    }

    @Test
    public void aMovingPlatformCarriesThePlayer() throws Exception {
        Game game = Phone.level(1);
        game.player.x = 40 * 24;
        Phone.step(game, 2);
        // The player is placed on the type-9 piece, 39 pixels above its top. Over 40 frames the
        // player's x must span at least 40 pixels and y must stay above the platform.
        Bullet platform = piece(game, 9);
        game.player.x = platform.x;
        game.player.y = platform.y - 39;
        Phone.step(game, 2);
        int low = game.player.x, high = game.player.x;
        for (int i = 0; i < 40; i++) {
            Phone.step(game, 1);
            low = Math.min(low, game.player.x);
            high = Math.max(high, game.player.x);
            assertTrue(game.player.y < platform.y);
        }
        assertTrue(high - low >= 40);
    }

    @Test
    public void aPillarRisesWhenThePlayerReachesTheBoss() throws Exception {
        Game game = Phone.level(4);
        game.player.x = 49 * 24;
        Phone.step(game, 2);
        Bullet pillar = piece(game, 24);
        // Before the boss, the type-24 pillar leaves the player at pillar.x + 2. Once cell 60
        // brings bossState 5 and leftPillarActive, 20 frames later the same spot pushes the player
        // to pillar.x + 24.
        game.player.x = pillar.x + 2;
        Phone.step(game, 2);
        assertEquals(pillar.x + 2, game.player.x);
        game.player.x = 60 * 24;
        Phone.step(game, 2);
        assertEquals(5, game.bossState);
        assertTrue(game.leftPillarActive);
        Phone.step(game, 20);
        game.player.x = pillar.x + 2;
        Phone.step(game, 1);
        assertEquals(pillar.x + 24, game.player.x);
    }

    @Test
    public void onLevelOneTheBombLeavesBlastedRockOnceTheTrapWasTouched() throws Exception {
        Game game = Phone.level(1);
        // Cell 64 sets the static trapSprung flag. Forty frames at cell 74 then turn cell 78, row
        // 10 into '*'.
        game.player.x = 64 * 24;
        Phone.step(game, 2);
        assertTrue(Game.trapSprung);
        game.player.x = 74 * 24;
        Phone.step(game, 40);
        assertEquals('*', game.tiles[78][10]);
    }

    @Test
    public void aPieceWhoseCellMeetsTheViewsRightOrTopEdgeSpawnsInViewAndLives() throws Exception {
        Game game = Phone.level(1);
        // The player is placed screenWidth short of cell 78's left edge, 1872, offset by cameraX.
        // There the cell still reads '8', and 6 more pixels spawn the type-31 piece.
        game.player.x = 78 * 24 - Game.screenWidth + game.cameraX;
        Phone.step(game, 1);
        assertEquals('8', game.tiles[78][10]);
        game.player.x += 6;
        Phone.step(game, 2);
        assertNotNull(piece(game, 31));
        // the view's top edge inside the homing cloud's row, below the cloud
        game = Phone.level(3);
        game.player.x = 30 * 24;
        // One frame must keep the player 94 pixels below cameraY. Moving to 72 below then spawns
        // the type-22 piece.
        game.player.y = 94 + game.cameraY;
        Phone.step(game, 1);
        assertEquals(94, game.player.y - game.cameraY);
        game.player.y = 72 + game.cameraY;
        Phone.step(game, 2);
        assertNotNull(piece(game, 22));
    }

    @Test
    public void theCeilingLaserReachesThePlayerStandingUnderIt() throws Exception {
        Game game = Phone.level(5);
        // At x 16 * 24 + 16 = 400 on level 5, the first hit costs exactly 4 energy.
        game.player.x = 16 * 24 + 16;
        for (int i = 0; i < 40 && game.energy == 100; i++) {
            Phone.step(game, 1);
        }
        assertEquals(96, game.energy);
    }

    @Test
    public void aBarrelWhoseTurretAimedUpGoesBackOnPatrol() throws Exception {
        Game game = Phone.level(4);
        game.player.x = 31 * 24 + 16;
        game.player.y = 120;
        Phone.step(game, 2);
        // Two frames with the player at x 760, y 120 leave the type-18 barrel in the last enemies
        // slot.
        Enemy barrel = game.enemies[game.enemies.length - 1];
        assertEquals(18, barrel.type);
        // For 600 frames the player is held above the barrel with full energy. still counts
        // consecutive frames with an unchanged offsetX and must stay below 40.
        for (int i = 0, still = 0; i < 600; i++) {
            // straight above the barrel's aiming point, so that its turret aims up
            game.player.x = barrel.x + 10;
            game.player.y = barrel.y - 120;
            game.energy = 100;
            int before = barrel.offsetX;
            Phone.step(game, 1);
            still = barrel.offsetX == before ? still + 1 : 0;
            assertTrue(still < 40);
        }
    }

    /**
     * Returns the first entry in bullets with the given type, or null if none matches. Map pieces
     * such as platforms and pillars are found here too.
     */
    private static Bullet piece(Game game, int type) {
        for (int i = 0; i < game.bullets.size(); i++) {
            if (((Bullet) game.bullets.elementAt(i)).type == type) {
                return (Bullet) game.bullets.elementAt(i);
            }
        }
        return null;
    }
}
