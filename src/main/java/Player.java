/*
 * Runs one player character as a state machine that is stepped once per game update and then drawn
 * from packed sprite tables. update() handles input for the current state, then sets the world
 * camera from facing, then runs that state's animation and movement, and finally derives
 * spriteIndex from animType and frame. render() reads spriteIndex, spriteSet, flipMode and facing
 * to cut a region from the static images array, so loadImages() must have run first and render()
 * depends on the values update() left behind. Ammo timers, fuel, lock flags, camera and bullets
 * all live in the shared Game instance, which this class reads and writes directly.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every field below is read or written by both update() and render(). state selects the branch in
 * both switches of update(), and animType plus frame select the drawn sprite.
 */
public final class Player {
    private Game world;
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * Holds +1 or -1. It multiplies horizontal speeds and shot x velocities, and it chooses
     * between rightOffsets and leftOffsets and between flip modes 0 and 2 when drawing.
     */
    private byte facing;
    /**
     * Frame within the current animation, added to animBase[animType]. Callers set it to -1 when
     * the next increment in the animation stage should land on frame 0.
     */
    public byte frame;
    private byte subFrame;
    /**
     * Kept in 0..3 by clamping on every change. It selects the shot direction in
     * updateShotVelocity, the bullet spawn point, and which firing animation state 11 plays.
     */
    public byte weaponLevel;
    /**
     * Counts updates between frame advances; each state resets it when it changes pace.
     */
    private int tick;
    /**
     * Row index shared by frameRects (four shorts per row) and the offset tables (two bytes per
     * row). It is recomputed at the end of every update().
     */
    private byte spriteIndex;
    private byte speed;
    /**
     * render() subtracts it from y on the locked drawing path, so positive values lower y by
     * that many pixels per draw. It is capped at 8 while thrusting.
     */
    private byte velocityY;
    /**
     * Passed to each Bullet. Values 0 and 37 fire a single shot; any other value fires a
     * three-bullet spread.
     */
    private byte shotType;
    private byte shotVx;
    private byte shotVy;
    /**
     * Base shot speed in pixels per update. The diagonal upward level uses 5 less on x.
     */
    private byte baseSpeed;
    /**
     * stepCount, maxSteps and dashDone drive the jump rise. Each rise step adds one to stepCount,
     * and reaching maxSteps sets dashDone, which ends the rise on the next update.
     */
    private int stepCount;
    private int maxSteps;
    private boolean dashDone;
    public byte animType;
    public boolean damaging;
    public boolean jumping;
    /**
     * Counts 1..16 while damaging is true and returns to 0 afterwards. render() skips drawing on
     * odd values.
     */
    private byte damageTimer;
    /**
     * Holds 0..3, as set by updateAim. It maps to shotType and to the world timer that consumeAmmo
     * drains; mode 0 has no timer.
     */
    public byte aimMode;
    /**
     * Transform argument for Graphics.drawRegion. 0 draws unchanged and 2 is the MIDP mirror
     * transform, used when facing is -1.
     */
    private byte flipMode;
    private boolean charging;
    /**
     * Used for two things: the thrust ramp in states 11 and 44 in update(), and the two-step
     * hit-effect sequence in render(). Each use can therefore disturb the other's count.
     */
    private byte jumpPhase;
    /**
     * Alternates 0 and 1 so that subFrame advances only on every second update in state 44.
     */
    private byte toggle;
    public boolean knockedBack;
    /**
     * Known values are 0, 1, 2, 5, 6, 8, 11, 34, 43 and 44. Both switches in update() test the
     * same value in the same update.
     */
    public byte state;
    /**
     * Index into images chosen for the current animation. It must match the image that frameRects
     * for spriteIndex were measured against.
     */
    private byte spriteSet;
    /**
     * Shared by all players and filled by loadImages(); render() indexes it with spriteSet.
     */
    public static Image[] images;
    private short[] frameRects;
    private byte[] animBase;
    private byte[] rightOffsets;
    private byte[] leftOffsets;
    
    /**
     * Starts in state 0 facing +1 with weaponLevel 1 and aimMode 0. The game reference is kept for
     * bullets, timers, fuel and camera.
     */
    public Player(int x, int y, int widthOverride, int heightOverride, int reserved, Game game) {
        this.facing = 1;
        this.weaponLevel = 1;
        this.velocityY = 4;
        this.shotType = 0;
        this.baseSpeed = 15;
        this.animType = 0;
        this.damaging = false;
        this.jumping = false;
        this.damageTimer = 0;
        this.aimMode = 0;
        this.state = 0;
        // Four shorts per sprite index: source x, y, width and height in the image picked by
        // spriteSet. Example: spriteIndex 5 reads entries 20 to 23, which gives the 36 by 42
        // region at (162, 0).
        this.frameRects = new short[]{0, 1, 29, 39, 29, 1, 30, 39, 59, 1, 31, 39, 90, 0, 36, 42, 126, 0, 36, 42, 162, 0, 36, 42, 198, 0, 36, 42, 234, 0, 36, 42, 270, 0, 36, 42, 0, 0, 51, 39, 51, 0, 51, 39, 102, 0, 51, 39, 153, 0, 51, 39, 204, 0, 51, 39, 255, 0, 51, 39, 0, 0, 30, 46, 30, 0, 30, 45, 30, 0, 30, 45, 30, 0, 30, 45, 30, 0, 30, 45, 0, 0, 30, 46, 0, 1, 32, 39, 32, 1, 32, 39, 64, 0, 26, 40, 0, 2, 22, 78, 22, 2, 22, 78, 44, 0, 22, 80, 66, 28, 22, 52, 88, 26, 22, 54, 64, 0, 26, 40, 32, 1, 32, 39, 0, 1, 32, 39, 0, 1, 46, 43, 46, 0, 46, 44, 92, 0, 42, 44, 132, 7, 36, 37, 167, 4, 36, 40, 203, 7, 35, 37, 0, 0, 46, 39, 46, 0, 48, 39, 94, 0, 47, 39, 141, 0, 34, 39, 175, 0, 35, 39, 209, 0, 34, 39, 60, 0, 48, 43, 108, 3, 50, 39, 158, 3, 50, 39, 208, 2, 35, 40, 243, 2, 36, 40, 279, 0, 22, 52, 301, 0, 22, 54, 323, 0, 22, 54, 345, 0, 22, 37, 367, 0, 22, 36, 0, 0, 32, 24, 32, 0, 32, 24, 64, 0, 32, 24, 96, 0, 33, 24, 129, 0, 33, 24, 0, 0, 32, 36, 32, 0, 42, 36, 74, 2, 47, 34, 121, 2, 46, 31, 167, 4, 46, 26, 213, 3, 46, 25, 259, 5, 44, 26, 303, 11, 48, 20};
        // First sprite index of each animType, 0 through 10. animType 1 starts at 3, so walking
        // frames 0 to 5 draw indices 3 to 8.
        this.animBase = new byte[]{0, 3, 9, 15, 21, 32, 38, 44, 49, 54, 59};
        // Two bytes per sprite index giving the x and y draw offsets from x and y when
        // facing is +1. Index 5 reads entries 10 and 11, giving (0, -1).
        this.rightOffsets = new byte[]{0, 0, 0, 0, 0, 0, 0, -1, 0, -1, 0, -1, 0, -1, 0, -1, 0, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -7, 0, -7, 0, -7, 0, -19, 0, -19, 0, -19, 0, 0, 0, 0, 0, -1, 0, -39, 0, -39, 0, -41, 0, -13, 0, -15, 0, -1, 0, 0, 0, 0, 0, -4, 0, -5, 0, -5, 0, 2, 0, -1, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -4, 15, -4, 15, -4, 15, -4, 15, -4, 15, -8, 5, -23, -2, -15, 1, -15, 7, -15, 9, -14, 8, -14, 10, -17, 16};
        // Same layout for facing -1, where the mirrored region needs its own shift. Index 5 here
        // gives (-10, 1) instead of (0, -1).
        this.leftOffsets = new byte[]{-9, 0, -10, 0, -11, 0, -10, 1, -10, 1, -10, 1, -10, 1, -10, 1, -10, 1, -31, 0, -31, 0, -31, 0, -31, 0, -31, 0, -31, 0, -12, -7, -12, -7, -12, -7, -12, -19, -12, -19, -12, -19, -12, 0, -12, 0, -6, -1, -2, -39, -2, -39, -2, -41, -2, -13, -2, -15, -6, -1, -12, 0, -12, 0, -26, -4, -26, -5, -25, -5, -10, 2, -16, -1, -15, 2, -26, 0, -28, 0, -27, 0, -14, 0, -15, 0, -14, 0, -30, 0, -30, 0, -30, 0, -17, 0, -18, 0, -2, 0, -2, 0, -2, 0, -2, 0, -2, 0, 3, 15, 3, 15, 3, 15, 3, 15, 3, 15, -4, 5, 1, -2, -12, 1, -11, 7, -11, 9, -12, 8, -10, 10, -11, 16};
        this.world = game;
        this.x = x;
        this.y = y;
        // The hit box is fixed at 29 by 39. width also sets the camera anchor and the
        // left-facing spawn x at weapon level 2.
        this.width = 29;
        this.height = 39;
        this.facing = 1;
    }
    
