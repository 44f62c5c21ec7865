package unnamed;

/** The two buttons of a firmware-update prompt (ConfirmDialog2, PowerAlertDialog). */
public interface DfuActionListener {
	void onConfirm();

	void onCancel();
}
