import javax.microedition.lcdui.Graphics;

/**
 * This class handles positions, movement and animation frames for all types of actors.
 * These are drawn on the game canvas.
 */
public final class Actor {
	private Game game;
	public int x;
	public int y;
	private int width;
	private int height;
	/**
	 * Stored as bytes, so constructor values outside -128..127 wrap around.
	 */
	private byte velocityX;
	private byte velocityY;
	private int offsetX;
	private int offsetY;
	public byte state;
	public boolean finished;
	private boolean hasHit;
	private int limit;
	private int row;
	private int column;
	private byte frame;
	private byte tick;
	private int deltaX;
	private int deltaY;

	/**
	 * Constructs the <code>Actor</code> object.
	 * 
	 * @param x
	 *            position on the X coordinate
	 * @param y
	 *            position on the Y coordinate
	 * @param width
	 *            width of the actor
	 * @param height
	 *            height of the actor
	 * @param velocityX
	 *            horizontal step per frame (for some states a sprite index base)
	 * @param velocityY
	 *            vertical step per frame
	 * @param finished
	 *            unused, the actor always starts unfinished
	 * @param state
	 *            state of the Actor
	 * @param row
	 *            set row from the map grid
	 * @param column
	 *            set column from the map grid
	 * @param game
	 *            Reference to a <code>Game</code> object
	 */
	public Actor(int x, int y, int width, int height, int velocityX, int velocityY, boolean finished,
			int state, int row, int column, Game game) {
		
		this.offsetX = 0;
		this.offsetY = 0;
		this.frame = 0;
		
		this.game = game;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.velocityX = (byte) velocityX;
		this.velocityY = (byte) velocityY;
		this.finished = false;
		this.row = row;
		this.column = column;
		this.state = (byte) state;
	}

