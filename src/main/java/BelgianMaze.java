import java.applet.Applet;
import java.awt.GridLayout;

/**
 * This class is the main class for the
 * Belgian maze applet
 */
public class BelgianMaze extends Applet {

    BelgianPanel belgianPanel = new BelgianPanel();

    public void init() {

        // A single-cell grid makes the panel fill the whole applet.
        setLayout(new GridLayout(1,1));
        add(belgianPanel);

    }

    public void stop() {

    }

    public void start() {

    }

}
