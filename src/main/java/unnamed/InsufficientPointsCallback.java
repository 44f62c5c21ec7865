package unnamed;

/**
 * Dialog callback for the not-enough-points message; confirming runs no further action.
 */
class InsufficientPointsCallback implements DialogCallback {
    final PrizeExchangeClickListener listener;

    InsufficientPointsCallback(PrizeExchangeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
    }
}
