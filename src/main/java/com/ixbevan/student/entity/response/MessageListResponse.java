/*
 * Extends BaseResponseParams with rows, a list of MessageList items kept by reference and null
 * until set.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.params.BaseResponseParams;

import java.util.List;

public class MessageListResponse extends BaseResponseParams {
	private List<MessageList> rows;

	public List<MessageList> getRows() {
		return rows;
	}
	public void setRows(List<MessageList> rows) {
		this.rows = rows;
	}
	
}