	/**
	 * This method draws the object on the screen by selecting from the sprite sheet and drawing
	 * using <code>Graphics</code> objects method <code>drawRegion</code>.
	 * 
	 * @param g
	 *            Reference to a <code>Graphics</code> object
	 */
	public final void paint(Graphics g) {
		try {
			// Advances the animation and movement of the actor and draws it according to its state.
			switch (state) {
			case 0:
				// tick makes the frame change every second call, so frames 0 and 1 alternate at
				// half the paint rate.
				if (tick > 0) {
					frame++;
					tick = 0;
				} else {
					tick++;
				}
				if (frame > 1)
					frame = 0;
				// The pickup bobs by one pixel as frame switches between 0 and 1.
				Game.drawFrame(g, x, y + game.effectRects[65] + frame,
						Game.spriteSheet, game.effectRects[60],
						game.effectRects[61], game.effectRects[62],
						game.effectRects[63]);
				break;

			case 1:
				if (tick > 0) {
					frame++;
					tick = 0;
				} else {
					tick++;
				}
				if (frame > 1)
					frame = 0;
				Game.drawFrame(g, x, y + game.effectRects[71] + frame,
						Game.spriteSheet, game.effectRects[66],
						game.effectRects[67], game.effectRects[68],
						game.effectRects[69]);
				break;

			case 2:
				if (tick > 0) {
					frame++;
					tick = 0;
				} else {
					tick++;
				}
				if (frame > 1)
					frame = 0;
				Game.drawFrame(g, x, y + game.effectRects[77] + frame,
						Game.spriteSheet, game.effectRects[72],
						game.effectRects[73], game.effectRects[74],
						game.effectRects[75]);
				break;

			case 3: // bullet aimed at the player
				if (tick > 0) {
					frame = 1;
					tick = 0;
				} else {
					tick++;
				}
				
				// Level 5 lets aimed bullets travel farther before expiring: 120 pixels up or down
				// instead of 48.
				if(Game.level == 5)
					limit = 120;
				else
					limit = 48;

				// The vertical offset ends the bullet, the horizontal one a level shot, and frame 2
				// keeps the aiming block below from running again.
				if (Math.abs(offsetY) >= limit || (velocityY == 0 && Math.abs(offsetX) >= limit)) {
					finished = true;
					frame = 2;
				}
				// Aiming happens only while frame is 0, the first call; after that the step stays
				// fixed.
				if (frame == 0) {
					// The half width of the bullet's own first frame, sprite 23.
					int bulletX = x + (game.effectRects[(23 * 6) + 2] >> 1);
					int bulletY = y;
					int playerX = game.player.x;
					int playerY = game.player.y;
					deltaX = Math.abs(bulletX - playerX);
					deltaY = Math.abs(bulletY - playerY);

					// If the target is within one step on both axes the previous step is kept.
					if (!(deltaX <= Math.abs(velocityX)
							&& deltaY <= Math.abs(velocityY))) {
						velocityX = 0;
						velocityY = 0;
						if (deltaX == deltaY) {
							velocityY = 3;
							velocityX = 3;
						} else if (deltaX > deltaY) {
							// The ratio of distances picks a step: for example deltaX 50 and
							// deltaY 10 is above 50/10, giving (3,2); deltaY 3 gives (4,1).
							if (deltaY > deltaX / 10) {
								velocityX = 3;
								velocityY = 2;
							} else if (deltaY != 0) {
								velocityX = 4;
								velocityY = 1;
							} else {
								velocityX = 4;
								velocityY = 0;
							}
						} else if (deltaX > deltaY / 10) {
							velocityY = 3;
							velocityX = 2;
						} else if (deltaX != 0) {
							velocityY = 4;
							velocityX = 1;
						} else {
							velocityY = 4;
							velocityX = 0;
						}
						// point the step towards the player
						if (playerX >= bulletX && playerY <= bulletY) {
							velocityX = (byte) velocityX;
							velocityY = (byte) -velocityY;
						} else if (playerX >= bulletX && playerY >= bulletY) {
							velocityX = (byte) velocityX;
							velocityY = (byte) velocityY;
						} else if (playerX <= bulletX && playerY >= bulletY) {
							velocityX = (byte) -velocityX;
							velocityY = (byte) velocityY;
						} else if (playerX <= bulletX && playerY <= bulletY) {
							velocityX = (byte) -velocityX;
							velocityY = (byte) -velocityY;
						}
					}
				}
				// Bullets in state 3 move by offsets, so x and y stay at the launch point.
				offsetX += velocityX;
				offsetY += velocityY;
				game.effectIndex = (byte) (23 + frame);
				g.drawRegion(Game.spriteSheet, game.effectRects[game.effectIndex * 6],
						game.effectRects[(game.effectIndex * 6) + 1],
						game.effectRects[(game.effectIndex * 6) + 2],
						game.effectRects[(game.effectIndex * 6) + 3], 6, x
								+ offsetX, y + offsetY, 0);
				break;

			case 4: // hit effect
				game.effectIndex = (byte) (32 + frame);
				g.drawRegion(Game.spriteSheet,
						game.effectRects[game.effectIndex * 6],
						game.effectRects[(game.effectIndex * 6) + 1],
						game.effectRects[(game.effectIndex * 6) + 2],
						game.effectRects[(game.effectIndex * 6) + 3], 0, x, y, 0);
				// Hit effect runs frames 0 to 5 once, one per paint, then finishes.
				frame++;
				if (frame > 5) {
					finished = true;
				}
				break;

			case 5: // straight-moving bullet
				// State 5 moves its real position, unlike state 3.
				x += velocityX;
				y += velocityY;
				game.effectIndex = 39;
				g.drawRegion(Game.spriteSheet, game.effectRects[game.effectIndex * 6],
						game.effectRects[(game.effectIndex * 6) + 1],
						game.effectRects[(game.effectIndex * 6) + 2],
						game.effectRects[(game.effectIndex * 6) + 3], 6, x, y, 0);
				break;

			case 6: // short two-frame flash
				if (tick > 0) {
					frame++;
					tick = 0;
				} else {
					tick++;
				}
				if (frame > 1)
					finished = true;
				game.effectIndex = (byte) (23 + frame);
				g.drawRegion(Game.spriteSheet, game.effectRects[game.effectIndex * 6],
						game.effectRects[(game.effectIndex * 6) + 1],
						game.effectRects[(game.effectIndex * 6) + 2],
						game.effectRects[(game.effectIndex * 6) + 3], 0, x + offsetX,
						y + offsetY, 0);
				break;

			case 7: // big explosion
				if (tick > 0) {
					frame++;
					tick = 0;
				} else {
					tick++;
				}
				if (frame > 5) {
					finished = true;
				}
				// The explosion strip is cut into seven equal columns; frames 0 to 5 are shown,
				// two calls each.
				g.drawRegion(Game.explosionImage,
						(Game.explosionImage.getWidth() / 7) * frame, 0,
						(Game.explosionImage.getWidth() / 7), Game.explosionImage
								.getHeight(), 0, x, y
								- Game.explosionImage.getHeight(), 0);
				break;

			case 8: // slower sheet animation
				// Frames advance every third call here, so four frames take about twelve paints.
				if (tick > 1) {
					frame++;
					tick = 0;
				} else {
					tick++;
				}
				if (frame >= 4)
					finished = true;
				game.effectIndex = (byte) (23 + frame);
				g.drawRegion(Game.spriteSheet, game.effectRects[game.effectIndex * 6],
						game.effectRects[(game.effectIndex * 6) + 1],
						game.effectRects[(game.effectIndex * 6) + 2],
						game.effectRects[(game.effectIndex * 6) + 3], 0, x + offsetX,
						y, 0);
				break;

			case 9: // two frames from the enemy image, starting at the index in velocityX
				// velocityX is used as the base sprite index, not a speed, in this state.
				game.effectIndex = (byte) (velocityX + frame);
				g.drawRegion(Game.enemyImage, game.effectRects[game.effectIndex * 6],
						game.effectRects[(game.effectIndex * 6) + 1],
						game.effectRects[(game.effectIndex * 6) + 2],
						game.effectRects[(game.effectIndex * 6) + 3], 0, x
								+ game.effectRects[(game.effectIndex * 6) + 4], y
								+ game.effectRects[(game.effectIndex * 6) + 5], 0);
				frame++;
				if (frame > 1)
					finished = true;
				break;

			default:
				break;
			}
		} catch (Exception e2) {
		}

		// Anything but a pickup is ended when its box overlaps a blocked cell.
		if (!game.isFreeAt(x, y, width, height) && state != 0 && state != 1 && state != 2) {
			finished = true;
		}

		try {
			switch (state) {
				case 0: // collect object triangle
					if (!Game.hitTest(game.player.x, game.player.y,
							game.player.width, game.player.height,
							x, y, width, height)) {
						break;
					}
					// The collected pickup's grid cell is rewritten so it is not spawned again.
					game.tiles[column][row] = 'q';
					game.recoilTimer += 10;
					finished = true;
					if (!game.found1) {
						game.lastPickup = 1;
						game.lastSound = 18;
						game.found1 = true;
					}
					game.refreshHud();
					// Each pickup shows the HUD refresh and switches the game to mode 2.
					game.setMode(2);
					break;
	
				case 1: // collect object circle
					if (!Game.hitTest(game.player.x, game.player.y,
							game.player.width, game.player.height,
							x, y, width, height)) {
						break;
					}
					game.tiles[column][row] = 'r';
					game.stunTimer += 10;
					finished = true;
					if (!game.found2) {
						game.lastPickup = 2;
						game.lastSound = 18;
						game.found2 = true;
					}
					game.refreshHud();
					game.setMode(2);
					break;
	
				case 2: // collect object slash
					if (!Game.hitTest(game.player.x, game.player.y,
							game.player.width, game.player.height,
							x, y, width, height)) {
						break;
					}
					game.tiles[column][row] = 's';
					game.freezeTimer += 10;
					finished = true;
					if (!game.found3) {
						game.lastPickup = 3;
						game.lastSound = 18;
						game.found3 = true;
					}
					game.refreshHud();
					game.setMode(2);
					break;
	
				case 3: // bullet aimed at the player
					// The check uses a fixed width of 10 and skips the player while in frames 8 or
					// 43.
					if (!finished
							&& !hasHit
							&& Game.hitTest(x + offsetX, y + offsetY, 10,
									height, game.player.x, game.player.y,
									game.player.width, game.player.height)
							&& game.player.state != 8 && game.player.state != 43) {
						game.player.damaging = true;
						// A hit from an aimed bullet costs two lives; the straight bullet removes
						// none here.
						game.lives -= 2;
						hasHit = true;
						finished = true;
					}
					// The bullet's moved position, as in the hit test above.
					if (!game.isFreeAt(x + offsetX, y + offsetY,
							width, height)) {
						finished = true;
						break;
					}
					break;
	
				case 5: // straight-moving bullet
					if (!finished && !hasHit
							&& Game.hitTest(x + offsetX, y + offsetY,
									width, height, game.player.x,
									game.player.y, game.player.width,
									game.player.height) && game.player.state != 8
							&& game.player.state != 43) { 
						game.player.damaging = true;
						hasHit = true;
						finished = true;
						// A straight bullet hit spawns a state 4 hit effect at its position.
						game.addActor(new Actor(x, y, 0, 0, 0,
								0, false, 4, 0, 0, game));
					}
					if (!game.isFreeAt(x, y, height,
							width)) {
						finished = true;
					}
					break;

				default:
					return;
			}
		} catch (Exception ex) {
		}
	}
}
