/*
 * One published item made of string fields that are exposed through getters only. No method in the
 * class assigns them, so each stays null unless it is filled some other way.
 */
package com.ixbevan.student.entity.response;

public class Publish {
	private String id;
	private String type;
	private String name;
	private String fromName;
	private String examLevel;
	private String baseClassId;
	private String time;
	
	public String getId() {
		return id;
	}
	public String getType() {
		return type;
	}
	public String getName() {
		return name;
	}
	public String getFromName() {
		return fromName;
	}
	public String getExamLevel() {
		return examLevel;
	}
	public String getBaseClassId() {
		return baseClassId;
	}
	public String getTime() {
		return time;
	}
}
