import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * This class manages the playing of various sounds in the MIDP platform.
 */
public final class SoundManager implements Runnable {
	/**
	 * A track number is an index into this array and into players; numbers 5 and 6 have no entry
	 * here.
	 */
	private static String[] trackFiles = { "/sound/menu.mid", "/sound/win.mid",
			"/sound/powerup.mid", "/sound/explosion.mid", "/sound/lose.mid" };
	private Player[] players = new Player[trackFiles.length];
	private int currentTrack;
	private Game game;
	private Vector queue;
	private boolean running;
	private static long duration = 0L;
	private static long startTime = 0L;

	/**
	 * Constructs the <code>SoundManager</code> object, loads up the tracks.
	 * 
	 * @param game
	 *            reference to the game object
	 */
	SoundManager(Game game) {
		this.game = game;
		// Track numbers waiting to be played, oldest first, guarded by this object's monitor.
		queue = new Vector(11);
		loadPlayers();
	}

	/**
	 * Loads up the players for the sound tracks.
	 */
	private void loadPlayers() {
		try {
			for (int i = 0; i < players.length; i++) {
				Player player = Manager.createPlayer(getClass()
						.getResourceAsStream(trackFiles[i]), "audio/midi");
				// Plays once by default; run switches track 0 to endless looping when it starts
				// it.
				player.setLoopCount(1);
				player.realize();
				this.players[i] = player;
			}

			// Set only after all five players load, so a single failing track turns all sound off.
			currentTrack = -1;
			running = true;
			Game.soundEnabled = true;
			Thread thread = new Thread(this);
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();
		} catch (Exception ex) {
			// On any load failure sound is disabled and every play method becomes a no-op.
			Game.soundEnabled = false;
			for (int i = 0; i < players.length; i++) {
				if (players[i] != null) {
					players[i].close();
				}
				players[i] = null;
			}
			currentTrack = -1;
		}
	}

	/**
	 * Plays the menu track, entry 0 in the array.
	 */
	public final synchronized void playMenu() {
		if (Game.soundEnabled) {
			// Queued requests are handed to the run thread, so callers never block on playback.
			queue.addElement(new Integer(0));
			notify();
		}
	}

	/**
	 * Plays the win track, entry 1 in the array.
	 */
	public final synchronized void playWin() {
		if (Game.soundEnabled) {
			queue.addElement(new Integer(1));
			notify();
		}
	}

	/**
	 * Plays the powerup track, entry 2 in the array.
	 */
	public final synchronized void playPowerup() {
		if (Game.soundEnabled) {
			queue.addElement(new Integer(2));
			notify();
		}
	}

	/**
	 * Plays the explosion track, entry 3 in the array.
	 */
	public final synchronized void playExplosion() {
		if (Game.soundEnabled) {
			queue.addElement(new Integer(3));
			notify();
		}
	}

	/**
	 * Plays the lose track, entry 4 in the array.
	 */
	public final synchronized void playLose() {
		if (Game.soundEnabled) {
			queue.addElement(new Integer(4));
			notify();
		}
	}
	
	/**
	 * Queues track number 5.
	 */
	public final synchronized void playSlot5() {
		if (Game.soundEnabled) {
			// Index 5 is past the end of players, so run skips this request.
			queue.addElement(new Integer(5));
			notify();
		}
	}
	
	/**
	 * Queues track number 6.
	 */
	public final synchronized void playSlot6() {
		if (Game.soundEnabled) {
			queue.addElement(new Integer(6));
			notify();
		}
	}
	
	/**
	 * Takes queued track numbers and plays them once the previous track has ended.
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		Integer track = null;
		while (true) {
			synchronized (this) {
				try {
					// Sleeps until a track is queued or running is cleared; only a false running
					// ends the thread.
					while (running && queue.isEmpty()) {
						wait();
					}
					if (!running) {
						return;
					} else {
						track = (Integer) queue.firstElement();
						queue.removeElementAt(0);
					}
				} catch (InterruptedException ex) {
				}
			}
			// More than three waiting requests means sound is falling behind, so everything queued
			// is dropped.
			if(queue.size() > 3) stopAll();
			int trackNo = track.intValue();
			
			// While the last started track is still inside its length, new requests are discarded
			// rather than held.
			if (System.currentTimeMillis() < startTime + duration) {
				continue;
			}
			if (trackNo < players.length && players[trackNo] != null) {
				try {
					if (currentTrack != -1) {
						players[currentTrack].stop();
					}
					try {
						players[trackNo].setMediaTime(0L);
					} catch (Exception ex) {
					}
					// getDuration gives microseconds, so dividing by 1000 gives milliseconds, e.g.
					// 2,500,000 becomes 2500 ms.
					duration = players[trackNo].getDuration() / 1000L;
					startTime = System.currentTimeMillis();
					if (trackNo == 0) {
						// The menu track loops until something else stops it.
						players[trackNo].setLoopCount(-1);
					}
					players[trackNo].start();
					currentTrack = trackNo;
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Stops all tracks.
	 */
	public final synchronized void stopAll() {
		try {
			// Clearing the timing window lets the next queued track start at once.
			startTime = 0L;
			duration = 0L;
			for (int i = 0; i < players.length; i++) {
				// Every entry is dereferenced, so this throws if loading had failed and players
				// are null.
				if (players[i].getState() == Player.STARTED) {
					players[i].stop();
				}
			}
			queue.removeAllElements();
			notify();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
