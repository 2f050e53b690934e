import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stand-in for the applet viewer, which current JDKs no longer have. It does the host's part and
 * no more: it creates the real BelgianMaze, calls init(), shows it in a Frame sized as an applet
 * tag would size it, calls start(), and calls stop() and destroy() when the window is closed.
 */
public class AppletViewer {

    /**
     * The drawing area that Challenge.drawMaze clears and frames, 0..599 by 0..200.
     */
    static final int DRAW_WIDTH = 600, DRAW_HEIGHT = 201;

    public static void main(String[] args) {

        BelgianMaze applet = new BelgianMaze();
        applet.init();

        Frame frame = new Frame("Belgian Maze");
        frame.add(applet);
        frame.addNotify();

        // The control rows below the drawing area keep their own height.
        Container panel = (Container) applet.getComponent(0);
        BorderLayout layout = (BorderLayout) panel.getLayout();
        int controlsHeight = layout.getLayoutComponent(BorderLayout.SOUTH).getPreferredSize().height;
        applet.setPreferredSize(new Dimension(DRAW_WIDTH, DRAW_HEIGHT + controlsHeight));
        frame.pack();
        frame.setResizable(false);

        frame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {

                applet.stop();
                applet.destroy();
                frame.dispose();
                System.exit(0);

            }

        });

        frame.setVisible(true);
        applet.start();

    }

}
