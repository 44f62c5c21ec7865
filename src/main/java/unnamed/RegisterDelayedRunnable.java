/*
 * Runs the login for a newly registered account, using the credentials captured when the
 * registration reply arrived.
 */
package unnamed;

class RegisterDelayedRunnable implements Runnable {
    final RegisterCallback callback;
    private final String username;
    private final String password;

    RegisterDelayedRunnable(RegisterCallback callback, String username, String password) {
        this.callback = callback;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        // Reaches the sign-up activity through the callback's owner field.
        this.callback.owner.login(this.username, this.password);
    }
}
