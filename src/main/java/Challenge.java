/*
 * Holds the geometry and play state of one maze level and draws it. The constructor lays out a row
 * of level + 2 cells spaced 20*scale apart: the blue start at cell 0, green spinner cells 1 to
 * level, and the red finish at cell level + 1, with black walls around them and a corridor through
 * the middle. drawMaze moves the current cell to (xOffset, yOffset), where the ball is drawn, and
 * rotates everything about it by angle and orientation. BelgianControls changes state, offset,
 * angle and orientation while animating, and DrawPanel calls drawMaze.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

class Challenge {

    /**
     * Most recently constructed instance; DrawPanel draws whichever one this refers to.
     */
    static Challenge challenge = null;

    /**
     * state is the index of the cell the ball sits on; moves counts slides started.
     */
    int level, state, moves;
    /**
     * orientation false adds 180 degrees to the drawing; starting stays true until the first
     * slide.
     */
    boolean orientation, starting;

    int scale = 10;

    Point black[], blue[], red[], green[][], white[];
    /**
     * One entry per green cell, read after a spin: true keeps orientation, false flips it. Level 0
     * leaves it null, and no code path reads it there.
     */
    boolean spinners[];

    /**
     * Screen point where the ball and current cell are drawn; offset is the slide in progress in
     * pixels, angle the spin in degrees.
     */
    int xOffset = 300, yOffset = 100, offset = 0, angle = 0;

    Challenge(int level) {

        challenge = this;

        this.level = level;
        state = 0;
        orientation = true;
        starting = true;

        spinners = null;

        if (level == 1){
            boolean t[] = {false};
            spinners = t;
        }else if (level == 2){
            boolean t[] = {false, false};
            spinners = t;
        }else if (level == 3){
            boolean t[] = {true, false, false};
            spinners = t;
        }else if (level == 4){
            boolean t[] = {false, true, true, false};
            spinners = t;
        }else if (level == 5){
            boolean t[] = {true, false, true, true, true};
            spinners = t;
        }else if (level == 6){
            boolean t[] = {false, false, false, false, true, true};
            spinners = t;
        }else if (level == 7){
            boolean t[] = {true, true, false, true, false, false, false};
            spinners = t;
        }else if (level == 8){
            boolean t[] = {true, true, true, true, true, false, true, true};
            spinners = t;
        }else if (level == 9){
            boolean t[] = {false, true, false, false, false, false, true, false, false};
            spinners = t;
        }else if (level == 10){
            boolean t[] = {true, true, false, false, true, true, false, true, true, false};
            spinners = t;
        }else if (level == 11){
            boolean t[] = {false, true, true, true, false, true, true, false, true, true, true};
            spinners = t;
        }else if (level == 12){
            boolean t[] = {false, false, false, true, true, true, false, true, false, false, true, false};
            spinners = t;
        }

        // Each cell adds four wall points on top and four on the bottom, plus one closing point.
        // Example level 0: n = 17, cell 0 fills indices 0-3 and 12-15, cell 1 fills 4-7 and 8-11,
        // and index 16 repeats index 0. Top points run left to right and bottom points right to
        // left, so the outline goes round once.
        int n = 8*(level+2) + 1;
        black = new Point[n];
        for (int i=0; i<level+2; i++){
            black[4*i+0] = new Point((20*i-5)*scale, -3*scale);
            black[4*i+1] = new Point((20*i-5)*scale, -5*scale);
            black[4*i+2] = new Point((20*i+5)*scale, -5*scale);
            black[4*i+3] = new Point((20*i+5)*scale, -3*scale);
            black[n-4*i-2] = new Point((20*i-5)*scale, 3*scale);
            black[n-4*i-3] = new Point((20*i-5)*scale, 5*scale);
            black[n-4*i-4] = new Point((20*i+5)*scale, 5*scale);
            black[n-4*i-5] = new Point((20*i+5)*scale, 3*scale);
        }
        black[n-1] = black[0];

        blue = new Point[5];
        blue[0] = new Point(-3*scale, -3*scale);
        blue[1] = new Point(3*scale, -3*scale);
        blue[2] = new Point(3*scale, 3*scale);
        blue[3] = new Point(-3*scale, 3*scale);
        blue[4] = new Point(-3*scale, -3*scale);

        red = new Point[5];
        // Centred at (20*level + 20)*scale, the position of cell level + 1.
        red[0] = new Point((17+20*level)*scale, -3*scale);
        red[1] = new Point((23+20*level)*scale, -3*scale);
        red[2] = new Point((23+20*level)*scale, 3*scale);
        red[3] = new Point((17+20*level)*scale, 3*scale);
        red[4] = new Point((17+20*level)*scale, -3*scale);

        // Corridor strip 2*scale high running from the start to just past the finish centre.
        white = new Point[5];
        white[0] = new Point(-1*scale, -1*scale);
        white[1] = new Point((21+20*level)*scale, -1*scale);
        white[2] = new Point((21+20*level)*scale, 1*scale);
        white[3] = new Point(-1*scale, 1*scale);
        white[4] = new Point(-1*scale, -1*scale);

        green = null;
        if (level > 0) green = new Point[level][5];
        for (int i=0; i<level; i++){
            // Green square i sits on cell i + 1; e.g. i = 0 spans 170 to 230, centred at 200.
            green[i][0] = new Point((i*20+17)*scale, -3*scale);
            green[i][1] = new Point((i*20+23)*scale, -3*scale);
            green[i][2] = new Point((i*20+23)*scale, 3*scale);
            green[i][3] = new Point((i*20+17)*scale, 3*scale);
            green[i][4] = new Point((i*20+17)*scale, -3*scale);
        }

    }

    void drawMaze(Graphics g) {

        double a = angle*Math.PI/180.0;                   // angle in radians
        if (!orientation) a += Math.PI;                  // if orientation is false then rotate 180 degrees
        double c = Math.cos(a);
        double s = Math.sin(a);

        int xr, yr;

        int xBlack[] = new int[black.length];
        int yBlack[] = new int[black.length];
        for (int i=0; i<black.length; i++){
            // Subtracting state*20*scale and offset brings the current cell to the origin, so
            // rotation turns the maze about the ball. Example: state 1, offset 0, angle 0,
            // orientation true: blue[0].x of -30 becomes -230 and is drawn at x 70.
            xr = black[i].x - offset - state*20*scale;
            yr = black[i].y;
            // Rotation by a; with the screen's y axis pointing down, a growing angle turns the
            // drawing clockwise.
            xBlack[i] = xOffset + (int) Math.round( xr*c - yr*s );
            yBlack[i] = yOffset + (int) Math.round( xr*s + yr*c );
        }
        Polygon polygonBlack = new Polygon(xBlack, yBlack, black.length);

        int xBlue[] = new int[5];
        int yBlue[] = new int[5];
        for (int i=0; i<5; i++){
            xr = blue[i].x - offset - state*20*scale;
            yr = blue[i].y;
            xBlue[i] = xOffset + (int) Math.round( xr*c - yr*s );
            yBlue[i] = yOffset + (int) Math.round( xr*s + yr*c );
        }
        Polygon polygonBlue = new Polygon(xBlue, yBlue, 5);

        int xRed[] = new int[5];
        int yRed[] = new int[5];
        for (int i=0; i<5; i++){
            xr = red[i].x - offset - state*20*scale;
            yr = red[i].y;
            xRed[i] = xOffset + (int) Math.round( xr*c - yr*s );
            yRed[i] = yOffset + (int) Math.round( xr*s + yr*c );
        }
        Polygon polygonRed = new Polygon(xRed, yRed, 5);

        int xWhite[] = new int[5];
        int yWhite[] = new int[5];
        for (int i=0; i<5; i++){
            xr = white[i].x - offset - state*20*scale;
            yr = white[i].y;
            xWhite[i] = xOffset + (int) Math.round( xr*c - yr*s );
            yWhite[i] = yOffset + (int) Math.round( xr*s + yr*c );
        }
        Polygon polygonWhite = new Polygon(xWhite, yWhite, 5);

        Polygon polygonGreen[] = new Polygon[level];
        for (int j=0; j<level; j++){
            int xGreen[] = new int[5];
            int yGreen[] = new int[5];
            for (int i=0; i<5; i++){
                xr = green[j][i].x - offset - state*20*scale;
                yr = green[j][i].y;
                xGreen[i] = xOffset + (int) Math.round( xr*c - yr*s );
                yGreen[i] = yOffset + (int) Math.round( xr*s + yr*c );
            }
            polygonGreen[j] = new Polygon(xGreen, yGreen, 5);
        }

        Color backgroundColour = Color.white;

        // Pink marks a solved maze, only once the ball rests on the finish with no slide or spin
        // under way.
        if ((state == level + 1) && (angle == 0) && (offset == 0)){
            backgroundColour = Color.pink;
        }

        g.setColor(backgroundColour);
        g.fillRect(0,0,599,200);

        g.setColor(Color.black);
        g.fillPolygon(polygonBlack);

        g.setColor(Color.blue);
        g.fillPolygon(polygonBlue);

        g.setColor(Color.red);
        g.fillPolygon(polygonRed);

        g.setColor(Color.green);
        for (int i=0; i<level; i++){
            g.fillPolygon(polygonGreen[i]);
        }

        // Drawn after walls and squares in the background colour, so it cuts the corridor through
        // them.
        g.setColor(backgroundColour);
        g.fillPolygon(polygonWhite);

        g.setColor(Color.red);
        // The ball never moves on screen; only the maze is shifted and turned.
        g.fillOval(xOffset-9, yOffset-9, 17, 17);

        g.setColor(Color.black);
        g.drawOval(xOffset-9, yOffset-9,17,17);

        g.setColor(Color.black);
        // The end messages appear only with no slide or spin under way; at other times the move
        // count is shown.
        if (starting && (state == 0) && (angle == 0) && (offset == 0)){
            g.drawString("You're at the start, please move right", xOffset-100, yOffset+80);
        }else if (!starting && (state == 0) && (angle == 0) && (offset == 0)){
            g.drawString("You're back at the start, please turn around and try again", xOffset-140, yOffset+80);
        }else if ((state == level + 1) && (angle == 0) && (offset == 0)){
            g.drawString("Solved in " + moves + " moves, congratulations !!!!", xOffset-100, yOffset+80);
        }else{
            g.drawString("Move " + moves, xOffset-30, yOffset+80);
        }

        g.setColor(Color.black);
        g.drawRect(0,0,599,200);

    }


}
