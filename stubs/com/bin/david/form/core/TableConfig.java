// Stands for SmartTable's TableConfig (com.bin.david.form.core): whether the table title and the row
// and column sequence headers show, and the backgrounds of the content cells and column titles.
package com.bin.david.form.core;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;

public class TableConfig {
    public boolean showTableTitle = true;
    public boolean showXSequence = true;
    public boolean showYSequence = true;
    public BaseCellBackgroundFormat<CellInfo> contentCellBackgroundFormat;
    public BaseBackgroundFormat columnTitleBackground;

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }

    public TableConfig setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> format) {
        this.contentCellBackgroundFormat = format;
        return this;
    }

    public TableConfig setColumnTitleBackground(BaseBackgroundFormat format) {
        this.columnTitleBackground = format;
        return this;
    }
}
