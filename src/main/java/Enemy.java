/*
 * Runs and draws one enemy per instance on the MIDP Graphics API, with the behaviour picked by a
 * type code from 0 to 19. The public draw method is the way in: it calls runBehaviour, which steps
 * the type's state machine (moving, firing, dying, raising or lowering world.energy) and draws any
 * extra parts, then draw paints the body sprite from the shared sprites array using the
 * spriteFrame and transform that runBehaviour left. Every instance works through the Game passed
 * to its constructor, adding Bullet and Actor objects to it and reading the player, tile map and
 * rectangle tables from it. loadSprites must fill the static sprites array for the current
 * Game.level before any enemy draws. After the behaviour, a ground check may mark the enemy dead
 * and write its erased tile back into world.tiles.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Enemy
{

    /**
     * The Game that owns this enemy. Every branch reads world.player and world.energy through it
     * and hands new Bullet and Actor objects to it, and the ground check writes into world.tiles
     * through it.
     */
    private Game world; // reference to Game for collision etc.
    /**
     * Position and box size in pixels. x and y are the top-left corner passed to Game.hitTest and
     * world.isFreeAt. The slider (type 10) forces height to 72 on every tick.
     */
    int x, y, width, height;
    /**
     * Gap between this enemy and the player, recomputed by the aiming types. For types 1, 7, 13,
     * 14, 15 and 18, dxToTarget is this box's centre minus the player's centre, so a positive
     * value means the player is to the left. Types 0 and 2 store player.x - x instead, for their
     * off-screen check.
     */
    private int dxToTarget, dyToTarget;
    /**
     * facing 1 means right and is the only value that gives transform 0. Types 0 and 2 use 0 or 1,
     * the aiming types -1 or 1. type selects the branch of runBehaviour.
     */
    byte facing, type;
    /**
     * Sub-state within a type. For the soldier-like types 0 is idle and 1 is firing; type 18 adds
     * 2 for its patrol, and type 12 and 13 use 1 for their firing tick.
     */
    private byte phase = 0;
    /**
     * dying starts the death sequence; dead is set when that sequence or the dying timeout ends,
     * and the ground check after the switch can also set it or, for the level-3 glass, clear it.
     */
    boolean dead, dying;
    /**
     * True while the copter laser (type 3) sweeps back toward -24, false while it climbs toward
     * 48.
     */
    private boolean sweepReverse;
    /**
     * Extra drawing offset whose use depends on type: the rise of a death effect for types 0, 2, 7
     * and 8, the lift of the glass (type 9), the last live position for type 12, a one-tick recoil
     * for type 15, and the horizontal slide of types 16 and 18.
     */
    public int offsetX, offsetY;
    /**
     * End point of the copter laser on x, measured from x.
     */
    private int laserOffset;
    /**
     * Recoil shift of the type 18 turret: 2 or -2 on a shot tick, 0 on patrol ticks. It also moves
     * both ends of the patrol range.
     */
    private int turretOffset;
    /**
     * Patrol direction of type 18: false moves offsetX up toward the right end, true moves it down
     * toward the left end.
     */
    private boolean reverse;
    /**
     * Shared by all instances. It becomes true as soon as any type 16 enemy runs, and from then on
     * the glass (type 9) only rises while world.isFreeAt reports free space at its current height.
     */
    private static boolean bossStarted = false;
    /**
     * Static flags shared by all enemies: type 19 sets shotActive and the level-5 artillery sets
     * bulletActive when their beams touch the player. This class only ever sets them to true, so
     * clearing them is left to other code.
     */
    public static boolean shotActive = false;
    public static boolean bulletActive = false;
    /**
     * Sheets shared by every enemy, filled by loadSprites. Most bodies are drawn from
     * sprites[imageIdx]; type 15 also draws from slot 8 and type 18's turret from slot 10.
     */
    public static Image[] sprites;
    /**
     * maxHealth is the hp argument. damage is compared against it by types 15 and 18 to pick a
     * worn sprite; this class reads damage but never assigns it.
     */
    public byte maxHealth = 0, damage;

    /**
     * imageIdx selects the sheet in sprites. transform is the drawRegion transform, recomputed
     * from facing after every switch branch, so values set inside a branch do not reach draw().
     */
    private byte imageIdx, transform;
    /**
     * Frame within the current animation row; runBehaviour adds it to Game.frameBase[animRow] to
     * get spriteFrame.
     */
    public byte frame;
    /**
     * Turret pose of type 18, 4 to 7 when aimed and lower during its turret animation; its sprite
     * index is 74 + turretFrame.
     */
    private byte turretFrame = 4;
    /**
     * Tick counter that slows animations. Most branches increment it and advance frame when it
     * passes 1, so frame moves every second tick; types 10, 12 and 16 test before incrementing and
     * move every third tick.
     */
    public byte frameTimer = 0;
    /**
     * Index into Game.frameRects (four entries per frame) and the offset tables (two entries per
     * frame). It is set after the switch, so the firing code of types 15 and 18, which reads it
     * inside the switch, sees last tick's value.
     */
    private byte spriteFrame;
    /**
     * Tick counter reused per type: the wait before firing or turning, the count of ticks type 6
     * spends on free space, and the pause at each end of type 18's patrol.
     */
    private byte idleCount;
    /**
     * Cooldown for type 16's refill of world.energy; a refill can only happen on a tick where it
     * is 0.
     */
    private byte healTimer = 0;
    /**
     * Gap sizes computed by moveToward on each call.
     */
    private int absX;
    private int absY;
    /**
     * Per-tick step on x (speed) and y (delta). Several types set speed outright; moveToward
     * overwrites both with signed values for types 12 and 16.
     */
    public byte speed, delta;
    /**
     * Row index into Game.frameBase. The artillery (type 4) and laser beam (type 19) read it as
     * beam length in 24-pixel tiles, and type 16 switches it to 9 when its energy drops below 30.
     */
    private byte animRow;
    /**
     * Counter reused per type: finished bursts in the firing phase of types 0, 1 and 7, the
     * 42-tick attack cycle of type 16, and the wait before type 18 picks a phase.
     */
    private byte bullets = 0;
    /**
     * This enemy's own energy, starting at 100. Only type 16 reads it, for its health bars, the
     * animRow 9 switch and the refill test; world.energy, which beams lower and deaths refill, is
     * a separate value.
     */
    public byte energy = 100;
    /**
     * Counter reused per type: the once-only guard for death refills and explosion bullets, the
     * shake count of types 15, 17 and 18, the phase timer of type 18's turret animation, the
     * effect step (0 to 3) of type 16 and the on/off cycle of type 19.
     */
    public byte explosions = 0;
    /**
     * Ticks spent dying. After 21 of them most types are forced dead, and draw() only paints the
     * body on even values, so dying sprites blink every other tick.
     */
    private byte idleTime;
    /**
     * Tile coordinates this enemy came from. The ground check writes erased back into
     * world.tiles[column][row] when it removes the enemy, and type 6 passes row and column to its
     * death Bullet.
     */
    private int row;
    private int column;
    private char erased;
    /**
     * Creation order taken from the static Game.counter on level 3 and above, 0 otherwise. Dying
     * types 0 and 2 on levels 3 and 4 show their effect and refill only for even values, and type
     * 12 only when group % 3 == 0, which always holds while group is 0.
     */
    private int group = 0;

    /**
     * Copies the arguments into fields. dir, hp, type0, img and aRow are narrowed to byte, so
     * values outside -128 to 127 wrap around.
     */
    public Enemy(int x0, int y0, int width0, int height0, int dir, int hp, int type0, int img, int aRow, Game game,
                 int row, int col, char blank)
    {
        world = game;
        x = x0;
        y = y0;
        width = width0;
        height = height0;
        facing = (byte) dir;
        type = (byte) type0;
        imageIdx = (byte) img;
        animRow = (byte) aRow;
        maxHealth = (byte) hp;
        this.row = row;
        column = col;
        erased = blank;
        turretOffset = 0;
        // Type 16 starts with offsetX and offsetY equal to the spawn point and a step of 1.
        // Because draw() places its body at offsetX + x, the body first appears at twice the spawn
        // x, then slides by speed each tick until moveToward sets a new speed.
        if (type0 == 16)
        {
            offsetX = x0;
            offsetY = y0;
            speed = 1;
        }
        // Each enemy built on level 3 or higher takes the next counter value, so consecutive
        // enemies alternate between even and odd group.
        if (Game.level >= 3)
        {
            group = Game.counter++;
        }
    }

    /**
     * Loads the sheets needed for the current Game.level into a fresh 14-slot array, so it must
     * run after Game.level is set and before any enemy draws. Slots the level does not load stay
     * null, and drawRegion throws on a null image; runBehaviour swallows that, draw() prints it.
     * If any image fails to load, the catch ends loading at that image and every later slot stays
     * null.
     */
    public static void loadSprites()
    {
        try
        {
            // A new array on each call, so calling again for another level drops every image
            // loaded before.
            sprites = new Image[14];
            sprites[0] = Image.createImage("/e_StandRun.png");
            sprites[1] = Image.createImage("/e_die.png");
            sprites[2] = Image.createImage("/e_straightFire.png");
            sprites[5] = Image.createImage("/e_shootdown.png");
            // Levels 4 and up add the airplane, artillery, dome and tank sheets; level 3 and 5 add
            // slot 6, level 4 slot 9 and level 5 slot 13.
            if (Game.level >= 4)
            {
                sprites[3] = Image.createImage("/e_airplane.png");
                sprites[4] = Image.createImage("/e_artillary.png");
            }
            if ((Game.level == 3) || (Game.level == 5))
            {
                sprites[6] = Image.createImage("/e_big_chopper.png");
            }
            if (Game.level >= 4)
            {
                sprites[7] = Image.createImage("/e_domenosale.png");
                sprites[8] = Image.createImage("/e_Dome.png");
                if (Game.level == 4)
                {
                    sprites[9] = Image.createImage("/e_radarSystem.png");
                }
                sprites[10] = Image.createImage("/e_tanknosal.png");
                sprites[11] = Image.createImage("/e_tankbody.png");
            }
            if (Game.level == 5)
            {
                sprites[13] = Image.createImage("/boss-head.png");
            }


        }
        catch (Exception e)
        {
        }
    }

    /**
     * Steps this enemy by one tick for its type and draws the parts that are not the plain body
     * sprite: lasers, tile walls, effects and turrets. Each branch leaves imageIdx, animRow and
     * frame for draw(), and the code after the switch turns facing and animRow into transform and
     * spriteFrame. An exception anywhere in the switch is caught and ignored, so the ground check
     * at the end still runs for that tick.
     */
    private void runBehaviour(Graphics g)
    {
        try
        {
            switch (type)
            {
            // Type 0 walks at 6 pixels a tick, turns at random and now and then stops to fire a
            // burst of shots. On levels 3 and 4, an even group also shows a rising effect when
            // dying and refills world.energy by 50 once.
            case 0:
            {
                speed = 6;
                if (dying)
                {
                    //Combatant behavior while in dying state
                    imageIdx = 1;
                    animRow = 2;
                    // Death animation: frame advances every second tick, so starting from frame 0
                    // it passes 7 and sets dead after 16 ticks.
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 7)
                    {
                        frame = 0;
                        dead = true;
                    }
                    if (((Game.level == 3) || (Game.level == 4)) && group % 2 == 0)
                    {
                        world.effectIndex = 4;
                        Game.drawFrame(g, x, y + offsetY, Game.spriteSheet,
                                       world.effectRects[world.effectIndex * 6],
                                       world.effectRects[world.effectIndex * 6 + 1],
                                       world.effectRects[world.effectIndex * 6 + 2],
                                       world.effectRects[world.effectIndex * 6 + 3]);
                        // The effect climbs 2 pixels a tick as offsetY drops. explosions limits
                        // the refill of 50 to the first such tick, and the result is capped at
                        // 100.
                        delta = 2;
                        offsetY -= delta;
                        if (explosions == 0)
                        {
                            explosions = 1;
                            world.energy += 50;
                            if (world.energy > 100)
                            {
                                world.energy = 100;
                            }
                        }
                    }
                    break;
                }
                //Combatant behavior while in idle state
                dxToTarget = world.player.x - x;
                if (dxToTarget > (Game.screenWidth - width))
                {
                    dead = true;
                }
                switch (phase)
                {
                case 0:
                    imageIdx = 0;
                    animRow = 1;
                    // Walk cycle: frames 0 to 5, one per tick.
                    if (frame < 5)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                    }
                    // On the 17th idle tick the counter resets and facing becomes 0 or 1 at
                    // random; facing 0 walks left because only facing > 0 moves right.
                    if (idleCount > 15)
                    {
                        //Change facing when idling.
                        idleCount = 0;
                        facing = (byte) Game.randomInt(0, 1);
                    }
                    else
                    {

                        // A fresh Game.randomInt(6, 8) is drawn every tick and compared with the
                        // current count, so the switch to firing happens only on a tick where the
                        // draw equals idleCount; if no tick matches, the count reaches 16 and the
                        // cycle starts again.
                        if (idleCount == Game.randomInt(6, 8))
                        {
                            phase = 1;
                            imageIdx = 2;
                            animRow = 3;
                            frame = 0;
                        }

                        idleCount++;
                    }
                    if (facing > 0)
                    {
                        x += speed;
                    }
                    else
                    {
                        x -= speed;
                    }

                    break;
                // Firing: frames 0 to 5, one per tick, with a shot on the tick frame is 1. The
                // Bullet starts width + 5 past x when facing right or width before x otherwise, 10
                // pixels below y, with horizontal speed argument 15 or -15. The soldier does not
                // walk in this phase.
                case 1:
                    imageIdx = 2;
                    animRow = 3;
                    if (frame < 5)
                    {
                        if (frame == 1)
                        {
                            world.addBullet(new Bullet(x + ((facing > 0 ? (width + 5) : -width)), y + 10, 3, 3,
                                                       (facing > 0 ? 15 : -15), 0, false, 1, 0, 0, world));
                        }
                        frame++;
                    }
                    else
                    {

                        frame = 0;
                        // Each finished six-frame round counts one shot. The check below compares
                        // against a fresh random 0 to 2 on every tick, so the burst ends as soon
                        // as the count beats a draw, after one to three rounds.
                        bullets++;
                    }
                    if (bullets > Game.randomInt(0, 2))
                    {
                        phase = 0;
                        imageIdx = 0;
                        animRow = 1;
                        frame = 0;
                        bullets = 0;
                    }
                    break;
                }
                break;
            }

            // Type 1 stands still and faces the player: when the player's centre is left of its
            // own, dxToTarget is positive and facing becomes -1. It follows the same idle and
            // burst pattern as type 0, but its idle animation loops frames 0 to 2 every second
            // tick and there is no off-screen check.
            case 1:
                dxToTarget = x + (width >> 1) - (world.player.x + (world.player.width >> 1));
                dyToTarget = y - world.player.y;
                facing = (byte) (dxToTarget > 0 ? -1 : 1);
                if (dying)
                {
                    //Combatant behavior while in dying state
                    imageIdx = 1;
                    animRow = 2;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 7)
                    {
                        frame = 0;
                        dead = true;
                    }
                    break;
                }
                switch (phase)
                {
                case 0:
                    imageIdx = 0;
                    animRow = 0;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 2)
                    {
                        frame = 0;
                    }
                    if (idleCount > 15)
                    {
                        idleCount = 0;
                    }
                    else
                    {
                        if (idleCount == Game.randomInt(5, 8))
                        {
                            phase = 1;
                            imageIdx = 2;
                            animRow = 3;
                            frame = 0;
                        }
                        idleCount++;
                    }
                    break;
                case 1:
                    imageIdx = 2;
                    animRow = 3;
                    if (frame < 5)
                    {
                        if (frame == 1)
                        {
                            world.addBullet(new Bullet(x + ((facing > 0 ? (width + 5) : -width)), y + 10, 3, 3,
                                                       (facing > 0 ? 15 : -15), 0, false, 1, 0, 0, world));
                        }
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                        bullets++;
                    }
                    if (bullets > Game.randomInt(0, 2))
                    {
                        phase = 0;
                        imageIdx = 0;
                        animRow = 0;
                        frame = 0;
                        bullets = 0;
                    }
                    break;
                }
                break;
            // Type 2 walks like type 0 at 6 pixels a tick with random turning and the same
            // off-screen drop, but never fires.
            case 2:
            {
                //Combatant behavior while idle
                speed = 6;
                if (dying)
                {
                    //Combatant behavior while in dying state
                    imageIdx = 1;
                    animRow = 2;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 7)
                    {
                        frame = 0;
                        dead = true;
                    }
                    if (((Game.level == 3) || (Game.level == 4)) && group % 2 == 0)
                    {
                        world.effectIndex = 4;
                        Game.drawFrame(g, x, y + offsetY, Game.spriteSheet,
                                       world.effectRects[world.effectIndex * 6],
                                       world.effectRects[world.effectIndex * 6 + 1],
                                       world.effectRects[world.effectIndex * 6 + 2],
                                       world.effectRects[world.effectIndex * 6 + 3]);
                        // delta here is the value the live branch set, 2 once the enemy has lived
                        // one tick; an enemy that starts dying before that still has the default
                        // 0, so its effect does not rise.
                        offsetY -= delta;
                        if (explosions == 0)
                        {
                            explosions = 1;
                            world.energy += 50;
                            if (world.energy > 100)
                            {
                                world.energy = 100;
                            }
                        }
                    }
                    break;
                }
                delta = 2;
                if (frame < 5)
                {
                    frame++;
                }
                else
                {
                    frame = 0;
                }
                dxToTarget = world.player.x - x;
                if (dxToTarget > (Game.screenWidth - width))
                {
                    dead = true;
                }
                if (idleCount > 15)
                {
                    //Change facing when idling.
                    idleCount = 0;
                    facing = (byte) Game.randomInt(0, 1);
                }
                else
                {
                    idleCount++;
                }
                if (facing > 0)
                {
                    x += speed;
                }
                else
                {
                    x -= speed;
                }
                break;
            }

            // Type 3 hovers and sweeps a red laser below it. When dying it only draws another tile
            // and never sets dead itself, so the 21-tick dying timeout after the switch is what
            // ends it.
            case 3: //copter
                speed = 2;
                if (dying)
                {
                    g.drawRegion(Game.enemySheet, world.drawRects[124], world.drawRects[125],
                                 world.drawRects[126],
                                 world.drawRects[127], 0, x, y, 0);
                    break;
                }
                g.drawRegion(Game.enemySheet, world.drawRects[84], world.drawRects[85], world.drawRects[86],
                             world.drawRects[87], 0,
                             x,
                             y, 0);
                // The beam is two 1-pixel lines side by side from (x + 12, y + 24) down 48 pixels
                // to x + laserOffset.
                g.setColor(255, 0, 0);
                g.drawLine((x + 12), y + 24, (x + laserOffset), y + 24 + 48);
                g.drawLine((x + 12) + 1, y + 24, (x + laserOffset) + 1, y + 24 + 48);

                // laserOffset climbs by 2 to 48; the reverse block runs in the same tick, so it
                // drops straight back to 46, then falls to -24 and turns up again.
                if (!sweepReverse)
                {
                    if (laserOffset < 48)
                    {
                        laserOffset += speed;
                    }
                    if (laserOffset >= 48)
                    {
                        sweepReverse = true;
                    }
                }
                if (sweepReverse)
                {
                    laserOffset -= speed;
                    if (laserOffset <= -24)
                    {
                        sweepReverse = false;
                    }
                }
                // The hit box is a 2-pixel-wide column at the beam's end x, starting at y + 24 and
                // as tall as the copter; every overlapping tick takes 4 from world.energy.
                if (Game.hitTest(x + laserOffset, y + 24, 2, height,
                                  world.player.x, world.player.y, world.player.width, world.player.height))
                {
                    world.energy -= 4;

                }
                break;

            // Type 4 is a fixed beam emitter whose drawing and hit box depend on Game.level; only
            // levels 2 and 5 have branches. animRow is the beam length in 24-pixel tiles, and the
            // beam is on while world.animTick() is above 12 and below 30.
            case 4: //artillery
            {
                switch (Game.level)
                {
                case 2:
                {
                    int beamX;
                    // Facing right draws the tile with transform 2, a horizontal mirror in MIDP,
                    // and starts the beam at x + 24; facing left starts it at x. The line after
                    // the switch overwrites transform before draw() runs.
                    if (facing == 1)
                    {
                        transform = 2;
                        beamX = 24;
                    }
                    else
                    {
                        transform = 0;
                        beamX = 0;
                    }
                    if (dying)
                    {
                        g.drawRegion(Game.enemySheet, world.drawRects[80], world.drawRects[81],
                                     world.drawRects[82], world.drawRects[83], transform, x, y, 0);
                        break;
                    }


                    g.drawRegion(Game.enemySheet, world.drawRects[120], world.drawRects[121],
                                 world.drawRects[122], world.drawRects[123], transform, x, y, 0);
                    g.setColor(0, 255, 0);
                    // With animRow 3 the beam is 72 pixels: from x + 24 to x + 96 facing right, or
                    // from x to x - 72 facing left, drawn as two lines at y + 9 and y + 10.
                    if (world.animTick() > 12 && world.animTick() < 30)
                    {
                        //energy laser
                        g.drawLine(x + beamX, y + 9, x + beamX + ((24 * animRow) * facing), y + 9);
                        g.drawLine(x + beamX, y + 10, x + beamX + ((24 * animRow) * facing), y + 10);
                        if (facing == 1)
                        {
                            // Player states 8 and 43 pass through the beam. Otherwise an overlap
                            // with the 2-pixel-tall box takes 4 from world.energy and sets
                            // world.player.damaging on that tick.
                            if (world.player.state != 8 && world.player.state != 43 &&
                                    Game.hitTest(x + beamX, y + 9, 24 * animRow, 2, world.player.x, world.player.y,
                                                  world.player.width, world.player.height))
                            {
                                world.energy -= 4;
                                world.player.damaging = true;
                            }
                        }
                        else
                        {
                            // The left beam's box starts 24 * animRow before the emitter and tests
                            // against a player box 3 pixels narrower.
                            if (world.player.state != 8 && world.player.state != 43 &&
                                    Game.hitTest(x + beamX - (24 * animRow), y + 9, 24 * animRow, 2, world.player.x,
                                                  world.player.y, world.player.width - 3, world.player.height))
                            {
                                world.energy -= 4;
                                world.player.damaging = true;
                            }
                        }
                    }
                }
                break;
                // On level 5 the emitter is a 2x2 block of 24-pixel tiles shifted by offsetX and
                // offsetY, plus a beam of animRow pieces. Hits set the static bulletActive instead
                // of player.damaging. A dying emitter draws nothing here and is ended by the dying
                // timeout.
                case 5:
                    if (facing == 1)
                    {
                        transform = 2;
                        offsetX = -48;
                        offsetY = -12;
                    }
                    else
                    {
                        transform = 0;
                        offsetX = -24;
                        offsetY = -12;
                    }
                    if (dying) break;
                    if (world.animTick() > 12 && world.animTick() < 30)
                    {
                        g.drawRegion(Game.enemySheet, world.drawRects[192], world.drawRects[193],
                                     world.drawRects[194], world.drawRects[195], transform, x +
                                     (facing == 1 ? offsetX : 24), y + offsetY, 0);
                        g.drawRegion(Game.enemySheet, world.drawRects[188], world.drawRects[189],
                                     world.drawRects[190], world.drawRects[191], transform, x + 24 + offsetX, y + offsetY,
                                     0);
                        g.drawRegion(Game.enemySheet, world.drawRects[232], world.drawRects[233],
                                     world.drawRects[234], world.drawRects[235], transform, x +
                                     (facing == 1 ? offsetX : 24), y + 24 + offsetY, 0);
                        g.drawRegion(Game.enemySheet, world.drawRects[228], world.drawRects[229],
                                     world.drawRects[230], world.drawRects[231], transform, x + 24 + offsetX,
                                     y + 24 + offsetY, 0);
                        //beams
                        g.drawRegion(Game.enemySheet, world.drawRects[328], world.drawRects[329],
                                     world.drawRects[330], world.drawRects[331], transform, x +
                                     (facing == 1 ? 0 : offsetX), y, 0);
                        // Beam pieces go right from x facing right, or left from x - 48 facing
                        // left: for animRow 2 that is x and x + 24, or x - 48 and x - 72.
                        for (short i = 0; i < 24 * animRow; i += 24)
                        {
                            g.drawRegion(Game.enemySheet, world.drawRects[332], world.drawRects[333],
                                         world.drawRects[334], world.drawRects[335], transform,
                                         x + (facing == 1 ? 0 : -24) + (i * facing) + (facing == 1 ? 0 : -24), y, 0);
                        }
                        if (facing == -1)
                        {
                            if (world.player.state != 8 && world.player.state != 43 &&
                                    Game.hitTest(x - (24 * animRow), y + 9, 24 * animRow, 2, world.player.x,
                                                  world.player.y, world.player.width - 3, world.player.height))
                            {
                                world.energy -= 4;
                                bulletActive = true;
                            }
                        }
                        else
                        {
                            // The right beam's hit box starts at x and is 4 pixels tall; the left
                            // one ends at x and is 2 pixels tall.
                            if (world.player.state != 8 && world.player.state != 43 &&
                                    Game.hitTest(x, y + 9, 24 * animRow, 4, world.player.x, world.player.y,
                                                  world.player.width, world.player.height))
                            {
                                world.energy -= 4;
                                bulletActive = true;
                            }
                        }
                    }
                    else
                    {
                        //turned off
                        g.drawRegion(Game.enemySheet, world.drawRects[240], world.drawRects[241],
                                     world.drawRects[242], world.drawRects[243], transform, x +
                                     (facing == 1 ? offsetX : 24), y + offsetY, 0);
                        g.drawRegion(Game.enemySheet, world.drawRects[236], world.drawRects[237],
                                     world.drawRects[238], world.drawRects[239], transform, x + 24 + offsetX, y + offsetY,
                                     0);
                        g.drawRegion(Game.enemySheet, world.drawRects[248], world.drawRects[249],
                                     world.drawRects[250], world.drawRects[251], transform, x +
                                     (facing == 1 ? offsetX : 24), y + 24 + offsetY, 0);
                        g.drawRegion(Game.enemySheet, world.drawRects[244], world.drawRects[245],
                                     world.drawRects[246], world.drawRects[247], transform, x + 24 + offsetX,
                                     y + 24 + offsetY, 0);
                    }
                    break;

                }
            }
            break;
            // Type 5 walks right at 4 pixels a tick while Game.scrolling is set, looping frames 0
            // to 5; when scrolling stops it stands still and loops frames 0 to 2 every second
            // tick. It has no attack of its own.
            case 5: //Sweeper
                if (dying)
                {
                    //Combatant behavior while in dying state
                    imageIdx = 1;
                    animRow = 2;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 7)
                    {
                        frame = 0;
                        dead = true;
                    }
                    break;
                }
                if (Game.scrolling)
                {
                    animRow = 1;
                    imageIdx = 0;
                    speed = 4;
                    if (frame < 5)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;

                    }
                    // facing is forced to 1, so the sweeper always moves right and is drawn with
                    // transform 0.
                    facing = 1;
                    if (facing > 0)
                    {
                        x += speed;
                    }
                    else
                    {
                        x -= speed;
                    }
                }
                else
                {
                    animRow = 0;
                    imageIdx = 0;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 2)
                    {
                        frame = 0;
                    }
                }
                break;
            // Type 6 moves like type 5 but can end the game: each tick where world.isFreeAt
            // reports its box free adds to idleCount, and when the count passes 15 it sets
            // Game.gameOver and dead. The count is not reset on other ticks, so the 16 ticks need
            // not be in a row.
            case 6: //King Kong
                if (world.isFreeAt(x, y, width, height))
                {
                    idleCount++;
                    if (idleCount > 15)
                    {
                        Game.gameOver = true;
                        dead = true;
                        break;
                    }
                }
                if (Game.scrolling)
                {
                    // While scrolling, effect 9 is drawn with transform 5 (a 90-degree rotation in
                    // MIDP). Each effect is a six-entry record in world.effectRects: four
                    // source-region values, then x and y offsets from the enemy.
                    world.effectIndex = 9;
                    g.drawRegion(Game.spriteSheet,
                                 world.effectRects[world.effectIndex * 6],
                                 world.effectRects[world.effectIndex * 6 + 1],
                                 world.effectRects[world.effectIndex * 6 + 2],
                                 world.effectRects[world.effectIndex * 6 + 3], 5,
                                 x + world.effectRects[(world.effectIndex) * 6 + 4],
                                 y + world.effectRects[world.effectIndex * 6 + 5], 0);
                }
                if (dying)
                {
                    //Combatant behavior while in dying state
                    imageIdx = 1;
                    animRow = 2;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 7)
                    {
                        frame = 0;
                        dead = true;
                    }
                    // A new Bullet carrying row and column is added on every dying tick until the
                    // animation sets dead, not only on the first.
                    world.addBullet(new Bullet(x, y, 16, 16, 0, 0, false, 30, row, column, world));
                    break;
                }

                if (Game.scrolling)
                {
                    animRow = 1;
                    imageIdx = 0;
                    speed = 4;
                    if (frame < 5)
                    {
                        frame++;
                    }
                    else
                    {
                        frame = 0;
                    }
                    facing = 1;
                    if (facing > 0)
                    {
                        x += speed;
                    }
                    else
                    {
                        x -= speed;
                    }
                }
                else
                {
                    animRow = 0;
                    imageIdx = 0;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 2)
                    {
                        frame = 0;
                    }
                }
                break;
            // Type 7 aims like type 1 and fires during its firing phase. Its death always shows
            // effect 3 rising and, guarded by explosions, refills world.energy by 25 (capped at
            // 100) and plays sound 2 once.
            case 7: //Helicopter
            {
                if (dying && !dead)
                {
                    //Combatant behavior while in dying state
                    imageIdx = 1;
                    animRow = 2;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 7)
                    {
                        frame = 0;
                        dead = true;
                    }
                    world.effectIndex = 3;
                    Game.drawFrame(g, x, y + offsetY, Game.spriteSheet,
                                   world.effectRects[world.effectIndex * 6],
                                   world.effectRects[world.effectIndex * 6 + 1],
                                   world.effectRects[world.effectIndex * 6 + 2],
                                   world.effectRects[world.effectIndex * 6 + 3]);
                    offsetY -= delta;
                    if (explosions == 0)
                    {
                        explosions = 1;
                        world.energy += 25;
                        if (world.energy > 100)
                        {
                            world.energy = 100;
                        }
                        world.playSound(2);
                    }
                    break;
                }
                // delta is reset to 2 on every live tick so the death effect has a rise step
                // ready. frameTimer gets an extra increment here on top of the one in the idle
                // phase.
                delta = 2;
                frameTimer++;
                dxToTarget = x + (width >> 1) - (world.player.x +
                                                 (world.player.width >> 1));
                dyToTarget = y - world.player.y;
                facing = (byte) (dxToTarget > 0 ? -1 : 1);
                if (dying)
                {
                    //Combatant behavior while in dying state
                    imageIdx = 1;
                    animRow = 2;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 7)
                    {
                        frame = 0;
                        dead = true;
                    }
                    break;
                }
                switch (phase)
                {
                case 0:
                    imageIdx = 0;
                    animRow = 0;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 2)
                    {
                        frame = 0;
                    }
                    if (idleCount > 15)
                    {
                        idleCount = 0;
                    }
                    else
                    {
                        if (idleCount == Game.randomInt(5, 8))
                        {
                            phase = 1;
                            imageIdx = 2;
                            animRow = 3;
                            frame = 0;
                        }
                        idleCount++;
                    }
                    break;
                case 1:
                    imageIdx = 2;
                    animRow = 3;
                    // frame is incremented before the check, so the shot comes on the first firing
                    // tick (frame 0 to 1) instead of the second.
                    if (frame < 5)
                    {
                        frame++;
                        if (frame == 1)
                        {
                            // The shot starts at the helicopter's own x, 11 pixels below y, with
                            // horizontal speed argument 10 or -10.
                            world.addBullet(new Bullet(x, y + 11, 3, 3, (facing > 0 ? 10 : -10), 0, false, 1, 0, 0,
                                                       world));
                        }
                    }
                    else
                    {
                        frame = 0;
                        bullets++;
                    }
                    if (bullets > Game.randomInt(0, 2))
                    {
                        phase = 0;
                        imageIdx = 0;
                        animRow = 0;
                        frame = 0;
                        bullets = 0;
                    }
                    break;
                }
            }
            break;
            // Type 8 only loops frames 0 to 2 every second tick while alive; it has no movement or
            // attack in this method. Its death matches the helicopter's.
            case 8: //CopterBomb
            {
                if (dying && !dead)
                {
                    //Combatant behavior while in dying state
                    imageIdx = 1;
                    animRow = 2;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 7)
                    {
                        frame = 0;
                        dead = true;
                    }
                    world.effectIndex = 3;
                    Game.drawFrame(g, x, y + offsetY, Game.spriteSheet,
                                   world.effectRects[world.effectIndex * 6],
                                   world.effectRects[world.effectIndex * 6 + 1],
                                   world.effectRects[world.effectIndex * 6 + 2],
                                   world.effectRects[world.effectIndex * 6 + 3]);
                    offsetY -= delta;
                    // As for the helicopter, the refill and sound happen once.
                    if (explosions == 0)
                    {
                        explosions = 1;
                        world.energy += 25;
                        if (world.energy > 100)
                        {
                            world.energy = 100;
                        }
                        world.playSound(2);
                    }
                    break;
                }
                delta = 2;
                frameTimer++;
                if (frameTimer > 1)
                {
                    frame++;
                    frameTimer = 0;
                }
                if (frame > 2)
                {
                    frame = 0;
                }
            }
            break;

            // Type 9 is a large platform drawn from tiles that rises while the player jumps and
            // sets world.energy to 0 when the player touches its top strip.
            case 9: //Glass
            {
                int i;

                // It stays put while world.frozen is set. While the player jumps it rises 2 pixels
                // a tick, or 1 when player state is 5; before any type 16 has run it always rises,
                // afterwards only while world.isFreeAt reports free space at y + offsetY.
                if (!world.frozen)
                {
                    if (world.player.jumping)
                    {
                        if (!bossStarted || world.isFreeAt(x, (y + offsetY), width, height))
                        {

                            if (world.player.state != 5)
                            {
                                delta = 2;
                            }
                            else
                            {
                                delta = 1;
                            }
                            offsetY -= delta;
                        }
                    }
                }

                // Top slab, two tiles tall: an end tile at x, fifteen middle tiles from x + 24 to
                // x + 360, then the end tile mirrored at x + 384, the value i holds after the
                // loop.
                g.drawRegion(Game.enemySheet, world.drawRects[204], world.drawRects[205],
                             world.drawRects[206], world.drawRects[207], 0, x, y + offsetY, 0);
                g.drawRegion(Game.enemySheet, world.drawRects[244], world.drawRects[245],
                             world.drawRects[246], world.drawRects[247], 0, x, y + offsetY + 24, 0);

                for (i = 24; i <= 360; i += 24)
                {

                    g.drawRegion(Game.enemySheet, world.drawRects[208], world.drawRects[209],
                                 world.drawRects[210], world.drawRects[211], 0, x + i, y + offsetY, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[248], world.drawRects[249],
                                 world.drawRects[250], world.drawRects[251], 0, x + i, y + offsetY + 24, 0);

                }

                g.drawRegion(Game.enemySheet, world.drawRects[204], world.drawRects[205],
                             world.drawRects[206], world.drawRects[207], 2, x + i, y + offsetY, 0);
                g.drawRegion(Game.enemySheet, world.drawRects[244], world.drawRects[245],
                             world.drawRects[246], world.drawRects[247], 2, x + i, y + offsetY + 24, 0);

                // Below the slab hangs a two-tile-wide column at x + 168 and x + 192: a cap at
                // offsetY + 48, then 11 pieces from offsetY + 72 down to offsetY + 312.
                g.drawRegion(Game.enemySheet, world.drawRects[200], world.drawRects[201],
                             world.drawRects[202], world.drawRects[203], 0, x + 168, y + offsetY + 48, 0);
                g.drawRegion(Game.enemySheet, world.drawRects[200], world.drawRects[201],
                             world.drawRects[202], world.drawRects[203], 2, x + 168 + 24, y + offsetY + 48, 0);

                for (i = 0; i <= 240; i += 24)
                {

                    g.drawRegion(Game.enemySheet, world.drawRects[240], world.drawRects[241],
                                 world.drawRects[242], world.drawRects[243], 0, x + 24 + 144, y + offsetY + 72 + i, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[240], world.drawRects[241], world.drawRects[242],
                                 world.drawRects[243], 2, x + 24 + 144 + 24, y + offsetY + 72 + i, 0);
                }

                // The deadly strip is 2 pixels tall at the slab's second row and 24 *
                // world.bossSegments wide, for example 240 pixels for 10 segments.
                if (Game.hitTest(x, y + offsetY + 24, 24 * world.bossSegments, 2, world.player.x, world.player.y,
                                  world.player.width, world.player.height))
                {
                    world.energy = 0;
                }
                break;
            }

            // Type 10 is a wall as wide as the screen and 72 tall. A touch on its lower 48 pixels
            // sets world.energy to 0 and starts dying; dying steps frame every third tick, and
            // once frame passes 3 the slider is dead.
            case 10: //slider
            {

                height = 72;
                if (!dying)
                {
                    frame = 0;
                    if (Game.hitTest(x, y + 24, Game.screenWidth, 48, world.player.x, world.player.y,
                                      world.player.width, world.player.height))
                    {
                        world.energy = 0;
                        dying = true;
                    }
                }
                else
                {
                    // frameTimer is tested before it is incremented, so it runs 0, 1, 2 and frame
                    // advances on the third tick.
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    else
                    {
                        frameTimer++;
                    }
                    if (frame > 3)
                    {
                        dead = true;
                    }
                }
                if (!dead)
                {
                    if (frame < 3)
                    {
                        // bgImage is read as four equal horizontal bands and band number frame is
                        // drawn, so frames 0 to 2 show the first three bands and frame 3 draws
                        // nothing. For a 480-pixel-tall image each band is 120 pixels; the width
                        // is the image width minus 234.
                        g.drawRegion(Game.bgImage, 0, (Game.bgImage.getHeight() / 4) * frame,
                                     Game.bgImage.getWidth() - (240 - 6), (Game.bgImage.getHeight() / 4), 0, x, y, 0);
                    }
                }
                break;
            }
            // Type 11 draws two columns of eight 24-pixel tiles at x + 24 and x. The x + 24 column
            // is fixed; the x column switches between two tile orders every second tick, so the
            // tiles from regions 108 and 112 trade places.
            case 11: //BossHolder
                g.drawRegion(Game.enemySheet, world.drawRects[132], world.drawRects[133], world.drawRects[134],
                             world.drawRects[135], 0, x + 24, y, 0);
                g.drawRegion(Game.enemySheet, world.drawRects[140], world.drawRects[141], world.drawRects[142],
                             world.drawRects[143], 2, x + 24, y + 24, 0);
                g.drawRegion(Game.enemySheet, world.drawRects[136], world.drawRects[137], world.drawRects[138],
                             world.drawRects[139], 2, x + 24, y + 24 + 24, 0);
                g.drawRegion(Game.enemySheet, world.drawRects[140], world.drawRects[141], world.drawRects[142],
                             world.drawRects[143], 2, x + 24, y + 24 + 24 + 24, 0);
                g.drawRegion(Game.enemySheet, world.drawRects[136], world.drawRects[137], world.drawRects[138],
                             world.drawRects[139], 2, x + 24, y + 24 + 24 + 24 + 24, 0);
                g.drawRegion(Game.enemySheet, world.drawRects[140], world.drawRects[141], world.drawRects[142],
                             world.drawRects[143], 2, x + 24, y + 24 + 24 + 24 + 24 + 24, 0);
                g.drawRegion(Game.enemySheet, world.drawRects[136], world.drawRects[137], world.drawRects[138],
                             world.drawRects[139], 2, x + 24, y + 24 + 24 + 24 + 24 + 24 + 24, 0);
                g.drawRegion(Game.enemySheet, world.drawRects[140], world.drawRects[141], world.drawRects[142],
                             world.drawRects[143], 2, x + 24, y + 24 + 24 + 24 + 24 + 24 + 24 + 24, 0);
                frameTimer++;
                if (frameTimer > 1)
                {
                    frameTimer = 0;
                    frame++;
                }
                if (frame > 1)
                {
                    frame = 0;
                }
                // Frame 0 and frame 1 differ in the top tile (regions 124 or 128) and in which of
                // the two alternating tiles starts the run below it.
                switch (frame)
                {
                case 0:
                    g.drawRegion(Game.enemySheet, world.drawRects[124], world.drawRects[125],
                                 world.drawRects[126],
                                 world.drawRects[127], 0, x, y, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[108], world.drawRects[109],
                                 world.drawRects[110],
                                 world.drawRects[111], 0, x, y + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[112], world.drawRects[113],
                                 world.drawRects[114],
                                 world.drawRects[115], 0, x, y + 24 + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[108], world.drawRects[109],
                                 world.drawRects[110],
                                 world.drawRects[111], 0, x, y + 24 + 24 + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[112], world.drawRects[113],
                                 world.drawRects[114],
                                 world.drawRects[115], 0, x, y + 24 + 24 + 24 + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[108], world.drawRects[109],
                                 world.drawRects[110],
                                 world.drawRects[111], 0, x, y + 24 + 24 + 24 + 24 + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[112], world.drawRects[113],
                                 world.drawRects[114],
                                 world.drawRects[115], 0, x, y + 24 + 24 + 24 + 24 + 24 + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[116], world.drawRects[117],
                                 world.drawRects[118],
                                 world.drawRects[119], 2, x, y + 24 + 24 + 24 + 24 + 24 + 24 + 24, 0);
                    break;
                case 1:
                    g.drawRegion(Game.enemySheet, world.drawRects[128], world.drawRects[129],
                                 world.drawRects[130], world.drawRects[131], 0, x
                                 , y, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[112], world.drawRects[113],
                                 world.drawRects[114], world.drawRects[115], 0, x
                                 , y + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[108], world.drawRects[109],
                                 world.drawRects[110],
                                 world.drawRects[111], 0, x, y + 24 + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[112], world.drawRects[113],
                                 world.drawRects[114],
                                 world.drawRects[115], 0, x, y + 24 + 24 + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[108], world.drawRects[109],
                                 world.drawRects[110],
                                 world.drawRects[111], 0, x, y + 24 + 24 + 24 + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[112], world.drawRects[113],
                                 world.drawRects[114],
                                 world.drawRects[115], 0, x, y + 24 + 24 + 24 + 24 + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[108], world.drawRects[109],
                                 world.drawRects[110],
                                 world.drawRects[111], 0, x, y + 24 + 24 + 24 + 24 + 24 + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[112], world.drawRects[113],
                                 world.drawRects[114],
                                 world.drawRects[115], 2, x, y + 24 + 24 + 24 + 24 + 24 + 24 + 24, 0);
                    break;
                }

                break;

            // Type 12 flies and fires. On level 5 it is marked dead on any tick where
            // world.bossState is not 5, before its dying check runs.
            case 12: //Big Boss

                if (world.bossState != 5 && Game.level == 5)
                {
                    dead = true;
                }
                // The dying boss keeps moving by its last speed and delta and steps frame every
                // third tick up to 6, where it stays. Type 12 is skipped by the dying timeout, so
                // on level 5 the bossState check above is what ends it.
                if (dying)
                {
                    x += speed;
                    y += delta;

                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    else
                    {
                        frameTimer++;
                    }
                    if (frame > 6)
                    {
                        frame = 6;
                    }

                    if (group % 3 == 0)
                    {
                        world.effectIndex = 4;
                        // The effect is drawn at offsetX and offsetY, the position saved on the
                        // last live tick, not at the still-moving x and y.
                        Game.drawFrame(g, offsetX, offsetY, Game.spriteSheet,
                                       world.effectRects[world.effectIndex * 6],
                                       world.effectRects[world.effectIndex * 6 + 1],
                                       world.effectRects[world.effectIndex * 6 + 2],
                                       world.effectRects[world.effectIndex * 6 + 3]);
                        if (explosions == 0)
                        {
                            explosions = 1;
                            world.energy += 50;
                            if (world.energy > 100)
                            {
                                world.energy = 100;
                            }
                        }
                    }
                    break;
                }

                // Saves the live position for the death effect.
                offsetX = x;
                offsetY = y;

                speed = -4;
                // speed is reset to -4 on every tick, so the horizontal step chosen by moveToward
                // applies only on the tick it is computed, while its delta keeps steering y until
                // the next call 17 ticks later. The target x is drawn between -groundY and x and
                // the target y between 0 and groundY.
                if (frameTimer > 15)
                {
                    moveToward(x, y, Game.randomInt(-Game.groundY, x), Game.randomInt(0, Game.groundY), 3);
                    frameTimer = 0;
                }
                else
                {
                    frameTimer++;
                }

                x += speed;
                y += delta;
                // idleCount passes 8 on every tenth tick and starts a three-tick attack: frame 1
                // fires, and when frame passes 2 the boss returns to phase 0 and restarts the
                // count.
                if (idleCount > 8)
                {
                    phase = 1;
                    idleCount = 0;
                }
                else
                {
                    idleCount++;
                }
                switch (phase)
                {
                case 0: // inflight
                    frame = 0;
                    break;
                case 1:
                    frame++;
                    if (frame == 1)
                    {
                        // The shot starts 36 pixels below y with horizontal speed argument -10 and
                        // type argument 41.
                        world.addBullet(new Bullet(x, y + 36, 3, 3, -10, 0, false, 41, 0, 0, world));
                    }
                    if (frame > 2)
                    {
                        phase = 0;
                        frame = 0;
                        idleCount = 0;
                    }
                    break;
                }
                break;

            // Type 13 never moves. Each tick it picks a pose from the angle to the player and,
            // every tenth tick, fires one Bullet along that pose's fixed angle. facing here is 1
            // when the player is to the left, the opposite sign from types 1, 7 and 14.
            case 13: //SpaceGunner
            {
                dxToTarget = x + (width >> 1) - (world.player.x +
                                                 (world.player.width >> 1));
                dyToTarget = y - world.player.y;
                facing = (byte) (dxToTarget > 0 ? 1 : -1);
                if (idleCount > 8)
                {
                    phase = 1;
                    idleCount = 0;
                }
                else
                {
                    idleCount++;
                    phase = 0;
                }

                // Pose from Game.angleTo: above 0 and below 45, or above 145 and below 180, gives
                // 2; 45 to 80 or 100 to 145 gives 4; 80 to 100 gives 6; 0 or less, or 180 and up,
                // gives 0. Exactly 45, 80, 100 or 145 match no test and keep the last frame.
                short angle = (short) Game.angleTo(dxToTarget, dyToTarget);
                if ((angle > 0 && angle < 45) ||
                        (angle > 145 && angle < 180))
                {
                    frame = 2;
                }

                if ((angle > 45 && angle < 80) ||
                        (angle > 100 && angle < 145))
                {
                    frame = 4;
                }
                if (angle <= 0 || angle >= 180)
                {
                    frame = 0;
                }

                if (angle > 80 && angle < 100)
                {
                    frame = 6;
                }

                // Only on the single phase-1 tick. Velocity is Game.cos and Game.sin of the pose's
                // fixed angle times 24, shifted right by 9 (a division by 512); x is flipped by
                // facing and y is negated.
                if (phase == 1)
                {
                    switch (frame)
                    {
                    case 0: //180 Beam

                        world.addBullet(new Bullet(x + (facing > 0 ? (-23) : 6), y + 5, 3, 3,
                                                   ((Game.cos(180) * 24) >> 9) * facing,
                                                   -((Game.sin(180) * 24) >> 9), false, 1, 0, 0, world));
                        break;

                    case 2: //145 Beam

                        world.addBullet(new Bullet(x + (facing > 0 ? (34) : 6), y + 31, 3, 3,
                                                   ((Game.cos(145) * 24) >> 9) * facing,
                                                   -((Game.sin(145) * 24) >> 9), false, 1, 0, 0, world));
                        break;

                    case 4: //120 Beam

                        world.addBullet(new Bullet(x + (facing > 0 ? (22) : 18), y + 34, 3, 3,
                                                   ((Game.cos(120) * 24) >> 9) * facing,
                                                   -((Game.sin(120) * 24) >> 9), false, 1, 0, 0, world));
                        break;

                    case 6: //90 Beam
                        world.addBullet(new Bullet(x + (facing > 0 ? (22) : 18), y + 34, 3, 3,
                                                   ((Game.cos(90) * 24) >> 9) * facing,
                                                   -((Game.sin(90) * 24) >> 9), false, 1, 0, 0, world));
                        break;
                    }
                }
                break;
            }

            // Type 14 aims like type 1 and idles the same way, but its firing phase uses sheet 5,
            // row 6, lasts five ticks and fires one Bullet on the first.
            case 14: //Tanks
                dxToTarget = x + (width >> 1) - (world.player.x +
                                                 (world.player.width >> 1));
                dyToTarget = y - world.player.y;
                facing = (byte) (dxToTarget > 0 ? -1 : 1);
                if (dying)
                {
                    //Combatant behavior while in dying state
                    imageIdx = 1;
                    animRow = 2;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 7)
                    {
                        frame = 0;
                        dead = true;
                    }
                    break;
                }
                switch (phase)
                {
                case 0:
                    imageIdx = 0;
                    animRow = 0;
                    frameTimer++;
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    if (frame > 2)
                    {
                        frame = 0;
                    }
                    if (idleCount > 15)
                    {
                        idleCount = 0;
                    }
                    else
                    {

                        if (idleCount == Game.randomInt(6, 8))
                        {
                            phase = 1;
                            imageIdx = 5;
                            animRow = 6;
                            frame = 0;
                        }

                        idleCount++;
                    }
                    break;
                case 1:
                    imageIdx = 5;
                    animRow = 6;

                    frame++;
                    if (frame == 1)
                    {
                        // The shell starts 40 pixels right of x or 26 left, 24 below y, with
                        // horizontal speed argument 15 times facing and vertical argument 10.
                        world.addBullet(new Bullet(x + (facing > 0 ? (40) : (-26)), y + 24, 3, 3,
                                                   (15 * facing), 10, false, 1, 0, 0, world));
                    }
                    if (frame > 4)
                    {
                        animRow = 0;
                        imageIdx = 0;
                        frame = 0;
                        phase = 0;
                    }
                    break;
                }
                break;
            // Type 15 aims at the player each tick, holds a pose from 3 to 6 and, every 16th tick,
            // adds one Actor along that pose with a 2-pixel recoil in offsetX and offsetY. draw()
            // layers parts from sprites[8] around its body depending on damage.
            case 15: //BigBoss

                if (dying)
                {
                    g.drawRegion(sprites[8], Game.frameRects[55 * 4], Game.frameRects[55 * 4 + 1],
                                 Game.frameRects[55 * 4 + 2],
                                 Game.frameRects[55 * 4 + 3], transform, x + (facing == 1 ?
                                         Game.rightOffsets[55 * 2] : Game.leftOffsets[55 * 2]),
                                 y + (facing == 1 ? Game.rightOffsets[55 * 2 + 1] : Game.leftOffsets[55 * 2 + 1]),
                                 0);
                    // Death adds one explosion Bullet at (x + 24, y + 48), then sets world.shake
                    // on the first three dying ticks as explosions goes 1 to 4. Type 15 never sets
                    // dead here and is skipped by both the dying timeout and the ground check.
                    if (explosions == 0)
                    {
                        world.addBullet(new Bullet(x + 24, y + 48, 16, 16, 0, 0, false, 26, 0, 0, world));
                        explosions++;
                    }
                    if (explosions <= 3)
                    {
                        world.shake = true;
                        explosions++;
                    }
                    break;
                }
                dxToTarget = x + (width >> 1) - (world.player.x +
                                                 (world.player.width >> 1));
                dyToTarget = y - world.player.y;
                facing = (byte) (dxToTarget > 0 ? 1 : -1);
                // idleCount passes 14 on every 16th tick. The else branch clears the recoil on
                // each other tick, so the 2-pixel shift from a shot shows for one tick only.
                if (idleCount > 14)
                {
                    phase = 1;
                    idleCount = 0;
                }
                else
                {
                    idleCount++;
                    phase = 0;
                    offsetX = 0;
                    offsetY = 0;
                }
                // The pose is not recomputed on the firing tick, so the shot follows the pose
                // picked on the tick before.
                if (phase != 1)
                {
                    // Same bands as type 13 but giving 4, 5, 3 and 6; the test for 20 or less
                    // comes after the first band, so angles 1 to 20 end up at pose 3 too.
                    short angle = (short) Game.angleTo(dxToTarget, dyToTarget);
                    if ((angle > 0 && angle < 45) ||
                            (angle > 145 && angle < 180))
                    {
                        frame = 4;
                    }

                    if ((angle > 45 && angle < 80) ||
                            (angle > 100 && angle < 145))
                    {
                        frame = 5;
                    }
                    if (angle <= 20 || angle >= 180)
                    {
                        frame = 3;
                    }

                    if (angle > 80 && angle < 100)
                    {
                        frame = 6;
                    }
                }

                if (phase == 1)
                {
                    switch (frame)
                    {
                    case 3: //180 double Beam
                        // The spawn point comes from Game.rightOffsets or leftOffsets at
                        // spriteFrame, which still holds the previous tick's value because it is
                        // set after the switch.
                        world.addActor(new Actor(x +
                                                        (facing > 0 ? Game.rightOffsets[spriteFrame << 1] : Game.leftOffsets[spriteFrame << 1] + 24),
                                                        y + (facing > 0 ? Game.rightOffsets[(spriteFrame << 1) + 1] : Game.leftOffsets[(spriteFrame << 1) + 1]),
                                                        3, 3, ((Game.cos(180) * 24) >> 9) * facing, -((Game.sin(180) *
                                                                24) >> 9), false, 5, 0, 0, world));
                        offsetX = (facing > 0 ? 2 : -2);
                        offsetY = (facing > 0 ? 0 : 0);
                        break;

                    case 4: //145 double Beam

                        world.addActor(new Actor(x +
                                                        (facing > 0 ? (Game.rightOffsets[(spriteFrame) << 1] - 13) :
                                                                      Game.leftOffsets[(spriteFrame) << 1]) + 24,
                                                        y + (facing > 0 ? (Game.rightOffsets[((spriteFrame) << 1) + 1] + 12) :
                                                             Game.leftOffsets[((spriteFrame) << 1) + 1]), 3, 3,
                                                        ((Game.cos(145) * 24) >> 9) * facing, -((Game.sin(145) * 24) >>
                                                                9), false, 5, 0, 0, world));
                        offsetX = (facing > 0 ? 2 : -2);
                        offsetY = (facing > 0 ? 2 : +2);
                        break;


                    case 5: //120 double Beam
                        world.addActor(new Actor(x +
                                                        (facing > 0 ? Game.rightOffsets[spriteFrame << 1] :
                                                                      Game.leftOffsets[spriteFrame << 1] + 24),
                                                        y + (facing > 0 ? Game.rightOffsets[(spriteFrame << 1) + 1] : Game.leftOffsets[(spriteFrame << 1) + 1]),
                                                        3, 3, ((Game.cos(120) * 24) >> 9) * facing, -((Game.sin(120) *
                                                                24) >> 9), false, 5, 0, 0, world));
                        offsetX = (facing > 0 ? 2 : -2);
                        offsetY = (facing > 0 ? 2 : +2);
                        break;

                    case 6: //90 double Beam
                        world.addActor(new Actor(x +
                                                        (facing > 0 ? Game.rightOffsets[spriteFrame << 1] :
                                                                      Game.leftOffsets[spriteFrame << 1]),
                                                        y + (facing > 0 ? Game.rightOffsets[(spriteFrame << 1) + 1] : Game.leftOffsets[(spriteFrame << 1) + 1]),
                                                        3, 3, ((Game.cos(90) * 24) >> 9) * facing, -((Game.sin(90) *
                                                                24) >> 9), false, 5, 0, 0, world));
                        offsetX = (facing > 0 ? 0 : 0);
                        offsetY = (facing > 0 ? 2 : +2);
                        break;
                    }
                }
                break;

            // Type 16 marks the boss fight as started, drives world.bossState on level 5 from the
            // player's position, adds Actors on a 42-tick cycle, refills world.energy and slides
            // along offsetX toward the player.
            case 16: //Contra

                bossStarted = true;
                if (energy < 30)
                {
                    animRow = 9;
                }

                // On level 5 the boss state becomes 4 once player.x is at or left of the boss's
                // centre, x + offsetX + width / 2.
                if (Game.level == 5 && world.player.x <= (x + offsetX + (width >> 1)))
                {
                    world.bossState = 4;

                }
                // While dying on level 5, bossHits grows, the world shakes and bossState is set to
                // 1 on every dying tick, and frame toggles between 0 and 1 every third tick. Type
                // 16 is not skipped by the dying timeout, so dead follows after 21 dying ticks.
                if (dying)
                {
                    if (Game.level == 5)
                    {
                        world.bossHits++;
                        world.shake = true;
                        world.bossState = 1;

                    }
                    if (frameTimer > 1)
                    {
                        frame++;
                        frameTimer = 0;
                    }
                    else
                    {
                        frameTimer++;
                    }
                    if (frame > 1)
                    {
                        frame = 0;
                    }
                    break;
                }
                // Draws the left quarter of bossImage at x 0, its bottom resting on groundY.
                g.drawRegion(Game.bossImage, 0, 0, Game.bossImage.getWidth() >> 2, Game.bossImage.getHeight(), 0, 0,
                             Game.groundY - Game.bossImage.getHeight(), 0);
                // Pushes the player down to y + height whenever player.y is smaller, so the player
                // cannot be higher on screen than the boss's bottom edge.
                if (world.player.y < y + height)
                {
                    world.player.y = y + height;
                }

                // bullets counts 1 to 41 and then 0, a 42-tick cycle: pairs of Actors with
                // argument 5 at counts 10, 20 and 40, and one with argument 3 at 20. Each Actor's
                // position and size come from a six-entry world.effectRects record, shifted by x +
                // offsetX.
                if (bullets > 40)
                {
                    bullets = 0;
                }
                else
                {
                    bullets++;
                }
                if (bullets == 20)
                {
                    // This Actor takes its position from record 23 and its size from record 24.
                    world.addActor(new Actor(x + offsetX + world.effectRects[23 * 6 + 4],
                                              y + world.effectRects[23 * 6 + 5],
                                              world.effectRects[24 * 6 + 2], world.effectRects[24 * 6 + 3], 0, 0, false,
                                              3, 0, 0, world));
                }
                switch (bullets)
                {
                case 10:
                    world.addActor(new Actor(x + offsetX + world.effectRects[(28) * 6 + 4],
                                              y + world.effectRects[(28) * 6 + 5],
                                              world.effectRects[(28) * 6 + 2], world.effectRects[(28) * 6 + 3], 0, 10,
                                              false, 5, 0, 0, world));
                    world.addActor(new Actor(x + offsetX + world.effectRects[29 * 6 + 4],
                                              y + world.effectRects[29 * 6 + 5],
                                              world.effectRects[29 * 6 + 2], world.effectRects[29 * 6 + 3], 0, 10, false,
                                              5, 0, 0, world));
                    break;
                case 20:
                    world.addActor(new Actor(x + offsetX + world.effectRects[(27) * 6 + 4],
                                              y + world.effectRects[27 * 6 + 5],
                                              world.effectRects[27 * 6 + 2], world.effectRects[27 * 6 + 3], 0, 10, false,
                                              5, 0, 0, world));
                    world.addActor(new Actor(x + offsetX + world.effectRects[30 * 6 + 4],
                                              y + world.effectRects[30 * 6 + 5],
                                              world.effectRects[30 * 6 + 2], world.effectRects[30 * 6 + 3], 0, 10, false,
                                              5, 0, 0, world));
                    break;
                case 40:

                    world.addActor(new Actor(x + offsetX + world.effectRects[(26) * 6 + 4],
                                              y + world.effectRects[26 * 6 + 5],
                                              world.effectRects[26 * 6 + 2], world.effectRects[26 * 6 + 3], 0, 10, false,
                                              5, 0, 0, world));
                    world.addActor(new Actor(x + offsetX + world.effectRects[31 * 6 + 4],
                                              y + world.effectRects[31 * 6 + 5],
                                              world.effectRects[31 * 6 + 2], world.effectRects[31 * 6 + 3], 0, 10, false,
                                              5, 0, 0, world));
                    break;
                }
                // energy is this enemy's own byte. When it is a multiple of 20, its starting 100
                // included, and healTimer is 0, world.energy gains 40, capped at 100. healTimer
                // then counts 1 to 11 and wraps to 0, so refills come at most every 11 ticks.
                if (energy % 20 == 0 && healTimer == 0)
                {
                    world.energy += 40;
                    healTimer = 1;
                    if (world.energy > 100)
                    {
                        world.energy = 100;
                    }
                }
                else
                {
                    healTimer++;
                    if (healTimer > 10)
                    {
                        healTimer = 0;
                    }
                }
                // explosions steps 0 to 3 every second tick and chooses which of effect records 19
                // to 22 draw() shows.
                frameTimer++;
                if (frameTimer > 1)
                {
                    frame++;
                    explosions++;
                    frameTimer = 0;
                }
                if (frame > 1)
                {
                    frame = 0;
                }
                if (explosions > 3)
                {
                    explosions = 0;
                }

                // On every seventh tick it heads from its centre toward the player at rate 1. Only
                // speed is applied, added to offsetX each tick, so the boss slides horizontally
                // while x and y stay fixed.
                if (idleCount > 5)
                {
                    moveToward(x + offsetX + (width >> 1), y, world.player.x, world.player.y, 1);
                    idleCount = 0;
                }
                else
                {
                    idleCount++;
                }
                offsetX += speed;
                break;

            // Type 17 loops frames 0 to 7, one per tick. When dying it holds frame 8 and runs the
            // same single explosion and three shakes as type 15.
            case 17: //Boss Laser

                facing = 1;
                if (dying)
                {
                    frame = 8;
                    if (explosions == 0)
                    {
                        world.addBullet(new Bullet(x + 24, y + 48, 16, 16, 0, 0, false, 26, 0, 0, world));
                        explosions++;
                    }
                    if (explosions <= 3)
                    {
                        world.shake = true;
                        explosions++;
                    }
                    break;
                }
                frame++;
                if (frame > 7)
                {
                    frame = 0;
                }
                break;
            // Type 18's body slides along offsetX and its turret aims and fires on a random timer.
            // A touch sets the player to state 5, which also halts the patrol.
            case 18: //Barrel

                if (dying)
                {
                    // Dying draws body frame 72 (70 + 2) at offsetX + x, lowered by that frame's
                    // height minus 12, after the same explosion and shake sequence as type 15.
                    frame = 2;
                    if (explosions == 0)
                    {
                        world.addBullet(new Bullet(x + offsetX + (width >> 1), y - (height >> 3), 16, 16, 0, 0, false, 26, 0, 0, world));
                        explosions++;
                    }
                    if (explosions <= 3)
                    {
                        world.shake = true;
                        explosions++;
                    }
                    spriteFrame = (byte) (70 + frame);
                    g.drawRegion(sprites[imageIdx], Game.frameRects[spriteFrame * 4], Game.frameRects[spriteFrame * 4 + 1],
                                 Game.frameRects[spriteFrame * 4 + 2],
                                 Game.frameRects[spriteFrame * 4 + 3], 0, offsetX + x, y +
                                 Game.frameRects[spriteFrame * 4 + 3] - 12, 0);
                    break;
                }

                // A touch test against the box at offsetX + x; it only runs while the player is
                // not already in state 5.
                if (world.player.state != 5)
                {
                    if (Game.hitTest(world.player.x, world.player.y, world.player.width, world.player.height, x + offsetX, y, width, height))
                    {
                        world.player.state = 5;
                    }
                }

                // The sprite alternates each tick. Frame 1 or 3, chosen by damage (under
                // maxHealth - 5 or not), shows every third tick, and frame 0 shows otherwise.
                if (frameTimer > 1)
                {
                    if (damage < (maxHealth - 5))
                    {
                        frame = 1;
                    }
                    else
                    {
                        frame = 3;
                    }
                    frameTimer = 0;
                }
                else
                {
                    frameTimer++;
                    frame = 0;
                }


                // Once bullets passes 20 and the turret animation is not running, a random 0 or 1
                // chooses a single aimed shot (phase 0) or the turret animation (phase 1). On all
                // other ticks phase is forced to 2 unless it is 1, so a phase-0 shot lasts one
                // tick and the patrol resumes.
                if (bullets > 20 && phase != 1)
                {
                    phase = (byte) Game.randomInt(0, 1);
                    bullets = 0;
                }
                else
                {
                    bullets++;
                    if (phase != 1) phase = 2;
                    turretOffset = 0;
                }
                switch (phase)
                {
                case 0:
                {
                    dxToTarget = x + (width >> 1) - (world.player.x +
                                                     (world.player.width >> 1));
                    dyToTarget = y - world.player.y;
                    facing = (byte) (dxToTarget > 0 ? 1 : -1);


                    // Pose bands: above 20 and below 45, or above 145 and below 160, give 5; 45 to
                    // 80 or 100 to 145 give 6; 80 to 100 give 7; 20 or less and 160 or more give
                    // 4. Exact boundary angles keep the last pose.
                    short angle = (short) Game.angleTo(dxToTarget, dyToTarget);
                    if ((angle > 20 && angle < 45) ||
                            (angle > 145 && angle < 160))
                    {
                        turretFrame = 5;
                    }

                    if ((angle > 45 && angle < 80) ||
                            (angle > 100 && angle < 145))
                    {
                        turretFrame = 6;
                    }
                    if (angle <= 20 || angle >= 160)
                    {
                        turretFrame = 4;
                    }

                    if (angle > 80 && angle < 100)
                    {
                        turretFrame = 7;
                    }
                    // The turret is nudged 2 pixels toward its facing for this shot tick; the next
                    // patrol tick sets turretOffset back to 0.
                    turretOffset = (facing > 0 ? 2 : -2);
                    switch (turretFrame)
                    {
                    case 4: //180 Single Beam

                        // Each shot starts at offsetX + x plus the offset entry for spriteFrame
                        // (last tick's turret sprite), 8 pixels above y when facing left, with
                        // height argument 8 and the pose's fixed angle scaled as in type 13.
                        world.addActor(new Actor(offsetX + x +
                                                        (facing > 0 ? Game.rightOffsets[spriteFrame << 1] : Game.leftOffsets[spriteFrame << 1] + 24),
                                                        y + (facing < 0 ? -8 : Game.leftOffsets[(spriteFrame << 1) + 1]),
                                                        3, 8, ((Game.cos(180) * 24) >> 9) * facing, -((Game.sin(180) * 24) >> 9),
                                                        false, 5, 0, 0, world));
                        break;

                    case 5: //145 Single Beam

                        world.addActor(new Actor(offsetX + x + (facing > 0 ?
                                                        Game.rightOffsets[spriteFrame << 1] : Game.leftOffsets[spriteFrame << 1]) + 24,
                                                        y + (facing < 0 ? -8 : Game.leftOffsets[(spriteFrame << 1) + 1]), 3, 8, ((Game.cos(145) * 24) >> 9) * facing, -((Game.sin(145) * 24) >> 9),
                                                        false, 5, 0, 0, world));
                        break;


                    case 6: //120 Single Beam
                        world.addActor(new Actor(offsetX + x + (facing > 0 ?
                                                        Game.rightOffsets[spriteFrame << 1] : Game.leftOffsets[spriteFrame << 1] + 24),
                                                        y + (facing < 0 ? -8 : Game.leftOffsets[(spriteFrame << 1) + 1]),
                                                        3, 8, ((Game.cos(120) * 24) >> 9) * facing, -((Game.sin(120) * 24) >> 9),
                                                        false, 5, 0, 0, world));
                        break;

                    case 7: //90 Single Beam
                        world.addActor(new Actor(offsetX + x + (facing > 0 ?
                                                        Game.rightOffsets[spriteFrame << 1] : Game.leftOffsets[spriteFrame << 1]),
                                                        y + (facing < 0 ? -8 : Game.leftOffsets[(spriteFrame << 1) + 1]),
                                                        3, 8, ((Game.cos(90) * 24) >> 9) * facing, -((Game.sin(90) * 24) >> 9),
                                                        false, 5, 0, 0, world));
                        break;
                    }
                    break;
                }

                case 1:
                    // explosions is reused here as a phase timer. turretFrame steps down for three
                    // ticks, then back up until it is 4 or above, which ends the phase.
                    explosions++;
                    // Starting from pose 4 with explosions at 0, turretFrame goes 3, 2, 1, then 2,
                    // 3, 4, and on that sixth tick the patrol resumes with explosions reset.
                    if (explosions < 4)
                    {
                        turretFrame--;
                    }
                    else
                    {

                        turretFrame++;
                        if (turretFrame >= 4)
                        {
                            phase = 2;
                            explosions = 0;
                        }
                    }
                    break;

                // Patrol: offsetX moves 2 a tick between -24 and 120, since turretOffset is 0 on
                // these ticks, and waits 7 ticks at each end before turning. It holds still while
                // the player is in state 5.
                case 2:
                    int s, e;
                    if (world.player.state != 5)
                    {
                        speed = 2;
                    }
                    else
                    {
                        speed = 0;
                    }
                    s = (turretOffset - 24);
                    e = (turretOffset + 120);

                    if (!reverse)
                    {
                        if (offsetX >= e)
                        {
                            if (idleCount > 5)
                            {
                                reverse = true;
                                idleCount = 0;
                            }
                            else
                            {
                                idleCount++;
                            }
                        }
                        else
                        {
                            offsetX += speed;
                        }
                    }

                    else if (reverse)
                    {
                        if (offsetX <= s)
                        {
                            if (idleCount > 5)
                            {
                                reverse = false;
                                idleCount = 0;
                            }
                            else
                            {
                                idleCount++;
                            }
                        }
                        else
                        {
                            offsetX -= speed;
                        }
                    }

                    break;
                }

                // The turret sprite 74 + turretFrame comes from sprites[10], shifted by the patrol
                // offset and recoil; the body sprite 70 + frame follows at offsetX + x and so
                // paints over the turret.
                spriteFrame = (byte) (74 + turretFrame);
                g.drawRegion(sprites[10], Game.frameRects[(spriteFrame) * 4], Game.frameRects[(spriteFrame) * 4 + 1],
                             Game.frameRects[(spriteFrame) * 4 + 2],
                             Game.frameRects[(spriteFrame) * 4 + 3], 0, offsetX + turretOffset + x + (facing == 1 ?
                                     Game.rightOffsets[(spriteFrame) * 2] : Game.leftOffsets[(spriteFrame) * 2]),
                             y + (facing == 1 ? Game.rightOffsets[(spriteFrame) * 2 + 1] : Game.leftOffsets[(spriteFrame) * 2 + 1]),
                             0);

                spriteFrame = (byte) (70 + frame);
                g.drawRegion(sprites[imageIdx], Game.frameRects[spriteFrame * 4], Game.frameRects[(spriteFrame) * 4 + 1],
                             Game.frameRects[(spriteFrame) * 4 + 2],
                             Game.frameRects[(spriteFrame) * 4 + 3], 0, offsetX + x, y, 0);
                break;

            // Type 19: explosions counts 1 to 36 and wraps to 0, a 37-tick cycle. For counts 13 to
            // 29 it draws the lit 2x2 block and a beam going down from y + 48 and hurts the
            // player; on other counts it draws the unlit block. A dying laser draws nothing.
            case 19: //LaserBeam

                if (!dying)
                {
                    explosions++;
                    if (explosions > 36)
                    {
                        explosions = 0;
                    }
                    if (explosions > 12 && explosions < 30)
                    {
                        g.drawRegion(Game.enemySheet, world.drawRects[172], world.drawRects[173],
                                     world.drawRects[174],
                                     world.drawRects[175], 0, x, y, 0);
                        g.drawRegion(Game.enemySheet, world.drawRects[176], world.drawRects[177],
                                     world.drawRects[178],
                                     world.drawRects[179], 0, x + 24, y, 0);
                        g.drawRegion(Game.enemySheet, world.drawRects[212], world.drawRects[213],
                                     world.drawRects[214],
                                     world.drawRects[215], 0, x, y + 24, 0);
                        g.drawRegion(Game.enemySheet, world.drawRects[216], world.drawRects[217],
                                     world.drawRects[218],
                                     world.drawRects[219], 0, x + 24, y + 24, 0);

                        //laser
                        g.drawRegion(Game.enemySheet, world.drawRects[320], world.drawRects[321],
                                     world.drawRects[322], world.drawRects[323], transform, x + 12, y + 48, 0);
                        // The head piece covers the first 24 pixels, so the loop adds animRow - 1
                        // pieces; with animRow 4 they sit at y + 72, y + 96 and y + 120.
                        for (short i = 24; i < 24 * animRow; i += 24)
                        {
                            g.drawRegion(Game.enemySheet, world.drawRects[324], world.drawRects[325],
                                         world.drawRects[326], world.drawRects[327], transform, x + 12, y + 48 + i, 0);
                        }
                        //collide with laser
                        if (Game.hitTest(x + 24, y + 48, 3, 24 * animRow, world.player.x, world.player.y,
                                          world.player.width, world.player.height))
                        {
                            world.energy -= 4;
                            shotActive = true;
                        }
                        break;
                    }
                    //off
                    g.drawRegion(Game.enemySheet, world.drawRects[180], world.drawRects[181], world.drawRects[182],
                                 world.drawRects[183], 0, x, y, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[184], world.drawRects[185], world.drawRects[186],
                                 world.drawRects[187], 0, x + 24, y, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[220], world.drawRects[221], world.drawRects[222],
                                 world.drawRects[223], 0, x, y + 24, 0);
                    g.drawRegion(Game.enemySheet, world.drawRects[224], world.drawRects[225], world.drawRects[226],
                                 world.drawRects[227], 0, x + 24, y + 24, 0);
                }

                break;

            }

            // Drawing transform: 0 when facing right (1), 2 otherwise. The artillery case sets its
            // own transform first, and this line overwrites it before draw() uses it.
            if (facing == 1)
            {
                transform = 0;
            }
            else
            {
                transform = 2;
            }
            // First frame of the animRow row plus frame. draw() reads it for the body, and types
            // 15 and 18 read it on the next tick for their shot positions.
            spriteFrame = (byte) (Game.frameBase[animRow] + frame);
            // Dying timeout: types other than 10, 12, 15, 17 and 18 are forced dead after 21 dying
            // ticks even if their animation has not finished. This is what ends the copter and
            // artillery deaths, which never set dead themselves.
            if (dying)
            {
                if (!dead)
                {
                    if (type != 10)
                    {
                        if (type != 12 && type != 15 && type != 17 && type != 18)
                        {
                            idleTime++;
                            if (idleTime > 20)
                            {
                                dead = true;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {

        }
        // On level 3 a dead glass is revived whenever world.isFreeAt reports its box free.
        if (dead && type == 9 && Game.level == 3)
        {
            if (world.isFreeAt(x, y, width, height))
            {
                dead = false;
            }
        }
        // Ground check for a live enemy whose box world.isFreeAt reports free: the listed types,
        // type 13, every type on levels 3 and 4 and type 12 on level 5 are kept; any other is
        // marked dead and world.tiles[column][row] is set to erased.
        if (!dead)
        {
            if (world.isFreeAt(x, y, width, height))
            {
                if (type == 9 || type == 5 || type == 6 || type == 15 || type == 17 || type == 18)
                {
                    // these types stay alive off solid ground
                }
                else
                    if (type == 13 || Game.level == 3 || Game.level == 4 || (Game.level == 5 && type == 12))
                    {
                        dead = false;
                    }
                    else
                    {
                        if (type == 10)
                        {
                            world.tiles[column][row] -= 32;

                        }
                        if (((type == 1) || (type == 0) || (type == 2)) && ((Game.level == 2) || (Game.level == 4)))
                        {
                            dead = true;
                            world.tiles[column][row] = erased;
                        }
                        else
                        {
                            dead = true;
                            world.tiles[column][row] = erased;
                        }
                    }
            }
        }
    }

    /**
     * Per-tick entry: runs runBehaviour, then draws the body for types whose branch does not paint
     * it, plus the layered bodies of types 15 and 16. An exception from either step is caught here
     * and printed with the type and frame instead of thrown.
     */
    public final void draw(Graphics g)
    {
        try
        {
            runBehaviour(g);
            // Types 3, 4, 9, 10, 11, 15, 16, 18 and 19 are skipped here because their own drawing
            // covers them. The body goes at x, y plus the frame's offset pair from rightOffsets
            // when facing is 1, or from leftOffsets otherwise.
            if (type != 3 && type != 4 && type != 9 && type != 10 && type != 11 && type != 15 && type != 16 &&
                    type != 18 && type != 19)
            {
                // blink while dying
                if (idleTime % 2 == 0)
                {
                    g.drawRegion(sprites[imageIdx], Game.frameRects[(spriteFrame) * 4], Game.frameRects[(spriteFrame) * 4 + 1],
                                 Game
                                 .frameRects[(spriteFrame) * 4 + 2], Game.frameRects[(spriteFrame) * 4 + 3], transform,
                                 x + (facing == 1 ? Game.rightOffsets[(spriteFrame) * 2] :
                                      Game.leftOffsets[(spriteFrame) * 2]),
                                 y + (facing == 1 ? Game.rightOffsets[(spriteFrame) * 2 + 1] :
                                      Game.leftOffsets[(spriteFrame) * 2 + 1]), 0);
                }
            }
            if (type == 15)
            {
                if (!dying)
                {

                    // With damage below half of maxHealth the type 15 sprite is drawn over frame
                    // 54. Otherwise frame 56 is layered on top.
                    if (damage < (maxHealth >> 1))
                    {
                        // Both layers use the transform from facing. The sprites[8] overlays
                        // (frame 54 below, frame 56 above) ignore offsetX and offsetY, while the
                        // body adds them, so only the body shows the one-tick recoil.
                        g.drawRegion(sprites[8], Game.frameRects[(54) * 4], Game.frameRects[54 * 4 + 1],
                                     Game.frameRects[54 * 4 + 2],
                                     Game.frameRects[54 * 4 + 3], transform, x + (facing == 1 ?
                                             Game.rightOffsets[54 * 2] : Game.leftOffsets[54 * 2]),
                                     y + (facing == 1 ? Game.rightOffsets[54 * 2 + 1] : Game.leftOffsets[54 * 2 + 1]),
                                     0);
                        g.drawRegion(sprites[imageIdx], Game.frameRects[(spriteFrame) * 4], Game.frameRects[(spriteFrame) * 4 + 1],
                                     Game
                                     .frameRects[(spriteFrame) * 4 + 2], Game.frameRects[(spriteFrame) * 4 + 3], transform,
                                     offsetX + x + (facing == 1 ? Game.rightOffsets[(spriteFrame) * 2] :
                                                    Game.leftOffsets[(spriteFrame) * 2]),
                                     offsetY + y + (facing == 1 ? Game.rightOffsets[(spriteFrame) * 2 + 1] :
                                                    Game.leftOffsets[(spriteFrame) * 2 + 1]), 0);
                    }
                    else
                    {
                        g.drawRegion(sprites[imageIdx], Game.frameRects[(spriteFrame) * 4], Game.frameRects[(spriteFrame) * 4 + 1],
                                     Game.frameRects[(spriteFrame) * 4 +
                                                     2], Game.frameRects[(spriteFrame) * 4 + 3], transform,
                                     offsetX + x + (facing == 1 ? Game.rightOffsets[(spriteFrame) * 2] : Game.leftOffsets[(spriteFrame) * 2]),
                                     offsetY + y + (facing == 1 ?
                                                    Game.rightOffsets[(spriteFrame) * 2 + 1] :
                                                    Game.leftOffsets[(spriteFrame) * 2 + 1]), 0);
                        g.drawRegion(sprites[8], Game.frameRects[(56) * 4], Game.frameRects[56 * 4 + 1],
                                     Game.frameRects[56 * 4 + 2],
                                     Game.frameRects[56 * 4 + 3], transform, x + (facing == 1 ?
                                             Game.rightOffsets[56 * 2] : Game.leftOffsets[56 * 2]),
                                     y + (facing == 1 ? Game.rightOffsets[56 * 2 + 1] : Game.leftOffsets[56 * 2 + 1]),
                                     0);

                    }
                }
            }
            else if (type == 16)
            {
                // The body is drawn at offsetX + x, so the whole horizontal slide of type 16 comes
                // from offsetX.
                g.drawRegion(sprites[imageIdx], Game.frameRects[(spriteFrame) * 4], Game.frameRects[(spriteFrame) * 4 + 1],
                             Game.frameRects[(spriteFrame) * 4 + 2], Game.frameRects[(spriteFrame) * 4 + 3],
                             transform, offsetX + x + (facing == 1 ? Game.rightOffsets[(spriteFrame) * 2] :
                                                    Game.leftOffsets[(spriteFrame) * 2]),
                             y + (facing == 1 ? Game.rightOffsets[(spriteFrame) * 2 + 1] : Game.leftOffsets[(spriteFrame) * 2 + 1]),
                             0);
                // Two copies of effect record 19 + explosions, 20 pixels apart at the record's own
                // offsets; as explosions cycles 0 to 3, records 19 to 22 play in turn.
                Game.drawFrame(g, x + offsetX + world.effectRects[(19 + explosions) * 6 + 4],
                               y + world.effectRects[(19 + explosions) * 6 + 5], Game.spriteSheet,
                               world.effectRects[(19 + explosions) * 6],
                               world.effectRects[(19 + explosions) * 6 + 1],
                               world.effectRects[(19 + explosions) * 6 + 2],
                               world.effectRects[(19 + explosions) * 6 + 3]);
                Game.drawFrame(g, x + offsetX + world.effectRects[(19 + explosions) * 6 + 4] + 20,
                               y + world.effectRects[(19 + explosions) * 6 + 5], Game.spriteSheet,
                               world.effectRects[(19 + explosions) * 6],
                               world.effectRects[(19 + explosions) * 6 +
                                                 1],
                               world.effectRects[(19 + explosions) * 6 +
                               2],
                               world.effectRects[(19 + explosions) * 6 + 3]);
                // Two health bars 32 pixels apart, 20 * energy / 100 pixels tall: 20 at full
                // energy, 10 at 50, and 0 for energy under 5 because of integer division. They sit
                // 2 pixels higher when frame is 1.
                if (energy > 0)
                {
                    g.setColor(32, 200, 248);
                    g.fillRect(x + offsetX + 36, y + 30 + (frame == 0 ? 0 : -2), 5, (20 * energy) / 100);
                    g.fillRect(x + offsetX + 36 + 32, y + 30 + (frame == 0 ? 0 : -2), 5, (20 * energy) / 100);
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("Error in Enemy in type>>" + type + " frame>>" + frame + " draw>>" + e);
        }
    }

    /**
     * Picks a rough step toward a destination, writes it into speed and delta, and returns false;
     * if the destination is already within one current step scaled by moveRate it returns true and
     * leaves both unchanged. The longer axis gets the same, 3/2 or 4/1 share of moveRate against
     * the shorter one, and signs follow the quadrant, with y growing downward as in MIDP.
     */
    private boolean moveToward(int startX, int startY, int destX, int destY, int moveRate)
    {
        absX = Math.abs(startX - destX);
        absY = Math.abs(startY - destY);
        // The closeness test uses the previous speed and delta: with speed -4, delta 6 and rate 3
        // the destination must be within 12 on x and 18 on y.
        if (absX <= Math.abs(speed * moveRate) && absY <= Math.abs(delta * moveRate))
        {
            return true;
        }
        else
        {
            speed = 0;
            delta = 0;
            if (absX == absY)
            {
                speed = delta = (byte) (moveRate * 3);
            }
            else if (absX > absY)
            {
                // x gap larger: if the y gap is more than a tenth of it the step is 3 and 2 times
                // moveRate, otherwise 4 and 1, or 4 and 0 when the y gap is zero. From (100, 50)
                // to (40, 60) at rate 3, absX is 60 and absY 10; 10 > 6 gives speed 9 and delta 6.
                if (absY > (absX / 10)) //flying at an angle
                {
                    speed = (byte) (moveRate * 3);
                    delta = (byte) (moveRate * 2);
                }
                else
                {
                    if (absY != 0)
                    {
                        speed = (byte) (moveRate * 4);
                        delta = (byte) (moveRate * 1);
                    }
                    else
                    {
                        speed = (byte) (moveRate * 4);
                        delta = (byte) (moveRate * 0);
                    }
                }
            }
            else
            {
                // y gap larger: the same split with the axes swapped, so a target straight below
                // on the same x gives delta 4 times moveRate and speed 0.
                if (absX > (absY / 10)) //flying at an angle
                {
                    delta = (byte) (moveRate * 3);
                    speed = (byte) (moveRate * 2);
                }
                else
                {
                    if (absX != 0)
                    {
                        delta = (byte) (moveRate * 4);
                        speed = (byte) (moveRate * 1);
                    }
                    else
                    {
                        delta = (byte) (moveRate * 4);
                        speed = (byte) (moveRate * 0);
                    }
                }
            }
            // Signs by quadrant, with the earlier test winning on ties. In the example, destX 40
            // <= 100 and destY 60 >= 50 give speed -9 and delta 6; a target above (smaller y)
            // makes delta negative.
            if ((destX >= startX) && (destY <= startY))
            {
                speed = (byte) (speed); //positive magnitude
                delta = (byte) (-delta); //negative magnitude
            }
            else if ((destX >= startX) && (destY >= startY))
            {
                speed = (byte) (speed); //positive magnitude
                delta = (byte) (delta); //positive magnitude
            }
            else if ((destX <= startX) && (destY >= startY))
            {
                speed = (byte) (-speed); //negative magnitude
                delta = (byte) (delta); //positive magnitude
            }
            else if ((destX <= startX) && (destY <= startY))
            {
                speed = (byte) (-speed); //negative magnitude
                delta = (byte) (-delta); //negative magnitude

            }
            return false;
        }
    }
}