    /**
     * Loads the static images in index order. Any failure stops the sequence silently, leaving
     * that slot and all later slots null. Slot 8 is never assigned here.
     */
    public static void loadImages() {
        try {
            Player.images = new Image[10];
            Player.images[0] = Image.createImage("/h_st_run.png");
            Player.images[1] = Image.createImage("/h_jump.png");
            Player.images[2] = Image.createImage("/h_lookUp.png");
            Player.images[3] = Image.createImage("/h_upfire.png");
            Player.images[4] = Image.createImage("/straightFire.png");
            Player.images[5] = Image.createImage("/h_die.png");
            Player.images[6] = Image.createImage("/h_downRightfire.png");
            Player.images[7] = Image.createImage("/h_upRightfire.png");
            Player.images[9] = Image.createImage("/h_crouch.png");
        }
        catch(Exception ex) {}
    }
    
    /**
     * Moves aimMode to the next higher mode whose world timer is positive, or to 0 when none is.
     * Mode 3 always returns to 0. Example: with only stunTimer positive, mode 0 goes to 2 and then
     * back to 0. Every branch also puts state back to 0.
     */
    private void updateAim() {
        try {
            if(this.world.recoilTimer > 0 || this.world.stunTimer > 0 || this.world.freezeTimer > 0) {
                switch(this.aimMode) {
                    case 0: {
                        if(this.world.recoilTimer > 0) {
                            this.aimMode = 1;
                            this.state = 0;
                        }
                        else if(this.world.stunTimer > 0) {
                            this.aimMode = 2;
                            this.state = 0;
                        }
                        else {
                            this.aimMode = 3;
                            this.state = 0;
                        }
                        break;
                    }
                    case 1: {
                        if(this.world.stunTimer > 0) {
                            this.aimMode = 2;
                            this.state = 0;
                        }
                        else if(this.world.freezeTimer > 0) {
                            this.aimMode = 3;
                            this.state = 0;
                        }
                        else {
                            this.aimMode = 0;
                            this.state = 0;
                        }
                        break;
                    }
                    case 2: {
                        if(this.world.freezeTimer > 0) {
                            this.aimMode = 3;
                            this.state = 0;
                        }
                        else {
                            this.aimMode = 0;
                            this.state = 0;
                        }
                        break;
                    }
                    case 3: {
                        this.aimMode = 0;
                        this.state = 0;
                        break;
                    }
                }
            }
            else {
                this.aimMode = 0;
                this.state = 0;
            }
        }
        catch(Exception ex) {}
    }
    
    /**
     * For any aimMode from 0 to 3 it sets state to 0, identically in every case. Any other aimMode
     * leaves state untouched.
     */
    private void resetState() {
        try {
            switch(this.aimMode) {
                case 0: {
                    this.state = 0;
                    break;
                }
                case 1: {
                    this.state = 0;
                    break;
                }
                case 2: {
                    this.state = 0;
                    break;
                }
                case 3: {
                    this.state = 0;
                    break;
                }
            }
        }
        catch(Exception ex) {}
    }
    
    /**
     * Recomputes the shot vector from weaponLevel and facing. Example with baseSpeed 15 and facing
     * -1: level 0 gives (-15, 15), level 1 gives (-15, 0), level 2 gives (-10, -15) and level 3
     * gives (0, -15). Levels outside 0..3 keep the old vector.
     */
    private void updateShotVelocity() {
        try {
            switch(this.weaponLevel) {
                case 0: {
                    this.shotVx = (byte)(this.baseSpeed * this.facing);
                    this.shotVy = this.baseSpeed;
                    break;
                }
                case 1: {
                    this.shotVx = (byte)(this.baseSpeed * this.facing);
                    this.shotVy = 0;
                    break;
                }
                case 2: {
                    this.shotVx = (byte)((this.baseSpeed - 5) * this.facing);
                    this.shotVy = (byte)(-this.baseSpeed);
                    break;
                }
                case 3: {
                    this.shotVx = 0;
                    this.shotVy = (byte)(-this.baseSpeed);
                    break;
                }
            }
        }
        catch(Exception ex) {}
    }
    
