/*
 * Tests drive a fresh applet through its own listeners: the slider, buttons and level choice get
 * dispatched AWT events, while key and mouse handlers are called directly on their first
 * registered listener. Results are read from the fields of controls.challenge, the controls' delay
 * and the buttons' enabled state. A move runs on the thread left in controls.runner, so helpers
 * that start a move join that thread before any assertion. Most tests first slide to 6, which sets
 * the delay to 0 so moves finish quickly.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the applet as the program joins it: events go to the components' listeners, and the
 * results are read from the challenge and the buttons. Needs a display (Xvfb).
 */
class BelgianMazeTest {

    BelgianPanel panel;
    BelgianControls controls;

    @BeforeEach
    void init() {

        // Built anew before each test, so no test sees state left by another.
        BelgianMaze applet = new BelgianMaze();
        applet.init();
        panel = applet.belgianPanel;
        controls = panel.controls;

    }

    void slide(int value) {

        // Going through dispatchEvent runs the slider's registered adjustment listeners as a user
        // drag would.
        panel.slider.dispatchEvent(new AdjustmentEvent(panel.slider, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                AdjustmentEvent.TRACK, value));

    }

    void push(Button button) {

        // Returns once the listener returns, possibly while the move is still running;
        // choosingALevelStopsTheRunningMove relies on this.
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));

    }

    void click(Button button) throws InterruptedException {

        push(button);
        awaitMove();

    }

    void choose(int level) {

        // Selecting by code fires no item event in AWT, so the event is sent by hand after the
        // selection is made.
        panel.choice.select(level);
        panel.choice.dispatchEvent(new ItemEvent(panel.choice, ItemEvent.ITEM_STATE_CHANGED,
                panel.choice.getItem(level), ItemEvent.SELECTED));

    }

    void press(int keyCode, char keyChar) throws InterruptedException {

        // Calling the listener directly needs no keyboard focus; it assumes the right button has
        // at least one key listener.
        panel.right.getKeyListeners()[0].keyPressed(new KeyEvent(panel.right, KeyEvent.KEY_PRESSED, 0, 0, keyCode, keyChar));
        awaitMove();

    }

    void release(int x) throws InterruptedException {

        // The release lands at height 100 with one click; only x decides the direction, relative
        // to the challenge's xOffset.
        panel.drawPanel.getMouseListeners()[0].mouseReleased(new MouseEvent(panel.drawPanel, MouseEvent.MOUSE_RELEASED,
                0, 0, x, 100, 1, false));
        awaitMove();

    }

    void awaitMove() throws InterruptedException {

        // The runner is read once, so a move started after this read is not awaited; a null runner
        // means there is nothing to wait for.
        Thread runner = controls.runner;
        // The join is bounded, so a stuck move surfaces as a failed assertion instead of a hang.
        if (runner != null) runner.join(10000);

    }

    @Test
    void startsAtLevelThree() {

        assertEquals(13, panel.choice.getItemCount());
        assertEquals("Level 0", panel.choice.getItem(0));
        assertEquals("Level 12", panel.choice.getItem(12));
        assertEquals("Level 3", panel.choice.getSelectedItem());
        assertEquals(3, controls.challenge.level);
        assertEquals(0, controls.challenge.state);
        assertTrue(controls.challenge.starting);
        // Delay 10 matches slider value 3 in sliderSetsTheDelay's table.
        assertEquals(10, controls.delay);

    }

    @Test
    void rightMovesAndSpinsAsTheSpinnerSays() throws InterruptedException {

        slide(6);
        click(panel.right);
        assertEquals(1, controls.challenge.state);
        assertEquals(1, controls.challenge.moves);
        assertTrue(controls.challenge.orientation);
        assertEquals(0, controls.challenge.angle);
        assertTrue(panel.right.isEnabled());

        // The second right move reaches state 2 and flips orientation to false.
        click(panel.right);
        assertEquals(2, controls.challenge.state);
        assertFalse(controls.challenge.orientation);

    }

    @Test
    void levelThreeIsSolvedInSixMoves() throws InterruptedException {

        slide(6);
        // At level 3 the sequence right, right, right, left, right, left reaches state 4.
        for (Button button : new Button[] {panel.right, panel.right, panel.right, panel.left, panel.right, panel.left}) {
            click(button);
        }
        assertEquals(4, controls.challenge.state);
        assertEquals(6, controls.challenge.moves);

        // The 600 by 201 image matches the area that drawMaze clears and frames.
        BufferedImage image = new BufferedImage(600, 201, BufferedImage.TYPE_INT_RGB);
        controls.challenge.drawMaze(image.getGraphics());
        assertEquals(Color.pink.getRGB(), image.getRGB(5, 5));

    }

    @Test
    void keysMoveChooseAndRedraw() throws InterruptedException {

        slide(6);
        press(KeyEvent.VK_R, 'r');
        assertEquals(1, controls.challenge.moves);

        press(KeyEvent.VK_N, 'n');
        assertEquals(4, controls.challenge.level);
        press(KeyEvent.VK_P, 'p');
        assertEquals(3, controls.challenge.level);
        press(KeyEvent.VK_S, 's');
        assertEquals(0, controls.challenge.level);
        assertEquals(0, panel.choice.getSelectedIndex());

        int[] repaints = {0};
        // Replaces the static DrawPanel.drawPanel with a subclass that counts repaint calls; space
        // must repaint once and set moves back to 0.
        DrawPanel.drawPanel = new DrawPanel() {

            public void repaint() {

                repaints[0]++;

            }

        };
        press(KeyEvent.VK_SPACE, ' ');
        assertEquals(1, repaints[0]);
        assertEquals(0, controls.challenge.moves);

    }

    @Test
    void mouseMovesTowardsTheSideOfTheMarkerAndLeftReturnsToTheStart() throws InterruptedException {

        slide(6);
        release(controls.challenge.xOffset + 100);
        assertEquals(1, controls.challenge.state);
        release(controls.challenge.xOffset - 100);
        assertEquals(0, controls.challenge.state);
        assertEquals(2, controls.challenge.moves);
        // After two moves the challenge is back at state 0, but starting stays false.
        assertFalse(controls.challenge.starting);

    }

    @Test
    void choosingALevelStopsTheRunningMove() throws InterruptedException {

        // With no slide the delay is still 10, so the move is still running when the button is
        // checked.
        push(panel.right);
        Thread running = controls.runner;
        assertFalse(panel.right.isEnabled());

        choose(7);
        running.join(10000);
        assertFalse(running.isAlive());
        assertEquals(7, controls.challenge.level);
        assertEquals(0, controls.challenge.state);
        assertTrue(panel.left.isEnabled());
        assertTrue(panel.right.isEnabled());

    }

    @Test
    void resetDuringAMoveLeavesTheNewChallengeAndTheNextMoveAlone() throws InterruptedException {

        // Delay 20 keeps the move slow enough to reset while it is under way.
        slide(2);
        push(panel.right);
        Thread first = controls.runner;
        // The slide is done and the thread sleeps its last pause.
        while (first.isAlive() && (controls.challenge.offset < 200)) Thread.sleep(1);
        // The reset lands in the old thread's final pause, and that thread must not change the new
        // challenge.
        click(panel.reset);
        first.join(10000);
        assertEquals(0, controls.challenge.state);

        push(panel.right);
        first = controls.runner;
        // Resets about 5 ms into a move and starts another; the first thread must neither add a
        // state nor leave an offset.
        Thread.sleep(5);
        click(panel.reset);
        push(panel.right);
        Thread second = controls.runner;
        first.join(10000);
        second.join(10000);
        assertEquals(1, controls.challenge.state);
        assertEquals(0, controls.challenge.offset);

    }

    @Test
    void startPreviousNextAndReset() throws InterruptedException {

        click(panel.start);
        assertEquals(0, controls.challenge.level);
        Challenge first = controls.challenge;
        // At level 0, previous keeps the same challenge object.
        click(panel.previous);
        assertSame(first, controls.challenge);
        assertEquals(0, panel.choice.getSelectedIndex());

        click(panel.next);
        assertEquals(1, controls.challenge.level);

        choose(12);
        Challenge last = controls.challenge;
        // At level 12, next keeps the same challenge object and the choice stays on item 12.
        click(panel.next);
        assertSame(last, controls.challenge);
        assertEquals(12, panel.choice.getSelectedIndex());

        // Reset builds a new challenge at the same level.
        click(panel.reset);
        assertNotSame(last, controls.challenge);
        assertEquals(12, controls.challenge.level);

    }

    @Test
    void sliderSetsTheDelay() {

        int[] delays = {100, 50, 20, 10, 5, 2, 0};
        for (int value = 0; value < delays.length; value++) {
            slide(value);
            assertEquals(delays[value], controls.delay);
        }
        // Value 7 lies past the table and still gives delay 0.
        slide(7);
        assertEquals(0, controls.delay);

    }

    @Test
    void movesStopAtTheEnds() throws InterruptedException {

        slide(6);
        // Left from state 0 moves nothing, counts no move and keeps starting true.
        click(panel.left);
        assertEquals(0, controls.challenge.state);
        assertEquals(0, controls.challenge.moves);
        assertTrue(controls.challenge.starting);

        choose(0);
        // At level 0 the second right is refused, so state and moves both stay at 1.
        click(panel.right);
        click(panel.right);
        assertEquals(1, controls.challenge.state);
        assertEquals(1, controls.challenge.moves);

    }

}
