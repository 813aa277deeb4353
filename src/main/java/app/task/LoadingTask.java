/*
 * Carries the screen, and through it the activity, that a finished loading job uses.
 */
package app.task;

public class LoadingTask {

    public Screen screen;

    public LoadingTask(Screen screen) {
        this.screen = screen;
    }
}
