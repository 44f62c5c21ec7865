package unnamed;

/**
 * Same listener as OnRippleClickListener under the name the login screens use.
 */
public interface RippleListener extends OnRippleClickListener {
}