    /**
     * Maps aimMode 0..3 to shotType 0, 37, 38 and 39. This only runs alongside updateAim and when
     * a shot fires during a jump, so shotType lags until then.
     */
    private void updateShotType() {
        switch(this.aimMode) {
            case 0: {
                this.shotType = 0;
                break;
            }
            case 1: {
                this.shotType = 37;
                break;
            }
            case 2: {
                this.shotType = 38;
                break;
            }
            case 3: {
                this.shotType = 39;
                break;
            }
        }
    }
    
    /**
     * Spends one unit of the world timer tied to aimMode and floors it at 0; mode 0 costs nothing.
     * It is called once per volley, so a three-bullet spread costs one unit, not three.
     */
    private void consumeAmmo() {
        try {
            switch(this.aimMode) {
                case 0: {
                    break;
                }
                case 1: {
                    --this.world.recoilTimer;
                    if(this.world.recoilTimer <= 0) {
                        this.world.recoilTimer = 0;
                    }
                    break;
                }
                case 2: {
                    --this.world.stunTimer;
                    if(this.world.stunTimer <= 0) {
                        this.world.stunTimer = 0;
                    }
                    break;
                }
                case 3: {
                    --this.world.freezeTimer;
                    if(this.world.freezeTimer <= 0) {
                        this.world.freezeTimer = 0;
                    }
                    break;
                }
            }
        }
        catch(Exception ex) {}
    }
    
    /**
     * Enters firing state 11 only if the current mode's timer is still positive; mode 0 always
     * fires. frame becomes -1 because the animation stage of the same update increments it to 0,
     * so the next update's input stage sees frame 0 and spawns the bullet.
     */
    private void triggerShot() {
        try {
            switch(this.aimMode) {
                case 0: {
                    this.state = 11;
                    this.frame = -1;
                    break;
                }
                case 1: {
                    if(this.world.recoilTimer > 0) {
                        this.state = 11;
                        this.frame = -1;
                    }
                    break;
                }
                case 2: {
                    if(this.world.stunTimer > 0) {
                        this.state = 11;
                        this.frame = -1;
                    }
                    break;
                }
                case 3: {
                    if(this.world.freezeTimer > 0) {
                        this.state = 11;
                        this.frame = -1;
                    }
                    break;
                }
            }
        }
        catch(Exception ex) {}
    }
    
