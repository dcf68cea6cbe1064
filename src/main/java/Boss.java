/*
 * Runs and draws one of two boss variants, picked by the state passed to the constructor. Variant
 * 0 loads eleven sprite images plus a table of frame rectangles. Each draw call both advances its
 * counters and attacks and paints it, so its pace is tied to how often draw is called. It reads
 * and changes the shared Game: it pushes and damages the player, spawns actors and bullets, and
 * sets bossState, bossHits, shake, gameState and playerAlive. Variant 1 loads two images and is
 * only painted, as a mirrored pair.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Boss
{
	/**
	 * Game instance; draw's Graphics parameter shadows this name, so the game is reached as this.g
	 * there.
	 */
	private Game g;
	/**
	 * Set once the 21st shot step runs; from then on variant 0 draws only the death display.
	 */
	boolean finished;
	private byte transform;
	/**
	 * volleyTimer cycles 0..33 (period 34 calls) and times the claw and tail shots; phaseTimer
	 * cycles 0..51 (period 52) and times the eye/beam attack.
	 */
	private byte volleyTimer,phaseTimer;
	int originX, originY;
	/**
	 * Scratch value reused for the trigger distance and for claw and tail aiming.
	 */
	private int dxToTarget;
	int width, height;
	private int dyToTarget;
	/**
	 * Fixed at 100 here; shot steps run while timer is at least cooldown-5, i.e. 95.
	 */
	private byte cooldown;
	/**
	 * Public and compared against cooldown; it is not changed in this class.
	 */
	public byte timer;
	private byte animFrame, animSubFrame;
	/**
	 * Frame indices into frameRects: eyes use 3/4, mouth 5/6, head 7..10.
	 */
	private byte eyesFrame = 3, mouthFrame = 5, headFrame = 7;
	/**
	 * -1 makes every lookup use offset columns 4 and 5; since only the constructor sets it,
	 * transform stays 0.
	 */
	private byte facing;
	private byte phase;
	/**
	 * Eight shorts per frame f starting at f<<3: source x, y, width, height, then the draw offset
	 * for facing<0 and the offset for other facing.
	 */
	private short[] frameRects;
	private Image[] boss;
	/**
	 * Claw frames are 11..14; fire toggles 22/23, and its beam cap uses frame fireFrame+2 (24/25).
	 */
	private byte clawFrame = 11, fireFrame = 22;
	private byte volleyFlagA, volleyFlagB;
	/**
	 * Extra 2 px nudge of the claw or tail sprite on the call it fires; cleared on the next call.
	 */
	private byte clawPosX, clawPosY;
	private byte tailPosX, tailPosY;
	private byte tailFrame = 15;
	/**
	 * Counts shot steps 0..21; specific counts spawn projectiles.
	 */
	private byte shotNumber;
	/**
	 * Sub-counters that slow the head animation and the body bob.
	 */
	private byte headTick, bossTick;
	/**
	 * Vertical bob offset, 0 or 1.
	 */
	private int bobY;

	/**
	 * Only sX, sY and state are used; episode, level, bW and bH are ignored.
	 */
	public Boss(int sX, int sY, int episode, int level, int bW, int bH, int state, Game g)
	{
		this.g=g;
		originX=sX;
		originY=sY;
		width=110;
		height=98;
		facing=-1;
		phase=(byte)state;

		cooldown=100;

		try
		{
			switch (state)
			{
				case 0:
				{
					boss = new Image[11];
					boss[0] = Image.createImage("/boss-back-side.png");
					boss[1] = Image.createImage("/boss-body.png");
					boss[2] = Image.createImage("/boss-eyes.png");
					boss[3] = Image.createImage("/boss-head.png");
					boss[4] = Image.createImage("/boss-mouth.png");
					boss[5] = Image.createImage("/fire-ball-nosale.png");
					boss[6] = Image.createImage("/l4-boss-big--nosal.png");
					boss[7] = Image.createImage("/l4-boss-small-nosale.png");
					boss[8] = Image.createImage("/leasar-fire.png");
					boss[9] = Image.createImage("/small-nosale-fire.png");
					boss[10] = Image.createImage("/boss-death.png");
					
					// For state 0 this reads the resource "/b0"; the frame indices used by draw go
					// up to 26, so the table needs at least 27 rows.
					frameRects = Game.parseShorts(Game.readResource("/b"+state));
					
				} break;
				case 1:
				{
					// State 1 returns right after loading, leaving frameRects null; its drawing
					// path never reads the table.
					boss = new Image[2];
					boss[0] = Image.createImage("/nuclearPart1.png");
					boss[1] = Image.createImage("/nuclearPart2.png");
				} return;
			}
		}
		catch (Exception e)
		{
			// A failed load leaves boss or frameRects partly unset; draw later catches and prints
			// the resulting exceptions.
			System.out.println("err in boss image "+e);
		}

	}

	public final void draw(Graphics g)
	{
		try
		{
			// update and drawing share one pass; update errors are reported separately
			try
			{
				switch (phase)
				{
					case 0:
					{
						// Horizontal gap from the boss centre (shifted 24 px left) to the player
						// centre; e.g. originX 500, width 110 and a player centre at 200 give
						// 500-24+55-200 = 331, which is too far to set bossState.
						dxToTarget=originX-24+(width>>1)-(this.g.player.x+(this.g.player.width>>1));
						if (dxToTarget<=288)
						{
							this.g.bossState=4;
						}

						if (finished)
						{
							// effectRects holds six shorts per effect, so effect 9 starts at index
							// 54.
							this.g.effectIndex=9;
							// Alternating the x by 5 px on each call makes the effect jitter.
							if (animFrame==0)
							{
								g.drawRegion(Game.spriteSheet,this.g.effectRects[this.g.effectIndex*6],this.g.effectRects[this.g.effectIndex*6+1],this.g.effectRects[this.g.effectIndex*6+2],this.g.effectRects[this.g.effectIndex*6+3],0,
									originX, originY + (height >> 1) + 24, 0);
								animFrame++;
							}
							else
							{
								g.drawRegion(Game.spriteSheet,this.g.effectRects[this.g.effectIndex*6],this.g.effectRects[this.g.effectIndex*6+1],this.g.effectRects[this.g.effectIndex*6+2],this.g.effectRects[this.g.effectIndex*6+3],0,
									originX+5, originY + (height >> 1) + 24, 0);
								animFrame=0;
							}
							// Index 208 is frame 26, the death image's row.
							g.drawRegion(boss[10], frameRects[208], frameRects[209], frameRects[210], frameRects[211], transform,
								originX + frameRects[208 + ((facing < 0) ? 4 : 6)], originY + frameRects[208 + ((facing < 0) ? 5 : 7)] + bobY, 0);
							g.drawRegion(boss[0], frameRects[16], frameRects[17], frameRects[18], frameRects[19], transform,
								originX + frameRects[16 + ((facing < 0) ? 4 : 6)], originY + frameRects[16 + ((facing < 0) ? 5 : 7)] + bobY, 0);
							// Touching the death image's 24x48 box centred on it ends the level.
							if (Game.hitTest(this.g.player.x,this.g.player.y,this.g.player.width,this.g.player.height,
									originX + frameRects[208+((facing < 0)?4:6)]+(frameRects[210]>>1),
									originY + frameRects[208 + ((facing < 0) ? 5 : 7)] + (frameRects[211] >> 1),24,48))
							{
								this.g.gameState=10;
								this.g.playerAlive = false;
							}

							// Skips every attack and the normal body drawing while finished.
							break;
						}

						// The column from originX+24 spanning width px over the full screen height
						// acts as a wall: a player overlapping it is pushed out to whichever side
						// its x is on.
						if (Game.hitTest(this.g.player.x,this.g.player.y,this.g.player.width,this.g.player.height,originX+24,0,width,Game.screenHeight))
						{
							if (this.g.player.x<originX+24)
							{
								this.g.player.x=originX+24-this.g.player.width;
							}
							else
							{
								this.g.player.x=originX+24+width;
							}
						}

						// animSubFrame runs 0,1,2, so animFrame advances every third call and then
						// wraps between body frames 0 and 1.
						if (animSubFrame>1)
						{
							animFrame++;
							animSubFrame=0;
						}
						else
						{
							animSubFrame++;
						}
						if (animFrame>1)
						{
							animFrame=0;
						}

						// Vertical bob: bobY toggles 0/1 every second call and is added to
						// head, eyes, body and back, but not to the mouth, claw or tail.
						if (bossTick>0)
						{
							bobY++;
							bossTick=0;
						}
						else
						{
							bossTick++;
						}
						if (bobY>1)
						{
							bobY=0;
						}

						// headTick runs 0..3, so the head steps 7,8,9,7,... every fourth call; the
						// 10 set during the attack also wraps back to 7 here on the next call.
						if (headTick>2)
						{
							headFrame++;
							headTick=0;
						}
						else
						{
							headTick++;
						}
						if (headFrame>9)
						{
							headFrame=7;
						}

						// Counts 0..33 and then wraps, giving one claw shot and one tail shot per
						// 34 calls.
						if (volleyTimer>32)
						{
							volleyTimer=0;
						}
						else
						{
							volleyTimer++;
						}

						if (phaseTimer>50)
						{
							phaseTimer=0;
						}
						else
						{
							phaseTimer++;
						}
						// phaseTimer 12..32 is the attack window: eyes switch to frame 4, head to
						// 10 and the fire frame toggles each call.
						if (phaseTimer<12||phaseTimer>32)
						{
							eyesFrame=3;
							mouthFrame=5;
						}
						else
						{
							eyesFrame=4;
							headFrame=10;
							fireFrame++;
							if (fireFrame>23)
							{
								fireFrame=22;
							}
							// Only during phaseTimer 23..32 is the beam drawn and able to hurt;
							// the mouth opens to frame 6.
							if (phaseTimer>22)
							{
								mouthFrame=6;
								// The beam is 24<<4 = 384 px long and 6 px tall, extending left
								// from the emitter; touching it sets the player damaging.
								if (Game.hitTest(this.g.player.x,this.g.player.y,this.g.player.width,this.g.player.height,originX+frameRects[(fireFrame<<3)+((facing < 0) ? 4 : 6)]-(24<<4),
										originY + frameRects[(fireFrame << 3) + ((facing < 0) ? 5 : 7)],24<<4,6))
								{
									this.g.player.damaging=true;
								}
								// Draws the beam cap from frame 24 or 25 at that frame's own
								// offset.
								g.drawRegion(boss[8], frameRects[(fireFrame+2 << 3)], frameRects[(fireFrame+2 << 3) + 1], frameRects[(fireFrame+2 << 3) + 2], frameRects[(fireFrame+2 << 3) + 3], 0,
										originX + frameRects[(fireFrame+2 << 3) + ((facing < 0) ? 4 : 6)], originY + frameRects[(fireFrame+2 << 3) + ((facing < 0) ? 5 : 7)], 0);

								// Sixteen 24 px segments, i = 0,24,...,360, tile the 384 px beam
								// leftward from the emitter.
								for (short i=0;i<24<<4;i+=24)
								{
									g.drawRegion(boss[8], frameRects[(fireFrame << 3)], frameRects[(fireFrame << 3) + 1], frameRects[(fireFrame << 3) + 2], frameRects[(fireFrame << 3) + 3], 0,
										originX + frameRects[(fireFrame << 3) + ((facing < 0) ? 4 : 6)]-i, originY + frameRects[(fireFrame << 3) + ((facing < 0) ? 5 : 7)], 0);
								}


							}
						}

						// Fire flags are true for a single call per cycle (counts 20 and 16); on
						// every other call the recoil nudge is cleared.
						if (volleyTimer==20)
						{
							volleyFlagA=1;
						}
						else
						{
							volleyFlagA=0;
							clawPosX=0;
							clawPosY=0;
						}
						if (volleyTimer==16)
						{
							volleyFlagB=1;
						}
						else
						{
							volleyFlagB=0;
							tailPosX=0;
							tailPosY=0;
						}
						if (volleyFlagA==1)
						{
							// Aims from the claw's current frame to the player.
							dxToTarget=originX+frameRects[(clawFrame << 3)+((facing < 0) ? 4 : 6)]-(this.g.player.x+(this.g.player.width>>1));
							dyToTarget=originY+frameRects[(clawFrame << 3) + ((facing < 0) ? 5 : 7)]-this.g.player.y;
							short angle=(short)Game.angleTo(dxToTarget, dyToTarget);
							// Buckets the aim angle: (0,45) or (145,180) gives 12, (45,80) or
							// (100,145) gives 13, (80,100) gives 14, and 0 or less or 180 or more
							// gives 11. At exactly 45, 80, 100 or 145 no bucket matches and the
							// previous claw frame is kept.
							if ((angle>0&&angle<45)||(angle>145&&angle<180))
							{
								clawFrame=12;
							}
							else if ((angle>45&&angle<80)||(angle>100&&angle<145))
							{
								clawFrame=13;
							}
							else if (angle>0&&angle<180)
							{
								if (angle>80&&angle<100)
								{
									clawFrame=14;
								}
							}
							else
							{
								clawFrame=11;
							}
							switch (clawFrame)
							{
								case 11:
								{
									// Speed 24 is multiplied by the table cosine or sine and
									// shifted right 9 bits; the y part is negated, and each frame
									// shoots at a fixed angle rather than the exact aim.
									this.g.addActor(new Actor(originX+frameRects[(clawFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(clawFrame << 3)+((facing < 0) ? 5 : 7)]+5,3,3,24*Game.cos(180)>>9,-(24*Game.sin(180)>>9),false,5,0,0,this.g));
									clawPosX=2;
									clawPosY=0;
								} break;
								case 12:
								{
									this.g.addActor(new Actor(originX+frameRects[(clawFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(clawFrame << 3)+((facing < 0) ? 5 : 7)]+5,3,3,24*Game.cos(145)>>9,-(24*Game.sin(145)>>9),false,5,0,0,this.g));
									clawPosX=2;
									clawPosY=2;
								} break;
								case 13:
								{
									this.g.addActor(new Actor(originX+frameRects[(clawFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(clawFrame << 3)+((facing < 0) ? 5 : 7)]+5,3,3,24*Game.cos(120)>>9,-(24*Game.sin(120)>>9),false,5,0,0,this.g));
									clawPosX=2;
									clawPosY=2;
								} break;
								case 14:
								{
									// The x component is negated here, mirroring the 75 angle.
									this.g.addActor(new Actor(originX+frameRects[(clawFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(clawFrame << 3)+((facing < 0) ? 5 : 7)]+5,3,3,-(24*Game.cos(75)>>9),-(24*Game.sin(75)>>9),false,5,0,0,this.g));
									clawPosX=2;
									clawPosY=2;
								} break;
							}
						}

						if (volleyFlagB==1)
						{
							dxToTarget=originX+frameRects[(tailFrame << 3)+((facing < 0) ? 4 : 6)]-(this.g.player.x+(this.g.player.width>>1));
							dyToTarget=originY+frameRects[(tailFrame << 3) + ((facing < 0) ? 5 : 7)]-this.g.player.y;
							short angle=(short)Game.angleTo(dxToTarget, dyToTarget);
							if ((angle>0&&angle<45)||(angle>145&&angle<180))
							{
								tailFrame=16;
							}
							else if ((angle>45&&angle<80)||(angle>100&&angle<145))
							{
								tailFrame=17;
							}
							else if (angle>0&&angle<180)
							{
								if (angle>80&&angle<100)
								{
									tailFrame=18;
								}
							}
							else
							{
								tailFrame=15;
							}
							switch (tailFrame)
							{
								case 15:
								{
									// Each tail shot spawns a bullet along the bucket's fixed
									// angle plus a type 9 actor whose fourth-from-last argument is
									// 40, 42 or 44 by frame.
									this.g.addBullet(new Bullet(originX+frameRects[(tailFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(tailFrame << 3)+((facing < 0) ? 5 : 7)],3,3,24*Game.cos(180)>>9,-(24*Game.sin(180)>>9),false,1,0,0,this.g));
									this.g.addActor(new Actor(originX+frameRects[(tailFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(tailFrame << 3)+((facing < 0) ? 5 : 7)],3,3,40,0,false,9,0,0,this.g));
									tailPosX=2;
									tailPosY=0;
								} break;
								case 16:
								{
									this.g.addBullet(new Bullet(originX+frameRects[(tailFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(tailFrame << 3)+((facing < 0) ? 5 : 7)],3,3,24*Game.cos(145)>>9,-(24*Game.sin(145)>>9),false,1,0,0,this.g));
									this.g.addActor(new Actor(originX+frameRects[(tailFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(tailFrame << 3)+((facing < 0) ? 5 : 7)],3,3,42,0,false,9,0,0,this.g));
									tailPosX=2;
									tailPosY=2;
								} break;
								case 17:
								{
									this.g.addBullet(new Bullet(originX+frameRects[(tailFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(tailFrame << 3)+((facing < 0) ? 5 : 7)],3,3,24*Game.cos(120)>>9,-(24*Game.sin(120)>>9),false,1,0,0,this.g));
									this.g.addActor(new Actor(originX+frameRects[(tailFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(tailFrame << 3)+((facing < 0) ? 5 : 7)],3,3,44,0,false,9,0,0,this.g));
									tailPosX=2;
									tailPosY=2;
								} break;
								case 18:
								{
									// Frame 18's bullet starts 15 px lower than its row offset.
									this.g.addBullet(new Bullet(originX+frameRects[(tailFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(tailFrame << 3)+((facing < 0) ? 5 : 7)]+15,3,3,-(24*Game.cos(75)>>9),-(24*Game.sin(75)>>9),false,1,0,0,this.g));
									this.g.addActor(new Actor(originX+frameRects[(tailFrame << 3)+((facing < 0) ? 4 : 6)],originY+frameRects[(tailFrame << 3)+((facing < 0) ? 5 : 7)],3,3,44,0,false,9,0,0,this.g));
									tailPosX=2;
									tailPosY=2;
								} break;
							}
						}
						// With cooldown 100 this runs on each call with timer at or above 95,
						// counting a hit and shaking the screen.
						if (cooldown-5<=timer)
						{
							this.g.bossHits++;
							this.g.shake=true;
							// Only counts 0, 3, 6, 9, 11, 14, 17 and 20 spawn anything: type 7
							// actors near head frame 7's offset (row 56), then pairs of type 26
							// bullets on a 24 px grid that moves down the body.
							switch (shotNumber)
							{
								case 0:
								{
									this.g.addActor(new Actor(originX + frameRects[56 + ((facing < 0) ? 4 : 6)], originY + frameRects[56 + ((facing < 0) ? 5 : 7)]+24, 16, 16, 0, 0, false, 7, 0, 0,this.g));
									break;
								}
								case 3:
								{
									this.g.addActor(new Actor(originX + frameRects[56 + ((facing < 0) ? 4 : 6)]-12, originY + frameRects[56 + ((facing < 0) ? 5 : 7)]+24, 16, 16, 0, 0, false, 7, 0, 0,this.g));
									break;
								}
								case 6:
								{
									this.g.addBullet(new Bullet(originX, originY + 48, 16, 16, 0, 0, false, 26, 0, 0,this.g));
									this.g.addActor(new Actor(originX + frameRects[56 + ((facing < 0) ? 4 : 6)]+12, originY + frameRects[56 + ((facing < 0) ? 5 : 7)]+24, 16, 16, 0, 0, false, 7, 0, 0,this.g));
									break;
								}
								case 9:
								{
									this.g.addBullet(new Bullet(originX + 24, originY + 48, 16, 16, 0, 0, false, 26, 0, 0,this.g));
									break;
								}
								case 11:
								{
									this.g.addBullet(new Bullet(originX + 48, originY + 48, 16, 16, 0, 0, false, 26, 0, 0,this.g));
									break;
								}
								case 14:
								{
									this.g.addBullet(new Bullet(originX + 48, originY + 72, 16, 16, 0, 0, false, 26, 0, 0,this.g));
									this.g.addBullet(new Bullet(originX + 24, originY + 72, 16, 16, 0, 0, false, 26, 0, 0,this.g));
									break;
								}
								case 17:
								{
									this.g.addBullet(new Bullet(originX + 72, originY + 72, 16, 16, 0, 0, false, 26, 0, 0,this.g));
									this.g.addBullet(new Bullet(originX + 48, originY + 72, 16, 16, 0, 0, false, 26, 0, 0,this.g));
									break;
								}
								case 20:
								{
									this.g.addBullet(new Bullet(originX + 72, originY + 96, 16, 16, 0, 0, false, 26, 0, 0,this.g));
									this.g.addBullet(new Bullet(originX + 48, originY + 96, 16, 16, 0, 0, false, 26, 0, 0,this.g));
									break;
								}
							}
							shotNumber++;
							// After 21 steps (counts 0..20) the boss switches to the death
							// display, restarting the jitter at animFrame 0.
							if (shotNumber>20)
							{
								finished=true;
								animFrame=0;
							}
						}

						// Paint order sets layering: head, eyes, body, back, mouth, claw, tail,
						// each drawn over the previous.
						g.drawRegion(boss[3], frameRects[headFrame << 3], frameRects[(headFrame << 3) + 1], frameRects[(headFrame << 3) + 2], frameRects[(headFrame << 3) + 3], this.transform,
							originX + frameRects[(headFrame << 3) + ((facing < 0) ? 4 : 6)], originY + frameRects[(headFrame << 3) + ((facing < 0) ? 5 : 7)] + bobY, 0);
						g.drawRegion(boss[2], frameRects[eyesFrame<<3],frameRects[(eyesFrame<<3)+1],frameRects[(eyesFrame<<3)+2],frameRects[(eyesFrame<<3)+3],transform,originX+frameRects[(eyesFrame<<3)+((facing<0)?4:6)],originY+frameRects[(eyesFrame<<3)+((facing<0)?5:7)]+bobY,0);
						// Sets the current colour to white before the body is drawn.
						g.setGrayScale(255);
						g.drawRegion(boss[1], frameRects[animFrame<<3], frameRects[(animFrame<<3)+1], frameRects[(animFrame<<3)+2], frameRects[(animFrame<<3)+3], transform,originX+frameRects[(animFrame<<3)+((facing<0)?4:6)],originY+frameRects[(animFrame<<3)+((facing<0)?5:7)]+bobY,0);
						g.drawRegion(boss[0], frameRects[16], frameRects[17], frameRects[18], frameRects[19], transform,
							originX + frameRects[16 + ((facing < 0) ? 4 : 6)], originY + frameRects[16 + ((facing < 0) ? 5 : 7)] + bobY, 0);

						// Unlike head, eyes, body and back, the mouth ignores bobY.
						g.drawRegion(boss[4], frameRects[mouthFrame<<3], frameRects[(mouthFrame<<3)+1], frameRects[(mouthFrame<<3)+2], frameRects[(mouthFrame<<3)+3], transform, originX + frameRects[(mouthFrame<<3)+((facing<0)?4:6)], originY + frameRects[(mouthFrame<<3)+((facing<0)?5:7)], 0);

						// Claw and tail add their recoil nudge instead of bobY.
						g.drawRegion(boss[6], frameRects[clawFrame<<3], frameRects[(clawFrame<<3)+1], frameRects[(clawFrame<<3)+2], frameRects[(clawFrame<<3)+3], transform, originX + frameRects[(clawFrame<<3)+((facing<0)?4:6)]+clawPosX, originY + frameRects[(clawFrame<<3)+((facing<0)?5:7)]+clawPosY, 0);

						g.drawRegion(boss[7], frameRects[tailFrame<<3], frameRects[(tailFrame<<3)+1], frameRects[(tailFrame<<3)+2], frameRects[(tailFrame<<3)+3], transform, originX + frameRects[(tailFrame<<3)+((facing<0)?4:6)]+tailPosX, originY + frameRects[(tailFrame<<3)+((facing<0)?5:7)]+tailPosY, 0);

					}
					break;

					case 1:
					{
						// Left copies end at originX; the mirrored copies (transform 2) start at
						// originX. Part 0 sits one part-1 height above originY and part 1 at
						// originY.
						g.drawRegion(boss[0], 0, 0, boss[0].getWidth(), boss[0].getHeight(), 0, originX - boss[0].getWidth(), originY - boss[1].getHeight(), 0);
						g.drawRegion(boss[1], 0, 0, boss[1].getWidth(), boss[1].getHeight(), 0, originX - boss[1].getWidth(), originY, 0);
						g.drawRegion(boss[0], 0, 0, boss[0].getWidth(), boss[0].getHeight(), 2, originX, originY - boss[1].getHeight(), 0);
						g.drawRegion(boss[1], 0, 0, boss[1].getWidth(), boss[1].getHeight(), 2, originX, originY, 0);
					} break;
				}
				// Computed after drawing, so a facing change would only take effect on the next
				// call.
				transform=(byte) ((facing == 1) ? 2 : 0);
			}
			catch (Exception e)
			{
				// An update error ends the call after printing; the outer handler only sees errors
				// thrown outside this block.
				System.out.println("err in boss update "+e);
				return;
			}
		}
		catch (Exception e)
		{
			System.out.println("err in boss draw>>"+e);
		}
	}

}
