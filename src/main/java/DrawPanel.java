/*
 * Double-buffered canvas for the maze: each repaint draws Challenge.challenge into an off-screen
 * image created on first use, then copies it to the screen. repaintAll reaches the most recently
 * constructed panel through a static field.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

class DrawPanel extends Panel {

    static DrawPanel drawPanel = null;

    Image offScreenImage = null;

    DrawPanel(){

        drawPanel = this;

    }

    public static void repaintAll() {

        if (drawPanel != null){
            drawPanel.repaint();
        }

    }

    public void paint(Graphics g) {
        update(g);
    }

    /**
     * Overriding update skips AWT's clearing of the panel, and paint routes here too.
     */
    public void update(Graphics g) {

        if (offScreenImage == null){
            offScreenImage = createImage(1000, 1000);    // off-screen buffer for flicker-free drawing
        }
        Graphics buffer = offScreenImage.getGraphics();
        Challenge.challenge.drawMaze(buffer);
        buffer.dispose();
        g.drawImage(offScreenImage, 0, 0, this);

    }


}
