/*
 * IResponse exposing a list of Subjects through a getter only; the list stays null until it is
 * assigned.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;

import java.util.List;

public class SubjectsResponse implements IResponse{
	private List<Subjects> subjects;

	public List<Subjects> getSubjects() {
		return subjects;
	}

}
