/*
 * Extends BaseResponseParams with rows, a list of AnalysisInner items stored by reference and null
 * until set.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.params.BaseResponseParams;

import java.util.List;

public class AnalysisesResponse extends BaseResponseParams{
    private List<AnalysisInner> rows;

    public List<AnalysisInner> getRows() {
        return rows;
    }

    public void setRows(List<AnalysisInner> rows) {
        this.rows = rows;
    }
}
