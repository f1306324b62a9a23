// Stands for SmartTable's CellInfo (com.bin.david.form.data): one content cell, handed to the cell
// background format: its row object, row and column numbers and text.
package com.bin.david.form.data;

public class CellInfo {
    public Object data;
    public int row;
    public int col;
    public String value;

    public CellInfo(Object data, int row, int col, String value) {
        this.data = data;
        this.row = row;
        this.col = col;
        this.value = value;
    }
}
