/*
 * MIDlet entry point that builds the single Game, shows it on the display and runs it on its own
 * thread; static fields expose the instance and screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TTerminator extends MIDlet {
    public static TTerminator instance;
    public static Game screen;
   
    public TTerminator() {
        instance = this;
    }
   
    public void startApp() {
        // Resuming after pauseApp calls startApp again, so this check keeps a second Game and
        // thread from starting.
        if(screen == null) {
            screen = new Game();
            Display d = Display.getDisplay(this);
            d.setCurrent(screen);
            Thread t = new Thread(screen);
            t.start();
        }
    }

    public void pauseApp() {
        this.notifyPaused();
    }

    public void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        this.notifyDestroyed();
        screen = null;
    }
}
