package com.quaviza.pc.wordsearch.models;

/**
 * A cell of the board.
 */
public class GridPosition {

    /**
     * Public and mutable; equals is not overridden, so compare row and col directly.
     */
    public int row, col;

    public GridPosition(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
