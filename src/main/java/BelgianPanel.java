/*
 * Builds the user interface: the maze DrawPanel in the centre and, below it, the two arrow buttons
 * above a grid of level buttons, the level list and the speed slider. One BelgianControls instance
 * receives the events of all of them. Every component also forwards key presses to it, so keyboard
 * moves work whichever one has focus.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Scrollbar;

class BelgianPanel extends Panel {

    Button reset = new Button("Reset");
    Button start = new Button("Start");
    Button previous = new Button("Previous");
    Button next = new Button("Next");
    Button left = new Button("<-- LEFT");
    Button right = new Button("RIGHT -->");
    Choice choice = new Choice();
    Scrollbar slider = new Scrollbar(Scrollbar.HORIZONTAL);

    DrawPanel drawPanel = new DrawPanel();

    BelgianControls controls;

   BelgianPanel() {

       // Offers levels 0 to 12; Challenge defines spinner layouts for levels 1 to 12, and level 0
       // has no green cells.
       int maxLevel = 12;

       for (int n = 0; n < (maxLevel + 1); n++){

           choice.add("Level " + n);

       }
       choice.select(3);
       // Value 3, visible amount 1, minimum 0, maximum 7, so the slider reaches 0 to 6, the values
       // setDelay maps; 3 gives 10 ms per frame.
       slider.setValues(3, 1, 0, 7);
       slider.setBlockIncrement(1);

       // Created only after choice and slider are set up, because its constructor reads both to
       // build the first Challenge.
       controls = new BelgianControls(this);

       reset.addActionListener(controls);
       start.addActionListener(controls);
       previous.addActionListener(controls);
       next.addActionListener(controls);
       left.addActionListener(controls);
       right.addActionListener(controls);
       choice.addItemListener(controls);
       slider.addAdjustmentListener(controls);
       drawPanel.addMouseListener(controls);

       start.addKeyListener(controls);
       previous.addKeyListener(controls);
       next.addKeyListener(controls);
       left.addKeyListener(controls);
       right.addKeyListener(controls);
       reset.addKeyListener(controls);
       choice.addKeyListener(controls);
       slider.addKeyListener(controls);
       drawPanel.addKeyListener(controls);

       Container movePanel = new Panel();
       movePanel.setLayout(new GridLayout(1,2));
       movePanel.add(left);
       movePanel.add(right);

       Container levelPanel = new Panel();
       levelPanel.setLayout(new GridLayout(2,3));
       levelPanel.add(start);
       levelPanel.add(previous);
       levelPanel.add(next);
       levelPanel.add(reset);
       levelPanel.add(choice);
       levelPanel.add(slider);

       Container controlPanel = new Panel();
       controlPanel.setLayout(new GridLayout(2,1));
       controlPanel.add(movePanel);
       controlPanel.add(levelPanel);

       setLayout(new BorderLayout());
       add("Center",drawPanel);
       add("South",controlPanel);

       drawPanel.repaint();

   }

}
