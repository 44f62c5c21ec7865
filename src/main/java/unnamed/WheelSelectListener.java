package unnamed;

/**
 * Same listener as OnSelectListener under the name the address picker uses.
 */
public interface WheelSelectListener extends OnSelectListener {
}
