/*
 * IResponse wrapper for a list of Publish entries, exposed as the newpublishes property and null
 * until set.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;

import java.util.List;

public class NewPublishResponse implements IResponse{
	private List<Publish> newpublishes;

	public List<Publish> getNewpublishes() {
		return newpublishes;
	}

	public void setNewpublishes(List<Publish> newpublishes) {
		this.newpublishes = newpublishes;
	}
}
