/*
 * Turns every button, key, mouse release, level choice and slider event into actions on the
 * current Challenge. setChallenge builds a fresh Challenge for the chosen level and cancels any
 * animation by clearing runner. moveLeft and moveRight start one background thread whose run
 * method slides the maze one cell, spins it when it lands on a green cell, and then re-enables the
 * arrow buttons. The thread checks on each frame that runner still refers to itself, so a later
 * setChallenge stops it. Each frame is shown through DrawPanel.repaintAll.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class BelgianControls implements ActionListener,AdjustmentListener,KeyListener,ItemListener,MouseListener,Runnable {

    BelgianPanel parent;
    /**
     * Index chosen in the level list; the finish is the cell with state level + 1.
     */
    int level;
    Challenge challenge;

    boolean direction = false;      // direction = false => left, true => right

    /**
     * Animation thread, or null when idle; moves start only while it is null, and clearing it is
     * how an animation is cancelled.
     */
    Thread runner = null;
    /**
     * Milliseconds slept between animation frames, set from the slider by setDelay.
     */
    int delay = 1;

    BelgianControls(BelgianPanel parent) {

        this.parent = parent;

        setChallenge();

    }

    void setChallenge() {

        // Any running animation thread sees runner differ from itself at its next frame and stops.
        runner = null;

        level = parent.choice.getSelectedIndex();
        challenge = new Challenge(level);

        setDelay(parent.slider.getValue());

        parent.right.requestFocus();

        DrawPanel.repaintAll();

    }

    public void moveLeft() {

        // Only one move runs at a time, so presses during an animation are ignored; both arrows
        // stay disabled until run ends.
        if (runner == null) {

            parent.left.requestFocus();

            parent.left.setEnabled(false);
            parent.right.setEnabled(false);

            direction = false;

            runner = new Thread(this);
            runner.start();

        }

    }

    public void moveRight() {

        if (runner == null) {

            parent.right.requestFocus();

            parent.left.setEnabled(false);
            parent.right.setEnabled(false);

            direction = true;

            runner = new Thread(this);
            runner.start();

        }

    }

    public void run() {

        Thread thread = Thread.currentThread();
        // Kept for the whole run, so a run cancelled by setChallenge never touches the new one.
        Challenge challenge = this.challenge;

        int i;
        // Because orientation false draws the maze turned around, the pressed arrow is
        // reinterpreted: right with orientation true goes forward (state up), while left with
        // orientation true or right with orientation false goes backward; e.g. direction false,
        // orientation true gives backwards true.
        boolean backwards = (direction ^ challenge.orientation);

        // A backward move at the start cell, state 0, does nothing.
        if (backwards && (challenge.state != 0)){

            challenge.starting = false;

            challenge.moves++;
            // 100 frames of 2 pixels shift the maze by 200, exactly one cell spacing of 20*scale;
            // with the default slider value 3 the delay is 10 ms, so the slide takes about one
            // second.
            for (i=0; i<100; i++){
                if (runner != thread)
                {
                    // A move started after the cancel owns runner and the buttons.
                    if (runner != null) return;
                    parent.left.setEnabled(true);
                    parent.right.setEnabled(true);
                    return;
                }
                challenge.offset -=2;
                DrawPanel.repaintAll();
                try{Thread.sleep(delay);}catch(InterruptedException e){}

            }

            // Lowering state while clearing offset leaves the picture in place, because drawMaze
            // subtracts offset + state*200 and an offset of -200 at state s equals state s - 1
            // with offset 0.
            challenge.state--;
            challenge.offset = 0;
            DrawPanel.repaintAll();

        }

        // Forward moves stop at the finish cell, state level + 1.
        if (!backwards && (challenge.state != level + 1)){

            challenge.starting = false;

            challenge.moves++;
            for (i=0; i<100; i++){
                if (runner != thread)
                {
                    // A move started after the cancel owns runner and the buttons.
                    if (runner != null) return;
                    parent.left.setEnabled(true);
                    parent.right.setEnabled(true);
                    return;
                }
                challenge.offset +=2;
                DrawPanel.repaintAll();
                try{Thread.sleep(delay);}catch(InterruptedException e){}
            }

            challenge.state++;
            challenge.offset = 0;
            DrawPanel.repaintAll();

        }

        // States 1 to level are green cells, whose spinner entry is at index state - 1; landing on
        // one spins the maze.
        if ((challenge.state > 0) && (challenge.state < level + 1)){

            // Counts 0 to 450 degrees in 5-degree frames; i ends above 450 only if no cancel
            // interrupted the loop.
            for (i=0; i<=450; i+=5){
                if (runner != thread) break;
                challenge.angle = i;
                DrawPanel.repaintAll();
                try{Thread.sleep(delay);}catch(InterruptedException e){}
            }
            if (i>450){

                boolean spinner = challenge.spinners[challenge.state - 1];
                // A false spinner flips orientation and a true one keeps it; the change is made at
                // 450 degrees.
                challenge.orientation = (!challenge.orientation ^ spinner);
                DrawPanel.repaintAll();

                // Continues to 1080, three full turns, so resetting angle to 0 afterwards draws no
                // jump.
                for (i=455; i<=1080; i+=5){
                    if (runner != thread) break;
                    challenge.angle = i;
                    DrawPanel.repaintAll();
                    try{Thread.sleep(delay);}catch(InterruptedException e){}
                }
                if (i>1080) {
                    challenge.angle = 0;
                    DrawPanel.repaintAll();
                }

            }

        }

        // If another move already owns runner, it also owns the buttons; otherwise mark idle and
        // re-enable both arrows.
        if ((runner != thread) && (runner != null)) return;
        runner = null;

        parent.left.setEnabled(true);
        parent.right.setEnabled(true);

    }

    public void reset(){

        setChallenge();

    }

    public void start(){

        parent.choice.select(0);
        setChallenge();

    }

    /**
     * Stays put at index 0; select does not fire an item event, so setChallenge is called here
     * directly.
     */
    public void previous(){

        int index = parent.choice.getSelectedIndex();
        index--;
        if (index >= 0){
            parent.choice.select(index);
            setChallenge();
        }

    }

    public void next(){

        int index = parent.choice.getSelectedIndex();
        index++;
        if (index < parent.choice.getItemCount()){
            parent.choice.select(index);
            setChallenge();
        }

    }

    public void keyTyped(KeyEvent e) {}

    public void keyReleased(KeyEvent e) {}

    /**
     * Both the character and the key code are checked, so 'r' reaches moveRight twice; the second
     * call does nothing because the first has already set runner. Uppercase L and R act only
     * through their key codes.
     */
    public void keyPressed(KeyEvent e) {

        int keyCode = e.getKeyCode();
        char keyChar = e.getKeyChar();
        if (keyChar == 'r'){
            moveRight();
        }else if (keyChar == 'l'){
            moveLeft();
        }else if (keyChar == 's'){
            start();
        }else if (keyChar == 'p'){
            previous();
        }else if (keyChar == 'n'){
            next();
        }else if (keyChar == ' '){
            update();
        }
        if ((keyCode == KeyEvent.VK_LEFT) || (keyCode == KeyEvent.VK_L) || (keyCode == KeyEvent.VK_NUMPAD4)){
            moveLeft();
        }
        else if ((keyCode == KeyEvent.VK_RIGHT) || (keyCode == KeyEvent.VK_R) || (keyCode == KeyEvent.VK_NUMPAD6)){
            moveRight();
        }

    }

    public void mouseClicked(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {}

    /**
     * A release right of xOffset, the ball's x position, moves right; one at or left of it moves
     * left.
     */
    public void mouseReleased(MouseEvent e) {

        if (e.getPoint().x > challenge.xOffset)
            moveRight();
        else
            moveLeft();

    }

    public void actionPerformed(ActionEvent e) {

        Object obj = e.getSource();

        if (obj == parent.reset){

            reset();

        }else if (obj == parent.start){

            start();

        }else if (obj == parent.previous){

            previous();


        }else if (obj == parent.next){

            next();


        }else if (obj == parent.left){

            moveLeft();

        }else if (obj == parent.right){

            moveRight();

        }

    }

    /**
     * Called when the user picks a level; focus returns to the right arrow so key presses keep
     * arriving.
     */
    public void itemStateChanged(ItemEvent e) {

        parent.right.requestFocus();
        setChallenge();

    }

    public void adjustmentValueChanged(AdjustmentEvent e) {

        setDelay(e.getValue());

    }

    void update() {

        DrawPanel.repaintAll();

    }

    /**
     * Maps slider values 0 to 6 onto delays from 100 down to 0 ms; any other value leaves delay
     * unchanged.
     */
    void setDelay(int value){

        if (value == 0) delay = 100;
        if (value == 1) delay = 50;
        if (value == 2) delay = 20;
        if (value == 3) delay = 10;
        if (value == 4) delay = 5;
        if (value == 5) delay = 2;
        if (value == 6) delay = 0;

    }


}
