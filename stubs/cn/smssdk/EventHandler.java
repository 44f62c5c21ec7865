// Stand-in for SMSSDK (cn.smssdk), a service of its maker that no registry serves: told how a
// verification-code request ended (result SMSSDK.RESULT_COMPLETE, or an error with a Throwable).
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
