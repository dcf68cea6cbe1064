import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The canvas that runs the game. Each tick reads the keys, updates the player, moves it against
 * the map, spawns what comes into view, paints the world (the objects' own behaviour runs inside
 * their draw calls), removes what ended and then checks for a change of screen. Everything is
 * kept in world coordinates; painting shifts the graphics by the view.
 */
public final class Game extends GameCanvas implements Runnable, CommandListener {
    /**
     * Screens held in gameState besides play (2), a played-out death (9) and a finished level (10).
     */
    private static final int TITLE = 0, LEVEL_START = 1, PLAY = 2, GAME_OVER = 3, WON = 4, DEATH = 9, LEVEL_DONE = 10;
    private static final int CELL = 24;
    /**
     * One row a map code: the code, what it spawns (0 Enemy, 1 level piece, 2 pickup, 3 Boss),
     * its type or state, width and height, then for an Enemy its facing, health, image and
     * animation row, and for a piece its steps vx and vy.
     */
    private static final short[] SPAWNS = {
        'A', 0, 0, 24, 40, -1, 4, 0, 1,    // soldier: walks and fires
        'B', 0, 1, 24, 40, -1, 4, 0, 0,    // gunner: stands and fires at the player
        'C', 0, 2, 24, 40, -1, 4, 0, 1,    // runner
        'D', 0, 3, 24, 48, 1, 6, 0, 0,     // copter with a sweeping laser as tall as it
        'E', 0, 4, 24, 24, -1, 6, 0, 4,    // artillery; its row is the beam length in cells
        'F', 0, 5, 24, 40, 1, 4, 0, 0,     // sweeper
        'G', 0, 6, 24, 40, 1, 10, 0, 0,    // escort that must not lose its ground
        'H', 0, 7, 24, 40, -1, 6, 0, 0,    // helicopter
        'I', 0, 8, 24, 40, -1, 4, 6, 0,    // copter bomb
        'J', 0, 9, 24, 48, 1, 120, 0, 0,   // rising glass
        'K', 0, 10, 24, 72, 1, 1, 0, 0,    // slider band
        'L', 0, 11, 48, 192, 1, 1, 0, 0,   // boss holder column
        'M', 0, 12, 48, 24, -1, 4, 3, 4,   // flyer, the level-5 boss's helper
        'N', 0, 13, 40, 24, -1, 6, 3, 4,   // space gunner
        'O', 0, 14, 24, 40, -1, 8, 0, 0,   // tank
        'P', 0, 15, 48, 48, -1, 20, 7, 5,  // dome
        'T', 0, 16, 96, 48, -1, 0, 13, 8,  // level-5 boss
        'U', 0, 17, 24, 24, 1, 10, 9, 7,   // radar laser
        'V', 0, 18, 48, 24, -1, 20, 11, 0, // barrel
        'W', 0, 19, 48, 48, 1, 1, 0, 9,    // ceiling laser; its row is the beam length in cells
        'Q', 2, 0, 16, 16, 0, 0, 0, 0,     // pickups: ammo of aim modes 1, 2 and 3
        'R', 2, 1, 16, 16, 0, 0, 0, 0,
        'S', 2, 2, 16, 16, 0, 0, 0, 0,
        'X', 1, 9, 48, 24, 2, 0, 0, 0,     // sliding platform
        'Y', 1, 21, 16, 16, 0, 0, 0, 0,    // dropping wire
        'Z', 1, 33, 48, 72, 0, 0, 0, 0,    // exit gate
        '0', 1, 8, 72, 48, 0, 4, 0, 0,     // lift
        '1', 1, 22, 60, 20, 0, 0, 0, 0,    // homing cloud
        '2', 1, 23, 144, 120, 0, 0, 0, 0,  // tower
        '3', 1, 24, 24, 48, 0, 4, 0, 0,    // left pillar
        '4', 1, 25, 216, 48, 4, 0, 0, 0,   // sweeping bridge
        '5', 1, 27, 24, 48, 2, 0, 0, 0,    // enemy bounds sliding left
        '6', 1, 29, 24, 48, 2, 0, 0, 0,    // enemy bounds sliding right
        '7', 1, 30, 16, 16, 0, 0, 0, 0,    // trap
        '8', 1, 31, 16, 16, 0, 0, 0, 0,    // bomb
        '9', 1, 32, 144, 96, 0, 0, 0, 0,   // low tower
        '+', 1, 34, 24, 48, 0, 4, 0, 0,    // right pillar
        '=', 1, 35, 72, 48, 3, 4, 0, 0,    // lift with a range of vx cells
        '^', 1, 36, 24, 48, 0, 2, 0, 0,    // rising exit beam
        '@', 3, 0, 110, 98, 0, 0, 0, 0,    // level-4 boss
        '&', 3, 1, 110, 98, 0, 0, 0, 0,    // reactor
    };

