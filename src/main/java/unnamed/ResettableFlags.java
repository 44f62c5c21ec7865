/*
 * Holds three booleans and an int, which reset() sets back to false and 0.
 */
package unnamed;

public class ResettableFlags {
    public boolean enabled;
    public boolean selected;
    public int state;
    public boolean visible;

    public void reset() {
        this.state = 0;
        this.selected = false;
        this.enabled = false;
        this.visible = false;
    }
}
