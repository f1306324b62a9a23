/*
 * Wraps SeachEntity for a sectioned list, either as a titled header row or as a data row.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SeachSection extends SectionEntity<SeachEntity> {
    public SeachSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SeachSection(SeachEntity entity) {
        super(entity);
    }
}