    public static int screenWidth, screenHeight;
    public static int level, inputMode, groundY, counter;
    public static boolean onGround, playerStruck, scrolling, soundEnabled, trapSprung, mapChanged, gameOver;
    public static final int hitboxWidth = 24;
    public static Image spriteSheet, enemyImage, explosionImage, splashSheet, shadowSheet, laserImage;
    public static Image bossSheet, enemySheet, bossImage, bgImage;
    public static short[] frameRects, rightOffsets, leftOffsets, frameBase;
    private static int keysDown, keysLatched, keysBefore, keysNow;
    private static final Random random = new Random();

    public Player player;
    public Enemy[] enemies;
    public Boss boss;
    Vector actors = new Vector();
    Vector bullets = new Vector();
    public char[][] tiles;
    public short[] effectRects, bossRects, drawRects;
    public byte effectIndex;
    public int score, lives, energy, fuel;
    public int recoilTimer, stunTimer, freezeTimer;
    public boolean found1, found2, found3;
    public int lastPickup, lastSound;
    public int gameState, nextState, fadeX, fadeY;
    public int cameraX, cameraY, knockbackY;
    public int bossState, bossHits;
    /**
     * Length of the glass's deadly edge in cells, its drawn width.
     */
    public int bossSegments = 17;
    public boolean shake, playerAlive, frozen, locked, pendingExit, shielded;
    public boolean sweepActive, pulseActive, leftPillarActive, rightPillarActive;

    private SoundManager sound;
    private Image hud;
    private int viewX, viewY, lastX, lastY, ticks, modeTicks, fade;

    public Game() {
        super(false);
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        try {
            spriteSheet = Image.createImage("/sprites.png");
            enemyImage = Image.createImage("/enemy.png");
            explosionImage = Image.createImage("/explosion.png");
            splashSheet = Image.createImage("/splash.png");
            shadowSheet = Image.createImage("/shadow.png");
            laserImage = Image.createImage("/laser.png");
            bossSheet = Image.createImage("/bossTiles.png");
            enemySheet = Image.createImage("/enemyTiles.png");
            bossImage = Image.createImage("/boss.png");
            bgImage = Image.createImage("/backdrop.png");
        } catch (Exception e) {
            System.out.println("err in game images " + e);
        }
        frameRects = parseShorts(readResource("/frameRects"));
        rightOffsets = parseShorts(readResource("/rightOffsets"));
        leftOffsets = parseShorts(readResource("/leftOffsets"));
        frameBase = parseShorts(readResource("/frameBase"));
        effectRects = parseShorts(readResource("/effectRects"));
        bossRects = parseShorts(readResource("/bossRects"));
        drawRects = parseShorts(readResource("/drawRects"));
        Player.loadImages();
        hud = Image.createImage(screenWidth, 30);
        sound = new SoundManager(this);
        addCommand(new Command("Exit", Command.EXIT, 1));
        setCommandListener(this);
        setMode(TITLE);
    }

