/*
 * Closes the owning confirm handler's activity when the user confirms the result dialog.
 */
package unnamed;

	class ConfirmFinishCallback implements DialogCallback {

		final SecondExchangeConfirmHandler owner;

		ConfirmFinishCallback(SecondExchangeConfirmHandler owner) {
			this.owner = owner;
		}

		@Override
		public void onConfirm() {
			owner.activity.finish();
		}
	}
