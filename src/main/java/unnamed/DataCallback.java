package unnamed;

/**
 * MainActivity's data callback: a screen hands one to MainActivity.setDataCallback, which keeps it.
 * Nothing in the app calls it back, so it declares no method.
 */
public interface DataCallback {
}
