package unnamed;

/**
 * Told of the rows that a SwipeDragCallback moves.
 */
public interface ItemTouchListener {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int posOne, int posTwo);
}
