package unnamed;

class InsufficientPointsCallback implements ConfirmCallback {
    final PrizeExchangeClickListener listener;

    InsufficientPointsCallback(PrizeExchangeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Confirming the shortfall dialog does nothing further.
     */
    @Override
    public void onConfirm() {
    }
}
