package unnamed;

/**
 * Same listener as OnRippleClickListener, named after RippleView.setOnRippleCompleteListener.
 */
public interface OnRippleCompleteListener extends OnRippleClickListener {
}
