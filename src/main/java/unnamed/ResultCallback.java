package unnamed;

/**
 * One-method callback that receives a single RecyclerViewHolder.
 */
public interface ResultCallback {
    void onResult(RecyclerViewHolder result);
}
