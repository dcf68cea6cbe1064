/*
 * Runs one object of the play field per instance, with its behaviour picked by the type byte:
 * player and enemy shots, explosion and splash strips, timed spawners, sliding platforms, pillars
 * and walls, a growing line and a rising laser image. Each draw call is one full step in a fixed
 * order: paint, advance the position, slide offsets or counters, apply the off-screen rule, then
 * run checkCollisions against the player, the enemies or the boss. Because painting comes before
 * the move, hit tests use the position one step past what was drawn. Shared state lives in Game's
 * public fields and statics, such as sweepActive, the pillar flags, trapSprung, playerStruck,
 * gameState, tiles and score.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Keeps all per-object state in instance fields and none in statics, so several objects of one
 * type animate and slide on their own. The code here ends an object only by setting dead. It never
 * removes itself from any list, and draw keeps doing its step on every call it receives.
 */
public final class Bullet {
    /**
     * Supplies the sprite rectangles (bossRects, effectRects), the player, the enemy array, the
     * boss and the shared flags, and receives addBullet and addActor calls. It must not be null,
     * and the constructor already reads its player.
     */
    private Game game;
    /**
     * Public so the owner can read the position. Shots and most drawn types treat x,y as the
     * top-left of their box, since drawRegion with anchor 0 means top and left in MIDP. Types 26
     * and 42 treat x as the horizontal centre and y as the bottom of the image. Sliding types keep
     * x,y fixed and add slideX or slideY on top.
     */
    public int x;
    public int y;
    /**
     * Box width and height. They are used only by isOnScreen and the hit tests, never for
     * painting. Some tests swap in other sizes: type 26 uses a fixed 96 px width with h, types 24
     * and 34 use w with a fixed 48, and type 25 accepts landings only within the top h>>1 rows.
     */
    private int w;
    public int h;
    /**
     * Per-call step. Shots add both to x and y. The slides use vx or vy as their step and only
     * make progress toward their limits when it is positive. Type 35 multiplies vx by 24 to get
     * its travel range, and type 21 overwrites vy with 8 or 10 while its line extends.
     */
    private byte vx;
    private byte vy;
    /**
     * Sprite pose for shot types 0, 37, 38 and 39, fixed at construction. Values 0 to 5 pick a
     * region and transform. Any other value draws nothing, while the shot still moves.
     */
    private byte direction;
    /**
     * Offsets added to x or y when the sliding types are painted and hit-tested. They start at 0,
     * and only draw changes them, so the constructor's x,y is the base the slide swings around.
     */
    private int slideX = 0;
    private int slideY = 0;
    /**
     * Current length of the type 21 line below its anchor. It also moves the type 21 and 30 hit
     * boxes down. Only case 21 writes it, so for type 30 it stays 0.
     */
    private int lineLength;
    private int timer;
    private int delay;
    /**
     * Selects both the draw case and the collision case. A type with no case in either switch,
     * such as 11, paints, moves and hits nothing.
     */
    public byte type;
    /**
     * Set when the object's life ends: a shot hits, a strip or spawner finishes, a touch trap
     * fires, or the object leaves the screen. The only place that sets it back to false is the
     * off-screen rule, for types 8, 35, 24 and 34 within the same call.
     */
    public boolean dead;
    /**
     * Has two uses. For enemy shots 1 and 41 it marks that the player was already hit. For types 8
     * and 35 on level 5 it is set once the unshielded player stands on the block. It is never
     * cleared, so from then on it keeps that block's motion enabled.
     */
    private boolean touched;
    /**
     * Gate for the slides of types 27 and 29. An enemy of type 9 touching the trigger box in
     * checkCollisions sets it, and the slide clears it on reaching its end. Type 33 also reads it
     * before its touch test.
     */
    private boolean triggered = false;
    /**
     * Slide bounds written by the type's own case on each call. minOffset serves type 8 only.
     * maxOffset serves types 8, 9, 25, 29 and 35, and for type 25 it is written only on levels 2
     * and 5.
     */
    private int minOffset;
    private int maxOffset;
    /**
     * Upward travel of the pillar types 24 and 34 (72 px) and of the laser type 36 (120 px). Each
     * case negates it into the floor for slideY.
     */
    private int travelLimit;
    /**
     * Travel above and below the base for types 8 and 35, chosen per level inside draw. On levels
     * other than 2 and 5 they keep their last values, which start at 0.
     */
    private int riseRange;
    private int dropRange;
    /**
     * True while the type 21 line shrinks. It is false from the start, so the line grows first.
     */
    private boolean retracting;
    /**
     * Leg of the back-and-forth slides of types 8, 9 and 35. It is false while the offset grows
     * toward maxOffset and true while it shrinks toward the lower bound. The collision code for
     * types 8 and 35 reads it to choose how the player is snapped onto the top.
     */
    private boolean movingBack;
    private int tx;
    private int ty;
    /**
     * Animation index or lifetime counter, depending on the type. It holds the strip frame for 26
     * and 42, the pose for 23, 32 and 33, and the spawn schedule and lifetime for 7 and 40.
     */
    private byte frame = 0;
    /**
     * Delay counter for pauses and frame pacing. The largest value it reaches in these cases is
     * 21, for type 31, which is well inside the byte range.
     */
    private byte tick;

    /**
     * Copies the arguments into fields. vx and vy are narrowed to bytes, so a value outside
     * -128..127 wraps; for example, 200 becomes -56. It reads g.player, so the game's player must
     * already exist when any object is created, even a platform or an explosion. The direction it
     * picks matters only to the shot types.
     */
    public Bullet(int x, int y, int w, int h, int vx, int vy, boolean flag, int type, int tx, int ty, Game g) {
        this.game = g;
        this.x = x;
        this.y = y;
        this.timer = 0;
        this.delay = 0;
        this.w = w;
        this.h = h;
        this.vx = (byte)vx;
        this.vy = (byte)vy;
        this.dead = false;
        // tx and ty name a tiles cell as [ty][tx]. Types 9, 21, 26 and 33 use it, and types 31
        // and 40 pass it on to what they spawn.
        this.tx = tx;
        this.ty = ty;
        this.type = (byte)type;
        // Shots take the player's aim; player state 2 picks a fixed diagonal pose instead
        if (g.player.state != 2) {
            this.direction = g.player.weaponLevel;
        } else {
            this.direction = (byte)(g.player.animType == 7?4:5);
        }
    }