    /**
     * Runs once per game update. The input stage has its own catch, so a failure there still lets
     * the camera, animation, spriteIndex and damage steps run. The outer catch ends the update
     * silently.
     */
    final void update() {
        try {
            // Input handling for the current state
            try {
                // A state set in this switch is the state the animation switch below sees in the
                // same update, so transitions take effect without a one-update delay.
                switch(this.state) {
                    case 0: {
                        // The branches run in priority order, and only the first match acts. This
                        // test enters state 44 when the world is locked while jumping, or whenever
                        // inputMode is 3 or 4, whether or not the world is locked.
                        if(this.world.locked && this.jumping || Game.inputMode == 3 || Game.inputMode == 4) {
                            this.frame = 0;
                            this.animType = 0;
                            this.spriteSet = 0;
                            this.state = 44;
                        }
                        else if(Game.isHeld(4)) {
                            this.facing = 1;
                        }
                        else if(Game.isHeld(64)) {
                            this.facing = -1;
                        }
                        else if(Game.isPressed(4)) {
                            this.state = 1;
                            this.facing = 1;
                        }
                        else if(Game.isPressed(64)) {
                            this.state = 1;
                            this.facing = -1;
                        }
                        else if(Game.isHeld(32)) {
                            // weaponLevel steps by one and is clamped to 0..3. The shot vector is
                            // refreshed at once so the next shot uses the new direction.
                            ++this.weaponLevel;
                            if(this.weaponLevel > 3) {
                                this.weaponLevel = 3;
                            }
                            this.updateShotVelocity();
                        }
                        else if(Game.isHeld(8)) {
                            --this.weaponLevel;
                            if(this.weaponLevel < 0) {
                                this.weaponLevel = 0;
                            }
                            this.updateShotVelocity();
                        }
                        else if(Game.isHeld(16)) {
                            this.state = 8;
                        }
                        else if(Game.isHeld(1)) {
                            // Starts the vertical jump: 4 rise steps of 8 pixels each by default,
                            // and state 2 input can add a fifth. frame -1 makes the first
                            // animation step reach frame 0 without rising.
                            this.state = 2;
                            this.frame = -1;
                            this.maxSteps = 4;
                            this.stepCount = 0;
                            this.speed = 8;
                            this.dashDone = false;
                        }
                        else if(Game.isHeld(2)) {
                            // Code 2 starts the sideways jump (state 34) only when already facing
                            // +1: 6 rise steps at horizontal speed 8. Otherwise the press only
                            // turns to +1.
                            if(this.facing == 1) {
                                this.state = 34;
                                this.frame = -1;
                                this.maxSteps = 6;
                                this.stepCount = 0;
                                this.dashDone = false;
                                this.facing = (byte)(Game.isHeld(2) ? 1 : -1);
                                this.speed = 8;
                            }
                            else {
                                this.facing = 1;
                            }
                        }
                        else if(Game.isHeld(128)) {
                            // Mirror of the code 2 branch for facing -1, except that facing is
                            // then recomputed from whether code 2 is held, so it stays -1 unless
                            // code 2 is held as well.
                            if(this.facing == -1) {
                                this.state = 34;
                                this.frame = -1;
                                this.maxSteps = 6;
                                this.stepCount = 0;
                                this.dashDone = false;
                                this.facing = (byte)(Game.isHeld(2) ? 1 : -1);
                                this.speed = 8;
                            }
                            else {
                                this.facing = -1;
                            }
                        }
                        else if(Game.isHeld(2048)) {
                            // Code 2048 cycles the aim mode and updates shotType immediately, so
                            // the next shot uses the new mode.
                            this.updateAim();
                            this.updateShotType();
                        }
                        else {
                            // With no other code matched, the shot vector is refreshed every idle
                            // update so turning takes effect; then code 256 fires.
                            this.updateShotVelocity();
                            if(Game.isHeld(256) || Game.isPressed(256)) {
                                this.triggerShot();
                            }
                        }
                        break;
                    }
                    case 1: {
                        // Setting state back to 0 at the start of every walking update means
                        // walking continues only while a press code below sets state 1 again.
                        // Otherwise the animation stage runs the idle branch in this same update.
                        this.resetState();
                        // On release, frame is reset to 0, or to 1 when an aim mode is active, and
                        // tick restarts so the idle cadence begins fresh.
                        if(Game.isReleased(4) || Game.isReleased(64) || Game.isReleased(2) || Game.isReleased(128)) {
                            if(this.aimMode == 0) {
                                this.resetState();
                                this.frame = 0;
                            }
                            else {
                                this.resetState();
                                this.frame = 1;
                            }
                            this.tick = 0;
                        }
                        if(Game.isPressed(4)) {
                            this.state = 1;
                            this.facing = 1;
                        }
                        else if(Game.isPressed(64)) {
                            this.state = 1;
                            this.facing = -1;
                        }
                        else if(Game.isHeld(16)) {
                            this.state = 8;
                        }
                        else if(Game.isPressed(2)) {
                            this.state = 1;
                            this.facing = 1;
                        }
                        else if(Game.isPressed(128)) {
                            this.state = 1;
                            this.facing = -1;
                        }
                        // Code 1 while walking starts the sideways jump with the current facing
                        // and overrides any state chosen just above.
                        if(Game.isHeld(1)) {
                            this.state = 34;
                            this.frame = -1;
                            this.maxSteps = 6;
                            this.stepCount = 0;
                            this.dashDone = false;
                            this.speed = 8;
                            break;
                        }
                        break;
                    }
                    case 2: {
                        // A further press of code 1 during the rise adds one step while maxSteps
                        // is below 5, so the jump reaches at most 5 steps, or 40 pixels.
                        if(Game.isPressed(1) && this.maxSteps < 5) {
                            ++this.maxSteps;
                        }
                        // The first code 256 during the jump starts the mid-air shot once. The
                        // vector is forced horizontal at baseSpeed times facing, whatever
                        // weaponLevel is.
                        if(Game.isHeld(256) && !this.charging) {
                            this.charging = true;
                            this.frame = -1;
                            this.animType = 7;
                            this.shotVx = (byte)(this.baseSpeed * this.facing);
                            this.shotVy = 0;
                        }
                        break;
                    }
                    case 6: {
                        // Air steering while falling: speed is 6 toward the pressed direction and
                        // 0 otherwise. The animation stage applies it as x += speed * facing.
                        if(this.world.locked && this.jumping) {
                            this.state = 44;
                            break;
                        }
                        this.speed = 0;
                        if(Game.isPressed(4) || Game.isPressed(2)) {
                            this.facing = 1;
                            this.speed = 6;
                        }
                        else if(Game.isPressed(64) || Game.isPressed(128)) {
                            this.facing = -1;
                            this.speed = 6;
                        }
                        break;
                    }
                    case 8: {
                        // A held code 1 only resets frame. Codes 64 and 4 turn first, and if
                        // already facing that way they switch to creeping state 43. The shot
                        // vector is always horizontal at baseSpeed here.
                        if(Game.isHeld(1)) {
                            if(this.aimMode == 0) {
                                this.resetState();
                                this.frame = 0;
                            }
                            else {
                                this.resetState();
                                this.frame = 1;
                            }
                            this.tick = 0;
                        }
                        else if(Game.isHeld(64)) {
                            if(this.facing == -1) {
                                this.state = 43;
                            }
                            else {
                                this.facing = -1;
                            }
                        }
                        else if(Game.isHeld(4)) {
                            if(this.facing == 1) {
                                this.state = 43;
                            }
                            else {
                                this.facing = 1;
                            }
                        }
                        if(this.facing >= 0) {
                            this.shotVx = this.baseSpeed;
                            this.shotVy = 0;
                            break;
                        }
                        this.shotVx = (byte)(-this.baseSpeed);
                        this.shotVy = 0;
                        break;
                    }
                    case 11: {
                        if(this.world.locked) {
                            // Thrust while locked in input mode 3 or 4: fuel drops by one per
                            // update, and velocityY gains 4 on every even jumpPhase until it
                            // reaches 8. Example from -1: 3, 3, 7, 7, 11, then clamped to 8.
                            if(Game.inputMode == 3 || Game.inputMode == 4) {
                                if((Game.isHeld(1) || Game.isPressed(1)) && this.world.fuel > 0) {
                                    --this.world.fuel;
                                    if(this.velocityY >= 8) {
                                        this.velocityY = 8;
                                        this.jumpPhase = 0;
                                    }
                                    else {
                                        if(this.jumpPhase % 2 == 0) {
                                            this.velocityY += 4;
                                        }
                                        ++this.jumpPhase;
                                    }
                                }
                                else {
                                    // Without thrust or fuel, velocityY becomes -1, so render()
                                    // adds 1 to y per draw.
                                    this.velocityY = -1;
                                }
                            }
                            // Horizontal movement while locked uses the current speed field, which
                            // is whatever the last state left in it.
                            if(Game.isHeld(64) || Game.isPressed(64)) {
                                this.x -= this.speed;
                                this.facing = -1;
                            }
                            else if(Game.isHeld(4) || Game.isPressed(4)) {
                                this.x += this.speed;
                                this.facing = 1;
                            }
                        }
                        // The weapon level can change in the middle of a volley. The vector is
                        // refreshed again unconditionally after this so it matches the current
                        // level and facing.
                        if(Game.isHeld(32)) {
                            ++this.weaponLevel;
                            if(this.weaponLevel > 3) {
                                this.weaponLevel = 3;
                            }
                            this.updateShotVelocity();
                        }
                        else if(Game.isHeld(8)) {
                            --this.weaponLevel;
                            if(this.weaponLevel < 0) {
                                this.weaponLevel = 0;
                            }
                            this.updateShotVelocity();
                        }
                        this.updateShotVelocity();
                        // Special shot types fire a three-way spread
                        switch(this.weaponLevel) {
                            case 0: {
                                if(this.frame == 0) {
                                    if(this.shotType == 0 || this.shotType == 37) {
                                        // Single shot: it spawns 30 pixels ahead of x when
                                        // facing +1 or 20 to the left otherwise, 20 below y,
                                        // using the refreshed shotVx and shotVy.
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 30 : -20), this.y + 20, 3, 3, this.shotVx, this.shotVy, false, this.shotType, 0, 0, this.world));
                                    }
                                    else {
                                        // Each spread bullet uses speed 24 scaled by Game.cos or
                                        // Game.sin of the angle, then shifted right by 9 (a
                                        // division by 512). x is mirrored by facing. At this level
                                        // the y components keep their sign, across angles 30, 40
                                        // and 50.
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 30 : -30), this.y + 20, 3, 3, (24 * Game.cos(30) >> 9) * this.facing, 24 * Game.sin(30) >> 9, false, this.shotType, 0, 0, this.world));
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 30 : -30), this.y + 20, 3, 3, (24 * Game.cos(40) >> 9) * this.facing, 24 * Game.sin(40) >> 9, false, this.shotType, 0, 0, this.world));
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 30 : -30), this.y + 20, 3, 3, (24 * Game.cos(50) >> 9) * this.facing, 24 * Game.sin(50) >> 9, false, this.shotType, 0, 0, this.world));
                                    }
                                    this.consumeAmmo();
                                    break;
                                }
                                break;
                            }
                            case 1: {
                                if(this.frame == 0) {
                                    if(this.shotType == 0 || this.shotType == 37) {
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 25 : -10), this.y + 11, 3, 3, this.shotVx, this.shotVy, false, this.shotType, 0, 0, this.world));
                                    }
                                    else {
                                        // Spread for level 1: the outer bullets both use angle 20
                                        // with opposite y signs, and the middle bullet uses angle
                                        // 0.
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 25 : -10), this.y + 11, 3, 3, (24 * Game.cos(20) >> 9) * this.facing, -(24 * Game.sin(20) >> 9), false, this.shotType, 0, 0, this.world));
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 25 : -10), this.y + 11, 3, 3, (24 * Game.cos(0) >> 9) * this.facing, -(24 * Game.sin(0) >> 9), false, this.shotType, 0, 0, this.world));
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 25 : -10), this.y + 11, 3, 3, (24 * Game.cos(20) >> 9) * this.facing, 24 * Game.sin(20) >> 9, false, this.shotType, 0, 0, this.world));
                                    }
                                    this.consumeAmmo();
                                    break;
                                }
                                break;
                            }
                            case 2: {
                                if(this.frame == 0) {
                                    if(this.shotType == 0 || this.shotType == 37) {
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 26 : (-this.width + 4)), this.y, 3, 3, this.shotVx, this.shotVy, false, this.shotType, 0, 0, this.world));
                                    }
                                    else {
                                        // Level 2 spawns 7 above y. Facing -1 spawns at x -
                                        // width + 4, which is x - 25 with the fixed width.
                                        // All three y components are negated.
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 26 : (-this.width + 4)), this.y - 7, 3, 3, (24 * Game.cos(30) >> 9) * this.facing, -(24 * Game.sin(30) >> 9), false, this.shotType, 0, 0, this.world));
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 26 : (-this.width + 4)), this.y - 7, 3, 3, (24 * Game.cos(40) >> 9) * this.facing, -(24 * Game.sin(40) >> 9), false, this.shotType, 0, 0, this.world));
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 26 : (-this.width + 4)), this.y - 7, 3, 3, (24 * Game.cos(50) >> 9) * this.facing, -(24 * Game.sin(50) >> 9), false, this.shotType, 0, 0, this.world));
                                    }
                                    this.consumeAmmo();
                                    break;
                                }
                                break;
                            }
                            case 3: {
                                if(this.frame == 3) {
                                    if(this.shotType == 0 || this.shotType == 37) {
                                        // Level 3 fires on frame 3, the first frame the animation
                                        // stage draws from image 3. It spawns 30 above y for a
                                        // single shot and 20 above for the spread.
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 5 : 6), this.y - 30, 3, 3, this.shotVx, this.shotVy, false, this.shotType, 0, 0, this.world));
                                    }
                                    else {
                                        // The outer bullets share magnitudes from cos(100) and
                                        // sin(110) with opposite x signs, and the middle bullet
                                        // uses angle 90.
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 5 : 6), this.y - 20, 3, 3, -(24 * Game.cos(100) >> 9) * this.facing, -(24 * Game.sin(110) >> 9), false, this.shotType, 0, 0, this.world));
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 5 : 6), this.y - 20, 3, 3, (24 * Game.cos(90) >> 9) * this.facing, -(24 * Game.sin(90) >> 9), false, this.shotType, 0, 0, this.world));
                                        this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 5 : 6), this.y - 20, 3, 3, (24 * Game.cos(100) >> 9) * this.facing, -(24 * Game.sin(110) >> 9), false, this.shotType, 0, 0, this.world));
                                    }
                                    this.consumeAmmo();
                                    break;
                                }
                                break;
                            }
                        }
                        break;
                    }
                    case 34: {
                        // A further press adds one rise step while maxSteps is below 7, so the
                        // sideways jump reaches at most 7 steps.
                        if((Game.isPressed(1) || Game.isPressed(2) || Game.isPressed(128)) && this.maxSteps < 7) {
                            ++this.maxSteps;
                            break;
                        }
                        break;
                    }
                    case 44: {
                        // Locked movement runs at speed 5. subFrame advances every second update:
                        // it cycles 0 and 1 while velocityY is above 5, and otherwise climbs to 2
                        // and then cycles 2 and 3. render() uses it as the column of
                        // Game.shadowSheet.
                        this.speed = 5;
                        if(this.velocityY > 5) {
                            if(this.toggle > 0) {
                                ++this.subFrame;
                                this.toggle = 0;
                            }
                            else {
                                ++this.toggle;
                            }
                            if(this.subFrame > 1) {
                                this.subFrame = 0;
                            }
                        }
                        else {
                            if(this.toggle > 0) {
                                ++this.subFrame;
                                this.toggle = 0;
                            }
                            else {
                                ++this.toggle;
                            }
                            if(this.subFrame > 3) {
                                this.subFrame = 2;
                            }
                        }
                        // When not jumping there is no vertical motion. Code 1 starts a jump at
                        // velocityY 8 unless inputMode is 2 or 5.
                        if(!this.jumping) {
                            this.velocityY = 0;
                        }
                        if(!this.jumping) {
                            if(Game.inputMode != 2 && Game.inputMode != 5) {
                                if(Game.isHeld(1)) {
                                    this.jumping = true;
                                    this.velocityY = 8;
                                }
                            }
                        }
                        // pendingExit while not jumping makes render() lift y by 1 per draw.
                        if(this.world.pendingExit && !this.jumping) {
                            this.velocityY = 1;
                        }
                        if(this.jumping) {
                            // Releasing code 1, or running out of fuel (ignored in input mode 2),
                            // sinks by 1 per draw. In mode 4, from the fourth such update on, it
                            // sinks by 2 with jumpPhase held at 3. Holding code 1 spends fuel each
                            // update and adds 4 up to 8.
                            if(!Game.isHeld(1) && !Game.isPressed(1) || this.world.fuel <= 0 && Game.inputMode != 2) {
                                if(Game.inputMode == 4) {
                                    ++this.jumpPhase;
                                    if(this.jumpPhase > 3) {
                                        this.velocityY = -2;
                                        this.jumpPhase = 3;
                                    }
                                    else {
                                        this.velocityY = -1;
                                    }
                                }
                                else {
                                    this.velocityY = -1;
                                }
                            }
                            else {
                                this.jumpPhase = 0;
                                --this.world.fuel;
                                if(this.velocityY >= 8) {
                                    this.velocityY = 8;
                                    this.jumpPhase = 0;
                                }
                                else {
                                    this.velocityY += 4;
                                }
                            }
                        }
                        // A horizontal move ends the input stage, so weapon, aim and fire codes
                        // are ignored on any update that moves.
                        if(this.jumping && (Game.isHeld(64) || Game.isPressed(64))) {
                            this.x -= this.speed;
                            this.facing = -1;
                            break;
                        }
                        if(this.jumping && (Game.isHeld(4) || Game.isPressed(4))) {
                            this.x += this.speed;
                            this.facing = 1;
                            break;
                        }
                        if(Game.isHeld(32)) {
                            ++this.weaponLevel;
                            if(this.weaponLevel > 3) {
                                this.weaponLevel = 3;
                            }
                            this.updateShotVelocity();
                            break;
                        }
                        if(Game.isHeld(8)) {
                            --this.weaponLevel;
                            if(this.weaponLevel < 0) {
                                this.weaponLevel = 0;
                            }
                            this.updateShotVelocity();
                            break;
                        }
                        // These weapon, aim and fire codes behave as in state 0, but each one ends
                        // the switch immediately.
                        if(Game.isHeld(2048)) {
                            this.updateAim();
                            this.updateShotType();
                            break;
                        }
                        this.updateShotVelocity();
                        if(Game.isHeld(256) || Game.isPressed(256)) {
                            this.triggerShot();
                            break;
                        }
                        break;
                    }
                }
            }
            catch(Exception ex) {}
            // Anchor the view on the side the player is facing
            if(Game.inputMode != 4) {
                // The camera anchor depends only on facing. Example with screenWidth 240: facing
                // +1 gives cameraX 120 - 29 = 91, and facing -1 gives 120. Only input mode 4 also
                // centres cameraY.
                if(this.facing == 1) {
                    this.flipMode = 0;
                    this.world.cameraX = (Game.screenWidth >> 1) - this.width;
                }
                else {
                    this.flipMode = 2;
                    this.world.cameraX = Game.screenWidth >> 1;
                }
            }
            else if(this.facing == 1) {
                this.flipMode = 0;
                this.world.cameraX = (Game.screenWidth >> 1) - this.width;
                this.world.cameraY = Game.screenHeight >> 1;
            }
            else {
                this.flipMode = 2;
                this.world.cameraX = Game.screenWidth >> 1;
                this.world.cameraY = Game.screenHeight >> 1;
            }
            // Animation and movement for the current state
            switch(this.state) {
                case 0: {
                    // Unlike the input test, all three conditions here also need the world to be
                    // locked.
                    if(this.world.locked && (this.jumping || Game.inputMode == 3 || Game.inputMode == 4)) {
                        this.frame = 0;
                        this.animType = 0;
                        this.spriteSet = 0;
                        this.state = 44;
                        break;
                    }
                    // Idle frames run 0, 1, 2 and advance on every second update, because tick
                    // must exceed 1 before frame steps.
                    this.resetState();
                    this.speed = 0;
                    this.animType = 0;
                    ++this.tick;
                    if(this.tick > 1) {
                        ++this.frame;
                        this.tick = 0;
                    }
                    this.spriteSet = 0;
                    if(this.frame > 2) {
                        this.frame = 0;
                    }
                    // Leaving the ground in most states switches to falling state 6 on frame 2 of
                    // animType 3, drawn from image 1.
                    if(!Game.onGround) {
                        this.spriteSet = 1;
                        this.frame = 2;
                        this.state = 6;
                        this.animType = 3;
                        break;
                    }
                    break;
                }
                // Walking moves 6 pixels per update in the facing direction and loops frames 0 to
                // 5.
                case 1: {
                    this.spriteSet = 0;
                    this.animType = 1;
                    ++this.frame;
                    if(this.frame > 5) {
                        this.frame = 0;
                    }
                    this.x += 6 * this.facing;
                    if(!Game.onGround) {
                        this.spriteSet = 1;
                        this.frame = 2;
                        this.state = 6;
                        this.animType = 3;
                        break;
                    }
                    break;
                }
                case 2: {
                    // The mid-air shot plays 4 frames, rising 3 pixels per frame. The bullet
                    // spawns when frame reaches 2, with shotType refreshed from aimMode at that
                    // moment.
                    if(this.charging) {
                        this.spriteSet = 1;
                        if(this.frame < 4) {
                            ++this.frame;
                            this.y -= 3;
                            ++this.stepCount;
                            if(this.frame == 2) {
                                switch(this.aimMode) {
                                    case 0: {
                                        this.shotType = 0;
                                        break;
                                    }
                                    case 1: {
                                        this.shotType = 37;
                                        break;
                                    }
                                    case 2: {
                                        this.shotType = 38;
                                        break;
                                    }
                                    case 3: {
                                        this.shotType = 39;
                                        break;
                                    }
                                }
                                if(this.shotType == 0 || this.shotType == 37) {
                                    this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 25 : -10), this.y + 11, 3, 3, this.shotVx, this.shotVy, false, this.shotType, 0, 0, this.world));
                                }
                                else {
                                    this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 25 : -10), this.y + 11, 3, 3, (24 * Game.cos(20) >> 9) * this.facing, -(24 * Game.sin(20) >> 9), false, this.shotType, 0, 0, this.world));
                                    this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 25 : -10), this.y + 11, 3, 3, (24 * Game.cos(0) >> 9) * this.facing, -(24 * Game.sin(0) >> 9), false, this.shotType, 0, 0, this.world));
                                    this.world.addBullet(new Bullet(this.x + ((this.facing == 1) ? 25 : -10), this.y + 11, 3, 3, (24 * Game.cos(20) >> 9) * this.facing, 24 * Game.sin(20) >> 9, false, this.shotType, 0, 0, this.world));
                                }
                                this.consumeAmmo();
                            }
                            break;
                        }
                        // Once the shot frames finish, the jump ends and the player falls.
                        this.charging = false;
                        this.dashDone = true;
                        this.state = 6;
                        break;
                    }
                    this.animType = 3;
                    this.spriteSet = 1;
                    // After the rise, an airborne player enters falling state 6. A grounded one is
                    // pushed down 12 pixels first.
                    if(this.dashDone && !Game.onGround) {
                        if(this.frame < 3) {
                            ++this.frame;
                        }
                        this.state = 6;
                        break;
                    }
                    if(this.dashDone && Game.onGround) {
                        this.frame = 2;
                        this.state = 6;
                        this.y += 12;
                        break;
                    }
                    // Rise trace with maxSteps 4: frame goes from -1 to 0 with no rise, then from
                    // 0 to 1 with the first 8 pixel step. After three more steps, dashDone is set,
                    // 32 pixels in total.
                    if(this.stepCount < this.maxSteps) {
                        if(this.frame <= 0) {
                            ++this.frame;
                        }
                        if(this.frame != 0) {
                            this.y -= 8;
                            ++this.stepCount;
                        }
                        if(this.stepCount >= this.maxSteps) {
                            this.dashDone = true;
                            break;
                        }
                    }
                    break;
                }
                // The end sequence advances frame every third update. Once frame passes 7 it is
                // held at 7, and the world is given nextState 9 with fadeX 0 and fadeY 48, which
                // this code re-applies on every later update.
                case 5: {
                    if(this.jumping) {
                        this.velocityY = 1;
                    }
                    else {
                        this.velocityY = 0;
                    }
                    this.spriteSet = 5;
                    this.animType = 10;
                    if(this.tick < 2) {
                        ++this.tick;
                    }
                    else {
                        ++this.frame;
                        this.tick = 0;
                    }
                    if(this.frame > 7) {
                        this.frame = 7;
                        this.world.nextState = 9;
                        this.world.fadeX = 0;
                        this.world.fadeY = 48;
                        break;
                    }
                    break;
                }
                case 6: {
                    // When knocked back, the player drops 12 pixels per update on image 5 until
                    // grounded, then enters state 5.
                    if(this.knockedBack) {
                        this.spriteSet = 5;
                        this.animType = 10;
                        this.frame = 0;
                        this.y += 12;
                        if(Game.onGround) {
                            this.state = 5;
                        }
                        break;
                    }
                    this.animType = 3;
                    // Landing holds frame 2 until tick reaches 3 on the ground. After three
                    // grounded updates the state returns to 0 and speed is cleared.
                    if(Game.onGround) {
                        ++this.tick;
                        if(this.frame != 2 || this.tick < 3) {
                            this.spriteSet = 0;
                            this.animType = 0;
                            this.frame = 2;
                            break;
                        }
                        this.dashDone = false;
                        this.speed = 0;
                        this.frame = 2;
                        this.spriteSet = 0;
                        this.state = 0;
                        this.animType = 0;
                        this.resetState();
                        this.frame = 2;
                        this.animType = 0;
                        this.spriteSet = 0;
                        this.tick = 0;
                        break;
                    }
                    // While airborne, x moves by the steering speed and y drops 8 pixels per
                    // update, and frame climbs to at most 2.
                    this.x += this.speed * this.facing;
                    this.tick = 0;
                    this.animType = 3;
                    this.spriteSet = 1;
                    if(this.frame < 2) {
                        ++this.frame;
                    }
                    else {
                        this.frame = 2;
                    }
                    this.y += 8;
                    break;
                }
                case 8: {
                    // A single still frame from image 9 with animType 9, kept until the player
                    // leaves the ground.
                    this.spriteSet = 9;
                    this.animType = 9;
                    this.frame = 0;
                    if(!Game.onGround) {
                        this.spriteSet = 1;
                        this.frame = 2;
                        this.state = 6;
                        this.animType = 3;
                        break;
                    }
                    break;
                }
                case 11: {
                    // Firing animation lengths: level 0 uses frames 0 to 4 on image 6, levels 1
                    // and 2 use 0 to 5 on images 4 and 7, and level 3 uses 0 to 10 on image 2 with
                    // frames 3 to 7 on image 3. After the last frame, state returns to 0.
                    switch(this.weaponLevel) {
                        case 0: {
                            this.animType = 6;
                            this.spriteSet = 6;
                            ++this.frame;
                            if(this.frame > 4) {
                                this.animType = 0;
                                this.spriteSet = 0;
                                this.frame = 0;
                                this.state = 0;
                                break;
                            }
                            break;
                        }
                        case 1: {
                            this.animType = 2;
                            this.spriteSet = 4;
                            ++this.frame;
                            if(this.frame > 5) {
                                this.animType = 0;
                                this.spriteSet = 0;
                                this.frame = 0;
                                this.state = 0;
                                break;
                            }
                            break;
                        }
                        case 2: {
                            this.animType = 5;
                            this.spriteSet = 7;
                            ++this.frame;
                            if(this.frame > 5) {
                                this.animType = 0;
                                this.spriteSet = 0;
                                this.frame = 0;
                                this.state = 0;
                                break;
                            }
                            break;
                        }
                        case 3: {
                            this.animType = 4;
                            ++this.frame;
                            if(this.frame >= 3 && this.frame <= 7) {
                                this.spriteSet = 3;
                            }
                            else {
                                this.spriteSet = 2;
                            }
                            if(this.frame > 10) {
                                this.animType = 0;
                                this.spriteSet = 0;
                                this.frame = 0;
                                this.state = 0;
                                break;
                            }
                            break;
                        }
                    }
                    // While the world is locked the player may fire in mid-air without falling.
                    if(!Game.onGround && !this.world.locked) {
                        this.spriteSet = 1;
                        this.frame = 2;
                        this.state = 6;
                        this.animType = 3;
                        break;
                    }
                    break;
                }
                case 34: {
                    // The sideways mid-air shot spawns at x with no facing offset and reuses
                    // the current shotVx, shotVy and shotType unchanged.
                    if(this.charging) {
                        this.spriteSet = 1;
                        if(this.frame < 4) {
                            ++this.frame;
                            this.y -= 3;
                            ++this.stepCount;
                            if(this.frame == 2) {
                                this.world.addBullet(new Bullet(this.x, this.y + 11, 3, 3, this.shotVx, this.shotVy, false, this.shotType, 0, 0, this.world));
                                this.consumeAmmo();
                            }
                            break;
                        }
                        this.charging = false;
                        this.dashDone = true;
                        this.state = 6;
                        break;
                    }
                    this.animType = 3;
                    this.spriteSet = 1;
                    // Horizontal speed, 8 from the input stage, applies on every update, including
                    // the rise.
                    this.x += this.speed * this.facing;
                    if(this.dashDone && !Game.onGround) {
                        if(this.frame < 2) {
                            ++this.frame;
                        }
                        this.state = 6;
                        this.y += 8;
                        break;
                    }
                    if(this.dashDone && Game.onGround) {
                        this.frame = 3;
                        this.state = 6;
                        this.y += 8;
                        break;
                    }
                    // frame climbs to 2 during the rise and each step lifts 8 pixels, so the
                    // default 6 steps lift 48 pixels.
                    if(this.stepCount < this.maxSteps) {
                        if(this.frame <= 1) {
                            ++this.frame;
                        }
                        this.y -= 8;
                        ++this.stepCount;
                        if(this.stepCount >= this.maxSteps) {
                            this.dashDone = true;
                            break;
                        }
                    }
                    break;
                }
                case 43: {
                    // This branch also reads input itself. Releasing code 64 or 4 returns to state
                    // 8, while tick and spriteIndex keep updating below.
                    if(Game.isHeld(1)) {
                        if(this.aimMode == 0) {
                            this.resetState();
                            this.frame = 0;
                        }
                        else {
                            this.resetState();
                            this.frame = 1;
                        }
                    }
                    if(Game.isPressed(4)) {
                        this.state = 43;
                        this.facing = 1;
                    }
                    else if(Game.isPressed(64)) {
                        this.state = 43;
                        this.facing = -1;
                    }
                    if(Game.isReleased(64) || Game.isReleased(4)) {
                        this.state = 8;
                        this.frame = 0;
                    }
                    this.tick = 0;
                    this.spriteSet = 9;
                    this.animType = 9;
                    // Creeping moves 1 pixel per update and loops frames 0 to 4, which are sprite
                    // indices 54 to 58.
                    ++this.frame;
                    this.x += this.facing;
                    if(this.frame >= 5) {
                        this.frame = 0;
                    }
                    if(!Game.onGround) {
                        this.spriteSet = 1;
                        this.frame = 2;
                        this.state = 6;
                        this.animType = 3;
                        break;
                    }
                    break;
                }
                case 44: {
                    // Always frame 0 of animType 0; vertical motion in this state comes from
                    // velocityY in render().
                    this.spriteSet = 0;
                    this.animType = 0;
                    this.frame = 0;
                    break;
                }
            }
            // spriteIndex example: animType 3 has base 15, so frame 2 gives index 17, which reads
            // frameRects 68 to 71. A frame of -1 would index one row before the animation's base.
            this.spriteIndex = (byte)(this.animBase[this.animType] + this.frame);
            // Damage lasts 16 updates. Only the first one pushes world.knockbackY up by 7, and the
            // odd counts make render() blink.
            if(this.damaging) {
                if(this.damageTimer == 0) {
                    this.world.knockbackY -= 7;
                }
                ++this.damageTimer;
                if(this.damageTimer > 15) {
                    this.damaging = false;
                    this.damageTimer = 0;
                }
            }
        }
        catch(Exception ex) {}
    }
    
    /**
     * Takes one of two paths. The normal path draws the sprite. The locked jump path first moves
     * y by velocityY, then draws a Game.shadowSheet column and the sprite, so vertical motion
     * on that path happens once per render call.
     */
    public final void render(final Graphics g) {
        try {
            // Blink while damaged
            if(this.damageTimer % 2 != 0 && this.state != 5) {
                return;
            }
            // Normal drawing applies unless the world is locked and the player is jumping or
            // inputMode is 3 or 4.
            if(!this.world.locked || !this.jumping && Game.inputMode != 3 && Game.inputMode != 4) {
                // Hit overlay in input mode 5: world.effectRects holds six shorts per entry
                // (region plus x and y offsets). Entries 46 and 47 follow shotActive and 48 and 49
                // follow bulletActive, stepped by jumpPhase. Example: shotActive at jumpPhase 0
                // reads elements 276 to 281. After two draws both flags clear.
                if(Game.inputMode == 5 && (Enemy.shotActive || Enemy.bulletActive) && this.state != 5) {
                    this.world.effectIndex = (byte)(Enemy.shotActive ? (46 + this.jumpPhase) : (48 + this.jumpPhase));
                    g.drawRegion(Game.spriteSheet, this.world.effectRects[this.world.effectIndex * 6], this.world.effectRects[this.world.effectIndex * 6 + 1], this.world.effectRects[this.world.effectIndex * 6 + 2], this.world.effectRects[this.world.effectIndex * 6 + 3], 0, this.x + this.world.effectRects[this.world.effectIndex * 6 + 4] + ((this.facing > 0) ? 0 : (-(this.width >> 2))), this.y + this.world.effectRects[this.world.effectIndex * 6 + 5], 0);
                    ++this.jumpPhase;
                    if(this.jumpPhase > 1) {
                        Enemy.shotActive = false;
                        Enemy.bulletActive = false;
                        this.jumpPhase = 0;
                    }
                }
                // The source region comes from frameRects row spriteIndex, and the position is
                // x and y plus the offset pair for the current facing.
                g.drawRegion(Player.images[this.spriteSet], this.frameRects[this.spriteIndex << 2], this.frameRects[(this.spriteIndex << 2) + 1], this.frameRects[(this.spriteIndex << 2) + 2], this.frameRects[(this.spriteIndex << 2) + 3], this.flipMode, this.x + ((this.facing == 1) ? this.rightOffsets[this.spriteIndex << 1] : this.leftOffsets[this.spriteIndex << 1]), this.y + ((this.facing == 1) ? this.rightOffsets[(this.spriteIndex << 1) + 1] : this.leftOffsets[(this.spriteIndex << 1) + 1]), 0);
                return;
            }
            // Positive velocityY raises the sprite; for example velocityY 8 lifts y by 8 on
            // this draw.
            this.y -= this.velocityY;
            if(this.state != 5) {
                // The sheet is split into five equal columns, and subFrame picks one. Example: a
                // 200 pixel wide sheet gives 40 pixel columns, so subFrame 3 starts at x 120. The
                // column is drawn 7 pixels left of x when facing +1 and 9 right otherwise.
                g.drawRegion(Game.shadowSheet, Game.shadowSheet.getWidth() / 5 * this.subFrame, 0, Game.shadowSheet.getWidth() / 5, Game.shadowSheet.getHeight(), this.flipMode, this.x + ((this.facing == 1) ? -7 : 9), this.y, 0);
            }
            // The sprite is drawn after the Game.shadowSheet column so it appears on top.
            g.drawRegion(Player.images[this.spriteSet], this.frameRects[this.spriteIndex << 2], this.frameRects[(this.spriteIndex << 2) + 1], this.frameRects[(this.spriteIndex << 2) + 2], this.frameRects[(this.spriteIndex << 2) + 3], this.flipMode, this.x + ((this.facing == 1) ? this.rightOffsets[this.spriteIndex << 1] : this.leftOffsets[this.spriteIndex << 1]), this.y + ((this.facing == 1) ? this.rightOffsets[(this.spriteIndex << 1) + 1] : this.leftOffsets[(this.spriteIndex << 1) + 1]), 0);
        }
        catch(Exception ex) {}
    }
}
