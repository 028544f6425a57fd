/*
 * Extends BaseResponseParams with rows, a list of ReplyList items kept by reference.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.params.BaseResponseParams;

import java.util.List;

public class ReplyListResponse extends BaseResponseParams {
	private List<ReplyList> rows;

	public List<ReplyList> getRows() {
		return rows;
	}
	public void setRows(List<ReplyList> rows) {
		this.rows = rows;
	}
	
}