    /**
     * Does one step of this object, painting on the given graphics. The try block holds the
     * painting and the per-type movement. The off-screen rule then runs outside it, and
     * checkCollisions runs last, so its tests see the moved position. An exception inside a case
     * therefore still lets the off-screen rule and the collision test run.
     */
    public final void draw(Graphics graphics) {
        // Any exception inside the switch, such as an index past bossRects or tiles, is
        // swallowed. The rest of that case is skipped for this call, including its movement step.
        try {
            // Each case paints and also advances its own state. A type may paint nothing (7, 40)
            // or move nothing (30, 23).
            switch(this.type) {
                case 0:
                    // Direction picks the region and the MIDP Sprite transform. Transform 1 is
                    // mirror plus a 180 degree rotation, 2 is mirror, 3 is a 180 degree rotation,
                    // 5 is a 90 degree rotation and 6 is a 270 degree rotation. The sign of vx
                    // picks one transform of each pair, so the sprite faces along its motion. The
                    // same six-way table recurs in types 37, 38 and 39 with larger regions.
                    switch(this.direction) {
                        case 0:
                            graphics.drawRegion(Game.spriteSheet, 70, 70, 16, 10, this.vx > 0?1:3, this.x, this.y, 0);
                            break;
                        case 1:
                            graphics.drawRegion(Game.spriteSheet, 73, 48, 20, 7, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 2:
                            graphics.drawRegion(Game.spriteSheet, 70, 70, 16, 10, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 3:
                            // Direction 3 uses the 270 degree turn for either sign of vx.
                            // Direction 5 below uses the 90 degree turn, so those two poses do not
                            // depend on horizontal motion.
                            graphics.drawRegion(Game.spriteSheet, 73, 48, 20, 7, 6, this.x, this.y, 0);
                            break;
                        case 4:
                            graphics.drawRegion(Game.spriteSheet, 73, 48, 20, 7, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 5:
                            // The 90 degree pose is painted 10 px to the right of x, while the hit
                            // box stays at x.
                            graphics.drawRegion(Game.spriteSheet, 73, 48, 20, 7, 5, this.x + 10, this.y, 0);
                    }

                    // Moving after the paint means the next hit test already uses x+vx, y+vy. For
                    // example, with vx 6, a shot painted at x 100 is hit-tested at 106 in this
                    // same call.
                    this.x += this.vx;
                    this.y += this.vy;
                    break;
                case 1:
                case 41:
                    // Two enemy-shot looks share one movement. Type 1 paints the rectangle held in
                    // effectRects 108 to 111, mirrored when vx is not positive. Type 41 draws the
                    // effectRects 102 to 105 frame through Game.drawFrame.
                    if(this.type == 1) {
                        graphics.drawRegion(Game.spriteSheet, this.game.effectRects[108], this.game.effectRects[109], this.game.effectRects[110], this.game.effectRects[111], this.vx > 0?0:2, this.x, this.y, 0);
                    } else {
                        Game.drawFrame(graphics, this.x, this.y, Game.spriteSheet, this.game.effectRects[102], this.game.effectRects[103], this.game.effectRects[104], this.game.effectRects[105]);
                    }

                    this.x += this.vx;
                    this.y += this.vy;
                    break;
                case 7:
                    // Paints nothing and only lives for three calls. frame becomes 1, 2 and then
                    // 3, and the third call sees 3 > 2 and sets dead.
                    ++this.frame;
                    if(this.frame > 2) {
                        this.dead = true;
                    }
                    break;
                case 8:
                    // Levels 2 and 5 set the travel range and draw a 3 by 2 block of tiles from
                    // different bossRects. Each tile is four consecutive entries (x, y, w, h)
                    // starting at a multiple of 4. On any other level nothing is painted and the
                    // ranges keep their last values.
                    switch(Game.level) {
                        case 2:
                            this.riseRange = 96;
                            this.dropRange = 24;
                            // Tiles sit on a 24 px grid. The top row is at y-24+slideY and the
                            // bottom row 24 px below it, with columns at x, x+24 and x+48.
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[0], this.game.bossRects[1], this.game.bossRects[2], this.game.bossRects[3], 0, this.x, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[4], this.game.bossRects[5], this.game.bossRects[6], this.game.bossRects[7], 0, this.x + 24, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[8], this.game.bossRects[9], this.game.bossRects[10], this.game.bossRects[11], 0, this.x + 48, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[40], this.game.bossRects[41], this.game.bossRects[42], this.game.bossRects[43], 0, this.x, this.y - 24 + this.slideY + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[44], this.game.bossRects[45], this.game.bossRects[46], this.game.bossRects[47], 0, this.x + 24, this.y - 24 + this.slideY + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[48], this.game.bossRects[49], this.game.bossRects[50], this.game.bossRects[51], 0, this.x + 48, this.y - 24 + this.slideY + 24, 0);
                            break;
                        case 5:
                            this.riseRange = 0;
                            this.dropRange = 408;
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 0, this.x + 24, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[168], this.game.bossRects[169], this.game.bossRects[170], this.game.bossRects[171], 0, this.x + 48, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[200], this.game.bossRects[201], this.game.bossRects[202], this.game.bossRects[203], 0, this.x, this.y - 24 + this.slideY + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[204], this.game.bossRects[205], this.game.bossRects[206], this.game.bossRects[207], 0, this.x + 24, this.y - 24 + this.slideY + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[208], this.game.bossRects[209], this.game.bossRects[210], this.game.bossRects[211], 0, this.x + 48, this.y - 24 + this.slideY + 24, 0);
                    }

                    // On level 2 the rise is 96 and the drop 24, so slideY swings between -96 and
                    // 24. On level 5 the rise is 0 and the drop 408, so the block goes 408 px down
                    // and back to its base.
                    this.minOffset = -this.riseRange;
                    this.maxOffset = this.dropRange;
                    // By operator precedence this means level 2, or level 5 with the player
                    // unshielded and touched set. So the level 2 block always moves. The level 5
                    // block waits until the player stands on it and stops whenever shielded is
                    // true.
                    if(Game.level == 2 || Game.level == 5 && !this.game.shielded && this.touched) {
                        if(!this.movingBack) {
                            // Each call adds vy until slideY is at or past the limit, then pauses.
                            // tick counts from 0 to 11, and the twelfth call at the limit flips
                            // the leg and clears tick. With vy 4 on level 2, slideY goes from 0 to
                            // 24 in 6 calls, pauses 12 calls, and returns to -96 in 30 calls. A vy
                            // that does not divide the range stops at the first step past the
                            // limit.
                            if(this.slideY < this.maxOffset) {
                                this.slideY += this.vy;
                            } else if(this.tick > 10) {
                                this.movingBack = true;
                                this.tick = 0;
                            } else {
                                ++this.tick;
                            }
                        } else if(this.movingBack) {
                            if(this.slideY > this.minOffset) {
                                this.slideY -= this.vy;
                            } else if(this.tick > 10) {
                                this.movingBack = false;
                                this.tick = 0;
                            } else {
                                ++this.tick;
                            }
                        }
                    }
                    break;
                case 9:
                    // A 2 by 2 tile block that slides sideways. Both columns move with slideX, the
                    // top row at y-24 and the bottom row at y.
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[100], this.game.bossRects[101], this.game.bossRects[102], this.game.bossRects[103], 0, this.x + this.slideX, this.y - 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[140], this.game.bossRects[141], this.game.bossRects[142], this.game.bossRects[143], 0, this.x + this.slideX, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[116], this.game.bossRects[117], this.game.bossRects[118], this.game.bossRects[119], 0, this.x + 24 + this.slideX, this.y - 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 24 + this.slideX, this.y, 0);
                    this.maxOffset = 24;
                    // Same swing and pause as type 8, but along x, between -24 and 24. With vx 2
                    // that is 12 calls out, a 12-call pause, 24 calls back to -24, then another
                    // pause.
                    if(!this.movingBack) {
                        if(this.slideX < this.maxOffset) {
                            this.slideX += this.vx;
                        } else if(this.tick > 10) {
                            this.movingBack = true;
                            this.tick = 0;
                        } else {
                            ++this.tick;
                        }
                    } else if(this.movingBack) {
                        if(this.slideX > -24) {
                            this.slideX -= this.vx;
                        } else if(this.tick > 10) {
                            this.movingBack = false;
                            this.tick = 0;
                        } else {
                            ++this.tick;
                        }
                    }
                    break;
                case 21:
                    graphics.setColor(128, 128, 128);
                    if(Game.level == 3) {
                        graphics.drawLine(this.x + 9, this.y - 8, this.x + 9, this.y + this.lineLength);
                    } else {
                        graphics.drawLine(this.x + 9, this.y, this.x + 9, this.y + this.lineLength);
                    }

                    // The three checks run in order within one call. From 0 the length grows 8 per
                    // call to 48, and the call that reaches 48 also passes the second check,
                    // adding 10 more for 58. It then grows 10 per call through 118 to 128. There
                    // the third check turns on retracting, and the same call already takes 10 off,
                    // back to 118.
                    if(!this.retracting && this.lineLength < 48) {
                        this.vy = 8;
                        this.lineLength += this.vy;
                    }

                    if(!this.retracting && this.lineLength >= 48 && this.lineLength <= 120) {
                        this.vy = 10;
                        this.lineLength += this.vy;
                    }

                    if(!this.retracting && this.lineLength >= 120) {
                        this.retracting = true;
                    }

                    // Shrinks by vy, which is 10 after extending: 118, 108, ... 8, -2. At -2 (at
                    // most 4) retracting ends, and the next call adds 8 to reach 6, so later
                    // cycles do not start from 0.
                    if(this.retracting) {
                        this.lineLength -= this.vy;
                        if(this.lineLength <= 4) {
                            this.retracting = false;
                        }
                    }
                    break;
                case 22:
                    // Re-aims every call at a point one player height above player.y, then moves
                    // by the fresh velocity, so it follows a moving player. Speed 1 is scaled by
                    // Game.cos and Game.sin and shifted right by 8 inside aimAt.
                    aimAt(this.x, this.y, this.game.player.x, this.game.player.y - this.game.player.height, 1);
                    this.x += this.vx;
                    this.y += this.vy;
                    graphics.setColor(174, 215, 255);
                    // Painted after the move. It is a light blue 60 by 20 box starting 5 px left
                    // of x, plus six light grey lines from its bottom edge at 10 px spacing that
                    // meet at player.x+20, player.y.
                    graphics.fillRect(this.x - 5, this.y, 60, 20);
                    graphics.setColor(221, 221, 221);
                    graphics.drawLine(this.x, this.y + 20, this.game.player.x + 20, this.game.player.y);
                    graphics.drawLine(this.x + 10, this.y + 20, this.game.player.x + 20, this.game.player.y);
                    graphics.drawLine(this.x + 20, this.y + 20, this.game.player.x + 20, this.game.player.y);
                    graphics.drawLine(this.x + 30, this.y + 20, this.game.player.x + 20, this.game.player.y);
                    graphics.drawLine(this.x + 40, this.y + 20, this.game.player.x + 20, this.game.player.y);
                    graphics.drawLine(this.x + 50, this.y + 20, this.game.player.x + 20, this.game.player.y);
                    break;
                case 23:
                    // tick advances before painting and moves frame on every second call, and
                    // frame wraps from 2 back to 0. Over calls one to six the poses drawn are 0,
                    // 1, 1, 0, 0, 1.
                    ++this.tick;
                    if(this.tick > 1) {
                        this.tick = 0;
                        ++this.frame;
                    }

                    if(this.frame > 1) {
                        this.frame = 0;
                    }

                    // Fixed part: four columns of five tiles at x, x+24, x+96 and x+120, running
                    // from y-102 down to y-6. The x+120 column is the x column's tiles mirrored
                    // with transform 2. Type 23 is exempt from the off-screen rule and has no
                    // collision case, so it only paints.
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[16], this.game.bossRects[17], this.game.bossRects[18], this.game.bossRects[19], 0, this.x, this.y - 6 - 96, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 0, this.x, this.y - 6 - 72, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 1, this.x, this.y - 6 - 48, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 0, this.x, this.y - 6 - 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[96], this.game.bossRects[97], this.game.bossRects[98], this.game.bossRects[99], 0, this.x, this.y - 6, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[20], this.game.bossRects[21], this.game.bossRects[22], this.game.bossRects[23], 0, this.x + 24, this.y - 6 - 96, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[60], this.game.bossRects[61], this.game.bossRects[62], this.game.bossRects[63], 0, this.x + 24, this.y - 6 - 72, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[64], this.game.bossRects[65], this.game.bossRects[66], this.game.bossRects[67], 1, this.x + 24, this.y - 6 - 48, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[60], this.game.bossRects[61], this.game.bossRects[62], this.game.bossRects[63], 0, this.x + 24, this.y - 6 - 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[100], this.game.bossRects[101], this.game.bossRects[102], this.game.bossRects[103], 0, this.x + 24, this.y - 6, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[16], this.game.bossRects[17], this.game.bossRects[18], this.game.bossRects[19], 2, this.x + 120, this.y - 6 - 96, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 2, this.x + 120, this.y - 6 - 72, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 2, this.x + 120, this.y - 6 - 48, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 2, this.x + 120, this.y - 6 - 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[96], this.game.bossRects[97], this.game.bossRects[98], this.game.bossRects[99], 2, this.x + 120, this.y - 6, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[24], this.game.bossRects[25], this.game.bossRects[26], this.game.bossRects[27], 0, this.x + 96, this.y - 6 - 96, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[64], this.game.bossRects[65], this.game.bossRects[66], this.game.bossRects[67], 0, this.x + 96, this.y - 6 - 72, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[60], this.game.bossRects[61], this.game.bossRects[62], this.game.bossRects[63], 1, this.x + 96, this.y - 6 - 48, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[64], this.game.bossRects[65], this.game.bossRects[66], this.game.bossRects[67], 0, this.x + 96, this.y - 6 - 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[104], this.game.bossRects[105], this.game.bossRects[106], this.game.bossRects[107], 0, this.x + 96, this.y - 6, 0);
                    // Pose-dependent block from x+24 to x+96, over rows y-120 to y+48. Both poses
                    // use the same bossRects tiles in a different order and differ in their y+24
                    // and y+48 rows.
                    switch(this.frame) {
                        case 0:
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[136], this.game.bossRects[137], this.game.bossRects[138], this.game.bossRects[139], 0, this.x + 24, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[140], this.game.bossRects[141], this.game.bossRects[142], this.game.bossRects[143], 0, this.x + 24 + 24, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[144], this.game.bossRects[145], this.game.bossRects[146], this.game.bossRects[147], 0, this.x + 72, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[148], this.game.bossRects[149], this.game.bossRects[150], this.game.bossRects[151], 0, this.x + 96, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 0, this.x + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 24 + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 72, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 2, this.x + 96, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 0, this.x + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 24 + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 72, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 2, this.x + 96, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 0, this.x + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 24 + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 72, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 2, this.x + 96, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[168], this.game.bossRects[169], this.game.bossRects[170], this.game.bossRects[171], 0, this.x + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 24 + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x + 72, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[180], this.game.bossRects[181], this.game.bossRects[182], this.game.bossRects[183], 0, this.x + 96, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[184], this.game.bossRects[185], this.game.bossRects[186], this.game.bossRects[187], 0, this.x + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[188], this.game.bossRects[189], this.game.bossRects[190], this.game.bossRects[191], 0, this.x + 24 + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[192], this.game.bossRects[193], this.game.bossRects[194], this.game.bossRects[195], 0, this.x + 72, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[196], this.game.bossRects[197], this.game.bossRects[198], this.game.bossRects[199], 0, this.x + 96, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 24 + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 48 + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 72 + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 24, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x + 24 + 24, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 72, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x + 96, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 120, this.y + 48, 0);
                            break;
                        case 1:
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[136], this.game.bossRects[137], this.game.bossRects[138], this.game.bossRects[139], 0, this.x + 24, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[144], this.game.bossRects[145], this.game.bossRects[146], this.game.bossRects[147], 0, this.x + 24 + 24, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[140], this.game.bossRects[141], this.game.bossRects[142], this.game.bossRects[143], 0, this.x + 72, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[148], this.game.bossRects[149], this.game.bossRects[150], this.game.bossRects[151], 0, this.x + 96, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 0, this.x + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 24 + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 48 + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 2, this.x + 72 + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 0, this.x + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 24 + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 48 + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 2, this.x + 72 + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 0, this.x + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 24 + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 48 + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 2, this.x + 72 + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[168], this.game.bossRects[169], this.game.bossRects[170], this.game.bossRects[171], 0, this.x + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x + 24 + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 48 + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[180], this.game.bossRects[181], this.game.bossRects[182], this.game.bossRects[183], 0, this.x + 72 + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[184], this.game.bossRects[185], this.game.bossRects[186], this.game.bossRects[187], 0, this.x + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[188], this.game.bossRects[189], this.game.bossRects[190], this.game.bossRects[191], 0, this.x + 24 + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[192], this.game.bossRects[193], this.game.bossRects[194], this.game.bossRects[195], 0, this.x + 48 + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[196], this.game.bossRects[197], this.game.bossRects[198], this.game.bossRects[199], 0, this.x + 72 + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 24 + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 48 + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 72 + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x + 24, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 24 + 24, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x + 48 + 24, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 72 + 24, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x + 120, this.y + 48, 0);
                    }
                    break;
                case 24: {
                    // Two stacked tiles, from rects 36 and 76, painted at y-24+slideY and
                    // y+slideY.
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[36], this.game.bossRects[37], this.game.bossRects[38], this.game.bossRects[39], 0, this.x, this.y - 24 + this.slideY, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[76], this.game.bossRects[77], this.game.bossRects[78], this.game.bossRects[79], 0, this.x, this.y + this.slideY, 0);
                    this.travelLimit = 72;
                    int limit = -this.travelLimit;
                    // While Game.leftPillarActive is set, the pillar rises by vy per call. Once
                    // slideY is at or above 72 px up, the case clears the flag itself. With vy 6
                    // that takes 12 calls. A later raise of the flag is cleared on the next call,
                    // since nothing here lowers slideY again.
                    if(this.game.leftPillarActive) {
                        if(this.slideY > limit) {
                            this.slideY -= this.vy;
                        } else {
                            this.game.leftPillarActive = false;
                        }
                    }
                    break;
                }
                case 25:
                    // Level 2 draws a wall of 24 px tile pairs from x+slideX to x+192+slideX,
                    // using its own end tiles. Level 5 repeats a 48 px pattern four times.
                    // maxOffset is 72 or 168 and is written only on these two levels.
                    switch(Game.level) {
                        case 2:
                            this.maxOffset = 72;
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[20], this.game.bossRects[21], this.game.bossRects[22], this.game.bossRects[23], 0, this.x + this.slideX, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[60], this.game.bossRects[61], this.game.bossRects[62], this.game.bossRects[63], 0, this.x + this.slideX, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[24], this.game.bossRects[25], this.game.bossRects[26], this.game.bossRects[27], 0, this.x + 24 + this.slideX, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[64], this.game.bossRects[65], this.game.bossRects[66], this.game.bossRects[67], 0, this.x + 24 + this.slideX, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[28], this.game.bossRects[29], this.game.bossRects[30], this.game.bossRects[31], 0, this.x + 48 + this.slideX, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[68], this.game.bossRects[69], this.game.bossRects[70], this.game.bossRects[71], 0, this.x + 48 + this.slideX, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[24], this.game.bossRects[25], this.game.bossRects[26], this.game.bossRects[27], 0, this.x + 72 + this.slideX, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[64], this.game.bossRects[65], this.game.bossRects[66], this.game.bossRects[67], 0, this.x + 72 + this.slideX, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[28], this.game.bossRects[29], this.game.bossRects[30], this.game.bossRects[31], 0, this.x + 96 + this.slideX, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[68], this.game.bossRects[69], this.game.bossRects[70], this.game.bossRects[71], 0, this.x + 96 + this.slideX, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[24], this.game.bossRects[25], this.game.bossRects[26], this.game.bossRects[27], 0, this.x + 120 + this.slideX, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[64], this.game.bossRects[65], this.game.bossRects[66], this.game.bossRects[67], 0, this.x + 120 + this.slideX, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[28], this.game.bossRects[29], this.game.bossRects[30], this.game.bossRects[31], 0, this.x + 144 + this.slideX, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[68], this.game.bossRects[69], this.game.bossRects[70], this.game.bossRects[71], 0, this.x + 144 + this.slideX, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[24], this.game.bossRects[25], this.game.bossRects[26], this.game.bossRects[27], 0, this.x + 168 + this.slideX, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[64], this.game.bossRects[65], this.game.bossRects[66], this.game.bossRects[67], 0, this.x + 168 + this.slideX, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[32], this.game.bossRects[33], this.game.bossRects[34], this.game.bossRects[35], 0, this.x + 192 + this.slideX, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[72], this.game.bossRects[73], this.game.bossRects[74], this.game.bossRects[75], 0, this.x + 192 + this.slideX, this.y, 0);
                            // These two tiles have no slideX added, so they stay at the base x
                            // while the rest slides away from them.
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[36], this.game.bossRects[37], this.game.bossRects[38], this.game.bossRects[39], 0, this.x, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[76], this.game.bossRects[77], this.game.bossRects[78], this.game.bossRects[79], 0, this.x, this.y, 0);
                            break;
                        case 5:
                            this.maxOffset = 168;

                            // i takes the values 0, 48, 96 and 144, giving eight 24 px columns
                            // from x+slideX to x+slideX+168. Rect 300 is painted first under each
                            // top tile.
                            for(int i = 0; i < 192; i += 48) {
                                graphics.drawRegion(Game.bossSheet, this.game.bossRects[300], this.game.bossRects[301], this.game.bossRects[302], this.game.bossRects[303], 0, this.x + this.slideX + i, this.y - 24, 0);
                                graphics.drawRegion(Game.bossSheet, this.game.bossRects[4], this.game.bossRects[5], this.game.bossRects[6], this.game.bossRects[7], 0, this.x + this.slideX + i, this.y - 24, 0);
                                graphics.drawRegion(Game.bossSheet, this.game.bossRects[44], this.game.bossRects[45], this.game.bossRects[46], this.game.bossRects[47], 0, this.x + this.slideX + i, this.y, 0);
                                graphics.drawRegion(Game.bossSheet, this.game.bossRects[300], this.game.bossRects[301], this.game.bossRects[302], this.game.bossRects[303], 0, this.x + 24 + this.slideX + i, this.y - 24, 0);
                                graphics.drawRegion(Game.bossSheet, this.game.bossRects[8], this.game.bossRects[9], this.game.bossRects[10], this.game.bossRects[11], 0, this.x + 24 + this.slideX + i, this.y - 24, 0);
                                graphics.drawRegion(Game.bossSheet, this.game.bossRects[48], this.game.bossRects[49], this.game.bossRects[50], this.game.bossRects[51], 0, this.x + 24 + this.slideX + i, this.y, 0);
                            }
                    }

                    // The slide runs only while Game.sweepActive is set and clears the flag itself
                    // at the end. With vx 6 on level 2 it takes 12 calls to reach 72, and the 13th
                    // call sees 72 and clears the flag. Nothing here slides it back.
                    if(this.game.sweepActive) {
                        if(this.slideX >= this.maxOffset) {
                            this.game.sweepActive = false;
                        } else {
                            this.slideX += this.vx;
                        }
                    }
                    break;
                case 26:
                    // The explosion image is a strip of 7 equal frames side by side. For a 336 px
                    // wide strip, each frame is 48 px, frame 3 is cut from x 144, and it is
                    // painted 24 px left of x with its bottom edge on y.
                    graphics.drawRegion(Game.explosionImage, Game.explosionImage.getWidth() / 7 * this.frame, 0, Game.explosionImage.getWidth() / 7, Game.explosionImage.getHeight(), 0, this.x - (Game.explosionImage.getWidth() / 7 >> 1), this.y - Game.explosionImage.getHeight(), 0);
                    // Painting comes before the counter, so each frame shows for two calls. That
                    // makes 14 calls in all, and the 14th call moves frame to 7 and sets dead.
                    ++this.tick;
                    if(this.tick > 1) {
                        ++this.frame;
                        this.tick = 0;
                    }

                    if(this.frame > 6) {
                        this.dead = true;
                        // On level 1, with Game.trapSprung set, a finished explosion writes '*'
                        // into its tiles cell and raises Game.mapChanged. A type 40 spawner hands
                        // the same tx, ty to all six of its explosions, so that one cell can be
                        // written up to six times.
                        if(Game.level == 1 && Game.trapSprung) {
                            Game.mapChanged = true;
                            this.game.tiles[this.ty][this.tx] = '*';
                        }
                    }
                    break;
                case 27: {
                    // Five tiles wide and two rows high, all mirrored with transform 2. It uses
                    // the same bossRects as type 29 in reverse column order, so type 27 paints as
                    // a flipped type 29.
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[224], this.game.bossRects[225], this.game.bossRects[226], this.game.bossRects[227], 2, this.x + this.slideX, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[216], this.game.bossRects[217], this.game.bossRects[218], this.game.bossRects[219], 2, this.x + this.slideX + 24, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[220], this.game.bossRects[221], this.game.bossRects[222], this.game.bossRects[223], 2, this.x + this.slideX + 48, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[216], this.game.bossRects[217], this.game.bossRects[218], this.game.bossRects[219], 2, this.x + this.slideX + 72, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[212], this.game.bossRects[213], this.game.bossRects[214], this.game.bossRects[215], 2, this.x + this.slideX + 96, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[264], this.game.bossRects[265], this.game.bossRects[266], this.game.bossRects[267], 2, this.x + this.slideX, this.y + 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[256], this.game.bossRects[257], this.game.bossRects[258], this.game.bossRects[259], 2, this.x + this.slideX + 24, this.y + 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[260], this.game.bossRects[261], this.game.bossRects[262], this.game.bossRects[263], 2, this.x + this.slideX + 48, this.y + 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[256], this.game.bossRects[257], this.game.bossRects[258], this.game.bossRects[259], 2, this.x + this.slideX + 72, this.y + 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[252], this.game.bossRects[253], this.game.bossRects[254], this.game.bossRects[255], 2, this.x + this.slideX + 96, this.y + 24, 0);
                    // While triggered is set, it slides left by vx and stops at -72, clearing
                    // triggered. With vx 4 that takes 18 calls.
                    int limit = -72;
                    if(this.triggered) {
                        if(this.slideX > limit) {
                            this.slideX -= this.vx;
                        } else {
                            this.triggered = false;
                        }
                    }
                    break;
                }
                case 29:
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[212], this.game.bossRects[213], this.game.bossRects[214], this.game.bossRects[215], 0, this.x + this.slideX, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[216], this.game.bossRects[217], this.game.bossRects[218], this.game.bossRects[219], 0, this.x + this.slideX + 24, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[220], this.game.bossRects[221], this.game.bossRects[222], this.game.bossRects[223], 0, this.x + this.slideX + 48, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[216], this.game.bossRects[217], this.game.bossRects[218], this.game.bossRects[219], 0, this.x + this.slideX + 72, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[224], this.game.bossRects[225], this.game.bossRects[226], this.game.bossRects[227], 0, this.x + this.slideX + 96, this.y, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[252], this.game.bossRects[253], this.game.bossRects[254], this.game.bossRects[255], 0, this.x + this.slideX, this.y + 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[256], this.game.bossRects[257], this.game.bossRects[258], this.game.bossRects[259], 0, this.x + this.slideX + 24, this.y + 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[260], this.game.bossRects[261], this.game.bossRects[262], this.game.bossRects[263], 0, this.x + this.slideX + 48, this.y + 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[256], this.game.bossRects[257], this.game.bossRects[258], this.game.bossRects[259], 0, this.x + this.slideX + 72, this.y + 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[264], this.game.bossRects[265], this.game.bossRects[266], this.game.bossRects[267], 0, this.x + this.slideX + 96, this.y + 24, 0);
                    // Slides right to 72 under the same trigger, so a type 27 and a type 29 move
                    // 72 px in opposite directions.
                    this.maxOffset = 72;
                    if(this.triggered) {
                        if(this.slideX < this.maxOffset) {
                            this.slideX += this.vx;
                        } else {
                            this.triggered = false;
                        }
                    }
                    break;
                case 30:
                    // Static frame from effectRects 0 to 3. It is exempt from the off-screen rule
                    // and waits for the player to touch it in checkCollisions.
                    Game.drawFrame(graphics, this.x, this.y, Game.spriteSheet, this.game.effectRects[0], this.game.effectRects[1], this.game.effectRects[2], this.game.effectRects[3]);
                    break;
                case 31:
                    // A countdown painted at x+24. tick counts from 1 to 21 over 21 painted calls.
                    // The 22nd call paints nothing, spawns a type 40 at x+24 carrying tx, ty, and
                    // ends this object.
                    if(this.tick > 20) {
                        this.game.addBullet(new Bullet(this.x + 24, this.y, 16, 16, 0, 0, false, 40, this.tx, this.ty, this.game));
                        this.dead = true;
                    } else {
                        ++this.tick;
                        Game.drawFrame(graphics, this.x + 24, this.y, Game.spriteSheet, this.game.effectRects[0], this.game.effectRects[1], this.game.effectRects[2], this.game.effectRects[3]);
                    }
                    break;
                case 32:
                    // Type 32 runs type 23's timing and fixed columns, and the same two poses
                    // without their y+24 and y+48 rows.
                    ++this.tick;
                    if(this.tick > 1) {
                        this.tick = 0;
                        ++this.frame;
                    }

                    if(this.frame > 1) {
                        this.frame = 0;
                    }

                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[16], this.game.bossRects[17], this.game.bossRects[18], this.game.bossRects[19], 0, this.x, this.y - 6 - 96, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 0, this.x, this.y - 6 - 72, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 1, this.x, this.y - 6 - 48, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 0, this.x, this.y - 6 - 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[96], this.game.bossRects[97], this.game.bossRects[98], this.game.bossRects[99], 0, this.x, this.y - 6, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[20], this.game.bossRects[21], this.game.bossRects[22], this.game.bossRects[23], 0, this.x + 24, this.y - 6 - 96, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[60], this.game.bossRects[61], this.game.bossRects[62], this.game.bossRects[63], 0, this.x + 24, this.y - 6 - 72, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[64], this.game.bossRects[65], this.game.bossRects[66], this.game.bossRects[67], 1, this.x + 24, this.y - 6 - 48, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[60], this.game.bossRects[61], this.game.bossRects[62], this.game.bossRects[63], 0, this.x + 24, this.y - 6 - 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[100], this.game.bossRects[101], this.game.bossRects[102], this.game.bossRects[103], 0, this.x + 24, this.y - 6, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[16], this.game.bossRects[17], this.game.bossRects[18], this.game.bossRects[19], 2, this.x + 120, this.y - 6 - 96, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 2, this.x + 120, this.y - 6 - 72, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 2, this.x + 120, this.y - 6 - 48, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[56], this.game.bossRects[57], this.game.bossRects[58], this.game.bossRects[59], 2, this.x + 120, this.y - 6 - 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[96], this.game.bossRects[97], this.game.bossRects[98], this.game.bossRects[99], 2, this.x + 120, this.y - 6, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[24], this.game.bossRects[25], this.game.bossRects[26], this.game.bossRects[27], 0, this.x + 96, this.y - 6 - 96, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[64], this.game.bossRects[65], this.game.bossRects[66], this.game.bossRects[67], 0, this.x + 96, this.y - 6 - 72, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[60], this.game.bossRects[61], this.game.bossRects[62], this.game.bossRects[63], 1, this.x + 96, this.y - 6 - 48, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[64], this.game.bossRects[65], this.game.bossRects[66], this.game.bossRects[67], 0, this.x + 96, this.y - 6 - 24, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[104], this.game.bossRects[105], this.game.bossRects[106], this.game.bossRects[107], 0, this.x + 96, this.y - 6, 0);
                    switch(this.frame) {
                        case 0:
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[136], this.game.bossRects[137], this.game.bossRects[138], this.game.bossRects[139], 0, this.x + 24, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[140], this.game.bossRects[141], this.game.bossRects[142], this.game.bossRects[143], 0, this.x + 24 + 24, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[144], this.game.bossRects[145], this.game.bossRects[146], this.game.bossRects[147], 0, this.x + 72, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[148], this.game.bossRects[149], this.game.bossRects[150], this.game.bossRects[151], 0, this.x + 96, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 0, this.x + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 24 + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 72, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 2, this.x + 96, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 0, this.x + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 24 + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 72, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 2, this.x + 96, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 0, this.x + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 24 + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 72, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 2, this.x + 96, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[168], this.game.bossRects[169], this.game.bossRects[170], this.game.bossRects[171], 0, this.x + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 24 + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x + 72, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[180], this.game.bossRects[181], this.game.bossRects[182], this.game.bossRects[183], 0, this.x + 96, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[184], this.game.bossRects[185], this.game.bossRects[186], this.game.bossRects[187], 0, this.x + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[188], this.game.bossRects[189], this.game.bossRects[190], this.game.bossRects[191], 0, this.x + 24 + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[192], this.game.bossRects[193], this.game.bossRects[194], this.game.bossRects[195], 0, this.x + 72, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[196], this.game.bossRects[197], this.game.bossRects[198], this.game.bossRects[199], 0, this.x + 96, this.y, 0);
                            break;
                        case 1:
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[136], this.game.bossRects[137], this.game.bossRects[138], this.game.bossRects[139], 0, this.x + 24, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[144], this.game.bossRects[145], this.game.bossRects[146], this.game.bossRects[147], 0, this.x + 24 + 24, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[140], this.game.bossRects[141], this.game.bossRects[142], this.game.bossRects[143], 0, this.x + 72, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[148], this.game.bossRects[149], this.game.bossRects[150], this.game.bossRects[151], 0, this.x + 96, this.y - 120, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 0, this.x + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 24 + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 48 + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 2, this.x + 72 + 24, this.y - 96, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 0, this.x + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 24 + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 48 + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 2, this.x + 72 + 24, this.y - 72, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[152], this.game.bossRects[153], this.game.bossRects[154], this.game.bossRects[155], 0, this.x + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[156], this.game.bossRects[157], this.game.bossRects[158], this.game.bossRects[159], 0, this.x + 24 + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x + 48 + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 2, this.x + 72 + 24, this.y - 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[168], this.game.bossRects[169], this.game.bossRects[170], this.game.bossRects[171], 0, this.x + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x + 24 + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 48 + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[180], this.game.bossRects[181], this.game.bossRects[182], this.game.bossRects[183], 0, this.x + 72 + 24, this.y - 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[184], this.game.bossRects[185], this.game.bossRects[186], this.game.bossRects[187], 0, this.x + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[188], this.game.bossRects[189], this.game.bossRects[190], this.game.bossRects[191], 0, this.x + 24 + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[192], this.game.bossRects[193], this.game.bossRects[194], this.game.bossRects[195], 0, this.x + 48 + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[196], this.game.bossRects[197], this.game.bossRects[198], this.game.bossRects[199], 0, this.x + 72 + 24, this.y, 0);
                    }
                    break;
                case 33:
                    // The pose advances only while Game.pulseActive is set, one step per four
                    // calls (tick 0, 1, 2, 3, then a step), and holds at 4. Clearing pulseActive
                    // jumps back to pose 0 but leaves tick unchanged.
                    if(!this.game.pulseActive) {
                        this.frame = 0;
                    } else if(this.frame < 4) {
                        if(this.tick > 2) {
                            ++this.frame;
                            this.tick = 0;
                        } else {
                            ++this.tick;
                        }
                    }

                    // A 2 by 3 tile block covering x to x+24 and y to y+48. Pose 0 uses rects 160
                    // to 180. From pose 1 on, the top row uses rects 184 and 188, and the middle
                    // and bottom rows change through poses 2 to 4.
                    switch(this.frame) {
                        case 0:
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 0, this.x + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[168], this.game.bossRects[169], this.game.bossRects[170], this.game.bossRects[171], 0, this.x, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[180], this.game.bossRects[181], this.game.bossRects[182], this.game.bossRects[183], 0, this.x + 24, this.y + 48, 0);
                            break;
                        case 1:
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[184], this.game.bossRects[185], this.game.bossRects[186], this.game.bossRects[187], 0, this.x, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[188], this.game.bossRects[189], this.game.bossRects[190], this.game.bossRects[191], 0, this.x + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[168], this.game.bossRects[169], this.game.bossRects[170], this.game.bossRects[171], 0, this.x, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[176], this.game.bossRects[177], this.game.bossRects[178], this.game.bossRects[179], 0, this.x, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[180], this.game.bossRects[181], this.game.bossRects[182], this.game.bossRects[183], 0, this.x + 24, this.y + 48, 0);
                            break;
                        case 2:
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[184], this.game.bossRects[185], this.game.bossRects[186], this.game.bossRects[187], 0, this.x, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[188], this.game.bossRects[189], this.game.bossRects[190], this.game.bossRects[191], 0, this.x + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[168], this.game.bossRects[169], this.game.bossRects[170], this.game.bossRects[171], 0, this.x, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[172], this.game.bossRects[173], this.game.bossRects[174], this.game.bossRects[175], 0, this.x + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[192], this.game.bossRects[193], this.game.bossRects[194], this.game.bossRects[195], 0, this.x, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[196], this.game.bossRects[197], this.game.bossRects[198], this.game.bossRects[199], 0, this.x + 24, this.y + 48, 0);
                            break;
                        case 3:
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[184], this.game.bossRects[185], this.game.bossRects[186], this.game.bossRects[187], 0, this.x, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[188], this.game.bossRects[189], this.game.bossRects[190], this.game.bossRects[191], 0, this.x + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[200], this.game.bossRects[201], this.game.bossRects[202], this.game.bossRects[203], 0, this.x, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[204], this.game.bossRects[205], this.game.bossRects[206], this.game.bossRects[207], 0, this.x + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[216], this.game.bossRects[217], this.game.bossRects[218], this.game.bossRects[219], 0, this.x, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[220], this.game.bossRects[221], this.game.bossRects[222], this.game.bossRects[223], 0, this.x + 24, this.y + 48, 0);
                            break;
                        case 4:
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[184], this.game.bossRects[185], this.game.bossRects[186], this.game.bossRects[187], 0, this.x, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[188], this.game.bossRects[189], this.game.bossRects[190], this.game.bossRects[191], 0, this.x + 24, this.y, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[208], this.game.bossRects[209], this.game.bossRects[210], this.game.bossRects[211], 0, this.x, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[212], this.game.bossRects[213], this.game.bossRects[214], this.game.bossRects[215], 0, this.x + 24, this.y + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[216], this.game.bossRects[217], this.game.bossRects[218], this.game.bossRects[219], 0, this.x, this.y + 48, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[220], this.game.bossRects[221], this.game.bossRects[222], this.game.bossRects[223], 0, this.x + 24, this.y + 48, 0);
                    }
                    break;
                case 34: {
                    // Same rise and push-out as type 24, but gated by Game.rightPillarActive.
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[36], this.game.bossRects[37], this.game.bossRects[38], this.game.bossRects[39], 0, this.x, this.y - 24 + this.slideY, 0);
                    graphics.drawRegion(Game.bossSheet, this.game.bossRects[76], this.game.bossRects[77], this.game.bossRects[78], this.game.bossRects[79], 0, this.x, this.y + this.slideY, 0);
                    this.travelLimit = 72;
                    int limit = -this.travelLimit;
                    if(this.game.rightPillarActive) {
                        if(this.slideY > limit) {
                            this.slideY -= this.vy;
                        } else {
                            this.game.rightPillarActive = false;
                        }
                    }
                    break;
                }
                case 35: {
                    // The ranges use vx as a tile count. On level 2 the block drops 24*vx and
                    // returns to its base; on level 5 it rises 24*vx and returns. With vx 3 that
                    // is 72 px.
                    switch(Game.level) {
                        case 2:
                            this.riseRange = 0;
                            this.dropRange = 24 * this.vx;
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[0], this.game.bossRects[1], this.game.bossRects[2], this.game.bossRects[3], 0, this.x, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[4], this.game.bossRects[5], this.game.bossRects[6], this.game.bossRects[7], 0, this.x + 24, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[8], this.game.bossRects[9], this.game.bossRects[10], this.game.bossRects[11], 0, this.x + 48, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[40], this.game.bossRects[41], this.game.bossRects[42], this.game.bossRects[43], 0, this.x, this.y - 24 + this.slideY + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[44], this.game.bossRects[45], this.game.bossRects[46], this.game.bossRects[47], 0, this.x + 24, this.y - 24 + this.slideY + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[48], this.game.bossRects[49], this.game.bossRects[50], this.game.bossRects[51], 0, this.x + 48, this.y - 24 + this.slideY + 24, 0);
                            break;
                        case 5:
                            this.riseRange = 24 * this.vx;
                            this.dropRange = 0;
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[160], this.game.bossRects[161], this.game.bossRects[162], this.game.bossRects[163], 0, this.x, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[164], this.game.bossRects[165], this.game.bossRects[166], this.game.bossRects[167], 0, this.x + 24, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[168], this.game.bossRects[169], this.game.bossRects[170], this.game.bossRects[171], 0, this.x + 48, this.y - 24 + this.slideY, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[200], this.game.bossRects[201], this.game.bossRects[202], this.game.bossRects[203], 0, this.x, this.y - 24 + this.slideY + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[204], this.game.bossRects[205], this.game.bossRects[206], this.game.bossRects[207], 0, this.x + 24, this.y - 24 + this.slideY + 24, 0);
                            graphics.drawRegion(Game.bossSheet, this.game.bossRects[208], this.game.bossRects[209], this.game.bossRects[210], this.game.bossRects[211], 0, this.x + 48, this.y - 24 + this.slideY + 24, 0);
                    }

                    // Same swing as type 8 with the bounds above. On level 5, slideY starts at its
                    // maximum of 0, so the first motion is a 12-call pause and then the rise.
                    int limit = -this.riseRange;
                    this.maxOffset = this.dropRange;
                    if(Game.level == 2 || Game.level == 5 && !this.game.shielded && this.touched) {
                        if(!this.movingBack) {
                            if(this.slideY < this.maxOffset) {
                                this.slideY += this.vy;
                            } else if(this.tick > 10) {
                                this.movingBack = true;
                                this.tick = 0;
                            } else {
                                ++this.tick;
                            }
                        } else if(this.movingBack) {
                            if(this.slideY > limit) {
                                this.slideY -= this.vy;
                            } else if(this.tick > 10) {
                                this.movingBack = false;
                                this.tick = 0;
                            } else {
                                ++this.tick;
                            }
                        }
                    }
                    break;
                }
                case 36: {
                    // The laser image is painted with its top-left at x, y+slideY and moves up by
                    // vy per call.
                    graphics.drawImage(Game.laserImage, this.x, this.y + this.slideY, 0);
                    this.travelLimit = 120;
                    int limit = -this.travelLimit;
                    // slideY falls to -120, and every later call sets game.gameState to 10. With
                    // vy 8 the travel takes 15 calls, and the 16th call sets the state.
                    if(!this.movingBack) {
                        if(this.slideY > limit) {
                            this.slideY -= this.vy;
                        } else {
                            this.movingBack = false;
                            this.game.gameState = 10;
                        }
                    }
                    break;
                }
                case 37:
                    // A stronger shot that uses the same direction table as type 0 with larger
                    // regions. Direction 0 is painted 3 px higher.
                    switch(this.direction) {
                        case 0:
                            graphics.drawRegion(Game.spriteSheet, 170, 70, 20, 19, this.vx > 0?1:3, this.x, this.y - 3, 0);
                            break;
                        case 1:
                            graphics.drawRegion(Game.spriteSheet, 176, 48, 27, 9, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 2:
                            graphics.drawRegion(Game.spriteSheet, 170, 70, 20, 19, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 3:
                            graphics.drawRegion(Game.spriteSheet, 176, 48, 27, 9, 6, this.x, this.y, 0);
                            break;
                        case 4:
                            graphics.drawRegion(Game.spriteSheet, 176, 48, 27, 9, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 5:
                            graphics.drawRegion(Game.spriteSheet, 176, 48, 27, 9, 5, this.x + 10, this.y, 0);
                    }

                    this.x += this.vx;
                    this.y += this.vy;
                    break;
                case 38:
                    // Same table again with its own regions. Direction 0 is painted 5 px higher.
                    switch(this.direction) {
                        case 0:
                            graphics.drawRegion(Game.spriteSheet, 58, 104, 24, 24, this.vx > 0?1:3, this.x, this.y - 5, 0);
                            break;
                        case 1:
                            graphics.drawRegion(Game.spriteSheet, 315, 49, 32, 10, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 2:
                            graphics.drawRegion(Game.spriteSheet, 58, 104, 24, 24, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 3:
                            graphics.drawRegion(Game.spriteSheet, 315, 49, 32, 10, 6, this.x, this.y, 0);
                            break;
                        case 4:
                            graphics.drawRegion(Game.spriteSheet, 315, 49, 32, 10, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 5:
                            graphics.drawRegion(Game.spriteSheet, 315, 49, 32, 10, 5, this.x + 10, this.y, 0);
                    }

                    this.x += this.vx;
                    this.y += this.vy;
                    break;
                case 39:
                    // Same table with the type 39 regions, and no shift for direction 0.
                    switch(this.direction) {
                        case 0:
                            graphics.drawRegion(Game.spriteSheet, 178, 113, 16, 16, this.vx > 0?1:3, this.x, this.y, 0);
                            break;
                        case 1:
                            graphics.drawRegion(Game.spriteSheet, 178, 104, 18, 9, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 2:
                            graphics.drawRegion(Game.spriteSheet, 178, 113, 16, 16, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 3:
                            graphics.drawRegion(Game.spriteSheet, 178, 104, 18, 9, 6, this.x, this.y, 0);
                            break;
                        case 4:
                            graphics.drawRegion(Game.spriteSheet, 178, 104, 18, 9, this.vx > 0?0:2, this.x, this.y, 0);
                            break;
                        case 5:
                            graphics.drawRegion(Game.spriteSheet, 178, 104, 18, 9, 5, this.x + 10, this.y, 0);
                    }

                    this.x += this.vx;
                    this.y += this.vy;
                    break;
                case 40:
                    // A spawner that paints nothing. Frames 0, 3, 6, 9, 11 and 14 each spawn one
                    // type 26 explosion at x, at y offsets 0, -24, -10, -48, 0 and -24, so six
                    // blasts are staggered up and down one column.
                    switch(this.frame) {
                        case 0:
                            this.game.addBullet(new Bullet(this.x, this.y, 16, 16, 0, 0, false, 26, this.tx, this.ty, this.game));
                            break;
                        case 3:
                            this.game.addBullet(new Bullet(this.x, this.y - 24, 16, 16, 0, 0, false, 26, this.tx, this.ty, this.game));
                            break;
                        case 6:
                            this.game.addBullet(new Bullet(this.x, this.y - 10, 16, 16, 0, 0, false, 26, this.tx, this.ty, this.game));
                            break;
                        case 9:
                            this.game.addBullet(new Bullet(this.x, this.y - 48, 16, 16, 0, 0, false, 26, this.tx, this.ty, this.game));
                            break;
                        case 11:
                            this.game.addBullet(new Bullet(this.x, this.y, 16, 16, 0, 0, false, 26, this.tx, this.ty, this.game));
                            break;
                        case 14:
                            this.game.addBullet(new Bullet(this.x, this.y - 24, 16, 16, 0, 0, false, 26, this.tx, this.ty, this.game));
                    }

                    // frame reaches 15 on the 15th call, which sets dead right after the last
                    // spawn.
                    ++this.frame;
                    if(this.frame > 14) {
                        this.dead = true;
                    }
                    break;
                case 42:
                    // Splash strip of 5 equal frames, cut and placed like type 26. For a 240 px
                    // strip, frame 2 is cut from x 96 and painted 24 px left of x, with its bottom
                    // on y.
                    graphics.drawRegion(Game.splashSheet, Game.splashSheet.getWidth() / 5 * this.frame, 0, Game.splashSheet.getWidth() / 5, Game.splashSheet.getHeight(), 0, this.x - (Game.splashSheet.getWidth() / 5 >> 1), this.y - Game.splashSheet.getHeight(), 0);
                    ++this.tick;
                    if(this.tick > 1) {
                        ++this.frame;
                        this.tick = 0;
                    }

                    // Each frame shows for two calls, so the splash lasts 10 calls.
                    if(this.frame > 4) {
                        this.dead = true;
                    }
            }
        } catch (Exception ignored) {
        }

        // Types 11, 23, 25, 27, 29, 30 and 36 skip the off-screen rule entirely. The test uses w and h
        // from the constructor and the position after this call's movement step.
        if(!this.game.isOnScreen(this.x, this.y, this.w, this.h) && this.type != 11 && this.type != 23 && this.type != 25 && this.type != 30 && this.type != 29 && this.type != 27 && this.type != 36) {
            if(this.type != 24 || this.type != 34) {
                this.dead = true;
            }

            // The inner check limits the tile write to types 9, 21 and 33.
            if(this.type == 8 || this.type == 35 || this.type == 9 || this.type == 21 || this.type == 24 || this.type == 34 || this.type == 33) {
                if(this.type != 8 && this.type != 35 && this.type != 24 && this.type != 34) {
                    // This write sits outside the try block, so for types 9, 21 and 33 tx and ty
                    // must index tiles, or the exception leaves draw. The cell is lowered by 32
                    // on every call made while the bullet is off screen.
                    this.game.tiles[this.ty][this.tx] -= 32;
                }

                // Undoes the dead flag set just above, so these four are never ended for leaving
                // the screen.
                if(this.type == 8 || this.type == 35 || this.type == 24 || this.type == 34) {
                    this.dead = false;
                }
            }
        }

        // Runs for every type on every call, whether dead was set in this call or not, using the
        // position after this call's move.
        this.checkCollisions();
    }

    /**
     * Applies this object's effect on the world. Shots damage enemies or the boss, enemy shots
     * hurt the player, and platforms and pillars place the player. Explosions damage enemies,
     * walls turn or arm enemies, and touch traps raise game flags. All writes go straight into
     * game, player and enemy fields.
     */
    private void checkCollisions() {
        try {
            switch(this.type) {
                case 0:
                case 37:
                case 38:
                case 39:
                    // Scans the whole enemies array. The first enemy hit ends the scan, so one
                    // shot harms at most one enemy.
                    for(int i = 0; i < this.game.enemies.length; ++i) {
                        // Plain targets only. Null and dying entries are skipped, as are types 11,
                        // 16, 18 and 19 and, on level 5, type 4. Types 16 and 18 get their own
                        // tests below.
                        if(this.game.enemies[i] != null && !this.game.enemies[i].dying && this.game.enemies[i].type != 11 && this.game.enemies[i].type != 19 && this.game.enemies[i].type != 18 && (Game.level != 5 || this.game.enemies[i].type != 4) && this.game.enemies[i].type != 16 && Game.hitTest(this.x, this.y, this.w, this.h, this.game.enemies[i].x, this.game.enemies[i].y, this.game.enemies[i].width, this.game.enemies[i].height)) {
                            // Damage counts up toward maxHealth: 2 for types 0 and 37, 4
                            // for 38 and 6 for 39.
                            if(this.type == 0) {
                                this.game.enemies[i].damage += 2;
                            } else if(this.type == 37) {
                                this.game.enemies[i].damage += 2;
                            } else if(this.type == 38) {
                                this.game.enemies[i].damage += 4;
                            } else if(this.type == 39) {
                                this.game.enemies[i].damage += 6;
                            }

                            // An enemy dies once damage reaches maxHealth: dying is set,
                            // frameTimer restarts at 0, and the score gains 100.
                            if(this.game.enemies[i].damage >= this.game.enemies[i].maxHealth) {
                                this.game.enemies[i].dying = true;
                                this.game.score += 100;
                                this.game.enemies[i].frameTimer = 0;
                                // A dying type 12 enemy is also given frame 3, delta 12 and speed
                                // -12.
                                if(this.game.enemies[i].type == 12) {
                                    this.game.enemies[i].frame = 3;
                                    this.game.enemies[i].delta = 12;
                                    this.game.enemies[i].speed = -12;
                                }
                            }

                            // Leaves a type 4 Actor at the shot's position. Every hit branch in
                            // this method does the same.
                            this.game.addActor(new Actor(this.x, this.y, 0, 0, 0, 0, false, 4, 0, 0, this.game));
                            this.dead = true;
                            // This break leaves the enemy loop, not the switch, so the boss test
                            // below still runs for the same shot in the same call.
                            break;
                        }

                        // Type 18 is tested with its offsetX added and takes half the plain damage
                        // (1, 1, 2 or 3). On death its explosions count is reset to 0 and the
                        // score gains 50.
                        if(this.game.enemies[i] != null && !this.game.enemies[i].dying && this.game.enemies[i].type == 18 && Game.hitTest(this.x, this.y, this.w, this.h, this.game.enemies[i].x + this.game.enemies[i].offsetX, this.game.enemies[i].y, this.game.enemies[i].width, this.game.enemies[i].height)) {
                            if(this.type == 0) {
                                ++this.game.enemies[i].damage;
                            } else if(this.type == 37) {
                                ++this.game.enemies[i].damage;
                            } else if(this.type == 38) {
                                this.game.enemies[i].damage += 2;
                            } else if(this.type == 39) {
                                this.game.enemies[i].damage += 3;
                            }

                            if(this.game.enemies[i].damage >= this.game.enemies[i].maxHealth) {
                                this.game.enemies[i].dying = true;
                                this.game.enemies[i].explosions = 0;
                                this.game.score += 50;
                                this.game.enemies[i].frameTimer = 0;
                            }

                            this.game.addActor(new Actor(this.x, this.y, 0, 0, 0, 0, false, 4, 0, 0, this.game));
                            this.dead = true;
                            break;
                        }

                        // Type 16 uses energy counting down instead of damage, and its box is
                        // shortened by 24.
                        if(this.game.enemies[i] != null && !this.game.enemies[i].dying && this.game.enemies[i].type == 16 && Game.hitTest(this.x, this.y, this.w, this.h, this.game.enemies[i].x + this.game.enemies[i].offsetX, this.game.enemies[i].y, this.game.enemies[i].width, this.game.enemies[i].height - 24)) {
                            // For example, a type 38 shot takes 5 energy, so an enemy with 12
                            // energy survives two hits, at 7 and then 2, and dies on the third, at
                            // -3.
                            if(this.type == 0) {
                                this.game.enemies[i].energy -= 3;
                            } else if(this.type == 37) {
                                this.game.enemies[i].energy -= 4;
                            } else if(this.type == 38) {
                                this.game.enemies[i].energy -= 5;
                            } else if(this.type == 39) {
                                this.game.enemies[i].energy -= 7;
                            }

                            if(this.game.enemies[i].energy <= 0) {
                                this.game.enemies[i].dying = true;
                                this.game.score += 100;
                            }

                            this.game.addActor(new Actor(this.x, this.y, 0, 0, 0, 0, false, 4, 0, 0, this.game));
                            this.dead = true;
                            break;
                        }
                    }

                    // While the boss is not finished, each hit adds 1, 1, 2 or 3 to its timer
                    // field. The box is originX, originY, width, height.
                    if(this.game.boss != null && !this.game.boss.finished && Game.hitTest(this.x, this.y, this.w, this.h, this.game.boss.originX, this.game.boss.originY, this.game.boss.width, this.game.boss.height)) {
                        if(this.type == 0) {
                            ++this.game.boss.timer;
                        } else if(this.type == 37) {
                            ++this.game.boss.timer;
                        } else if(this.type == 38) {
                            this.game.boss.timer += 2;
                        } else if(this.type == 39) {
                            this.game.boss.timer += 3;
                        }

                        this.game.addActor(new Actor(this.x, this.y, 0, 0, 0, 0, false, 4, 0, 0, this.game));
                        this.dead = true;
                    }
                    break;
                case 1:
                case 41:
                    // Enemy shots hit the player unless player state is 8 or 43. A hit sets
                    // player.damaging and leaves a type 4 Actor at the impact point. touched keeps
                    // one shot from counting twice.
                    if(!this.dead && !this.touched && Game.hitTest(this.x, this.y, this.w, this.h, this.game.player.x, this.game.player.y, this.game.player.width, this.game.player.height) && this.game.player.state != 8 && this.game.player.state != 43) {
                        this.game.player.damaging = true;
                        this.touched = true;
                        this.dead = true;
                        this.game.addActor(new Actor(this.x, this.y, 0, 0, 0, 0, false, 4, 0, 0, this.game));
                    }

                    // Enemy shots also end here when off screen, using the position after the
                    // move.
                    if(!this.game.isOnScreen(this.x, this.y, this.w, this.h)) {
                        this.dead = true;
                    }
                    break;
                case 8:
                    if(this.movingBack) {
                        // On the return leg, the player counts as standing when its centre x is
                        // within x to x+w and its feet are 0 to 12 px below the moving top. The
                        // feet are then set 2 px into the top, and Game.playerStruck is raised.
                        if(this.game.player.x + (this.game.player.width >> 1) >= this.x && this.game.player.x + (this.game.player.width >> 1) <= this.x + this.w && this.game.player.y + this.game.player.height >= this.y + this.slideY && this.game.player.y + this.game.player.height <= this.y + this.slideY + 12) {
                            this.game.player.y = this.y + this.slideY - (this.game.player.height - 2);
                            Game.playerStruck = true;
                            // On level 5 this is what starts the block's motion in draw, as long
                            // as shielded is false.
                            if(Game.level == 5 && !this.game.shielded) {
                                this.touched = true;
                            }
                        }
                    } else if(this.game.player.x + (this.game.player.width >> 1) >= this.x && this.game.player.x + (this.game.player.width >> 1) <= this.x + this.w && this.game.player.y + this.game.player.height + 5 >= this.y + this.slideY && this.game.player.y + this.game.player.height <= this.y + this.slideY + 12) {
                        // On the outward leg the feet may also be up to 5 px above the top, and
                        // they are placed exactly on it.
                        this.game.player.y = this.y + this.slideY - this.game.player.height;
                        Game.playerStruck = true;
                        if(Game.level == 5 && !this.game.shielded) {
                            this.touched = true;
                        }
                    }
                    break;
                case 9:
                    // The platform top is 48 px wide from x+slideX, with feet allowed up to 12 px
                    // below y. The player is carried to x+slideX+12 unless state is 1, and the feet
                    // end 3 px into the top.
                    if(this.game.player.x + (this.game.player.width >> 1) >= this.x + this.slideX && this.game.player.x + (this.game.player.width >> 1) <= this.x + this.slideX + 48 && this.game.player.y + this.game.player.height >= this.y && this.game.player.y + this.game.player.height <= this.y + 12) {
                        if(this.game.player.state != 1) {
                            this.game.player.x = this.x + this.slideX + 12;
                        }

                        Game.playerStruck = true;
                        this.game.player.y = this.y - (this.game.player.height - 3);
                    }
                    break;
                case 21:
                    // The hit box is 15 by 11 at the line's tip, and the player box is stretched 2
                    // px down. Each call that overlaps lowers knockbackY by 2 again, so it
                    // keeps falling while contact lasts.
                    if(!this.dead && Game.hitTest(this.x, this.y + this.lineLength, 15, 11, this.game.player.x, this.game.player.y, this.game.player.width, this.game.player.height + 2)) {
                        this.game.knockbackY -= 2;
                        this.game.player.damaging = true;
                    }
                    break;
                case 24:
                    // The pillar box is w wide and 48 high, matching the two painted tiles. An
                    // overlapping player is pushed out sideways: to the left edge when its x is
                    // left of the pillar, otherwise to x+24.
                    if(Game.hitTest(this.x, this.y - 24 + this.slideY, this.w, 48, this.game.player.x, this.game.player.y, this.game.player.width, this.game.player.height)) {
                        if(this.game.player.x < this.x) {
                            this.game.player.x = this.x - this.game.player.width;
                        } else {
                            this.game.player.x = this.x + 24;
                        }
                    }
                    break;
                case 25:
                    // Only a top landing counts: feet within the upper half of h and the player's
                    // centre within w of the slid position. The test is skipped while
                    // player.jumping is set.
                    if(!this.game.player.jumping && this.game.player.x + (this.game.player.width >> 1) >= this.x + this.slideX && this.game.player.x + (this.game.player.width >> 1) <= this.x + this.slideX + this.w && this.game.player.y + this.game.player.height >= this.y && this.game.player.y + this.game.player.height <= this.y + (this.h >> 1)) {
                        this.game.player.y = this.y - this.game.player.height;
                        Game.playerStruck = true;
                    }
                    break;
                case 26:
                    // One enemy per call: the first overlapping living enemy that is not type 18
                    // takes damage, and the scan stops whether or not it dies. The damage repeats
                    // on each call of the 14-call explosion for as long as the overlap lasts.
                    for(int i = 0; i < this.game.enemies.length; ++i) {
                        // The blast box is 96 px wide, centred on x, and runs from y down by h,
                        // while the image is painted above y.
                        if(this.game.enemies[i] != null && !this.game.enemies[i].dying && this.game.enemies[i].type != 18 && Game.hitTest(this.x - 48, this.y, 96, this.h, this.game.enemies[i].x, this.game.enemies[i].y, this.game.enemies[i].width, this.game.enemies[i].height)) {
                            // Types 3 and 4 take 1 per call and all others take 10. Damage counts
                            // up toward maxHealth.
                            if(this.game.enemies[i].type != 3 && this.game.enemies[i].type != 4) {
                                this.game.enemies[i].damage += 10;
                            } else {
                                ++this.game.enemies[i].damage;
                            }

                            if(this.game.enemies[i].damage >= this.game.enemies[i].maxHealth) {
                                this.game.enemies[i].dying = true;
                                this.game.score += 100;
                                this.game.enemies[i].frameTimer = 0;
                                break;
                            }
                            break;
                        }
                    }
                    break;
                case 27:
                case 29:
                    // The sliding walls turn living enemies of types 0, 1 and 2 at their ends, and
                    // type 9 arms the slide. Other types are ignored.
                    for(int i = 0; i < this.game.enemies.length; ++i) {
                        if(this.game.enemies[i] != null && !this.game.enemies[i].dying && !this.game.enemies[i].dead) {
                            switch(this.game.enemies[i].type) {
                                case 0:
                                    // The first box is w by h at x+slideX, tested against an enemy
                                    // box half as wide and 24 px taller; a touch sets facing 1.
                                    // Otherwise, a box at x+slideX+120, just past the five 24 px
                                    // tiles, sets facing -1.
                                    if(Game.hitTest(this.x + this.slideX, this.y, this.w, this.h, this.game.enemies[i].x, this.game.enemies[i].y, this.game.enemies[i].width >> 1, this.game.enemies[i].height + 24)) {
                                        this.game.enemies[i].facing = 1;
                                    } else if(Game.hitTest(this.x + this.slideX + 120, this.y, this.w, this.h, this.game.enemies[i].x, this.game.enemies[i].y, this.game.enemies[i].width, this.game.enemies[i].height + 24)) {
                                        this.game.enemies[i].facing = -1;
                                    }
                                    break;
                                case 1:
                                    // Type 1 enemies are only turned one way, by a 120 px wide box
                                    // covering the whole wall.
                                    if(Game.hitTest(this.x + this.slideX, this.y, 120, this.h, this.game.enemies[i].x, this.game.enemies[i].y, this.game.enemies[i].width, this.game.enemies[i].height + 24)) {
                                        this.game.enemies[i].facing = 1;
                                    }
                                    break;
                                case 2:
                                    if(Game.hitTest(this.x + this.slideX, this.y, this.w, this.h, this.game.enemies[i].x, this.game.enemies[i].y, this.game.enemies[i].width >> 1, this.game.enemies[i].height + 24)) {
                                        this.game.enemies[i].facing = 1;
                                    } else if(Game.hitTest(this.x + this.slideX + 120, this.y, this.w, this.h, this.game.enemies[i].x, this.game.enemies[i].y, this.game.enemies[i].width, this.game.enemies[i].height + 24)) {
                                        this.game.enemies[i].facing = -1;
                                    }
                                    break;
                                case 9:
                                    // The trigger box does not slide. It sits at x, 96 px below y,
                                    // and is w by 24; it is tested against the enemy box shifted
                                    // by offsetY, with Game.hitboxWidth as its width. Once
                                    // triggered is set, draw slides the wall until its end clears
                                    // the flag.
                                    if(!this.triggered && Game.hitTest(this.x, this.y + 96, this.w, 24, this.game.enemies[i].x, this.game.enemies[i].y + this.game.enemies[i].offsetY, Game.hitboxWidth, this.game.enemies[i].height + 24)) {
                                        this.triggered = true;
                                    }
                            }
                        }
                    }
                    break;
                case 30:
                    // lineLength stays 0 for type 30, so this 15 by 11 box sits at x,y. A touch
                    // raises Game.trapSprung, which finishing type 26 explosions read on level 1,
                    // and ends this object.
                    if(Game.hitTest(this.x, this.y + this.lineLength, 15, 11, this.game.player.x, this.game.player.y, this.game.player.width, this.game.player.height + 2)) {
                        Game.trapSprung = true;
                        this.dead = true;
                    }
                    break;
                case 33:
                    // The hit box is shifted right by half its width. A touch while shielded is
                    // false ends this bullet and sets gameState to 10.
                    if(!this.triggered && !this.game.shielded && Game.hitTest(this.x + (this.w >> 1), this.y, this.w, this.h, this.game.player.x, this.game.player.y, this.game.player.width, this.game.player.height)) {
                        this.dead = true;
                        this.game.gameState = 10;
                    }
                    break;
                case 34:
                    // Same sideways push-out as type 24, using this pillar's own slideY.
                    if(Game.hitTest(this.x, this.y - 24 + this.slideY, this.w, 48, this.game.player.x, this.game.player.y, this.game.player.width, this.game.player.height)) {
                        if(this.game.player.x < this.x) {
                            this.game.player.x = this.x - this.game.player.width;
                        } else {
                            this.game.player.x = this.x + 24;
                        }
                    }
                    break;
                case 35:
                    // Uses the same centre-x test and 12 px feet band as type 8, but without the 5
                    // px allowance on the outward leg. The return leg puts the feet on the top,
                    // and the outward leg puts them 3 px into it.
                    if(this.movingBack) {
                        if(this.game.player.x + (this.game.player.width >> 1) >= this.x && this.game.player.x + (this.game.player.width >> 1) <= this.x + this.w && this.game.player.y + this.game.player.height >= this.y + this.slideY && this.game.player.y + this.game.player.height <= this.y + this.slideY + 12) {
                            this.game.player.y = this.y + this.slideY - this.game.player.height;
                            Game.playerStruck = true;
                            if(Game.level == 5 && !this.game.shielded) {
                                this.touched = true;
                            }
                        }
                    } else if(this.game.player.x + (this.game.player.width >> 1) >= this.x && this.game.player.x + (this.game.player.width >> 1) <= this.x + this.w && this.game.player.y + this.game.player.height >= this.y + this.slideY && this.game.player.y + this.game.player.height <= this.y + this.slideY + 12) {
                        this.game.player.y = this.y + this.slideY - (this.game.player.height - 3);
                        Game.playerStruck = true;
                        if(Game.level == 5 && !this.game.shielded) {
                            this.touched = true;
                        }
                    }
            }
        } catch (Exception ignored) {
        }

    }

    // Steers the velocity toward the target; snaps onto it when within one step
    private boolean aimAt(int x, int y, int x2, int y2, int speed) {
        // Returns true when the target is within one step on both axes, using the current |vx| and
        // |vy| as the tolerance.
        int diffX = Math.abs(x - x2);
        int diffY = Math.abs(y - y2);
        // Snap: the velocity becomes the exact remaining offset, which fits a byte because it is
        // no larger than the old step. For example, a bullet at 100,50 with target 103,48 and step
        // 4,4 gets vx 3 and vy -2. After the move it sits on the target, and while the target
        // stays put, later calls keep a zero velocity.
        if(diffX <= Math.abs(this.vx) && diffY <= Math.abs(this.vy)) {
            this.vx = (byte)(x2 - x);
            this.vy = (byte)(y2 - y);
            return true;
        } else {
            // Only the sign and direction of the offset matter here, since each component's
            // magnitude comes from the trig table and speed.
            int angle = Game.angleTo(x2 - x, y2 - y);
            // Multiplication binds before the shift, so this is (speed*cos)>>8. The arithmetic
            // shift rounds toward negative infinity: 200>>8 is 0 but -200>>8 is -1, so a small
            // negative component still moves 1 px.
            this.vx = (byte)(speed * Game.cos(angle) >> 8);
            this.vy = (byte)(speed * Game.sin(angle) >> 8);
            return false;
        }
    }
}