    public void run() {
        Graphics g = getGraphics();
        while (TTerminator.screen == this) {
            long start = System.currentTimeMillis();
            try {
                tick(g);
            } catch (Exception e) {
                System.out.println("err in game tick " + e);
            }
            flushGraphics();
            long rest = 66 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(rest > 1 ? rest : 1);
            } catch (InterruptedException e) {
            }
        }
    }

    public void commandAction(Command c, Displayable d) {
        TTerminator.instance.destroyApp(true);
    }

    /**
     * One tick of the current screen, painted into g.
     */
    void tick(Graphics g) {
        keysBefore = keysNow;
        keysNow = keysDown | keysLatched;
        keysLatched = 0;
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        switch (gameState) {
            case TITLE:
                say(g, "PRESS 5 TO START");
                if (isHeld(256)) {
                    score = recoilTimer = stunTimer = freezeTimer = 0;
                    found1 = found2 = found3 = gameOver = false;
                    lives = 3;
                    level = 1;
                    setMode(LEVEL_START);
                }
                break;
            case LEVEL_START:
                say(g, "LEVEL " + level);
                if (modeTicks > 20) {
                    setMode(PLAY);
                }
                break;
            case DEATH:
                lives--;
                playSound(4);
                setMode(lives > 0 ? LEVEL_START : GAME_OVER);
                break;
            case GAME_OVER:
            case WON:
                say(g, gameState == WON ? "YOU WIN" : "GAME OVER");
                if (modeTicks > 60 || modeTicks > 10 && isHeld(256)) {
                    setMode(TITLE);
                }
                break;
            default:
                play(g);
                if (gameState == LEVEL_DONE && modeTicks > 30) {
                    if (level == 5) {
                        setMode(WON);
                    } else {
                        level++;
                        setMode(LEVEL_START);
                    }
                }
        }
        modeTicks++;
    }

    private void play(Graphics g) {
        ticks++;
        if (playerAlive) {
            player.update();
            physics();
        }
        int view = Math.max(0, Math.min(player.x - cameraX, tiles.length * CELL - screenWidth));
        scrolling = view > viewX;
        viewX = view;
        if (inputMode == 4) {
            viewY = Math.max(0, Math.min(player.y - cameraY, tiles[0].length * CELL - screenHeight));
        }
        spawn();

        g.drawRegion(bgImage, 0, 0, Math.min(bgImage.getWidth(), screenWidth), bgImage.getHeight() / 4, 0, 0, 0, 0);
        int shiftX = -viewX, shiftY = -viewY;
        if (shake) {
            shake = false;
            playSound(3);
            shiftX += randomInt(-4, 4);
            shiftY += randomInt(-4, 4);
        }
        g.translate(shiftX, shiftY);
        for (int c = viewX / CELL; c <= (viewX + screenWidth) / CELL && c < tiles.length; c++) {
            for (int r = viewY / CELL; r <= (viewY + screenHeight) / CELL && r < tiles[c].length; r++) {
                if (tiles[c][r] == '#' || tiles[c][r] == '*') {
                    g.setColor(tiles[c][r] == '#' ? 0x8a6a3a : 0x4a3a2a);
                    g.fillRect(c * CELL, r * CELL, CELL, CELL);
                }
            }
        }
        // The cells are drawn afresh every tick, so nothing cached waits for a changed map.
        mapChanged = false;
        if (boss != null) {
            boss.draw(g);
        }
        for (int i = 0; i < enemies.length; i++) {
            if (enemies[i] != null) {
                enemies[i].draw(g);
            }
        }
        for (int i = 0; i < bullets.size(); i++) {
            ((Bullet) bullets.elementAt(i)).draw(g);
        }
        for (int i = 0; i < actors.size(); i++) {
            ((Actor) actors.elementAt(i)).paint(g);
        }
        if (playerAlive) {
            player.render(g);
        }
        g.translate(-shiftX, -shiftY);
        refreshHud();
        g.drawImage(hud, 0, screenHeight - 30, 0);

        for (int i = 0; i < enemies.length; i++) {
            if (enemies[i] != null && enemies[i].dead) {
                enemies[i] = null;
            }
        }
        for (int i = bullets.size() - 1; i >= 0; i--) {
            if (((Bullet) bullets.elementAt(i)).dead) {
                bullets.removeElementAt(i);
            }
        }
        for (int i = actors.size() - 1; i >= 0; i--) {
            if (((Actor) actors.elementAt(i)).finished) {
                actors.removeElementAt(i);
            }
        }
        checks(g);
    }

    /**
     * Moves the player by knockbackY, keeps its box out of blocked cells and works out onGround.
     * A walk into a wall is undone, a fall lands on the cell top and a rise stops under the cell.
     */
    private void physics() {
        Player p = player;
        p.y += knockbackY;
        if (knockbackY < 0) {
            knockbackY++;
        } else if (knockbackY > 0) {
            knockbackY--;
        }
        if (!isFreeAt(p.x, lastY, p.width, p.height - 1)) {
            p.x = lastX;
        }
        if (!isFreeAt(p.x, p.y, p.width, p.height - 1)) {
            if (p.y >= lastY) {
                p.y = (p.y + p.height - 1) / CELL * CELL - p.height;
                p.jumping = false;
            } else {
                p.y = (p.y + CELL) / CELL * CELL;
            }
        }
        onGround = playerStruck || !isFreeAt(p.x, p.y + p.height, p.width - 1, 0);
        playerStruck = false;
        lastX = p.x;
        lastY = p.y;
    }

    /**
     * Creates the object of every spawn code whose cell's top-left corner is in view and marks
     * its cell: a letter becomes lowercase (live), any other code is blanked.
     */
    private void spawn() {
        for (int c = (viewX + CELL - 1) / CELL; c * CELL < viewX + screenWidth && c < tiles.length; c++) {
            for (int r = (viewY + CELL - 1) / CELL; r * CELL < viewY + screenHeight && r < tiles[c].length; r++) {
                for (int i = 0; i < SPAWNS.length; i += 9) {
                    if (tiles[c][r] == SPAWNS[i] && place(c, r, i)) {
                        tiles[c][r] = SPAWNS[i] < 'A' || SPAWNS[i] > 'Z' ? '.' : (char) (SPAWNS[i] + 32);
                    }
                }
            }
        }
    }

    /**
     * Creates the object of SPAWNS row i for cell c, r; false when no enemy slot is free.
     * Enemies, pickups and bosses stand on the bottom of their cell, pieces hang from its top.
     */
    private boolean place(int c, int r, int i) {
        int w = SPAWNS[i + 3], h = SPAWNS[i + 4], x = c * CELL, y = (r + 1) * CELL - h;
        switch (SPAWNS[i + 1]) {
            case 0:
                for (int e = enemies.length - 1; e >= 0; e--) {
                    if (enemies[e] == null) {
                        enemies[e] = new Enemy(x, y, w, h, SPAWNS[i + 5], SPAWNS[i + 6], SPAWNS[i + 2], SPAWNS[i + 7],
                                SPAWNS[i + 8], this, r, c, '.');
                        return true;
                    }
                }
                return false;
            case 1:
                addBullet(new Bullet(x, r * CELL, w, h, SPAWNS[i + 5], SPAWNS[i + 6], false, SPAWNS[i + 2], r, c, this));
                return true;
            case 2:
                addActor(new Actor(x, y, w, h, 0, 0, false, SPAWNS[i + 2], r, c, this));
                return true;
            default:
                boss = new Boss(x, y, 0, level, w, h, SPAWNS[i + 2], this);
                return true;
        }
    }

    /**
     * What the objects left for Game: damage and death, the trigger cells, the boss arena, the
     * powerup note, the end of the level or the game, and the fade to nextState.
     */
    private void checks(Graphics g) {
        Player p = player;
        if (p.damaging && !shielded) {
            energy -= 10;
        }
        shielded = p.damaging;
        if (energy <= 0 && p.state != 5) {
            energy = 0;
            p.knockedBack = true;
            p.jumping = false;
            p.state = 6;
        }
        if (touches(p.x, p.y, p.width, p.height, '>')) {
            sweepActive = true;
        }
        if (touches(p.x, p.y, p.width, p.height, '!')) {
            pulseActive = true;
        }
        if (bossState == 4) {
            leftPillarActive = rightPillarActive = true;
            bossState = 5;
        }
        if (lastSound == 18) {
            playSound(2);
        }
        if (lastSound > 0) {
            lastSound--;
        }
        if (gameOver) {
            gameOver = false;
            playSound(4);
            setMode(GAME_OVER);
        } else if ((gameState == LEVEL_DONE || bossState == 1) && !pendingExit) {
            setMode(LEVEL_DONE);
        } else if (nextState != 0) {
            fade++;
            g.setColor(0);
            g.fillRect(0, 0, fadeX == 0 ? screenWidth : fade * fadeX, fadeY == 0 ? screenHeight : fade * fadeY);
            if (fade * fadeX >= screenWidth || fade * fadeY >= screenHeight) {
                setMode(nextState);
            }
        }
    }

    /**
     * Loads level `level` from its map: the cells, its control mode, and a fresh player, energy
     * and set of objects.
     */
    private void loadLevel() {
        String text = readResource("/l" + level);
        Vector lines = new Vector();
        for (int start = 0, end; start < text.length(); start = end + 1) {
            end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            if (line.length() > 0) {
                lines.addElement(line);
            }
        }
        inputMode = Integer.parseInt((String) lines.elementAt(0));
        tiles = new char[((String) lines.elementAt(1)).length()][lines.size() - 1];
        for (int r = 0; r < tiles[0].length; r++) {
            for (int c = 0; c < tiles.length; c++) {
                tiles[c][r] = ((String) lines.elementAt(r + 1)).charAt(c);
            }
        }
        int ground = tiles[0].length - 1;
        while (ground > 0 && tiles[0][ground - 1] == '#') {
            ground--;
        }
        groundY = ground * CELL;
        locked = inputMode == 3 || inputMode == 4;
        fuel = locked ? 250 : 0;
        energy = 100;
        counter = knockbackY = bossState = bossHits = nextState = fade = viewX = viewY = 0;
        trapSprung = shake = shielded = pendingExit = false;
        sweepActive = pulseActive = leftPillarActive = rightPillarActive = false;
        playerAlive = true;
        boss = null;
        enemies = new Enemy[16];
        actors.removeAllElements();
        bullets.removeAllElements();
        Enemy.loadSprites();
        player = new Player(CELL, groundY - 39, 29, 39, 0, this);
        lastX = player.x;
        lastY = player.y;
    }

    /**
     * Switches gameState to mode and restarts that screen's tick count.
     */
    public void setMode(int mode) {
        gameState = mode;
        modeTicks = 0;
        frozen = mode != PLAY;
        if (mode == TITLE) {
            playSound(0);
        } else if (mode == LEVEL_START) {
            loadLevel();
        } else if (mode == LEVEL_DONE) {
            pendingExit = true;
            playSound(1);
        }
    }

    /**
     * Redraws the status bar: score, lives, energy, the ammo of aim modes 1 to 3, fuel while
     * flying, the boss's hits in a boss fight and the name of a weapon just found.
     */
    public void refreshHud() {
        Graphics g = hud.getGraphics();
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, 30);
        g.setColor(0xffffff);
        g.drawString("SCORE " + score + "  LIVES " + lives, 2, 0, Graphics.TOP | Graphics.LEFT);
        g.drawString((player.aimMode == 0 ? "*" : " ") + "0 " + (player.aimMode == 1 ? "*" : " ") + "1:" + recoilTimer
                + " " + (player.aimMode == 2 ? "*" : " ") + "2:" + stunTimer + " " + (player.aimMode == 3 ? "*" : " ")
                + "3:" + freezeTimer, 2, 15, Graphics.TOP | Graphics.LEFT);
        if (lastSound > 0) {
            g.drawString("WEAPON " + lastPickup, screenWidth - 2, 15, Graphics.TOP | Graphics.RIGHT);
        } else if (bossState == 5) {
            g.drawString("BOSS " + bossHits, screenWidth - 2, 15, Graphics.TOP | Graphics.RIGHT);
        }
        g.setColor(0xff3030);
        g.fillRect(screenWidth - 62, 3, Math.max(0, Math.min(energy, 100)) * 60 / 100, 5);
        if (locked) {
            g.setColor(0x30c0ff);
            g.fillRect(screenWidth - 62, 10, Math.max(0, fuel) * 60 / 250, 3);
        }
    }

    public void addActor(Actor actor) {
        actors.addElement(actor);
    }

    public void addBullet(Bullet bullet) {
        bullets.addElement(bullet);
    }

    /**
     * Queues track n: 0 menu, 1 win, 2 powerup, 3 explosion, 4 lose.
     */
    public void playSound(int n) {
        switch (n) {
            case 0:
                sound.playMenu();
                break;
            case 1:
                sound.playWin();
                break;
            case 2:
                sound.playPowerup();
                break;
            case 3:
                sound.playExplosion();
                break;
            default:
                sound.playLose();
        }
    }

    /**
     * A tick counter that runs 0..36 and repeats.
     */
    public int animTick() {
        return ticks % 37;
    }

    /**
     * True when no blocked cell lies under the box, its far edges included; outside the map
     * counts as blocked.
     */
    public boolean isFreeAt(int x, int y, int w, int h) {
        return !touches(x, y, w, h, '#');
    }

    public boolean isOnScreen(int x, int y, int w, int h) {
        return hitTest(x, y, w, h, viewX, viewY, screenWidth, screenHeight);
    }

    private boolean touches(int x, int y, int w, int h, char code) {
        for (int c = x < 0 ? -1 : x / CELL; c <= (x + w) / CELL; c++) {
            for (int r = y < 0 ? -1 : y / CELL; r <= (y + h) / CELL; r++) {
                if (c < 0 || r < 0 || c >= tiles.length || r >= tiles[c].length) {
                    if (code == '#') {
                        return true;
                    }
                } else if (tiles[c][r] == code) {
                    return true;
                }
            }
        }
        return false;
    }

    private void say(Graphics g, String text) {
        g.setColor(0xffffff);
        g.drawString(text, screenWidth >> 1, screenHeight >> 1, Graphics.BASELINE | Graphics.HCENTER);
    }

    protected void keyPressed(int code) {
        // Full-screen mode hands the left soft key, which carries Exit otherwise, to the canvas.
        if (code == -6) {
            commandAction(null, this);
        }
        keysDown |= keyBit(code);
        keysLatched |= keyBit(code);
    }

    protected void keyReleased(int code) {
        keysDown &= ~keyBit(code);
    }

    /**
     * The key bit of a key code, clockwise from up on the keypad, then fire and #.
     */
    private int keyBit(int code) {
        switch (code) {
            case KEY_NUM2: return 1;
            case KEY_NUM3: return 2;
            case KEY_NUM6: return 4;
            case KEY_NUM9: return 8;
            case KEY_NUM8: return 16;
            case KEY_NUM7: return 32;
            case KEY_NUM4: return 64;
            case KEY_NUM1: return 128;
            case KEY_NUM5: return 256;
            case KEY_POUND: return 2048;
        }
        try {
            switch (getGameAction(code)) {
                case UP: return 1;
                case RIGHT: return 4;
                case DOWN: return 16;
                case LEFT: return 64;
                case FIRE: return 256;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * True on the tick the key went down.
     */
    public static boolean isHeld(int bit) {
        return (keysNow & ~keysBefore & bit) != 0;
    }

    /**
     * True while the key is down.
     */
    public static boolean isPressed(int bit) {
        return (keysNow & bit) != 0;
    }

    /**
     * True on the tick the key came up.
     */
    public static boolean isReleased(int bit) {
        return (keysBefore & ~keysNow & bit) != 0;
    }

    /**
     * Sine of an angle in degrees, times 512.
     */
    public static int sin(int degrees) {
        return (int) Math.floor(Math.sin(Math.toRadians(degrees)) * 512 + 0.5);
    }

    public static int cos(int degrees) {
        return sin(degrees + 90);
    }

    /**
     * Degrees of the vector dx, dy with y up: 0..180 above the horizon, 180..359 below it.
     */
    public static int angleTo(int dx, int dy) {
        int a = 0;
        while (a < 90 && Math.abs(dx) * sin(a) < Math.abs(dy) * cos(a)) {
            a++;
        }
        if (dx < 0) {
            a = 180 - a;
        }
        if (dy < 0) {
            a = 360 - a;
        }
        return a % 360;
    }

    /**
     * True when the two boxes overlap.
     */
    public static boolean hitTest(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    /**
     * A random number from lo to hi, both included.
     */
    public static int randomInt(int lo, int hi) {
        return lo + random.nextInt(hi - lo + 1);
    }

    public static void drawFrame(Graphics g, int x, int y, Image image, int sx, int sy, int w, int h) {
        g.drawRegion(image, sx, sy, w, h, 0, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The text of a resource, empty when it cannot be read.
     */
    public static String readResource(String path) {
        StringBuffer text = new StringBuffer();
        try {
            InputStream in = Game.class.getResourceAsStream(path);
            for (int ch = in.read(); ch >= 0; ch = in.read()) {
                text.append((char) ch);
            }
            in.close();
        } catch (Exception e) {
            System.out.println("err in resource " + path + " " + e);
        }
        return text.toString();
    }

    /**
     * The numbers of a text, separated by commas or any other character but a digit or '-'.
     */
    public static short[] parseShorts(String text) {
        short[] values = new short[text.length() / 2 + 1];
        int count = 0, value = 0, sign = 1;
        boolean digits = false;
        for (int i = 0; i <= text.length(); i++) {
            char ch = i < text.length() ? text.charAt(i) : ',';
            if (ch >= '0' && ch <= '9') {
                value = value * 10 + ch - '0';
                digits = true;
            } else if (ch == '-') {
                sign = -1;
            } else {
                if (digits) {
                    values[count++] = (short) (sign * value);
                }
                value = 0;
                sign = 1;
                digits = false;
            }
        }
        short[] result = new short[count];
        System.arraycopy(values, 0, result, 0, count);
        return result;
    }
}
